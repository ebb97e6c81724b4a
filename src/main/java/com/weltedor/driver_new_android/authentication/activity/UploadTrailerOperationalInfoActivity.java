/*
 * Collects and submits a trailer's operating-license details during vehicle authentication.
 * openPage starts the page with a car id and mode flags. The page loads the car's current record,
 * or in edit mode a cached snapshot merged with one passed in the intent, and showData fills the
 * form from it. A photo the user picks is uploaded through OSSUtils and read by OCR, and
 * setTrailerTaxiLicenseData then overwrites the form with the recognized fields. commitData checks
 * each visible field in order, copies them into the shared TrailerOperationalInfoUploadBean and
 * sends it through CarInfoUtils; in edit mode it also writes the result to CarCertEditCache and
 * returns it to the caller.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.authentication.PlainIdCardHelper;
import com.weltedor.driver_new_android.authentication.bean.AuthenticationResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.CarInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.DriverCarDataBean;
import com.weltedor.driver_new_android.authentication.bean.OperationalInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.TrailerOperationalInfoUploadBean;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.GetByCarPlateNumberRequest;
import com.weltedor.driver_new_android.authentication.request.MineCarListRequest;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.mmkv.CarCertEditCache;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CertExampleImageHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.steps_view.StepsView;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own CarInfoUtils.OnSelectedCallBack, so the expiry-month picker opened in
 * onClick reports back through onTimeSelect.
 */
public class UploadTrailerOperationalInfoActivity extends NormalActivity implements CarInfoUtils.OnSelectedCallBack {

    /**
     * Both values come from the intent; a missing user id or a role of -1 stops loading with a
     * parameter-error tip.
     */
    private int mUserRoleType;
    private String mUserId;
    /**
     * Used in the OSS upload path; ensurePlainIdCardNumber replaces it with its plain form once
     * that form is resolved.
     */
    private String mIdCardNumber;
    private NestedScrollView mNsvScrollView;
    /**
     * Shows either the uploaded license photo or the example placeholder, and
     * CertExampleImageHelper toggles the overlay below together with it.
     */
    ShapeImageView mIvTrailerOperatingLicensePhoto;
    View mTrailerOperatingLicenseUploadOverlay;
    private AppCompatTextView mTvConfirmInfoTipsDesc;
    /**
     * Each row layout is set selected to mark its field as missing or invalid, and the matching
     * input gets a red hint at the same time.
     */
    private ShapeLinearLayout mLlTrailerCarManageNumber;
    private ShapeLinearLayout mLlTrailerCarTaxiNumber;
    private RegexEditText mEtTrailerCarManageNumber;
    private RegexEditText mEtTrailerCarTaxiNumber;
    private ShapeLinearLayout mLlTrailerCarBusinessOwnerName;
    private RegexEditText mEtTrailerCarBusinessOwnerName;
    private ShapeLinearLayout mLlTrailerCarTaxiIssuing;
    private RegexEditText mEtTrailerCarTaxiIssuing;
    private ShapeLinearLayout mLlTrailerCarTaxiDate;
    private DrawableTextView mTvTrailerCarTaxiDate;

    private ShapeButton mBtnSubmit;

    /**
     * Holds every value that commitData sends; showData, the OCR fill and the upload callbacks
     * write into it before submission.
     */
    TrailerOperationalInfoUploadBean mTrailerOperationalInfoUploadBean;
    /**
     * Owns the expiry-month picker, the OCR call and the submit request; its "useless time" is the
     * month the picker opens on.
     */
    CarInfoUtils mCarInfoUtils;
    /**
     * The car record the form was filled from; edit mode rewrites it with the submitted values and
     * returns it as JSON.
     */
    private CarInfoDataBean mCarDataByCarId;
    /**
     * Built for each submit with a longer timeout and kept only so onDestroy can cancel its
     * requests.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * When true, which is the default, a car that has no license photo is looked up again by plate
     * number to prefill the form.
     */
    private boolean isQueryCarInfoByCarPlateNum;
    /**
     * Edit mode shows the arrow back button, prefers cached snapshots, and returns the edited
     * record through setResult.
     */
    private boolean isEditLicenseInfo;

    /**
     * Keeps the watchers from being attached twice, since both showData and the OCR fill call
     * addTextChangedListener.
     */
    private boolean isSetTextChangedListener = false;
    private StepsView mSvStepView;
    private ShapeImageView mIvBack;
    private ShapeTextView mTvBack;

    /**
     * Trailer replacement mode leaves the form empty after loading, and a successful submit closes
     * fewer earlier pages.
     */
    private boolean isChangeTrailer;

    /**
     * Overload with no prefilled car data and no request code, so the page opens with
     * startActivity.
     */
    public static void openPage(Activity activity, String idCardNumber, String carId,
                                boolean isQueryByCarPlateNum, boolean isLicenseEdit,
                                String[] stepViewData, int nowStep,
                                String userId, int userRoleType, boolean isReplaceTrailer) {
        openPage(activity, idCardNumber, carId, isQueryByCarPlateNum, isLicenseEdit,
                stepViewData, nowStep, userId, userRoleType, isReplaceTrailer, null);
    }

    /**
     * Passes a requestCode of -1, which selects startActivity rather than startActivityForResult.
     */
    public static void openPage(Activity activity, String idCardNumber, String carId,
                                boolean isQueryByCarPlateNum, boolean isLicenseEdit,
                                String[] stepViewData, int nowStep,
                                String userId, int userRoleType, boolean isReplaceTrailer,
                                CarInfoDataBean carInfoDataBean) {
        openPage(activity, idCardNumber, carId, isQueryByCarPlateNum, isLicenseEdit,
                stepViewData, nowStep, userId, userRoleType, isReplaceTrailer, carInfoDataBean, -1);
    }

    /**
     * Packs all arguments into intent extras that initCreate reads back; the extra keys must match
     * those lookups exactly.
     */
    public static void openPage(Activity activity, String idCardNumber, String carId,
                                boolean isQueryByCarPlateNum, boolean isLicenseEdit,
                                String[] stepViewData, int nowStep,
                                String userId, int userRoleType, boolean isReplaceTrailer,
                                CarInfoDataBean carInfoDataBean, int requestCode) {
        // Every load path and the submit need a car id; without one the method only shows a
        // warning toast and opens nothing.
        if (DataUtils.isNullString(carId)) {
            ToastUtils.show(Mode.WARN, "参数异常");
            return;
        }
        Intent intent = new Intent(activity, UploadTrailerOperationalInfoActivity.class);
        intent.putExtra("idCardNumber", idCardNumber);
        intent.putExtra("carId", carId);
        intent.putExtra("isQueryCarInfoByCarPlateNum", isQueryByCarPlateNum);
        intent.putExtra("isEditLicenseInfo", isLicenseEdit);
        intent.putExtra("stepViewData", stepViewData);
        intent.putExtra("nowStep", nowStep);
        intent.putExtra("userId", userId);
        intent.putExtra("roleType", userRoleType);
        intent.putExtra("isChangeTrailer", isReplaceTrailer);
        // The prefilled bean is first merged with CarCertEditCache, then serialized with Gson so
        // loadEditCarInfo can parse it back.
        if (carInfoDataBean != null) {
            CarCertEditCache.mergeTrailerBusinessCertificate(carInfoDataBean);
            intent.putExtra("carInfoData", GsonUtils.toJson(carInfoDataBean));
        }
        // A negative code, such as the -1 from the shorter overloads, means no result is expected.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_trailer_operational_info;
    }

    @Override
    protected void initView() {
        // initControls must run before the span and filters below, because it looks up every field
        // they use.
        setPageTitle("车辆认证");
        initControls();
        // An asterisk is substituted into the prompt string, and only the first asterisk found is
        // colored, over the range from its index to that index plus one.
        String str = getString(R.string.str_certificate_info_supplement_prompt, "*");
        int startPos = str.indexOf("*");
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one));
        spannableString.setSpan(colorSpan, startPos, startPos + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvConfirmInfoTipsDesc.setText(spannableString);

        // Owner name and issuing authority accept only input that passes the Chinese-text filter;
        // commitData checks the same rule again with isPureChineseText.
        mEtTrailerCarBusinessOwnerName.setFilters(new InputFilter[]{AuthenticationUtils.createChineseInputFilter()});
        mEtTrailerCarTaxiIssuing.setFilters(new InputFilter[]{AuthenticationUtils.createChineseInputFilter()});

    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The number is normalized at once, so later checks of whether it is plain all work on the
        // same form.
        mIdCardNumber = PlainIdCardHelper.normalizeIncoming(getString("idCardNumber"));
        mTrailerOperationalInfoUploadBean = new TrailerOperationalInfoUploadBean();
        mCarInfoUtils = new CarInfoUtils(getCurrentActivity());
        mCarInfoUtils.setOnSelectedCallBack(this);
        // The picker starts at the current month until showData or the OCR fill sets another one.
        mCarInfoUtils.setTaxiUselessTime(new Date());

        mTrailerOperationalInfoUploadBean.setCarId(getString("carId"));
        // If an extra is missing, plate-number lookup defaults to on, and edit and replacement
        // modes default to off.
        isQueryCarInfoByCarPlateNum = getBoolean("isQueryCarInfoByCarPlateNum", true);
        isEditLicenseInfo = getBoolean("isEditLicenseInfo", false);
        isChangeTrailer = getBoolean("isChangeTrailer", false);

        // The step indicator appears only when the caller passes labels; nowStep sets how many
        // steps are shown as completed.
        String[] stepViewData = getIntent().getStringArrayExtra("stepViewData");
        if (stepViewData != null) {
            mSvStepView.setCompletedPosition(getInt("nowStep", 0))
                    .setLabels(stepViewData);
            mSvStepView.setVisibility(View.VISIBLE);
        }
        // Edit mode uses the plain arrow button; the other modes show the labelled previous-step
        // button built in configTitleBarLeftButton.
        if (isEditLicenseInfo) {
            mTvBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }

        mUserId = getString("userId");
        mUserRoleType = getInt("roleType", -1);
        if (DataUtils.isNullString(mUserId) || mUserRoleType == -1) {
            showRootTips("参数异常", null);
        } else {
            // Called with no callback, so the plain number is resolved quietly, with no loading
            // dialog or error toast. If this fails, a later photo upload tries again.
            ensurePlainIdCardNumber(null);
            // In edit mode a usable snapshot fills the form at once and the network load is
            // skipped. Otherwise the car is fetched after a one-second delay behind the root
            // loading view.
            if (isEditLicenseInfo && loadEditCarInfo()) {
                return;
            }
            showRootLoading();
            postDelayed(() -> getCarDataByCarId(false), 1000);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submit still running on the client built in commitData, so its callback does
        // not reach a destroyed page.
        if (mOkHttpClient != null) {
            NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
        }
    }

    @Override
    protected void configTitleBarLeftButton(LinearLayout titleBarLeftButtonLayout) {
        mIvBack = createImageButton(WindowUtils.dp2px(getContext(), 10),
                WindowUtils.dp2px(getContext(), 13), v -> onBackPressed());
        mIvBack.setImageResource(R.mipmap.ic_activity_back_black);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        addButton(titleBarLeftButtonLayout, mIvBack, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int padding = WindowUtils.dp2px(getContext(), 18);
        mTvBack = createTextButton(padding, padding, v -> onBackPressed());
        Drawable drawableLeft = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_activity_back_black);
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        mTvBack.setCompoundDrawablesRelative(drawableLeft, null, null, null);
        mTvBack.setCompoundDrawablePadding(WindowUtils.dp2px(getContext(), 10));
        mTvBack.setText("上一步");
        mTvBack.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        // Hidden at first; initCreate decides which back button shows.
        mTvBack.setVisibility(View.GONE);
        addButton(titleBarLeftButtonLayout, mTvBack, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        int dp2px10 = WindowUtils.dp2px(getContext(), 10);
        int dp2px15 = WindowUtils.dp2px(getContext(), 15);
        int dp2px20 = WindowUtils.dp2px(getContext(), 20);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(dp2px10)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(dp2px15, dp2px15, dp2px15, dp2px15);
        mBtnSubmit.setTextSize(16);
        mBtnSubmit.setVisibility(View.GONE);
        // Clicks reach onClick, which compares the view with mBtnSubmit because this button is
        // built in code and has no layout id.
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp2px20, dp2px20, dp2px20, dp2px20);
        bottomLayout.addView(mBtnSubmit, params);
    }

    private void initControls() {

        mNsvScrollView = findViewById(R.id.nsv_scroll_view);
        mSvStepView = findViewById(R.id.sv_step_view);
        mIvTrailerOperatingLicensePhoto = findViewById(R.id.iv_trailer_operating_license_photo);
        mTrailerOperatingLicenseUploadOverlay = findViewById(R.id.iv_trailer_operating_license_upload_overlay);
        // The photo starts as the example placeholder until a stored or uploaded photo is known.
        CertExampleImageHelper.resetCertPhotoPlaceholder(mIvTrailerOperatingLicensePhoto,
                mTrailerOperatingLicenseUploadOverlay, "daoyunzheng");
        mTvConfirmInfoTipsDesc = findViewById(R.id.tv_confirm_info_tips_desc);
        mLlTrailerCarManageNumber = findViewById(R.id.ll_trailer_car_manage_number);
        mLlTrailerCarTaxiNumber = findViewById(R.id.ll_trailer_car_taxi_number);
        mEtTrailerCarManageNumber = findViewById(R.id.et_trailer_car_manage_number);
        mEtTrailerCarTaxiNumber = findViewById(R.id.et_trailer_car_taxi_number);
        mLlTrailerCarBusinessOwnerName = findViewById(R.id.ll_trailer_car_business_owner_name);
        mEtTrailerCarBusinessOwnerName = findViewById(R.id.et_trailer_car_business_owner_name);
        mLlTrailerCarTaxiIssuing = findViewById(R.id.ll_trailer_car_taxi_issuing);
        mEtTrailerCarTaxiIssuing = findViewById(R.id.et_trailer_car_taxi_issuing);
        mLlTrailerCarTaxiDate = findViewById(R.id.ll_trailer_car_taxi_date);
        mTvTrailerCarTaxiDate = findViewById(R.id.tv_trailer_car_taxi_date);
        // onClick routes the photo and expiry-date clicks by their ids.
        setOnClickListener(R.id.iv_trailer_operating_license_photo, R.id.tv_trailer_car_taxi_date);
    }

    /**
     * 获取车辆信息
     */
    private void getCarDataByCarId(boolean isTipsRequestData) {
        // The retry from the error view passes true so the loading view shows again; on the first
        // load initCreate has already shown it.
        if (isTipsRequestData) showRootLoading();
        NetUtils.getInstance().startRequest(new MineCarListRequest(getActivity(), mUserId, mUserRoleType)
                .setCarId(mTrailerOperationalInfoUploadBean.getCarId()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String body) {
                DriverCarDataBean carDataBean = GsonUtils.format(body, DriverCarDataBean.class);
                // Only the first car in the list is used, since the request is filtered by car id.
                // An empty list shows a no-vehicle tip and leaves submit hidden.
                List<CarInfoDataBean> carList = carDataBean.getCarList();
                if (carList.size() <= 0) {
                    showRootTips("暂无该车辆信息", null);
                } else {
                    mCarDataByCarId = carList.get(0);
                    // Merges the cached business certificate number into the freshly loaded
                    // record.
                    CarCertEditCache.mergeTrailerBusinessCertificate(mCarDataByCarId);
                    // Replacement mode shows submit without filling the form, so every field
                    // starts blank for the new trailer.
                    if (isChangeTrailer) {
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        showRootComplete();
                        return;
                    }
                    // When the record has no license photo and lookup is on, the car is queried by
                    // plate number and the result prefills the form. A failed lookup still shows
                    // submit but leaves the form unfilled.
                    if (isQueryCarInfoByCarPlateNum && DataUtils.isNullString(mCarDataByCarId.getCarTrailerTaxiPic())) {
                        NetUtils.getInstance().startRequest(new GetByCarPlateNumberRequest(getActivity(), mCarDataByCarId.getCarPlateNumber()), new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String body) {
                                CarInfoDataBean carInfoDataBean = GsonUtils.format(body, CarInfoDataBean.class);
                                showData(carInfoDataBean);
                                mBtnSubmit.setVisibility(View.VISIBLE);
                                showRootComplete();
                            }

                            @Override
                            public void onFailure(int code, String data) {
                                mBtnSubmit.setVisibility(View.VISIBLE);
                                showRootComplete();
                            }
                        });
                    } else {
                        // Passing null tells showData to fill from mCarDataByCarId.
                        showData(null);
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        showRootComplete();
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String message) {
                // Shows the error message with a retry action that reloads with the loading view.
                showRootTips(message, layout -> getCarDataByCarId(true));

            }
        });
    }

    /**
     * 展示数据
     *
     * @param carInfoDataBean 查询车辆信息
     */
    private void showData(CarInfoDataBean carInfoDataBean) {
        // A non-null bean means plate-number lookup data and triggers a prefill notice; null fills
        // from mCarDataByCarId. Each row whose value is empty is marked selected with a red hint.
        CarInfoDataBean carData;
        if (carInfoDataBean == null) {
            carData = mCarDataByCarId;
        } else {
            ToastUtils.show(Mode.TIPS, "系统已根据您上传车辆的车牌号为您预填了认证信息，如有误请在此修改");
            carData = carInfoDataBean;
        }

        String trailerTaxiPic = carData.getCarTrailerTaxiPic();
        // The photo key goes into the upload bean unchanged, so an empty key blocks commitData
        // until a new photo is uploaded.
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiPicUrl(trailerTaxiPic);
        if (!DataUtils.isNullString(trailerTaxiPic)) {
            CertExampleImageHelper.onCertPhotoLoaded(mTrailerOperatingLicenseUploadOverlay);
            // Stored keys are relative, so the fixed file host prefix is added before Glide loads
            // the image.
            GlideUtils.glideShowImage(mIvTrailerOperatingLicensePhoto,
                    "https://files.example/" + trailerTaxiPic, R.drawable.ic_default_placeholder_corners_bg);
        } else {
            CertExampleImageHelper.resetCertPhotoPlaceholder(mIvTrailerOperatingLicensePhoto,
                    mTrailerOperatingLicenseUploadOverlay, "daoyunzheng");
        }

        // Takes the cached value first, then the record's own number, and for lookup data only,
        // the getTaxiLicenseManageNumber value.
        String carTrailerTaxiManageNumber = resolveBusinessCertificateNum(
                carData,
                null != carInfoDataBean);
        if (DataUtils.isNullString(carTrailerTaxiManageNumber)) {
            mEtTrailerCarManageNumber.setText("");
            mLlTrailerCarManageNumber.setSelected(true);
            errHintTextColor(mEtTrailerCarManageNumber, true);
        } else {
            mEtTrailerCarManageNumber.setText(carTrailerTaxiManageNumber);
            mLlTrailerCarManageNumber.setSelected(false);
            errHintTextColor(mEtTrailerCarManageNumber, false);
        }

        String carTrailerTaxiNumber = carData.getCarTrailerTaxiNumber();
        if (DataUtils.isNullString(carTrailerTaxiNumber)) {
            mEtTrailerCarTaxiNumber.setText("");
            mLlTrailerCarTaxiNumber.setSelected(true);
            errHintTextColor(mEtTrailerCarTaxiNumber, true);
        } else {
            mEtTrailerCarTaxiNumber.setText(carTrailerTaxiNumber);
            mLlTrailerCarTaxiNumber.setSelected(false);
            errHintTextColor(mEtTrailerCarTaxiNumber, false);
        }

        // The owner name falls back to the trailer owner. This row is shown as valid here whatever
        // the resulting value.
        String guaTaxiLicenseDoorName = carData.getGuaTaxiLicenseDoorName();
        if (DataUtils.isNullString(guaTaxiLicenseDoorName)) {
            guaTaxiLicenseDoorName = carData.getCarTrailerOwner();
        }
        mEtTrailerCarBusinessOwnerName.setText(guaTaxiLicenseDoorName);
        mLlTrailerCarBusinessOwnerName.setSelected(false);
        errHintTextColor(mEtTrailerCarBusinessOwnerName, false);

        // Address, scope, economic type, tonnage and rating do not appear on the form; they only
        // go into the upload bean.
        String carTrailerTaxiAddress = carData.getCarTrailerTaxiAddress();
        if (DataUtils.isNullString(carTrailerTaxiAddress)) {
            carTrailerTaxiAddress = carData.getGuaTaxiLicenseAddress();
        }
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiAddress(carTrailerTaxiAddress);

        // An empty business scope defaults to the fixed general-freight text.
        String guaTaxiLicenseBusinessScope = carData.getGuaTaxiLicenseBusinessScope();
        if (DataUtils.isNullString(guaTaxiLicenseBusinessScope)) {
            guaTaxiLicenseBusinessScope = "普通货运";
        }
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseBusinessScope(guaTaxiLicenseBusinessScope);

        // A "--" economic type is treated as empty, so the bean gets an empty string instead of
        // the dash.
        String guaTaxiLicenseHangyeType = carData.getGuaTaxiLicenseHangyeType();
        if (DataUtils.isNullString(guaTaxiLicenseHangyeType) || "--".equals(guaTaxiLicenseHangyeType)) {
            guaTaxiLicenseHangyeType = "";
        }
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseHangyeType(guaTaxiLicenseHangyeType);
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseTonSeat(carData.getGuaTaxiLicenseTonSeat());
        // The issuing authority falls back to the trailer authority and is written to both the
        // input and the bean; commitData later replaces the bean value with the trimmed input.
        String guaTaxiLicenseIssuing = carData.getGuaTaxiLicenseIssuing();
        if (DataUtils.isNullString(guaTaxiLicenseIssuing)) {
            guaTaxiLicenseIssuing = carData.getCarTrailerAuthority();
        }
        mEtTrailerCarTaxiIssuing.setText(guaTaxiLicenseIssuing);
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseIssuing(guaTaxiLicenseIssuing);

        if (DataUtils.isNullString(guaTaxiLicenseIssuing)) {
            mLlTrailerCarTaxiIssuing.setSelected(true);
            errHintTextColor(mEtTrailerCarTaxiIssuing, true);
        } else {
            mLlTrailerCarTaxiIssuing.setSelected(false);
            errHintTextColor(mEtTrailerCarTaxiIssuing, false);
        }


        // Only the first six characters are kept before parsing with CarInfoUtils.FORMAT_YYYY_MM.
        // A shorter value is parsed as it is, and a null result leaves the date empty and marked
        // missing.
        String carTrailerTaxiDate = carData.getCarTrailerTaxiDate();
        if (!DataUtils.isNullString(carTrailerTaxiDate) && carTrailerTaxiDate.length() >= 6) {
            carTrailerTaxiDate = carTrailerTaxiDate.substring(0, 6);
        }
        Date utilDate = TimeUtils.string2Date(carTrailerTaxiDate, CarInfoUtils.FORMAT_YYYY_MM);
        if (utilDate != null) {
            // Both calendars are moved to the last millisecond of their month, so the comparison
            // works on whole months. If the current month ends after the stored month, the stored
            // month is past: the date is cleared and the picker starts now. Example: the month
            // before the current one is cleared, while the current month itself is kept.
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(utilDate);
            beginTime.set(Calendar.DAY_OF_MONTH, beginTime.getActualMaximum(Calendar.DAY_OF_MONTH));
            beginTime.set(Calendar.HOUR_OF_DAY, 23);
            beginTime.set(Calendar.MINUTE, 59);
            beginTime.set(Calendar.SECOND, 59);
            beginTime.set(Calendar.MILLISECOND, 999);

            Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.DAY_OF_MONTH, endTime.getActualMaximum(Calendar.DAY_OF_MONTH));
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            endTime.set(Calendar.MILLISECOND, 999);
            if (endTime.compareTo(beginTime) > 0) {
                mTvTrailerCarTaxiDate.setText("");
                mCarInfoUtils.setTaxiUselessTime(new Date());
                mLlTrailerCarTaxiDate.setSelected(true);
                errHintTextColor(mTvTrailerCarTaxiDate, true);
            } else {
                mTvTrailerCarTaxiDate.setText(carTrailerTaxiDate);
                mCarInfoUtils.setTaxiUselessTime(utilDate);
                mLlTrailerCarTaxiDate.setSelected(false);
                errHintTextColor(mTvTrailerCarTaxiDate, false);
            }
        } else {
            mTvTrailerCarTaxiDate.setText("");
            mCarInfoUtils.setTaxiUselessTime(new Date());
            mLlTrailerCarTaxiDate.setSelected(true);
            errHintTextColor(mTvTrailerCarTaxiDate, true);
        }

        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseRating(carData.getGuaTaxiLicenseRating());

        // Attaching the watchers here means the fills above do not trigger them, while later
        // setText calls, including the override below, do.
        addTextChangedListener();
        // Runs last so a locally cached manage number wins over anything filled above.
        applyLocalTrailerCertFieldOverrides();
    }

    /**
     * Puts this car's cached business certificate number into the field and into the record, so a
     * record returned after an edit carries it. With no cached value, both stay unchanged.
     */
    private void applyLocalTrailerCertFieldOverrides() {
        String carId = mTrailerOperationalInfoUploadBean.getCarId();
        String localTrailerCarManageNumber = CarCertEditCache.getTrailerBusinessCertificateNum(carId);
        if (DataUtils.isNullString(localTrailerCarManageNumber)) {
            return;
        }
        mEtTrailerCarManageNumber.setText(localTrailerCarManageNumber);
        mLlTrailerCarManageNumber.setSelected(false);
        errHintTextColor(mEtTrailerCarManageNumber, false);
        if (null != mCarDataByCarId) {
            mCarDataByCarId.setBusinessCertificateNum(localTrailerCarManageNumber);
        }
    }

    /**
     * 经营许可证号：优先取本地缓存，其次取车辆数据，车牌号查询的数据再退回到道路运输证的经营许可证号
     */
    private String resolveBusinessCertificateNum(CarInfoDataBean remote, boolean hasRemoteOverride) {
        // Example: with no cached value and an empty record number, plate-number lookup data
        // (hasRemoteOverride true) returns its taxi license manage number. A car-id load returns
        // an empty string, and the field is marked missing.
        String key = mTrailerOperationalInfoUploadBean.getCarId();
        String fromCache = CarCertEditCache.getTrailerBusinessCertificateNum(key);
        if (!DataUtils.isNullString(fromCache)) {
            return fromCache;
        }
        String fromRemote = remote.getBusinessCertificateNum();
        if (!DataUtils.isNullString(fromRemote)) {
            return fromRemote;
        }
        if (hasRemoteOverride) {
            return remote.getTaxiLicenseManageNumber();
        }
        return "";
    }

    /**
     * 用挂车道路运输证的识别结果填充表单
     *
     * @param wordsResultBean 挂车道路运输证识别数据
     */
    final void setTrailerTaxiLicenseData(OperationalInfoDataBean.WordsResultBean wordsResultBean) {
        // In edit mode a manage number already in the field is kept over the OCR value; otherwise
        // the OCR value replaces it. Recognized numbers keep only their digits.
        String localTrailerCarManageNumber = mEtTrailerCarManageNumber.getText().toString().trim();
        String ocrManageNumber = wordsResultBean.get经营许可证() == null || wordsResultBean.get经营许可证().isEmpty() ? "" : wordsResultBean.get经营许可证().get(0).getWord().trim().replaceAll("[^\\d]", "");
        if (isEditLicenseInfo && !DataUtils.isNullString(localTrailerCarManageNumber)) {
            ocrManageNumber = localTrailerCarManageNumber;
        }
        if (DataUtils.isNullString(ocrManageNumber)) {
            mEtTrailerCarManageNumber.setText("");
            mLlTrailerCarManageNumber.setSelected(true);
            errHintTextColor(mEtTrailerCarManageNumber, true);
        } else {
            mEtTrailerCarManageNumber.setText(ocrManageNumber);
            mLlTrailerCarManageNumber.setSelected(false);
            errHintTextColor(mEtTrailerCarManageNumber, false);
        }

        // Each OCR field takes the first word of its result list; a null or empty list counts as
        // not recognized.
        String ocrTaxiNumber = wordsResultBean.get道路运输证号() == null || wordsResultBean.get道路运输证号().isEmpty() ? "" : wordsResultBean.get道路运输证号().get(0).getWord().trim().replaceAll("[^\\d]", "");
        if (DataUtils.isNullString(ocrTaxiNumber)) {
            mEtTrailerCarTaxiNumber.setText("");
            mLlTrailerCarTaxiNumber.setSelected(true);
            errHintTextColor(mEtTrailerCarTaxiNumber, true);
        } else {
            mEtTrailerCarTaxiNumber.setText(ocrTaxiNumber);
            mLlTrailerCarTaxiNumber.setSelected(false);
            errHintTextColor(mEtTrailerCarTaxiNumber, false);
        }

        // An owner name containing any non-Chinese text is discarded and its row marked missing,
        // matching the rule commitData enforces.
        String ocrDoorName = wordsResultBean.get业户名称() == null || wordsResultBean.get业户名称().isEmpty() ? "" : wordsResultBean.get业户名称().get(0).getWord().trim();
        if (DataUtils.isNullString(ocrDoorName) || !AuthenticationUtils.isPureChineseText(ocrDoorName)) {
            mEtTrailerCarBusinessOwnerName.setText("");
            mLlTrailerCarBusinessOwnerName.setSelected(true);
            errHintTextColor(mEtTrailerCarBusinessOwnerName, true);
        } else {
            mEtTrailerCarBusinessOwnerName.setText(ocrDoorName);
            mLlTrailerCarBusinessOwnerName.setSelected(false);
            errHintTextColor(mEtTrailerCarBusinessOwnerName, false);
        }

        // A missing address falls back to the loaded record's license address.
        String ocrAddress = wordsResultBean.get地址() == null || wordsResultBean.get地址().isEmpty() ? "" : wordsResultBean.get地址().get(0).getWord().trim();
        if (DataUtils.isNullString(ocrAddress)) {
            ocrAddress = mCarDataByCarId.getGuaTaxiLicenseAddress();
        }
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiAddress(ocrAddress);

        String ocrScope = wordsResultBean.get经营范围() == null || wordsResultBean.get经营范围().isEmpty() ? "" : wordsResultBean.get经营范围().get(0).getWord().trim();
        if (DataUtils.isNullString(ocrScope)) {
            ocrScope = "普通货运";
        }
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseBusinessScope(ocrScope);

        // The economic type is stored even when empty, and this path does no "--" filtering,
        // unlike showData.
        String ocrHangyeType = wordsResultBean.get经济类型() == null || wordsResultBean.get经济类型().isEmpty()
                ? "" : wordsResultBean.get经济类型().get(0).getWord().trim();
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseHangyeType(ocrHangyeType);

        // Tonnage keeps only digits and dots.
        String ocrTonSeat = wordsResultBean.get吨座位() == null || wordsResultBean.get吨座位().isEmpty()
                ? "" : wordsResultBean.get吨座位().get(0).getWord().trim().replaceAll("[^\\d.]", "");
        if (DataUtils.isNullString(ocrTonSeat)) {
            // 未识别到吨位时，用 34 减去随机数生成
            String random = RandomUtils.generateRandom("0.00");
            // US symbols make the formatted value use a dot as the decimal separator on every
            // device locale.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(34 - Double.parseDouble(random));
            mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseTonSeat(format);

        } else {
            mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseTonSeat(ocrTonSeat);
        }

        // The issuing authority comes from the first of two OCR fields that has a result, then
        // from the record's trailer authority.
        String ocrIssuing = "";
        if (wordsResultBean.get发证单位() != null && !wordsResultBean.get发证单位().isEmpty()) {
            ocrIssuing = wordsResultBean.get发证单位().get(0).getWord().trim();
        } else if (wordsResultBean.get核发机关() != null && !wordsResultBean.get核发机关().isEmpty()) {
            ocrIssuing = wordsResultBean.get核发机关().get(0).getWord().trim();
        }
        if (DataUtils.isNullString(ocrIssuing)) {
            ocrIssuing = mCarDataByCarId.getCarTrailerAuthority();
        }
        // The bean and the input are cleared together when the authority is missing or not purely
        // Chinese.
        if (DataUtils.isNullString(ocrIssuing) || !AuthenticationUtils.isPureChineseText(ocrIssuing)) {
            mEtTrailerCarTaxiIssuing.setText("");
            mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseIssuing("");
            mLlTrailerCarTaxiIssuing.setSelected(true);
            errHintTextColor(mEtTrailerCarTaxiIssuing, true);
        } else {
            mEtTrailerCarTaxiIssuing.setText(ocrIssuing);
            mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseIssuing(ocrIssuing);
            mLlTrailerCarTaxiIssuing.setSelected(false);
            errHintTextColor(mEtTrailerCarTaxiIssuing, false);
        }

        // The expiry date is never taken from OCR. It is cleared, the picker is reset to now and
        // the rating is emptied, so the user must pick a month again.
        mTvTrailerCarTaxiDate.setText("");
        mCarInfoUtils.setTaxiUselessTime(new Date());
        mLlTrailerCarTaxiDate.setSelected(true);
        errHintTextColor(mTvTrailerCarTaxiDate, true);
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseRating("");

        // Attaches the watchers in case showData never ran, as in replacement mode.
        addTextChangedListener();
    }

    /**
     * Scrolls so the given row sits about 500 px below the top of the view, with the position
     * clamped at zero. Example: a row at top 800 scrolls to 300, and a row at top 300 scrolls to
     * 0.
     */
    private void smoothScrollTo(View view) {
        if (view == null) return;
        int i = view.getTop() - 500;
        if (i < 0) {
            i = 0;
        }
        mNsvScrollView.smoothScrollTo(0, i);
    }

    /**
     * Sets a red hint for missing or invalid fields and the normal hint color otherwise; a null
     * view is ignored.
     */
    private void errHintTextColor(TextView textView, boolean isErr) {
        if (textView == null) return;
        textView.setHintTextColor(OtherUtils.formatColorRes(getContext(),
                isErr ? R.color.c_common_color_one : R.color.c_hint_text_color));
    }

    /**
     * Each watcher keeps a row's missing state live: emptying a field marks it selected and red,
     * and typing clears the mark.
     */
    private void addTextChangedListener() {
        // Attaching a second time would register duplicate watchers on the same views.
        if (isSetTextChangedListener) {
            return;
        }
        isSetTextChangedListener = true;
        mEtTrailerCarManageNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = s.length() <= 0;
                mLlTrailerCarManageNumber.setSelected(isEmpty);
                errHintTextColor(mEtTrailerCarManageNumber, isEmpty);
            }
        });
        mEtTrailerCarTaxiNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = s.length() <= 0;
                mLlTrailerCarTaxiNumber.setSelected(isEmpty);
                errHintTextColor(mEtTrailerCarTaxiNumber, isEmpty);
            }
        });
        mEtTrailerCarBusinessOwnerName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = s.length() <= 0;
                mLlTrailerCarBusinessOwnerName.setSelected(isEmpty);
                errHintTextColor(mEtTrailerCarBusinessOwnerName, isEmpty);
            }
        });
        mEtTrailerCarTaxiIssuing.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = s.length() <= 0;
                mLlTrailerCarTaxiIssuing.setSelected(isEmpty);
                errHintTextColor(mEtTrailerCarTaxiIssuing, isEmpty);
            }
        });
        mTvTrailerCarTaxiDate.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = s.length() <= 0;
                mLlTrailerCarTaxiDate.setSelected(isEmpty);
                errHintTextColor(mTvTrailerCarTaxiDate, isEmpty);
            }
        });
    }

    /**
     * 提交数据
     */
    @SingleClick
    private void commitData() {
        // A photo key is checked first; any failed upload or OCR clears it.
        if (DataUtils.isNullString(mTrailerOperationalInfoUploadBean.getCarTrailerTaxiPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传挂车道路运输证");
            return;
        }

        // Fields are checked top to bottom. The first failing one gets a toast, red marking and a
        // scroll, and submission stops. Each passing value is copied into the bean and its row
        // cleared.
        String carTrailerTaxiManageNumber = mEtTrailerCarManageNumber.getText().toString().trim();
        if (DataUtils.isNullString(carTrailerTaxiManageNumber)) {
            ToastUtils.show(Mode.WARN, "请输入经营许可证号");
            mLlTrailerCarManageNumber.setSelected(true);
            smoothScrollTo(mLlTrailerCarManageNumber);
            errHintTextColor(mEtTrailerCarManageNumber, true);
            return;
        }
        mTrailerOperationalInfoUploadBean.setBusinessCertificateNum(carTrailerTaxiManageNumber);
        mLlTrailerCarManageNumber.setSelected(false);
        errHintTextColor(mEtTrailerCarManageNumber, false);

        String taxiTransportLicenseNumber = mEtTrailerCarTaxiNumber.getText().toString().trim();
        if (DataUtils.isNullString(taxiTransportLicenseNumber)) {
            ToastUtils.show(Mode.WARN, "请输入道路运输证号");
            mLlTrailerCarTaxiNumber.setSelected(true);
            smoothScrollTo(mLlTrailerCarTaxiNumber);
            errHintTextColor(mEtTrailerCarTaxiNumber, true);
            return;
        }
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiNumber(taxiTransportLicenseNumber);
        mLlTrailerCarTaxiNumber.setSelected(false);
        errHintTextColor(mEtTrailerCarTaxiNumber, false);

        String doorName = mEtTrailerCarBusinessOwnerName.getText().toString().trim();
        if (DataUtils.isNullString(doorName)) {
            ToastUtils.show(Mode.WARN, "请输入业户名称");
            mLlTrailerCarBusinessOwnerName.setSelected(true);
            smoothScrollTo(mLlTrailerCarBusinessOwnerName);
            errHintTextColor(mEtTrailerCarBusinessOwnerName, true);
            return;
        } else if (!AuthenticationUtils.isPureChineseText(doorName)) {
            ToastUtils.show(Mode.WARN, "业户名称只能输入中文");
            mLlTrailerCarBusinessOwnerName.setSelected(true);
            smoothScrollTo(mLlTrailerCarBusinessOwnerName);
            errHintTextColor(mEtTrailerCarBusinessOwnerName, true);
            return;
        }
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseDoorName(doorName);
        mLlTrailerCarBusinessOwnerName.setSelected(false);
        errHintTextColor(mEtTrailerCarBusinessOwnerName, false);

        String certOrg = mEtTrailerCarTaxiIssuing.getText().toString().trim();
        if (DataUtils.isNullString(certOrg)) {
            ToastUtils.show(Mode.WARN, "请输入核发机关");
            mLlTrailerCarTaxiIssuing.setSelected(true);
            smoothScrollTo(mLlTrailerCarTaxiIssuing);
            errHintTextColor(mEtTrailerCarTaxiIssuing, true);
            return;
        } else if (!AuthenticationUtils.isPureChineseText(certOrg)) {
            ToastUtils.show(Mode.WARN, "核发机关只能输入中文");
            mLlTrailerCarTaxiIssuing.setSelected(true);
            smoothScrollTo(mLlTrailerCarTaxiIssuing);
            errHintTextColor(mEtTrailerCarTaxiIssuing, true);
            return;
        }
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseIssuing(certOrg);
        mLlTrailerCarTaxiIssuing.setSelected(false);
        errHintTextColor(mEtTrailerCarTaxiIssuing, false);

        // The date text comes from onTimeSelect or showData, and only emptiness is checked here.
        String taxiUselessTime = mTvTrailerCarTaxiDate.getText().toString().trim();
        if (DataUtils.isNullString(taxiUselessTime)) {
            ToastUtils.show(Mode.WARN, "请选择审验有效期");
            mLlTrailerCarTaxiDate.setSelected(true);
            smoothScrollTo(mLlTrailerCarTaxiDate);
            errHintTextColor(mTvTrailerCarTaxiDate, true);
            return;
        }
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiDate(taxiUselessTime);
        mLlTrailerCarTaxiDate.setSelected(false);
        errHintTextColor(mTvTrailerCarTaxiDate, false);

        // Copies all five inputs again just before sending, so the bean matches the form exactly.
        syncFormFieldsToUploadBean();
        // A dedicated client with a 120-second timeout (120 * 1000 ms), kept in mOkHttpClient so
        // onDestroy can cancel it.
        mOkHttpClient = NetUtils.getInstance().createOkHttpClient(120 * 1000L);
        // Runs only on a successful reply. The success toast depends on the mode, with edit mode
        // checked first.
        mCarInfoUtils.sendDataRequest(mTrailerOperationalInfoUploadBean, mOkHttpClient, mUserId, mUserRoleType, body -> {
            AuthenticationResultDataBean bean = GsonUtils.format(body, AuthenticationResultDataBean.class);
            if (isEditLicenseInfo) {
                ToastUtils.show(Mode.SUCCESS, "证件信息编辑成功");
                // The cache and record are updated before the record is serialized for the result,
                // so the caller gets the submitted values.
                updateEditedCarInfoCache();
                Intent intent = new Intent();
                intent.putExtra("carInfoData", GsonUtils.toJson(mCarDataByCarId));
                setResult(RESULT_OK, intent);
            } else if (isChangeTrailer) {
                ToastUtils.show(Mode.SUCCESS, "挂车替换成功");
            } else {
                ToastUtils.show(Mode.SUCCESS, bean.getMessage());
            }
            // Tells other screens to refresh; only edit mode attaches the updated record.
            EventBus.getDefault().post(new RefreshDataEvent(1002,
                    isEditLicenseInfo ? mCarDataByCarId : null));
            // Outside edit mode, earlier authentication pages are closed as well. The replacement
            // flow keeps the first two of them open and closes only the trailer upload page.
            if (!isEditLicenseInfo) {
                if (!isChangeTrailer) {
                    ActivityManager.getInstance().finishActivity(XingshiActivity.class);
                    ActivityManager.getInstance().finishActivity(OperationalInfoActivity.class);
                }
                ActivityManager.getInstance().finishActivity(UploadTrailerInfoActivity.class);
            }
            finish();

        });
    }

    /**
     * Builds the edit-mode record from the cached snapshot, overlaid with any record passed in the
     * intent. It returns false when neither exists, so initCreate falls back to the network load;
     * otherwise it fills the form at once and shows submit.
     */
    private boolean loadEditCarInfo() {
        String carId = getString("carId");
        CarInfoDataBean cacheSnapshot = CarCertEditCache.getTrailerEditSnapshot(carId);
        String carInfoJson = getString("carInfoData");
        if (!DataUtils.isNullString(carInfoJson)) {
            CarInfoDataBean intentSnapshot = GsonUtils.format(carInfoJson, CarInfoDataBean.class);
            if (intentSnapshot != null) {
                CarCertEditCache.mergeTrailerBusinessCertificate(intentSnapshot);
                cacheSnapshot = mergeEditCarInfo(cacheSnapshot, intentSnapshot);
            }
        }
        if (cacheSnapshot == null) return false;
        // A snapshot without its own id takes the intent's car id, so later cache reads and saves
        // use the right key.
        if (DataUtils.isNullString(cacheSnapshot.getCarId())) {
            cacheSnapshot.setCarId(carId);
        }
        // Merging again covers a snapshot that came only from the cache.
        CarCertEditCache.mergeTrailerBusinessCertificate(cacheSnapshot);
        mCarDataByCarId = cacheSnapshot;
        showData(null);
        mBtnSubmit.setVisibility(View.VISIBLE);
        showRootComplete();
        return true;
    }

    /**
     * Copies the cached snapshot through a Gson round trip so the cached object stays unchanged,
     * then overlays each non-empty intent field. Example: an intent carrying only a new taxi
     * number keeps the cached photo, name, authority, date and certificate number. A null cache or
     * a failed copy returns the intent record as it is.
     */
    private CarInfoDataBean mergeEditCarInfo(CarInfoDataBean cacheSnapshot, CarInfoDataBean intentSnapshot) {
        if (cacheSnapshot == null) return intentSnapshot;
        CarInfoDataBean merged = GsonUtils.format(GsonUtils.toJson(cacheSnapshot), CarInfoDataBean.class);
        if (merged == null) return intentSnapshot;
        if (!DataUtils.isNullString(intentSnapshot.getCarTrailerTaxiPic())) {
            merged.setCarTrailerTaxiPic(intentSnapshot.getCarTrailerTaxiPic());
        }
        if (!DataUtils.isNullString(intentSnapshot.getCarTrailerTaxiNumber())) {
            merged.setCarTrailerTaxiNumber(intentSnapshot.getCarTrailerTaxiNumber());
        }
        if (!DataUtils.isNullString(intentSnapshot.getGuaTaxiLicenseDoorName())) {
            merged.setGuaTaxiLicenseDoorName(intentSnapshot.getGuaTaxiLicenseDoorName());
        }
        if (!DataUtils.isNullString(intentSnapshot.getGuaTaxiLicenseIssuing())) {
            merged.setGuaTaxiLicenseIssuing(intentSnapshot.getGuaTaxiLicenseIssuing());
        }
        if (!DataUtils.isNullString(intentSnapshot.getCarTrailerTaxiDate())) {
            merged.setCarTrailerTaxiDate(intentSnapshot.getCarTrailerTaxiDate());
        }
        if (!DataUtils.isNullString(intentSnapshot.getBusinessCertificateNum())) {
            merged.setBusinessCertificateNum(intentSnapshot.getBusinessCertificateNum());
        }
        return merged;
    }

    /**
     * Writes the submitted values into mCarDataByCarId, creating it with the car id if none was
     * loaded. It then saves the certificate number and the full snapshot to CarCertEditCache for
     * the next edit.
     */
    private void updateEditedCarInfoCache() {
        syncFormFieldsToUploadBean();
        if (mCarDataByCarId == null) {
            mCarDataByCarId = new CarInfoDataBean();
            mCarDataByCarId.setCarId(mTrailerOperationalInfoUploadBean.getCarId());
        }
        mCarDataByCarId.setBusinessCertificateNum(mTrailerOperationalInfoUploadBean.getBusinessCertificateNum());
        mCarDataByCarId.setCarTrailerTaxiNumber(mTrailerOperationalInfoUploadBean.getCarTrailerTaxiNumber());
        mCarDataByCarId.setGuaTaxiLicenseDoorName(mTrailerOperationalInfoUploadBean.getGuaTaxiLicenseDoorName());
        mCarDataByCarId.setGuaTaxiLicenseIssuing(mTrailerOperationalInfoUploadBean.getGuaTaxiLicenseIssuing());
        mCarDataByCarId.setCarTrailerTaxiDate(mTrailerOperationalInfoUploadBean.getCarTrailerTaxiDate());
        mCarDataByCarId.setCarTrailerTaxiPic(mTrailerOperationalInfoUploadBean.getCarTrailerTaxiPicUrl());
        CarCertEditCache.saveTrailerBusinessCertificateNum(
                mTrailerOperationalInfoUploadBean.getCarId(),
                mTrailerOperationalInfoUploadBean.getBusinessCertificateNum());
        CarCertEditCache.saveTrailerEditSnapshot(mCarDataByCarId);
    }

    /**
     * Copies the trimmed text of all five inputs into the bean; address, scope, tonnage and the
     * photo key keep their earlier values.
     */
    private void syncFormFieldsToUploadBean() {
        mTrailerOperationalInfoUploadBean.setBusinessCertificateNum(mEtTrailerCarManageNumber.getText().toString().trim());
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiNumber(mEtTrailerCarTaxiNumber.getText().toString().trim());
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseDoorName(mEtTrailerCarBusinessOwnerName.getText().toString().trim());
        mTrailerOperationalInfoUploadBean.setGuaTaxiLicenseIssuing(mEtTrailerCarTaxiIssuing.getText().toString().trim());
        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiDate(mTvTrailerCarTaxiDate.getText().toString().trim());
    }

    /**
     * Returning true asks the base activity to block screenshots on this page.
     */
    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    private void ensurePlainIdCardNumber(Runnable onReady) {
        // Runs onReady at once when the number is already plain; otherwise resolves it through
        // PlainIdCardHelper. With a callback, a loading dialog and an error toast are shown;
        // without one, both stay silent, and a failure never runs onReady.
        if (PlainIdCardHelper.isPlain(mIdCardNumber)) {
            if (onReady != null) {
                onReady.run();
            }
            return;
        }
        boolean needLoading = null != onReady;
        if (needLoading) {
            showLoading();
        }
        PlainIdCardHelper.resolve(getContext(), mIdCardNumber, true, new PlainIdCardHelper.Callback() {
            @Override
            public void onResolved(String plain) {
                mIdCardNumber = plain;
                if (needLoading) {
                    dismissLoading();
                }
                if (onReady != null) {
                    onReady.run();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (needLoading) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, msg);
                }
            }
        });
    }

    private void uploadCarTrailerTaxiPic(final String imagePath) {
        // The upload waits for the plain id card number because that number is part of the upload
        // path.
        ensurePlainIdCardNumber(() -> doUploadCarTrailerTaxiPic(imagePath));
    }

    private void doUploadCarTrailerTaxiPic(final String imagePath) {
        // Uploads the photo, shows it, then runs OCR on the local file. If either stage fails, it
        // resets the photo and clears the bean key, so commitData demands a new upload.
        showLoading();
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUploadTrailerOperatingLicensePath("release", mIdCardNumber), imagePath,
                true, new OSSStatusCallBack() {
                    @Override
                    public void success(String value) {
                        // The key is stored at once; a later OCR failure clears it again.
                        mTrailerOperationalInfoUploadBean.setCarTrailerTaxiPicUrl(value);
                        post(() -> {
                            CertExampleImageHelper.onCertPhotoLoaded(mTrailerOperatingLicenseUploadOverlay);
                            GlideUtils.glideShowImage(mIvTrailerOperatingLicensePhoto,
                                    "https://files.example/" + value, R.drawable.ic_default_placeholder_corners_bg);
                            //开始识别
                            mCarInfoUtils.startOperatingLicenseOcr(getContext(), imagePath, new StatusCallBack<OperationalInfoDataBean.WordsResultBean>() {
                                @Override
                                public void success(OperationalInfoDataBean.WordsResultBean wordsResult) {
                                    // The loading dialog stays up through the OCR call and is
                                    // dismissed whichever way it ends.
                                    dismissLoading();
                                    setTrailerTaxiLicenseData(wordsResult);
                                }

                                @Override
                                public void error(String info) {
                                    dismissLoading();
                                    ToastUtils.show(Mode.ERROR, info);
                                    CertExampleImageHelper.resetCertPhotoPlaceholder(mIvTrailerOperatingLicensePhoto,
                                            mTrailerOperatingLicenseUploadOverlay, "daoyunzheng");
                                    mTrailerOperationalInfoUploadBean.setCarTrailerTaxiPicUrl("");
                                }
                            });
                        });
                    }

                    @Override
                    public void error(String info) {
                        // A blank error message is replaced by a generic upload-failure text.
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(info) ? "图片上传失败，请稍候再试" : info);
                        post(() -> {
                            dismissLoading();
                            CertExampleImageHelper.resetCertPhotoPlaceholder(mIvTrailerOperatingLicensePhoto,
                                    mTrailerOperatingLicenseUploadOverlay, "daoyunzheng");
                            mTrailerOperationalInfoUploadBean.setCarTrailerTaxiPicUrl("");
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit button is matched by reference because it is built in code; the other views
        // are matched by layout id.
        if (v == mBtnSubmit) {
            commitData();
        } else if (id == R.id.iv_trailer_operating_license_photo) {
            // The dialog receives the current photo key. Its answer chooses between the guided
            // upload tips dialog, shown after a voice prompt event is posted, and the plain
            // picture selector; both paths end in uploadCarTrailerTaxiPic.
            AuthenticationUtils.showPicOptionsDialog(getCurrentActivity(),
                    mTrailerOperationalInfoUploadBean.getCarTrailerTaxiPicUrl(), isReupload -> {
                        if (isReupload) {
                            EventBus.getDefault().post(new VoicePromptAndDialogEvent(13));
                            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(),
                                    getStatusBarConfig(), 1000015,
                                    path -> {
                                        uploadCarTrailerTaxiPic(path);
                                    });

                        } else {
                            AuthenticationUtils.showPictureSelectorPage(getCurrentActivity(),
                                    (sourceImagePath) -> {
                                        uploadCarTrailerTaxiPic(sourceImagePath);
                                    });
                        }
                    });
        } else if (id == R.id.tv_trailer_car_taxi_date) {
            // The picker reports back through onTimeSelect with this view.
            mCarInfoUtils.showTaxiUselessTimeDialog(v);
        }
    }

    /**
     * Only the date picker is used on this page, so option selections are ignored.
     */
    @Override
    public void onOptionsSelect(View v, int options) {

    }

    @Override
    public void onTimeSelect(View v, Date date) {
        // Stores the chosen date as the picker's next start month and shows it in
        // CarInfoUtils.FORMAT_YYYY_MM, which is the text commitData submits.
        if (v == mTvTrailerCarTaxiDate) {
            mCarInfoUtils.setTaxiUselessTime(date);
            mTvTrailerCarTaxiDate.setText(TimeUtils.date2String(date, CarInfoUtils.FORMAT_YYYY_MM));
        }
    }
}
