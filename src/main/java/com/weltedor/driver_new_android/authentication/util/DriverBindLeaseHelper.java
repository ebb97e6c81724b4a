/*
 * Runs the checks that must pass before a vehicle owner binds a third-party driver or a driver
 * applies to bind another user's vehicle. Such a vehicle must allow use by others and, for role
 * type 2 on non-carrier cars, carry a lease agreement picture. Pure predicates decide whether a
 * check applies. The run methods refetch the latest car through CompositeCarListHelper, fill a
 * missing owner ID and role type from the logged-in user, and then either call the ProceedCallback
 * or show a CommonDialog. runOwnerBindDriverPreChecks chains the authorize-others check before the
 * lease check, and each fetches the car on its own. onProceed is reached only from inside a fetch
 * or upload callback.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.ShowLeaseAgreementPicActivity;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.helper.CompositeCarListHelper;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 绑定第三方车辆/驾驶员前的前置校验：挂靠/租赁协议与允许授权他人使用
 */
public final class DriverBindLeaseHelper {

    /**
     * The driver message is only returned to callers, while the other texts are shown in owner
     * dialogs.
     */
    private static final String DRIVER_BLOCK_MESSAGE = "该车辆尚未上传挂靠协议，请联系实际承运人补充后再申请绑定";
    private static final String OWNER_UPLOAD_MESSAGE = "绑定第三方驾驶员前，请先上传车辆挂靠/租赁协议，确保人车关系合规。";
    private static final String OWNER_AUDIT_LEASE_MESSAGE = "请联系车主上传挂靠协议";
    private static final String AUTHORIZE_OTHERS_MESSAGE = "请先授权他人使用";

    private DriverBindLeaseHelper() {
    }

    /**
     * 判断是否为绑定第三方车辆场景（车主 ID ≠ 当前用户）
     */
    public static boolean isThirdPartyDriverBind(String currentUserId, String ownerId) {
        // A missing ID on either side counts as not third party, so no check is triggered. The
        // comparison is exact, with no trimming, unlike isSameCarrierId.
        if (DataUtils.isNullString(currentUserId) || DataUtils.isNullString(ownerId)) {
            return false;
        }
        return !currentUserId.equals(ownerId);
    }

    /**
     * 非运输公司车辆且角色类型为 2 时需要挂靠协议（角色类型未设置时取当前用户）
     */
    public static boolean shouldRequireLeaseAgreementForDriverBind(CarInfoDataBean carInfo) {
        // A null car never needs an agreement, and cars with isCarrier 1 are exempt.
        if (carInfo == null) {
            return false;
        }
        if (carInfo.getIsCarrier() == 1) {
            return false;
        }
        // A bean role type of 0 is treated as unset and replaced by the logged-in user's role.
        // Only role type 2 needs the agreement: for example, bean 0 with user role 2 needs it.
        int roleType = carInfo.getRoleType();
        if (roleType == 0) {
            roleType = UserInfoData.getUserRoleType();
        }
        return roleType == 2;
    }

    /**
     * 已上传的挂靠协议（非空即有效）
     */
    public static boolean hasValidLeaseAgreement(CarInfoDataBean carInfo) {
        if (carInfo == null) {
            return false;
        }
        // Validity is only a non-blank test on the value normalized by CarAuthorizeHelper, and the
        // picture itself is not inspected.
        return !DataUtils.isNullString(CarAuthorizeHelper.normalizeLeaseAgreementPic(carInfo.getLeaseAgreementPic()));
    }

    /**
     * 前置拦截（提交绑定前）：非本人车且未上传协议时拦截
     */
    public static boolean shouldCheckLeaseAgreementBeforeBind(CarInfoDataBean carInfo, String currentUserId) {
        // Blocks only when the lease rule applies and the car belongs to another user. The user's
        // own cars and cars with no owner ID pass.
        if (!shouldRequireLeaseAgreementForDriverBind(carInfo)) {
            return false;
        }
        if (carInfo != null && isThirdPartyDriverBind(currentUserId, carInfo.getCarOwnerId())) {
            return !hasValidLeaseAgreement(carInfo);
        }
        return false;
    }

    /**
     * 前置拦截（提交绑定前）：车主未开启允许授权他人时拦截
     */
    public static boolean shouldCheckAuthorizeOthersBeforeBind(CarInfoDataBean carInfo, String currentUserId) {
        // Uses the same gate as the lease check, so authorize-others is demanded only for cars
        // that would also need a lease agreement.
        if (!shouldRequireLeaseAgreementForDriverBind(carInfo)) {
            return false;
        }
        if (carInfo != null && isThirdPartyDriverBind(currentUserId, carInfo.getCarOwnerId())) {
            return !CarAuthorizeHelper.resolveAuthorizeOthers(carInfo);
        }
        return false;
    }

    public static String getDriverBlockMessage(CarInfoDataBean carInfo, String currentUserId) {
        // A null result means the driver may proceed. The message is returned to the caller, not
        // shown.
        if (!shouldCheckLeaseAgreementBeforeBind(carInfo, currentUserId)) {
            return null;
        }
        return DRIVER_BLOCK_MESSAGE;
    }

    /**
     * Called only once the checks pass or the user has finished uploading the missing agreement.
     */
    public interface ProceedCallback {
        void onProceed();
    }

    /**
     * 车老板绑定前置拦截（先授权他人，再挂靠协议）
     */
    public static void runOwnerBindDriverPreChecks(
            BaseActivity activity,
            CarInfoDataBean carInfo,
            String currentUserId,
            ProceedCallback onProceed) {
        // The lease check runs inside the first check's proceed callback. A failed
        // authorize-others check therefore stops the chain, and the lease dialog never appears.
        runOwnerAuthorizeOthersBindCheck(activity, carInfo, currentUserId,
                () -> runOwnerLeaseAgreementBindCheck(activity, carInfo, currentUserId, onProceed));
    }

    public static String getOwnerCarLeaseMissingMessage(CarInfoDataBean carInfo) {
        // Unlike the run methods, this ignores who owns the car and does not refetch; it uses the
        // given bean as it is.
        if (shouldRequireLeaseAgreementForDriverBind(carInfo) && !hasValidLeaseAgreement(carInfo)) {
            return OWNER_UPLOAD_MESSAGE;
        }
        return null;
    }

    public static void runOwnerLeaseAgreementBindCheck(
            BaseActivity activity,
            CarInfoDataBean carInfo,
            String currentUserId,
            ProceedCallback onProceed) {
        runOwnerLeaseAgreementBindCheck(activity, carInfo, currentUserId, false, onProceed);
    }

    private static void runOwnerLeaseAgreementBindCheck(
            BaseActivity activity,
            CarInfoDataBean carInfo,
            String currentUserId,
            boolean auditOnly,
            ProceedCallback onProceed) {
        // A missing bean or car ID stops the flow with a toast, and onProceed is never called.
        if (carInfo == null || DataUtils.isNullString(carInfo.getCarId())) {
            ToastUtils.show(Mode.WARN, "车辆信息异常");
            return;
        }
        fetchCarInfo(activity, carInfo.getCarId(), latestCar -> {
            // A failed or empty fetch falls back to the caller's bean, so the check still runs on
            // possibly older data.
            CarInfoDataBean target = latestCar != null ? latestCar : carInfo;
            // Filling a blank owner ID with the logged-in user makes the car count as not third
            // party when currentUserId is that same user, so such cars pass.
            normalizeCarInfoForOwnerBindCheck(target);
            if (!shouldCheckLeaseAgreementBeforeBind(target, currentUserId)) {
                onProceed.onProceed();
                return;
            }
            if (hasValidLeaseAgreement(target)) {
                onProceed.onProceed();
                return;
            }
            // Audit mode only tells the user to contact the owner and never calls onProceed.
            // Otherwise the upload dialog can resume the flow.
            if (auditOnly) {
                promptOwnerAuditLease(activity);
            } else {
                promptOwnerUpload(activity, target, onProceed);
            }
        });
    }

    /**
     * 按车辆 ID 拉取最新车辆信息后校验挂靠协议
     */
    public static void runOwnerLeaseAgreementBindCheckByCarId(
            BaseActivity activity,
            String carId,
            String currentUserId,
            ProceedCallback onProceed) {
        runOwnerLeaseAgreementBindCheckByCarId(activity, carId, currentUserId, false, onProceed);
    }

    /**
     * 审核场景：缺少协议时仅提示，不跳转上传页
     */
    public static void runOwnerLeaseAgreementAuditCheckByCarId(
            BaseActivity activity,
            String carId,
            String currentUserId,
            ProceedCallback onProceed) {
        runOwnerLeaseAgreementBindCheckByCarId(activity, carId, currentUserId, true, onProceed);
    }

    private static void runOwnerLeaseAgreementBindCheckByCarId(
            BaseActivity activity,
            String carId,
            String currentUserId,
            boolean auditOnly,
            ProceedCallback onProceed) {
        // Unlike the bean-based variant, a failed fetch here stops with a toast instead of falling
        // back. The inner check then fetches the same car a second time.
        fetchCarInfo(activity, carId, latestCar -> {
            if (latestCar == null) {
                ToastUtils.show(Mode.WARN, "获取车辆信息失败");
                return;
            }
            runOwnerLeaseAgreementBindCheck(activity, latestCar, currentUserId, auditOnly, onProceed);
        });
    }

    /**
     * 车老板绑定司机前校验车辆是否已允许授权他人使用
     */
    public static void runOwnerAuthorizeOthersBindCheck(
            BaseActivity activity,
            CarInfoDataBean carInfo,
            String currentUserId,
            ProceedCallback onProceed) {
        if (carInfo == null || DataUtils.isNullString(carInfo.getCarId())) {
            ToastUtils.show(Mode.WARN, "车辆信息异常");
            return;
        }
        fetchCarInfo(activity, carInfo.getCarId(), latestCar -> {
            // Falls back to the caller's bean when the fetch gives no car, as in the lease check.
            CarInfoDataBean target = latestCar != null ? latestCar : carInfo;
            normalizeCarInfoForOwnerBindCheck(target);
            if (!shouldCheckAuthorizeOthersBeforeBind(target, currentUserId)) {
                onProceed.onProceed();
                return;
            }
            // Neither dialog button calls onProceed here. Confirming only opens XingshiActivity
            // for this car.
            promptOwnerAuthorizeOthers(activity, target);
        });
    }

    /**
     * 按车辆 ID 拉取后校验允许授权他人使用
     */
    public static void runOwnerAuthorizeOthersBindCheckByCarId(
            BaseActivity activity,
            String carId,
            String currentUserId,
            ProceedCallback onProceed) {
        fetchCarInfo(activity, carId, latestCar -> {
            if (latestCar == null) {
                ToastUtils.show(Mode.WARN, "获取车辆信息失败");
                return;
            }
            runOwnerAuthorizeOthersBindCheck(activity, latestCar, currentUserId, onProceed);
        });
    }

    private static void promptOwnerAuthorizeOthers(BaseActivity activity, CarInfoDataBean carInfo) {
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(AUTHORIZE_OTHERS_MESSAGE)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        XingshiActivity.openPageForLeasePrompt(activity, carInfo.getCarId());
                    }
                })
                .show();
    }

    private static void promptOwnerAuditLease(BaseActivity activity) {
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(OWNER_AUDIT_LEASE_MESSAGE)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .show();
    }

    /**
     * The flow resumes only through the upload page's result callback, which stores the returned
     * picture on the bean and then calls onProceed.
     */
    private static void promptOwnerUpload(BaseActivity activity, CarInfoDataBean carInfo, ProceedCallback onProceed) {
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(OWNER_UPLOAD_MESSAGE)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText("去上传")
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        ShowLeaseAgreementPicActivity.start(activity, carInfo.getCarId(), true,
                                carInfo.getLeaseAgreementPic(), null, leasePic -> {
                                    // Updating the bean lets later checks on the same instance see
                                    // the new picture.
                                    carInfo.setLeaseAgreementPic(leasePic);
                                    onProceed.onProceed();
                                });
                    }
                })
                .show();
    }

    /**
     * Mutates the bean in place, which is the caller's own bean when the fetch fell back to it.
     */
    private static void normalizeCarInfoForOwnerBindCheck(CarInfoDataBean carInfo) {
        if (DataUtils.isNullString(carInfo.getCarOwnerId())) {
            carInfo.setCarOwnerId(UserInfoData.getUserId());
        }
        if (carInfo.getRoleType() == 0) {
            carInfo.setRoleType(UserInfoData.getUserRoleType());
        }
    }

    private static void fetchCarInfo(BaseActivity activity, String carId, CarInfoCallback callback) {
        // Loading is shown before the request and dismissed on both outcomes. Only the first
        // returned car is used, and an empty list is reported as null, the same as a failure.
        activity.showLoading();
        CompositeCarListHelper.loadPersonalCenterCars(activity, carId, new CompositeCarListHelper.Callback() {
            @Override
            public void onSuccess(DriverCarDataBean carData) {
                activity.dismissLoading();
                if (carData.getCarList().isEmpty()) {
                    callback.onResult(null);
                } else {
                    callback.onResult(carData.getCarList().get(0));
                }
            }

            @Override
            public void onFailure(String message) {
                activity.dismissLoading();
                callback.onResult(null);
            }
        });
    }

    /**
     * Lets fetch results be handled as lambdas, where a null car means nothing was loaded.
     */
    @FunctionalInterface
    private interface CarInfoCallback {
        void onResult(CarInfoDataBean car);
    }
}
