/*
 * Drives the message screens under Robolectric against a local backend and checks both what the
 * screens show and what the backend's store holds afterwards. Each test writes login data through
 * UserInfoData, builds its first activity, and walks forward with follow, which builds each next
 * activity from the intent the previous one started. settle pumps the main looper between short
 * sleeps so backend responses reach the UI, and views and texts gather the visible text that
 * assertions search. The store is reset before each test and is only touched inside a block
 * synchronized on the store itself.
 */
package com.weltedor.driver_new_android.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.activity.MessageDetailActivity;
import com.weltedor.driver_new_android.home.activity.MessageHomeActivity;
import com.weltedor.driver_new_android.home.activity.MessageListActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;

/**
 * Messages, from the message tab of the main screen: a category's list, a message's detail, and a
 * captain's answer to a driver's request to join his fleet.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * Handle returned by BackendServer.start in the setup; tests read its store after UI actions
     * to see what the requests changed.
     */
    private BackendServer backend;

    @Before
    public void freshBackend() throws IOException {
        backend = BackendServer.start();
        // Reset under the same monitor that the assertions take when they read the store.
        synchronized (backend.store) {
            backend.store.reset();
        }
        // Set before any activity is built, so the value is already in place when the screens
        // start.
        AppAgreementStatus.setAgreementStatus(1);
    }

    @Test
    public void captainAgreesToADriversRequestToJoinHisFleet() {
        // Signs in as user type 2 with captain fields; this must happen before MainActivity is
        // built, since the screens read the login data as they load.
        UserInfoData.setUserInfo("ticket-captain-1002", GsonUtils.format("{\"userType\":2,\"captainId\":\"1002\","
                + "\"captainName\":\"李四\",\"captainPhone\":\"13800000002\",\"captainRealnameAuth\":2}", LoginDataBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_bottom_tab)).getChildAt(0)).getChildAt(1).performClick();
        settle();

        // The fleet category (fourth row) opens its list of unread messages.
        RecyclerView categories = main.findViewById(R.id.rv_classified_message_list);
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        // follow asserts that the click started MessageListActivity and builds it from that same
        // intent, so its extras reach the list.
        MessageListActivity list = (MessageListActivity) follow(main, MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).contains("司机王五（13800000003）申请加入您的车队"));

        // The show-detail link inside the row opens the detail, and follow below asserts that.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_show_detail).performClick();
        Activity detail = follow(list, MessageDetailActivity.class);
        assertEquals("司机王五（13800000003）申请加入您的车队", ((TextView) detail.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_agree).getVisibility());

        detail.findViewById(R.id.btn_agree).performClick();
        // Lets the agree request finish so its response can show the toast and finish the detail
        // page.
        settle();

        assertEquals("已同意该司机加入车队", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        synchronized (backend.store) {
            // A plain substring check on the serialized list, so it relies on the stored pair
            // keeping fleetId before driverId.
            assertTrue(backend.store.list("fleetDrivers").toString().contains("{\"fleetId\":\"8806\",\"driverId\":\"1003\"}"));
            for (JsonElement e : backend.store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                // Only the seeded join request is checked: after agreeing, its operate value is 1
                // and it is marked read.
                if ("msg-fleet-1".equals(m.get("serviceMessageId").getAsString())) {
                    assertEquals(1, m.get("serviceMessageOperate").getAsInt());
                    assertTrue(m.get("read").getAsBoolean());
                }
            }
        }
    }

    /**
     * The message home page (opened by the other home pages' message buttons): reading all system
     * messages empties the unread list.
     */
    @Test
    public void readingAllEmptiesTheUnreadList() {
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}", LoginDataBean.class));
        // The message home page is built directly rather than reached through the main screen.
        Activity home = Robolectric.buildActivity(MessageHomeActivity.class).setup().get();
        settle();
        ((RecyclerView) home.findViewById(R.id.rv_classified_message_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity list = follow(home, MessageListActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(texts(root).contains("您的实名认证已通过审核，可以开始接单了"));

        View readAll = null;
        // Searches only shown views for a TextView labelled as the read-all action; if none
        // matches, readAll stays null and the click below throws, failing the test.
        for (View v : views(root)) {
            if (v instanceof TextView && "全部已读".contentEquals(((TextView) v).getText())) readAll = v;
        }
        readAll.performClick();
        settle();

        assertEquals("已全部标记为已读", ShadowToast.getTextOfLatestToast());
        // After the read-all request the unread list reloads and shows its empty-state text.
        assertTrue(texts(root).contains("暂无消息"));
        synchronized (backend.store) {
            for (JsonElement e : backend.store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                // Messages without a userId are skipped before get is called on them; only this
                // driver's messages of type 1 must end up read.
                if (m.has("userId") && "1001".equals(m.get("userId").getAsString()) && m.get("messageType").getAsInt() == 1) {
                    assertTrue(m.get("read").getAsBoolean());
                }
            }
        }
    }

    /**
     * Settles first so the click's startActivity has run, then consumes the next started intent,
     * checks its target class and builds that activity from it; it settles again so the new page's
     * first requests are answered before the caller looks at it.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /**
     * Lets the main thread run what was posted, including the answers of requests in flight.
     */
    private static void settle() {
        // Twenty rounds of idle plus a 50 ms sleep give about one second of real time for
        // background answers to post to the main looper; the final idle runs whatever arrived
        // during the last sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure without a checked exception.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views under a view, itself first. */
    private static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, so hidden rows and dialogs add no
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return views;
        }
        views.add(view);
        // Depth-first, parent before children, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Any TextView subclass counts too, such as buttons and edit texts, in the order that views
     * returns them.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (View v : views(view)) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
