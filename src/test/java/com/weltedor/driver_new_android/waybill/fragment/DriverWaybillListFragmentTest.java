/*
 * Exercises the driver's waybill tab of MainActivity through the shared WaybillTestSupport
 * helpers, reading BackendServer's store back to check what each button wrote. The tests click row
 * buttons by their text, confirm the dialogs that follow, and follow the started activity into the
 * delivery, next-trip, signing, payee and comment screens. Flows that depend on location call
 * allowLocation before opening the main screen: it grants the location permissions and sets the
 * fix that AMapLocationClient reports. forgetLocation clears that fix after each test.
 * shownWaybills and finishedList look into each page of the tab's ViewPager, because every state
 * tab holds its own list.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import static com.weltedor.driver_new_android.MyPageScreens.reportSignature;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.openTab;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.openMain;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.settle;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.texts;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waybill;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.receiver.activity.SelectTheShippingPayeeActivity;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.waybill.activity.CommentActivity;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.NextSplitOrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.adapter.WaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;

/**
 * The driver's waybill tab of the main screen: the lists by status, the plate search and the
 * buttons of a row.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWaybillListFragmentTest {

    /**
     * The in-transit tab starts with four waybills. Searching the lower-case "晋b" must still match
     * plate 晋B50007, and clearing the field brings all four back. Cancelling row 0 then takes the
     * list and its tab title from 4 to 3.
     */
    @Test
    public void listsByStatusSearchesByPlateAndCancelsAnUnsignedWaybill() throws Exception {
        BackendServer server = signInDriver();
        MainActivity main = openMain();
        SlidingTabLayout tabs = main.findViewById(R.id.stl_content_indicator);
        // Titles are read only once the five tabs exist and the visible list has rows.
        waitFor(() -> tabs.getTabCount() == 5 && ((RecyclerView) main.findViewById(R.id.rv_waybill_list)).getAdapter().getItemCount() > 0);

        assertEquals("运输中 (4)", tabs.getTitleView(0).getText().toString());
        assertEquals("待收货 (1)", tabs.getTitleView(1).getText().toString());
        assertEquals("已取消 (1)", tabs.getTitleView(4).getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_waybill_list);
        assertEquals(4, list.getAdapter().getItemCount());

        ((EditText) main.findViewById(R.id.edt_search_car_plate_num)).setText("晋b");
        // The search narrows the adapter's data, not just the laid-out rows, so getItemCount drops
        // from 4 to 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("晋B50007"));

        ((EditText) main.findViewById(R.id.edt_search_car_plate_num)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 0 is waybill 50001. After the confirm it leaves the list, but the store still holds
        // its record, now with orderState 0.
        tap(row(list, 0), "取消运单");
        tap(dialogWith("您确定要取消该运单?").getWindow().getDecorView(), "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(0, waybill(server, "50001").get("orderState").getAsInt());
        assertEquals("运输中 (3)", tabs.getTitleView(0).getText().toString());
    }

    /**
     * Waybill 50007, row 3 of the in-transit list, can be confirmed only within 3.0 km of its
     * unloading place. At the first fix the tip warns and submit stays disabled; after the device
     * moves and the location is refreshed, submit enables. Confirming sets orderState 3, in
     * transit drops from 4 to 3, awaiting receipt rises from 1 to 2, and the pager ends on tab 1.
     */
    @Test
    public void confirmsTheDeliveryOnceWithinTheUnloadingRange() throws Exception {
        BackendServer server = signInDriver();
        allowLocation("37.801,112.551");
        MainActivity main = openMain();
        // Away to the supply hall and back: the waybill tab keeps its lists and counts.
        openTab(main, "货源");
        openTab(main, "运单");
        tap(row(main.findViewById(R.id.rv_waybill_list), 3), "确认送达");

        ConfirmDeliveryActivity page = follow(main, ConfirmDeliveryActivity.class);
        TextView tips = page.findViewById(R.id.tv_distance_tips);
        // Only the fixed opening of the tip, which includes the 3.0km radius, is asserted.
        waitFor(() -> tips.getText().toString().startsWith("您未在卸货地范围（卸货地周围3.0km）内"));
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());
        // Moving the device inside the range and then pressing refresh is what enables submit in
        // this test.
        AMapLocationClient.setDeviceLocation("38.051,114.531");
        page.findViewById(R.id.tv_refresh_location).performClick();
        waitFor(() -> page.findViewById(R.id.btn_submit).isEnabled());
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(page::isFinishing);

        JsonObject stored = waybill(server, "50007");
        assertEquals(3, stored.get("orderState").getAsInt());
        assertEquals("确认送达成功", ShadowToast.getTextOfLatestToast());
        // The delivered waybill moves from the list in transit to the one awaiting receipt.
        SlidingTabLayout tabs = main.findViewById(R.id.stl_content_indicator);
        // Both counts must change, so they are awaited in one condition rather than read once
        // after the page finishes.
        waitFor(() -> "运输中 (3)".contentEquals(tabs.getTitleView(0).getText()) && "待收货 (2)".contentEquals(tabs.getTitleView(1).getText()));
        assertEquals(1, tabs.getCurrentTab());
        List<List<String>> lists = shownWaybills(main);
        // Lists compare in order, so the in-transit page must hold exactly these three numbers in
        // this order. YD202406050007 must now sit after YD202406050004 in another page.
        assertTrue(lists.toString(), lists.contains(Arrays.asList("YD202406050001", "YD202406050002", "YD202406050003")));
        assertTrue(lists.toString(), lists.contains(Arrays.asList("YD202406050004", "YD202406050007")));
    }

    /**
     * Signs in with a second, fully certified driver profile and checks that the delivery page of
     * that driver's first row shows its unloading address once the page has loaded.
     */
    @Test
    public void theDeliveryPageShowsTheUnloadingAddress() throws Exception {
        // Driver 1001's waybills are seeded with ids like O2103.
        signInDriver("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":\"1\","
                + "\"idEndDate\":\"20351231\",\"jsEndDate\":\"20301231\"}");
        MainActivity main = openMain();
        tap(row(main.findViewById(R.id.rv_waybill_list), 0), "确认送达");
        ConfirmDeliveryActivity page = follow(main, ConfirmDeliveryActivity.class);
        TextView address = page.findViewById(R.id.tv_end_address);
        waitFor(() -> "河南省新乡红旗区平原路14号".contentEquals(address.getText()));
    }

    /** The waybill numbers each list of the waybill tab holds. */
    private static List<List<String>> shownWaybills(MainActivity main) {
        // Only the pages the pager currently holds as children are read, one list per state page.
        ViewPager pager = main.findViewById(R.id.vp_content_view);
        List<List<String>> lists = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            List<String> numbers = new ArrayList<>();
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_waybill_list);
            // Reading the adapter's data rather than laid-out rows also counts waybills outside
            // the visible area. The cast requires every page to use WaybillListAdapter.
            for (OrderListDataBean waybill : ((WaybillListAdapter) list.getAdapter()).getData()) numbers.add(waybill.getOrderNum());
            lists.add(numbers);
        }
        return lists;
    }

    /**
     * Waybill 50003 in row 2 is clocked in from a fix near its stop, which sets its first trip's
     * orderSplitState to 3. After a refresh the row offers the next trip. That page refuses to
     * submit until an unloading place is chosen, and then adds a second trip, bound for 邯郸市, in
     * state 2.
     */
    @Test
    public void clocksInATripThenStartsTheNextOne() throws Exception {
        BackendServer server = signInDriver();
        allowLocation("37.071,114.501");
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.rv_waybill_list);
        tap(row(list, 2), "打卡开启下趟");
        tap(dialogWith("确定要打卡开启下趟吗?").getWindow().getDecorView(), "确定");
        ConfirmDeliveryActivity clockIn = follow(main, ConfirmDeliveryActivity.class);
        waitFor(() -> clockIn.findViewById(R.id.btn_submit).isEnabled());
        clockIn.findViewById(R.id.btn_submit).performClick();
        waitFor(clockIn::isFinishing);
        assertEquals(3, waybill(server, "50003").getAsJsonArray("splits").get(0).getAsJsonObject().get("orderSplitState").getAsInt());

        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh_layout)).autoRefresh();
        waitFor(() -> texts(row(list, 2)).contains("开启下趟运输"));
        tap(row(list, 2), "开启下趟运输");
        NextSplitOrderConfirmationActivity next = follow(main, NextSplitOrderConfirmationActivity.class);
        waitFor(() -> "运单号：YD202406050003".contentEquals(((TextView) next.findViewById(R.id.tv_order_num)).getText()));
        next.findViewById(R.id.btn_submit).performClick();
        // Submitting with no unloading place chosen stops at this toast and the page stays open.
        assertEquals("请选择卸车地", ShadowToast.getTextOfLatestToast());
        next.findViewById(R.id.tv_end_address).performClick();
        tap(dialogWith("请选择卸车地").getWindow().getDecorView(), "人民路6号");
        next.findViewById(R.id.btn_submit).performClick();
        waitFor(next::isFinishing);

        JsonArray trips = waybill(server, "50003").getAsJsonArray("splits");
        // The new trip is appended, so the store holds two trips and the new one sits at index 1.
        assertEquals(2, trips.size());
        assertEquals("邯郸市", trips.get(1).getAsJsonObject().get("toCity").getAsString());
        assertEquals(2, trips.get(1).getAsJsonObject().get("orderSplitState").getAsInt());
    }

    /**
     * Ending the day on waybill 50003 without a handwritten signature is held back: submit asks
     * for a signature upload, and the store still shows orderState 2. After SignPageActivity takes
     * a signature and closes, a second submit on the same page goes through and sets orderState 3.
     */
    @Test
    public void endsTheDayOnlyOnceTheDriverHasSigned() throws Exception {
        BackendServer server = signInDriver();
        allowLocation("37.071,114.501");
        MainActivity main = openMain();
        tap(row(main.findViewById(R.id.rv_waybill_list), 2), "结束本天运输");
        tap(dialogWith("确定要结束本天运输吗?").getWindow().getDecorView(), "确定");
        ConfirmDeliveryActivity endDay = follow(main, ConfirmDeliveryActivity.class);
        waitFor(() -> endDay.findViewById(R.id.btn_submit).isEnabled());
        endDay.findViewById(R.id.btn_submit).performClick();
        tap(dialogWith("请上传手写签章").getWindow().getDecorView(), "立即上传");
        // Read before the signing step, to show that the first submit changed nothing in the
        // store.
        assertEquals(2, waybill(server, "50003").get("orderState").getAsInt());
        // The signing page's start is awaited on endDay's queue before follow takes it.
        waitFor(() -> shadowOf(endDay).peekNextStartedActivity() != null);
        SignPageActivity signing = follow(endDay, SignPageActivity.class);
        reportSignature(signing, "https://duolala.oss-cn-huhehaote.aliyuncs.com/signature/13800005001.png");
        waitFor(signing::isFinishing);
        // The delivery page stayed open during the signing, so the same submit button is pressed
        // again.
        endDay.findViewById(R.id.btn_submit).performClick();
        waitFor(endDay::isFinishing);
        assertEquals("确认送达成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, waybill(server, "50003").get("orderState").getAsInt());
    }

    /**
     * Row 1 is waybill 50002. Its payee dialog leads to the payee list with orderId 50002, and the
     * evaluation button on the finished tab opens CommentActivity for YD202406050005.
     */
    @Test
    public void opensTheEvaluationAndThePayeeChange() throws Exception {
        signInDriver();
        MainActivity main = openMain();
        tap(row(main.findViewById(R.id.rv_waybill_list), 1), "修改收款人");
        Dialog payee = dialogWith("运单代收人: 钱多多 (自己收款)");
        payee.findViewById(R.id.btn_select_from_the_list_of_payees).performClick();
        assertEquals("50002", started(main, SelectTheShippingPayeeActivity.class).intent.getStringExtra("orderId"));

        SlidingTabLayout tabs = main.findViewById(R.id.stl_content_indicator);
        tabs.setCurrentTab(3);
        // The chosen page fills in after the tab switch, so both its title count and the page
        // holding that waybill are awaited.
        waitFor(() -> tabs.getTitleView(3).getText().toString().equals("已完成 (1)") && finishedList(main) != null);
        tap(row(finishedList(main), 0), "评价");
        assertEquals("YD202406050005", started(main, CommentActivity.class).intent.getStringExtra("orderNum"));
    }

    /** The list of the 已完成 tab once it shows its waybill. */
    private static RecyclerView finishedList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_content_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.rv_waybill_list);
            // The item-count check keeps row from being called on an empty list. The method
            // returns null while no loaded page shows the finished waybill first.
            if (list.getAdapter().getItemCount() > 0 && texts(row(list, 0)).contains("订单号: YD202406050005")) return list;
        }
        return null;
    }

    /**
     * Grants both location permissions to the application and sets the fix AMapLocationClient
     * reports, given as "latitude,longitude".
     */
    private static void allowLocation(String fix) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setDeviceLocation(fix);
    }

    @After
    public void forgetLocation() {
        // The device location is static, so it is reset here to keep one test's fix away from the
        // next test.
        AMapLocationClient.setDeviceLocation(null);
    }
}
