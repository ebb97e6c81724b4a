/*
 * Takes a driver from the my tab's edit button through the account page to account closing, and on
 * to the login screen. The first apply tap is refused with a toast because the notice box is not
 * ticked yet. The second tap, after ticking and confirming in a dialog, closes the account on the
 * stub backend. The test then checks the success toast, that the backend no longer finds the user
 * by phone, and that local login state is cleared.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.MyPageScreens.follow;
import static com.weltedor.driver_new_android.MyPageScreens.openMain;
import static com.weltedor.driver_new_android.MyPageScreens.settle;
import static com.weltedor.driver_new_android.MyPageScreens.signIn;
import static com.weltedor.driver_new_android.MyPageScreens.tap;
import static com.weltedor.driver_new_android.MyPageScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Closing the account from the account page: the notice must be ticked, then the account is gone
 * and the app is back at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {

    @Test
    public void accountIsClosedAfterTheNoticeIsTickedAndTheLoginScreenFollows() {
        BackendServer server = signIn("ticket-driver-1001", "{\"userType\":1,\"driverId\":\"1001\",\"driverName\":\"张三\","
                + "\"driverPhone\":\"13800000001\",\"driverRealnameAuth\":2,\"driverJiashizhengAuth\":2}");
        // Logging out unbinds the track service, which Robolectric answers with a disconnect
        // whose handler unbinds again, endlessly (see SettingActivityTest).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadOrderDataService.class));
        MainActivity main = openMain(MyFragment.class);
        main.findViewById(R.id.btn_edit_user_info).performClick();
        UserInfoActivity account = follow(main, UserInfoActivity.class);
        RecyclerView rows = account.findViewById(R.id.rv_user_info_function_list);
        // The close-account row is the list's last row and may be off screen, so the list is
        // scrolled to it and settled before tap looks for its text.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        tap(rows, "申请注销账号");
        CancelAccountActivity cancel = follow(account, CancelAccountActivity.class);
        View page = cancel.getWindow().getDecorView();

        // The notice box is still unticked, so this first tap must fail.
        tap(page, "申请注销");
        // The prompt toast asks for the notice to be ticked.
        assertEquals("请勾选账户注销须知", ShadowToast.getTextOfLatestToast());

        ((CheckBox) cancel.findViewById(R.id.cb_cancel_account_notice)).setChecked(true);
        tap(page, "申请注销");
        // The confirm dialog appears only once the notice is ticked.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The next screen starts only after the backend answers the close request, so the test
        // waits for a started activity before following it.
        waitFor(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        SplashLoginActivity splash = follow(cancel, SplashLoginActivity.class);
        // The splash screen leads on to the login screen, and following both proves the app is
        // back at login.
        follow(splash, LoginActivity.class);

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The lookup uses the phone number the driver signed in with, and null means the backend
        // removed the user.
        assertNull(server.store.userByPhone("13800000001"));
        // Login state is checked against the local user store, not the backend.
        assertFalse(UserInfoData.isLogin(cancel));
    }
}
