/*
 * Lets a user answer the self-collect, self-drive and individual-business questions, then upload
 * and confirm the qualification documents those answers need, and finally submit the role and
 * pending certificates before opening the registration signing page. The answers live in three
 * nullable Boolean fields and are mirrored into the persisted register draft. saveDraft writes the
 * draft on each click and on pause, and loadDraft reads it back on resume, so answers survive
 * trips to the upload pages. refreshUi derives option styles, panel collapse, role preview, status
 * rows and button state from the fields and the draft. Submitting runs a serial chain of network
 * calls ending in a user-info refresh that locks the identity in the draft.
 */
package com.weltedor.driver_new_android.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.CertificationActivity;
import com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.bean.RegisterRoleResult;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserRoleType;
import com.weltedor.driver_new_android.user.helper.RegisterCertSubmitHelper;
import com.weltedor.driver_new_android.user.helper.RegisterFlowHelper;
import com.weltedor.driver_new_android.user.helper.RoleHelper;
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
import com.weltedor.umeng.mmkv.UmAliasConfigData;

/**
 * 身份选择 + 资质上传（自驾 & 经营主体在同一页流转）
 * 提交成功后进入注册签约页
 */
public class IdentityQualificationSelectActivity extends BaseActivity {

    /**
     * Intent extra keys read in initCreate. When an extra is absent, fromRegister falls back to
     * true and reviseDocs to false.
     */
    private static final String KEY_FROM_REGISTER = "fromRegister";
    private static final String KEY_REVISE_DOCS = "reviseDocs";
    /**
     * Whether the identity option panel is open. It starts open, and updateIdentityOptionsPanel
     * forces it open while the selection is incomplete.
     */
    private boolean mIdentityOptionsExpanded = true;
    /**
     * Set once the panel has auto-collapsed for the current complete selection, so later refreshes
     * keep whatever the user toggled. It is cleared again whenever the selection becomes
     * incomplete.
     */
    private boolean mHasAutoCollapsedOptions;

    // 身份选项构件
    private ShapeTextView mTvSelfDriveYes;
    private ShapeTextView mTvSelfDriveNo;
    private ShapeTextView mTvSelfCollectYes;
    private ShapeTextView mTvSelfCollectNo;
    private ShapeTextView mTvIndividualYes;
    private ShapeTextView mTvIndividualNo;
    private LinearLayout mLlSelfDriveSection;
    private LinearLayout mLlIndividualBusinessSection;
    private LinearLayout mLlIdentityOptionsContent;
    private TextView mTvIdentityOptionsSummary;
    private TextView mTvIdentityOptionsToggle;
    private ShapeLinearLayout mLlWarningBothNo;
    private ShapeLinearLayout mLlWarningDriveCollect;
    private ShapeLinearLayout mLlRolePreview;

    // 资质构件
    private ShapeLinearLayout mLlDriverQualSection;
    private ShapeLinearLayout mLlBusinessQualSection;
    private TextView mTvDriverQualStatus;
    private TextView mTvDriverQualAction;
    private TextView mTvBusinessQualStatus;
    private TextView mTvBusinessQualAction;
    private TextView mTvRolePreview;

    private ShapeButton mBtnSubmit;

    /**
     * Tri-state answers where null means not yet chosen; isSelectionComplete, applyOptionStyle and
     * buildSelectionSummary all rely on that null case.
     */
    private Boolean mSelfDrive;
    private Boolean mSelfCollect;
    private Boolean mIsIndividualBusiness;

    /** 是否从注册流程进入 */
    private boolean mFromRegister;
    /** 是否为修改注册信息补传资质 */
    private boolean mReviseDocs;
    /**
     * True from a validated handleSubmit until the request chain ends. It blocks repeated submits
     * and stops saveDraft from rewriting the draft mid-chain.
     */
    private boolean mSubmitting;

    /**
     * Routes by the cached real-name status: value 2 opens the certification page in modify-upload
     * mode, and any other value opens first-upload mode.
     */
    public static void start(BaseActivity activity, boolean fromRegister) {
        if (UserInfoData.getRealNameAuth() == 2) {
            CertificationActivity.start(activity, CertificationActivity.MODE_MODIFY_UPLOAD);
            return;
        }
        CertificationActivity.start(activity, CertificationActivity.MODE_FIRST_UPLOAD);
    }

    /** 修改注册信息：进入实名认证重新编辑页 */
    public static void startForReviseDocs(BaseActivity activity) {
        CertificationActivity.start(activity, CertificationActivity.MODE_MODIFY_UPLOAD);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_qualification_select;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the content starts below it.
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        mTvSelfDriveYes = findViewById(R.id.tv_self_drive_yes);
        mTvSelfDriveNo = findViewById(R.id.tv_self_drive_no);
        mTvSelfCollectYes = findViewById(R.id.tv_self_collect_yes);
        mTvSelfCollectNo = findViewById(R.id.tv_self_collect_no);
        mTvIndividualYes = findViewById(R.id.tv_individual_yes);
        mTvIndividualNo = findViewById(R.id.tv_individual_no);
        mLlSelfDriveSection = findViewById(R.id.ll_self_drive_section);
        mLlIndividualBusinessSection = findViewById(R.id.ll_individual_business_section);
        mLlIdentityOptionsContent = findViewById(R.id.ll_identity_options_content);
        mTvIdentityOptionsSummary = findViewById(R.id.tv_identity_options_summary);
        mTvIdentityOptionsToggle = findViewById(R.id.tv_identity_options_toggle);
        mLlWarningBothNo = findViewById(R.id.ll_warning_both_no);
        mLlWarningDriveCollect = findViewById(R.id.ll_warning_drive_collect);
        mLlRolePreview = findViewById(R.id.ll_role_preview);
        mTvRolePreview = findViewById(R.id.tv_role_preview);

        mLlDriverQualSection = findViewById(R.id.ll_driver_qual_section);
        mLlBusinessQualSection = findViewById(R.id.ll_business_qual_section);
        mTvDriverQualStatus = findViewById(R.id.tv_driver_qual_status);
        mTvDriverQualAction = findViewById(R.id.tv_driver_qual_action);
        mTvBusinessQualStatus = findViewById(R.id.tv_business_qual_status);
        mTvBusinessQualAction = findViewById(R.id.tv_business_qual_action);

        mBtnSubmit = findViewById(R.id.btn_submit);

        // All of these clicks go to onClick below, which dispatches by view id.
        setOnClickListener(R.id.iv_back,
                R.id.btn_submit,
                R.id.ll_identity_options_header,
                R.id.tv_self_drive_yes, R.id.tv_self_drive_no,
                R.id.tv_self_collect_yes, R.id.tv_self_collect_no,
                R.id.tv_individual_yes, R.id.tv_individual_no,
                R.id.tv_driver_qual_action, R.id.tv_business_qual_action);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        mFromRegister = getBoolean(KEY_FROM_REGISTER, true);
        mReviseDocs = getBoolean(KEY_REVISE_DOCS, false);

        // Aligns the stored draft with the logged-in user before any of it is read.
        RegisterDraftData.reconcileWithCurrentUser();
        RegisterDraftBean draft = RegisterDraftData.get();
        // Jumps to signing only when a successful submit has already locked the identity, the
        // cached role is set, and the page is not open for revising documents.
        if (draft != null && draft.isIdentityLocked()
                && UserInfoData.getUserRoleType() != UserRoleType.UNSPECIFIED
                && !mReviseDocs) {
            int step = RegisterFlowHelper.resolveRegisterResumeStep(buildUserInfoSnapshot());
            if (step == RegisterFlowHelper.CONTINUE_SIGN) {
                HomeUtils.startRegisterSignPage(getCurrentActivity());
                // Returning here means loadDraft and refreshUi do not run for this instance.
                finish();
                return;
            }
        }

        loadDraft();
        refreshUi();
    }

    /** 用于判断注册续接步骤的用户信息快照 */
    private UserInfoDataBean.DataBean buildUserInfoSnapshot() {
        // Built from cached UserInfoData values, not a network call, so the resume decision uses
        // the last stored user state.
        UserInfoDataBean.DataBean user = new UserInfoDataBean.DataBean();
        user.setRoleType(UserInfoData.getUserRoleType());
        user.setDriverRealnameAuth(UserInfoData.getRealNameAuth());
        user.setSignatureHandleState(UserInfoData.getSignatureHandleState());
        user.setDriverJiashizhengAuth(UserInfoData.getDriverCertificationAuth());
        user.setDriverLicenseAuth(UserInfoData.getDriverLicenseAuth());
        user.setBusinessCertificateAuth(UserInfoData.getBusinessCertificateAuth());
        RegisterDraftBean draft = RegisterDraftData.get();
        // isDriver is encoded inverted, 0 when the user drives and 1 otherwise. For example, a
        // draft with selfDrive TRUE gives isDriver 0.
        if (draft != null && draft.getSelfDrive() != null) {
            user.setIsDriver(Boolean.TRUE.equals(draft.getSelfDrive()) ? 0 : 1);
        } else {
            // Without a drafted self-drive answer, the choice is inferred from the cached role
            // type.
            int roleType = user.getRoleType();
            user.setIsDriver(RegisterFlowHelper.inferRegisterChoicesFromRole(roleType, 1).isSelfDrive() ? 0 : 1);
        }
        return user;
    }

    @Override
    protected void onResume() {
        // Reloads the draft whenever the page comes back, so confirmations saved by the upload
        // pages show in the status rows.
        super.onResume();
        loadDraft();
        refreshUi();
    }

    @Override
    protected void onPause() {
        // Saved before the superclass pause, so leaving for an upload page or the background keeps
        // the current answers.
        saveDraft();
        super.onPause();
    }

    private void loadDraft() {
        RegisterDraftData.reconcileWithCurrentUser();
        RegisterDraftBean draft = RegisterDraftData.get();
        // With no stored draft, the in-memory answers are left as they are.
        if (draft == null) {
            return;
        }
        mSelfDrive = draft.getSelfDrive();
        mSelfCollect = draft.getSelfCollect();
        mIsIndividualBusiness = draft.getIsIndividualBusiness();
        // A stored FALSE for self-collect forces self-drive to TRUE, whatever was stored, which
        // matches getEffectiveSelfDrive.
        if (Boolean.FALSE.equals(mSelfCollect)) {
            mSelfDrive = Boolean.TRUE;
        }
    }

    private void saveDraft() {
        // While submitting, the request chain owns the draft and refreshUserInfoAndSign writes its
        // final state.
        if (mSubmitting) {
            return;
        }
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null) {
            draft = new RegisterDraftBean();
        }
        // Once the identity is locked, the answers in the draft are not overwritten from here. The
        // draft is still saved, and an empty one is created if none existed.
        if (!draft.isIdentityLocked()) {
            draft.setSelfDrive(getEffectiveSelfDrive());
            draft.setSelfCollect(mSelfCollect);
            draft.setIsIndividualBusiness(mIsIndividualBusiness);
        }
        RegisterDraftData.save(draft);
    }

    /**
     * 清理当前身份已不需要的资质草稿。
     */
    private void discardUnusedCertDrafts(RegisterDraftBean draft) {
        // Form data and its confirmed flag are cleared together, so a later identity change cannot
        // count a stale upload as confirmed.
        if (!RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
            draft.setDriverUploadConfirmed(false);
            draft.setDriverForm(null);
        }
        if (!RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness)) {
            draft.setBusinessUploadConfirmed(false);
            draft.setLicenseForm(null);
            draft.setBusinessForm(null);
        }
    }

    private void refreshUi() {
        // Order matters: visibilities are set before refreshCertStatus, because it reads the
        // section visibility to choose which rows to update.
        applyOptionStyle(mTvSelfDriveYes, mTvSelfDriveNo, mSelfDrive);
        applyOptionStyle(mTvSelfCollectYes, mTvSelfCollectNo, mSelfCollect);
        applyOptionStyle(mTvIndividualYes, mTvIndividualNo, mIsIndividualBusiness);

        boolean collectYes = Boolean.TRUE.equals(mSelfCollect);
        boolean collectNo = Boolean.FALSE.equals(mSelfCollect);

        mLlWarningBothNo.setVisibility(View.GONE);
        mLlWarningDriveCollect.setVisibility(collectNo ? View.VISIBLE : View.GONE);
        // The self-drive question appears only after a yes to self-collect.
        mLlSelfDriveSection.setVisibility(collectYes ? View.VISIBLE : View.GONE);
        mLlIndividualBusinessSection.setVisibility(View.GONE);

        boolean selectionComplete = isSelectionComplete();
        boolean showDriver = RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive());
        boolean showBiz = RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness);

        // The role preview appears only for a complete selection, and its text says whether any
        // upload is still required.
        if (selectionComplete) {
            RegisterRoleResult role = RegisterFlowHelper.computeRole(getEffectiveSelfDrive(), mSelfCollect, mIsIndividualBusiness);
            mLlRolePreview.setVisibility(View.VISIBLE);
            String roleName = RegisterFlowHelper.getRoleLabel(role);
            boolean needUpload = showDriver || showBiz;
            mTvRolePreview.setText(RegisterFlowHelper.buildRolePreviewText(roleName, needUpload));
        } else {
            mLlRolePreview.setVisibility(View.GONE);
        }

        // The driver qualification row needs both a complete selection and a driver upload
        // requirement for the effective self-drive answer.
        mLlDriverQualSection.setVisibility(showDriver && selectionComplete ? View.VISIBLE : View.GONE);
        mLlBusinessQualSection.setVisibility(View.GONE);

        refreshCertStatus();
        updateIdentityOptionsPanel();

        if (mBtnSubmit != null) {
            // canSubmit is evaluated twice, once for enabled and once for alpha; a disabled button
            // is drawn at half opacity.
            mBtnSubmit.setEnabled(canSubmit());
            mBtnSubmit.setAlpha(canSubmit() ? 1f : 0.5f);
        }
    }

    /**
     * 选完后默认折叠身份单选区，点击标题可展开修改；未完成选择时常驻展开。
     */
    private void updateIdentityOptionsPanel() {
        // Returns early when the layout lacks the panel views.
        if (mLlIdentityOptionsContent == null || mTvIdentityOptionsToggle == null) {
            return;
        }
        boolean selectionComplete = isSelectionComplete();
        // Example: with self-collect yes and self-drive unanswered, the panel stays open.
        // Answering self-drive collapses it once and shows the summary. Reopening it through the
        // header then keeps it open across refreshes, because the auto-collapse flag is already
        // set.
        if (!selectionComplete) {
            mHasAutoCollapsedOptions = false;
            mIdentityOptionsExpanded = true;
        } else if (!mHasAutoCollapsedOptions) {
            mIdentityOptionsExpanded = false;
            mHasAutoCollapsedOptions = true;
        }
        mLlIdentityOptionsContent.setVisibility(mIdentityOptionsExpanded ? View.VISIBLE : View.GONE);
        mTvIdentityOptionsToggle.setText(mIdentityOptionsExpanded ? "收起" : "展开");
        if (mTvIdentityOptionsSummary != null) {
            if (!mIdentityOptionsExpanded && selectionComplete) {
                mTvIdentityOptionsSummary.setVisibility(View.VISIBLE);
                mTvIdentityOptionsSummary.setText(buildSelectionSummary());
            } else {
                mTvIdentityOptionsSummary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a recap using the circled question numbers. For example, self-collect yes, self-drive
     * no and individual unset gives "①是  ②否". Self-collect no gives only "①否", because later
     * answers are listed only under yes.
     */
    private String buildSelectionSummary() {
        StringBuilder sb = new StringBuilder();
        if (mSelfCollect != null) {
            sb.append("①").append(Boolean.TRUE.equals(mSelfCollect) ? "是" : "否");
        }
        if (Boolean.TRUE.equals(mSelfCollect)) {
            if (mSelfDrive != null) {
                sb.append("  ②").append(Boolean.TRUE.equals(mSelfDrive) ? "是" : "否");
            }
            if (mIsIndividualBusiness != null) {
                sb.append("  ③").append(Boolean.TRUE.equals(mIsIndividualBusiness) ? "是" : "否");
            }
        }
        return sb.toString();
    }

    private void toggleIdentityOptionsExpanded() {
        // Flipping the flag before the update sticks, because the auto-collapse step is skipped
        // once it has run for this selection.
        mIdentityOptionsExpanded = !mIdentityOptionsExpanded;
        updateIdentityOptionsPanel();
    }

    /**
     * Effective self-drive answer: TRUE whenever self-collect is FALSE, otherwise the raw answer,
     * which may still be null. Upload checks, role computation and draft writes use this value
     * rather than mSelfDrive.
     */
    private Boolean getEffectiveSelfDrive() {
        if (Boolean.FALSE.equals(mSelfCollect)) {
            return Boolean.TRUE;
        }
        return mSelfDrive;
    }

    /**
     * Precedence per row is: confirmed first, then present in the draft but unconfirmed, then not
     * uploaded. Rows that are hidden keep their previous text.
     */
    private void refreshCertStatus() {
        RegisterDraftBean draft = RegisterDraftData.get();
        boolean driverDone = isDriverCertConfirmed();
        boolean bizDone = isBusinessCertConfirmed();
        boolean driverPending = RegisterFlowHelper.isDriverCertPresentInDraft(draft);
        boolean businessPending = RegisterFlowHelper.isBusinessCertPresentInDraft(draft);
        int colorSuccess = OtherUtils.formatColorRes(getContext(), R.color.color_green);
        int colorPending = OtherUtils.formatColorRes(getContext(), R.color.c_hint_text_color);
        int colorWaiting = OtherUtils.formatColorRes(getContext(), R.color.c_theme);

        if (mLlDriverQualSection.getVisibility() == View.VISIBLE) {
            if (driverDone) {
                mTvDriverQualStatus.setText("✓ 已上传并核对");
                mTvDriverQualStatus.setTextColor(colorSuccess);
                mTvDriverQualAction.setText("修改");
            } else if (driverPending) {
                mTvDriverQualStatus.setText("已上传，待核对");
                mTvDriverQualStatus.setTextColor(colorWaiting);
                mTvDriverQualAction.setText("去核对");
            } else {
                mTvDriverQualStatus.setText("待上传（必传）");
                mTvDriverQualStatus.setTextColor(colorPending);
                mTvDriverQualAction.setText("去上传");
            }
        }
        if (mLlBusinessQualSection.getVisibility() == View.VISIBLE) {
            if (bizDone) {
                mTvBusinessQualStatus.setText("✓ 已上传并核对");
                mTvBusinessQualStatus.setTextColor(colorSuccess);
                mTvBusinessQualAction.setText("修改");
            } else if (businessPending) {
                mTvBusinessQualStatus.setText("已上传，待核对");
                mTvBusinessQualStatus.setTextColor(colorWaiting);
                mTvBusinessQualAction.setText("去核对");
            } else {
                mTvBusinessQualStatus.setText("待上传（必传）");
                mTvBusinessQualStatus.setTextColor(colorPending);
                mTvBusinessQualAction.setText("去上传");
            }
        }
    }

    /**
     * Both checks read the persisted draft, not in-memory fields, so a confirmation saved by an
     * upload page counts after onResume reloads.
     */
    private boolean isDriverCertConfirmed() {
        return RegisterFlowHelper.isDriverUploadConfirmedInDraft(RegisterDraftData.get());
    }

    private boolean isBusinessCertConfirmed() {
        return RegisterFlowHelper.isBusinessUploadConfirmedInDraft(RegisterDraftData.get());
    }

    /**
     * Truth table: a null self-collect gives false; FALSE gives true with no further answers; TRUE
     * gives true only once self-drive is answered. The individual-business answer is not required.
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

    private boolean canSubmit() {
        return !mSubmitting && isSelectionComplete();
    }

    /**
     * A null answer leaves both options unselected, TRUE selects only yes, and FALSE selects only
     * no.
     */
    private void applyOptionStyle(ShapeTextView yesView, ShapeTextView noView, Boolean selected) {
        if (yesView == null || noView == null) {
            return;
        }
        styleOption(yesView, Boolean.TRUE.equals(selected));
        styleOption(noView, Boolean.FALSE.equals(selected));
    }

    private void styleOption(ShapeTextView view, boolean selected) {
        if (view == null) {
            return;
        }
        // Colors are resolved on every call, and the stroke width is 1 dp converted to pixels.
        int theme = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        int unselectedBg = OtherUtils.formatColorRes(getContext(), R.color.c_f7f7f7);
        int textGray = OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one);
        view.getShapeDrawableBuilder()
                .setSolidColor(selected ? 0x14EE9200 : unselectedBg)
                .setStrokeColor(selected ? theme : 0xFFE8E8E8)
                .setStrokeWidth(WindowUtils.dp2px(getContext(), 1))
                .intoBackground();
        view.setTextColor(selected ? theme : textGray);
    }

    /** 选择需要上传的身份后自动进入上传页 */
    private void tryOpenDriverUpload() {
        // Auto-opens the driver upload only when the effective answer needs it, posted 300 ms
        // later rather than run immediately.
        if (!RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
            return;
        }
        postDelayed(this::goDriverUpload, 300);
    }

    private void tryOpenBusinessUpload() {
        // Same delayed auto-open as the driver case, gated on the business upload requirement.
        if (!RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness)) {
            return;
        }
        postDelayed(this::goBusinessUpload, 300);
    }

    private void goDriverUpload() {
        // Saves first so the answers survive while the upload page is open.
        saveDraft();
        fetchIdNumberAndStart(idNum -> DriverCertificationActivity.showPage(
                getActivity(),
                UserInfoData.getDriverCertificationAuth(),
                UserInfoData.getDriverCertificationState(),
                idNum));
    }

    private void goBusinessUpload() {
        saveDraft();
        fetchIdNumberAndStart(idNum -> BusinessQualificationUploadActivity.start(
                getCurrentActivity(), idNum, mFromRegister));
    }

    /**
     * Shared by both upload entries. It fetches fresh user info, takes the encrypted ID number,
     * decrypts it through HomeUtils and hands the plain value to the consumer. An empty encrypted
     * value sends the user to certification instead of the upload page. An empty decrypted value
     * only shows an error. Loading is dismissed before either branch.
     */
    private void fetchIdNumberAndStart(IdNumberConsumer consumer) {
        showLoading();
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                UserInfoDataBean bean = GsonUtils.format(response, UserInfoDataBean.class);
                String encryId = bean.getData().getEncrytionDriverIdNumber();
                if (DataUtils.isNullString(encryId)) {
                    ToastUtils.show(Mode.WARN, "请先完成实名认证");
                    CertificationActivity.start(getActivity(), 0);
                    return;
                }
                HomeUtils.encryptOrDecryptData(getContext(), encryId, false, idNum -> {
                    if (DataUtils.isNullString(idNum)) {
                        ToastUtils.show(Mode.ERROR, "用户信息异常");
                        return;
                    }
                    consumer.accept(idNum);
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    private boolean validateBeforeSubmit() {
        if (!isSelectionComplete()) {
            ToastUtils.show(Mode.WARN, "请完成身份选择");
            return false;
        }
        if (Boolean.TRUE.equals(mSelfCollect) && mSelfDrive == null) {
            ToastUtils.show(Mode.WARN, "请选择是否自己驾驶车辆");
            return false;
        }
        // An unconfirmed driver upload opens the driver upload page and blocks the submit, so the
        // business check is not reached in the same call.
        if (RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive()) && !isDriverCertConfirmed()) {
            goDriverUpload();
            ToastUtils.show(Mode.WARN, "请上传并核对驾驶资质");
            return false;
        }
        if (RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness)) {
            if (!isBusinessCertConfirmed()) {
                goBusinessUpload();
                ToastUtils.show(Mode.WARN, "请上传并核对经营资质");
                return false;
            }
            // Fills the business form from the license form and the real-name display name, and
            // saves the draft so later steps read the updated form.
            RegisterDraftBean draft = RegisterDraftData.get();
            if (draft != null && draft.getLicenseForm() != null && draft.getBusinessForm() != null) {
                RegisterCertSubmitHelper.prepareBusinessFormFromLicense(
                        draft.getLicenseForm(), draft.getBusinessForm(),
                        RegisterCertSubmitHelper.getRealNameDisplayName());
                RegisterDraftData.save(draft);
            }
        }
        return true;
    }

    private void handleSubmit() {
        if (mSubmitting) {
            return;
        }
        if (!validateBeforeSubmit()) {
            return;
        }
        // Set only after validation passes, so a failed validation leaves the button usable.
        mSubmitting = true;
        // The role is computed once here and passed down the whole chain.
        RegisterRoleResult role = RegisterFlowHelper.computeRole(getEffectiveSelfDrive(), mSelfCollect, mIsIndividualBusiness);
        showLoading();
        // First step of the chain: the role type and driver flag go to the server, and certificate
        // uploads start only if this succeeds.
        NetUtils.getInstance().startRequest(new RealAuthRoleTypeRequest(
                getActivity(), role.getRoleType(), role.getIsDriver()), new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String response, Object bean) {
                submitCertsIfNeeded(role);
            }

            @Override
            public void onFailure(int code, String msg) {
                mSubmitting = false;
                dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    /**
     * Chain order is driver certificate, then license, then business certificate, then user-info
     * refresh; each step is skipped when not needed. Every failure callback resets mSubmitting,
     * hides loading and shows the server message, ending the chain there.
     */
    private void submitCertsIfNeeded(RegisterRoleResult role) {
        boolean needDriver = RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive());
        boolean needBusiness = RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness);
        // With no upload required, the chain goes straight to the final refresh.
        if (!needDriver && !needBusiness) {
            refreshUserInfoAndSign(role);
            return;
        }

        RegisterDraftBean draft = RegisterDraftData.get();
        // Prepares the business form from the license once more, right before the uploads read it.
        if (needBusiness && draft != null && draft.getLicenseForm() != null && draft.getBusinessForm() != null) {
            RegisterCertSubmitHelper.prepareBusinessFormFromLicense(
                    draft.getLicenseForm(), draft.getBusinessForm(),
                    RegisterCertSubmitHelper.getRealNameDisplayName());
            RegisterDraftData.save(draft);
        }

        // needSubmitDriver decides whether the driver certificate still has to be sent. When it
        // does not, the chain continues to the business steps directly.
        if (needDriver && RegisterCertSubmitHelper.needSubmitDriver()) {
            RegisterCertSubmitHelper.submitDriverCert(getActivity(),
                    draft == null ? null : draft.getDriverForm(),
                    new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(String response, Object bean) {
                            submitBusinessCertsIfNeeded(draft, role);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mSubmitting = false;
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, msg);
                        }
                    });
            return;
        }
        submitBusinessCertsIfNeeded(draft, role);
    }

    private void submitBusinessCertsIfNeeded(RegisterDraftBean draft, RegisterRoleResult role) {
        // Re-checks the business requirement from the current answers. The license goes first,
        // then the business certificate.
        if (!RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness)) {
            refreshUserInfoAndSign(role);
            return;
        }
        if (RegisterCertSubmitHelper.needSubmitLicense()) {
            RegisterCertSubmitHelper.submitLicenseCert(getActivity(),
                    draft == null ? null : draft.getLicenseForm(),
                    new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(String response, Object bean) {
                            submitBusinessIfNeeded(draft, role);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mSubmitting = false;
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, msg);
                        }
                    });
            return;
        }
        submitBusinessIfNeeded(draft, role);
    }

    private void submitBusinessIfNeeded(RegisterDraftBean draft, RegisterRoleResult role) {
        // When the business certificate does not need sending, the chain ends with the refresh.
        if (RegisterCertSubmitHelper.needSubmitBusiness()) {
            RegisterCertSubmitHelper.submitBusinessCert(getActivity(),
                    draft == null ? null : draft.getBusinessForm(),
                    new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(String response, Object bean) {
                            refreshUserInfoAndSign(role);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            mSubmitting = false;
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, msg);
                        }
                    });
            return;
        }
        refreshUserInfoAndSign(role);
    }

    /**
     * Final step: refreshes the cached user info and driver role status from the server, then
     * records the submitted identity in the draft.
     */
    private void refreshUserInfoAndSign(RegisterRoleResult role) {
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                // Submission state clears as soon as the server responds, re-enabling the guard
                // paths.
                mSubmitting = false;
                dismissLoading();
                UserInfoDataBean bean = GsonUtils.format(response, UserInfoDataBean.class);
                UserInfoDataBean.DataBean userInfo = bean.getData();
                UserInfoData.updateUserInfo(userInfo);
                UserInfoData.updateDriverRoleStatus(RoleHelper.resolveLoginDriverRoleStatus(userInfo));

                RegisterDraftBean draft = RegisterDraftData.get();
                if (draft == null) {
                    draft = new RegisterDraftBean();
                }
                // Locking stops saveDraft from touching the answers and lets initCreate skip
                // straight to signing on a later visit. The draft is written directly here, so the
                // lock check in saveDraft does not apply.
                draft.setIdentityLocked(true);
                draft.setSelfDrive(getEffectiveSelfDrive());
                draft.setSelfCollect(mSelfCollect);
                draft.setIsIndividualBusiness(mIsIndividualBusiness);
                // Uploads required by this identity are marked confirmed now that the server
                // accepted them, and discardUnusedCertDrafts then wipes uploads the identity no
                // longer needs.
                if (RegisterFlowHelper.needDriverUpload(getEffectiveSelfDrive())) {
                    draft.setDriverUploadConfirmed(true);
                }
                if (RegisterFlowHelper.needBusinessUpload(mSelfCollect, mIsIndividualBusiness)) {
                    draft.setBusinessUploadConfirmed(true);
                }
                discardUnusedCertDrafts(draft);
                RegisterDraftData.save(draft);

                ToastUtils.show(Mode.SUCCESS, "提交成功");
                goSignPage();
            }

            @Override
            public void onFailure(int code, String msg) {
                mSubmitting = false;
                dismissLoading();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }

    private void goSignPage() {
        // The signing page opens only when a stored alias is present; otherwise an error toast
        // appears and the user stays on this page.
        if (DataUtils.isNullString(UmAliasConfigData.get())) {
            ToastUtils.show(Mode.ERROR, "账号信息异常，请稍后再试");
            return;
        }
        HomeUtils.startRegisterSignPage(getCurrentActivity());
    }

    private void handleNavBack() {
        // Inside the register or revise flow, or while registration is pending, leaving goes back
        // to the primary incomplete-auth screen without saving. Only the plain case saves the
        // draft first.
        if (mFromRegister || mReviseDocs || RegisterFlowHelper.isRegisterPending()) {
            HomeUtils.backToPrimaryFromIncompleteAuth(getContext());
            finish();
        } else {
            saveDraft();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleNavBack();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            handleNavBack();
        } else if (id == R.id.ll_identity_options_header) {
            toggleIdentityOptionsExpanded();
        } else if (id == R.id.tv_self_drive_yes) {
            // Each answer click saves before refreshing. A yes on self-drive or
            // individual-business may also auto-open an upload page.
            mSelfDrive = true;
            saveDraft();
            refreshUi();
            tryOpenDriverUpload();
        } else if (id == R.id.tv_self_drive_no) {
            mSelfDrive = false;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_self_collect_yes) {
            // A yes clears the dependent answers, so self-drive and individual-business must be
            // chosen again.
            mSelfCollect = true;
            mSelfDrive = null;
            mIsIndividualBusiness = null;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_self_collect_no) {
            // A no implies driving, matching getEffectiveSelfDrive, and drops the
            // individual-business answer.
            mSelfCollect = false;
            mSelfDrive = true;
            mIsIndividualBusiness = null;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_individual_yes) {
            mIsIndividualBusiness = true;
            saveDraft();
            refreshUi();
            tryOpenBusinessUpload();
        } else if (id == R.id.tv_individual_no) {
            mIsIndividualBusiness = false;
            saveDraft();
            refreshUi();
        } else if (id == R.id.tv_driver_qual_action) {
            goDriverUpload();
        } else if (id == R.id.tv_business_qual_action) {
            goBusinessUpload();
        } else if (id == R.id.btn_submit) {
            handleSubmit();
        }
    }

    /**
     * Callback that receives the decrypted ID number from fetchIdNumberAndStart.
     */
    private interface IdNumberConsumer {
        void accept(String idNumber);
    }
}
