/*
 * Shows the About screen: it writes the installed version name into a label and sends four
 * tappable entries to other screens. Three of them open WebBaoxianActivity with a "url" extra: one
 * points at a page bundled in the app's assets and two point at web pages. The fourth opens
 * ZizhiActivity. ButterKnife.bind runs right after super.onCreate, so aboutUsVersionNo and the
 * click method are attached before the label is written.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

public class AboutUsActivity extends BaseActivity {


    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.about_us_version_no)
    TextView aboutUsVersionNo;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info, and versionName is the only value read
            // from it.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "" + packageInfo.versionName;


        // The label is the fixed prefix followed by the version name, so version 2.3.1 gives
        // 当前版本V2.3.1.
        aboutUsVersionNo.setText("当前版本V" + version);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_about_us;
    }

    @Override
    public String setTitleText() {
        return "关于我们";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    /**
     * The ids listed here must match the cases in the switch, because an id without a matching
     * case does nothing when clicked.
     */
    @OnClick({R.id.about_us_to_gongsi_ll, R.id.tv_zizhi_company, R.id.about_us_to_user_deal_ll, R.id.tv_yinsi_about})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_to_gongsi_ll:
                Intent intent = new Intent(this, WebBaoxianActivity.class);
                intent.putExtra("url", "file:///android_asset/about_us.html");
                startActivity(intent);
                break;
            case R.id.tv_zizhi_company:
                startActivity(new Intent(this, ZizhiActivity.class));
                break;
            case R.id.about_us_to_user_deal_ll:
                Intent intent2 = new Intent(this, WebBaoxianActivity.class);
                intent2.putExtra("url", "https://www.example/weixin/agreement/U-S-A.html");
                startActivity(intent2);
                break;
            case R.id.tv_yinsi_about:
                Intent intent3 = new Intent(this, WebBaoxianActivity.class);
                intent3.putExtra("url", "https://www.example/weixin/agreement/privacy.html");
                startActivity(intent3);
                break;
        }
    }
}
