package com.weltedor.driver_new_android.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;

/**
 * 启动分发界面：已登录进入首页，否则进入登录页
 */
public class SplashLoginActivity extends AppCompatActivity {

    private static final String KEY_IS_AGREE_NOW = "isAgreeNow";

    /**
     * From the launcher. isAgreeNow is true right after the user accepted the privacy policy: the
     * SDKs MyApplication starts only with a stored agreement are started here.
     */
    public static void start(Context context, boolean isAgreeNow) {
        Intent intent = new Intent(context, SplashLoginActivity.class);
        intent.putExtra(KEY_IS_AGREE_NOW, isAgreeNow);
        // Whatever was open (the launcher, or the screens of a logged-out user) is closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * After logging out.
     */
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * From a page browsed without login that needs the user to log in.
     */
    public static void startFromGuest(Context context) {
        start(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(KEY_IS_AGREE_NOW, false)) {
            MyApplication.getInstance().initAfterAgreement();
        }
        // 已登录进入首页，否则进入登录页
        if (UserInfoData.isLogin(this)) {
            MainActivity.start(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
