/*
 * Runs the identity-choice block of the pending-registration screen. attach inflates a layout into
 * the host's parent, binds two yes/no question pairs, restores earlier answers from the register
 * draft and embeds a driver-qualification upload controller. Each answer click updates
 * mSelfCollect and mSelfDrive, writes the draft and re-renders through refreshUi, which derives
 * the warnings, role preview, income-tax tip and upload section from those two values. Submission
 * validates, sends the computed role, submits driver certificates when needed, then reloads user
 * info, locks the identity in the draft and opens the sign page. Rendering methods do nothing
 * until attach has inflated the layout.
 */
package com.weltedor.driver_new_android.user.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.bean.RegisterRoleResult;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.driver_new_android.user.request.RealAuthRoleTypeRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.function.Supplier;

/**
 * 注册待提交：身份选择区域
 */
public final class RegisterIdentitySectionController implements View.OnClickListener {

    private final BaseActivity mHost;
    private final LinearLayout mParent;
    private final boolean mFromRegister;

    /**
     * Null until attach inflates the layout; show, isShown and scrollIntoView check it before use.
     */
    private View mRoot;

    private ShapeTextView mTvSelfCollectYes;
    private ShapeTextView mTvSelfCollectNo;
    private ShapeTextView mTvSelfDriveYes;
    private ShapeTextView mTvSelfDriveNo;
    private LinearLayout mLlSelfDriveSection;
    private ShapeLinearLayout mLlWarningCollectNo;
    private ShapeLinearLayout mLlRolePreview;
    private TextView mTvRolePreview;
    private ShapeLinearLayout mLlIncomeTaxTip;
    private TextView mTvIncomeTaxTip;
    private View mLlDriverQualSection;
    private LinearLayout mLlIdentityBody;
    private TextView mTvIdentitySubtitle;
    private TextView mTvIdentitySummary;
    private TextView mTvIdentityToggle;
    /**
     * Created only inside bindViews, so it stays null before attach; setters and callbacks check
     * for null and forward to it once it exists.
     */
    private RegisterDriverQualUploadController mDriverQualController;
    private Runnable mOnIdentityOperateListener;

    /**
     * Kept so a provider set before attach can still be handed to the driver controller when
     * bindViews creates it.
     */
    private Supplier<String> mLocalIdCardProvider;

    /** 进入注册待提交页默认展开身份选项 */
    private boolean mIdentityOptionsExpanded = true;
    /**
     * Three states: null means the first question is unanswered, TRUE or FALSE is the chosen
     * answer.
     */
    private Boolean mSelfCollect;
    /**
     * Null until the second question is answered; whenever mSelfCollect is FALSE it is set to
     * true, both in loadDraft and in the click handler.
     */
    private Boolean mSelfDrive;
    /**
     * Makes attach run only once and keeps refreshUi from touching views that are not bound yet.
     */
    private boolean mAttached;
    /**
     * Set when the role request starts and cleared by each failure callback and by user-info
     * success; it blocks a second submit and stops saveDraft while the chain is running.
     */
    private boolean mSubmitting;

    /** 个人所得税起征收入额度 */
    private String mIncomeTaxLimit;

    public RegisterIdentitySectionController(BaseActivity host, LinearLayout parent, boolean fromRegister) {
        mHost = host;
        mParent = parent;
        mFromRegister = fromRegister;
    }

    /**
     * 用户点击身份选项、展开身份选项时回调
     */
    public void setOnIdentityOperateListener(Runnable listener) {
        mOnIdentityOperateListener = listener;
    }

    /**
     * May be called before or after attach; after attach it is also forwarded to the existing
     * driver controller.
     */
    public void setLocalIdCardProvider(Supplier<String> provider) {
        mLocalIdCardProvider = provider;
        if (mDriverQualController != null) {
            mDriverQualController.setLocalIdCardProvider(provider);
        }
    }

    /**
     * Any driver qualification already entered is cleared when the real-name ID number changes;
     * before attach there is nothing to clear.
     */
    public void onRealNameIdNumberChanged() {
        if (mDriverQualController != null) {
            mDriverQualController.clearAllDriverQualification();
        }
    }

    /** 收起身份选项，展示摘要 */
    public void collapseIdentitySection() {
        // Also installed as the driver controller's license-operate listener and run after the
        // delayed open in postOpenDriverUpload.
        mIdentityOptionsExpanded = false;
        applyIdentityOptionsVisuals(isSelectionComplete());
    }

    private void notifyIdentityOperate() {
        if (mOnIdentityOperateListener != null) {
            mOnIdentityOperateListener.run();
        }
    }

    /**
     * Before attach the value is only stored; attach calls refreshUi, which then shows the tip
     * with it.
     */
    public void setIncomeTaxLimit(String taxLimit) {
        mIncomeTaxLimit = taxLimit;
        if (mAttached) {
            refreshUi();
        }
    }

    private void updateIncomeTaxTip(String roleLabel) {
        if (mLlIncomeTaxTip == null || mTvIncomeTaxTip == null) {
            return;
        }
        // The role counts as a driver only by a substring match on the label text, so an empty or
        // null label always hides the tip.
        boolean isDriver = roleLabel != null && roleLabel.contains("车老板");
        String limitText = formatIncomeLimit(mIncomeTaxLimit);
        // The tip also stays hidden when formatIncomeLimit produces nothing, for example when no
        // limit was set.
        if (!isDriver || DataUtils.isNullString(limitText)) {
            mLlIncomeTaxTip.setVisibility(View.GONE);
            return;
        }
        mTvIncomeTaxTip.setText("依据最新税务机关要求，自然人单月收入大于"
                + limitText + "将缴纳个人所得税");
        mLlIncomeTaxTip.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the 元 unit. Example: "5000" gives "5000元", "3500.5" gives "3500.5元", and "3000元"
     * fails to parse and is returned unchanged, while any other unparsable text just gets 元
     * appended.
     */
    private static String formatIncomeLimit(String taxLimit) {
        if (DataUtils.isNullString(taxLimit)) {
            return "";
        }
        String trimmed = taxLimit.trim();
        try {
            double value = Double.parseDouble(trimmed);
            // Values within 1e-6 of a whole number print without decimals, so "5000.0" becomes
            // "5000元" and does not become "5000.0元".
            if (Math.abs(value - Math.round(value)) < 1e-6) {
                return Math.round(value) + "元";
            }
            return value + "元";
        } catch (NumberFormatException e) {
            return taxLimit.endsWith("元") ? taxLimit : taxLimit + "元";
        }
    }

    /**
     * The order matters: views are bound before the draft is loaded and rendered, and the root is
     * made visible before it is added to mParent.
     */
    public void attach() {
        if (mAttached) {
            return;
        }
        mAttached = true;
        LayoutInflater inflater = LayoutInflater.from(mHost);
        // attachToRoot is false so the layout params come from mParent while the view is added
        // only at the end of attach.
        mRoot = inflater.inflate(R.layout.include_register_identity_section, mParent, false);
        bindViews();
        loadDraft();
        refreshUi();
        show();
        mParent.addView(mRoot);
    }

    private void bindViews() {
        mTvSelfCollectYes = mRoot.findViewById(R.id.tv_reg_self_collect_yes);
        mTvSelfCollectNo = mRoot.findViewById(R.id.tv_reg_self_collect_no);
        mTvSelfDriveYes = mRoot.findViewById(R.id.tv_reg_self_drive_yes);
        mTvSelfDriveNo = mRoot.findViewById(R.id.tv_reg_self_drive_no);
        mLlSelfDriveSection = mRoot.findViewById(R.id.ll_reg_self_drive_section);
        mLlWarningCollectNo = mRoot.findViewById(R.id.ll_reg_warning_collect_no);
        mLlRolePreview = mRoot.findViewById(R.id.ll_reg_role_preview);
        mTvRolePreview = mRoot.findViewById(R.id.tv_reg_role_preview);
        mLlIncomeTaxTip = mRoot.findViewById(R.id.ll_reg_income_tax_tip);
        mTvIncomeTaxTip = mRoot.findViewById(R.id.tv_reg_income_tax_tip);
        mLlDriverQualSection = mRoot.findViewById(R.id.ll_reg_driver_qual_section);
        mLlIdentityBody = mRoot.findViewById(R.id.ll_reg_identity_body);
        mTvIdentitySubtitle = mRoot.findViewById(R.id.tv_reg_identity_subtitle);
        mTvIdentitySummary = mRoot.findViewById(R.id.tv_reg_identity_summary);
        mTvIdentityToggle = mRoot.findViewById(R.id.tv_reg_identity_toggle);

        View header = mRoot.findViewById(R.id.ll_reg_identity_header);
        // The header click toggles whether the options are expanded (see onClick).
        header.setOnClickListener(this);

        mTvSelfCollectYes.setOnClickListener(this);
        mTvSelfCollectNo.setOnClickListener(this);
        mTvSelfDriveYes.setOnClickListener(this);
        mTvSelfDriveNo.setOnClickListener(this);

        View driverQualInclude = mRoot.findViewById(R.id.include_reg_driver_qual_upload);
        mDriverQualController = new RegisterDriverQualUploadController(mHost, driverQualInclude);
        mDriverQualController.attach();
        // The provider may still be null here; a later setLocalIdCardProvider call forwards the
        // real one.
        mDriverQualController.setLocalIdCardProvider(mLocalIdCardProvider);
        // Any license operation in the upload section collapses the identity options into their
        // summary.
        mDriverQualController.setOnLicenseOperateListener(this::collapseIdentitySection);
    }

    /**
     * The child pauses first, then the answers are saved; saveDraft skips the save while a
     * submission is running.
     */
    public void onHostPause() {
        if (mDriverQualController != null) {
            mDriverQualController.onHostPause();
        }
        saveDraft();
    }

    public boolean isShown() {
        return mRoot != null && mRoot.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (mRoot != null) {
            mRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works only when the host has a NestedScrollView with id nsv_scroll_view; otherwise nothing
     * happens.
     */
    public void scrollIntoView() {
        if (mRoot == null) {
            return;
        }
        View scrollView = mHost.findViewById(R.id.nsv_scroll_view);
        if (scrollView instanceof NestedScrollView) {
            AuthenticationUtils.smoothScrollToChild((NestedScrollView) scrollView, mRoot);
        }
    }

    /**
     * The driver controller's own scroll is preferred; the direct scroll to mLlDriverQualSection
     * is only a fallback when no controller exists.
     */
    private void scrollToDriverQualSection() {
        if (mDriverQualController != null) {
            mDriverQualController.scrollIntoView();
        } else if (mLlDriverQualSection != null) {
            View scrollView = mHost.findViewById(R.id.nsv_scroll_view);
            if (scrollView instanceof NestedScrollView) {
                AuthenticationUtils.smoothScrollToChild((NestedScrollView) scrollView, mLlDriverQualSection);
            }
        }
    }

    /**
     * Example: when the first answer is no, the warning shows and the second question hides, the
     * selection counts as complete, and the effective drive value is true, which then feeds
     * needDriverUpload and computeRole.
     */
    public void refreshUi() {
        if (!mAttached) {
            return;
        }
        applyOptionStyle(mTvSelfCollectYes, mTvSelfCollectNo, mSelfCollect);
        applyOptionStyle(mTvSelfDriveYes, mTvSelfDriveNo, mSelfDrive);

        boolean collectYes = Boolean.TRUE.equals(mSelfCollect);
        boolean collectNo = Boolean.FALSE.equals(mSelfCollect);
        mLlWarningCollectNo.setVisibility(collectNo ? View.VISIBLE : View.GONE);
        mLlSelfDriveSection.setVisibility(collectYes ? View.VISIBLE : View.GONE);

        boolean showRole = isSelectionComplete();
        boolean needUpload = RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive());

        if (showRole) {
            // The same computeRole call with the effective drive value is repeated in
            // submitIdentity, so the preview and the submitted role come from one rule.
            RegisterRoleResult role = RegisterFlowHelper.computeRole(getEffectiveSelfDrive(), mSelfCollect, null);
            mLlRolePreview.setVisibility(View.VISIBLE);
            String roleName = RegisterFlowHelper.getRoleLabel(role);
            if (needUpload) {
                mTvRolePreview.setText(RegisterFlowHelper.buildRolePreviewText(roleName, true));
            } else {
                mTvRolePreview.setText(RegisterFlowHelper.buildRolePreviewText(roleName, false));
            }
            updateIncomeTaxTip(roleName);
        } else {
            mLlRolePreview.setVisibility(View.GONE);
            // An empty label makes updateIncomeTaxTip hide the tip while no role can be shown.
            updateIncomeTaxTip("");
        }

        // The upload section needs both a complete selection and an effective drive value that
        // needDriverUpload accepts; only then is the child asked to reload its draft and prefetch
        // the ID number.
        boolean showQual = needUpload && showRole;
        mLlDriverQualSection.setVisibility(showQual ? View.VISIBLE : View.GONE);
        if (showQual && mDriverQualController != null) {
            mDriverQualController.reloadDraftIfNeeded();
            mDriverQualController.prefetchIdNumber();
        }

        applyIdentityOptionsVisuals(showRole);
    }

    /**
     * When expanded, the body and subtitle show and the toggle reads 收起. When collapsed, the
     * toggle reads 展开 and the summary shows only if the selection is complete.
     */
    private void applyIdentityOptionsVisuals(boolean selectionComplete) {
        if (mLlIdentityBody == null || mTvIdentityToggle == null) {
            return;
        }
        mLlIdentityBody.setVisibility(mIdentityOptionsExpanded ? View.VISIBLE : View.GONE);
        mTvIdentityToggle.setText(mIdentityOptionsExpanded ? "收起" : "展开");
        if (mTvIdentitySubtitle != null) {
            mTvIdentitySubtitle.setVisibility(mIdentityOptionsExpanded ? View.VISIBLE : View.GONE);
        }
        if (mTvIdentitySummary != null) {
            if (!mIdentityOptionsExpanded && selectionComplete) {
                mTvIdentitySummary.setVisibility(View.VISIBLE);
                mTvIdentitySummary.setText(buildSelectionSummary());
            } else {
                mTvIdentitySummary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: first answer yes and second no gives "①是  ②否"; first answer no gives just "①否",
     * because the second answer is only listed after a yes.
     */
    private String buildSelectionSummary() {
        StringBuilder sb = new StringBuilder();
        if (mSelfCollect != null) {
            sb.append("①").append(Boolean.TRUE.equals(mSelfCollect) ? "是" : "否");
        }
        if (Boolean.TRUE.equals(mSelfCollect) && mSelfDrive != null) {
            sb.append("  ②").append(Boolean.TRUE.equals(mSelfDrive) ? "是" : "否");
        }
        return sb.toString();
    }

    /**
     * Checks run in order and stop at the first failure: unanswered questions toast and scroll
     * here. The upload step fails without a toast here, leaving any prompt to the driver
     * controller's validateAndConfirm.
     */
    public boolean validateBeforeSubmit() {
        if (!isSelectionComplete()) {
            ToastUtils.show(Mode.WARN, "请完成身份选择");
            scrollIntoView();
            return false;
        }
        if (Boolean.TRUE.equals(mSelfCollect) && mSelfDrive == null) {
            ToastUtils.show(Mode.WARN, "请选择是否自己驾驶车辆");
            scrollIntoView();
            return false;
        }
        if (RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
            if (mDriverQualController == null) {
                scrollToDriverQualSection();
                return false;
            }
            if (!mDriverQualController.validateAndConfirm()) {
                return false;
            }
        }
        return true;
    }

    /** 实名成功后继续：校验并提交身份 */
    public void continueAfterRealNameAuth() {
        // On failure the section is made visible again so the user can see and fix the choice.
        if (!validateBeforeSubmit()) {
            show();
            return;
        }
        submitIdentity();
    }

    public void submitIdentity() {
        // A second tap while the request chain runs is ignored until a callback clears
        // mSubmitting.
        if (mSubmitting) {
            return;
        }
        if (!validateBeforeSubmit()) {
            return;
        }
        mSubmitting = true;
        // The role is computed once and captured, so the later callbacks use the values from the
        // moment of submission.
        RegisterRoleResult role = RegisterFlowHelper.computeRole(getEffectiveSelfDrive(), mSelfCollect, null);
        mHost.showLoading();
        // Chain: the role request, then the optional driver certificate, then a user-info reload;
        // each failure resets mSubmitting, hides the loading view and toasts the server message.
        NetUtils.getInstance().startRequest(new RealAuthRoleTypeRequest(
                mHost, role.getRoleType(), role.getIsDriver()), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                submitDriverCertIfNeeded(role);
            }

            @Override
            public void onFailure(int code, String msg) {
                mSubmitting = false;
                mHost.dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    /**
     * The certificate step is skipped when no driver upload is needed or RegisterCertSubmitHelper
     * reports nothing to submit. A missing draft passes a null form.
     */
    private void submitDriverCertIfNeeded(RegisterRoleResult role) {
        RegisterDraftBean draft = RegisterDraftData.get();
        if (!RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())
                || !RegisterCertSubmitHelper.needSubmitDriver()) {
            refreshUserInfoAndSign(role);
            return;
        }
        RegisterCertSubmitHelper.submitDriverCert(mHost, draft == null ? null : draft.getDriverForm(),
                new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                refreshUserInfoAndSign(role);
            }

            @Override
            public void onFailure(int code, String msg) {
                mSubmitting = false;
                mHost.dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    /**
     * Runs last in the submit chain; only its success stores the new user info and role status,
     * locks the identity and leaves the screen.
     */
    private void refreshUserInfoAndSign(RegisterRoleResult role) {
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(mHost), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String json) {
                mSubmitting = false;
                mHost.dismissLoading();
                UserInfoDataBean bean = GsonUtils.format(json, UserInfoDataBean.class);
                UserInfoDataBean.DataBean data = bean.getData();
                UserInfoData.updateUserInfo(data);
                UserInfoData.updateDriverRoleStatus(RoleHelper.resolveLoginDriverRoleStatus(data));

                if (mDriverQualController != null) {
                    // The draft is read again after this call, so the save below builds on the
                    // draft as stored at that moment and not on a copy read earlier.
                    mDriverQualController.persistDraftIfFilled();
                }
                RegisterDraftBean savedBean = RegisterDraftData.get();
                if (savedBean == null) {
                    savedBean = new RegisterDraftBean();
                }
                // Marks the identity as locked and stores the final answers; when an upload was
                // needed it is also marked confirmed, which later makes postOpenDriverUpload skip
                // its auto-scroll.
                savedBean.setIdentityLocked(true);
                savedBean.setSelfDrive(getEffectiveSelfDrive());
                savedBean.setSelfCollect(mSelfCollect);
                if (RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
                    savedBean.setDriverUploadConfirmed(true);
                }
                RegisterDraftData.save(savedBean);

                ToastUtils.show(Mode.SUCCESS, "提交成功");
                HomeUtils.startRegisterSignPage(mHost);
                // The host closes after the sign page starts, so this controller leaves the screen
                // along with it.
                mHost.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mSubmitting = false;
                mHost.dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    private void loadDraft() {
        // The draft is reconciled with the current user before any answers are read from it.
        RegisterDraftData.reconcileWithCurrentUser();
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null) {
            return;
        }
        mSelfDrive = draft.getSelfDrive();
        mSelfCollect = draft.getSelfCollect();
        // A stored "no" for the first question forces the drive value to true, matching what the
        // click handler does.
        if (Boolean.FALSE.equals(mSelfCollect)) {
            mSelfDrive = true;
        }
    }

    private void saveDraft() {
        // Skipped during submission; on success refreshUserInfoAndSign writes the locked draft
        // itself.
        if (mSubmitting) {
            return;
        }
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null) {
            draft = new RegisterDraftBean();
        }
        // The effective value is stored, so a "no" for the first question always saves the drive
        // value as true.
        draft.setSelfDrive(getEffectiveSelfDrive());
        draft.setSelfCollect(mSelfCollect);
        RegisterDraftData.save(draft);
    }

    /**
     * Unanswered gives false, a "no" for the first question gives true at once, and a "yes" needs
     * the second answer as well.
     */
    private boolean isSelectionComplete() {
        if (mSelfCollect == null) {
            return false;
        }
        if (Boolean.FALSE.equals(mSelfCollect)) {
            return true;
        }
        return mSelfDrive != null;
    }

    /**
     * Returns true for a "no" to the first question; otherwise mSelfDrive, which can still be
     * null.
     */
    private Boolean getEffectiveSelfDrive() {
        if (Boolean.FALSE.equals(mSelfCollect)) {
            return true;
        }
        return mSelfDrive;
    }

    /**
     * A null value leaves both options unselected.
     */
    private void applyOptionStyle(ShapeTextView yesView, ShapeTextView noView, Boolean value) {
        styleOption(yesView, Boolean.TRUE.equals(value));
        styleOption(noView, Boolean.FALSE.equals(value));
    }

    /**
     * Colors are looked up from resources on each call; both the stroke width and the colors are
     * rebuilt each time.
     */
    private void styleOption(ShapeTextView view, boolean selected) {
        if (view == null) {
            return;
        }
        int selectedColor = OtherUtils.formatColorRes(mHost, R.color.c_theme);
        int unselectedBg = OtherUtils.formatColorRes(mHost, R.color.c_f7f7f7);
        int unselectedText = OtherUtils.formatColorRes(mHost, R.color.c_common_color_one);
        view.getShapeDrawableBuilder()
                .setSolidColor(selected ? 0x14EE9200 : unselectedBg)
                .setStrokeColor(selected ? selectedColor : 0xFFE8E8E8)
                .setStrokeWidth(WindowUtils.dp2px(mHost, 1f))
                .intoBackground();
        view.setTextColor(selected ? selectedColor : unselectedText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_reg_identity_header) {
            // Only expanding notifies the listener; collapsing just redraws.
            mIdentityOptionsExpanded = !mIdentityOptionsExpanded;
            if (mIdentityOptionsExpanded) {
                notifyIdentityOperate();
            }
            applyIdentityOptionsVisuals(isSelectionComplete());
        } else if (id == R.id.tv_reg_self_collect_yes) {
            notifyIdentityOperate();
            mSelfCollect = true;
            // Choosing yes clears the second answer, so it must be picked again before the
            // selection is complete.
            mSelfDrive = null;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_reg_self_collect_no) {
            notifyIdentityOperate();
            mSelfCollect = false;
            mSelfDrive = true;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_reg_self_drive_yes) {
            notifyIdentityOperate();
            mSelfDrive = true;
            saveDraft();
            refreshUi();
            // Only the "yes" drive answer may open the upload section automatically.
            postOpenDriverUpload();
        } else if (id == R.id.tv_reg_self_drive_no) {
            notifyIdentityOperate();
            mSelfDrive = false;
            saveDraft();
            refreshUi();
        }
    }

    /**
     * Returns early when no upload is needed or the draft already marks the upload as confirmed;
     * otherwise it collapses the options and scrolls to the upload section after 300 ms on mRoot's
     * queue, after refreshUi has changed the visibilities.
     */
    private void postOpenDriverUpload() {
        if (!RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
            return;
        }
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft != null && RegisterFlowHelper.isDriverUploadConfirmedInDraft(draft)) {
            return;
        }
        mRoot.postDelayed(() -> {
            collapseIdentitySection();
            scrollToDriverQualSection();
        }, 300);
    }

    /**
     * 注册流程中或无角色账号时显示身份选择
     */
    public static boolean shouldShowForRegisterFlow(boolean fromRegister, boolean fromDraft) {
        // Any one of the four conditions is enough to show the section.
        return fromRegister
                || fromDraft
                || RegisterFlowHelper.isRegisterPending()
                || UserInfoData.getUserRoleType() == UserRoleType.UNSPECIFIED;
    }
}
