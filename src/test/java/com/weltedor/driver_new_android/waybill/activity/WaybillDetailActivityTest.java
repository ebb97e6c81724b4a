/*
 * Drives the waybill detail screen end to end under Robolectric. Each test signs a driver in
 * through the shared test support, opens the main screen, clicks a row of the waybill list and
 * follows the started intent into WaybillDetailActivity. The BackendServer that signInDriver
 * returns is the one the app sends its requests to, so its store is read afterwards to check what
 * a complaint or a cancel wrote. Every check after a click goes through waitFor, because the
 * detail and the track fill in after their screens start. Each follow call comes after the click
 * that starts the next activity.
 */
package com.weltedor.driver_new_android.waybill.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.openMain;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.texts;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.BackendServer;

/**
 * The detail of a waybill opened from the driver's list: its complaint, its track on the map, and
 * cancelling one that is not signed yet.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillDetailActivityTest {

    /**
     * Row 1 of the driver's list is waybill YD202406050002. The test first submits an empty
     * complaint, which must only raise a toast, then a filled one, and then checks that the store
     * holds exactly that complaint.
     */
    @Test
    public void complainsAndShowsTheTrack() throws Exception {
        BackendServer server = signInDriver();
        MainActivity main = openMain();
        row(main.findViewById(R.id.rv_waybill_list), 1).performClick();
        WaybillDetailActivity detail = follow(main, WaybillDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        // The detail fills in after the screen starts, so the status is polled until it reads the
        // expected value before any field is asserted.
        waitFor(() -> "运输中".contentEquals(status.getText()));
        assertEquals("YD202406050002", ((TextView) detail.findViewById(R.id.tv_order_num)).getText().toString());

        detail.findViewById(R.id.tv_jump_complaint_page).performClick();
        Dialog complaint = dialogWith("投诉货主");
        // The complaint dialog's view ids come from the tools library's R class, not the app's.
        complaint.findViewById(com.weltedor.tools.R.id.btn_submit_complaint_info).performClick();
        // If the empty submit had been sent, the store would hold two complaints and the wait for
        // exactly one below would time out.
        assertEquals("请输入您要投诉的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(com.weltedor.tools.R.id.et_complaint_info)).setText("装货地排队超过六小时");
        complaint.findViewById(com.weltedor.tools.R.id.btn_submit_complaint_info).performClick();
        // The submit answers on another thread, so the store is polled rather than read once.
        waitFor(() -> server.store.list("complaints").size() == 1);
        JsonObject stored = server.store.list("complaints").get(0).getAsJsonObject();
        assertEquals("YD202406050002", stored.get("orderNum").getAsString());
        assertEquals("装货地排队超过六小时", stored.get("content").getAsString());

        RecyclerView places = detail.findViewById(R.id.rv_place_data_list);
        // The mileage link in row 1 of the places list is what opens the tracking screen.
        row(places, 1).findViewById(R.id.tv_mile_info).performClick();
        WaybillTrackingActivity tracking = follow(detail, WaybillTrackingActivity.class);
        RecyclerView track = tracking.findViewById(R.id.rv_waybill_tracking_list);
        // Four track rows are expected. Row 0 and row 3, the first and the last, are checked
        // against two different addresses.
        waitFor(() -> track.getAdapter().getItemCount() == 4);
        List<String> newest = texts(row(track, 0));
        // The row's texts are passed as the message, so a failure shows what the row actually
        // held.
        assertTrue(newest.toString(), newest.contains("河北省石家庄市井陉县"));
        assertTrue(texts(row(track, 3)).contains("山西省太原市小店区坞城路1号"));
    }

    /**
     * Row 3 of the list is waybill YD202406050007, which has no recorded positions. Its track must
     * still show exactly one row, holding the address checked below.
     */
    @Test
    public void showsTheTrackOfAWaybillWithNoPositionsYet() throws Exception {
        signInDriver();
        MainActivity main = openMain();
        row(main.findViewById(R.id.rv_waybill_list), 3).performClick();
        WaybillDetailActivity detail = follow(main, WaybillDetailActivity.class);
        // The order number is polled because the detail data arrives after the activity is
        // created.
        waitFor(() -> "YD202406050007".contentEquals(((TextView) detail.findViewById(R.id.tv_order_num)).getText()));

        row(detail.findViewById(R.id.rv_place_data_list), 1).findViewById(R.id.tv_mile_info).performClick();
        WaybillTrackingActivity tracking = follow(detail, WaybillTrackingActivity.class);
        RecyclerView track = tracking.findViewById(R.id.rv_waybill_tracking_list);
        waitFor(() -> track.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(track, 0)).toString(), texts(row(track, 0)).contains("山西省太原市小店区坞城路1号"));
    }

    /**
     * Row 0 is waybill 50001, still in the state awaiting a signed transport agreement. Cancelling
     * it from the detail goes through a confirm dialog, closes the detail and leaves orderState 0
     * in the store.
     */
    @Test
    public void cancelsAWaybillNotSignedYet() throws Exception {
        BackendServer server = signInDriver();
        MainActivity main = openMain();
        row(main.findViewById(R.id.rv_waybill_list), 0).performClick();
        WaybillDetailActivity detail = follow(main, WaybillDetailActivity.class);
        waitFor(() -> "待签订运输协议".contentEquals(((TextView) detail.findViewById(R.id.tv_order_status)).getText()));

        detail.findViewById(R.id.btn_cancel_order).performClick();
        tap(dialogWith("您确定要取消该运单?").getWindow().getDecorView(), "确定");
        // The detail finishing is the signal that the cancel request has completed, so the store
        // is read only after it.
        waitFor(detail::isFinishing);

        // The record is still found by id after the cancel, so cancelling changes its state rather
        // than removing it.
        assertEquals(0, waybill(server, "50001").get("orderState").getAsInt());
    }
}
