/*
 * Drives the vehicle-authentication step for a road transport (operating) licence: the driver
 * photographs the licence, the image is uploaded to OSS, OCR fills the form, and the edited values
 * are checked and submitted. State is gathered in one OperationalInfoUploadBean: initCreate seeds
 * it from launch extras, the upload and OCR callbacks add the picture URL and the fields the user
 * cannot edit, and commitData adds the remaining fields as each one passes validation. The plate
 * from the launch intent is the reference that both the OCR result and the final entry must match.
 * After a successful request, the page either hands over to the trailer upload page or closes
 * itself together with XingshiActivity, depending on the trailer state.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.authentication.bean.AuthenticationResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.OperationalInfoDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.OperationalInfoUploadBean;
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
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 营运证信息确认页面
 */
public class OperationalInfoActivity extends NormalActivity {

    /**
     * The licence photo view doubles as the upload trigger; OCR also draws the chosen image into
     * it.
     */
    private ShapeImageView mIvOperatingLicensePhoto;
    private AppCompatTextView mTvConfirmInfoTitle, mTvConfirmInfoTips;
    private LinearLayout mLlOperatingLicenseNumArea, mLlBusinessOwnerNameArea, mLlVehicleNumPlateArea, mLlColorXs, mLlTransportLicenseNum;
    private LinearLayout mLlOperatingLicenseFirstTime, mLlOperatingLicenseStartTime, mLlOperatingLicenseEndTime;
    private RegexEditText mEtOperatingLicenseNum, mEtBusinessOwnerName, mEtOperatingLicenseFirst, mEtOperatingLicenseStart, mEtOperatingLicenseEnd, mEtTransportLicenseNum;
    private ShapeTextView mTvVehicleNumPlate;
    private DrawableTextView mTvCarPlateColor;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by the agreement link's ClickableSpan and reset in onClick, so a tap on the link is not
     * also counted as a tap that toggles the checkbox.
     */
    private boolean isAgreementLinkClicked;
    private ShapeButton mBtnSubmit;
    private ShapeImageView mIvBack;
    private ShapeTextView mTvBack;

    /**
     * 车辆管理、选车页的调用形式
     */
    public static void openPage(Activity activity, String idCardNumber, String licensePlate, String carId, String carPlateType,
                                boolean isQueryByCarPlateNum, boolean isLicenseEdit, String[] stepViewData, String userId, int userRoleType) {
        // Forwards the activity, id card number, plate, car id and plate type. The fixed values it
        // passes make the page fetch plate colours itself (null list), treat trailer state 0 as
        // needing trailer upload, and show the text back button ("上一步") because isFirstEnter is
        // false.
        openPage(activity, idCardNumber, licensePlate, carId, carPlateType, null, null, null, 0, false);
    }

    /**
     * Every extra read in initCreate and initModels is written here. This method is the only place
     * the launch is refused.
     */
    public static void openPage(Activity activity, String idCardNumber, String licensePlate, String carId, String carPlateType, String taxiLicenseCarType, String taxiLicenseCarLength, ArrayList<GetTypesDataBean.DataBean> carPlateColorList, int trailerState, boolean isFirstEnter) {
        // A missing car id stops the launch with a warning toast, since the upload bean is keyed
        // by this id.
        if (DataUtils.isNullString(carId)) {
            ToastUtils.show(Mode.WARN, "参数异常");
            return;
        }
        Intent intent = new Intent(activity, OperationalInfoActivity.class);
        intent.putExtra("idCardNumber", idCardNumber);
        intent.putExtra("licensePlate", licensePlate);
        intent.putExtra("carId", carId);
        intent.putExtra("carPlateType", carPlateType);
        intent.putExtra("taxiLicenseCarType", taxiLicenseCarType);
        intent.putExtra("taxiLicenseCarLength", taxiLicenseCarLength);
        intent.putParcelableArrayListExtra("carPlateColorList", carPlateColorList);
        intent.putExtra("trailerState", trailerState);
        intent.putExtra("isFirstEnter", isFirstEnter);
        activity.startActivity(intent);
    }

    /**
     * Used in the OSS upload path, the owner-declaration page and the trailer upload page.
     */
    String mIdCardNumber;
    private String mCarId;
    /**
     * Accumulates everything sent by sendDataRequest. Fields are filled in stages, so after a
     * validation failure it holds the values that passed before the failing check.
     */
    OperationalInfoUploadBean mOperationalInfoUploadBean;
    /**
     * The plate supplied by the caller. Both the OCR plate and the plate finally submitted are
     * compared against it.
     */
    private String haoPaiDaoRu;
    private String mCarPlateType;
    /**
     * Plate colour options, each with a value (matched against mCarPlateType) and a display text
     * (shown and submitted).
     */
    private ArrayList<GetTypesDataBean.DataBean> carColorList;
    /**
     * Trailer state from the launch intent. Values 1 and 2 mean no trailer step follows; any other
     * value, including the default 0, leads to the trailer page.
     */
    private int trailerState;
    private VehicleDialog mVehicleDialog;
    /**
     * The OCR-read plate after formatting. It is kept only when it equals haoPaiDaoRu and is
     * otherwise "", which in commitData turns off the recognition-match check.
     */
    private String haoPai;


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_operational_info;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected void initView() {
        setPageTitle("车辆认证");
        initControls();
        initAgreementArea();
    }

    /**
     * initModels, called at the end, uses mTvBack, mIvBack and mBtnSubmit, so those views must
     * already exist when this method runs.
     */
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mIdCardNumber = getString("idCardNumber");
        mOperationalInfoUploadBean = new OperationalInfoUploadBean();
        mCarId = getString("carId");
        mOperationalInfoUploadBean.setCarId(mCarId);
        String taxiLicenseCarType = getString("taxiLicenseCarType");
        // Null or empty type and length become "" so the request body carries an empty string
        // rather than null.
        mOperationalInfoUploadBean.setTaxiLicenseCarType(DataUtils.isNullString(taxiLicenseCarType) ? "" : taxiLicenseCarType);
        String taxiLicenseCarLength = getString("taxiLicenseCarLength");
        mOperationalInfoUploadBean.setTaxiLicenseCarLength(DataUtils.isNullString(taxiLicenseCarLength) ? "" : taxiLicenseCarLength);
        haoPaiDaoRu = getString("licensePlate");
        mCarPlateType = getString("carPlateType");
        trailerState = getInt("trailerState", 0);
        initModels();
    }

    /**
     * Builds two back controls that both call onBackPressed: an icon button and a text button
     * labelled "上一步". The text button starts hidden, and initModels chooses which one shows.
     */
    @Override
    protected void configTitleBarLeftButton(LinearLayout leftButtonLayout) {
        int padding = WindowUtils.dp2px(getContext(), 10);
        mIvBack = createImageButton(
                padding,
                WindowUtils.dp2px(getContext(), 13),
                v -> onBackPressed());
        mIvBack.setImageResource(R.mipmap.ic_activity_back_black);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER);
        addButton(leftButtonLayout, mIvBack, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        padding = WindowUtils.dp2px(getContext(), 18);
        mTvBack = createTextButton(padding, padding, v -> onBackPressed());
        Drawable icon = OtherUtils.formatDrawable(getContext(), R.mipmap.ic_activity_back_black);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        mTvBack.setCompoundDrawablesRelative(icon, null, null, null);
        mTvBack.setCompoundDrawablePadding(WindowUtils.dp2px(getContext(), 10));
        mTvBack.setText("上一步");
        mTvBack.setTextSize(14);
        mTvBack.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_black));
        mTvBack.setVisibility(View.GONE);
        addButton(leftButtonLayout, mTvBack, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * The submit button's label is set later in initModels, because it depends on the trailer
     * state.
     */
    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        int cornerSize = WindowUtils.dp2px(getContext(), 6);
        int padding = WindowUtils.dp2px(getContext(), 17);
        int margin = WindowUtils.dp2px(getContext(), 20);

        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornerSize)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(padding, padding, padding, padding);
        mBtnSubmit.setTextSize(16);
        // Clicks are routed to this activity's onClick, which compares the view against mBtnSubmit
        // rather than an id, since this button is created in code.
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        bottomLayout.addView(mBtnSubmit, params);
    }

    /**
     * Binds the form views, routes clicks on the photo, plate and colour views to onClick, and
     * builds the plate-input dialog once so every plate tap reuses it.
     */
    private void initControls() {
        mIvOperatingLicensePhoto = (ShapeImageView) findViewById(R.id.iv_operating_license_photo);
        mTvConfirmInfoTitle = (AppCompatTextView) findViewById(R.id.tv_confirm_info_title);
        mTvConfirmInfoTips = (AppCompatTextView) findViewById(R.id.tv_confirm_info_tips);
        mLlOperatingLicenseNumArea = (LinearLayout) findViewById(R.id.ll_operating_license_num_area);
        mEtOperatingLicenseNum = findViewById(R.id.et_operating_license_num);
        mLlBusinessOwnerNameArea = (LinearLayout) findViewById(R.id.ll_business_owner_name_area);
        mEtBusinessOwnerName = findViewById(R.id.et_business_owner_name);
        mLlVehicleNumPlateArea = (LinearLayout) findViewById(R.id.ll_vehicle_num_plate_area);
        mTvVehicleNumPlate = findViewById(R.id.tv_vehicle_num_plate);
        mLlColorXs = (LinearLayout) findViewById(R.id.ll_color_xs);
        mTvCarPlateColor = findViewById(R.id.tv_car_plate_color);
        mLlOperatingLicenseFirstTime = (LinearLayout) findViewById(R.id.ll_operating_license_first_time);
        mLlOperatingLicenseStartTime = (LinearLayout) findViewById(R.id.ll_operating_license_start_time);
        mLlOperatingLicenseEndTime = (LinearLayout) findViewById(R.id.ll_operating_license_end_time);
        mEtOperatingLicenseFirst = findViewById(R.id.et_operating_license_first_time);
        mEtOperatingLicenseStart = findViewById(R.id.et_operating_license_start_time);
        mEtOperatingLicenseEnd = findViewById(R.id.et_operating_license_end_time);
        mLlTransportLicenseNum = (LinearLayout) findViewById(R.id.ll_transport_license_num);
        mEtTransportLicenseNum = findViewById(R.id.et_transport_license_num);
        setOnClickListener(R.id.iv_operating_license_photo, R.id.tv_vehicle_num_plate, R.id.tv_car_plate_color);
        mVehicleDialog = new VehicleDialog.Builder(getContext(), "请输入车辆号牌")
                .okClickListener(carNumber -> {
                    // A plate typed into the dialog replaces the shown plate, and commitData reads
                    // the plate from this view. The same value is also stored in CarInfoUtils.
                    mTvVehicleNumPlate.setText(carNumber);
                    CarInfoUtils.getInstance().setCarNumber(carNumber);
                })
                .create();
    }

    /**
     * Builds the declaration text with a link that opens the owner declaration page, themed in
     * colour and without an underline. Both the row and the text are also click targets for the
     * checkbox.
     */
    private void initAgreementArea() {
        mLlAgreementArea = (LinearLayout) findViewById(R.id.ll_agreement_area);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        TextView tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.str_owner_declaration_tips))
                .append(" ");
        // Characters 7..11 of the tips text form the clickable declaration link
        int start = 7;
        int end = 11;
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                CarInfoUtils.getInstance().jumpOwnerDeclarationShow(getCurrentActivity(), mIdCardNumber);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight removes the coloured background the link would otherwise show while pressed.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreement.setText(builder);

        // The text view gets its own click listener as well as the span, which is why onClick
        // needs isAgreementLinkClicked.
        setOnClickListener(mLlAgreementArea, tvAgreement);
    }

    /**
     * Loads colour options, picks the back button for the entry mode and labels the submit button.
     */
    private void initModels() {
        ArrayList<GetTypesDataBean.DataBean> parcelableArrayList = getParcelableArrayList("carPlateColorList");
        if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
            // A non-empty list passed by the caller is used as is, and no request is made.
            carColorList = parcelableArrayList;
        } else {
            carColorList = new ArrayList<>();
            // The empty list is filled through the callback, so colour lookups or the picker used
            // before it arrives see no options.
            CarInfoUtils.getInstance().getOptionsData(getContext(), 1, list -> carColorList.addAll(list));
        }
        // openPage always writes this extra. The default true applies only when the intent lacks
        // it, and it leads to the privacy tips and the icon back button.
        boolean isFirstEnter = getBoolean("isFirstEnter", true);
        if (isFirstEnter) {
            AuthenticationUtils.showPrivacyTips(getCurrentActivity(), 3, null);
            mTvBack.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }
        // Example: trailerState 0 makes isNeedUploadTrInfo true, so the label is "下一步"; with 1 or
        // 2 it is "提交".
        mBtnSubmit.setText(isNeedUploadTrInfo() ? "下一步" : "提交");
    }

    private boolean isNeedUploadTrInfo() {
        // True unless trailerState is exactly 1 or 2.
        return (trailerState == 1) || (trailerState == 2) ? false : true;
    }

    /**
     * Called after a successful OCR. It reveals the form, puts editable values into the views and
     * writes the non-editable values straight into the upload bean. The expiry date is not filled
     * here, so the user types it.
     */
    final void dataProcessing(OperationalInfoDataBean.WordsResultBean wordsResultBean) {
        showInfoArea();

        List<OperationalInfoDataBean.WordsResultBean.WordDataBean> carLisencePrent = wordsResultBean.get车辆号牌();
        // A missing or empty plate list yields "". Otherwise the first word is trimmed and
        // upper-cased before formatting.
        String carLisence = carLisencePrent == null || carLisencePrent.isEmpty() ? "" : wordsResultBean.get车辆号牌().get(0).getWord().trim().toUpperCase();
        haoPai = CarInfoUtils.getInstance().formatLicensePlateNumber(carLisence);
        // The recognised plate is shown only when it equals the plate from the launch intent. On a
        // mismatch the field is cleared and haoPai is reset, so the user must enter the plate
        // through the dialog.
        if (haoPai.equals(haoPaiDaoRu)) {
            mTvVehicleNumPlate.setText(haoPai);
        } else {
            mTvVehicleNumPlate.setText("");
            haoPai = "";
        }
        // Plate colour comes from the launch intent, not from OCR, and is shown as the text of the
        // matching colour option.
        String carCorlor = mCarPlateType;
        mTvCarPlateColor.setText(getCarPlateColor(carCorlor));

        mEtTransportLicenseNum.setText(wordsResultBean.get道路运输证号() == null || wordsResultBean.get道路运输证号().isEmpty() ? "" : wordsResultBean.get道路运输证号().get(0).getWord());

        mEtOperatingLicenseNum.setText(wordsResultBean.get经营许可证() == null || wordsResultBean.get经营许可证().isEmpty() ? "" : wordsResultBean.get经营许可证().get(0).getWord());

        // These five fields have no view; each takes the first recognised word, or "" when the
        // list is null or empty.
        mOperationalInfoUploadBean.setTaxiLicenseEconomyType(wordsResultBean.get经济类型() == null || wordsResultBean.get经济类型().isEmpty() ? "" : wordsResultBean.get经济类型().get(0).getWord());
        mOperationalInfoUploadBean.setTaxiLicenseBusinessScope(wordsResultBean.get经营范围() == null || wordsResultBean.get经营范围().isEmpty() ? "" : wordsResultBean.get经营范围().get(0).getWord());
        mOperationalInfoUploadBean.setTaxiLicenseTonSeat(wordsResultBean.get吨座位() == null || wordsResultBean.get吨座位().isEmpty() ? "" : wordsResultBean.get吨座位().get(0).getWord());
        mOperationalInfoUploadBean.setTaxiLicenseAddress(wordsResultBean.get地址() == null || wordsResultBean.get地址().isEmpty() ? "" : wordsResultBean.get地址().get(0).getWord());
        mOperationalInfoUploadBean.setTaxiLicenseRemarks(wordsResultBean.get备注() == null || wordsResultBean.get备注().isEmpty() ? "" : wordsResultBean.get备注().get(0).getWord());

        // The owner name goes into the editable field and, after the dates are set, into
        // CarInfoUtils as the car use.
        String carUse = wordsResultBean.get业户名称() == null || wordsResultBean.get业户名称().isEmpty() ? "" : wordsResultBean.get业户名称().get(0).getWord();
        mEtBusinessOwnerName.setText(carUse);

        // The flag passed to timeTo8Number depends on whether the recognised date contains a
        // hyphen. The same rule applies to the issue date below.
        String fLDate = wordsResultBean.get初领日期().get(0).getWord();
        if (fLDate.contains("-")) {
            mEtOperatingLicenseFirst.setText(TimeUtils.timeTo8Number(fLDate, true));
        } else {
            mEtOperatingLicenseFirst.setText(TimeUtils.timeTo8Number(fLDate, false));
        }

        String fZDate = wordsResultBean.get发证日期().get(0).getWord();
        if (fZDate.contains("-")) {
            mEtOperatingLicenseStart.setText(TimeUtils.timeTo8Number(fZDate, true));
        } else {
            mEtOperatingLicenseStart.setText(TimeUtils.timeTo8Number(fZDate, false));
        }
        CarInfoUtils.getInstance().setCarUse(carUse);
    }

    /**
     * Also called when OCR fails, so the user can fill the fields by hand.
     */
    final void showInfoArea() {
        mTvConfirmInfoTitle.setVisibility(View.VISIBLE);
        mTvConfirmInfoTips.setVisibility(View.VISIBLE);
        mLlOperatingLicenseNumArea.setVisibility(View.VISIBLE);
        mLlBusinessOwnerNameArea.setVisibility(View.VISIBLE);
        mLlVehicleNumPlateArea.setVisibility(View.VISIBLE);
        mLlColorXs.setVisibility(View.VISIBLE);
        mLlAgreementArea.setVisibility(View.VISIBLE);
        mLlOperatingLicenseFirstTime.setVisibility(View.VISIBLE);
        mLlOperatingLicenseStartTime.setVisibility(View.VISIBLE);
        mLlOperatingLicenseEndTime.setVisibility(View.VISIBLE);
        mLlTransportLicenseNum.setVisibility(View.VISIBLE);
    }

    /**
     * Linear search of carColorList for the option whose value equals the given code, returning
     * its display text. It returns "" when the list is null or empty or when no value matches.
     */
    private String getCarPlateColor(String carCorlor) {
        if (carColorList != null && carColorList.size() > 0) {
            for (int i = 0; i < carColorList.size(); i++) {
                if (carCorlor.equals(carColorList.get(i).getValue())) {
                    return carColorList.get(i).getText();
                }
            }
        }
        return "";
    }

    /**
     * Validates in a fixed order and stops at the first failure with a warning toast. Each value
     * that passes is written into the upload bean before the next check.
     */
    @SingleClick
    private void commitData() {
        // An empty picture URL means no upload has finished, or the last one failed and cleared
        // it.
        if (DataUtils.isNullString(mOperationalInfoUploadBean.getTaxiLicensePicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传营运证");
            return;
        }
        String collectHaoPai = mTvVehicleNumPlate.getText().toString().trim();
        if (DataUtils.isNullString(collectHaoPai)) {
            ToastUtils.show(Mode.WARN, "请输入车牌号");
            return;
        }
        // A plate ending in "挂" is rejected before the format check.
        if (collectHaoPai.endsWith("挂")) {
            ToastUtils.show(Mode.WARN, "不能使用挂车号牌号码，请重新输入车牌号");
            return;
        }
        if (!CarInfoUtils.getInstance().isLicensePlateNumber(collectHaoPai)) {
            ToastUtils.show(Mode.WARN, "号牌号码格式不对，请重新输入车牌号");
            return;
        }
        // This check runs only when OCR read the same plate as the launch intent. When haoPai is
        // "" it is skipped, and the entry is held to the check that follows.
        if (!DataUtils.isNullString(haoPai)) {
            if (!collectHaoPai.equals(haoPai)) {
                ToastUtils.show(Mode.WARN, "您输入的号牌与识别结果不匹配，请检查上传的证件和车牌信息是否正确");
                return;
            }
        }
        // Whatever the OCR result, the submitted plate must equal the plate supplied by the
        // caller.
        if (!collectHaoPai.equals(haoPaiDaoRu)) {
            ToastUtils.show(Mode.WARN, "您提交的道路运输证与行驶证不匹配，请检查上传的证件是否正确");
            return;
        }
        String taxiLicenseNumber = Objects.requireNonNull(mEtTransportLicenseNum.getText()).toString().trim();
        if (DataUtils.isNullString(taxiLicenseNumber)) {
            ToastUtils.show(Mode.WARN, "请输入道路运输证号");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseNumber(taxiLicenseNumber);

        // The check runs on the colour's display text, which is "" when no option matched the
        // passed plate type and nothing was picked.
        String taxiLicenseCarNumber = mTvCarPlateColor.getText().toString().trim();
        if (DataUtils.isNullString(taxiLicenseCarNumber)) {
            ToastUtils.show(Mode.WARN, "请选择号牌颜色");
            return;
        }
        // Plate and colour text are concatenated without a separator; for example, plate text P
        // and colour text C give "PC".
        mOperationalInfoUploadBean.setTaxiLicenseCarNumber(collectHaoPai + taxiLicenseCarNumber);

        String manageNumber = Objects.requireNonNull(mEtOperatingLicenseNum.getText()).toString().trim();
        if (DataUtils.isNullString(manageNumber)) {
            ToastUtils.show(Mode.WARN, "请输入经营许可证号");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseManageNumber(manageNumber);

        String taxiLicenseDoorName = Objects.requireNonNull(mEtBusinessOwnerName.getText()).toString().trim();
        if (DataUtils.isNullString(taxiLicenseDoorName)) {
            ToastUtils.show(Mode.WARN, "请输入业户名称");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseDoorName(taxiLicenseDoorName);

        // Each date must be exactly eight characters and valid as yyyyMMdd; a hyphenated form is
        // ten characters and fails the length test.
        String firstDate = Objects.requireNonNull(mEtOperatingLicenseFirst.getText()).toString().trim();
        if (DataUtils.isNullString(firstDate)) {
            ToastUtils.show(Mode.WARN, "请输入营运证初领日期，如没有该信息可直接填写营运证发证日期");
            return;
        }
        if (!(firstDate.length() == 8 && TimeUtils.isValidDate(firstDate, "yyyyMMdd"))) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseFirstDate(firstDate);

        String startDate = Objects.requireNonNull(mEtOperatingLicenseStart.getText()).toString().trim();
        if (DataUtils.isNullString(startDate)) {
            ToastUtils.show(Mode.WARN, "请输入营运证发证日期");
            return;
        }
        if (!(startDate.length() == 8 && TimeUtils.isValidDate(startDate, "yyyyMMdd"))) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseStartDate(startDate);

        String endDate = Objects.requireNonNull(mEtOperatingLicenseEnd.getText()).toString().trim();
        if (DataUtils.isNullString(endDate)) {
            ToastUtils.show(Mode.WARN, "请输入营运证失效日期");
            return;
        }
        if (!(endDate.length() == 8 && TimeUtils.isValidDate(endDate, "yyyyMMdd"))) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mOperationalInfoUploadBean.setTaxiLicenseEndDate(endDate);

        // The agreement row shakes and a toast asks for consent. This check comes last, so every
        // field is already validated when it runs.
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先同意车主声明");
            return;
        }
        // On success the server message is shown and the car-info refresh event is posted. Then either
        // the trailer page opens and this page stays, or XingshiActivity and this page are both
        // finished.
        CarInfoUtils.getInstance().sendDataRequest(getContext(), mOperationalInfoUploadBean, getLoadingDialog(), result -> {
            // The response is parsed as AuthenticationResultDataBean, and its message is shown as
            // the success toast.
            ToastUtils.show(Mode.SUCCESS, GsonUtils.format(result, AuthenticationResultDataBean.class).getMessage());
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_DRIVER_CAR_INFO));
            if (isNeedUploadTrInfo()) {
                UploadTrailerInfoActivity.openPage(getActivity(), mIdCardNumber, mCarId, carColorList, false);
            } else {
                ActivityManager.getInstance().finishActivity(XingshiActivity.class);
                finish();
            }
        });
    }

    /**
     * The submit button is matched by reference; the other click targets are matched by view id.
     */
    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit) {
            commitData();
        } else {
            int id = v.getId();
            if (id == R.id.iv_operating_license_photo) {
                // A voice prompt event is posted, then the upload tips dialog lets the user pick
                // or take the licence photo.
                EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传营运证照片，保证证件四角可见，无遮挡、无反光，有效期页面信息清晰，无涂改"));
                AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_OPERATING_LICENSE, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        showLoading();
                        // Only the first selected item is used, and the compressed file path is
                        // what gets uploaded and shown.
                        String localPath = result.get(0).getCompressPath();
                        // The OSS object path is built from "release" and the id card number.
                        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                                OSSUrlConfig.createUploadOperatingLicensePath("release", mIdCardNumber),
                                localPath,
                                new OSSStatusCallBack() {
                                    @Override
                                    public void success(String url) {
                                        // The URL is stored before OCR starts, so an OCR failure
                                        // still leaves a picture URL that lets commitData pass its
                                        // first check.
                                        mOperationalInfoUploadBean.setTaxiLicensePicUrl(url);
                                        // Shows the local image and runs OCR. Loading stays
                                        // visible until OCR succeeds or fails.
                                        post(() -> CarInfoUtils.getInstance().showOperatingLicenseImageAndStartOcr(getContext(),
                                                mIvOperatingLicensePhoto,
                                                localPath,
                                                new StatusCallBack<OperationalInfoDataBean.WordsResultBean>() {
                                                    @Override
                                                    public void success(OperationalInfoDataBean.WordsResultBean wordsResultBean) {
                                                        dismissLoading();
                                                        dataProcessing(wordsResultBean);
                                                    }

                                                    @Override
                                                    public void error(String message) {
                                                        // On OCR failure the empty form is still revealed so
                                                        // the fields can be entered manually, and the error
                                                        // message is shown.
                                                        dismissLoading();
                                                        showInfoArea();
                                                        ToastUtils.show(Mode.ERROR, message);
                                                    }
                                                }));
                                    }

                                    @Override
                                    public void error(String msg) {
                                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请稍候再试" : msg);
                                        // Clearing the URL after an upload error makes commitData
                                        // ask for the licence to be uploaded again, even if an
                                        // earlier upload had succeeded.
                                        mOperationalInfoUploadBean.setTaxiLicensePicUrl("");
                                        post(() -> dismissLoading());
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.tv_vehicle_num_plate) {
                mVehicleDialog.show();
            } else if (id == R.id.tv_car_plate_color) {
                // The picker reports the selected index as options1, and that option's text
                // becomes the shown colour.
                CarInfoUtils.getInstance().createOptionsPickerView(getContext(), carColorList, (options1, options2, options3, v1) -> mTvCarPlateColor.setText(carColorList.get(options1).getText()));
            } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
                // Toggles the box so the row and text act as a larger tap target.
                // A tap on one of the agreement links leaves the box as it is.
                if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                    // The span's onClick already opened the declaration page. Resetting the flag
                    // here lets the next plain tap on the text toggle the box again.
                    isAgreementLinkClicked = false;
                    return;
                }
                mCbAgreement.setChecked(!mCbAgreement.isChecked());
            }
        }
    }

}
