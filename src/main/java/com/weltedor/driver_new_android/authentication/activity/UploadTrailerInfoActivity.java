/*
 * Collects a trailer's registration details and three document photos, then submits them for
 * vehicle authentication. openPage puts the car id, ID-card number, optional plate-colour list and
 * first-entry flag into the Intent. initCreate creates the TrailerInfoUploadBean and loads the
 * option lists. initView binds the views, and onClick routes every tap. Each photo goes to OSS
 * under a path built from the ID-card number. The two driving-license pages are then read by OCR
 * to prefill fields, while the transport license is only previewed. mTrailerInfoUploadBean is
 * shared by all these callbacks: uploads set or clear its image URLs, and commitData refuses to
 * send until all three URLs and the required fields are present.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.authentication.bean.AuthenticationResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.TrailerInfoUploadBean;
import com.weltedor.driver_new_android.authentication.bean.XingShiEntity;
import com.weltedor.driver_new_android.authentication.bean.XingshiFubenEntity;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.dialog.VehicleDialog;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.manager.ActivityManager;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UploadTrailerInfoActivity extends NormalActivity {

    /**
     * Previews for the two driving-license pages. A successful OCR callback shows the picked image
     * here, and clearShowStatus puts back the hint image when upload or OCR fails.
     */
    ShapeImageView mIvTrailerDrivingLicenseFrontPhoto;
    ShapeImageView mIvTrailerDrivingLicenseBackPhoto;
    private ShapeImageView mIvTrailerTransportLicensePhoto;
    private RegexEditText mEtTrailerCarOperatingNum;
    private RegexEditText mEtTrailerCarType;
    private RegexEditText mEtTrailerCarApprovedQuality;
    private RegexEditText mEtTrailerCarQuality;
    private RegexEditText mEtTrailerCarIssuingAuthority;

    private ShapeButton mBtnSubmit;

    private ShapeTextView mTvTrailerCarPlate;

    private LinearLayout mLlTrailerCarPlate;

    private LinearLayout mLlTrailerCarColor;

    private DrawableTextView mTvTrailerCarColor;

    private LinearLayout mLlTrailerCarOperatingNum;

    private LinearLayout mLlTrailerCarType;

    private LinearLayout mLlTrailerCarApprovedQuality;
    private LinearLayout mLlTrailerCarQuality;
    private LinearLayout mLlTrailerCarIssuingAuthority;
    private ShapeImageView mIvBack;
    private ShapeTextView mTvBack;
    private AppCompatTextView mTvConfirmInfoTips;
    private AppCompatTextView mTvConfirmInfoTipsDesc;

    /**
     * Created in initCreate with only the car id. Upload callbacks fill in the three image URLs,
     * the colour picker fills in the colour code, and commitData copies the validated form values
     * in just before sending it.
     */
    TrailerInfoUploadBean mTrailerInfoUploadBean;

    private VehicleDialog mVehicleDialog;
    /**
     * Used to build the OSS object path for each uploaded photo.
     */
    String mIdCardNumber;

    /**
     * Plate-colour options. The picker's first index is used directly as an index into this list,
     * so the list must be the one that was shown in the picker.
     */
    private List<GetTypesDataBean.DataBean> carColorList;
    /**
     * Vehicle-type options. An OCR vehicle type is kept only if it equals the text of one of these
     * entries.
     */
    private List<GetTypesDataBean.DataBean> cheTypeList;

    /**
     * 车辆管理、选车页的调用形式（先车辆id后身份证号）
     */
    public static void openPage(Activity activity, String carId, String idCardNumber, boolean isQueryByCarPlateNum, boolean isLicenseEdit,
                                String[] stepViewData, int nowStep, String userId, int userRoleType) {
        // Swaps the first two arguments into the other overload's order. It passes no colour list,
        // so initModels fetches the colours itself, and passes isFirstEnter false, so the "上一步"
        // text button is shown instead of the back icon.
        openPage(activity, idCardNumber, carId, null, false);
    }

    public static void openPage(Activity activity, String idCardNumber, String carId, ArrayList<GetTypesDataBean.DataBean> carPlateColorList, boolean isFirstEnter) {
        // A blank car id opens nothing and only shows a warning. The ID-card number is not checked
        // here.
        if (DataUtils.isNullString(carId)) {
            ToastUtils.show(Mode.WARN, "参数异常");
            return;
        }
        Intent intent = new Intent(activity, UploadTrailerInfoActivity.class);
        intent.putExtra("idCardNumber", idCardNumber);
        intent.putExtra("carId", carId);
        intent.putExtra("isFirstEnter", isFirstEnter);
        // A null list is allowed: initModels treats a missing or empty list the same way and
        // fetches the options instead.
        intent.putParcelableArrayListExtra("carPlateColorList", carPlateColorList);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_upload_trailer_info;
    }

    @Override
    protected void initView() {
        setPageTitle("车辆认证");

        initControls();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mIdCardNumber = getString("idCardNumber");
        mTrailerInfoUploadBean = new TrailerInfoUploadBean();
        // The bean is created before initModels runs, so every later callback can write into it
        // without a null check.
        mTrailerInfoUploadBean.setCarId(getString("carId"));
        // initModels changes the visibility of mTvBack and mIvBack. It therefore needs
        // configTitleBarLeftButton to have created both of them before initCreate is called.
        initModels();
    }

    @Override
    protected void configTitleBarLeftButton(LinearLayout leftLayout) {
        // Back icon used when the page is the first step. Tapping it runs onBackPressed, exactly
        // like the text button below.
        mIvBack = createImageButton(WindowUtils.dp2px(getContext(), 10f), WindowUtils.dp2px(getContext(), 13f), v -> onBackPressed());
        mIvBack.setImageResource(R.mipmap.ic_activity_back_black);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        addButton(leftLayout, mIvBack, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int dp18 = WindowUtils.dp2px(getContext(), 18f);
        // Text-style back button labelled "上一步". It starts hidden, and initModels decides which of
        // the two back controls is visible.
        mTvBack = createTextButton(dp18, dp18, v -> onBackPressed());
        Drawable drawable = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_activity_back_black);
        // A compound drawable needs bounds set before setCompoundDrawablesRelative, otherwise it
        // has no size and does not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTvBack.setCompoundDrawablesRelative(drawable, null, null, null);
        mTvBack.setCompoundDrawablePadding(WindowUtils.dp2px(getContext(), 10f));
        mTvBack.setText("上一步");
        mTvBack.setTextSize(14f);
        mTvBack.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_black));
        mTvBack.setVisibility(View.GONE);
        addButton(leftLayout, mTvBack, ViewGroup.LayoutParams.WRAP_CONTENT, false);

    }

    @Override
    protected void initContentBottomLayout(FrameLayout rootLayout) {
        int radius = WindowUtils.dp2px(getContext(), 6f);
        int padding = WindowUtils.dp2px(getContext(), 17f);
        int margin = WindowUtils.dp2px(getContext(), 20f);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(radius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(padding, padding, padding, padding);
        mBtnSubmit.setTextSize(16);
        // The submit button has no view id of its own, so onClick recognises it by comparing the
        // view reference.
        setOnClickListener(mBtnSubmit);
        // The button spans the full width minus the margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        rootLayout.addView(mBtnSubmit, layoutParams);
    }

    private void initControls() {
        mIvTrailerDrivingLicenseFrontPhoto = findViewById(R.id.iv_trailer_driving_license_front_photo);
        mIvTrailerDrivingLicenseBackPhoto = findViewById(R.id.iv_trailer_driving_license_back_photo);
        mIvTrailerTransportLicensePhoto = findViewById(R.id.iv_trailer_transport_license_photo);
        mTvConfirmInfoTips = findViewById(R.id.tv_confirm_info_tips);
        mTvConfirmInfoTipsDesc = findViewById(R.id.tv_confirm_info_tips_desc);
        mLlTrailerCarOperatingNum = findViewById(R.id.ll_trailer_car_operating_num);
        mEtTrailerCarOperatingNum = findViewById(R.id.et_trailer_car_operating_num);

        mLlTrailerCarPlate = findViewById(R.id.ll_trailer_car_plate);
        mTvTrailerCarPlate = findViewById(R.id.tv_trailer_car_plate);
        mLlTrailerCarColor = findViewById(R.id.ll_trailer_car_color);
        mTvTrailerCarColor = findViewById(R.id.tv_trailer_car_color);
        mLlTrailerCarType = findViewById(R.id.ll_trailer_car_type);
        mEtTrailerCarType = findViewById(R.id.et_trailer_car_type);
        mLlTrailerCarApprovedQuality = findViewById(R.id.ll_trailer_car_approved_quality);
        mEtTrailerCarApprovedQuality = findViewById(R.id.et_trailer_car_approved_quality);
        mLlTrailerCarQuality = findViewById(R.id.ll_trailer_car_quality);
        mEtTrailerCarQuality = findViewById(R.id.et_trailer_car_quality);
        mLlTrailerCarIssuingAuthority = findViewById(R.id.ll_trailer_car_issuing_authority);
        mEtTrailerCarIssuingAuthority = findViewById(R.id.et_trailer_car_issuing_authority);

        // Each id registered here has a matching branch in onClick. An id added here without a
        // branch there would do nothing when tapped.
        setOnClickListener(R.id.iv_trailer_driving_license_front_photo, R.id.iv_trailer_driving_license_back_photo, R.id.iv_trailer_transport_license_photo,
                R.id.tv_trailer_car_plate, R.id.tv_trailer_car_color);

        mEtTrailerCarApprovedQuality.addTextChangedListener(new NumberLimitTextWatcher(3, 5));
        mEtTrailerCarQuality.addTextChangedListener(new NumberLimitTextWatcher(3, 5));

        // Manual plate entry. A plate is written to the field only when it ends with "挂": for
        // example "粤A1234挂" is accepted, while "粤A1234" shows a warning and leaves the field
        // unchanged.
        mVehicleDialog = new VehicleDialog.Builder(getContext(), "请输入号牌号码")
                .okClickListener(licenseNumber -> {
                    if (!licenseNumber.endsWith("挂")) {
                        ToastUtils.show(Mode.WARN, "号牌末尾一位必须为“挂”");
                    } else {
                        mTvTrailerCarPlate.setText(licenseNumber);
                    }
                })
                .create();
    }

    private void initModels() {
        ArrayList<GetTypesDataBean.DataBean> carPlateColorList = getIntent().getParcelableArrayListExtra("carPlateColorList");
        // An empty extra list is treated the same as a missing one.
        if (carPlateColorList != null && carPlateColorList.size() > 0) {
            carColorList = carPlateColorList;
        } else {
            carColorList = new ArrayList<>();
            // The list is filled in place through a method-reference callback. The field keeps
            // pointing to the same list object, and the colour picker shows whatever entries that
            // list holds when it is opened.
            CarInfoUtils.getInstance().getOptionsData(getContext(), 1, carColorList::addAll);
        }
        cheTypeList = new ArrayList<>();
        CarInfoUtils.getInstance().getOptionsData(getContext(), 2, cheTypeList::addAll);
        // The flag defaults to true when the extra is absent. The first entry shows the privacy
        // tips and the back icon; a later entry shows the "上一步" text button instead.
        if (getBoolean("isFirstEnter", true)) {
            AuthenticationUtils.showPrivacyTips(getCurrentActivity(), 4, null);
            mTvBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置挂车行驶证相关数据
     */
    final void setTrailerDrivingLicenseData(XingShiEntity.WordsResultBean wordsResultBean) {
        // Each OCR field that the result does not contain is stored as an empty string instead of
        // null.
        mTrailerInfoUploadBean.setCarTrailerOwner(wordsResultBean.get所有人() == null ? "" : wordsResultBean.get所有人().getWords());
        mTrailerInfoUploadBean.setCarTrailerFunction(wordsResultBean.get使用性质() == null ? "" : wordsResultBean.get使用性质().getWords());
        mTrailerInfoUploadBean.setCarTrailerLoginDate(wordsResultBean.get注册日期() == null ? "" : wordsResultBean.get注册日期().getWords());
        mTrailerInfoUploadBean.setCarTrailerStartDate(wordsResultBean.get发证日期() == null ? "" : wordsResultBean.get发证日期().getWords());
        // The plate is trimmed and upper-cased, so " 粤a1234挂 " becomes "粤A1234挂". This path skips
        // the dialog's ending check; commitData still rejects a plate that has no "挂".
        mTvTrailerCarPlate.setText(wordsResultBean.get号牌号码() == null ? "" : wordsResultBean.get号牌号码().getWords().trim().toUpperCase());
        String str = wordsResultBean.get车辆类型() == null ? "" : wordsResultBean.get车辆类型().getWords();
        // Keeps the OCR vehicle type only when it exactly matches an option text, and clears the
        // field on the last pass if nothing matched. If cheTypeList is still empty, the loop never
        // runs and the field keeps its previous text.
        for (int i = 0, size = cheTypeList.size(); i < size; i++) {
            if (str.equals(cheTypeList.get(i).getText())) {
                mEtTrailerCarType.setText(str);
                break;
            } else if (i + 1 == size) {
                mEtTrailerCarType.setText("");
            }
        }
        mEtTrailerCarIssuingAuthority.setText(wordsResultBean.get发证单位() == null ? "" : wordsResultBean.get发证单位().getWords());
    }

    /**
     * 设置挂车行驶证副页相关数据
     */
    final void setTrailerDrivingLicenseSidePageData(XingshiFubenEntity.WordsResultBean wordsResultBean) {
        // 车辆总质量
        String s = wordsResultBean.get总质量() == null ? "" : wordsResultBean.get总质量().getWords();
        // Both mass fields are filled after CarInfoUtils.unitConversion. commitData later requires
        // each of them to parse as a number greater than zero.
        mEtTrailerCarQuality.setText(CarInfoUtils.getInstance().unitConversion(s));
        // 核定载质量
        s = wordsResultBean.get核定载质量() == null ? "" : wordsResultBean.get核定载质量().getWords();
        mEtTrailerCarApprovedQuality.setText(CarInfoUtils.getInstance().unitConversion(s));
    }

    /**
     * 显示有效信息
     */
    final void show(int type) {
        // Only ever makes sections visible; nothing here hides them, so a section stays shown
        // after a later failed upload. Type 0 follows the front page, 1 the side page, and any
        // other value (2 is passed) the transport license.
        mTvConfirmInfoTips.setVisibility(View.VISIBLE);
        mTvConfirmInfoTipsDesc.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                mLlTrailerCarPlate.setVisibility(View.VISIBLE);
                mLlTrailerCarColor.setVisibility(View.VISIBLE);
                mLlTrailerCarType.setVisibility(View.VISIBLE);
                mLlTrailerCarIssuingAuthority.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLlTrailerCarApprovedQuality.setVisibility(View.VISIBLE);
                mLlTrailerCarQuality.setVisibility(View.VISIBLE);
                break;
            default:
                mLlTrailerCarOperatingNum.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 重置控件
     * @param type 0 行驶证正页，大于0 行驶证副页
     */
    final void clearShowStatus(int type) {
        // Any positive type resets the side page, and zero or a negative type resets the front
        // page. Clearing the image URL makes commitData ask for that page again.
        if (type > 0) {
            mIvTrailerDrivingLicenseBackPhoto.setImageResource(R.mipmap.ic_certificate_hint_area);
            mTrailerInfoUploadBean.setCarTrailerBackPicUrl("");
            mEtTrailerCarApprovedQuality.setText("");
            mEtTrailerCarQuality.setText("");
        } else {
            mIvTrailerDrivingLicenseFrontPhoto.setImageResource(R.mipmap.ic_certificate_hint_area);
            mTrailerInfoUploadBean.setCarTrailerPicUrl("");
            mTvTrailerCarPlate.setText("");
            mTvTrailerCarColor.setText("");
            mEtTrailerCarType.setText("");
            mEtTrailerCarIssuingAuthority.setText("");
        }
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @SingleClick
    private void commitData() {
        // Checks stop at the first failure with a warning toast. Values that passed are already
        // written into the bean, and the next submit overwrites them.
        if (DataUtils.isNullString(mTrailerInfoUploadBean.getCarTrailerPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传挂车行驶证正本");
            return;
        }
        if (DataUtils.isNullString(mTrailerInfoUploadBean.getCarTrailerBackPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传挂车行驶证副本");
            return;
        }
        if (DataUtils.isNullString(mTrailerInfoUploadBean.getCarTrailerTaxiPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传挂车道路运输证");
            return;
        }
        // requireNonNull throws if the EditText returns a null Editable instead of failing
        // validation quietly.
        String operatingNum = Objects.requireNonNull(mEtTrailerCarOperatingNum.getText()).toString().trim();
        if (DataUtils.isNullString(operatingNum)) {
            ToastUtils.show(Mode.WARN, "请输入经营许可证号");
            return;
        }
        mTrailerInfoUploadBean.setCarTrailerTaxiNumber(operatingNum);
        String licensePlate = mTvTrailerCarPlate.getText().toString().trim().toUpperCase();
        if (DataUtils.isNullString(licensePlate)) {
            ToastUtils.show(Mode.WARN, "请按照格式输入挂车号牌");
            return;
        }
        // This only checks that "挂" appears somewhere, unlike the dialog's end check. The full
        // format is then left to isLicensePlateNumber.
        if (!licensePlate.contains("挂")) {
            ToastUtils.show(Mode.WARN, "非挂车号牌，请输入挂车号牌");
            return;
        }
        if (!CarInfoUtils.getInstance().isLicensePlateNumber(licensePlate)) {
            ToastUtils.show(Mode.WARN, "挂车号牌号码格式不对，请重新输入");
            return;
        }
        mTrailerInfoUploadBean.setCarTrailerNumber(licensePlate);
        // Only the displayed text is checked here; the colour code itself was already put into the
        // bean by the colour picker.
        String carColor = mTvTrailerCarColor.getText().toString().trim();
        if (DataUtils.isNullString(carColor)) {
            ToastUtils.show(Mode.WARN, "请选择挂车号牌颜色");
            return;
        }
        String carType = Objects.requireNonNull(mEtTrailerCarType.getText()).toString().trim();
        if (DataUtils.isNullString(carType)) {
            ToastUtils.show(Mode.WARN, "请输入车辆类型");
            return;
        }
        mTrailerInfoUploadBean.setCarTrailerCarType(carType);
        String approvedQuality = Objects.requireNonNull(mEtTrailerCarApprovedQuality.getText()).toString().trim();
        if (DataUtils.isNullString(approvedQuality)) {
            ToastUtils.show(Mode.WARN, "请输入核定载质量，单位吨");
            return;
        }
        // The text must parse as a double; zero or a negative value is rejected. For example "0"
        // stops the submit and "31.5" passes.
        if (Double.parseDouble(approvedQuality) <= 0) {
            ToastUtils.show(Mode.WARN, "核定载质量不能低于0吨");
            return;
        }
        mTrailerInfoUploadBean.setCarTrailerQuality(approvedQuality);
        String vQuality = Objects.requireNonNull(mEtTrailerCarQuality.getText()).toString().trim();
        if (DataUtils.isNullString(vQuality)) {
            ToastUtils.show(Mode.WARN, "请输入车辆总质量，单位吨");
            return;
        }
        if (Double.parseDouble(vQuality) <= 0) {
            ToastUtils.show(Mode.WARN, "车辆总质量不能低于0吨");
            return;
        }
        // Total mass is stored with setCarTrailerTonSeat, while the approved load above uses
        // setCarTrailerQuality.
        mTrailerInfoUploadBean.setCarTrailerTonSeat(vQuality);
        // Issuing authority is not validated and may be sent empty.
        mTrailerInfoUploadBean.setCarTrailerAuthority(Objects.requireNonNull(mEtTrailerCarIssuingAuthority.getText()).toString().trim());
        // On success this shows the server message and posts a refresh event for driver car info.
        // It then closes the earlier XingshiActivity and OperationalInfoActivity screens and
        // finishes this page, so the user lands past the whole flow.
        CarInfoUtils.getInstance().sendDataRequest(getContext(), mTrailerInfoUploadBean, getLoadingDialog(), response -> {
            AuthenticationResultDataBean authenticationResultDataBean = GsonUtils.format(response, AuthenticationResultDataBean.class);
            ToastUtils.show(Mode.SUCCESS, authenticationResultDataBean.getMessage());
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_DRIVER_CAR_INFO));
            ActivityManager.getInstance().finishActivity(XingshiActivity.class);
            ActivityManager.getInstance().finishActivity(OperationalInfoActivity.class);
            finish();
        });
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    public void onClick(View v) {
        // Reference comparison, because the submit button was created in code without an id.
        if (v == mBtnSubmit) {
            commitData();
        } else if (v.getId() == R.id.iv_trailer_driving_license_front_photo) {
            // Posts a spoken prompt and dialog event before the picker opens, so the user hears
            // the photo requirements first.
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传挂车行驶证主页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改"));
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_TRAILER_DRIVING_LICENSE, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    showLoading();
                    // Only the first picked item is used, and its compressed file path is both
                    // uploaded and passed to OCR.
                    String imgPath = result.get(0).getCompressPath();
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                            OSSUrlConfig.createUploadTrailerDrivingLicensePath("release", mIdCardNumber), imgPath,
                            new OSSStatusCallBack() {
                                @Override
                                public void success(String imgUrl) {
                                    // The URL is saved before OCR runs. If OCR then fails,
                                    // clearShowStatus(0) wipes it, so a photo that could not be
                                    // read cannot be submitted.
                                    mTrailerInfoUploadBean.setCarTrailerPicUrl(imgUrl);
                                    // The preview, OCR result handling and loading dismissal are
                                    // queued through post instead of running directly inside the
                                    // upload callback.
                                    post(() -> CarInfoUtils.getInstance().showFrontImageAndStartOcr(getContext(), mIvTrailerDrivingLicenseFrontPhoto, imgPath, new StatusCallBack<XingShiEntity.WordsResultBean>() {
                                        @Override
                                        public void success(XingShiEntity.WordsResultBean wordsResultBean) {
                                            dismissLoading();
                                            setTrailerDrivingLicenseData(wordsResultBean);
                                            show(0);
                                        }

                                        @Override
                                        public void error(String errorMsg) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, errorMsg);
                                            clearShowStatus(0);
                                        }
                                    }));
                                }

                                @Override
                                public void error(String errorMsg) {
                                    // A null or empty error message is replaced with a generic
                                    // upload-failed text. The URL is cleared so commitData asks
                                    // for the photo again.
                                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(errorMsg) ? "图片上传失败，请稍候再试" : errorMsg);
                                    mTrailerInfoUploadBean.setCarTrailerPicUrl("");
                                    post(() -> dismissLoading());
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (v.getId() == R.id.iv_trailer_driving_license_back_photo) {
            // Side page flow: it mirrors the front page, but uses the side-page OSS path, the
            // back-image OCR, and type 1 for showing and resetting.
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传挂车 行驶证副页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改"));
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_TRAILER_DRIVING_LICENSE_SIDE_PAGE, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    showLoading();
                    String imgPath = result.get(0).getCompressPath();
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                            OSSUrlConfig.createUploadTrailerDrivingLicenseSidePagePath("release", mIdCardNumber), imgPath,
                            new OSSStatusCallBack() {
                                @Override
                                public void success(String imgUrl) {
                                    // Saved before OCR; clearShowStatus(1) removes it again if OCR
                                    // fails.
                                    mTrailerInfoUploadBean.setCarTrailerBackPicUrl(imgUrl);
                                    post(() -> CarInfoUtils.getInstance().showBackImageAndStartOcr(getContext(), mIvTrailerDrivingLicenseBackPhoto, imgPath, new StatusCallBack<XingshiFubenEntity.WordsResultBean>() {
                                        @Override
                                        public void success(XingshiFubenEntity.WordsResultBean wordsResultBean) {
                                            dismissLoading();
                                            setTrailerDrivingLicenseSidePageData(wordsResultBean);
                                            show(1);
                                        }

                                        @Override
                                        public void error(String errorMsg) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, errorMsg);
                                            clearShowStatus(1);
                                        }
                                    }));
                                }

                                @Override
                                public void error(String errorMsg) {
                                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(errorMsg) ? "图片上传失败，请稍候再试" : errorMsg);
                                    mTrailerInfoUploadBean.setCarTrailerBackPicUrl("");
                                    post(() -> dismissLoading());
                                }
                            });
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (v.getId() == R.id.iv_trailer_transport_license_photo) {
            // Transport license flow: uploads the photo but runs no OCR, so only the preview and
            // the operating-number section change.
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传挂车营运证照片，保证证件四角可见，无遮挡、无反光，有效期页面信息清晰，无涂改"));
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_TRAILER_OPERATING_LICENSE, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    showLoading();
                    String imgPath = result.get(0).getCompressPath();
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                            OSSUrlConfig.createUploadTrailerOperatingLicensePath("release", mIdCardNumber), imgPath,
                            new OSSStatusCallBack() {
                                @Override
                                public void success(String imgUrl) {
                                    // The image URL is the only thing this upload sets; commitData
                                    // requires it.
                                    mTrailerInfoUploadBean.setCarTrailerTaxiPicUrl(imgUrl);
                                    post(() -> {
                                        dismissLoading();
                                        // The preview loads the local file with disk and memory
                                        // caching turned off, so a new photo is not shown from an
                                        // old cached entry.
                                        Glide.with(getActivity()).load(imgPath)
                                                .apply(RequestOptions
                                                        .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                                                        .skipMemoryCache(true))
                                                .into(mIvTrailerTransportLicensePhoto);
                                        // Reveals the operating-number input, which commitData
                                        // requires before it will send anything.
                                        show(2);
                                    });
                                }

                                @Override
                                public void error(String errorMsg) {
                                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(errorMsg) ? "图片上传失败，请稍候再试" : errorMsg);
                                    mTrailerInfoUploadBean.setCarTrailerTaxiPicUrl("");
                                    post(() -> dismissLoading());
                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (v.getId() == R.id.tv_trailer_car_plate) {
            // The plate is set only through the dialog's check, which requires a "挂" ending.
            mVehicleDialog.show();
        } else if (v.getId() == R.id.tv_trailer_car_color) {
            // options1 indexes carColorList. Its value is stored as the colour code in the bean
            // and its text is shown, so both always come from the same entry.
            CarInfoUtils.getInstance().createOptionsPickerView(getContext(), carColorList, (options1, option2, options3, view) -> {
                mTrailerInfoUploadBean.setCarTrailerNumberColour(carColorList.get(options1).getValue());
                mTvTrailerCarColor.setText(carColorList.get(options1).getText());
            });
        }
    }
}
