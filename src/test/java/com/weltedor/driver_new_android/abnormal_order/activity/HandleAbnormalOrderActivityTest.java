/*
 * Drives the handling screen of an abnormal waybill, reached from a row of the abnormal-order
 * list. The first test opens the split waybill's trips from a row, closes them, waits for the
 * submit button to enable, confirms the dialog, and then reads the backend store for the handled
 * flag. The second re-checks a car row and expects a toast naming the fault, with submit still
 * disabled. openHandling builds on AbnormalOrderListActivityTest.open, and the recording test
 * reuses it.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.follow;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.texts;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.SubWaybillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.server.BackendServer;

/**
 * Handling an abnormal waybill, from its row of the abnormal-order list: correcting the split
 * waybill's trips, then submitting the handling for review; and re-checking a car the server still
 * finds at fault.
 */
@RunWith(RobolectricTestRunner.class)
public class HandleAbnormalOrderActivityTest {

    @Test
    public void submitsTheHandledWaybillForReview() throws Exception {
        // The returned server is kept so its store can be inspected after submitting.
        BackendServer server = signInDriver();
        HandleAbnormalOrderActivity page = openHandling(0);
        assertEquals("订单号: YD202406050003", ((TextView) page.findViewById(R.id.tv_order_num)).getText().toString());

        tap(row(page.findViewById(R.id.rv_handle_abnormal_order_list), 0), "去处理");
        SubWaybillDetailActivity trips = follow(page, SubWaybillDetailActivity.class);
        RecyclerView tripList = trips.findViewById(R.id.rv_sub_waybill_detail_list);
        waitFor(() -> tripList.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(tripList, 0)).contains("YD202406050003-1"));
        // Finishing the trips screen returns control to the handling page; submit enables later,
        // which is why the next line waits.
        trips.finish();

        // submit(page) searches the view tree again on each poll, so it sees the button's current
        // state.
        waitFor(() -> submit(page).isEnabled());
        submit(page).performClick();
        tap(dialogWith("请再次确认").getWindow().getDecorView(), "确定");
        waitFor(page::isFinishing);
        assertEquals("异常处理已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The store is locked while iterating, because the server answers requests on other
        // threads.
        synchronized (server.store) {
            for (JsonElement e : server.store.list("abnormalOrders")) {
                JsonObject order = e.getAsJsonObject();
                if ("YD202406050003".equals(order.get("orderNum").getAsString())) assertTrue(order.get("handled").getAsBoolean());
            }
        }
    }

    @Test
    public void recheckingACarStillAtFaultShowsWhy() throws Exception {
        signInDriver();
        HandleAbnormalOrderActivity page = openHandling(1);

        // Row 3 offers the car re-check; the server's answer arrives asynchronously as a toast.
        tap(row(page.findViewById(R.id.rv_handle_abnormal_order_list), 3), "重新检测");
        // String.valueOf turns a missing toast (null) into "null", so startsWith doesn't throw
        // while polling.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("当前车辆"));
        assertEquals("当前车辆道路运输证已过期，请您及时联系实际承运人重新认证车辆", ShadowToast.getTextOfLatestToast());
        // A failed re-check must leave the submit button disabled.
        assertFalse(submit(page).isEnabled());
    }

    /** The screen's "完成异常处理" button (the tips above it name it too). */
    private static View submit(HandleAbnormalOrderActivity page) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so the tips that mention the
        // phrase are found as well.
        page.getWindow().getDecorView().findViewsWithText(found, "完成异常处理", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only an exact text match picks the button itself out of those hits.
            if ("完成异常处理".contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no submit button");
    }

    /** Taps "去处理" on a row of the abnormal-order list and opens the handling screen it starts. */
    static HandleAbnormalOrderActivity openHandling(int position) {
        AbnormalOrderListActivity list = AbnormalOrderListActivityTest.open();
        tap(row(list.findViewById(R.id.tv_abnormal_order_list), position), "去处理");
        HandleAbnormalOrderActivity page = follow(list, HandleAbnormalOrderActivity.class);
        // The order number fills in once the screen's request is answered, so an empty number
        // means the page hasn't loaded yet.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_order_num)).getText().length() > 0);
        return page;
    }
}
