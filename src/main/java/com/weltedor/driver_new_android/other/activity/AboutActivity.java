package com.weltedor.driver_new_android.other.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.util.AppToolsUtils;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.Calendar;

/**
 *    desc   : 关于
 */
public class AboutActivity extends NormalActivity {

    private ImageView mIvNowAppLogo;
    private TextView mTvNowAppName;
    private TextView mTvNowAppVersion;
    private ShapeTextView mTvAppIcpNum;
    private TextView mTvCopyrightInfo;

    /**
     * The filing number is read once in initCreate and reused in onClick for both the label text
     * and the clipboard copy.
     */
    private String mAppIcp;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setPageTitle("关于我们");
        setPageBackground(R.color.c_white);

        mIvNowAppLogo = findViewById(R.id.iv_now_app_logo);
        mTvNowAppName = findViewById(R.id.tv_now_app_name);
        mTvNowAppVersion = findViewById(R.id.tv_now_app_version);
        mTvAppIcpNum = findViewById(R.id.tv_app_icp_num);
        mTvCopyrightInfo = findViewById(R.id.tv_copyright_info);

        // All five ids share this activity's onClick, so an id added here also needs a branch
        // there or its tap does nothing.
        setOnClickListener(R.id.tv_item_company_introduction,
                R.id.tv_item_user_agreement, R.id.tv_item_privacy_policy,
                R.id.tv_company_qualification, R.id.tv_app_icp_num);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // 设置软件版本
        GlideUtils.glideShowCornersImage(mIvNowAppLogo, OtherUtils.formatDrawable(getContext(), R.mipmap.ic_launcher),
                WindowUtils.dp2px(getContext(), 12));
        mTvNowAppName.setText(R.string.app_name);
        // The version name comes from the installed package, so version 2.3.1 shows as 当前版本 2.3.1.
        mTvNowAppVersion.setText("当前版本 " + AppToolsUtils.getAppVersionName(getContext()));

        mAppIcp = getString(R.string.app_icp);
        mTvAppIcpNum.setText(mAppIcp);

        String mStrAboutCopyright = getString(R.string.str_about_copyright, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        mTvCopyrightInfo.setText(mStrAboutCopyright);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The company introduction loads an HTML asset bundled in the app, while the qualification
        // and filing rows load remote pages.
        if (v.getId() == R.id.tv_item_company_introduction) {
            WebActivity.start(getActivity(), "file:///android_asset/about_us.html");
        } else if (v.getId() == R.id.tv_item_user_agreement) {
            HomeUtils.jumpUserAgreementPage(getActivity());
        } else if (v.getId() == R.id.tv_item_privacy_policy) {
            HomeUtils.jumpPrivacyPolicyPage(getActivity());
        } else if (v.getId() == R.id.tv_company_qualification) {
            WebActivity.start(getActivity(), "https://company.example/weixin/agreement/company-zizhi.html");
        } else if (v.getId() == R.id.tv_app_icp_num) {
            // The filing number is put on the clipboard before the filing lookup site opens, so
            // the user can paste it there.
            ClipboardUtils.copy(getContext(), "App备案号", mAppIcp);

            WebActivity.start(getActivity(), "https://beian.miit.gov.cn/");
        }
    }
}
