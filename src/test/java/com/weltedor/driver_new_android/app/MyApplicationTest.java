/*
 * Checks what happens when the stored login ticket is refused, as the test name says. A stub
 * backend is reset and a signed-in driver is stored. MainActivity is then started, and the looper
 * is driven until the offline dialog shows. The test checks the dialog's texts and that it closes
 * by itself. It also checks that a login-screen start was recorded and that the user is no longer
 * logged in.
 */
package com.weltedor.driver_new_android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.R;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.BackendServer;

/**
 * A ticket the server no longer accepts: the offline notice, then back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void expiredTicketShowsTheOfflineNoticeThenTheLogin() throws Exception {
        // Starts the stub backend and resets its store, so the run does not depend on data left by
        // another test.
        BackendServer.start().store.reset();
        // Robolectric answers each unbindService with onServiceDisconnected, whose handler in
        // logOut unbinds again, endlessly; the track service is left unbound here instead.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadOrderDataService.class));
        // Saves the ticket and a driver profile parsed from JSON as the current user, so
        // MainActivity starts as a logged-in driver.
        UserInfoData.setUserInfo("ticket-expired-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2}", LoginDataBean.class));

        // setup() takes the activity through create, start and resume, so whatever it starts on
        // launch is already under way.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The deadline uses wall-clock time because the loop really sleeps. Each pass runs the
        // main looper's queued work and then sleeps 20 ms, giving work on other threads time to
        // post back. The loop ends when a dialog is showing or after 20000 ms.
        long end = System.currentTimeMillis() + 20000;
        while ((ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }

        // After a timeout this may be null or a hidden dialog, and the title lookup then fails the
        // test.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tv_common_dialog_title)).getText().toString());
        assertEquals("登录已过期，请重新登录", ((TextView) notice.findViewById(R.id.tv_common_dialog_content)).getText().toString());
        // Moves the paused main looper's clock on by 1.6 s, so delayed work posted by the dialog
        // runs. The dialog being closed afterwards shows that it dismissed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(notice.isShowing());
        // The activity may have started other screens first, so recorded starts are taken in order
        // until SplashLoginActivity is found or none are left. A null result fails the assertion
        // below.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !SplashLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SplashLoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertFalse(UserInfoData.isLogin(main));
    }
}
