/*
 * Works out where a driver's registration flow should resume after login or a profile refresh, and
 * keeps the locally stored "register pending" flag and the saved draft in line with the server's
 * profile data. Each public entry point takes either a LoginDataBean or a
 * UserInfoDataBean.DataBean and copies its fields into a ProfileInfo snapshot. It then runs one
 * shared private check on that snapshot. These checks combine role, realname auth, signature state
 * and certificate auth with the draft in RegisterDraftData and the flag in UserInfoData, and they
 * clear both once the profile proves finished. It also maps identity choices to roles and builds
 * role labels and preview text.
 */
package com.weltedor.driver_new_android.user.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.MyFragment;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.LoginDataBean;
import com.weltedor.driver_new_android.user.bean.RegisterBusinessFormDraft;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.bean.RegisterLicenseFormDraft;
import com.weltedor.driver_new_android.user.bean.RegisterRoleResult;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.DataUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Static-only utility; the private constructor below keeps it from being instantiated.
 */
public final class RegisterFlowHelper {

    private RegisterFlowHelper() {
    }

    /**
     * The persisted flag set here is what resolveIncompleteProfileStep later requires before it
     * pushes an incomplete user back into the registration flow.
     */
    public static void markRegisterPending() {
        UserInfoData.setRegisterPending(true);
    }

    public static void clearRegisterPending() {
        UserInfoData.setRegisterPending(false);
    }

    public static boolean isRegisterPending() {
        return UserInfoData.isRegisterPending();
    }

    /**
     * 登录后清理与资料完整度不一致的注册中标记。
     */
    public static void clearStaleRegisterPendingOnLogin(LoginDataBean data) {
        // Null login data leaves both the pending flag and the draft untouched.
        if (data == null) {
            return;
        }
        clearStaleRegisterPendingOnLogin(new ProfileInfo(data));
    }

    public static void clearStaleRegisterPendingOnLogin(UserInfoDataBean.DataBean data) {
        if (data == null) {
            return;
        }
        clearStaleRegisterPendingOnLogin(new ProfileInfo(data));
    }

    /**
     * The checks run in order. A complete profile or an established user clears both the flag and
     * the draft. Otherwise only the flag is cleared, and only when it is set, realname is
     * verified, a role is chosen and no draft exists.
     */
    private static void clearStaleRegisterPendingOnLogin(ProfileInfo profile) {
        if (isRegisterProfileComplete(profile)) {
            clearRegisterPending();
            RegisterDraftData.clear();
            return;
        }
        if (isEstablishedRegisteredUser(profile)) {
            clearRegisterPending();
            RegisterDraftData.clear();
            return;
        }
        // Example: pending flag set, driverRealnameAuth 2, a role chosen, signatureHandleState 1
        // and no stored draft; the flag is cleared because there is nothing to resume from.
        if (isRegisterPending() && isRealnameVerified(profile.driverRealnameAuth)
                && profile.roleType != UserRoleType.UNSPECIFIED
                && RegisterDraftData.get() == null) {
            clearRegisterPending();
        }
    }

    /**
     * 已选角色且签字已完成，视为已注册用户。
     */
    private static boolean isEstablishedRegisteredUser(ProfileInfo profile) {
        // This is looser than isRegisterProfileComplete because it ignores realname and
        // certificate state. A chosen role with signatureHandleState 2 is enough even if
        // driverJiashizhengAuth is not 2.
        return profile != null
                && profile.roleType != UserRoleType.UNSPECIFIED
                && profile.signatureHandleState == 2;
    }

    /** 结束注册流程：清除注册中标记和草稿，并提示添加车辆 */
    public static void finishRegisterFlow(Context context) {
        // The flag and draft are cleared before the car-add prompt flag is set. Then MainActivity
        // opens on MyFragment, and checkRegisterCarAddPrompt later reads that flag.
        clearRegisterPending();
        RegisterDraftData.clear();
        UserInfoData.setRegisterCarAddPrompt(true);
        MainActivity.start(
                context,
                MyFragment.class,
                true);
    }

    public static void checkRegisterCarAddPrompt(BaseActivity activity) {
        // The activity is checked before the prompt flag is consumed, so a finishing activity does
        // not use up the prompt without showing it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built only when consumeRegisterCarAddPrompt returns true.
        if (!UserInfoData.consumeRegisterCarAddPrompt()) {
            return;
        }
        // Only the confirm button has a listener; it goes to the add-vehicle screen through
        // RoleHelper.
        new CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent("注册已完成，是否现在添加车辆？")
                .setCancelBtnText("暂不")
                .setConfirmBtnText("去添加")
                .setListener(() -> RoleHelper.navigateToAddVehicle(activity))
                .show();
    }

    /** 登录：实名既未通过也未被拒时进入注册引导 */
    public static boolean needsLoginRealnameRedirect(int driverRealnameAuth) {
        // Only realname values 2 (verified) and 3 (rejected) return false. Any other value, such
        // as 0 or 1, sends the user to the registration guide.
        return !isRealnameVerified(driverRealnameAuth) && !isRealnameRejected(driverRealnameAuth);
    }

    /**
     * An isDriver of 0 means self-drive for every role. Example: CAR_OWNER with isDriver 0 gives
     * selfDrive true, selfCollect true and individualBusiness false. An unknown role leaves all
     * three false.
     */
    public static RegisterIdentityChoices inferRegisterChoicesFromRole(int roleType, int isDriver) {
        RegisterIdentityChoices choices = new RegisterIdentityChoices();
        boolean selfDrive = isDriver == 0;
        if (roleType == UserRoleType.DRIVER) {
            choices.setSelfDrive(selfDrive);
            choices.setSelfCollect(false);
            choices.setIndividualBusiness(false);
        } else if (roleType == UserRoleType.CAR_OWNER) {
            choices.setSelfDrive(selfDrive);
            choices.setSelfCollect(true);
            choices.setIndividualBusiness(false);
        } else if (roleType == UserRoleType.BUSINESS) {
            choices.setSelfDrive(selfDrive);
            choices.setSelfCollect(true);
            choices.setIndividualBusiness(true);
        }
        return choices;
    }

    public static boolean isRegisterCertStepDone(String type, LoginDataBean data) {
        if (data == null) {
            return false;
        }
        return isRegisterCertStepDone(type, new ProfileInfo(data));
    }

    /**
     * Only "driver" depends on the server, requiring driverJiashizhengAuth to be 2. "license" and
     * "business" always count as done, and any other type never does. The type must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    private static boolean isRegisterCertStepDone(String type, ProfileInfo profile) {
        switch (type) {
            case "driver":
                return profile.driverJiashizhengAuth == 2;
            case "license":
            case "business":
                return true;
            default:
                return false;
        }
    }

    /**
     * The only step that can be required is "driver", and only when selfDrive is set. Null choices
     * require nothing.
     */
    private static boolean needCertStep(String type, RegisterIdentityChoices choices) {
        if (choices == null) {
            return false;
        }
        if ("driver".equals(type)) {
            return choices.isSelfDrive();
        }
        if ("license".equals(type)) {
            return false;
        }
        if ("business".equals(type)) {
            return false;
        }
        return false;
    }

    /**
     * 服务端资料是否齐全：已选角色、实名无需重定向、已签字且所需证件已认证通过。
     */
    public static boolean isRegisterProfileComplete(LoginDataBean data) {
        if (data == null) {
            return false;
        }
        return isRegisterProfileComplete(new ProfileInfo(data));
    }

    public static boolean isRegisterProfileComplete(UserInfoDataBean.DataBean data) {
        if (data == null) {
            return false;
        }
        return isRegisterProfileComplete(new ProfileInfo(data));
    }

    /**
     * Example: role DRIVER, realname 2, signature 2, isDriver 0 and driverJiashizhengAuth 1 give
     * selfDrive true. The driver step is then required but not done, so the result is false. With
     * isDriver 1 the step is skipped and the result is true.
     */
    private static boolean isRegisterProfileComplete(ProfileInfo profile) {
        if (profile.roleType == UserRoleType.UNSPECIFIED) {
            return false;
        }
        if (needsLoginRealnameRedirect(profile.driverRealnameAuth)) {
            return false;
        }
        if (profile.signatureHandleState != 2) {
            return false;
        }
        RegisterIdentityChoices choices = inferRegisterChoicesFromRole(profile.roleType, profile.isDriver);
        for (String type : new String[]{"driver", "license", "business"}) {
            if (needCertStep(type, choices) && !isRegisterCertStepDone(type, profile)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any upload confirmation, a driver picture URL or a driver license picture counts as inline
     * certificate data. The business certificate picture alone does not.
     */
    public static boolean hasInlineCertDraft(RegisterDraftBean draft) {
        if (draft == null) {
            return false;
        }
        if (draft.isDriverUploadConfirmed() || draft.isBusinessUploadConfirmed()) {
            return true;
        }
        if (draft.getDriverForm() != null && !DataUtils.isNullString(draft.getDriverForm().getJsPicUrl())) {
            return true;
        }
        return draft.getLicenseForm() != null
                && !DataUtils.isNullString(draft.getLicenseForm().getDriverLicensePic());
    }

    /**
     * 登录后注册引导应继续的步骤。
     */
    @ContinueProfileStep
    public static int resolveRegisterResumeStep(UserInfoDataBean.DataBean data) {
        if (data == null) {
            return CONTINUE_NONE;
        }
        return resolveRegisterResumeStep(new ProfileInfo(data));
    }

    @ContinueProfileStep
    public static int resolveRegisterResumeStep(LoginDataBean data) {
        if (data == null) {
            return CONTINUE_NONE;
        }
        return resolveRegisterResumeStep(new ProfileInfo(data));
    }

    @ContinueProfileStep
    private static int resolveRegisterResumeStep(ProfileInfo profile) {
        if (profile.roleType == UserRoleType.UNSPECIFIED) {
            return CONTINUE_IDENTITY_SELECT;
        }
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null || !draft.isIdentityLocked()) {
            return CONTINUE_IDENTITY_SELECT;
        }
        // These choices are rebuilt from the draft's Boolean fields, treating null as false. They
        // are not inferred from the server role as in isRegisterProfileComplete.
        RegisterIdentityChoices choices = new RegisterIdentityChoices();
        choices.setSelfDrive(Boolean.TRUE.equals(draft.getSelfDrive()));
        choices.setSelfCollect(Boolean.TRUE.equals(draft.getSelfCollect()));
        choices.setIndividualBusiness(Boolean.TRUE.equals(draft.getIsIndividualBusiness()));
        for (String type : new String[]{"driver", "license", "business"}) {
            // Example: selfDrive true, driverJiashizhengAuth 1 and a draft with a jsPicUrl return
            // identity select so the upload can continue. Without inline data the loop finishes
            // and the result is the sign step.
            if (!needCertStep(type, choices) || isRegisterCertStepDone(type, profile)) {
                continue;
            }
            if (hasInlineCertDraft(draft)) {
                return CONTINUE_IDENTITY_SELECT;
            }
        }
        return CONTINUE_SIGN;
    }

    /** 所选证件在服务端均已通过（不含角色与签字） */
    private static boolean areRequiredServerCertsComplete(ProfileInfo profile) {
        RegisterIdentityChoices choices = inferRegisterChoicesFromRole(profile.roleType, profile.isDriver);
        for (String type : new String[]{"driver", "license", "business"}) {
            if (needCertStep(type, choices) && !isRegisterCertStepDone(type, profile)) {
                return false;
            }
        }
        return true;
    }

    @ContinueProfileStep
    public static int resolveIncompleteProfileStep(LoginDataBean data) {
        if (data == null) {
            return CONTINUE_NONE;
        }
        return resolveIncompleteProfileStep(new ProfileInfo(data));
    }

    @ContinueProfileStep
    public static int resolveIncompleteProfileStep(UserInfoDataBean.DataBean data) {
        if (data == null) {
            return CONTINUE_NONE;
        }
        return resolveIncompleteProfileStep(new ProfileInfo(data));
    }

    @ContinueProfileStep
    private static int resolveIncompleteProfileStep(ProfileInfo profile) {
        if (needsLoginRealnameRedirect(profile.driverRealnameAuth)) {
            return CONTINUE_REAL_NAME;
        }
        if (profile.roleType == UserRoleType.UNSPECIFIED) {
            return CONTINUE_IDENTITY_SELECT;
        }
        if (isRegisterProfileComplete(profile)) {
            // The draft is wiped only when the flag was set, so a complete user's stored data is
            // left alone on ordinary profile refreshes.
            if (isRegisterPending()) {
                clearRegisterPending();
                RegisterDraftData.clear();
            }
            return CONTINUE_NONE;
        }
        if (isEstablishedRegisteredUser(profile)) {
            if (isRegisterPending()) {
                clearRegisterPending();
                RegisterDraftData.clear();
            }
            return CONTINUE_NONE;
        }
        // An incomplete user who is not flagged as registering is not pushed back into the flow.
        if (!isRegisterPending()) {
            return CONTINUE_NONE;
        }

        int resumeStep = resolveRegisterResumeStep(profile);
        if (resumeStep != CONTINUE_NONE) {
            return resumeStep;
        }
        if (profile.signatureHandleState != 2 && areRequiredServerCertsComplete(profile)) {
            return CONTINUE_SIGN;
        }
        // When a draft with inline certificate data exists, the user goes back to identity
        // selection where that data is shown.
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft != null && hasInlineCertDraft(draft)) {
            return CONTINUE_IDENTITY_SELECT;
        }
        return CONTINUE_NONE;
    }

    /**
     * Example: profileComplete false, continueStep CONTINUE_NONE and data with realname 2 give
     * "请继续完善资料". With null data the same step gives the realname message.
     */
    public static String resolveSuccessMessage(boolean profileComplete, int continueStep, LoginDataBean data) {
        if (profileComplete) {
            return "注册成功";
        }
        if (continueStep == CONTINUE_REAL_NAME) {
            return "请先完成实名认证";
        }
        if (continueStep == CONTINUE_IDENTITY_SELECT || continueStep == CONTINUE_SIGN) {
            return "请继续完善资料";
        }
        if (data != null && isRealnameVerified(data.getDriverRealnameAuth())) {
            return "请继续完善资料";
        }
        return "请先完成实名认证";
    }

    /**
     * Same decision as the LoginDataBean overload, reading realname state from the user-info bean.
     */
    public static String resolveSuccessMessage(boolean profileComplete, int continueStep,
                                               UserInfoDataBean.DataBean data) {
        if (profileComplete) {
            return "注册成功";
        }
        if (continueStep == CONTINUE_REAL_NAME) {
            return "请先完成实名认证";
        }
        if (continueStep == CONTINUE_IDENTITY_SELECT || continueStep == CONTINUE_SIGN) {
            return "请继续完善资料";
        }
        if (data != null && isRealnameVerified(data.getDriverRealnameAuth())) {
            return "请继续完善资料";
        }
        return "请先完成实名认证";
    }

    public static boolean isDriverUploadConfirmedInDraft(RegisterDraftBean draft) {
        // A confirmed driver upload counts only when the draft also still holds the driver form.
        return draft != null && draft.isDriverUploadConfirmed() && draft.getDriverForm() != null;
    }

    public static boolean isBusinessUploadConfirmedInDraft(RegisterDraftBean draft) {
        // A confirmed business upload counts when either the business form or the license form is
        // present.
        return draft != null && draft.isBusinessUploadConfirmed()
                && (draft.getBusinessForm() != null || draft.getLicenseForm() != null);
    }

    public static boolean isDriverCertPresentInDraft(RegisterDraftBean draft) {
        if (isDriverUploadConfirmedInDraft(draft)) {
            return true;
        }
        return draft != null && draft.getDriverForm() != null
                && !DataUtils.isNullString(draft.getDriverForm().getJsPicUrl());
    }

    /**
     * Without confirmation, both the license picture and the business certificate picture must be
     * non-empty; either one alone gives false. This is stricter than hasInlineCertDraft, which
     * accepts the license picture alone.
     */
    public static boolean isBusinessCertPresentInDraft(RegisterDraftBean draft) {
        if (isBusinessUploadConfirmedInDraft(draft)) {
            return true;
        }
        if (draft == null) {
            return false;
        }
        RegisterLicenseFormDraft license = draft.getLicenseForm();
        RegisterBusinessFormDraft business = draft.getBusinessForm();
        boolean hasLicense = license != null
                && !DataUtils.isNullString(license.getDriverLicensePic());
        boolean hasBusiness = business != null
                && !DataUtils.isNullString(business.getBusinessCertificatePic());
        return hasLicense && hasBusiness;
    }

    /**
     * Snapshot of the fields both bean types share, so that one private implementation serves both
     * overload families. The constructors dereference data, so callers check for null first.
     */
    private static final class ProfileInfo {
        final int roleType;
        final int driverRealnameAuth;
        final int signatureHandleState;
        final int isDriver;
        final int driverJiashizhengAuth;
        final int driverLicenseAuth;
        final int businessCertificateAuth;

        ProfileInfo(LoginDataBean data) {
            roleType = data.getRoleType();
            driverRealnameAuth = data.getDriverRealnameAuth();
            signatureHandleState = data.getSignatureHandleState();
            isDriver = data.getIsDriver();
            driverJiashizhengAuth = data.getDriverJiashizhengAuth();
            driverLicenseAuth = data.getDriverLicenseAuth();
            businessCertificateAuth = data.getBusinessCertificateAuth();
        }

        ProfileInfo(UserInfoDataBean.DataBean data) {
            roleType = data.getRoleType();
            driverRealnameAuth = data.getDriverRealnameAuth();
            signatureHandleState = data.getSignatureHandleState();
            isDriver = data.getIsDriver();
            driverJiashizhengAuth = data.getDriverJiashizhengAuth();
            driverLicenseAuth = data.getDriverLicenseAuth();
            businessCertificateAuth = data.getBusinessCertificateAuth();
        }
    }

    /**
     * Lint limits values annotated with ContinueProfileStep to the four constants below. SOURCE
     * retention keeps the annotation out of compiled classes.
     */
    @IntDef({CONTINUE_NONE, CONTINUE_REAL_NAME, CONTINUE_IDENTITY_SELECT, CONTINUE_SIGN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContinueProfileStep {
    }

    public static final int CONTINUE_NONE = 0;
    public static final int CONTINUE_REAL_NAME = 1;
    public static final int CONTINUE_IDENTITY_SELECT = 2;
    public static final int CONTINUE_SIGN = 3;

    /**
     * roleType is 1 without collection and 2 with it. The second value is 0 for a driver and 1
     * otherwise, which matches the isDriver == 0 self-drive rule in inferRegisterChoicesFromRole.
     * Example: isDriver TRUE, isCollect null gives roleType 1, isDriver 0.
     */
    public static RegisterRoleResult computeRole(Boolean isDriver, Boolean isCollect, Boolean isIndividualBusiness) {
        boolean driver = Boolean.TRUE.equals(isDriver);
        boolean collect = Boolean.TRUE.equals(isCollect);
        int roleType;
        if (!collect) {
            roleType = 1;
        } else {
            roleType = 2;
        }
        return new RegisterRoleResult(roleType, driver ? 0 : 1);
    }

    /**
     * Role 1 gives the driver label. Roles 2 and 3 give the owner label, with "+驾驶员" added when
     * isDriver is 0. A null role or other role values give an empty string.
     */
    public static String getRoleLabel(RegisterRoleResult role) {
        if (role == null) {
            return "";
        }
        boolean driverIdentity = role.getIsDriver() == 0;
        switch (role.getRoleType()) {
            case 1:
                return "驾驶员";
            case 2:
            case 3:
                if (driverIdentity) {
                    return "车老板+驾驶员";
                }
                return "车老板";
            default:
                return "";
        }
    }

    /**
     * The label is bolded between the prefix and the suffix. Example: "车老板" spans 5 to 8, after
     * the five-character prefix. An empty label adds no span because end equals start. roleLabel
     * must be non-null, since its length is read.
     */
    public static CharSequence buildRolePreviewText(String roleLabel, boolean needExtraFields) {
        String prefix = "您的身份是";
        String suffix = needExtraFields ? "，您应该提供以下信息:" : "";
        String full = prefix + roleLabel + suffix;
        SpannableString spannable = new SpannableString(full);
        int start = prefix.length();
        int end = start + roleLabel.length();
        if (end > start) {
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Null counts as false, so only an explicit TRUE requires a driver upload.
     */
    public static boolean needDriverUpload(Boolean isDriver) {
        return Boolean.TRUE.equals(isDriver);
    }

    public static boolean needBusinessUpload(Boolean isDriver, Boolean isCollect) {
        return false;
    }

    /**
     * Any nonzero server state counts as confirmed.
     */
    public static boolean isIdentityConfirmedOnServer(int serverIdentityState) {
        return serverIdentityState != 0;
    }

    public static boolean isRealnameRejected(int driverRealnameAuth) {
        return driverRealnameAuth == 3;
    }

    public static boolean isRealnameVerified(int driverRealnameAuth) {
        return driverRealnameAuth == 2;
    }

    /**
     * Mutable holder for the three identity flags. All default to false, which is what
     * inferRegisterChoicesFromRole returns for an unrecognised role.
     */
    public static final class RegisterIdentityChoices {

        private boolean selfDrive;
        private boolean selfCollect;
        private boolean isIndividualBusiness;

        public boolean isSelfDrive() {
            return selfDrive;
        }

        public void setSelfDrive(boolean selfDrive) {
            this.selfDrive = selfDrive;
        }

        public boolean isSelfCollect() {
            return selfCollect;
        }

        public void setSelfCollect(boolean selfCollect) {
            this.selfCollect = selfCollect;
        }

        public boolean isIndividualBusiness() {
            return isIndividualBusiness;
        }

        public void setIndividualBusiness(boolean individualBusiness) {
            isIndividualBusiness = individualBusiness;
        }
    }
}
