/*
 * Shows one of two certificate records of the current driver, chosen by the showMode extra: a
 * value above 0 shows the DriverLicense section, and 0 or less shows the BusinessCertificate
 * section. initCreate reads the extras, sets the title and which section is visible, then calls
 * getData. getData fetches the certification record and fills only the visible section. The same
 * call also records that section's picture path in mPicList for the full-screen viewer. A
 * title-bar edit button opens the matching upload page in edit mode, and a user-info refresh event
 * reloads the data.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.CertShowEditButtonHelper;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 展示经营许可证或营业执照信息
 */
public class ShowBusinessInfoActivity extends NormalActivity {

    /**
     * Intent extra keys written by start and read back in initCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_SHOW_MODE = "showMode";
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";

    /**
     * Entry point: passes the ID card number, which is only forwarded to the edit pages, and the
     * show mode, where any value above 0 selects the DriverLicense section.
     */
    public static void start(BaseActivity activity, String idCardNumber, int showMode) {
        Intent intent = new Intent(activity, ShowBusinessInfoActivity.class);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        intent.putExtra(KEY_SHOW_MODE, showMode);
        activity.startActivity(intent);
    }


    //经营许可证部分信息
    private LinearLayout mLlBusinessCertificateInfo;
    //营业执照部分信息
    private LinearLayout mLlDriverLicenseInfo;
    //经营许可证照片
    private ShapeImageView mIvBusinessCertificatePic;
    //营业执照照片
    private ShapeImageView mIvDriverLicensePic;
    //编号
    private TextView mTvBusinessCertificateNum;
    private TextView mTvDriverLicenseNum;
    //类别
    private TextView mTvDriverLicenseType;
    //企业名称
    private TextView mTvBusinessCertificateName;
    private TextView mTvDriverLicenseName;
    //注册地址
    private TextView mTvBusinessCertificateAddress;
    private TextView mTvDriverLicenseAddress;
    //经营范围
    private TextView mTvBusinessCertificateWide;
    private TextView mTvDriverLicenseWide;
    //营运范围(组成)
    private TextView mTvDriverLicenseZuCheng;
    //登记/注册机关
    private TextView mTvBusinessCertificateIssuing;
    //核准日期
    private TextView mTvBusinessCertificateApprovalDate;
    //成立日期
    private TextView mTvBusinessCertificateStartDate;
    private TextView mTvDriverLicenseStartDate;
    //有限期至
    private TextView mTvBusinessCertificateEndDate;
    private TextView mTvDriverLicenseEndDate;
    //编辑资料
    private ShapeTextView mTvEdit;
    /**
     * Holds at most the single picture path of the visible section, handed to the big-image viewer
     * at index 0.
     */
    private List<String> mPicList;

    //展示模式 0:经营许可证 大于0:营业执照
    private int mShowMode;
    private String mIdCardNumber;

    /**
     * Returns true to the base class's screenshot hook for this page, which shows certificate
     * pictures and numbers.
     */
    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_show_business_info;
    }

    @Override
    protected void initView() {
        mLlBusinessCertificateInfo = findViewById(R.id.ll_business_certificate_info);
        mLlDriverLicenseInfo = findViewById(R.id.ll_driver_license_info);
        mIvBusinessCertificatePic = findViewById(R.id.iv_business_certificate_pic);
        mIvDriverLicensePic = findViewById(R.id.iv_driver_license_pic);
        mTvBusinessCertificateNum = findViewById(R.id.tv_business_certificate_num);
        mTvBusinessCertificateName = findViewById(R.id.tv_business_certificate_name);
        mTvBusinessCertificateAddress = findViewById(R.id.tv_business_certificate_address);
        mTvBusinessCertificateWide = findViewById(R.id.tv_business_certificate_wide);
        mTvBusinessCertificateIssuing = findViewById(R.id.tv_business_certificate_issuing);
        mTvBusinessCertificateApprovalDate = findViewById(R.id.tv_business_certificate_approval_date);
        mTvBusinessCertificateStartDate = findViewById(R.id.tv_business_certificate_start_date);
        mTvBusinessCertificateEndDate = findViewById(R.id.tv_business_certificate_end_date);

        mTvDriverLicenseNum = findViewById(R.id.tv_driver_license_num);
        mTvDriverLicenseType = findViewById(R.id.tv_driver_license_type);
        mTvDriverLicenseName = findViewById(R.id.tv_driver_license_name);
        mTvDriverLicenseAddress = findViewById(R.id.tv_driver_license_address);
        mTvDriverLicenseWide = findViewById(R.id.tv_driver_license_wide);
        mTvDriverLicenseZuCheng = findViewById(R.id.tv_driver_license_zu_cheng);
        mTvDriverLicenseStartDate = findViewById(R.id.tv_driver_license_start_date);
        mTvDriverLicenseEndDate = findViewById(R.id.tv_driver_license_end_date);

        setOnClickListener(R.id.iv_business_certificate_pic, R.id.iv_driver_license_pic);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Read before the section visibility is set, since the title and both visibilities branch
        // on mShowMode > 0.
        mShowMode = getInt(KEY_SHOW_MODE);
        mIdCardNumber = getString(KEY_ID_CARD_NUMBER);
        setPageTitle(mShowMode > 0 ? "营业执照信息" : "经营许可证信息");
        mLlBusinessCertificateInfo.setVisibility(mShowMode > 0 ? View.GONE : View.VISIBLE);
        mLlDriverLicenseInfo.setVisibility(mShowMode > 0 ? View.VISIBLE : View.GONE);
        // Created before getData, which clears and fills this list.
        mPicList = new ArrayList<>();
        getData();
    }

    /**
     * Builds the edit button and registers this activity as its listener; onClick recognises it by
     * reference (view == mTvEdit), not by id.
     */
    @Override
    protected void configTitleBarRightButton(LinearLayout titleBarRightLayout) {
        mTvEdit = CertShowEditButtonHelper.create(getContext());
        setOnClickListener(mTvEdit);
        CertShowEditButtonHelper.attachToTitleBarRight(getContext(), titleBarRightLayout, mTvEdit);
    }


    /**
     * Clears mPicList first, so retries and refresh events never leave more than one path in it,
     * then shows the loading state until the callback runs.
     */
    private void getData() {
        mPicList.clear();
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetDriverCertificateDataRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                // The loading state ends before parsing, so the page leaves it even if the fields
                // below are filled only in part.
                showRootComplete();
                GetDriverCertificationDataBean bean = GsonUtils.format(result, GetDriverCertificationDataBean.class);
                if (mShowMode > 0) {
                    String driverLicensePic = bean.getDriverLicensePic();
                    // The path is added even when blank; the picture view is then disabled just
                    // below, so the viewer cannot be opened with it.
                    mPicList.add(driverLicensePic);
                    // The full image URL is the fixed media host followed by the stored relative
                    // path, drawn with 8 dp corners and a placeholder while loading or on error.
                    GlideUtils.glideShowCornersImage(mIvDriverLicensePic, "https://media.driver-app.example/" + driverLicensePic, WindowUtils.dp2px(getContext(), 8f), R.mipmap.img_certification_placeholder);
                    mIvDriverLicensePic.setEnabled(!DataUtils.isNullString(driverLicensePic));
                    String driverLicenseNum = bean.getDriverLicenseNum();
                    // Each optional field falls back to a fixed placeholder text when the value is
                    // null or empty, so no row is left blank.
                    mTvDriverLicenseNum.setText(DataUtils.isNullString(driverLicenseNum) ? "暂无" : driverLicenseNum);
                    String driverLicenseType = bean.getDriverLicenseType();
                    mTvDriverLicenseType.setText(DataUtils.isNullString(driverLicenseType) ? "暂无" : driverLicenseType);
                    // The name is set as returned, with no placeholder fallback.
                    mTvDriverLicenseName.setText(bean.getDriverLicenseName());
                    String driverLicenseAddress = bean.getDriverLicenseAddress();
                    mTvDriverLicenseAddress.setText(DataUtils.isNullString(driverLicenseAddress) ? "暂无" : driverLicenseAddress);
                    String driverLicenseWide = bean.getDriverLicenseWide();
                    mTvDriverLicenseWide.setText(DataUtils.isNullString(driverLicenseWide) ? "暂无" : driverLicenseWide);
                    String driverLicenseZuCheng = bean.getDriverLicenseZuCheng();
                    mTvDriverLicenseZuCheng.setText(DataUtils.isNullString(driverLicenseZuCheng) ? "暂无" : driverLicenseZuCheng);
                    String driverLicenseStartDate = bean.getDriverLicenseStartDate();
                    mTvDriverLicenseStartDate.setText(DataUtils.isNullString(driverLicenseStartDate) ? "暂无" : driverLicenseStartDate);
                    String driverLicenseEndDate = bean.getDriverLicenseEndDate();
                    mTvDriverLicenseEndDate.setText(DataUtils.isNullString(driverLicenseEndDate) ? "暂无" : driverLicenseEndDate);
                } else {
                    String businessCertificatePic = bean.getBusinessCertificatePic();
                    mPicList.add(businessCertificatePic);
                    GlideUtils.glideShowCornersImage(mIvBusinessCertificatePic, "https://media.driver-app.example/" + businessCertificatePic, WindowUtils.dp2px(getContext(), 8f), R.mipmap.img_certification_placeholder);
                    mIvBusinessCertificatePic.setEnabled(!DataUtils.isNullString(businessCertificatePic));
                    // The number, and the start and end dates below, are set as returned with no
                    // placeholder fallback, unlike the other BusinessCertificate fields.
                    mTvBusinessCertificateNum.setText(bean.getBusinessCertificateNum());
                    String businessCertificateName = bean.getBusinessCertificateName();
                    mTvBusinessCertificateName.setText(DataUtils.isNullString(businessCertificateName) ? "暂无" : businessCertificateName);
                    String businessCertificateAddress = bean.getBusinessCertificateAddress();
                    mTvBusinessCertificateAddress.setText(DataUtils.isNullString(businessCertificateAddress) ? "暂无" : businessCertificateAddress);
                    String businessCertificateWide = bean.getBusinessCertificateWide();
                    mTvBusinessCertificateWide.setText(DataUtils.isNullString(businessCertificateWide) ? "暂无" : businessCertificateWide);
                    String businessCertificateIssuing = bean.getBusinessCertificateIssuing();
                    mTvBusinessCertificateIssuing.setText(DataUtils.isNullString(businessCertificateIssuing) ? "暂无" : businessCertificateIssuing);
                    String businessCertificateApprovalDate = bean.getBusinessCertificateApprovalDate();
                    mTvBusinessCertificateApprovalDate.setText(DataUtils.isNullString(businessCertificateApprovalDate) ? "暂无" : businessCertificateApprovalDate);
                    mTvBusinessCertificateStartDate.setText(bean.getBusinessCertificateStartDate());
                    mTvBusinessCertificateEndDate.setText(bean.getBusinessCertificateEndDate());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the root layout shows the message, and its retry action calls getData
                // again, which clears the list and reloads from scratch.
                showRootTips(msg, layout -> getData());
            }
        });
    }


    /**
     * Only UPDATE_USER_INFO events trigger a reload; other event types are ignored.
     */
    @Override
    public void updateData(RefreshDataEvent refreshDataEvent) {
        if (refreshDataEvent.getEventType() == EventConfig.UPDATE_USER_INFO) {
            //资料更新后重新加载
            getData();
        }
    }

    @Override
    public void onClick(View view) {
        // The edit target follows the same mode split as the display, and both branches pass the
        // MODE_EDIT_UPLOAD constant from UploadBusinessCertificateInfoActivity.
        if (view == mTvEdit) {
            if (mShowMode > 0) {
                UploadBusinessLicenseInfoActivity.start(getCurrentActivity(), mIdCardNumber, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
            } else {
                UploadBusinessCertificateInfoActivity.start(getCurrentActivity(), mIdCardNumber, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
            }
        } else if (view.getId() == R.id.iv_business_certificate_pic
                || view.getId() == R.id.iv_driver_license_pic) {
            // The list holds the visible section's one picture, so index 0 always opens that
            // image.
            ShowImageUtils.showBigImage(getActivity(), 0, true, mPicList, true);
        }
    }
}
