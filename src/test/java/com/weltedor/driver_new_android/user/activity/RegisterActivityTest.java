package com.weltedor.driver_new_android.user.activity;

import static com.weltedor.driver_new_android.user.activity.SignInSteps.confirmDialog;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.follow;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.requestCode;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.server;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.tap;
import static com.weltedor.driver_new_android.user.activity.SignInSteps.type;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * Registering from the login screen: pick the role, confirm it, then phone, SMS code and password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newDriverRegistersAndIsSignedIn() throws Exception {
        BackendServer server = server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_register);
        SelectRoleActivity selectRole = follow(login, SelectRoleActivity.class);

        RecyclerView roles = selectRole.findViewById(R.id.rv_selected_role_list);
        roles.getChildAt(0).performClick();
        confirmDialog();
        RegisterActivity register = follow(selectRole, RegisterActivity.class);
        type(register, R.id.et_verification_code, requestCode(server, register, R.id.et_phone, "13900000009"));
        type(register, R.id.et_password, "Abcd123!");
        type(register, R.id.et_password_again, "Abcd123!");
        tap(register, R.id.ll_agreement_area);
        tap(register, R.id.btn_submit_register);

        follow(register, MainActivity.class);
        JsonObject stored = server.store.userByPhone("13900000009");
        assertEquals(1, stored.get("userType").getAsInt());
        assertEquals("Abcd123!", stored.get("password").getAsString());
        assertEquals("13900000009", UserInfoData.getUserPhone());
        assertEquals(stored.get("driverId").getAsString(), UserInfoData.getUserId());
    }
}
