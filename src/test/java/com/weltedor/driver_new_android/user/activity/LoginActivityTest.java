/*
 * Drives LoginActivity under Robolectric against the BackendServer that server() starts with reset
 * seed data, using the SignInSteps helpers to type, tap and wait. Each test builds a fresh login
 * screen and fills its fields. The two successful tests tap the agreement area, submit, then check
 * the MainActivity that follow() opens and the user stored in UserInfoData. The failing cases
 * check the toast shown instead, and the server store where it matters.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.user.activity.SignInSteps.follow;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.requestCode;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.server;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.tap;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * Signing in on the login screen against the backend stand-in: by SMS code or password, and the
 * messages for a wrong code, an unknown phone and empty fields.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsCodeLoginOpensTheMainScreenAndStoresTheUser() throws Exception {
        BackendServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // requestCode types the phone, taps the get-code button, waits for the sent toast and
        // returns the code the server recorded for that phone, so the typed code is one the server
        // accepts.
        type(login, R.id.et_verification_code, requestCode(server, login, R.id.et_phone, "13800000001"));
        tap(login, R.id.ll_agreement_area);
        tap(login, R.id.btn_submit_login);

        // follow fails with "MainActivity was not started" if no such intent appears, and waits
        // for the main screen's opening requests to finish.
        follow(login, MainActivity.class);
        assertEquals("1001", UserInfoData.getUserId());
        assertEquals("张三", UserInfoData.getUserName(false));
        assertEquals("13800000001", UserInfoData.getUserPhone());
    }

    @Test
    public void passwordLoginOpensTheMainScreen() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Switches to password mode before typing, so the fields filled are the phone and password
        // ones.
        tap(login, R.id.tv_change_login_mode);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "abc12345");
        tap(login, R.id.ll_agreement_area);
        tap(login, R.id.btn_submit_login);

        follow(login, MainActivity.class);
        // userType 1 is the driver type; the registration test shows role row 0 ending up stored
        // as userType 1.
        assertEquals(1, UserInfoData.getUserType());
        assertEquals("1001", UserInfoData.getUserId());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        BackendServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Picks a code sure to differ from the real one: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        String wrong = requestCode(server, login, R.id.et_phone, "13800000001").equals("000000") ? "111111" : "000000";

        type(login, R.id.et_verification_code, wrong);
        tap(login, R.id.ll_agreement_area);
        tap(login, R.id.btn_submit_login);

        waitForToast("验证码错误或已失效");
        // With nobody signed in, the stored user id reads as an empty string, not null.
        assertEquals("", UserInfoData.getUserId());
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        BackendServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // This number is not a seeded user, so the server refuses to send a code.
        type(login, R.id.et_phone, "13900000000");
        tap(login, R.id.btn_get_verification_code);

        waitForToast("该手机号未注册，请先注册");
        // A null last code shows that no code was ever generated for this phone.
        assertNull(server.store.lastCode("13900000000"));
    }

    @Test
    public void emptyFieldsAreNotSent() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // With both fields empty, the phone check fires first. Only after a valid phone is typed
        // does the missing code get its own toast, so the two steps pin down the order of the
        // checks.
        tap(login, R.id.btn_submit_login);
        waitForToast("请输入正确的手机号");

        type(login, R.id.et_phone, "13800000001");
        tap(login, R.id.btn_submit_login);
        waitForToast("请输入正确的验证码");
    }
}
