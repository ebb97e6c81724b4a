/*
 * Starts on the login screen: the phone typed there is carried into ResetPasswordActivity. The
 * test then requests a code through requestCode, types the new password twice and submits. It
 * checks the success toast, that the reset page closes itself, and the password kept in the server
 * store.
 */
package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.user.activity.SignInSteps.follow;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.requestCode;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.server;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.tap;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.weltedor.driver_new_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * Resetting a forgotten password from the login screen with a code texted to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        BackendServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        // The forget-password link is tapped only after switching the login mode.
        tap(login, R.id.tv_change_login_mode);
        tap(login, R.id.tv_forget_the_password);
        ResetPasswordActivity reset = follow(login, ResetPasswordActivity.class);
        // The phone typed on the login screen arrives prefilled on the reset screen.
        assertEquals("13800000001", ((TextView) reset.findViewById(R.id.et_phone)).getText().toString());

        type(reset, R.id.et_verification_code, requestCode(server, reset, R.id.et_phone, "13800000001"));
        type(reset, R.id.et_password, "Newpass1!");
        type(reset, R.id.et_password_again, "Newpass1!");
        tap(reset, R.id.btn_submit_reset_password);

        waitForToast("密码重置成功");
        // Succeeding closes the reset page, so it is finishing.
        assertTrue(reset.isFinishing());
        assertEquals("Newpass1!", server.store.userByPhone("13800000001").get("password").getAsString());
    }
}
