/*
 * Turns a user's real-name, driver, signing and wallet status codes into a numbered list of
 * certification steps. It then derives a summary, the first pending step and prompt text from that
 * list. Both public getSteps methods feed one private builder, one using cached UserInfoData
 * values and one a server bean, so both apply the same rules. The summary and prompt methods read
 * only each step's done flag and title.
 */
package com.weltedor.driver_new_android.user.helper;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.CertificationHubStep;
import com.weltedor.driver_new_android.user.bean.CertificationHubSummary;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.DriverRoleStatus;
import com.weltedor.driver_new_android.user.constant.UserRoleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证总入口的数据整理规则。
 * 它负责把零散的状态值整理成页面能直接显示的步骤和摘要。
 */
public final class CertificationHubHelper {

    private CertificationHubHelper() {
    }

    /**
     * 总入口的配置项。
     */
    public static class HubOptions {
        public int dateSystemSetting;

        public int idEndDay;
    }

    /**
     * 是否展示钱包步骤，由角色是否具备车主能力决定。
     * @param roleType 当前身份字段
     * @return true=展示钱包相关步骤
     */
    public static boolean shouldShowWalletStep(int roleType) {
        // Delegates entirely to RoleHelper; the wallet step is added exactly when this returns
        // true.
        return RoleHelper.hasOwnerCapability(roleType);
    }

    /**
     * 基于本地缓存的用户信息整理总入口步骤。
     * @return 当前总入口页面可直接使用的步骤列表
     */
    public static List<CertificationHubStep> getStepsFromCache(HubOptions carrierOptions) {
        // All arguments are ints passed by position, so their order must match the builder's
        // parameters. Swapping two would still compile and silently mix up statuses.
        return getSteps(
                UserInfoData.getUserRoleType(),
                UserInfoData.getServerIsDriver(),
                UserInfoData.getRealNameAuth(),
                UserInfoData.getDriverCertificationAuth(),
                UserInfoData.getDriverCertificationState(),
                UserInfoData.getDriverLicenseAuth(),
                UserInfoData.getBusinessCertificateAuth(),
                UserInfoData.getSignatureHandleState(),
                UserInfoData.getAccountProgress(),
                carrierOptions
        );
    }

    /**
     * 直接基于远端用户数据整理总入口步骤。
     * @param bean 用户个人信息数据
     * @param carrierOptions 总入口配置项
     * @return 当前总入口页面可直接使用的步骤列表
     */
    public static List<CertificationHubStep> getSteps(UserInfoDataBean.DataBean bean, HubOptions carrierOptions) {
        // bean must be non-null because its getters are called directly; the arguments follow the
        // same positional order as the cache version.
        return getSteps(
                bean.getRoleType(),
                bean.getIsDriver(),
                bean.getDriverRealnameAuth(),
                bean.getDriverJiashizhengAuth(),
                bean.getDriverCertificateState(),
                bean.getDriverLicenseAuth(),
                bean.getBusinessCertificateAuth(),
                bean.getSignatureHandleState(),
                bean.getAccountProgress(),
                carrierOptions
        );
    }

    /**
     * 把身份、资质、协议、钱包等字段拼成当前需要办理的步骤。
     * @return 当前应该展示的步骤列表
     */
    private static List<CertificationHubStep> getSteps(
            int roleType,
            int isDriver,
            int realNameAuth,
            int driverJiashizhengAuth,
            int driverCertificateState,
            int driverLicenseAuth,
            int businessCertificateAuth,
            int signatureHandleState,
            int accountProgress,
            HubOptions carrierOptions
    ) {
        List<CertificationHubStep> result = new ArrayList<>();

        // The ID card step is always present and always numbered 1; its text and done flag come
        // from the same real-name code.
        result.add(CertificationHubStep.idCard(
                1,
                getAuthStatusText(realNameAuth, "已认证"),
                isAuthDone(realNameAuth)
        ));

        // Numbers follow inclusion order, so skipped steps leave no gaps. With UNSPECIFIED and
        // NORMAL, the order is ID card 1, identity 2, sign 3, and wallet 4 if shown.
        int stepIndex = 2;
        // 尚未选择身份时需要身份选择步骤
        if (roleType == UserRoleType.UNSPECIFIED) {
            CertificationHubStep identityStep = CertificationHubStep.identity(stepIndex);
            result.add(identityStep);
            stepIndex++;
        }

        // The driver step appears only for SINGLE; NORMAL, NONE or any other code leaves it out.
        if (isDriver == DriverRoleStatus.SINGLE) {
            CertificationHubStep step = CertificationHubStep.driver(
                    stepIndex,
                    isDriverCertDone(driverJiashizhengAuth, driverCertificateState) ? "已认证" : "待认证",
                    isDriverCertDone(driverJiashizhengAuth, driverCertificateState)
            );
            result.add(step);
            stepIndex++;
        }

        // The sign step is added for every input, so the list always holds at least two steps.
        CertificationHubStep signStep = CertificationHubStep.sign(
                stepIndex,
                getSignStatusText(signatureHandleState),
                isSignDone(signatureHandleState)
        );
        result.add(signStep);
        stepIndex++;

        if (shouldShowWalletStep(roleType)) {
            CertificationHubStep walletStep = CertificationHubStep.wallet(
                    stepIndex,
                    getWalletStatusText(accountProgress),
                    isWalletDone(accountProgress)
            );
            result.add(walletStep);
        }

        return result;
    }

    /**
     * 根据步骤列表计算头部摘要：完成态文本、完成进度和是否全部完成。
     * @return 当前步骤列表对应的摘要信息
     */
    public static CertificationHubSummary getSummary(List<CertificationHubStep> steps) {
        // An empty list reports "0/0" and not done, rather than counting as all done.
        if (steps.isEmpty()) {
            return new CertificationHubSummary("待完善", "0/0", false);
        }

        int completedCount = 0;
        for (CertificationHubStep step : steps) {
            if (step.isDone()) {
                completedCount++;
            }
        }

        // Four steps with two done give the partial title, "2/4" and false; with none done, the
        // title is the pending one.
        boolean allDone = completedCount == steps.size();
        String title = allDone ? "已全部完成" : (completedCount > 0 ? "部分完成" : "待完善");
        String progress = completedCount + "/" + steps.size();
        return new CertificationHubSummary(title, progress, allDone);
    }

    /**
     * 返回首个未完成的步骤，全部完成时返回 null。
     */
    public static CertificationHubStep getFirstPendingStep(List<CertificationHubStep> steps) {
        // Steps are scanned in list order, so this returns the lowest-numbered unfinished step.
        for (CertificationHubStep step : steps) {
            if (!step.isDone()) {
                return step;
            }
        }
        return null;
    }

    /**
     * 根据首个未完成步骤生成身份认证提示文案。
     */
    public static String getPromptText(List<CertificationHubStep> steps) {
        CertificationHubStep currentStep = getFirstPendingStep(steps);
        if (currentStep != null) {
            return "身份认证还需完善，请继续完成" + currentStep.getTitle() + "，完成后享受更多功能";
        }
        return "身份认证还需完善，完成后享受更多功能";
    }

    /**
     * 是否应该弹出身份认证提示：步骤非空且未全部完成。
     */
    public static boolean shouldShowCertPrompt(List<CertificationHubStep> steps) {
        // False for an empty list and for a fully done one; only a non-empty list with a pending
        // step triggers the prompt.
        return !steps.isEmpty() && !getSummary(steps).isAllDone();
    }

    /**
     * 实名认证状态文案。
     */
    public static String getAuthStatusText(int status, String passText) {
        // Codes map as follows: 2 gives passText, 1 under review, 3 or -1 rejected, and anything
        // else, such as 0, gives pending.
        if (status == 2) {
            return passText;
        }
        if (status == 1) {
            return "审核中";
        }
        if (status == 3 || status == -1) {
            return "未通过";
        }
        return "待认证";
    }

    /**
     * 司机资质完成需同时满足驾驶证认证为 2 且证件状态为 1。
     */
    public static boolean isDriverCertDone(int jiashizhengAuth, int certificateState) {
        // Both codes count: (2, 0) and (1, 1) are not done; only (2, 1) is.
        return jiashizhengAuth == 2 && certificateState == 1;
    }

    /**
     * 协议签署状态文案。
     */
    public static String getSignStatusText(int status) {
        // Unlike the real-name text, -1 is not treated as rejected here; it falls through to the
        // not-uploaded text.
        if (status == 2) {
            return "已上传";
        }
        if (status == 1) {
            return "待审核";
        }
        if (status == 3) {
            return "未通过";
        }
        return "未上传";
    }

    /**
     * 钱包开通状态文案。
     */
    public static String getWalletStatusText(int status) {
        // Any code of 3 or more counts as opened, the same threshold as isWalletDone; 2, 0 and
        // negative codes get the not-opened text.
        if (status >= 3) {
            return "已开通";
        }
        if (status == 1) {
            return "待绑卡";
        }
        return "未开通";
    }

    /**
     * 实名状态为 2 代表审核完成。
     */
    public static boolean isAuthDone(int status) {
        return status == 2;
    }

    /**
     * 协议签署状态为 2 代表完成。
     */
    public static boolean isSignDone(int status) {
        return status == 2;
    }

    /**
     * 钱包进度大于等于 3 视为完成。
     */
    public static boolean isWalletDone(int status) {
        return status >= 3;
    }
}
