/*
 * Shows the driver's submitted driving licence and qualification certificate, read-only.
 * initCreate sends one request shown with the loading dialog, and its success callback fills the
 * two images and the text fields. The callback also records the two image paths in mPicList, the
 * licence at 0 and the certificate at 1, and onClick passes that list to the large image viewer at
 * the matching index.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机认证详细信息
 */
public class DriverCertificationShowActivity extends BaseActivity {
    // 图片地址前缀与水印处理参数
    private static final String URL_PREFIX = "https://bucket.freight.example/";
    /**
     * Query string appended after each stored path when a thumbnail is loaded; mPicList keeps the
     * bare paths.
     */
    private static final String PARAM_WATER = "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";

    private ImageView mIvDriversLicensePhoto;
    private ImageView mIvCertificatePhoto;
    private TextView mTvName;
    private TextView mTvDriversLicenseNum;
    private TextView mTvDriversLicenseType;
    private TextView mTvLicenceIssuingAuthority;
    private TextView mTvCertificateValidityRange;
    private LinearLayout mLlCertificateNum;
    private TextView mTvCertificateNum;

    /**
     * Created empty in initCreate; the success callback adds the licence path first and then the
     * certificate path.
     */
    private List<String> mPicList;

    /**
     * 驾驶证和从业资格证已认证时打开的只读页；此页自己读取已提交的资料，状态和证件号不经此页
     */
    public static void showPage(Activity activity, int drivingCertificateStatus, int driverCertificateState, String idCardNumber) {
        activity.startActivity(new Intent(activity, DriverCertificationShowActivity.class));
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view at the top of the layout to the status bar, since this page
        // draws its own header with a back icon.
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        initControl();
    }

    @Override
    protected void initCreate(Bundle bundle) {
        mPicList = new ArrayList<>();
        NetUtils.getInstance().startRequest(new GetDriverCertificateDataRequest(getActivity())
                , getLoadingDialog(), result -> {
                    GetDriverCertificationDataBean certificationDataBean = GsonUtils.format(result, GetDriverCertificationDataBean.class);
                    String driverJiashizhengPic = certificationDataBean.getDriverJiashizhengPic();
                    // The licence path goes in first, at index 0, the index the licence thumbnail
                    // opens.
                    mPicList.add(driverJiashizhengPic);
                    GlideUtils.glideShowCornersImage(mIvDriversLicensePhoto, URL_PREFIX + driverJiashizhengPic + PARAM_WATER, WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
                    String driverCertificatePic = certificationDataBean.getDriverCertificatePic();
                    // The certificate path goes in at index 1, matching the certificate
                    // thumbnail's click.
                    mPicList.add(driverCertificatePic);
                    GlideUtils.glideShowCornersImage(mIvCertificatePhoto, URL_PREFIX + driverCertificatePic + PARAM_WATER, WindowUtils.dp2px(getContext(), 8), R.mipmap.img_certification_placeholder);
                    mTvName.setText(certificationDataBean.getDriverJsName());
                    mTvDriversLicenseNum.setText(certificationDataBean.getDriverJiashizhengNumber());
                    mTvDriversLicenseType.setText(certificationDataBean.getDriverJiashizhengType());
                    mTvLicenceIssuingAuthority.setText(certificationDataBean.getJsFzjg());
                    // Shown as start date, a hyphen, then end date, joined exactly as the server
                    // returns them.
                    mTvCertificateValidityRange.setText(certificationDataBean.getDriverJiashizhengStartdate() + "-" + certificationDataBean.getDriverJiashizhengEnddate());
                    String qualificationNumber = certificationDataBean.getQualificationNumber();
                    // The qualification number row is hidden when the number is blank, and shown
                    // with the number otherwise.
                    if (DataUtils.isNullString(qualificationNumber)) {
                        mLlCertificateNum.setVisibility(View.GONE);
                    } else {
                        mLlCertificateNum.setVisibility(View.VISIBLE);
                        mTvCertificateNum.setText(qualificationNumber);
                    }
                });
    }


    private void initControl() {
        mIvDriversLicensePhoto = findViewById(R.id.iv_drivers_license_photo);
        mIvCertificatePhoto = findViewById(R.id.iv_certificate_photo);
        mTvName = findViewById(R.id.tv_name);
        mTvDriversLicenseNum = findViewById(R.id.tv_drivers_license_num);
        mTvDriversLicenseType = findViewById(R.id.tv_drivers_license_type);
        mTvLicenceIssuingAuthority = findViewById(R.id.tv_licence_issuing_authority);
        mTvCertificateValidityRange = findViewById(R.id.tv_certificate_validity_range);
        mLlCertificateNum = findViewById(R.id.ll_certificate_num);
        mTvCertificateNum = findViewById(R.id.tv_certificate_num);
        // The back icon and both photos are routed to onClick below.
        setOnClickListener(R.id.iv_back, R.id.iv_drivers_license_photo, R.id.iv_certificate_photo);
    }


    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_certification_show;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // The custom back icon behaves the same as the system back action.
            onBackPressed();
        } else if (viewId == R.id.iv_drivers_license_photo) {
            // Index 0 opens the licence and index 1 the certificate, following the order in which
            // the callback filled mPicList.
            UploadImageFileUtils.showBigImage(getActivity(), 0, true, mPicList, true);
        } else if (viewId == R.id.iv_certificate_photo) {
            UploadImageFileUtils.showBigImage(getActivity(), 1, true, mPicList, true);
        }
    }

}
