/*
 * Turns a user's certification data into a NavState, then opens the page for one certification-hub
 * card from that state. buildNavState copies the auth fields from the bean, and
 * resolveCertificateStatus adds an expiry override to the real-name status. navigate first blocks
 * cards that need real-name auth, then dispatches by step key to one open* method. Each open*
 * method picks an upload, edit or show page from a single status field. buildNavState doesn't fill
 * the decrypted ID card and phone, so callers set them between the two calls.
 */
package com.weltedor.driver_new_android.user.helper;

import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.CertificationShowActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationShowActivity;
import com.weltedor.driver_new_android.authentication.activity.ShowBusinessInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadBusinessCertificateInfoActivity;
import com.weltedor.driver_new_android.authentication.activity.UploadBusinessLicenseInfoActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.activity.IdentityQualificationSelectActivity;
import com.weltedor.driver_new_android.user.activity.ShowSignatureHandleActivity;
import com.weltedor.driver_new_android.user.activity.SignPageActivity;
import com.weltedor.driver_new_android.user.bean.CertificationHubStep;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证中心各卡片的跳转逻辑。
 */
public final class CertificationHubNavigator {

    /**
     * Static helpers only, so the constructor is private.
     */
    private CertificationHubNavigator() {
    }

    /** 根据 userInfoBean 计算出导航所需的状态。 */
    public static NavState buildNavState(UserInfoDataBean.DataBean userInfoBean) {
        // decryptIdCard and decryptPhone stay null here.
        NavState state = new NavState();
        state.certificateStatus = resolveCertificateStatus(userInfoBean);
        state.drivingCertificateStatus = userInfoBean.getDriverJiashizhengAuth();
        state.driverCertificateState = userInfoBean.getDriverCertificateState();
        state.businessCertificateAuth = userInfoBean.getBusinessCertificateAuth();
        state.driverLicenseAuth = userInfoBean.getDriverLicenseAuth();
        state.signatureHandleState = userInfoBean.getSignatureHandleState();
        return state;
    }

    /** 实名认证状态：证件已过期或临近到期时记为 4。 */
    private static int resolveCertificateStatus(UserInfoDataBean.DataBean userInfoBean) {
        // A status of 0 is returned as is, with no expiry check.
        int status = userInfoBean.getDriverRealnameAuth();
        if (status == 0) {
            return status;
        }
        // A positive idIsLong skips the end-date check and keeps the status.
        int idIsLong = userInfoBean.getIdIsLong();
        if (idIsLong > 0) {
            return status;
        }
        if (!DataUtils.isNullString(userInfoBean.getIdEndDate())) {
            // The end date is converted from its eight-digit form before the day difference is
            // computed.
            long diffDays = OtherUtils.differenceDaysHighPrecision(
                    OtherUtils.convertEightDigitDateFormat(userInfoBean.getIdEndDate()));
            int dateSystemSetting = userInfoBean.getDateSystemSetting();
            // The status becomes 4 when the day difference is at or under the system setting. For
            // example, a difference of 10 with a setting of 30 gives 4, while a difference of 45
            // keeps the status from the bean.
            if (diffDays < 0 || diffDays <= dateSystemSetting) {
                return 4;
            }
        }
        return status;
    }

    /**
     * Mutable holder shared by navigate and the open* methods. decryptIdCard and decryptPhone are
     * forwarded unchanged to the started pages, so they need to be set before navigate is called.
     */
    public static class NavState {
        public int certificateStatus;
        public int drivingCertificateStatus;
        public int driverCertificateState;
        public int businessCertificateAuth;
        public int driverLicenseAuth;
        public int signatureHandleState;
        public String decryptIdCard;
        public String decryptPhone;
    }

    public static void navigate(BaseActivity activity, CertificationHubStep step, NavState state) {
        if (step.isNeedRealnameFirst()) {
            // The expiry override 4 is checked as if it were 2, so an expiring ID alone doesn't
            // trigger the real-name gate. Any other status goes to isAuthDone unchanged.
            int authState = state.certificateStatus == 4 ? 2 : state.certificateStatus;
            if (!CertificationHubHelper.isAuthDone(authState)) {
                ToastUtils.show(Mode.TIPS, "请先完成实名认证，谢谢");
                // The flow stops here and the card's own page is not opened.
                CertificationActivity.start(activity, CertificationActivity.MODE_FIRST_UPLOAD);
                return;
            }
        }
        // A key not listed here falls to default and opens nothing.
        switch (step.getKey()) {
            case "identity":
                IdentityQualificationSelectActivity.start(activity, true);
                break;
            case "idCard":
                openIdCard(activity, state);
                break;
            case "driver":
                openDriverCert(activity, state);
                break;
            case "license":
                openLicense(activity, state);
                break;
            case "business":
                openBusinessCert(activity, state);
                break;
            case "sign":
                openSign(activity, state);
                break;
            case "wallet":
                // The wallet card reads account progress from UserInfoData rather than from
                // NavState.
                HomeUtils.checkWalletOpenStatus(activity, UserInfoData.getAccountProgress(), null, true);
                break;
            default:
                break;
        }
    }

    /**
     * The branches are checked in order. 4 (expired or near expiry) opens the update upload and 3
     * opens the modify upload, both with the ID number. 0 or 1 opens a first upload. Any other
     * value, such as 2, opens the read-only show page.
     */
    private static void openIdCard(BaseActivity activity, NavState state) {
        if (state.certificateStatus == 4) {
            CertificationActivity.start(activity, CertificationActivity.MODE_UPDATE_UPLOAD, state.decryptIdCard);
        } else if (state.certificateStatus == 3) {
            CertificationActivity.start(activity, CertificationActivity.MODE_MODIFY_UPLOAD, state.decryptIdCard);
        } else if (state.certificateStatus == 0 || state.certificateStatus == 1) {
            CertificationActivity.start(activity, CertificationActivity.MODE_FIRST_UPLOAD);
        } else {
            activity.startActivity(CertificationShowActivity.class);
        }
    }

    private static void openDriverCert(BaseActivity activity, NavState state) {
        // The show page opens only when both fields match, 2 and 1. Any other combination, for
        // example 2 and 0, goes to the editable page with both raw values.
        if (state.drivingCertificateStatus == 2 && state.driverCertificateState == 1) {
            DriverCertificationShowActivity.showPage(activity, state.drivingCertificateStatus,
                    state.driverCertificateState, state.decryptIdCard);
        } else {
            DriverCertificationActivity.showPage(activity,
                    state.drivingCertificateStatus, state.driverCertificateState, state.decryptIdCard);
        }
    }

    /**
     * 4 opens the edit upload, 2 opens the show page with type 1, and any other value opens a
     * fresh upload.
     */
    private static void openLicense(BaseActivity activity, NavState state) {
        if (state.driverLicenseAuth == 4) {
            UploadBusinessLicenseInfoActivity.start(activity, state.decryptIdCard, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
        } else if (state.driverLicenseAuth == 2) {
            ShowBusinessInfoActivity.start(activity, state.decryptIdCard, 1);
        } else {
            UploadBusinessLicenseInfoActivity.start(activity, state.decryptIdCard, UploadBusinessCertificateInfoActivity.MODE_UPLOAD);
        }
    }

    /**
     * This follows the same scheme as openLicense, but the show page gets type 0 and the
     * business-certificate upload page is used.
     */
    private static void openBusinessCert(BaseActivity activity, NavState state) {
        if (state.businessCertificateAuth == 4) {
            UploadBusinessCertificateInfoActivity.start(activity, state.decryptIdCard, UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD);
        } else if (state.businessCertificateAuth == 2) {
            ShowBusinessInfoActivity.start(activity, state.decryptIdCard, 0);
        } else {
            UploadBusinessCertificateInfoActivity.start(activity, state.decryptIdCard, UploadBusinessCertificateInfoActivity.MODE_UPLOAD);
        }
    }

    private static void openSign(BaseActivity activity, NavState state) {
        // Only state 2 asks the user to choose between re-uploading and viewing. Every other state
        // goes straight to the signing page.
        if (state.signatureHandleState == 2) {
            List<DefaultOptionDataBean> listData = new ArrayList<>();
            listData.add(new DefaultOptionDataBean("重新上传"));
            listData.add(new DefaultOptionDataBean("查看已上传签章"));
            new InfoOptionDialog.Builder<DefaultOptionDataBean>(activity)
                    .setTitle("手写签章")
                    .setListData(listData)
                    .setOnItemSelectedClickListener((position, item) -> {
                        // Position 0 is the re-upload entry. Any other position opens the view
                        // page.
                        if (position == 0) {
                            SignPageActivity.start(activity, state.decryptPhone);
                        } else {
                            ShowSignatureHandleActivity.start(activity, state.decryptPhone);
                        }
                    })
                    .create()
                    .show();
        } else {
            SignPageActivity.start(activity, state.decryptPhone);
        }
    }
}
