package com.weltedor.driver_new_android.waybill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Drives the waybill screens as driver 5001 of stubs/server/data/waybill.json against the backend
 * stand-in, its seed data reloaded for each test.
 */
public final class WaybillTestSupport {

    private WaybillTestSupport() {
    }

    public static BackendServer signInDriver() throws Exception {
        BackendServer server = BackendServer.start();
        server.store.reset();
        AppAgreementStatus.setAgreementStatus(1);
        UserInfoData.setUserInfo("ticket-driver-5001", GsonUtils.format("{\"userType\":1,\"driverId\":\"5001\",\"driverName\":\"钱多多\","
                + "\"driverPhone\":\"13800005001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":\"1\","
                + "\"idEndDate\":\"20351231\",\"jsEndDate\":\"20301231\"}", LoginDataBean.class));
        return server;
    }

    /** The stored waybill with this id. */
    public static JsonObject waybill(BackendServer server, String orderId) {
        synchronized (server.store) {
            for (JsonElement e : server.store.list("waybills")) {
                if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject().deepCopy();
            }
        }
        throw new AssertionError("no waybill " + orderId);
    }

    /** Lets the main thread run what was posted, including the answers of requests in flight. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            pause(50);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the activity the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        A next = (A) Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /** The shown dialog whose texts include this one. */
    public static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** Taps the view showing this text inside the given root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row views a list shows, laid out as on the screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
