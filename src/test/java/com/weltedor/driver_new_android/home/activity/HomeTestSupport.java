package com.weltedor.driver_new_android.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import stubs.server.BackendServer;

/**
 * Drives the main screen as its user does: signed in as the seeded driver 2001 (stubs/server/data/home.json),
 * against the backend stand-in with its seed data reloaded.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    public static BackendServer signInDriver() throws Exception {
        // As on a device, unbindService doesn't call onServiceDisconnected (the main screen's
        // track-service connection unbinds again there, which would never end).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        BackendServer server = BackendServer.start();
        server.store.reset();
        AppAgreementStatus.setAgreementStatus(1);
        UserInfoData.setUserInfo("ticket-driver-2001", GsonUtils.format("{\"userType\":1,\"driverId\":\"2001\",\"driverName\":\"赵六\","
                + "\"driverPhone\":\"13800002001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":\"1\","
                + "\"idEndDate\":\"20351231\",\"jsEndDate\":\"20301231\"}", LoginDataBean.class));
        return server;
    }

    /** The waybills the backend stand-in holds for the signed-in driver 2001, in the order made. */
    public static List<JsonObject> driversWaybills(BackendServer server) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store.list("waybills")) {
            if ("2001".equals(e.getAsJsonObject().get("driverId").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Opens the main screen as the login does (MainActivity.start). */
    public static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return main;
    }

    /** Taps the bottom tab with this title. */
    public static void openTab(MainActivity main, String title) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_bottom_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The shown dialog whose texts include this one. */
    public static Dialog dialogWith(String text) {
        Dialog dialog = showingDialog(text);
        if (dialog == null) {
            throw new AssertionError("no dialog showing " + text);
        }
        return dialog;
    }

    /** The shown dialog whose texts include this one, or null. */
    public static Dialog showingDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /** Taps the view with this text inside the given root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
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

    /** Starts the activity the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        A next = (A) Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return next;
    }

    /**
     * Lets the main thread run what was posted until no request is in flight and nothing more is
     * posted (at most 10 s), so the answers of the requests they lead to have arrived too.
     */
    public static void settle() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
