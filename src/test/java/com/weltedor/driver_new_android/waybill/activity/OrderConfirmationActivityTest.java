/*
 * Walks waybill 50001 from the driver's list through signing its agreement, submitting its load
 * with a weigh-bill and changing its payee, checking the stored waybill after each step. The
 * choice screens the pages open for a result are never run; answer finds their start and hands
 * back an intent in their place. Location permissions, an enabled GPS provider and a fixed device
 * position are set before the main screen opens. The position is set through a static call, so it
 * is cleared after each test.
 */
package com.weltedor.driver_new_android.waybill.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.addPicture;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.openMain;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.started;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.receiver.activity.SelectTheShippingPayeeActivity;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Signing the transport agreement of a waybill from the driver's list, at the loading place, and
 * submitting its load amount and weigh-bill; the waybill's detail then changes its payee.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    @After
    public void forgetLocation() {
        AMapLocationClient.setDeviceLocation(null);
    }

    @Test
    public void signsAtTheLoadingPlaceSubmitsTheLoadThenChangesThePayee() throws Exception {
        BackendServer server = signInDriver();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AMapLocationClient.setDeviceLocation("37.801,112.551");
        MainActivity main = openMain();
        // Row 0 is the waybill awaiting its agreement; its 待签协议 action opens the signing page.
        tap(row(main.findViewById(R.id.rv_waybill_list), 0), "待签协议");

        OrderConfirmationActivity page = follow(main, OrderConfirmationActivity.class);
        TextView button = page.findViewById(R.id.btn_order_receiving);
        // The button must be both visible and labelled 同意接单 before it is clicked.
        waitFor(() -> button.getVisibility() == View.VISIBLE && "同意接单".contentEquals(button.getText()));
        button.performClick();
        // With no car chosen, the click goes no further than this toast.
        assertEquals("请先选择我的车辆", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tv_select_order_car_plate_number).performClick();
        // The car and payee pickers were opened for a result; the extras handed back pick car
        // C5001 with plate 冀B67890, and the driver himself as payee through isOneSelf.
        answer(page, CarShowActivity.class, new Intent().putExtra("carId", "C5001").putExtra("carPlateNumber", "冀B67890")
                .putExtra("carType", "重型半挂牵引车").putExtra("carUserType", "货运").putExtra("carLength", "13"));
        page.findViewById(R.id.tv_select_order_fare_payee).performClick();
        answer(page, SelectTheShippingPayeeActivity.class, new Intent().putExtra("proxyDriverId", "5001")
                .putExtra("proxyDriverName", "钱多多").putExtra("proxyDriverPhone", "13800005001").putExtra("isOneSelf", true));
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        // With car, payee and the agreement box set, the click shows a dialog that must be
        // confirmed with 我已完成设置 before the page finishes.
        button.performClick();
        tap(dialogWith("我已完成设置").getWindow().getDecorView(), "我已完成设置");
        waitFor(page::isFinishing);

        // The signing page then starts the load submission, which shows the waybill's number once
        // its data is in.
        SubmitOrderInfoActivity submit = follow(page, SubmitOrderInfoActivity.class);
        waitFor(() -> "YD202406050001".contentEquals(((TextView) submit.findViewById(R.id.tv_order_num)).getText()));
        submit.findViewById(R.id.btn_submit).performClick();
        // An empty load amount is refused with this toast before anything is sent.
        assertEquals("请填写装车数", ShadowToast.getTextOfLatestToast());
        ((EditText) submit.findViewById(R.id.et_load_num)).setText("31.5");
        // Submitting waits for the upload toast, so the submitted form carries the uploaded
        // picture.
        addPicture(submit, submit.findViewById(R.id.giv_driver_receipt_info));
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        submit.findViewById(R.id.btn_submit).performClick();
        waitFor(submit::isFinishing);

        JsonObject stored = waybill(server, "50001");
        // The stored waybill must now have orderState 2, the chosen plate and payee, and the load
        // 31.5 kept with three decimals as 31.500.
        assertEquals(2, stored.get("orderState").getAsInt());
        assertEquals("冀B67890", stored.get("driverPlateNumber").getAsString());
        assertEquals("5001", stored.get("proxyDriverId").getAsString());
        assertEquals("31.500", stored.get("loadAmount").getAsString());
        // The first weigh-bill recorded on the waybill must name an object that the upload put in
        // ossObjects.
        String picture = stored.getAsJsonArray("driverReturnPic").get(0).getAsString();
        assertTrue(server.store.list("ossObjects").toString().contains(picture));

        // The payees offered are those of the car signed with.
        row(main.findViewById(R.id.rv_waybill_list), 0).performClick();
        WaybillDetailActivity detail = follow(main, WaybillDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.tv_set_proxy_driver_info).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_set_proxy_driver_info).performClick();
        SelectTheShippingPayeeActivity select = follow(detail, SelectTheShippingPayeeActivity.class);
        RecyclerView payees = select.findViewById(R.id.rv_receiver_list);
        // That car offers exactly one payee; choosing it and confirming replaces payee 5001 with
        // 1013.
        waitFor(() -> payees.getChildCount() == 1);
        tap(payees.getChildAt(0), "选择");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(select::isFinishing);
        assertEquals("1013", waybill(server, "50001").get("proxyDriverId").getAsString());
    }

    /** The choice screen the page opened for a result hands its choice back. */
    private static void answer(Activity page, Class<? extends Activity> screen, Intent choice) {
        // started passes over other screens the page started in between, and throws if this one
        // never started; receiveResult then delivers RESULT_OK with the choice to the page.
        ShadowActivity.IntentForResult opened = started(page, screen);
        shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, choice);
    }
}
