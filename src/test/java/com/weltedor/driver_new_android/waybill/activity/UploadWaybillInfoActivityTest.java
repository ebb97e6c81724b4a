package com.weltedor.driver_new_android.waybill.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.addPicture;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.openMain;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waybill;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Uploading the weigh-bills and amounts of a waybill on the road, from the driver's list.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadWaybillInfoActivityTest {

    @Test
    public void storesTheAmountsAndTheUploadedWeighBill() throws Exception {
        BackendServer server = signInDriver();
        MainActivity main = openMain();
        tap(row(main.findViewById(R.id.rv_waybill_list), 1), "上传磅单");

        UploadWaybillInfoActivity page = follow(main, UploadWaybillInfoActivity.class);
        waitFor(() -> "YD202406050002".contentEquals(((TextView) page.findViewById(R.id.tv_order_num)).getText()));
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写装车数", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_load_num)).setText("30.2");
        ((EditText) page.findViewById(R.id.et_unload_num)).setText("30.1");
        addPicture(page, page.findViewById(R.id.giv_driver_receipt_info));
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(page::isFinishing);

        JsonObject stored = waybill(server, "50002");
        assertEquals("30.200", stored.get("loadAmount").getAsString());
        assertEquals("30.100", stored.get("unloadAmount").getAsString());
        assertEquals(1, stored.getAsJsonArray("driverReturnPic").size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
