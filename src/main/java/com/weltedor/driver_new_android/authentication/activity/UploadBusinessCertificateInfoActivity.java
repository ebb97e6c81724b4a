/*
 * Collects a business operating-permit record (photo, number, name, address, scope, issuer and
 * three dates), checks the required parts and submits it with SubmitDriverBusinessAuthRequest. The
 * launch extras pick one of the MODE_ constants. initCreate reads them, sets the title and button
 * text, and in some modes calls loadData to fill the form from the earlier submission. The photo
 * goes through uploadBusinessCertificateImage to OSS, and the returned URL is kept in
 * mBusinessCertificatePic until commitData sends it. After the server accepts the request, the
 * screen either opens UploadBusinessLicenseInfoActivity or posts a user-info refresh event and
 * closes.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.driver_new_android.authentication.request.SubmitDriverBusinessAuthRequest;
import com.weltedor.driver_new_android.mmkv.RegisterDraftData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.bean.RegisterDraftBean;
import com.weltedor.driver_new_android.user.helper.AddCarrierFlowHelper;
import com.weltedor.driver_new_android.user.helper.RegisterFlowHelper;
import com.weltedor.driver_new_android.user.widget.RoleMigrationStepsBar;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CertExampleImageHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传经营许可证
 */
@SuppressLint("NonConstantResourceId")
public class UploadBusinessCertificateInfoActivity extends NormalActivity {

    /**
     * Keys of the intent extras. start writes them, and initCreate and isAddCarrierFlowMode read
     * them back.
     */
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";
    private static final String KEY_UPLOAD_MODE = "uploadMode";
    private static final String KEY_FROM_REGISTER = "fromRegister";

    /**
     * Launches without the register flag. initCreate still treats the session as registration when
     * RegisterFlowHelper reports a pending registration and the mode is MODE_UPLOAD.
     */
    public static void start(BaseActivity activity, String idCardNumber, int uploadMode) {
        start(activity, idCardNumber, uploadMode, false);
    }

    /**
     * uploadMode should be one of the MODE_ constants. An unknown value takes initCreate's last
     * branch and commitData's closing branch, but it never marks the registration draft.
     */
    public static void start(BaseActivity activity, String idCardNumber, int uploadMode, boolean fromRegister) {
        Intent intent = new Intent(activity, UploadBusinessCertificateInfoActivity.class);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        intent.putExtra(KEY_UPLOAD_MODE, uploadMode);
        intent.putExtra(KEY_FROM_REGISTER, fromRegister);
        activity.startActivity(intent);
    }

    /**
     * 上传模式
     */
    public static final int MODE_UPLOAD = 0;
    /**
     * 编辑模式
     */
    public static final int MODE_EDIT_UPLOAD = 1;
    /**
     * 老用户完善资料模式
     */
    public static final int MODE_OLD_USER_UPDATE_UPLOAD = 2;

    /**
     * Role-change mode. When AddCarrierFlowHelper is active, it also switches the title bar style
     * and adds the step bar, and a successful submit advances the flow step.
     */
    public static final int MODE_UPDATE_USER_ROLE = 3;

    /**
     * Pattern for an eight-digit string of year, month and day with no separators. This is why
     * loadData only accepts server dates of length 8.
     */
    private static final SimpleDateFormat FORMAT_YYYY_MM_DD = TimeUtils.createSimpleDateFormat("yyyyMMdd");

    private NestedScrollView mNsvScrollView;
    private ShapeImageView mIvBusinessCertificatePic;
    /** 图片上传遮罩 */
    private View mBusinessCertificateUploadOverlay;
    private ShapeLinearLayout mLlBusinessCertificateNumArea;
    private RegexEditText mEtBusinessCertificateNum;
    private ShapeLinearLayout mLlBusinessCertificateNameArea;
    private RegexEditText mEtBusinessCertificateName;
    private RegexEditText mEtBusinessCertificateAddress;
    private RegexEditText mEtBusinessCertificateWide;
    private RegexEditText mEtBusinessCertificateIssuing;
    private DrawableTextView mTvBusinessCertificateApprovalDate;
    private ShapeLinearLayout mLlBusinessCertificateStartDateArea;
    private DrawableTextView mTvBusinessCertificateStartDate;
    private ShapeLinearLayout mLlBusinessCertificateEndDateArea;
    private DrawableTextView mTvBusinessCertificateEndDate;
    private ShapeButton mBtnSubmit;

    private String mIdCardNumber;
    private int mUploadMode;
    /**
     * Either the URL returned by a successful OSS upload or the value loaded from the server.
     * Empty means no photo: commitData then omits it, and the options dialog in onClick receives
     * it as is.
     */
    private String mBusinessCertificatePic = "";
    private TimePickerView mBcApprovalDateDialog;
    private TimePickerView mBcStartDateDialog;
    private TimePickerView mBcEndDateDialog;
    /**
     * These dates only set where each picker starts when it opens in onClick. commitData reads the
     * values it submits from the text views, not from these fields.
     */
    private Date mBcApprovalDate = new Date();
    private Date mBcStartDate = new Date();
    private Date mBcEndDate = new Date();

    private boolean mFromRegister;

    /**
     * loadData and every non-prefill branch of initCreate call addTextChangedListener, so this
     * flag keeps the watchers from being attached twice.
     */
    private boolean isSetTextChangedListener;

    @Override
    protected void initView() {
        // initControl binds the views that the picker callbacks below write into.
        initControl();

        // 初始化日期选择器
        mBcApprovalDateDialog = AuthenticationUtils.createTimeSelectDialog(getContext(), "选择核定日期", 1, 1005, (date, v) -> {
            mBcApprovalDate = date;
            mTvBusinessCertificateApprovalDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
        });
        mBcStartDateDialog = AuthenticationUtils.createTimeSelectDialog(getContext(), "选择起始日期", 2, 1005, (date, v) -> {
            mBcStartDate = date;
            mTvBusinessCertificateStartDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
        });
        mBcEndDateDialog = AuthenticationUtils.createTimeSelectDialog(getContext(), "选择失效日期", 0, 1005, (date, v) -> {
            mBcEndDate = date;
            mTvBusinessCertificateEndDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
        });
    }

    @Override
    protected int titleBarStyle() {
        // The style switches only in the add-carrier flow; every other case keeps the base style.
        return isAddCarrierFlowMode() ? 1011 : super.titleBarStyle();
    }

    private boolean isAddCarrierFlowMode() {
        // Reads the extra directly rather than mUploadMode, so the result does not depend on
        // initCreate having run.
        return getInt(KEY_UPLOAD_MODE, MODE_UPLOAD) == MODE_UPDATE_USER_ROLE
                && AddCarrierFlowHelper.isActive();
    }

    private RoleMigrationStepsBar mStepsBar;

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        // Outside the add-carrier flow no step bar is created and mStepsBar stays null.
        if (!isAddCarrierFlowMode()) {
            return;
        }
        mStepsBar = new RoleMigrationStepsBar(getContext());
        topLayout.addView(mStepsBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Shows the flow's step names with the current step marked, both taken from
        // AddCarrierFlowHelper.
        mStepsBar.bind(AddCarrierFlowHelper.getStepNames(),
                AddCarrierFlowHelper.getCurrentStep());
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The number may arrive in a form that is not plain. uploadBusinessCertificateImage
        // resolves it before an upload needs it.
        mIdCardNumber = PlainIdCardHelper.normalizeIncoming(getString(KEY_ID_CARD_NUMBER));
        mUploadMode = getInt(KEY_UPLOAD_MODE, MODE_UPLOAD);
        // The register flag is true if the caller passed it, or if a registration is pending and
        // the mode is plain upload.
        mFromRegister = getBoolean(KEY_FROM_REGISTER, false)
                || (RegisterFlowHelper.isRegisterPending() && mUploadMode == MODE_UPLOAD);

        if (mUploadMode == MODE_EDIT_UPLOAD) {
            setPageTitle("编辑经营许可证");
            loadData();
        } else if (mUploadMode == MODE_OLD_USER_UPDATE_UPLOAD) {
            setPageTitle("完善经营许可证");
            ToastUtils.show(Mode.TIPS, "您选择个体工商户身份，需要您补充经营许可证证件信息");
            mBtnSubmit.setText("下一步");

            // In old-user mode, a stored auth status of 2 makes the form fill from the server.
            // loadData attaches the watchers itself after filling, so the return skips the
            // empty-form defaults.
            if (UserInfoData.getBusinessCertificateAuth() == 2) {
                loadData();
                return;
            } else {
                // Any other status starts an empty form: the pickers open on the current date and
                // the watchers are attached at once.
                mBcApprovalDate = new Date();
                mBcStartDate = new Date();
                mBcEndDate = new Date();
                addTextChangedListener();
            }

        } else if (mUploadMode == MODE_UPDATE_USER_ROLE) {
            setPageTitle("经营许可证认证");
            mBtnSubmit.setText("下一步");
            // The scroll view comes from findViewById, so it is checked for null before its
            // background color is set.
            if (mNsvScrollView != null) {
                mNsvScrollView.setBackgroundColor(0xFFF0F1F5);
            }
            mBcApprovalDate = new Date();
            mBcStartDate = new Date();
            mBcEndDate = new Date();
            addTextChangedListener();
        } else {
            setPageTitle("上传经营许可证");
            mBcApprovalDate = new Date();
            mBcStartDate = new Date();
            mBcEndDate = new Date();
            addTextChangedListener();
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // Sizes are given in dp and converted to pixels for the current screen density.
        int buttonRadius = WindowUtils.dp2px(getContext(), 6);
        int buttonPadding = WindowUtils.dp2px(getContext(), 17);
        int margin = WindowUtils.dp2px(getContext(), 20);
        int bottomMargin = WindowUtils.dp2px(getContext(), 40);

        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(buttonRadius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        mBtnSubmit.setTextSize(16);
        // The button is built in code with no layout id, so onClick recognises it by reference (v
        // == mBtnSubmit).
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams buttonParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParam.setMargins(margin, 0, margin, bottomMargin);

        bottomLayout.addView(mBtnSubmit, buttonParam);
    }

    private void initControl() {
        mNsvScrollView = (NestedScrollView) findViewById(R.id.nsv_scroll_view);
        mIvBusinessCertificatePic = findViewById(R.id.iv_business_certificate_pic);
        mBusinessCertificateUploadOverlay = findViewById(R.id.iv_business_certificate_upload_overlay);
        mLlBusinessCertificateNumArea = (ShapeLinearLayout) findViewById(R.id.ll_business_certificate_num_area);
        mEtBusinessCertificateNum = (RegexEditText) findViewById(R.id.et_business_certificate_num);
        mLlBusinessCertificateNameArea = (ShapeLinearLayout) findViewById(R.id.ll_business_certificate_name_area);
        mEtBusinessCertificateName = (RegexEditText) findViewById(R.id.et_business_certificate_name);
        mEtBusinessCertificateAddress = (RegexEditText) findViewById(R.id.et_business_certificate_address);
        mEtBusinessCertificateWide = (RegexEditText) findViewById(R.id.et_business_certificate_wide);
        mEtBusinessCertificateIssuing = (RegexEditText) findViewById(R.id.et_business_certificate_issuing);
        mTvBusinessCertificateApprovalDate = (DrawableTextView) findViewById(R.id.tv_business_certificate_approval_date);
        mLlBusinessCertificateStartDateArea = (ShapeLinearLayout) findViewById(R.id.ll_business_certificate_start_date_area);
        mTvBusinessCertificateStartDate = (DrawableTextView) findViewById(R.id.tv_business_certificate_start_date);
        mLlBusinessCertificateEndDateArea = (ShapeLinearLayout) findViewById(R.id.ll_business_certificate_end_date_area);
        mTvBusinessCertificateEndDate = (DrawableTextView) findViewById(R.id.tv_business_certificate_end_date);

        // Clicks are registered by id. onClick matches the upload frame by id and the three date
        // views by reference.
        setOnClickListener(
                R.id.fl_business_certificate_upload,
                R.id.tv_business_certificate_approval_date,
                R.id.tv_business_certificate_start_date,
                R.id.tv_business_certificate_end_date
        );

        // 提示文字中的 "*" 标为醒目颜色
        AppCompatTextView tvConfirmInfoTips = findViewById(R.id.tv_confirm_info_tips);
        // The string resource gets "*" inserted, and only the first "*" in the result is colored.
        // For example, if the asterisk lands at index 0, the span covers 0 to 1.
        String tips = getString(R.string.str_certificate_info_supplement_prompt, "*");
        int start = tips.indexOf("*");
        int end = start + 1;
        SpannableString spannable = new SpannableString(tips);
        spannable.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvConfirmInfoTips.setText(spannable);

        // Limits what the address and issuing-authority fields accept while typing, using filters
        // from AuthenticationUtils.
        mEtBusinessCertificateAddress.setFilters(new InputFilter[]{AuthenticationUtils.createHanZiZiMuAndNumInputFilter()});
        mEtBusinessCertificateIssuing.setFilters(new InputFilter[]{AuthenticationUtils.createChineseInputFilter()});
    }

    /**
     * Fetches the earlier submission with a loading dialog and fills every field from it. The
     * watchers are attached last, so the text set here does not start the empty-field
     * highlighting.
     */
    private void loadData() {
        // 获取已提交的认证资料
        NetUtils.getInstance().startRequest(
                new GetDriverCertificateDataRequest(getActivity()),
                getLoadingDialog(),
                (dataBody) -> {
                    GetDriverCertificationDataBean bean = GsonUtils.format(dataBody, GetDriverCertificationDataBean.class);
                    mBusinessCertificatePic = bean.getBusinessCertificatePic();
                    // Shows the stored photo, or the placeholder when the stored path is empty.
                    showBusinessCertificatePhoto(mBusinessCertificatePic);
                    mEtBusinessCertificateNum.setText(bean.getBusinessCertificateNum());
                    mEtBusinessCertificateName.setText(bean.getBusinessCertificateName());
                    mEtBusinessCertificateAddress.setText(bean.getBusinessCertificateAddress());
                    mEtBusinessCertificateWide.setText(bean.getBusinessCertificateWide());
                    mEtBusinessCertificateIssuing.setText(bean.getBusinessCertificateIssuing());

                    String businessCertificateApprovalDate = bean.getBusinessCertificateApprovalDate();
                    // Only an 8-character string is taken as a date. An empty string clears the
                    // text and starts the picker at today. An 8-character string that fails to
                    // parse still shows its text, but the picker starts at today.
                    if (businessCertificateApprovalDate.length() == 8) {
                        mTvBusinessCertificateApprovalDate.setText(businessCertificateApprovalDate);
                        Date date = TimeUtils.string2Date(businessCertificateApprovalDate, FORMAT_YYYY_MM_DD);
                        mBcApprovalDate = date == null ? new Date() : date;
                    } else {
                        mTvBusinessCertificateApprovalDate.setText("");
                        mBcApprovalDate = new Date();
                    }

                    String businessCertificateStartDate = bean.getBusinessCertificateStartDate();
                    if (businessCertificateStartDate.length() == 8) {
                        mTvBusinessCertificateStartDate.setText(businessCertificateStartDate);
                        Date date = TimeUtils.string2Date(businessCertificateStartDate, FORMAT_YYYY_MM_DD);
                        mBcStartDate = date == null ? new Date() : date;
                    } else {
                        mTvBusinessCertificateStartDate.setText("");
                        mBcStartDate = new Date();
                    }

                    String businessCertificateEndDate = bean.getBusinessCertificateEndDate();
                    if (businessCertificateEndDate.length() == 8) {
                        mTvBusinessCertificateEndDate.setText(businessCertificateEndDate);
                        Date date = TimeUtils.string2Date(businessCertificateEndDate, FORMAT_YYYY_MM_DD);
                        mBcEndDate = date == null ? new Date() : date;
                    } else {
                        mTvBusinessCertificateEndDate.setText("");
                        mBcEndDate = new Date();
                    }

                    // The watchers go on only after the fields are filled, which is what makes a
                    // pre-filled form start without highlights.
                    addTextChangedListener();
                });
    }

    /**
     * Scrolls so the target view sits some distance below the visible top, clamped at zero. For
     * example, a view whose top is 300 gives -200, which becomes 0 and scrolls to the top.
     */
    private void smoothScrollTo(View view) {
        if (view == null) {
            return;
        }
        int top = view.getTop() - 500;
        if (top < 0) {
            top = 0;
        }
        mNsvScrollView.smoothScrollTo(0, top);
    }

    /**
     * With hit true the hint turns the warning color; otherwise it gets the normal hint color. The
     * hint only shows while the field is empty.
     */
    private void errHintTextColor(TextView textView, boolean hit) {
        if (textView == null) {
            return;
        }
        textView.setHintTextColor(OtherUtils.formatColorRes(getContext(), hit ? R.color.c_common_color_one : R.color.c_hint_text_color));
    }

    /**
     * Watches only the four required values: number, name, start date and end date. The approval
     * date, address, scope and issuer are optional and get no watcher.
     */
    private void addTextChangedListener() {
        if (isSetTextChangedListener) {
            return;
        }
        isSetTextChangedListener = true;

        mEtBusinessCertificateNum.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Selecting the area marks it as empty, so length 0 highlights it and any typed
                // text clears the highlight.
                mLlBusinessCertificateNumArea.setSelected(editable.length() <= 0);
                errHintTextColor(mEtBusinessCertificateNum, editable.length() <= 0);
            }
        });

        mEtBusinessCertificateName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mLlBusinessCertificateNameArea.setSelected(editable.length() <= 0);
                errHintTextColor(mEtBusinessCertificateName, editable.length() <= 0);
            }
        });

        mTvBusinessCertificateStartDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mLlBusinessCertificateStartDateArea.setSelected(editable.length() <= 0);
                errHintTextColor(mTvBusinessCertificateStartDate, editable.length() <= 0);
            }
        });

        mTvBusinessCertificateEndDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mLlBusinessCertificateEndDateArea.setSelected(editable.length() <= 0);
                errHintTextColor(mTvBusinessCertificateEndDate, editable.length() <= 0);
            }
        });
    }

    /**
     * 提交/更新资料
     */
    @SingleClick
    private void commitData() {
        // Fills the request while checking fields in screen order. The first missing or invalid
        // required value highlights its area, scrolls to it, shows a warning and returns without
        // sending anything.
        final SubmitDriverBusinessAuthRequest request = new SubmitDriverBusinessAuthRequest(getActivity());

        // The photo is optional. It is sent only after a successful upload or when one was loaded.
        if (!DataUtils.isNullString(mBusinessCertificatePic)) {
            request.setBusinessCertificatePic(mBusinessCertificatePic);
        }

        // Required. The value is trimmed when sent, and a success clears any highlight left by an
        // earlier attempt.
        if (DataUtils.isNullString(mEtBusinessCertificateNum.getText())) {
            mLlBusinessCertificateNumArea.setSelected(true);
            smoothScrollTo(mLlBusinessCertificateNumArea);
            errHintTextColor(mEtBusinessCertificateNum, true);
            ToastUtils.show(Mode.WARN, "请输入经营许可证号");
            return;
        } else {
            request.setBusinessCertificateNum(mEtBusinessCertificateNum.getText().toString().trim());
            mLlBusinessCertificateNumArea.setSelected(false);
            errHintTextColor(mEtBusinessCertificateNum, false);
        }

        if (DataUtils.isNullString(mEtBusinessCertificateName.getText())) {
            mLlBusinessCertificateNameArea.setSelected(true);
            smoothScrollTo(mLlBusinessCertificateNameArea);
            errHintTextColor(mEtBusinessCertificateName, true);
            ToastUtils.show(Mode.WARN, "请输入经营许可证名称");
            return;
        } else {
            request.setBusinessCertificateName(mEtBusinessCertificateName.getText().toString().trim());
            mLlBusinessCertificateNameArea.setSelected(false);
            errHintTextColor(mEtBusinessCertificateName, false);
        }

        // The optional text fields are trimmed and added only when not empty.
        String address = mEtBusinessCertificateAddress.getText().toString().trim();
        if (!DataUtils.isNullString(address)) {
            request.setBusinessCertificateAddress(address);
        }

        String wide = mEtBusinessCertificateWide.getText().toString().trim();
        if (!DataUtils.isNullString(wide)) {
            request.setBusinessCertificateWide(wide);
        }

        String issuing = mEtBusinessCertificateIssuing.getText().toString().trim();
        if (!DataUtils.isNullString(issuing)) {
            request.setBusinessCertificateIssuing(issuing);
        }

        // The approval date is optional and sent only when one was picked or loaded.
        if (!DataUtils.isNullString(mTvBusinessCertificateApprovalDate.getText())) {
            request.setBusinessCertificateApprovalDate(mTvBusinessCertificateApprovalDate.getText().toString().trim());
        }

        // Required. Only its presence is checked here.
        String startDate = mTvBusinessCertificateStartDate.getText().toString().trim();
        if (DataUtils.isNullString(startDate)) {
            mLlBusinessCertificateStartDateArea.setSelected(true);
            smoothScrollTo(mLlBusinessCertificateStartDateArea);
            errHintTextColor(mTvBusinessCertificateStartDate, true);
            ToastUtils.show(Mode.WARN, "请选择经营许可证有效起始日期");
            return;
        } else {
            request.setBusinessCertificateStartDate(startDate);
            mLlBusinessCertificateStartDateArea.setSelected(false);
            errHintTextColor(mTvBusinessCertificateStartDate, false);
        }

        // Required. An empty end date stops the submit before the expiry check.
        String endDate = mTvBusinessCertificateEndDate.getText().toString().trim();
        if (DataUtils.isNullString(endDate)) {
            mLlBusinessCertificateEndDateArea.setSelected(true);
            smoothScrollTo(mLlBusinessCertificateEndDateArea);
            errHintTextColor(mTvBusinessCertificateEndDate, true);
            ToastUtils.show(Mode.WARN, "请选择经营许可证失效日期");
            return;
        }

        // 判断失效日期是否早于当前时间
        if (TimeUtils.getCurTimeMills() > TimeUtils.string2Milliseconds(endDate, FORMAT_YYYY_MM_DD)) {
            mLlBusinessCertificateEndDateArea.setSelected(true);
            smoothScrollTo(mLlBusinessCertificateEndDateArea);
            errHintTextColor(mTvBusinessCertificateEndDate, true);
            ToastUtils.show(Mode.WARN, "经营许可证失效日期不能早于当前时间");
            return;
        } else {
            request.setBusinessCertificateEndDate(endDate);
            mLlBusinessCertificateEndDateArea.setSelected(false);
            errHintTextColor(mTvBusinessCertificateEndDate, false);
        }

        // 提交请求
        NetUtils.getInstance().startRequest(
                request,
                getLoadingDialog(), (response, data) -> {
                    // The next step depends on the mode. Old-user mode opens the licence screen in
                    // the same mode, and this screen is not finished.
                    if (mUploadMode == MODE_OLD_USER_UPDATE_UPLOAD) {
                        UploadBusinessLicenseInfoActivity.start(getCurrentActivity(), mIdCardNumber, MODE_OLD_USER_UPDATE_UPLOAD);
                    } else if (mUploadMode == MODE_UPDATE_USER_ROLE) {
                        // The shared flow step is advanced before the licence screen opens in
                        // role-change mode.
                        AddCarrierFlowHelper.advanceStep();
                        UploadBusinessLicenseInfoActivity.start(getCurrentActivity(), mIdCardNumber, MODE_UPDATE_USER_ROLE);
                    } else {
                        // During registration, a plain upload marks the business step as confirmed
                        // in the saved draft. A new draft is created if none is stored.
                        if (isRegisterFlow() && mUploadMode == MODE_UPLOAD) {
                            RegisterDraftBean bean = RegisterDraftData.get();
                            if (bean == null) {
                                bean = new RegisterDraftBean();
                            }
                            bean.setBusinessUploadConfirmed(true);
                            RegisterDraftData.save(bean);
                        }
                        Bundle bundle = new Bundle();
                        // The refresh event carries this flag set to false, together with
                        // EventConfig.UPDATE_USER_INFO.
                        bundle.putBoolean("isUpdateMyFragment", false);

                        RefreshDataEvent refreshDataEvent = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                        EventBus.getDefault().post(refreshDataEvent);

                        // Edit mode shows the edit-success text and all other modes the
                        // upload-success text. onBackPressed then leaves the screen.
                        ToastUtils.show(Mode.SUCCESS, mUploadMode == MODE_EDIT_UPLOAD ? "经营许可证编辑成功" : "经营许可证上传成功");
                        onBackPressed();
                    }
                });
    }

    /**
     * The OSS path is built from the plain id number. If the stored number is not plain, it is
     * resolved first and the plain value replaces mIdCardNumber, so later uploads skip the lookup.
     * A failed lookup shows the error and uploads nothing.
     */
    private void uploadBusinessCertificateImage(final String path) {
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
            public void onFailed(String error) {
                ToastUtils.show(Mode.ERROR, error);
            }

        });
    }

    /**
     * Shows the loading dialog and uploads the picked file. Each callback hands its view work to
     * post, which also dismisses the loading dialog.
     */
    private void doUploadBusinessCertificateImage(final String path) {
        showLoading();
        // 请求上传oss
        OSSUtils.uploadFile(
                new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUploadBusinessCertificatePath("release", mIdCardNumber),
                path,
                true,
                new OSSStatusCallBack() {
                    @Override
                    public void success(String url) {
                        // The returned URL becomes the value commitData sends. The preview loads
                        // the local file with memory and disk caching off, so picking a new file
                        // at the same path still shows the new image.
                        mBusinessCertificatePic = url;
                        post(() -> {
                            dismissLoading();
                            CertExampleImageHelper.onCertPhotoLoaded(mBusinessCertificateUploadOverlay);
                            Glide.with(getActivity())
                                    .load(path)
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true))
                                    .into(mIvBusinessCertificatePic);
                        });
                    }

                    @Override
                    public void error(String desc) {
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(desc) ? "图片上传失败，请稍候再试" : desc);
                        // Clearing the URL means a failed replacement is never submitted. For
                        // example, if the first upload succeeds and a second one fails, commitData
                        // then omits the photo. The view is also reset to its placeholder.
                        mBusinessCertificatePic = "";
                        post(() -> {
                            dismissLoading();
                            CertExampleImageHelper.resetCertPhotoPlaceholder(
                                    mIvBusinessCertificatePic,
                                    mBusinessCertificateUploadOverlay,
                                    "daoyunzheng");
                        });
                    }
                });
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        // Returns true so the base activity blocks screenshots of this screen.
        return true;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_business_certificate_info;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_business_certificate_upload) {
            // The options dialog receives the current photo URL. Its callback ignores the result
            // and opens the picture selector, whose chosen path goes to
            // uploadBusinessCertificateImage.
            AuthenticationUtils.showPicOptionsDialog(getCurrentActivity(), mBusinessCertificatePic, (result) -> {
                AuthenticationUtils.showPictureSelectorPage(getCurrentActivity(), this::uploadBusinessCertificateImage);
            });
        } else if (v == mTvBusinessCertificateApprovalDate) {
            // Each picker opens on the last date chosen or loaded for that field, or on today by
            // default.
            Calendar c = Calendar.getInstance();
            c.setTime(mBcApprovalDate);
            mBcApprovalDateDialog.setDate(c);
            mBcApprovalDateDialog.show();
        } else if (v == mTvBusinessCertificateStartDate) {
            Calendar c = Calendar.getInstance();
            c.setTime(mBcStartDate);
            mBcStartDateDialog.setDate(c);
            mBcStartDateDialog.show();
        } else if (v == mTvBusinessCertificateEndDate) {
            Calendar c = Calendar.getInstance();
            c.setTime(mBcEndDate);
            mBcEndDateDialog.setDate(c);
            mBcEndDateDialog.show();
        } else if (v == mBtnSubmit) {
            commitData();
        }
    }

    /**
     * Checks for a pending registration again at call time, on top of the flag fixed in
     * initCreate.
     */
    private boolean isRegisterFlow() {
        return mFromRegister || RegisterFlowHelper.isRegisterPending();
    }

    private void showBusinessCertificatePhoto(String path) {
        // An empty path gives a null URL, which is passed on to showCertPhoto. Otherwise the
        // stored path is appended to a fixed base address, and the helper shows the result with a
        // 6 dp corner radius.
        String url = DataUtils.isNullString(path) ? null : "https://cert-images.example/" + path;
        CertExampleImageHelper.showCertPhoto(
                mIvBusinessCertificatePic,
                mBusinessCertificateUploadOverlay,
                url,
                WindowUtils.dp2px(getContext(), 6),
                "daoyunzheng");
    }

}
