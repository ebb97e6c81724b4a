/*
 * Lets the user pick between two roles by tapping one of two equally sized cards. Each tap opens
 * RegistActivity with a "juese" extra of "2" or "1". The screen closes itself when a
 * TabSwitchEvent with the message "finishlogin" arrives.
 */
package com.weltedor.driver_new_android.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JueseActivity extends BaseActivity implements View.OnClickListener {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void juese(TabSwitchEvent e) {
        // Only the exact message "finishlogin" closes the screen; other messages are ignored.
        if (e.getMessage().equals("finishlogin")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout sijiBtn = (RelativeLayout) findViewById(R.id.rl_siji_juese);
        RelativeLayout youlinBtn = (RelativeLayout) findViewById(R.id.rl_jingji_juese);
        // Card width is the screen width less 30dp; with 1080px and 30dp = 90px, ww = 990 and the
        // height is 990 * 9 / 25 = 356.4, cut to 356.
        float ww = (MyApplication.screenWidth - DensityUtils.dp2px(this, 30.0F));
        ViewGroup.LayoutParams linearParams = sijiBtn.getLayoutParams();
        linearParams.width = (int) (ww);
        // 宽高比 25:9
        linearParams.height = (int) (ww * 9 / 25);
        // Both cards are given the same LayoutParams object, so they share one size.
        sijiBtn.setLayoutParams(linearParams);
        youlinBtn.setLayoutParams(linearParams);

        // Registered for the whole activity lifetime and released in onDestroy.
        EventBus.getDefault().register(this);

        sijiBtn.setOnClickListener(this);
        youlinBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "选择角色";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_juese;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "juese" extra tells RegistActivity which card was tapped: "2" for rl_siji_juese
            // and "1" for rl_jingji_juese.
            case R.id.rl_siji_juese:
                Intent intent = new Intent(JueseActivity.this, RegistActivity.class);
                intent.putExtra("juese", "2");
                JueseActivity.this.startActivity(intent);
                break;
            case R.id.rl_jingji_juese:
                Intent intent1 = new Intent(JueseActivity.this, RegistActivity.class);
                intent1.putExtra("juese", "1");
                JueseActivity.this.startActivity(intent1);
                break;
        }
    }
}
