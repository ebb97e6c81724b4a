package com.weltedor.driver_new_android.oil;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static com.weltedor.driver_new_android.home.activity.HomeTestSupport.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.amap.api.location.AMapLocationClient;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.oil.activity.OilCardManagerActivity;
import com.weltedor.driver_new_android.oil.activity.OilPayQrCodeActivity;
import com.weltedor.driver_new_android.oil.activity.OilPayResultActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationDetailActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationLocationSearchActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationRoutePlanActivity;
import com.weltedor.driver_new_android.oil.activity.PetrolStationsListActivity;
import com.weltedor.driver_new_android.oil.fragment.OilCardManagerFragment;
import com.weltedor.driver_new_android.waybill.WaybillTestSupport;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.OilEndpoints;

/**
 * The stations of the "my" tab's refuelling tool and what opens from them: the list by distance or
 * price, filtered by fuel, region and text; the route planning with its place search, kept to a picked region; a station's detail
 * and paying there by QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OilStationsTest {

    static final String DRIVER = "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\",\"driverPhone\":\"13800000001\","
            + "\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":1,\"accountProgress\":0}";

    @After
    public void forgetFix() {
        AMapLocationClient.setDeviceLocation(null);
    }

    /** Driver 1001 signed in at the given place, with location allowed, on his "my" tab. */
    static MainActivity myTabAt(String latLng) {
        BackendServer server = signIn("ticket-driver-1001", DRIVER);
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initAfterAgreement();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setDeviceLocation(latLng);
        return openMain(MyFragment.class);
    }

    static PetrolStationsListActivity openStations(MainActivity main) {
        RecyclerView tools = main.findViewById(R.id.rv_service_tools_list);
        tools.scrollToPosition(tools.getAdapter().getItemCount() - 1);
        settle();
        tap(tools, "加油加气");
        return follow(main, PetrolStationsListActivity.class);
    }

    /** The station name each row of a list shows. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_petrol_station_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void findsStationsByDistanceOrPriceFuelRegionAndName() {
        PetrolStationsListActivity list = openStations(myTabAt("38.0437,114.539"));
        RecyclerView rows = list.findViewById(R.id.rv_petrol_station_list);
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(List.of("中石化石家庄长安站", "中石油石家庄裕华站", "井陉服务区加油站", "郑州金水加油站"), names(rows));
        assertTrue(texts(rows.getChildAt(0)).toString(), texts(rows.getChildAt(0)).contains("0.71km"));

        tap(list.getWindow().getDecorView(), "价格最低");
        waitFor(() -> names(rows).get(0).equals("郑州金水加油站"));
        assertEquals(List.of("郑州金水加油站", "中石油石家庄裕华站", "井陉服务区加油站", "中石化石家庄长安站"), names(rows));

        // LNG in the fuel filter: the gas stations, still cheapest first.
        tap(list.getWindow().getDecorView(), "0#柴油");
        settle();
        View fuels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(fuels, "LNG");
        tap(fuels, "提交");
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of("阳泉LNG加气站", "井陉服务区加油站"), names(rows));

        // Hebei in the region filter: Yangquan (Shanxi) drops out.
        tap(list.getWindow().getDecorView(), "全国");
        settle();
        View regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(regions, "河北省");
        tap(regions, "确认");
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(List.of("井陉服务区加油站"), names(rows));
        // A name no station has: the list says so.
        ((EditText) list.findViewById(R.id.et_search_petrol_station_text)).setText("火星");
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("附近暂无支持油站~"));
    }

    @Test
    public void plansTheRouteToASearchedPlaceAndListsTheStationsAlongIt() {
        PetrolStationRoutePlanActivity plan = routePlanner();
        PetrolStationLocationSearchActivity search = endPlaceSearch(plan);
        EditText place = search.findViewById(R.id.et_search_info);
        // A place the map doesn't know: the search says so.
        place.setText("火星");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("没有搜索到相关信息\n建议换个词试试"));
        place.setText("太原");
        RecyclerView places = search.findViewById(R.id.rv_petrol_station_loc_search_result_list);
        waitFor(() -> places.getChildCount() == 2);
        assertTrue(texts(places.getChildAt(0)).toString(), texts(places.getChildAt(0)).contains("太原市小店区人民政府"));
        places.getChildAt(0).performClick();
        shadowOf(plan).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // The straight way from here to Taiyuan passes Jingxing; the Yangquan station sells no diesel.
        RecyclerView stations = plan.findViewById(R.id.rv_petrol_stations_list);
        waitFor(() -> stations.getChildCount() == 3);
        assertEquals(List.of("中石化石家庄长安站", "中石油石家庄裕华站", "井陉服务区加油站"), routeNames(stations));
        assertEquals("山西省太原市小店区坞城路1号", ((TextView) plan.findViewById(R.id.tv_end_address)).getText().toString());
        assertTrue(((TextView) plan.findViewById(R.id.tv_route_plan_info)).getText().toString().startsWith("方案1：176."));
    }

    @Test
    public void keepsThePlaceSearchToTheRegionPicked() {
        PetrolStationLocationSearchActivity search = endPlaceSearch(routePlanner());
        View page = search.getWindow().getDecorView();
        EditText place = search.findViewById(R.id.et_search_info);
        RecyclerView places = search.findViewById(R.id.rv_petrol_station_loc_search_result_list);
        settle();
        // Nationwide, "站" finds a station in Taiyuan and one in Zhengzhou.
        place.setText("站");
        waitFor(() -> placeNames(places).equals(List.of("太原南站", "郑州东站")));

        // Taiyuan (a city) picked: the same text finds only the Taiyuan station.
        tap(page, "全国");
        settle();
        View regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(regions, "山西省");
        tap(regions, "太原市");
        tap(regions, "确认");
        assertEquals("太原市", ((TextView) search.findViewById(R.id.tv_select_pca_data)).getText().toString());
        // The region's bounds come back before the next search is typed.
        settle();
        place.setText("站");
        waitFor(() -> placeNames(places).equals(List.of("太原南站")));

        // Henan (a province) picked instead: only the Zhengzhou station.
        tap(page, "太原市");
        settle();
        tap(regions, "山西省 太原市");
        tap(regions, "河南省");
        tap(regions, "确认");
        settle();
        place.setText("站");
        waitFor(() -> placeNames(places).equals(List.of("郑州东站")));
    }

    @Test
    public void plansTheRouteOnceLocatedAgainAfterTheFirstFixFailed() {
        PetrolStationsListActivity list = openStations(myTabAt("38.0437,114.539"));
        AMapLocationClient.setDeviceLocation(null);
        tap(list.getWindow().getDecorView(), "线路规划");
        PetrolStationRoutePlanActivity plan = follow(list, PetrolStationRoutePlanActivity.class);
        assertEquals("定位失败，请开启定位后重试", ShadowToast.getTextOfLatestToast());
        // The fix is back by the time the driver has searched and picked the end point.
        AMapLocationClient.setDeviceLocation("38.0437,114.539");
        PetrolStationLocationSearchActivity search = endPlaceSearch(plan);
        ((EditText) search.findViewById(R.id.et_search_info)).setText("太原");
        RecyclerView places = search.findViewById(R.id.rv_petrol_station_loc_search_result_list);
        waitFor(() -> places.getChildCount() == 2);
        places.getChildAt(0).performClick();
        shadowOf(plan).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        RecyclerView stations = plan.findViewById(R.id.rv_petrol_stations_list);
        waitFor(() -> stations.getChildCount() == 3);
    }

    /** The route planner that the station list opens here, near Shijiazhuang. */
    private static PetrolStationRoutePlanActivity routePlanner() {
        PetrolStationsListActivity list = openStations(myTabAt("38.0437,114.539"));
        tap(list.getWindow().getDecorView(), "线路规划");
        return follow(list, PetrolStationRoutePlanActivity.class);
    }

    /** The place search that the route planner's end point opens. */
    private static PetrolStationLocationSearchActivity endPlaceSearch(PetrolStationRoutePlanActivity plan) {
        tap(plan.getWindow().getDecorView(), "请选择终点");
        ShadowActivity.IntentForResult request = shadowOf(plan).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PetrolStationLocationSearchActivity.class, request.intent).setup().get();
    }

    /** The place name each row of the place search's results shows. */
    private static List<String> placeNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void listsTheStationsAlongAWaybillsRoute() throws Exception {
        WaybillTestSupport.signInDriver();
        MainActivity main = WaybillTestSupport.openMain();
        WaybillTestSupport.row(main.findViewById(R.id.rv_waybill_list), 1).performClick();
        WaybillDetailActivity detail = WaybillTestSupport.follow(main, WaybillDetailActivity.class);
        View routePlan = detail.findViewById(R.id.vi_jump_petrol_station_route_plan);
        waitFor(() -> routePlan.isShown());
        routePlan.performClick();
        PetrolStationRoutePlanActivity plan = follow(detail, PetrolStationRoutePlanActivity.class);

        // From Taiyuan to Shijiazhuang: Jingxing on the way, the two Shijiazhuang stations at its end.
        RecyclerView stations = plan.findViewById(R.id.rv_petrol_stations_list);
        waitFor(() -> stations.getChildCount() == 3);
        assertEquals(List.of("井陉服务区加油站", "中石化石家庄长安站", "中石油石家庄裕华站"), routeNames(stations));
    }

    @Test
    public void paysWithAnOilCardAtAStationByQrCode() {
        MainActivity main = myTabAt("38.0437,114.539");
        OilCardManagerActivity cards = openOilCards(main);
        RecyclerView usable = cardList(cards, 1);
        waitFor(() -> usable.getChildCount() == 2);
        usable.getChildAt(0).performClick();
        shadowOf(main).receiveResult(cardsRequest, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        PetrolStationsListActivity list = follow(main, PetrolStationsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_petrol_station_list);
        waitFor(() -> rows.getChildCount() == 4);
        rows.getChildAt(0).performClick();

        PetrolStationDetailActivity detail = follow(list, PetrolStationDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("油站编号 ST1001"));
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("中石化石家庄长安站", "0#柴油", "¥7.60/L", "冀A10001", "¥200.50")));
        // No map app on this device to navigate with: the page says which to install.
        tap(page, "导航");
        assertEquals("请先安装高德、百度或腾讯地图", ShadowToast.getTextOfLatestToast());
        // The voice prompt the app plays on the QR page of such a station.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/others/refuel-verify.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        tap(page, "去支付");
        tap(WaybillTestSupport.dialogWith("提交").getWindow().getDecorView(), "提交");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity().getComponent().getClassName().endsWith("OilPayQrCodeActivity"));
        OilPayQrCodeActivity qrCode = follow(detail, OilPayQrCodeActivity.class);
        assertEquals("¥200.50", ((TextView) qrCode.findViewById(R.id.tv_fee_amount)).getText().toString());

        // The station scans the code and charges 144 yuan (20 litres at 7.20): the polling page shows the result.
        BackendServer server = BackendServer.start();
        JsonArray payments = server.store.list("oilPayments");
        OilEndpoints.stationScans(server.store, payments.get(payments.size() - 1).getAsJsonObject().get("uniqueStr").getAsString(), "144");
        waitFor(qrCode::isFinishing);
        OilPayResultActivity result = follow(qrCode, OilPayResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(List.of("支付成功", "¥144.00", "数量: 20.00")));
        assertEquals("56.50", server.store.list("oilCards").get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("156.50\n油费(元)", myOilTotal(main));
    }

    /** The oil total of the "my" tab once the driver is back on it (from another tab). */
    static String myOilTotal(MainActivity main) {
        openTab(main, "消息");
        openTab(main, "我的");
        TextView oil = main.findViewById(R.id.tv_oil_money_my);
        waitFor(() -> !oil.getText().toString().startsWith("--"));
        return oil.getText().toString();
    }

    static Intent cardsRequest;

    /** The oil card manager, as the "my" tab's oil amount opens it for a card to refuel with. */
    static OilCardManagerActivity openOilCards(MainActivity main) {
        main.findViewById(R.id.tv_oil_money_my).performClick();
        cardsRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        OilCardManagerActivity cards = Robolectric.buildActivity(OilCardManagerActivity.class, cardsRequest).setup().get();
        settle();
        return cards;
    }

    /** The card list of a tab of the manager (1 usable, 2 used). */
    static RecyclerView cardList(OilCardManagerActivity cards, int state) {
        for (Fragment page : cards.getSupportFragmentManager().getFragments()) {
            if (page instanceof OilCardManagerFragment && page.getArguments().getInt("isUsed") == state) return page.getView().findViewById(R.id.rv_oil_card_list);
        }
        throw new AssertionError("no tab " + state);
    }

    private static List<String> routeNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_station_name)).getText().toString());
        }
        return out;
    }
}
