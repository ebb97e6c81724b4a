/*
 * Robolectric UI tests of a captain's fleet goods, each signing in captain 1020 and reaching the
 * goods list either from the "my" tab or through a fleet message. They drive the filter panel, the
 * loading-place popup and the row buttons by their texts, then check the list's rows and the
 * fleetGoods records in the server's store. The row helper finds the child view of a list that
 * shows a given text, and goods looks a record up by fleetGoodsId. Steps within a test depend on
 * each other: each filter is cleared with 清空 before the next one, and the take-off, reshelving and
 * price change all act on the same FG1 row.
 */
package com.weltedor.driver_new_android.fleet.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.shown;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageListActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.mmkv.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubs.server.BackendServer;

/**
 * A captain's fleet goods: the list from the "my" tab's 车队货源 with its filters, taking goods off
 * and putting them back with an expiry date, changing them; agreeing to goods the platform assigned
 * (a fleet message).
 */
@RunWith(RobolectricTestRunner.class)
public class FleetSupplyListActivityTest {

    /**
     * Captain 1020 (陈刚), whose store records include the goods FG1 and FG3 that the tests act on.
     */
    private static final String CAPTAIN = "{\"userType\":2,\"captainId\":\"1020\",\"captainName\":\"陈刚\","
            + "\"captainPhone\":\"13800001020\",\"captainRealnameAuth\":2}";

    @Test
    public void aCaptainFiltersTakesOffAndReshelvesHisGoods() {
        BackendServer server = signIn("ticket-captain-1020", CAPTAIN);
        MainActivity main = openMain(MyFragment.class);
        RecyclerView tools = main.findViewById(R.id.rv_service_tools_list);
        // The tool list is scrolled to its last item before 车队货源 is tapped, since RecyclerView
        // only creates views for rows that are laid out.
        tools.scrollToPosition(tools.getAdapter().getItemCount() - 1);
        settle();
        tap(tools, "车队货源");
        FleetSupplyListActivity supply = follow(main, FleetSupplyListActivity.class);
        RecyclerView rows = supply.findViewById(R.id.rv_supply_list);
        // Both goods are first told apart by their loading places.
        waitFor(() -> shown(rows).containsAll(Arrays.asList("太原小店区", "邢台沙河市")));

        // Car length and type: an empty other length is refused, 9.6 m 平板 leaves the glass.
        View page = supply.getWindow().getDecorView();
        tap(page, "筛选");
        tap(supply.findViewById(R.id.rv_filter_car_length), "其他车长");
        tap(page, "提交");
        // Choosing 其他车长 without typing a length is refused with a toast before the list changes.
        assertEquals("请输入车长", ShadowToast.getTextOfLatestToast());
        tap(supply.findViewById(R.id.rv_filter_car_length), "9.6");
        tap(supply.findViewById(R.id.rv_filter_car_model), "平板");
        tap(page, "提交");
        // The length 9.6 combined with 平板 leaves exactly one row, the 邢台沙河市 goods.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && shown(rows).contains("邢台沙河市"));
        // The goods number FG1 leaves the coal.
        tap(page, "筛选");
        // 清空 resets the panel, so only the goods number applies to this submit.
        tap(page, "清空");
        ((EditText) supply.findViewById(R.id.et_filter_shipper_goods_id)).setText("FG1");
        tap(page, "提交");
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && shown(rows).contains("太原小店区"));
        tap(page, "筛选");
        tap(page, "清空");
        tap(page, "提交");
        // Submitting an empty filter brings both rows back, which is the starting point for the
        // place filter.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // The loading place.
        supply.findViewById(R.id.tv_filter_first).performClick();
        // The place picker is a popup window, taken from the application's shadow as the latest
        // popup.
        View places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView starts = places.findViewById(R.id.rv_start_address_list);
        // The province's row is found first and then its text is tapped, so the tap lands inside
        // the start-address list.
        tap(row(starts, "山西省"), "山西省");
        places.findViewById(R.id.bt_start_confirm).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && shown(rows).contains("太原小店区"));

        // Taking the coal off, then back on until the chosen date.
        tap(row(rows, "太原小店区"), "下架");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // A confirmed take-off sets FG1's fleetGoodsState to 1, and reshelving sets it back to 0.
        assertEquals(1, goods(server, "FG1").get("fleetGoodsState").getAsInt());
        tap(row(rows, "太原小店区"), "上架");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上架");
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 90);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(expiry.getTime());
        assertEquals(0, goods(server, "FG1").get("fleetGoodsState").getAsInt());
        // The dialog's 上架 is tapped without picking a date, and the stored fleetGoodsUnloadDate,
        // held as epoch milliseconds, must fall on the day 90 days from today. Both sides are
        // formatted as yyyy-MM-dd, so only the day is compared.
        assertEquals(day, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(goods(server, "FG1").get("fleetGoodsUnloadDate").getAsLong()));
        // The row's date range ends in 至 followed by that day; if it does not, the failure message
        // lists the shown texts.
        assertTrue(shown(rows).toString(), shown(rows).stream().anyMatch(t -> t.endsWith("至" + day)));

        // Changing the listed goods' price reloads the list (event 1009).
        tap(row(rows, "太原小店区"), "修改");
        ConfigFleetGoodsInfoActivity change = follow(supply, ConfigFleetGoodsInfoActivity.class);
        ((EditText) change.findViewById(R.id.et_shipper_goods_final_price)).setText("80");
        tap(change.getWindow().getDecorView(), "完成修改");
        waitFor(() -> change.isFinishing() && shown(rows).stream().anyMatch(t -> t.startsWith("80元/")));
        // After 完成修改 the editing page finishes, the list shows a row starting with the new price,
        // and FG1's fleetGoodsFinalPrice holds 80.
        assertEquals(80, goods(server, "FG1").get("fleetGoodsFinalPrice").getAsInt());
    }

    @Test
    public void aLonePointAsOtherCarLengthIsRefused() {
        signIn("ticket-captain-1020", CAPTAIN);
        MainActivity main = openMain(MyFragment.class);
        // What the "my" tab's 车队货源 does.
        FleetSupplyListActivity.start(main, UserInfoData.getUserId());
        FleetSupplyListActivity supply = follow(main, FleetSupplyListActivity.class);
        tap(supply.getWindow().getDecorView(), "筛选");
        tap(supply.findViewById(R.id.rv_filter_car_length), "其他车长");
        ((EditText) supply.findViewById(R.id.et_filter_other_car_length)).setText(".");
        tap(supply.getWindow().getDecorView(), "提交");
        assertEquals("请输入正确的车长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCaptainAgreesToGoodsAssignedToHisFleet() {
        BackendServer server = signIn("ticket-captain-1020", CAPTAIN);
        MainActivity main = openMain(MyFragment.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_bottom_tab)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        RecyclerView categories = main.findViewById(R.id.rv_classified_message_list);
        // The fourth category row in the message tab opens a message list that holds a single
        // message for this captain.
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        MessageListActivity messages = follow(main, MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, "查看详情"), "查看详情");

        ConfigFleetGoodsInfoActivity agreement = follow(messages, ConfigFleetGoodsInfoActivity.class);
        View page = agreement.getWindow().getDecorView();
        assertTrue(texts(page).containsAll(Arrays.asList("邯郸市丛台区 → 郑州市金水区", "陈刚", "元/吨")));
        tap(page, "接受");
        // Accepting is checked in order: first the final price, then the agreement tick, and only
        // with both does the page finish.
        assertEquals("请填写最终下放单价", ShadowToast.getTextOfLatestToast());
        ((EditText) agreement.findViewById(R.id.et_shipper_goods_final_price)).setText("70");
        tap(page, "接受");
        assertEquals("请先勾选自动转账委托协议书、运输合同", ShadowToast.getTextOfLatestToast());
        agreement.findViewById(R.id.ll_agreement_area).performClick();
        tap(page, "接受");
        waitFor(agreement::isFinishing);
        assertEquals("已同意该货源", ShadowToast.getTextOfLatestToast());
        // On success the page starts the fleet goods list.
        assertEquals(FleetSupplyListActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        JsonObject goods = goods(server, "FG3");
        assertEquals(1, goods.get("fleetGoodsAgreeState").getAsInt());
        // FG3 records fleetGoodsAgreeState 1 and the price of 70 entered above.
        assertEquals(70, goods.get("fleetGoodsFinalPrice").getAsInt());
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only the list's current child views are searched, not every adapter item, and the first
        // matching child is returned.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The failure message lists every text the list shows, to help tell a missing row from one
        // with different wording.
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    private static JsonObject goods(BackendServer server, String id) {
        for (JsonElement e : server.store.list("fleetGoods")) {
            // Searches the fleetGoods list linearly by fleetGoodsId and fails with the id when
            // nothing matches.
            if (id.equals(e.getAsJsonObject().get("fleetGoodsId").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no goods " + id);
    }
}
