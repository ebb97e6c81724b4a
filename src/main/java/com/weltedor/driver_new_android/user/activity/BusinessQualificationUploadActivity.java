/*
 * Collects two certificate photos and their details for an operating qualification. The first
 * slot's photo is uploaded to OSS and then OCR-read for credit code, name, type and premises; the
 * second slot's photo is only uploaded. All form state lives in the two draft objects mLicenseForm
 * and mBusinessForm. initCreate merges the saved register draft into them and applyFormToUi pushes
 * them onto the views; text watchers, date pickers and upload callbacks pull view values back with
 * syncUiToForm and persist them through saveBusinessDraft. After changes to the first form,
 * RegisterCertSubmitHelper.prepareBusinessFormFromLicense fills the second form from it, and
 * Complete requires both photos plus helper validation before marking the draft confirmed.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.BusinessLicenseOcrHelper;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDriverLicenseResultDataBean;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.bean.RegisterBusinessFormDraft;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.bean.RegisterLicenseFormDraft;
import com.weltedor.driver_new_android.user.helper.RegisterCertSubmitHelper;
import com.weltedor.driver_new_android.user.helper.RegisterFlowHelper;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.WordsDataBean;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CertExampleImageHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.info_option_dialog.InfoOptionDialog;
import com.weltedor.tools.widget.info_option_dialog.bean.DefaultOptionDataBean;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：上传经营资质
 */
public class BusinessQualificationUploadActivity extends NormalActivity  {

    /**
     * Log tag for the OCR trace lines written in applyLicenseOcrResult.
     */
    private static final String TAG = "BusinessLicenseOCR";

    /**
     * Intent extra keys; start writes them and initCreate reads them back with the same names.
     */
    private static final String KEY_FROM_REGISTER = "fromRegister";
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";
    /**
     * Display text for a long-term validity; forms store it as the compact value 20991231, and
     * applyDateToView accepts either spelling when redrawing.
     */
    private static final String LONG_DATE = "长期";
    /**
     * Shared eight-digit compact pattern, used both to print picker selections and to parse stored
     * dates back into picker seeds.
     */
    private static final SimpleDateFormat FORMAT_YYYY_MM_DD = TimeUtils.createSimpleDateFormat("yyyyMMdd");

    /**
     * The id number may arrive masked; initCreate normalizes it and the upload paths resolve it to
     * plain form before building OSS object paths.
     */
    public static void start(BaseActivity activity, String idCardNumber, boolean fromRegister) {
        Intent intent = new Intent(activity, BusinessQualificationUploadActivity.class);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        intent.putExtra(KEY_FROM_REGISTER, fromRegister);
        activity.startActivity(intent);
    }

    private NestedScrollView mNsvScrollView;

    /**
     * Views of the first certificate slot; the info block holding its fields is hidden until a
     * photo key exists.
     */
    private ShapeImageView mIvDriverLicensePic;
    private View mDriverLicenseUploadOverlay;
    private LinearLayout mLlLicenseInfoBlock;
    private RegexEditText mEtDriverLicenseNum;
    private RegexEditText mEtDriverLicenseName;
    private RegexEditText mEtDriverLicenseType;
    private RegexEditText mEtDriverLicenseAddress;
    private DrawableTextView mTvDriverLicenseStartDate;
    private DrawableTextView mTvDriverLicenseEndDate;

    /**
     * Views of the second certificate slot, with the same show-after-photo rule for its info
     * block.
     */
    private ShapeImageView mIvBusinessCertificatePic;
    private View mBusinessCertificateUploadOverlay;
    private LinearLayout mLlBusinessInfoBlock;
    private RegexEditText mEtBusinessCertificateNum;
    private RegexEditText mEtBusinessCertificateName;
    private RegexEditText mEtBusinessCertificateAddress;
    private DrawableTextView mTvBusinessCertificateStartDate;
    private DrawableTextView mTvBusinessCertificateEndDate;

    private ShapeButton mBtnComplete;

    /**
     * Built once in initDateDialogs and reused; each is preset from its matching Date seed before
     * showing.
     */
    private TimePickerView mLicenseStartDialog;
    private TimePickerView mLicenseEndDialog;
    private TimePickerView mBusinessStartDialog;
    private TimePickerView mBusinessEndDialog;

    /**
     * Used in the OSS upload path; replaced by the resolved plain value the first time an upload
     * needs it, so later uploads skip resolution.
     */
    private String mIdCardNumber;
    /**
     * Passed to every RegisterCertSubmitHelper fill and validation call, so derived business
     * fields and the completeness check use the same name.
     */
    private String mRealNameDisplayName;
    private boolean mFromRegister;
    /**
     * True only while applyFormToUi runs, so programmatic setText calls do not trigger
     * syncUiToForm and an autosave partway through a redraw.
     */
    private boolean mSuppressDraftWatcher;

    /** 行驶证表单（OCR 结果写入此处并回显到界面） */
    final RegisterLicenseFormDraft mLicenseForm = new RegisterLicenseFormDraft();
    /**
     * The live instance handed to the draft on every save; syncUiToForm and the merge methods
     * mutate it in place.
     */
    private final RegisterBusinessFormDraft mBusinessForm = new RegisterBusinessFormDraft();
    /**
     * Picker seeds only: they start at the current time and are replaced by parsed stored dates or
     * picker picks, but forms take dates from the text views, never from these fields.
     */
    private Date mLicenseStartDate = new Date();
    private Date mLicenseEndDate = new Date();
    private Date mBusinessStartDate = new Date();
    private Date mBusinessEndDate = new Date();

    /**
     * Views are looked up before initDateDialogs, because its callbacks write into the date text
     * views.
     */
    @Override
    protected void initView() {
        setPageTitle("上传经营资质");

        mNsvScrollView = findViewById(R.id.nsv_scroll_view);

        mIvDriverLicensePic = findViewById(R.id.iv_driver_license_pic);
        mIvBusinessCertificatePic = findViewById(R.id.iv_business_certificate_pic);
        mDriverLicenseUploadOverlay = findViewById(R.id.iv_driver_license_upload_overlay);
        mBusinessCertificateUploadOverlay = findViewById(R.id.iv_business_certificate_upload_overlay);
        mLlLicenseInfoBlock = findViewById(R.id.ll_license_info_block);
        mLlBusinessInfoBlock = findViewById(R.id.ll_business_info_block);
        mEtDriverLicenseNum = findViewById(R.id.et_driver_license_num);
        mEtDriverLicenseName = findViewById(R.id.et_driver_license_name);
        mEtDriverLicenseType = findViewById(R.id.et_driver_license_type);
        mEtDriverLicenseAddress = findViewById(R.id.et_driver_license_address);
        mTvDriverLicenseStartDate = findViewById(R.id.tv_driver_license_start_date);
        mTvDriverLicenseEndDate = findViewById(R.id.tv_driver_license_end_date);
        mEtBusinessCertificateNum = findViewById(R.id.et_business_certificate_num);
        mEtBusinessCertificateName = findViewById(R.id.et_business_certificate_name);
        mEtBusinessCertificateAddress = findViewById(R.id.et_business_certificate_address);
        mTvBusinessCertificateStartDate = findViewById(R.id.tv_business_certificate_start_date);
        mTvBusinessCertificateEndDate = findViewById(R.id.tv_business_certificate_end_date);

        initDateDialogs();

        setOnClickListener(R.id.fl_driver_license_upload, R.id.fl_business_certificate_upload,
                R.id.tv_driver_license_start_date, R.id.tv_driver_license_end_date,
                R.id.tv_business_certificate_start_date, R.id.tv_business_certificate_end_date);

        // Watchers go on the seven edit texts only; date views are synced when a picker callback
        // or another change triggers a save.
        attachDraftWatchers();
    }

    /**
     * License draft fields are merged first because cleanupStaleBusinessCertFromLicense receives
     * mLicenseForm and needs it already filled.
     */
    @Override
    protected void initCreate(Bundle bundle) {
        mIdCardNumber = PlainIdCardHelper.normalizeIncoming(getString(KEY_ID_CARD_NUMBER));
        // Register mode holds if the caller said so or if the register flow is still pending,
        // whichever is true.
        mFromRegister = getBoolean(KEY_FROM_REGISTER, false) || RegisterFlowHelper.isRegisterPending();
        mRealNameDisplayName = RegisterCertSubmitHelper.getRealNameDisplayName();
        // 草稿与当前登录用户核对
        RegisterDraftData.reconcileWithCurrentUser();
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft != null && draft.getLicenseForm() != null) {
            mergeLicenseForm(draft.getLicenseForm());
        }
        if (draft != null && draft.getBusinessForm() != null) {
            // The stored business form passes through the helper's cleanup against the license
            // form before its non-empty fields are merged.
            mergeBusinessForm(RegisterCertSubmitHelper.cleanupStaleBusinessCertFromLicense(
                    mLicenseForm, draft.getBusinessForm()));
        }
        restoreSavedFormData();
    }

    /**
     * 将草稿数据回显到界面，资料不完整时从证照资料接口补全。
     */
    private void restoreSavedFormData() {
        // Derivation runs before the first redraw so derived business fields appear at once; a
        // server load, if needed, re-derives and redraws again in its callback.
        RegisterCertSubmitHelper.prepareBusinessFormFromLicense(
                mLicenseForm, mBusinessForm, mRealNameDisplayName);
        applyFormToUi();
        if (shouldLoadCertFromServer()) {
            loadCertFromServer();
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_business_qualification_upload;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    /**
     * The Complete button is built in code and has no resource id, which is why onClick matches it
     * by identity before checking ids.
     */
    @Override
    protected void initContentBottomLayout(FrameLayout bottomLinearLayout) {
        // dp values converted to pixels for the current density: 17 padding on all sides, 20 side
        // margins, 40 bottom margin, 6 corner radius.
        int buttonTopPadding = WindowUtils.dp2px(getContext(), 17f);
        int sideMargin = WindowUtils.dp2px(getContext(), 20f);
        int bottomMargin = WindowUtils.dp2px(getContext(), 40f);
        int radius = WindowUtils.dp2px(getContext(), 6f);

        mBtnComplete = new ShapeButton(getContext());
        mBtnComplete.setText("完成");

        mBtnComplete.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius)
                .intoBackground();

        mBtnComplete.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();

        mBtnComplete.setGravity(Gravity.CENTER);
        mBtnComplete.setPadding(buttonTopPadding, buttonTopPadding, buttonTopPadding, buttonTopPadding);
        mBtnComplete.setTextSize(16);

        setOnClickListener(mBtnComplete);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(sideMargin, 0, sideMargin, bottomMargin);
        bottomLinearLayout.addView(mBtnComplete, params);
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveBusinessDraft(false);
    }

    @Override
    public void onBackPressed() {
        // Saved before super, which may finish the page; the onPause that follows saves the same
        // state again.
        saveBusinessDraft(false);
        super.onBackPressed();
    }

    /**
     * License date callbacks also re-run derivation, since business fields are filled from the
     * license form; business date callbacks only save.
     */
    private void initDateDialogs() {
        mLicenseStartDialog = AuthenticationUtils.createTimeSelectDialog(getContext(),
                "选择注册日期", 1, 1005, (date, v) -> {
                    mLicenseStartDate = date;
                    // Only the text view changes here; the form picks the date up through
                    // getCompactDateFromView during the sync in the following call.
                    mTvDriverLicenseStartDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
                    prepareBusinessFormFromLicense();
                    saveBusinessDraft(false);
                });
        mLicenseEndDialog = AuthenticationUtils.createTimeSelectDialog(getContext(),
                "选择有效期", 0, 1005, (date, v) -> {
                    mLicenseEndDate = date;
                    mTvDriverLicenseEndDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
                    prepareBusinessFormFromLicense();
                    saveBusinessDraft(false);
                });
        mBusinessStartDialog = AuthenticationUtils.createTimeSelectDialog(getContext(),
                "选择有效期起", 2, 1005, (date, v) -> {
                    mBusinessStartDate = date;
                    mTvBusinessCertificateStartDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
                    saveBusinessDraft(false);
                });
        mBusinessEndDialog = AuthenticationUtils.createTimeSelectDialog(getContext(),
                "选择有效期止", 0, 1005, (date, v) -> {
                    mBusinessEndDate = date;
                    mTvBusinessCertificateEndDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
                    saveBusinessDraft(false);
                });
    }

    private void attachDraftWatchers() {
        // One watcher shared by all seven fields; each edit syncs every view into both forms and
        // saves the whole draft.
        DefaultTextWatcher watcher = new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (mSuppressDraftWatcher) {
                    return;
                }
                syncUiToForm();
                saveBusinessDraft(false);
            }
        };
        mEtDriverLicenseNum.addTextChangedListener(watcher);
        mEtDriverLicenseName.addTextChangedListener(watcher);
        mEtDriverLicenseType.addTextChangedListener(watcher);
        mEtDriverLicenseAddress.addTextChangedListener(watcher);
        mEtBusinessCertificateNum.addTextChangedListener(watcher);
        mEtBusinessCertificateName.addTextChangedListener(watcher);
        mEtBusinessCertificateAddress.addTextChangedListener(watcher);
    }

    /**
     * Copies only non-empty fields, so blanks in the draft never clear a value. Fields with no
     * view here, such as ZuCheng and Wide, are carried too and then survive saves because
     * syncUiToForm does not touch them.
     */
    private void mergeLicenseForm(RegisterLicenseFormDraft src) {
        if (src == null) {
            return;
        }
        if (!DataUtils.isNullString(src.getDriverLicensePic())) {
            mLicenseForm.setDriverLicensePic(src.getDriverLicensePic());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseNum())) {
            mLicenseForm.setDriverLicenseNum(src.getDriverLicenseNum());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseName())) {
            mLicenseForm.setDriverLicenseName(src.getDriverLicenseName());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseType())) {
            mLicenseForm.setDriverLicenseType(src.getDriverLicenseType());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseAddress())) {
            mLicenseForm.setDriverLicenseAddress(src.getDriverLicenseAddress());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseZuCheng())) {
            mLicenseForm.setDriverLicenseZuCheng(src.getDriverLicenseZuCheng());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseStartDate())) {
            mLicenseForm.setDriverLicenseStartDate(src.getDriverLicenseStartDate());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseEndDate())) {
            mLicenseForm.setDriverLicenseEndDate(src.getDriverLicenseEndDate());
        }
        if (!DataUtils.isNullString(src.getDriverLicenseWide())) {
            mLicenseForm.setDriverLicenseWide(src.getDriverLicenseWide());
        }
    }

    /**
     * Same non-empty-only copy for the business form, including Issuing and ApprovalDate, which
     * have no views on this page.
     */
    private void mergeBusinessForm(RegisterBusinessFormDraft src) {
        if (src == null) {
            return;
        }
        if (!DataUtils.isNullString(src.getBusinessCertificatePic())) {
            mBusinessForm.setBusinessCertificatePic(src.getBusinessCertificatePic());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateNum())) {
            mBusinessForm.setBusinessCertificateNum(src.getBusinessCertificateNum());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateName())) {
            mBusinessForm.setBusinessCertificateName(src.getBusinessCertificateName());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateAddress())) {
            mBusinessForm.setBusinessCertificateAddress(src.getBusinessCertificateAddress());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateIssuing())) {
            mBusinessForm.setBusinessCertificateIssuing(src.getBusinessCertificateIssuing());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateStartDate())) {
            mBusinessForm.setBusinessCertificateStartDate(src.getBusinessCertificateStartDate());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateEndDate())) {
            mBusinessForm.setBusinessCertificateEndDate(src.getBusinessCertificateEndDate());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateApprovalDate())) {
            mBusinessForm.setBusinessCertificateApprovalDate(src.getBusinessCertificateApprovalDate());
        }
        if (!DataUtils.isNullString(src.getBusinessCertificateWide())) {
            mBusinessForm.setBusinessCertificateWide(src.getBusinessCertificateWide());
        }
    }

    /**
     * 将表单数据回显到界面，回显期间不触发草稿保存
     */
    private void applyFormToUi() {
        // Set before the first setText; the finally block clears it even if a view call throws,
        // otherwise every later edit would stop autosaving.
        mSuppressDraftWatcher = true;
        try {
            // Photos go first; both show methods also toggle the info blocks from the form's photo
            // keys.
            showLicensePhoto(mLicenseForm.getDriverLicensePic());
            showBusinessPhoto(mBusinessForm.getBusinessCertificatePic());

            mEtDriverLicenseNum.setText(nullToEmpty(mLicenseForm.getDriverLicenseNum()));
            mEtDriverLicenseName.setText(nullToEmpty(mLicenseForm.getDriverLicenseName()));
            mEtDriverLicenseType.setText(nullToEmpty(mLicenseForm.getDriverLicenseType()));
            mEtDriverLicenseAddress.setText(nullToEmpty(mLicenseForm.getDriverLicenseAddress()));

            mEtBusinessCertificateNum.setText(nullToEmpty(mBusinessForm.getBusinessCertificateNum()));
            mEtBusinessCertificateName.setText(nullToEmpty(mBusinessForm.getBusinessCertificateName()));
            mEtBusinessCertificateAddress.setText(nullToEmpty(mBusinessForm.getBusinessCertificateAddress()));

            applyDateToView(mLicenseForm.getDriverLicenseStartDate(), mTvDriverLicenseStartDate, true);
            applyDateToView(mLicenseForm.getDriverLicenseEndDate(), mTvDriverLicenseEndDate, false);
            applyDateToView(mBusinessForm.getBusinessCertificateStartDate(), mTvBusinessCertificateStartDate, true);
            applyDateToView(mBusinessForm.getBusinessCertificateEndDate(), mTvBusinessCertificateEndDate, false);
            updateInfoBlockVisibility();
        } finally {
            mSuppressDraftWatcher = false;
        }
    }

    /**
     * Empty input clears the text and leaves the seed alone. 长期 or 20991231 shows 长期 and also
     * leaves the seed. Any other value is shown normalized and, if it parses, updates the seed
     * whose view matches by identity. A stored 20991231 therefore shows as 长期 and is read back as
     * 20991231, so the round trip is stable.
     */
    private void applyDateToView(String compactDate, DrawableTextView view, boolean start) {
        if (DataUtils.isNullString(compactDate)) {
            view.setText("");
            return;
        }
        if (LONG_DATE.equals(compactDate) || "20991231".equals(compactDate)) {
            view.setText(LONG_DATE);
            return;
        }
        view.setText(formatDisplayDate(compactDate));
        // If normalization does not give eight characters, the raw string is parsed; a null result
        // leaves the seed at its previous value.
        Date date = TimeUtils.string2Date(formatCompactDate(compactDate), FORMAT_YYYY_MM_DD);
        if (date != null) {
            if (view == mTvDriverLicenseStartDate) {
                mLicenseStartDate = date;
            } else if (view == mTvDriverLicenseEndDate) {
                mLicenseEndDate = date;
            } else if (view == mTvBusinessCertificateStartDate) {
                mBusinessStartDate = date;
            } else if (view == mTvBusinessCertificateEndDate) {
                mBusinessEndDate = date;
            }
        }
    }

    /**
     * Hiding a block only changes visibility; its fields keep their values and are still synced
     * and saved.
     */
    private void updateInfoBlockVisibility() {
        mLlLicenseInfoBlock.setVisibility(
                DataUtils.isNullString(mLicenseForm.getDriverLicensePic()) ? View.GONE : View.VISIBLE);
        mLlBusinessInfoBlock.setVisibility(
                DataUtils.isNullString(mBusinessForm.getBusinessCertificatePic()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Overwrites every field that has a view, writing an empty string when a view is blank. Photo
     * keys and the fields without views are left untouched, so only uploads, merges, OCR and
     * helper calls can change them.
     */
    private void syncUiToForm() {
        mLicenseForm.setDriverLicenseNum(getText(mEtDriverLicenseNum));
        mLicenseForm.setDriverLicenseName(getText(mEtDriverLicenseName));
        mLicenseForm.setDriverLicenseType(getText(mEtDriverLicenseType));
        mLicenseForm.setDriverLicenseAddress(getText(mEtDriverLicenseAddress));
        mLicenseForm.setDriverLicenseStartDate(getCompactDateFromView(mTvDriverLicenseStartDate));
        mLicenseForm.setDriverLicenseEndDate(getCompactDateFromView(mTvDriverLicenseEndDate));

        mBusinessForm.setBusinessCertificateNum(getText(mEtBusinessCertificateNum));
        mBusinessForm.setBusinessCertificateName(getText(mEtBusinessCertificateName));
        mBusinessForm.setBusinessCertificateAddress(getText(mEtBusinessCertificateAddress));
        mBusinessForm.setBusinessCertificateStartDate(getCompactDateFromView(mTvBusinessCertificateStartDate));
        mBusinessForm.setBusinessCertificateEndDate(getCompactDateFromView(mTvBusinessCertificateEndDate));
    }

    /**
     * Returns the live form after syncing, not a copy; saveBusinessDraft calls both builders, so
     * the views are synced before either form is stored.
     */
    private RegisterLicenseFormDraft buildLicenseFormFromUi() {
        syncUiToForm();
        return mLicenseForm;
    }

    private RegisterBusinessFormDraft buildBusinessFormFromUi() {
        syncUiToForm();
        return mBusinessForm;
    }

    /**
     * 用行驶证界面数据补全经营资质表单
     */
    final void prepareBusinessFormFromLicense() {
        // Syncing first matters: applyFormToUi rewrites every view from the forms, so any text not
        // yet synced would be lost.
        prepareBusinessFormFromLicense(true);
    }

    /**
     * With syncFirst false the forms are used as they are, and applyFormToUi overwrites any view
     * text that differs from them.
     */
    private void prepareBusinessFormFromLicense(boolean syncFirst) {
        if (syncFirst) {
            syncUiToForm();
        }
        RegisterCertSubmitHelper.prepareBusinessFormFromLicense(
                mLicenseForm, mBusinessForm, mRealNameDisplayName);
        applyFormToUi();
    }

    /**
     * Loads when a photo key exists but its key text field is empty, or when no first photo exists
     * yet and the stored auth level is at least 1. Example: no photo and auth 0 returns false; no
     * photo and auth 1 returns true; second-slot key present with an empty number returns true.
     */
    private boolean shouldLoadCertFromServer() {
        boolean licenseNeedFill = !DataUtils.isNullString(mLicenseForm.getDriverLicensePic())
                && DataUtils.isNullString(mLicenseForm.getDriverLicenseName());
        boolean businessNeedFill = !DataUtils.isNullString(mBusinessForm.getBusinessCertificatePic())
                && DataUtils.isNullString(mBusinessForm.getBusinessCertificateNum());
        if (licenseNeedFill || businessNeedFill) {
            return true;
        }
        return DataUtils.isNullString(mLicenseForm.getDriverLicensePic())
                && UserInfoData.getDriverLicenseAuth() >= 1;
    }

    /**
     * Runs in the request callback; if parsing gives null nothing changes. Otherwise only empty
     * fields are filled, so local draft edits win over server data, and then the forms are
     * re-derived, redrawn and saved.
     */
    private void loadCertFromServer() {
        NetUtils.getInstance().startRequest(new GetDriverCertificateDataRequest(getActivity()), (json) -> {
            GetDriverCertificationDataBean data = GsonUtils.format(json, GetDriverCertificationDataBean.class);
            if (data == null) {
                return;
            }
            mergeLicenseFromServer(data);
            mergeBusinessFromServer(data);
            RegisterCertSubmitHelper.prepareBusinessFormFromLicense(
                    mLicenseForm, mBusinessForm, mRealNameDisplayName);
            applyFormToUi();
            saveBusinessDraft(false);
        });
    }

    private void mergeLicenseFromServer(GetDriverCertificationDataBean data) {
        // A server photo key fills an empty local key as well, so the redraw that follows shows
        // the stored image and its info block.
        mergeIfEmpty(mLicenseForm.getDriverLicensePic(), data.getDriverLicensePic(), mLicenseForm::setDriverLicensePic);
        mergeIfEmpty(mLicenseForm.getDriverLicenseNum(), data.getDriverLicenseNum(), mLicenseForm::setDriverLicenseNum);
        mergeIfEmpty(mLicenseForm.getDriverLicenseType(), data.getDriverLicenseType(), mLicenseForm::setDriverLicenseType);
        mergeIfEmpty(mLicenseForm.getDriverLicenseName(), data.getDriverLicenseName(), mLicenseForm::setDriverLicenseName);
        mergeIfEmpty(mLicenseForm.getDriverLicenseAddress(), data.getDriverLicenseAddress(), mLicenseForm::setDriverLicenseAddress);
        mergeIfEmpty(mLicenseForm.getDriverLicenseWide(), data.getDriverLicenseWide(), mLicenseForm::setDriverLicenseWide);
        mergeIfEmpty(mLicenseForm.getDriverLicenseZuCheng(), data.getDriverLicenseZuCheng(), mLicenseForm::setDriverLicenseZuCheng);
        mergeIfEmpty(mLicenseForm.getDriverLicenseStartDate(), data.getDriverLicenseStartDate(), mLicenseForm::setDriverLicenseStartDate);
        mergeIfEmpty(mLicenseForm.getDriverLicenseEndDate(), data.getDriverLicenseEndDate(), mLicenseForm::setDriverLicenseEndDate);
    }

    private void mergeBusinessFromServer(GetDriverCertificationDataBean data) {
        mergeIfEmpty(mBusinessForm.getBusinessCertificatePic(), data.getBusinessCertificatePic(), mBusinessForm::setBusinessCertificatePic);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateNum(), data.getBusinessCertificateNum(), mBusinessForm::setBusinessCertificateNum);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateName(), data.getBusinessCertificateName(), mBusinessForm::setBusinessCertificateName);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateAddress(), data.getBusinessCertificateAddress(), mBusinessForm::setBusinessCertificateAddress);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateWide(), data.getBusinessCertificateWide(), mBusinessForm::setBusinessCertificateWide);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateIssuing(), data.getBusinessCertificateIssuing(), mBusinessForm::setBusinessCertificateIssuing);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateApprovalDate(), data.getBusinessCertificateApprovalDate(), mBusinessForm::setBusinessCertificateApprovalDate);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateStartDate(), data.getBusinessCertificateStartDate(), mBusinessForm::setBusinessCertificateStartDate);
        mergeIfEmpty(mBusinessForm.getBusinessCertificateEndDate(), data.getBusinessCertificateEndDate(), mBusinessForm::setBusinessCertificateEndDate);
    }

    /**
     * Setter runs only when the current value is empty and the incoming one is not. Example:
     * current empty with incoming X sets X; current A with incoming X keeps A; current empty with
     * incoming null keeps empty.
     */
    private static void mergeIfEmpty(String current, String incoming, StringSetter setter) {
        if (DataUtils.isNullString(current) && !DataUtils.isNullString(incoming)) {
            setter.set(incoming);
        }
    }

    /**
     * 保存经营资质草稿；markUploadConfirmed 为 true 时同时标记已确认上传
     */
    final void saveBusinessDraft(boolean markUploadConfirmed) {
        // Reuses the stored draft so its other parts stay; a new bean is created only when nothing
        // was saved before.
        RegisterDraftBean draft = RegisterDraftData.get();
        if (draft == null) {
            draft = new RegisterDraftBean();
        }
        draft.setLicenseForm(buildLicenseFormFromUi());
        draft.setBusinessForm(buildBusinessFormFromUi());
        // Only ever sets the flag, never clears it, so false saves after a confirmation keep it.
        if (markUploadConfirmed) {
            draft.setBusinessUploadConfirmed(true);
        }
        RegisterDraftData.save(draft);
    }

    /**
     * Both photo keys are checked before helper validation. Example: only the first photo uploaded
     * shows the upload warning and saves nothing. The draft is saved confirmed before finish, and
     * the onPause autosave that follows keeps the flag.
     */
    @SingleClick
    private void handleComplete() {
        syncUiToForm();
        boolean hasLicenseCert = !DataUtils.isNullString(mLicenseForm.getDriverLicensePic());
        boolean hasBusinessCert = !DataUtils.isNullString(mBusinessForm.getBusinessCertificatePic());
        if (!hasLicenseCert || !hasBusinessCert) {
            ToastUtils.show(Mode.WARN, "请上传营业执照和经营许可证");
            return;
        }
        if (!RegisterCertSubmitHelper.validateBusinessFormForComplete(
                mLicenseForm, mBusinessForm, mRealNameDisplayName)) {
            ToastUtils.show(Mode.WARN, "请完善经营资质信息");
            return;
        }
        saveBusinessDraft(true);
        ToastUtils.show(Mode.SUCCESS, "保存成功");
        finish();
    }

    /**
     * 流程：上传图片 → 显示图片 → 调识别 → 直接写入界面表单
     */
    private void uploadLicenseImage(String path) {
        // The OSS path embeds the id number, so a masked value is resolved first; on failure an
        // error toast is shown and nothing is uploaded.
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            doUploadLicenseImage(path);
            return;
        }
        PlainIdCardHelper.resolve(getContext(), mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String plainIdCard) {
                mIdCardNumber = plainIdCard;
                doUploadLicenseImage(path);
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.show(Mode.ERROR, errorMessage);
            }
        });
    }

    private void doUploadLicenseImage(String path) {
        // The loading indicator stays up through both upload and OCR; it is dismissed only in the
        // OCR callbacks or on upload error.
        showLoading();
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUploadDriverLicensePath("release", mIdCardNumber), path, true, new OSSStatusCallBack() {
                    @Override
                    public void success(String objectKey) {
                        // The key is written into the form before posting to the main thread, so
                        // showLicensePhoto's visibility check already sees it.
                        mLicenseForm.setDriverLicensePic(objectKey);
                        post(() -> {
                            // The remote photo is shown first and then replaced with the local
                            // file, loaded with memory and disk caches skipped so a replaced photo
                            // under the same key is not served from cache.
                            showLicensePhoto(objectKey);
                            Glide.with(getActivity()).load(path)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                                    .into(mIvDriverLicensePic);

                            // OCR receives both the local path and the uploaded object key.
                            AuthenticationUtils.startReadDriverLicenseInfo(getContext(), path, objectKey,
                                    new StatusCallBack<ReadDriverLicenseResultDataBean.WordsResultBean>() {
                                        @Override
                                        public void success(ReadDriverLicenseResultDataBean.WordsResultBean bean) {
                                            dismissLoading();
                                            // OCR fields are applied, then the business form is
                                            // re-derived (with a UI sync first) and the draft
                                            // saved, in that order.
                                            applyLicenseOcrResult(bean);
                                            prepareBusinessFormFromLicense();
                                            saveBusinessDraft(false);
                                        }

                                        @Override
                                        public void error(String message) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, message);
                                        }
                                    });
                        });
                    }

                    @Override
                    public void error(String error) {
                        // Posted because the OSS callback may arrive off the main thread, and it
                        // dismisses the loading indicator opened in the upload step.
                        BusinessQualificationUploadActivity.this.post(() -> {
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR, DataUtils.isNullString(error) ? "图片上传失败，请稍候再试" : error);
                        });
                    }
                });
    }

    /** 将行驶证 OCR 结果写入界面表单并刷新回显 */
    final void applyLicenseOcrResult(ReadDriverLicenseResultDataBean.WordsResultBean bean) {
        // Logs the raw OCR words, then BusinessLicenseOcrHelper maps them into mLicenseForm and
        // the views are redrawn with watchers suppressed; saving is left to the caller.
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,
                "applyLicenseOcrResult: bean credit=%s name=%s type=%s address=%s",
                wordOf(bean.get社会信用代码()),
                wordOf(bean.get名称()),
                wordOf(bean.get类型()),
                wordOf(bean.get经营场所()));
        BusinessLicenseOcrHelper.applyToLicenseForm(bean, mLicenseForm);
        applyFormToUi();
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,
                "applyLicenseOcrResult: ui updated name=%s type=%s address=%s",
                mLicenseForm.getDriverLicenseName(),
                mLicenseForm.getDriverLicenseType(),
                mLicenseForm.getDriverLicenseAddress());
    }

    /**
     * Null-safe extraction so a missing OCR word logs as null instead of throwing.
     */
    private static String wordOf(WordsDataBean dataBean) {
        return dataBean == null ? null : dataBean.getWords();
    }

    /**
     * 流程：上传图片 → 显示图片 → 补全经营资质表单
     */
    private void uploadBusinessCertificateImage(String path) {
        // Same plain-id resolution as the first slot, since this upload path also embeds the id
        // number.
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            doUploadBusinessCertificateImage(path);
            return;
        }
        PlainIdCardHelper.resolve(getContext(), mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String plainIdCard) {
                mIdCardNumber = plainIdCard;
                doUploadBusinessCertificateImage(path);
            }

            @Override
            public void onFailed(String errorMessage) {
                ToastUtils.show(Mode.ERROR, errorMessage);
            }
        });
    }

    private void doUploadBusinessCertificateImage(String path) {
        // No OCR runs for this slot, so the loading indicator is dismissed as soon as the upload
        // succeeds.
        showLoading();
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUploadBusinessCertificatePath("release", mIdCardNumber), path, true, new OSSStatusCallBack() {
                    @Override
                    public void success(String objectKey) {
                        // Set before posting so the derivation and save in the posted block see
                        // the new key.
                        mBusinessForm.setBusinessCertificatePic(objectKey);
                        BusinessQualificationUploadActivity.this.post(() -> {
                            dismissLoading();
                            showBusinessPhoto(objectKey);
                            Glide.with(getActivity()).load(path)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                                    .into(mIvBusinessCertificatePic);
                            // Re-derives the business form with the new photo present, then saves.
                            prepareBusinessFormFromLicense();
                            saveBusinessDraft(false);
                        });
                    }

                    @Override
                    public void error(String error) {
                        BusinessQualificationUploadActivity.this.post(() -> {
                            dismissLoading();
                            ToastUtils.show(Mode.ERROR,
                                    DataUtils.isNullString(error) ? "图片上传失败，请稍候再试" : error);
                        });
                    }
                });
    }

    /** 回显行驶证图片（拍照后、草稿恢复、证照资料接口加载共用） */
    final void showLicensePhoto(String objectKey) {
        // An empty key gives a null URL; otherwise the key is appended to a fixed storage base.
        // The example-image key is passed through unchanged, and visibility is then refreshed from
        // the form rather than from objectKey.
        int radius = WindowUtils.dp2px(getContext(), 6f);
        String photoUrl = DataUtils.isNullString(objectKey)
                ? null
                : "https://cert-bucket.example/" + objectKey;
        // 行驶证：防挡照示例图（yingyezhizhao）
        CertExampleImageHelper.showCertPhoto(
                mIvDriverLicensePic,
                mDriverLicenseUploadOverlay,
                photoUrl,
                radius,
                "yingyezhizhao");
        updateInfoBlockVisibility();
    }

    private void showBusinessPhoto(String objectKey) {
        // Same URL and visibility rule as showLicensePhoto, with this slot's views and
        // example-image key.
        int radius = WindowUtils.dp2px(getContext(), 6f);
        String photoUrl = DataUtils.isNullString(objectKey)
                ? null
                : "https://cert-bucket.example/" + objectKey;
        // 经营许可证：防挡照示例图（daoyunzheng）
        CertExampleImageHelper.showCertPhoto(
                mIvBusinessCertificatePic,
                mBusinessCertificateUploadOverlay,
                photoUrl,
                radius,
                "daoyunzheng");
        updateInfoBlockVisibility();
    }

    /**
     * Option 0 sets long-term directly: the text becomes 长期, the form gets 20991231, and the seed
     * resets to the current time so a later manual pick starts at today. Any other option opens
     * the date picker preset to the current seed.
     */
    private void showLicenseEndDatePicker() {
        List<DefaultOptionDataBean> options = new ArrayList<>();
        options.add(new DefaultOptionDataBean(LONG_DATE));
        options.add(new DefaultOptionDataBean("选择时间"));
        new InfoOptionDialog.Builder<DefaultOptionDataBean>(getContext())
                .setTitle("选择有效期")
                .setCancelText(R.string.str_cancel_text)
                .setListData(options)
                .setOnItemSelectedClickListener((index, option) -> {
                    if (index == 0) {
                        mLicenseEndDate = new Date();
                        mTvDriverLicenseEndDate.setText(LONG_DATE);
                        mLicenseForm.setDriverLicenseEndDate("20991231");
                        // The sync inside this call reads 长期 back as 20991231, which matches the
                        // value just written to the form.
                        prepareBusinessFormFromLicense();
                        saveBusinessDraft(false);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mLicenseEndDate);
                        mLicenseEndDialog.setDate(calendar);
                        mLicenseEndDialog.show();
                    }
                })
                .create().show();
    }

    /**
     * Returns trimmed text, or an empty string when the view holds no text.
     */
    private static String getText(TextView textView) {
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    /** 从界面控件读取压缩日期（长期 → 20991231） */
    private static String getCompactDateFromView(DrawableTextView view) {
        String text = getText(view);
        if (DataUtils.isNullString(text)) {
            return "";
        }
        if (LONG_DATE.equals(text)) {
            return "20991231";
        }
        return RegisterCertSubmitHelper.normalizeCompactDate(text);
    }

    /**
     * The normalized value is kept only if it is exactly eight characters; otherwise the original
     * string is returned unchanged for display or parsing.
     */
    private static String formatCompactDate(String date) {
        String compact = RegisterCertSubmitHelper.normalizeCompactDate(date);
        if (compact.length() == 8) {
            return compact;
        }
        return date;
    }

    /**
     * Applies the same eight-character rule, so displayed dates are in the compact form that
     * getCompactDateFromView re-normalizes on sync.
     */
    private static String formatDisplayDate(String date) {
        String compact = formatCompactDate(date);
        if (compact.length() == 8) {
            return compact;
        }
        return date;
    }

    private static String parseOcrDate(String raw) {
        return BusinessLicenseOcrHelper.normalizeDate(raw);
    }

    private static String toCompactFromCnDate(String value) {
        Date date = TimeUtils.string2Date(value, TimeUtils.createSimpleDateFormat("yyyy年MM月dd日"));
        if (date == null) {
            return "";
        }
        return TimeUtils.date2String(date, FORMAT_YYYY_MM_DD);
    }

    /**
     * Keeps setText from receiving null for form fields that were never set.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The Complete button is checked by identity first because it has no id. Upload slots open an
     * options dialog given the current photo key, and the picture selector then hands the chosen
     * path to the matching upload method. Date views open their pickers preset to the seed dates,
     * except the license end date, which goes through the long-term option dialog first.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnComplete) {
            handleComplete();
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_driver_license_upload) {
            AuthenticationUtils.showPicOptionsDialog(getCurrentActivity(),
                    mLicenseForm.getDriverLicensePic(),
                    (dialog) -> AuthenticationUtils.showPictureSelectorPage(getCurrentActivity(),
                            this::uploadLicenseImage));
        } else if (id == R.id.fl_business_certificate_upload) {
            AuthenticationUtils.showPicOptionsDialog(getCurrentActivity(),
                    mBusinessForm.getBusinessCertificatePic(),
                    (dialog) -> AuthenticationUtils.showPictureSelectorPage(getCurrentActivity(),
                            this::uploadBusinessCertificateImage));
        } else if (id == R.id.tv_driver_license_start_date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mLicenseStartDate);
            mLicenseStartDialog.setDate(calendar);
            mLicenseStartDialog.show();
        } else if (id == R.id.tv_driver_license_end_date) {
            showLicenseEndDatePicker();
        } else if (id == R.id.tv_business_certificate_start_date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mBusinessStartDate);
            mBusinessStartDialog.setDate(calendar);
            mBusinessStartDialog.show();
        } else if (id == R.id.tv_business_certificate_end_date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mBusinessEndDate);
            mBusinessEndDialog.setDate(calendar);
            mBusinessEndDialog.show();
        }
    }

    /**
     * Lets mergeIfEmpty take setter method references of either form, so one helper covers every
     * field merge.
     */
    private interface StringSetter {

        /** 合并字段时的赋值回调 */
        void set(String value);
    }
}
