/*
 * Tests the supply-hall tab inside MainActivity against BackendServer: the goods list and its
 * order, the place, sort and car-length filters, the goods detail with sharing, taking the order,
 * the e-signature step for an unsigned driver, and distances measured from the device position.
 * openTheHall starts main on the "货源" tab and declines the location prompt; the nearby test
 * instead opens the hall itself with location granted. The helpers ids, chooseLoadingPlace and
 * indexOf read the list adapter's data and pick filter rows by their visible text.
 */
package com.weltedor.driver_new_android.home.fragment;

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
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.SupplyOfGoodsDetailActivity;
import com.weltedor.driver_new_android.home.adapter.HallOfSupplyListAdapter;
import com.weltedor.driver_new_android.home.bean.ShipperGoodsDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.BackendServer;

/**
 * The supply hall tab: the goods list from the backend stand-in, its filters and sort, a goods'
 * detail, sharing it and taking the order.
 */
@RunWith(RobolectricTestRunner.class)
public class HallOfSupplyFragmentTest {

    private BackendServer server;
    private MainActivity main;
    /**
     * Set by openTheHall or by the nearby test; the helpers ids and indexOf read it.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = signInDriver();
    }

    private void openTheHall() {
        main = startMain();
        openTab(main, "货源");
        // Declining the location prompt lets the hall load from the last stored position.
        tap(dialogWith("位置信息授权").getWindow().getDecorView(), "稍后");
        list = main.findViewById(R.id.rv_hall_of_supply_list);
    }

    @Test
    public void browseFilterByLengthOpenShareAndTakeTheOrder() {
        openTheHall();
        // Goods the driver can take from here come first, the nearest first.
        assertEquals(Arrays.asList("G1001", "G1004", "G1002", "G1003"), ids());
        // The first row shows the route, the distance to the loading place and the take button.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("邢台沙河市", "北京朝阳区", "10.0km装车", "立即抢单")));

        // The car-length filter opens inside main's own layout, so its list is found through main
        // and not through a popup window.
        main.findViewById(R.id.tv_filter_third).performClick();
        RecyclerView lengths = main.findViewById(R.id.rv_filter_car_length);
        // Rows are picked through indexOf by their text, so a change in the order of lengths does
        // not break the test.
        row(lengths, indexOf(lengths, "9.6")).performClick();
        main.findViewById(R.id.btn_filter_submit).performClick();
        settle();
        // Length 9.6 keeps G1004 and G1002, in the same relative order as before.
        assertEquals(Arrays.asList("G1004", "G1002"), ids());

        row(list, 0).performClick();
        SupplyOfGoodsDetailActivity detail = follow(main, SupplyOfGoodsDetailActivity.class);
        // The detail shows G1004's code, length and type, and its price per ton.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("货源编码: G1004", "9.6米 | 厢式", "88.5元/吨")));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is installed before sharing; clickOnItem(0) then picks
        // the first entry of the share dialog.
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        ((ViewGroup) detail.findViewById(com.weltedor.tools.R.id.ll_right_button_area)).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        Intent shared = shadowOf(detail).getNextStartedActivity();
        // The subject is the route by city and district, and the text ends with a share page query
        // holding the goods id and orderIsFleet=1.
        assertEquals("【石家庄市 长安区 → 太原市 小店区】", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("share.html?shipperGoodsId=G1004&orderIsFleet=1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        assertEquals("立即抢单", ((TextView) detail.findViewById(R.id.btn_go_order_receiving)).getText().toString());
        detail.findViewById(R.id.btn_go_order_receiving).performClick();
        settle();
        Intent confirmation = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        JsonObject waybill = driversWaybills(server).get(0);
        assertEquals(waybill.get("orderId").getAsString(), confirmation.getStringExtra("orderId"));
        assertEquals("HY1004", waybill.get("goodsSourceCode").getAsString());
        assertEquals(1, waybill.get("orderState").getAsInt());
        // Taking the order from the detail creates a waybill for HY1004 in state 1, opens the
        // confirmation for it, and finishes the detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anUnsignedDriverAgreesToTheESignatureThenTakesTheOrder() {
        // Driver 2001 as every new driver is: the e-signature authorization not signed yet.
        server.store.userById("2001").addProperty("agreeSign", "");
        // The local stored flag is set to 0 as well, so both the server and UserInfoData show the
        // driver as unsigned.
        UserInfoData.updateAgreeSign(0);
        openTheHall();
        row(list, 0).performClick();
        SupplyOfGoodsDetailActivity detail = follow(main, SupplyOfGoodsDetailActivity.class);
        // For an unsigned driver, the first click brings up the authorization dialog instead of
        // taking the order.
        detail.findViewById(R.id.btn_go_order_receiving).performClick();
        tap(dialogWith("电子签名申请授权").getWindow().getDecorView(), "同意");
        // Agreeing writes agreeSign "1" on the server; only the second click then reaches the
        // confirmation.
        assertEquals("1", server.store.userById("2001").get("agreeSign").getAsString());

        detail.findViewById(R.id.btn_go_order_receiving).performClick();
        settle();
        assertEquals(OrderConfirmationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeOfLoadingAndSortNarrowAndOrderTheList() {
        openTheHall();
        chooseLoadingPlace("河北省", "邢台市");
        // The filter label shows the chosen city, and "全国" for the unloading side left open.
        assertEquals("邢台市 → 全国", ((TextView) main.findViewById(R.id.tv_filter_first)).getText().toString());
        // Only G1001 and G1002 load in 邢台市.
        assertEquals(Arrays.asList("G1001", "G1002"), ids());

        main.findViewById(R.id.tv_filter_second).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the sort popup is "时间", which puts G1002 before G1001.
        row(sort.getContentView().findViewById(R.id.rv_zhineng_pop), 1).performClick();
        settle();
        assertEquals("时间", ((TextView) main.findViewById(R.id.tv_filter_second)).getText().toString());
        assertEquals(Arrays.asList("G1002", "G1001"), ids());
    }

    @Test
    public void thePlaceFilterShowsTheLoadingOrTheUnloadingSideAtATime() {
        openTheHall();
        main.findViewById(R.id.tv_filter_first).performClick();
        View places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Exactly one "确认" is among the popup's texts while the loading side is shown.
        assertEquals(1, Collections.frequency(texts(places), "确认"));
        assertEquals(View.VISIBLE, places.findViewById(R.id.rl_start_address_filter).getVisibility());

        // The tab strip's second tab: 卸货地筛选.
        ((ViewGroup) ((ViewGroup) places.findViewById(R.id.tab_selected_item)).getChildAt(0)).getChildAt(1).performClick();
        // After switching to the unloading tab there is still one "确认": the loading filter is
        // hidden and the unloading one is shown.
        assertEquals(1, Collections.frequency(texts(places), "确认"));
        assertEquals(View.GONE, places.findViewById(R.id.rl_start_address_filter).getVisibility());
        assertEquals(View.VISIBLE, places.findViewById(R.id.rl_end_address_filter).getVisibility());
    }

    @Test
    public void anOtherLengthLeftEmptyIsAskedFor() {
        openTheHall();
        main.findViewById(R.id.tv_filter_third).performClick();
        RecyclerView lengths = main.findViewById(R.id.rv_filter_car_length);
        row(lengths, indexOf(lengths, "其他车长")).performClick();
        // With "其他车长" chosen and its field left empty, submitting is refused with a toast and the
        // panel stays open.
        main.findViewById(R.id.btn_filter_submit).performClick();

        assertEquals("请输入车长", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_filter_car_info_area).getVisibility());
    }

    @Test
    public void anOtherLengthOfOnlyAPointIsAskedFor() {
        openTheHall();
        main.findViewById(R.id.tv_filter_third).performClick();
        RecyclerView lengths = main.findViewById(R.id.rv_filter_car_length);
        row(lengths, indexOf(lengths, "其他车长")).performClick();
        ((TextView) main.findViewById(R.id.et_filter_other_car_length)).setText(".");
        // A lone "." counts as no length, just as an empty field does.
        main.findViewById(R.id.btn_filter_submit).performClick();

        assertEquals("请输入车长", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_filter_car_info_area).getVisibility());
    }

    @Test
    public void nearbyGoodsAreMeasuredFromTheDevicesPosition() {
        // A driver in Shijiazhuang's Chang'an district, location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The device position is set to latitude 38.0400 and longitude 114.5400 before the
        // location setup in initAfterAgreement runs and before main starts.
        AMapLocationClient.setDeviceLocation("38.0400,114.5400");
        ((MyApplication) RuntimeEnvironment.getApplication()).initAfterAgreement();
        main = startMain();
        openTab(main, "货源");
        list = main.findViewById(R.id.rv_hall_of_supply_list);

        // "附近" with 20km keeps only G1004, shown 0.4 km from that position.
        chooseLoadingPlace("附近", "20km");

        assertEquals(Arrays.asList("G1004"), ids());
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("0.4km装车", "立即抢单")));
    }

    /** Picks the place of loading through the filter's levels, then confirms. */
    private void chooseLoadingPlace(String... levels) {
        // Each level is found by indexOf, which fails the test if a level is not shown; the settle
        // lets the reload finish before the list is read.
        main.findViewById(R.id.tv_filter_first).performClick();
        View places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView starts = places.findViewById(R.id.rv_start_address_list);
        for (String level : levels) {
            row(starts, indexOf(starts, level)).performClick();
        }
        places.findViewById(R.id.bt_start_confirm).performClick();
        settle();
    }

    private List<String> ids() {
        // Ids come from the adapter's data rather than from views, so rows that are not laid out
        // still count.
        List<String> ids = new ArrayList<>();
        for (ShipperGoodsDataBean.DataBean goods : ((HallOfSupplyListAdapter) list.getAdapter()).getData()) {
            ids.add(goods.getShipperGoodsId());
        }
        return ids;
    }

    /** The position of the row showing this text. */
    private static int indexOf(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (texts(row(rows, i)).contains(text)) {
                return i;
            }
        }
        // Fails with the missing text named, instead of clicking a wrong row.
        throw new AssertionError("no row shows " + text);
    }
}
