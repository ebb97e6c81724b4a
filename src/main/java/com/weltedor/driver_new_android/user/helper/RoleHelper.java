/*
 * Works out a user's role abilities from a role type plus either an isDriver flag or a stored
 * driverRoleStatus, and checks the hand-signature state before the add-vehicle flow. The
 * no-argument checks read the role type and status from UserInfoData, turn the status into a flag
 * with resolveIsDriverFlag, then test it with hasOwnerCapability and hasDriverCapability.
 * resolveLoginDriverRoleStatus maps login data the other way, so a stored 2 reads back as
 * composite.
 */
package com.weltedor.driver_new_android.user.helper;

import com.weltedor.driver_new_android.authentication.activity.SelectAddCarMethodActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.waybill.WaybillUtils;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;

/**
 * 角色工具类
 * <p>
 * 复合身份判定：roleType 为 2 或 3，且 isDriver=0
 */
public final class RoleHelper {

    private RoleHelper() {
    }

    // ========== 复合身份判定 ==========

    /**
     * 判断是否为复合身份（车老板+司机）
     */
    public static boolean isCompositeIdentity(int roleType, int isDriver) {
        // The second argument is an isDriver flag, and hasDriverCapability treats 0 as driving, so
        // an owner role with isDriver 0 is composite; a DRIVER role never is, because it lacks
        // owner capability.
        return hasOwnerCapability(roleType) && hasDriverCapability(roleType, isDriver);
    }

    /**
     * 判断登录返回的用户是否为复合身份
     */
    public static boolean isCompositeIdentity(LoginDataBean data) {
        if (data == null) return false;
        return isCompositeIdentity(data.getRoleType(), data.getIsDriver());
    }

    /**
     * 将登录/用户信息中的身份信息解析为统一的 driverRoleStatus。
     */
    public static int resolveLoginDriverRoleStatus(int roleType, int isDriver) {
        // Example: CAR_OWNER with isDriver 0 gives 2, and with isDriver 1 gives 0; DRIVER and
        // every role without owner capability give 0, so 2 is the only value that marks a
        // composite user.
        if (roleType == UserRoleType.DRIVER) {
            return 0;
        }
        if (isCompositeIdentity(roleType, isDriver)) {
            return 2;
        }
        return 0;
    }

    /**
     * 将登录返回的用户信息归一化为统一的 driverRoleStatus。
     */
    public static int resolveLoginDriverRoleStatus(LoginDataBean data) {
        if (data == null) return 0;
        return resolveLoginDriverRoleStatus(data.getRoleType(), data.getIsDriver());
    }

    /**
     * 将用户信息归一化为统一的 driverRoleStatus。
     */
    public static int resolveLoginDriverRoleStatus(UserInfoDataBean.DataBean data) {
        if (data == null) return 0;
        return resolveLoginDriverRoleStatus(data.getRoleType(), data.getIsDriver());
    }

    /**
     * 判断当前登录用户是否为复合身份。
     */
    public static boolean isCompositeIdentity() {
        int roleType = UserInfoData.getUserRoleType();
        // The stored status is turned back into a flag first: an owner with stored status 2 gets
        // flag 0 and is composite, while stored status 0 gets flag 1 and is not.
        return isCompositeIdentity(roleType, resolveIsDriverFlag(roleType, UserInfoData.getDriverRoleStatus()));
    }

    /**
     * 获取复合身份参数值：复合=1，普通=0
     */
    public static int getIsCompositeRoleParam() {
        return isCompositeIdentity() ? 1 : 0;
    }

    // ========== 基础角色判定 ==========

    /** 是否个人车主（roleType=2） */
    public static boolean isIndividualCarOwner() {
        return UserInfoData.getUserRoleType() == UserRoleType.CAR_OWNER;
    }

    /**
     * 是否为 owner-assign 模式：
     * 具备车老板身份，但不具备司机身份。
     */
    public static boolean isOwnerAssignMode() {
        int roleType = UserInfoData.getUserRoleType();
        // This uses the same flag resolution as isCompositeIdentity(), so for an owner role it is
        // the exact opposite: stored status 0 means owner-assign, and any other value means
        // composite.
        return hasOwnerCapability(roleType) && !hasDriverCapability(roleType, resolveIsDriverFlag(roleType, UserInfoData.getDriverRoleStatus()));
    }

    /**
     * 是否允许申请他人车辆：
     * - 个人司机（roleType=1）
     * - 复合身份（车老板+司机）
     */
    public static boolean canApplyBindOthersVehicle() {
        if (UserInfoData.getUserRoleType() == UserRoleType.DRIVER) return true;
        return isCompositeIdentity();
    }

    /**
     * 是否允许添加自己的车辆：
     * roleType=2（车老板）、roleType=3（车老板+司机）可添加自己的车辆。
     * 运输公司（roleType=5）同样支持添加自己的车辆，显示入口按钮。
     * 注意：此方法仅用于控制"添加自己的车辆"入口的显示/隐藏，
     * "申请他人车辆"的权限判断请使用 {@link #canApplyBindOthersVehicle()}。
     */
    public static boolean canAddOwnVehicle() {
        int roleType = UserInfoData.getUserRoleType();
        // CARRIER is added separately because hasOwnerCapability covers only CAR_OWNER and
        // BUSINESS.
        return hasOwnerCapability(roleType) || roleType == UserRoleType.CARRIER;
    }

    /**
     * 添加车辆是否需要到手签页提交手签。
     * 手签状态为 0（未上传）或 3（审核未通过）时需要。
     */
    public static boolean needsHandSignBeforeAddVehicle() {
        int handSignState = UserInfoData.getSignatureHandleState();
        return handSignState == 0
                || handSignState == 3;
    }

    /**
     * 用户要求添加车辆时，先校验手签状态；正常状态直接放行，其他状态弹框引导上传手签图片。
     */
    public static boolean ensureHandSignBeforeAddVehicle(BaseActivity activity) {
        // A null or finishing activity gives false with no dialog, the same result a pending hand
        // signature gives.
        if (activity == null || activity.isFinishing()) return false;
        if (!needsHandSignBeforeAddVehicle()) {
            return true;
        }

        // The state is read again here; only 3 gets the rejection text, so state 0 gets the
        // not-uploaded text.
        String content = UserInfoData.getSignatureHandleState() == 3
                ? "您的手签章审核未通过，请重新上传后再添加车辆"
                : "您的手签章未上传，请先去完善后再添加车辆";
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent(content)
                .setConfirmBtnText("去完善")
                .setCancelBtnText("取消")
                .setListener(() -> WaybillUtils.jumpToHandSignPage(activity))
                .show();
        // False is returned as soon as the dialog shows; the hand-sign page opens only on confirm,
        // and the add-vehicle navigation is not resumed from here.
        return false;
    }

    /**
     * 统一的“添加车辆”跳转入口。
     * 1. 入口层校验手签；
     * 2. 未通过时由 {@link #ensureHandSignBeforeAddVehicle(BaseActivity)} 内部展示引导弹框；
     * 3. 校验通过后再进入添加车辆方式选择页。
     */
    public static void navigateToAddVehicle(BaseActivity activity) {
        if (activity == null) return;
        if (!ensureHandSignBeforeAddVehicle(activity)) return;
        activity.startActivity(SelectAddCarMethodActivity.class);
    }

    // ========== 内部工具 ==========

    /** 解析 isDriver 的实际值 */
    public static int resolveIsDriverFlag(int roleType, int driverRoleStatus) {
        // Maps a stored driverRoleStatus to the flag hasDriverCapability expects: DRIVER gives 0,
        // roles without owner capability give 1, and owner roles give 1 for status 0 and 0 for
        // anything else, e.g. 2 gives 0.
        if (roleType == UserRoleType.DRIVER) {
            return 0;
        }
        if (!hasOwnerCapability(roleType)) {
            return 1;
        }
        return driverRoleStatus == 0 ? 1 : 0;
    }

    /**
     * For owner roles, driverRoleStatus 0 yields the owner-plus-driver label and any other value
     * the owner label; companyType 5 is checked only when the role is neither, and an empty string
     * comes back otherwise.
     */
    public static String getIdentityDisplayName(int roleType, int driverRoleStatus, int companyType) {
        if (roleType == UserRoleType.DRIVER) {
            return "驾驶员";
        }
        if (roleType == UserRoleType.CAR_OWNER || roleType == UserRoleType.BUSINESS) {
            return driverRoleStatus == 0
                    ? "车老板+驾驶员"
                    : "车老板";
        }
        if (companyType == 5) {
            return "运输公司";
        }
        return "";
    }

    /**
     * The second argument is compared with 0; callers in this class pass the resolved isDriver
     * flag here, not the stored status.
     */
    public static boolean hasDriverCapability(int roleType, int driverRoleStatus) {
        return roleType == UserRoleType.DRIVER || driverRoleStatus == 0;
    }

    public static boolean hasOwnerCapability(int roleType) {
        return roleType == UserRoleType.CAR_OWNER || roleType == UserRoleType.BUSINESS;
    }
}
