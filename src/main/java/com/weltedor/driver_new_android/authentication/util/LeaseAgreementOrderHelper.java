/*
 * Decides whether placing an order or assigning a driver must be stopped until the vehicle is
 * authorized for others and has a valid lease agreement, and shows the matching prompt. For
 * assignment, checkAssignLeaseAgreementBlocked runs a local check; when that check may block, or
 * the driver is a third party, it reloads the car through CompositeCarListHelper, merges the
 * fetched data over the given bean and reports through AssignBlockCallback. For orders,
 * promptIfBlocked uses shouldBlockOrder and then shows either a warning toast or a dialog whose
 * confirm opens XingshiActivity. The current user's id and role come from UserInfoData, and
 * normalization writes into the beans passed in.
 */
package com.weltedor.driver_new_android.authentication.util;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.XingshiActivity;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.helper.CompositeCarListHelper;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 挂靠协议拦截（下单 / 指派）。
 */
public final class LeaseAgreementOrderHelper {

    public static final String ORDER_LEASE_PROMPT_MESSAGE = "请联系车主授权他人使用并上传挂靠协议";
    /**
     * Chosen by getBlockMessage when the car owner is the current user or the owner id is unknown.
     */
    private static final String OWNER_ORDER_BLOCK_MESSAGE = "请联系车主授权他人使用并上传挂靠协议";

    /**
     * Used by promptAssignLeaseAgreement as the dialog text when the caller passes a null or empty
     * message.
     */
    public static final String ASSIGN_LEASE_PROMPT_MESSAGE = "请授权他人使用车辆并上传挂靠协议";
    /**
     * Chosen by getBlockMessage when the car has an owner id that differs from the current user.
     */
    public static final String DRIVER_ORDER_BLOCK_MESSAGE =
            "请联系车主授权他人使用并上传挂靠协议";

    /**
     * Receives the bean that was actually evaluated, already normalized and, after a fetch,
     * merged; each path in this class ends in exactly one of the two calls.
     */
    public interface AssignBlockCallback {
        void onBlocked(CarInfoDataBean latestCarInfo);

        void onNotBlocked(CarInfoDataBean latestCarInfo);
    }

    private LeaseAgreementOrderHelper() {
    }

    /**
     * 指派/下单校验前统一补全 {@code carOwnerId}、{@code roleType}（缺省取 {@link UserInfoData}）。
     */
    public static CarInfoDataBean normalizeCarInfoForLeaseCheck(CarInfoDataBean carInfo) {
        // No copy is made, so the caller's bean is changed in place; fields already set are left
        // alone, which makes a second call on the same bean leave owner id and role unchanged.
        CarInfoDataBean ci = carInfo;
        if (DataUtils.isNullString(ci.getCarOwnerId())) {
            ci.setCarOwnerId(UserInfoData.getUserId());
        }
        // A role of 0 counts as unset and is replaced by the current user's role.
        if (ci.getRoleType() == 0) {
            ci.setRoleType(UserInfoData.getUserRoleType());
        }
        CarListHelper.decorateCarListItem(ci, null);
        return ci;
    }

    /**
     * 根据后端错误文案识别是否为挂靠协议 / 未授权类错误。
     */
    public static boolean isAssignLeaseApiErrorMessage(String errorMessage) {
        // Null or empty text is never a lease error; otherwise a plain substring match, so any
        // backend message containing one of the three phrases counts.
        if (DataUtils.isNullString(errorMessage)) {
            return false;
        }
        return errorMessage.contains("挂靠协议")
                || errorMessage.contains("未授权他人使用")
                || errorMessage.contains("暂无法使用车辆");
    }

    /**
     * 判断指派是否因车辆未授权他人使用或无挂靠协议而被拦截。
     * <p>
     * 仅限自有车辆、指派第三方司机且需挂靠协议时才可能拦截。
     */
    public static boolean isAssignBlockedByCarAuthorize(CarInfoDataBean carInfo,
                                                        String assignDriverUserId) {
        if (carInfo == null || DataUtils.isNullString(assignDriverUserId)) {
            return false;
        }
        // Only cars whose source type resolves to "own" can be blocked here.
        if (!"own".equals(CarListHelper.resolveCarSourceType(carInfo, null))) {
            return false;
        }
        // After normalization a missing owner id becomes the current user's id, so the third-party
        // test then compares the assignee with the current user.
        CarInfoDataBean normalized = normalizeCarInfoForLeaseCheck(carInfo);
        if (!DriverBindLeaseHelper.isThirdPartyDriverBind(assignDriverUserId,
                normalized.getCarOwnerId())) {
            return false;
        }
        if (!DriverBindLeaseHelper.shouldRequireLeaseAgreementForDriverBind(normalized)) {
            return false;
        }
        boolean hasLease = DriverBindLeaseHelper.hasValidLeaseAgreement(normalized);
        boolean authorized = CarAuthorizeHelper.parseAuthorizeOthers(normalized.getAuthorizeOthers());
        // Either gap blocks: for example authorized but without a valid lease gives true, as does
        // a valid lease without authorization.
        return !authorized || !hasLease;
    }

    /**
     * 指派是否需因挂靠协议拦截。
     */
    public static boolean shouldBlockAssignForLeaseAgreement(CarInfoDataBean carInfo,
                                                             String assignDriverUserId) {
        // If the authorize check does not block, the result is whatever
        // DriverBindLeaseHelper.shouldCheckLeaseAgreementBeforeBind returns.
        if (isAssignBlockedByCarAuthorize(carInfo, assignDriverUserId)) {
            return true;
        }
        return DriverBindLeaseHelper.shouldCheckLeaseAgreementBeforeBind(carInfo,
                assignDriverUserId);
    }

    /**
     * 指派前校验授权；需要时按 carId 拉取最新车辆信息再校验。
     */
    public static void checkAssignLeaseAgreementBlocked(BaseActivity activity,
                                                        CarInfoDataBean carInfo,
                                                        String assignDriverUserId,
                                                        AssignBlockCallback callback) {
        // Without a car id nothing can be fetched, so the assignment passes; an empty bean is sent
        // so the callback never gets null.
        if (carInfo == null || DataUtils.isNullString(carInfo.getCarId())) {
            callback.onNotBlocked(carInfo != null ? carInfo : new CarInfoDataBean());
            return;
        }
        // A possible block is not final: the car is refetched and the rule runs again on the
        // merged data, so it can still end as not blocked.
        if (shouldBlockAssignForLeaseAgreement(carInfo, assignDriverUserId)) {
            fetchAndCheckAssignBlocked(activity, carInfo, assignDriverUserId, callback);
            return;
        }
        // This call also fills owner id and role on carInfo itself, so a later fetch starts from
        // the filled bean.
        CarInfoDataBean normalized = normalizeCarInfoForLeaseCheck(carInfo);
        // A third-party assignment is always rechecked against fetched data even when the local
        // data does not block.
        if (DriverBindLeaseHelper.isThirdPartyDriverBind(assignDriverUserId,
                normalized.getCarOwnerId())) {
            fetchAndCheckAssignBlocked(activity, carInfo, assignDriverUserId, callback);
            return;
        }
        // Reached only when the assignee is not a third party; no network call is made.
        callback.onNotBlocked(normalized);
    }

    private static void fetchAndCheckAssignBlocked(BaseActivity activity,
                                                   final CarInfoDataBean carInfo,
                                                   final String assignDriverUserId,
                                                   AssignBlockCallback callback) {
        // Only the first entry of the returned car list is used; an empty list leaves the decision
        // to the given bean.
        CompositeCarListHelper.loadPersonalCenterCars(activity, carInfo.getCarId(),
                new CompositeCarListHelper.Callback() {
                    @Override
                    public void onSuccess(DriverCarDataBean carData) {
                        CarInfoDataBean merged = normalizeCarInfoForLeaseCheck(carInfo);
                        if (!carData.getCarList().isEmpty()) {
                            merged = normalizeCarInfoForLeaseCheck(
                                    mergeCarInfo(carInfo, carData.getCarList().get(0)));
                        }
                        dispatchAssignBlocked(merged, assignDriverUserId, callback);
                    }

                    @Override
                    public void onFailure(String data) {
                        // A failed fetch does not stop the flow; the decision is made on the local
                        // bean, which may still block.
                        dispatchAssignBlocked(normalizeCarInfoForLeaseCheck(carInfo),
                                assignDriverUserId, callback);
                    }
                });
    }

    /**
     * The fetched bean itself is modified and returned, not a copy; the seed's car id always wins,
     * while plate, owner id and role are taken from the seed only when the fetched value is empty
     * or 0, e.g. fetched owner "" and seed owner "u1" gives "u1".
     */
    private static CarInfoDataBean mergeCarInfo(CarInfoDataBean seed, CarInfoDataBean fromList) {
        CarInfoDataBean merged = fromList;
        merged.setCarId(seed.getCarId());
        if (DataUtils.isNullString(merged.getCarPlateNumber())) {
            merged.setCarPlateNumber(seed.getCarPlateNumber());
        }
        if (DataUtils.isNullString(merged.getCarOwnerId())) {
            merged.setCarOwnerId(seed.getCarOwnerId());
        }
        if (merged.getRoleType() == 0) {
            merged.setRoleType(seed.getRoleType());
        }
        return merged;
    }

    /**
     * Runs the full assignment rule again on the final bean so the outcome reflects the fetched
     * data.
     */
    private static void dispatchAssignBlocked(CarInfoDataBean latestCar, String assignDriverUserId,
                                              AssignBlockCallback callback) {
        if (shouldBlockAssignForLeaseAgreement(latestCar, assignDriverUserId)) {
            callback.onBlocked(latestCar);
        } else {
            callback.onNotBlocked(latestCar);
        }
    }

    /**
     * 是否应拦截下单（上传挂靠协议）。
     */
    public static boolean shouldBlockOrder(CarInfoDataBean carInfo, String assignDriverUserId) {
        // Only individual car owners are checked, and only for cars whose roleType is 2.
        if (!RoleHelper.isIndividualCarOwner()) {
            return false;
        }
        if (carInfo == null || carInfo.getRoleType() != 2) {
            return false;
        }
        if (DriverBindLeaseHelper.hasValidLeaseAgreement(carInfo)) {
            return false;
        }
        if (DataUtils.isNullString(assignDriverUserId)) {
            return false;
        }
        // The assignee is compared with the current user first, then with the recorded owner.
        String currentUserId = UserInfoData.getUserId();
        if (assignDriverUserId.equals(currentUserId)) {
            // 指派给当前用户自己时不拦截。
            return false;
        }
        String carOwnerId = carInfo.getCarOwnerId();
        // Blocks when the owner id is unknown or the assignee is neither the current user nor the
        // owner; e.g. current user "u1", owner "u2": assignee "u3" blocks, assignee "u2" does not.
        return DataUtils.isNullString(carOwnerId)
                || !assignDriverUserId.equals(carOwnerId);
    }

    /**
     * 拦截原因文案。
     */
    public static String getBlockMessage(CarInfoDataBean carInfo) {
        String currentUserId = UserInfoData.getUserId();
        String carOwnerId = carInfo != null ? carInfo.getCarOwnerId() : null;
        // A null bean or empty owner id falls through to the owner text.
        if (!DataUtils.isNullString(carOwnerId) && !carOwnerId.equals(currentUserId)) {
            return DRIVER_ORDER_BLOCK_MESSAGE;
        }
        return OWNER_ORDER_BLOCK_MESSAGE;
    }

    /**
     * 若需拦截则提示并引导；否则返回 {@code false}。
     */
    public static boolean promptIfBlocked(BaseActivity activity, CarInfoDataBean carInfo,
                                          String assignDriverUserId) {
        // A true result tells the caller to stop the order; false means nothing was shown.
        if (!shouldBlockOrder(carInfo, assignDriverUserId)) {
            return false;
        }
        // Without a car id the edit page cannot be opened, so only a warning is shown.
        if (carInfo == null || DataUtils.isNullString(carInfo.getCarId())) {
            ToastUtils.show(Mode.WARN, "车辆信息异常");
            return true;
        }
        String message = getBlockMessage(carInfo);
        String currentUserId = UserInfoData.getUserId();
        String carOwnerId = carInfo.getCarOwnerId();
        // When someone else owns the car only the toast is shown; the dialog leading to the edit
        // page is kept for the owner or an unknown owner.
        if (!DataUtils.isNullString(carOwnerId) && !carOwnerId.equals(currentUserId)) {
            ToastUtils.show(Mode.WARN, message);
            return true;
        }
        promptAssignLeaseAgreement(activity, carInfo, message);
        return true;
    }

    /**
     * 提示授权并上传挂靠协议，确认后跳转车辆认证编辑页。
     */
    public static void promptAssignLeaseAgreement(BaseActivity activity, CarInfoDataBean carInfo,
                                                  String message) {
        // Confirming the dialog opens the vehicle certification edit page for this car.
        String content = DataUtils.isNullString(message) ? ASSIGN_LEASE_PROMPT_MESSAGE : message;
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(content)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText("确定")
                .setListener(() -> navigateToCarCertificationEdit(activity, carInfo))
                .show();
    }

    /**
     * 跳转车辆认证编辑页。
     */
    public static void navigateToCarCertificationEdit(BaseActivity activity,
                                                      CarInfoDataBean carInfo) {
        // Expects a non-null bean; a missing car id shows a warning instead of opening the page.
        if (DataUtils.isNullString(carInfo.getCarId())) {
            ToastUtils.show(Mode.WARN, "车辆信息异常");
            return;
        }
        XingshiActivity.openPageForLeasePrompt(activity, carInfo.getCarId());
    }
}
