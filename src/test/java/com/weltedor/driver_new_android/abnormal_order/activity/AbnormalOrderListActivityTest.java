/*
 * Signs in the seeded driver and opens the abnormal-order list with a plain intent. It then checks
 * the count tip and the first two rows against the data the test backend serves. The open helper
 * is shared: the handling tests call it to reach the list before tapping one of its rows.
 */
package com.weltedor.driver_new_android.abnormal_order.activity;

import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.row;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.signInDriver;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.texts;
import static com.weltedor.driver_new_android.waybill.WaybillTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The driver's abnormal waybills, opened as the workbench's tool opens it (a plain start of the
 * screen), listed from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalOrderListActivityTest {

    @Test
    public void listsTheDriversAbnormalWaybills() throws Exception {
        // Runs before the screen opens, so the list's request has a signed-in driver and a backend
        // to answer it.
        signInDriver();
        AbnormalOrderListActivity page = open();
        RecyclerView list = page.findViewById(R.id.tv_abnormal_order_list);

        // The count of 2 in the tip matches the two rows checked below.
        assertEquals("您有 2 个异常运单待处理，请及时处理",
                ((TextView) page.findViewById(R.id.tv_abnormal_order_number_tips)).getText().toString());
        List<String> first = texts(row(list, 0));
        // Rows are matched on contained texts rather than exact lists, so other texts in a row,
        // such as its action label, don't affect the check.
        assertTrue(first.toString(), first.contains("YD202406050003") && first.contains("异常原因: 装卸车点异常"));
        List<String> second = texts(row(list, 1));
        assertTrue(second.toString(), second.contains("YD202406050007") && second.contains("异常原因: 车辆资质信息异常"));
    }

    /** Opens the list and waits for its first page. */
    static AbnormalOrderListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalOrderListActivity.class);
        AbnormalOrderListActivity page = Robolectric.buildActivity(AbnormalOrderListActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.tv_abnormal_order_list);
        // setup() returns before the list's request is answered, so callers would otherwise see an
        // empty adapter; rows 0 and 1 are read right after this.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return page;
    }
}
