package com.weltedor.driver_new_android.other.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.socket.service.UploadOrderDataService;
import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.tools.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging out from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheUserAndReturnsToLogin() {
        UserInfoData.setUserInfo("ticket-driver-1001", GsonUtils.format("{\"userType\":1,\"driverId\":\"1001\","
                + "\"driverName\":\"张三\",\"driverPhone\":\"13800000001\"}", LoginDataBean.class));
        // Robolectric answers each unbindService with onServiceDisconnected, whose handler in
        // logOut unbinds again, endlessly; the track service is left unbound here instead.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadOrderDataService.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.btn_log_out)).getText().toString());
        settings.findViewById(R.id.btn_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.weltedor.tools.R.id.tv_common_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserInfoData.isLogin(settings));
        assertEquals("", UserInfoData.getUserId());
    }
}
