/*
 * Signs in as a payee, opens the collected-waybills screen from the my tab's tools, and checks
 * three things: its state tabs, the first tab's list, and the intent a row sends to the waybill
 * detail. Tab titles and rows fill in only after the stub backend answers, so each is waited for
 * before it is read.
 */
package com.weltedor.driver_new_android.receiver.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.started;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.texts;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A payee's collected waybills, opened from the tools of the "my" page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void payeeSeesTheWaybillsHeCollectsByState() {
        signIn("ticket-payee-1013", "{\"userType\":3,\"driverId\":\"1013\",\"driverName\":\"孙七\","
                + "\"driverPhone\":\"13800000013\",\"driverRealnameAuth\":2}");
        MainActivity main = openMain(MyFragment.class);

        tap(main.findViewById(R.id.rv_service_tools_list), "代收运单");
        OrderListActivity orders = follow(main, OrderListActivity.class);

        SlidingTabLayout states = orders.findViewById(R.id.stl_content_indicator);
        // Five state tabs are expected, and the test waits for them because their titles carry
        // counts from the backend.
        waitFor(() -> states.getTabCount() == 5);
        // A title is the state name followed by its waybill count in brackets, so "运输中 (1)" means
        // one waybill in transit.
        assertEquals("运输中 (1)", states.getTitleView(0).getText().toString());
        assertEquals("待收款 (1)", states.getTitleView(2).getText().toString());
        RecyclerView list = orders.findViewById(R.id.rv_waybill_list);
        // The list shows the waybills of the selected first tab, one here.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("订单号: YD202405010101"));

        // Clicking the row is expected to launch the detail screen, and only the launched intent
        // is examined.
        list.getChildAt(0).performClick();
        Intent detail = started(orders, WaybillDetailActivity.class);
        // The intent must carry the waybill's id as orderId and the int extra orderShowType,
        // checked against 1103.
        assertEquals("O2101", detail.getStringExtra("orderId"));
        assertEquals(1103, detail.getIntExtra("orderShowType", 0));
    }
}
