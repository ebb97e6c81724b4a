/*
 * Checks the shipper evaluation page through its own views and toasts, then reads what the
 * BackendServer stored. Both tests begin with signIn for driver 1001. The first opens the page
 * with CommentActivity.start from a real CommentListActivity and then follow. The second builds
 * the page with no starting intent, since it only uses the reason field.
 */
package com.weltedor.driver_new_android.waybill.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Evaluating the shipper of a finished order, opened as the evaluation list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void driverRatesTheShipperWithALabelAndAReason() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}");
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class).setup().get();
        CommentActivity.start(list, "YD202404050201");
        CommentActivity comment = follow(list, CommentActivity.class);
        View screen = comment.getWindow().getDecorView();

        // No label chosen: the page's own message, nothing sent.
        tap(screen, "提交评价");
        assertEquals("请选择标签项", ShadowToast.getTextOfLatestToast());

        // The label choices are tapped by their shown text; 中评 is expected back as evaluateRank 2
        // and 描述不符 as evaluateLabel.
        tap(screen, "中评");
        tap(screen, "描述不符");
        EditText reason = comment.findViewById(R.id.edt_comment);
        reason.setText("卸货排队两小时");
        // The counter tracks the typed reason: the seven characters of 卸货排队两小时 give 7/100字.
        assertEquals("7/100字", ((TextView) comment.findViewById(R.id.tv_num_comment)).getText().toString());
        tap(screen, "提交评价");

        waitFor(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = null;
        // Scans every stored evaluation for this order and evaluator; if several match, the last
        // one wins, and if none matches, stored stays null for the assertTrue below.
        for (JsonElement e : server.store.list("evaluations")) {
            JsonObject o = e.getAsJsonObject();
            if ("YD202404050201".equals(o.get("orderNum").getAsString()) && "1001".equals(o.get("evaluatorId").getAsString())) stored = o;
        }
        assertTrue(stored != null);
        assertEquals(2, stored.get("evaluateRank").getAsInt());
        assertEquals("描述不符", stored.get("evaluateLabel").getAsString());
        assertEquals("卸货排队两小时", stored.get("evaluateText").getAsString());
    }

    @Test
    public void theReasonStopsAtAHundredCharacters() {
        signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\"}");
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class).setup().get();
        EditText reason = comment.findViewById(R.id.edt_comment);
        reason.setText("好".repeat(100));
        // The cursor goes to the end, as after typing the hundred characters by hand.
        reason.setSelection(100);

        // One character past the limit: the field must drop it, keep 100 characters and toast
        // 最多输入100字.
        reason.getText().insert(100, "多");

        assertEquals(100, reason.getText().length());
        assertEquals("最多输入100字", ShadowToast.getTextOfLatestToast());

        // A paste two over the limit is cut back to 100 as well.
        reason.getText().insert(100, "多多");
        assertEquals(100, reason.getText().length());
    }
}
