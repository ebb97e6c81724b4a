/*
 * Gates app start on the stored agreement status: status 1 goes straight to the splash login
 * screen, otherwise a privacy policy dialog is shown and its answer decides whether to continue or
 * close.
 */
package com.weltedor.driver_new_android.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltedor.driver_new_android.user.activity.SplashLoginActivity;
import com.weltedor.tools.dialog.PrivacyPolicyDialog;
import com.weltedor.tools.mmkv.AppAgreementStatus;

/**
 * 准备启动界面（弹出隐私协议弹窗）
 */
public class PrepareStartActivity extends AppCompatActivity implements PrivacyPolicyDialog.OnStatusListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppAgreementStatus.getAgreementStatus() == 1) {
            SplashLoginActivity.start(this, false);
        } else {
            new PrivacyPolicyDialog.Builder(this)
                .setUserAgreementUrl("https://app.example/weixin/agreement/U-S-A.html")
                .setPrivacyPolicyUrl("https://app.example/weixin/agreement/privacy.html")
                .setOnStatusListener(this)
                .show();
        }
    }

    @Override
    public void status(boolean status) {
        // Acceptance is stored before moving on so later launches skip the dialog; this start
        // passes true, the direct path passes false.
        if (status) {
            AppAgreementStatus.setAgreementStatus(1);
            SplashLoginActivity.start(this, true);
        } else {
            // Declining stores nothing, so the dialog returns on the next launch.
            finish();
        }
    }

}
