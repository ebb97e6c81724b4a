package com.weltedor.driver_new_android.waybill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.activity.WatermarkCameraActivity;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.mmkv.AppAgreementStatus;
import com.weltedor.tools.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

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
        return signInDriver("ticket-driver-5001", "{\"userType\":1,\"driverId\":\"5001\",\"driverName\":\"钱多多\","
                + "\"driverPhone\":\"13800005001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2,\"agreeSign\":\"1\","
                + "\"idEndDate\":\"20351231\",\"jsEndDate\":\"20301231\"}");
    }

    /** Signs in another seeded driver: his ticket and what the login answered for him. */
    public static BackendServer signInDriver(String ticket, String loginJson) throws Exception {
        BackendServer server = BackendServer.start();
        server.store.reset();
        AppAgreementStatus.setAgreementStatus(1);
        // As the launcher does once the privacy agreement is stored.
        ((MyApplication) RuntimeEnvironment.getApplication()).initAfterAgreement();
        // The track upload service (the track socket's part) is left unbound: Robolectric would
        // hand its connection no binder.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadOrderDataService.class));
        UserInfoData.setUserInfo(ticket, GsonUtils.format(loginJson, LoginDataBean.class));
        return server;
    }

    /** Opens the main screen as the login does; a driver starts on his waybill tab. */
    public static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> main.findViewById(R.id.rv_waybill_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_waybill_list)).getAdapter().getItemCount() > 0);
        return main;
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

    /**
     * The latest start of this screen (requests for a result included, as each start is also kept
     * there with request code -1); other screens started meanwhile (e.g. the main screen brought
     * back to a tab) are passed over.
     */
    public static ShadowActivity.IntentForResult started(Activity from, Class<? extends Activity> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Starts the screen the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        A next = (A) Robolectric.buildActivity(expected, started(from, expected).intent).setup().get();
        settle();
        return next;
    }

    /**
     * Adds a weigh-bill picture to a grid as the driver does: the add slot, "水印相机", and the
     * photo the camera screen hands back, which the app then uploads to the object store.
     */
    public static void addPicture(Activity activity, ViewGroup grid) throws Exception {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        settle();
        tap(dialogWith("选择图片来源").getWindow().getDecorView(), "水印相机");
        ShadowActivity.IntentForResult camera = started(activity, WatermarkCameraActivity.class);
        File photo = new File(activity.getCacheDir(), "photo-" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("outPicPath", photo.getPath()));
    }

    /** The shown dialog whose texts include this one. */
    public static Dialog dialogWith(String text) {
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** Taps the view showing this text inside the given root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        // A touch lands on the innermost clickable view under the finger.
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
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

    /** The row view a list shows at this position (laid out as on a screen when not shown yet). */
    public static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAdapterPosition(list.getChildAt(i)) == position) return list.getChildAt(i);
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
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
