package com.weltedor.driver_new_android.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.util.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * What the sign-in tests do as a user would: type, tap, wait for the backend stand-in's answer,
 * follow the screen the app opens, read the toast or dialog it shows.
 */
final class SignInSteps {

    private SignInSteps() {
    }

    /** The backend stand-in, running, with its seed data. */
    static BackendServer server() throws Exception {
        // As on a device, unbindService doesn't call the connection's onServiceDisconnected (the
        // main screen's track-service connection unbinds again there, which would never end).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        BackendServer server = BackendServer.start();
        server.store.reset();
        return server;
    }

    /** Stores the seeded driver 1001 (ticket-driver-1001) as the app stores a signed-in user. */
    static void signedInDriver(String ticket) {
        UserInfoData.setUserInfo(ticket, GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverIdNumber\":\"110101199001011234\",\"driverRealnameAuth\":2}", LoginDataBean.class));
    }

    /** Types the phone, asks for a code and reads it off the "SMS" the stand-in sent. */
    static String requestCode(BackendServer server, Activity activity, int phoneField, String phone) {
        type(activity, phoneField, phone);
        tap(activity, com.weltedor.driver_new_android.R.id.btn_get_verification_code);
        waitForToast("验证码已发送");
        return server.store.lastCode(phone);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the confirm button of the dialog on screen. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(com.weltedor.tools.R.id.tv_common_dialog_confirm).performClick();
        settle();
    }

    /** Runs the main thread until the condition holds; the stand-in answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast with this text shows. */
    static void waitForToast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the given screen to be started from this one and starts it as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        try {
            waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(expected.getSimpleName() + " was not started", e);
        }
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent[0]).setup().get();
        settle();
        return next;
    }
}
