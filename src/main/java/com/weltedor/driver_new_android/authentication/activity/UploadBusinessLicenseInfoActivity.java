/*
 * Lets the user upload or edit a business license: a picture, several text fields and two dates,
 * all sent together in one submit request. start passes the identity card number and a mode, and
 * edit mode first loads the saved license into the form. Picking a picture resolves the plain
 * identity card number if needed, uploads the file under a path built from that number, and keeps
 * the returned path for submission. Submit checks the required fields in order and sends the
 * request. It then advances the carrier flow in role-update mode, broadcasts a user-info refresh
 * and closes the page.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.driver_new_android.authentication.request.SubmitDriverLicenseAuthRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.helper.AddCarrierFlowHelper;
import com.weltedor.tools.activity.NormalActivity;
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
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：上传/编辑营业执照（个体工商户），经营许可证页的下一步
 * <p>
 * 模式与 {@link UploadBusinessCertificateInfoActivity} 的 MODE_* 相同
 */
public class UploadBusinessLicenseInfoActivity extends NormalActivity {

    /**
     * Intent extra keys shared by start and initCreate; both must use the same names.
     */
    private static final String KEY_ID_CARD_NUMBER = "idCardNumber";
    private static final String KEY_UPLOAD_MODE = "uploadMode";
    /**
     * One yyyyMMdd format serves the picker texts and the parsing of loaded dates. Through those
     * texts it also sets the format of the submitted dates.
     */
    private static final SimpleDateFormat FORMAT_YYYY_MM_DD = TimeUtils.createSimpleDateFormat("yyyyMMdd");

    /**
     * idCardNumber may arrive in a non-plain form. It is normalized on arrival and resolved before
     * the first upload.
     */
    public static void start(BaseActivity activity, String idCardNumber, int uploadMode) {
        Intent intent = new Intent(activity, UploadBusinessLicenseInfoActivity.class);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        intent.putExtra(KEY_UPLOAD_MODE, uploadMode);
        activity.startActivity(intent);
    }

    private ShapeImageView mIvDriverLicensePic;
    private View mDriverLicenseUploadOverlay;
    private ShapeLinearLayout mLlDriverLicenseNumArea;
    private RegexEditText mEtDriverLicenseNum;
    private ShapeLinearLayout mLlDriverLicenseNameArea;
    private RegexEditText mEtDriverLicenseName;
    private RegexEditText mEtDriverLicenseType;
    private RegexEditText mEtDriverLicenseAddress;
    private RegexEditText mEtDriverLicenseWide;
    private RegexEditText mEtDriverLicenseZuCheng;
    private ShapeLinearLayout mLlDriverLicenseStartDateArea;
    private DrawableTextView mTvDriverLicenseStartDate;
    private ShapeLinearLayout mLlDriverLicenseEndDateArea;
    private DrawableTextView mTvDriverLicenseEndDate;
    private ShapeButton mBtnSubmit;

    private String mIdCardNumber;
    /**
     * Mode from the intent, defaulting to MODE_UPLOAD. It picks the title, whether saved data
     * loads, the success text and whether the flow step advances.
     */
    private int mUploadMode;
    /** 已上传的营业执照图片（相对路径），未上传为空 */
    private String mDriverLicensePic = "";
    private TimePickerView mStartDateDialog;
    private TimePickerView mEndDateDialog;
    /**
     * These dates only preset the pickers and start as today; the request sends the displayed
     * texts instead.
     */
    private Date mStartDate = new Date();
    private Date mEndDate = new Date();

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_business_license_info;
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected void initView() {
        mIvDriverLicensePic = findViewById(R.id.iv_driver_license_pic);
        mDriverLicenseUploadOverlay = findViewById(R.id.iv_driver_license_upload_overlay);
        mLlDriverLicenseNumArea = findViewById(R.id.ll_driver_license_num_area);
        mEtDriverLicenseNum = findViewById(R.id.et_driver_license_num);
        mLlDriverLicenseNameArea = findViewById(R.id.ll_driver_license_name_area);
        mEtDriverLicenseName = findViewById(R.id.et_driver_license_name);
        mEtDriverLicenseType = findViewById(R.id.et_driver_license_type);
        mEtDriverLicenseAddress = findViewById(R.id.et_driver_license_address);
        mEtDriverLicenseWide = findViewById(R.id.et_driver_license_wide);
        mEtDriverLicenseZuCheng = findViewById(R.id.et_driver_license_zu_cheng);
        mLlDriverLicenseStartDateArea = findViewById(R.id.ll_driver_license_start_date_area);
        mTvDriverLicenseStartDate = findViewById(R.id.tv_driver_license_start_date);
        mLlDriverLicenseEndDateArea = findViewById(R.id.ll_driver_license_end_date_area);
        mTvDriverLicenseEndDate = findViewById(R.id.tv_driver_license_end_date);
        // Only the address field is given an input filter here.
        mEtDriverLicenseAddress.setFilters(new InputFilter[]{AuthenticationUtils.createHanZiZiMuAndNumInputFilter()});
        setOnClickListener(R.id.fl_driver_license_upload, R.id.tv_driver_license_start_date, R.id.tv_driver_license_end_date);

        // Both pickers are built once and reused. Each callback updates the stored date and the
        // shown text together, so the next opening starts from the last choice.
        mStartDateDialog = AuthenticationUtils.createTimeSelectDialog(getContext(), "选择注册日期", 1, 1005, (date, v) -> {
            mStartDate = date;
            mTvDriverLicenseStartDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
        });
        mEndDateDialog = AuthenticationUtils.createTimeSelectDialog(getContext(), "选择有效期", 0, 1005, (date, v) -> {
            mEndDate = date;
            mTvDriverLicenseEndDate.setText(TimeUtils.date2String(date, FORMAT_YYYY_MM_DD));
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Normalizing happens before any upload, so uploadDriverLicenseImage only has to check
        // whether the number is already plain.
        mIdCardNumber = PlainIdCardHelper.normalizeIncoming(getString(KEY_ID_CARD_NUMBER));
        mUploadMode = getInt(KEY_UPLOAD_MODE, UploadBusinessCertificateInfoActivity.MODE_UPLOAD);
        // Only edit mode loads saved data. MODE_UPLOAD gets the upload title and any other mode
        // gets the completion title, both with an empty form.
        if (mUploadMode == UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD) {
            setPageTitle("编辑营业执照");
            loadData();
        } else {
            setPageTitle(mUploadMode == UploadBusinessCertificateInfoActivity.MODE_UPLOAD ? "上传营业执照" : "完善营业执照");
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        // The submit button is built in code and given no id, so onClick matches it by reference.
        // Margins are 20dp at the sides and bottom, and padding is 17dp.
        int margin = WindowUtils.dp2px(getContext(), 20);
        int padding = WindowUtils.dp2px(getContext(), 17);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(WindowUtils.dp2px(getContext(), 6))
                .intoBackground();
        mBtnSubmit.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(padding, padding, padding, padding);
        mBtnSubmit.setTextSize(16);
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        bottomLayout.addView(mBtnSubmit, params);
    }

    /**
     * 编辑时填入已提交的营业执照
     */
    private void loadData() {
        // Loading the saved license shows the shared loading dialog, and the form stays empty
        // until the response arrives.
        NetUtils.getInstance().startRequest(new GetDriverCertificateDataRequest(getActivity()), getLoadingDialog(), dataBody -> {
            GetDriverCertificationDataBean bean = GsonUtils.format(dataBody, GetDriverCertificationDataBean.class);
            // The stored relative path is kept as the submit value. The host prefix below is added
            // for display only, and null is passed when nothing was saved.
            mDriverLicensePic = bean.getDriverLicensePic();
            CertExampleImageHelper.showCertPhoto(mIvDriverLicensePic, mDriverLicenseUploadOverlay,
                    DataUtils.isNullString(mDriverLicensePic) ? null : "https://cert-images.example/" + mDriverLicensePic,
                    WindowUtils.dp2px(getContext(), 6), CertExampleImageHelper.YING_YE_ZHI_ZHAO);
            mEtDriverLicenseNum.setText(bean.getDriverLicenseNum());
            mEtDriverLicenseName.setText(bean.getDriverLicenseName());
            mEtDriverLicenseType.setText(bean.getDriverLicenseType());
            mEtDriverLicenseAddress.setText(bean.getDriverLicenseAddress());
            mEtDriverLicenseWide.setText(bean.getDriverLicenseWide());
            mEtDriverLicenseZuCheng.setText(bean.getDriverLicenseZuCheng());
            // The returned dates preset the pickers and fall back to today when the saved text is
            // not a usable date.
            mStartDate = showDate(mTvDriverLicenseStartDate, bean.getDriverLicenseStartDate());
            mEndDate = showDate(mTvDriverLicenseEndDate, bean.getDriverLicenseEndDate());
        });
    }

    /**
     * 只接受 yyyyMMdd；其他值留空，选择器从今天开始
     */
    private Date showDate(DrawableTextView textView, String value) {
        // Only a value of exactly eight characters is parsed. Any other length, or a parse that
        // yields null, leaves the field empty, so a date must be picked before submit passes.
        Date date = value.length() == 8 ? TimeUtils.string2Date(value, FORMAT_YYYY_MM_DD) : null;
        textView.setText(date == null ? "" : value);
        return date == null ? new Date() : date;
    }

    /**
     * 必填项（图片、统一社会信用代码、名称、注册日期、有效期）依次校验，第一个缺的标红并提示
     */
    private void commitData() {
        // The picture is checked first. mDriverLicensePic is cleared when an upload fails, so a
        // failed upload also stops here.
        if (DataUtils.isNullString(mDriverLicensePic)) {
            ToastUtils.show(Mode.WARN, "请上传营业执照照片");
            return;
        }
        // || stops at the first missing field, so only that area is marked and only one warning
        // shows. Areas checked before it are unmarked by isMissing.
        if (isMissing(mLlDriverLicenseNumArea, mEtDriverLicenseNum.getText().toString(), "请输入统一社会信用代码")
                || isMissing(mLlDriverLicenseNameArea, mEtDriverLicenseName.getText().toString(), "请输入营业执照名称")
                || isMissing(mLlDriverLicenseStartDateArea, mTvDriverLicenseStartDate.getText().toString(), "请选择注册日期")
                || isMissing(mLlDriverLicenseEndDateArea, mTvDriverLicenseEndDate.getText().toString(), "请选择营业执照有效期")) {
            return;
        }
        SubmitDriverLicenseAuthRequest request = new SubmitDriverLicenseAuthRequest(getActivity());
        request.setDriverLicensePic(mDriverLicensePic);
        request.setDriverLicenseNum(mEtDriverLicenseNum.getText().toString().trim());
        request.setDriverLicenseName(mEtDriverLicenseName.getText().toString().trim());
        // The four fields from the type onward are optional and are sent trimmed, possibly empty.
        request.setDriverLicenseType(mEtDriverLicenseType.getText().toString().trim());
        request.setDriverLicenseAddress(mEtDriverLicenseAddress.getText().toString().trim());
        request.setDriverLicenseWide(mEtDriverLicenseWide.getText().toString().trim());
        request.setDriverLicenseZuCheng(mEtDriverLicenseZuCheng.getText().toString().trim());
        // Dates go out as the displayed yyyyMMdd text, which the checks above proved non-empty.
        request.setDriverLicenseStartDate(mTvDriverLicenseStartDate.getText().toString());
        request.setDriverLicenseEndDate(mTvDriverLicenseEndDate.getText().toString());
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (response, data) -> {
            // Only the role-update flow advances AddCarrierFlowHelper, and only after the server
            // has accepted the license.
            if (mUploadMode == UploadBusinessCertificateInfoActivity.MODE_UPDATE_USER_ROLE) {
                AddCarrierFlowHelper.advanceStep();
            }
            Bundle bundle = new Bundle();
            // The refresh event asks listeners to update user info with isUpdateMyFragment set to
            // false; the page then closes through onBackPressed.
            bundle.putBoolean("isUpdateMyFragment", false);
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle));
            ToastUtils.show(Mode.SUCCESS, mUploadMode == UploadBusinessCertificateInfoActivity.MODE_EDIT_UPLOAD ? "营业执照编辑成功" : "营业执照上传成功");
            onBackPressed();
        });
    }

    /**
     * Trims before testing, so input of only spaces counts as missing. The area's selected state
     * marks the error and is cleared when the value passes.
     */
    private boolean isMissing(ShapeLinearLayout area, String value, String message) {
        boolean missing = DataUtils.isNullString(value.trim());
        area.setSelected(missing);
        if (missing) {
            ToastUtils.show(Mode.WARN, message);
        }
        return missing;
    }

    /**
     * 图片按明文身份证号存放，先把传入的号码解出来
     */
    private void uploadDriverLicenseImage(String path) {
        // A plain number is used directly. Otherwise it is resolved once and stored, so later
        // uploads skip the resolution.
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            doUploadDriverLicenseImage(path);
            return;
        }
        PlainIdCardHelper.resolve(getContext(), mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String plainIdCard) {
                mIdCardNumber = plainIdCard;
                doUploadDriverLicenseImage(path);
            }

            @Override
            public void onFailed(String error) {
                // On failure nothing is uploaded and mDriverLicensePic keeps its previous value.
                ToastUtils.show(Mode.ERROR, error);
            }
        });
    }

    private void doUploadDriverLicenseImage(String path) {
        // Loading is shown here and dismissed on both outcomes, inside post together with the view
        // updates.
        showLoading();
        // The storage path is built from the plain number, which is why resolution must come
        // first.
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUploadDriverLicensePath("release", mIdCardNumber), path, true, new OSSStatusCallBack() {
                    @Override
                    public void success(String url) {
                        // The returned path becomes the submit value. The preview shows the local
                        // file, so no download is needed.
                        mDriverLicensePic = url;
                        post(() -> {
                            dismissLoading();
                            CertExampleImageHelper.showCertPhoto(mIvDriverLicensePic, mDriverLicenseUploadOverlay, path,
                                    WindowUtils.dp2px(getContext(), 6), CertExampleImageHelper.YING_YE_ZHI_ZHAO);
                        });
                    }

                    @Override
                    public void error(String desc) {
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(desc) ? "图片上传失败，请稍候再试" : desc);
                        // Clearing the path makes submit demand a new picture, and the preview
                        // returns to the placeholder.
                        mDriverLicensePic = "";
                        post(() -> {
                            dismissLoading();
                            CertExampleImageHelper.resetCertPhotoPlaceholder(mIvDriverLicensePic, mDriverLicenseUploadOverlay,
                                    CertExampleImageHelper.YING_YE_ZHI_ZHAO);
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit) {
            commitData();
        } else if (v.getId() == R.id.fl_driver_license_upload) {
            // As on the operating permit page, either choice opens the picture selector.
            AuthenticationUtils.showPicOptionsDialog(getCurrentActivity(), mDriverLicensePic, isTakePhoto ->
                    AuthenticationUtils.showPictureSelectorPage(getCurrentActivity(), this::uploadDriverLicenseImage));
        } else if (v == mTvDriverLicenseStartDate) {
            // Each picker opens on the last chosen or loaded date, or on today if there is none.
            showDateDialog(mStartDateDialog, mStartDate);
        } else if (v == mTvDriverLicenseEndDate) {
            showDateDialog(mEndDateDialog, mEndDate);
        }
    }

    /**
     * The dialog takes a Calendar, so the Date is wrapped first. setDate runs before show so the
     * wheel opens on that date.
     */
    private void showDateDialog(TimePickerView dialog, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dialog.setDate(calendar);
        dialog.show();
    }
}
