package com.weltedor.driver_new_android.waybill.fragment;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.dialogWith;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.openMain;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.settle;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.tap;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.texts;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * The driver's waybill tab of the main screen: the lists by status, the plate search and the
 * buttons of a row.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWaybillListFragmentTest {

    @Test
    public void listsByStatusSearchesByPlateAndCancelsAnUnsignedWaybill() throws Exception {
        BackendServer server = signInDriver();
        MainActivity main = openMain();
        SlidingTabLayout tabs = main.findViewById(R.id.stl_content_indicator);
        waitFor(() -> tabs.getTabCount() == 5 && ((RecyclerView) main.findViewById(R.id.rv_waybill_list)).getAdapter().getItemCount() > 0);

        assertEquals("运输中 (4)", tabs.getTitleView(0).getText().toString());
        assertEquals("待收货 (1)", tabs.getTitleView(1).getText().toString());
        assertEquals("已取消 (1)", tabs.getTitleView(4).getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_waybill_list);
        assertEquals(4, list.getAdapter().getItemCount());

        ((EditText) main.findViewById(R.id.edt_search_car_plate_num)).setText("晋b");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("晋B50007"));

        ((EditText) main.findViewById(R.id.edt_search_car_plate_num)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tap(row(list, 0), "取消运单");
        tap(dialogWith("您确定要取消该运单?").getWindow().getDecorView(), "确定");
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(0, waybill(server, "50001").get("orderState").getAsInt());
        assertEquals("运输中 (3)", tabs.getTitleView(0).getText().toString());
    }
}
