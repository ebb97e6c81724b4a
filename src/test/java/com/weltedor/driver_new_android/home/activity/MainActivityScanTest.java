/*
 * Tests for what MainActivity does with a scanned code: the scan helper sets the content ScanUtil
 * returns, clicks the scan icon and settles. The tests then check the outcome by the code's form.
 * An HY goods code takes an order and opens OrderConfirmationActivity, a JJ broker code opens
 * ShowCompanySupplyListActivity, an F fleet code opens RequestJoinFleetInfoActivity, and an
 * unknown code shows the server's toast. Before each test a driver is signed in against
 * BackendServer, the camera permission is granted and the "货源" tab is opened. Assertions read both
 * the started intents and the waybills in the server's store.
 */
package com.weltedor.driver_new_android.home.activity;

import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.dialogWith;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.driversWaybills;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.follow;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.openTab;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.row;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.settle;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.signInDriver;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.startMain;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.tap;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.activity.RequestJoinFleetInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

/**
 * Scanning a QR code from the supply hall: the main screen acts on its content (the scan
 * stand-in hands over what the test sets).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void openTheHall() throws Exception {
        server = signInDriver();
        // Camera access is granted before startMain, so it is already held when the scan icon is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = startMain();
        openTab(main, "货源");
    }

    @Test
    public void aGoodsCodeTakesTheOrder() {
        scan("HY1001");

        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after it; the waiting-agreement test relies on this to tell its two
        // starts apart.
        Intent confirmation = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        List<JsonObject> waybills = driversWaybills(server);
        assertEquals(1, waybills.size());
        // The new waybill records the scanned code and orderState 1, and its orderId is the one
        // the confirmation intent carries, which ties the screen to the server record.
        assertEquals("HY1001", waybills.get(0).get("goodsSourceCode").getAsString());
        assertEquals(1, waybills.get(0).get("orderState").getAsInt());
        assertEquals(waybills.get(0).get("orderId").getAsString(), confirmation.getStringExtra("orderId"));
        // The agreement page opened shows the taken goods' route.
        OrderConfirmationActivity agreement = Robolectric.buildActivity(OrderConfirmationActivity.class, confirmation).setup().get();
        // The agreement page loads its data through posted work, so the looper is settled before
        // its texts are read.
        settle();
        assertTrue(texts(agreement.getWindow().getDecorView()).containsAll(Arrays.asList("邢台沙河市", "北京朝阳区")));
    }

    @Test
    public void aWaybillWaitingForItsAgreementIsOfferedFirst() {
        scan("HY1001");
        // The first scan leaves one waybill waiting for its agreement; its orderId is kept to
        // compare with the one offered later.
        String waiting = shadowOf(main).getNextStartedActivity().getStringExtra("orderId");

        scan("HY1004");
        // While that waybill waits, scanning a second code brings up a question dialog instead of
        // taking a new order; tapping "是" opens the waiting one.
        tap(dialogWith("您有待签协议订单，是否查看?").getWindow().getDecorView(), "是");

        assertEquals(waiting, shadowOf(main).getNextStartedActivity().getStringExtra("orderId"));
        // Still one waybill, so HY1004 was not taken by the second scan.
        assertEquals(1, driversWaybills(server).size());
    }

    @Test
    public void anUnknownCodeShowsTheServersAnswer() {
        scan("HY9999");

        // The toast text is the server's answer to the unknown code, and no waybill is created.
        assertEquals("无效的货源码", ShadowToast.getTextOfLatestToast());
        assertTrue(driversWaybills(server).isEmpty());
    }

    @Test
    public void aBrokersCodeListsHisGoodsToTakeFrom() {
        scan("JJ002-j");

        // follow builds the activity that main started for the broker code, so its list can be
        // read.
        ShowCompanySupplyListActivity company = follow(main, ShowCompanySupplyListActivity.class);
        RecyclerView goods = company.findViewById(R.id.rv_supply_list);
        // The broker has two goods, and each row is identified by its route texts.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertTrue(texts(row(goods, 0)).containsAll(Arrays.asList("邯郸丛台区", "郑州金水区")));
        assertTrue(texts(row(goods, 1)).containsAll(Arrays.asList("石家庄长安区", "太原小店区")));

        // Preempting the second row takes that goods, and the resulting waybill's code HY1004
        // shows which goods that row held.
        row(goods, 1).findViewById(R.id.btn_preempt).performClick();
        settle();
        assertEquals(OrderConfirmationActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
        assertEquals("HY1004", driversWaybills(server).get(0).get("goodsSourceCode").getAsString());
    }

    @Test
    public void aPlaceWithAFullPageStillLoadsItsNextPage() {
        scan("JJ002-j");
        ShowCompanySupplyListActivity company = follow(main, ShowCompanySupplyListActivity.class);
        RecyclerView goods = company.findViewById(R.id.rv_supply_list);
        assertEquals(2, goods.getAdapter().getItemCount());

        // The broker publishes 21 more loads from 邯郸, so that place fills a page and more.
        JsonObject handan = null;
        // Finds goods G1003 in the server's store; the assertion after the loop guards that it
        // loads in 邯郸市, the place the filter will pick.
        for (JsonElement e : server.store.list("goods")) {
            if ("G1003".equals(e.getAsJsonObject().get("shipperGoodsId").getAsString())) {
                handan = e.getAsJsonObject();
            }
        }
        assertEquals("邯郸市", handan.get("shipperGoodsFormCity").getAsString());
        // 21 copies with new ids plus G1003 itself make 22 goods loading in 邯郸市.
        for (int i = 0; i < 21; i++) {
            JsonObject more = handan.deepCopy();
            more.addProperty("shipperGoodsId", "G2" + i);
            server.store.list("goods").add(more);
        }
        company.findViewById(R.id.tv_filter_first).performClick();
        View places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView starts = places.findViewById(R.id.rv_start_address_list);
        // The levels are walked province first, then city, clicking the first row that shows each
        // text; the city rows only appear once the province is chosen.
        for (String level : new String[]{"河北省", "邯郸市"}) {
            for (int i = 0; i < starts.getAdapter().getItemCount(); i++) {
                if (texts(row(starts, i)).contains(level)) {
                    row(starts, i).performClick();
                    break;
                }
            }
        }
        places.findViewById(R.id.bt_start_confirm).performClick();
        settle();
        // The first page holds 20 of the 22 goods from 邯郸市.
        assertEquals(20, goods.getAdapter().getItemCount());

        ((SmartRefreshLayout) company.findViewById(R.id.srl_refresh_layout)).autoLoadMore();
        // Loading more appends the remaining 2, giving 20 + 2 = 22.
        settle();
        assertEquals(22, goods.getAdapter().getItemCount());
    }

    @Test
    public void aFleetCodeOpensTheRequestToJoin() {
        scan("F100-3");

        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(RequestJoinFleetInfoActivity.class.getName(), join.getComponent().getClassName());
        // For the code F100-3, the fleetId passed on is F100, the part before the dash.
        assertEquals("F100", join.getStringExtra("fleetId"));
    }

    /**
     * Every scan goes through here, and the settle lets the request and any activity start finish
     * before a test asserts.
     */
    private void scan(String content) {
        ScanUtil.setScanContent(content);
        main.findViewById(R.id.iv_scan_qr_code).performClick();
        settle();
    }
}
