/*
 * Drives the oil card manager from the driver's "my" tab, reusing OilStationsTest's helpers to
 * sign in at a position, open the manager for a result and pick a tab's card list. It then checks
 * the rows, the toasts and the backend store after a card is cashed out. The tall screen qualifier
 * lets each list lay out its rows together, because counts and orderNums read the laid-out
 * children rather than the adapter.
 */
package com.weltedor.driver_new_android.oil;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.oil.OilStationsTest.cardList;
import static com.weltedor.driver_new_android.oil.OilStationsTest.myOilTotal;
import static com.weltedor.driver_new_android.oil.OilStationsTest.myTabAt;
import static com.weltedor.driver_new_android.oil.OilStationsTest.openOilCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardDetailActivity;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.waybill.WaybillTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/**
 * The driver's oil cards from the "my" tab: the usable and used tabs, a card's spending record and
 * cashing out a bound card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OilCardsTest {

    @Test
    public void showsTheCardsByTabTheirSpendingAndCashesOutABoundCard() {
        // Signs in driver 1001, initializes the app, grants location, sets the position and opens
        // the main screen on the "my" tab.
        MainActivity main = myTabAt("38.0437,114.539");
        OilCardManagerActivity cards = openOilCards(main);
        // Tab 1 holds the usable cards and tab 2 the used ones, found by each fragment's isUsed
        // argument.
        RecyclerView usable = cardList(cards, 1), used = cardList(cards, 2);
        // Waits until both tab fragments have loaded their cards from the backend.
        waitFor(() -> usable.getChildCount() == 2 && used.getChildCount() == 1);
        assertEquals(List.of("YD202405010001", "YD202405020002"), orderNums(usable));
        assertEquals(List.of("YD202404150003"), orderNums(used));
        // A used card can't be picked: the page says so.
        used.getChildAt(0).performClick();
        // Read with no settle in between, so the toast shows during the click itself.
        assertEquals("该油卡已使用", ShadowToast.getTextOfLatestToast());

        tap(usable.getChildAt(0), "消费记录");
        OilCardDetailActivity record = follow(cards, OilCardDetailActivity.class);
        RecyclerView payments = record.findViewById(R.id.rv_oil_card_list);
        waitFor(() -> payments.getChildCount() == 1);
        assertTrue(texts(payments.getChildAt(0)).toString(), texts(payments.getChildAt(0)).containsAll(List.of("中石油石家庄裕华站", "-299.50")));

        // Cashing out the second usable card asks for confirmation in a dialog titled for cashing
        // out, and "是" is the confirm button.
        tap(usable.getChildAt(1), "我要折现");
        tap(WaybillTestSupport.dialogWith("油卡折现").getWindow().getDecorView(), "是");
        // The cashed card leaves the usable list, so its row count goes from 2 to 1.
        waitFor(() -> usable.getChildCount() == 1);
        assertEquals("折现成功，折现金额100.00元", ShadowToast.getTextOfLatestToast());
        // Entry 1 of the stored oilCards is the card just cashed: its amount drops to 0.00 and the
        // 100.00 moves to cashOutAmount.
        JsonObject card = BackendServer.start().store.list("oilCards").get(1).getAsJsonObject();
        assertEquals("0.00", card.get("amount").getAsString());
        assertEquals("100.00", card.get("cashOutAmount").getAsString());
        // Leaving the tab and coming back reloads the total: 300.50, as the my-tab test shows for
        // this driver, less the 100.00 cashed out gives 200.50.
        assertEquals("200.50\n油费(元)", myOilTotal(main));
    }

    /**
     * Reads each laid-out row's order number in child order, which is the order the assertions
     * expect.
     */
    private static List<String> orderNums(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
        }
        return out;
    }
}
