/*
 * Runs the vehicle-license verification screen. The user photographs the front and side pages of a
 * vehicle license, each image is uploaded to OSS and then read by OCR, and the recognized values
 * fill a form the user can correct. setDrivingLicenseData and setDrivingLicenseSidePageData copy
 * OCR results into the form and into mCarInfoUploadBean, which collects everything doNet sends.
 * Length, curb mass and use nature feed checkNeedUploadOlInfo, and together with the tractor check
 * they decide whether the button reads 下一步 and which page opens after a successful submission.
 * commitData validates the fields in a fixed order before doNet sends the bean.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.CarInfoUtils;
import com.weltedor.driver_new_android.authentication.bean.AuthenticationResultDataBean;
import com.weltedor.driver_new_android.authentication.bean.upload_data.CarInfoUploadBean;
import com.weltedor.driver_new_android.authentication.bean.XingShiEntity;
import com.weltedor.driver_new_android.authentication.bean.XingshiFubenEntity;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.bean.WordsDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.base.BaseActivity;

/**
 * <pre>
 *     desc   : 行驶证认证
 * </pre>
 */
public class XingshiActivity extends NormalActivity {

    /**
     * Substring looked for in the recognized vehicle type. A match requires trailer information
     * unless trailerState is 1 or 2.
     */
    private static final String TRACTOR = "牵引车";

    /** 身份证号码 */
    String mIdCardNumber;
    /**
     * Read from the launching intent. A value of 1 or 2 stops checkNeedUploadOlInfo from ever
     * requiring operational information; any other value, including the default 0, lets the length
     * and mass rules decide.
     */
    private int taxiState;
    /**
     * Read from the launching intent. A value of 1 or 2 stops a tractor vehicle type from setting
     * isNeedUploadTrInfo in setDrivingLicenseData.
     */
    private int trailerState;
    /** 行驶证正本照片 */
    ShapeImageView mIvDrivingLicenseFrontPhoto;
    /** 行驶证副本照片 */
    ShapeImageView mIvDrivingLicenseBackPhoto;
    /**
     * show only ever makes these rows visible; nothing in this class hides them again.
     */
    private AppCompatTextView mTvOneXs;
    private AppCompatTextView mTvTwoXs;
    private LinearLayout mLlThreeXs;
    private LinearLayout mLlColorXs;
    private AppCompatTextView mTvCheliangXs;
    /** 号牌号码 */
    private DrawableTextView mTvCarPlateNumber;
    /** 号牌颜色 */
    private DrawableTextView mTvCarPlateColor;
    private LinearLayout mLlNatureOfUseArea;
    private AppCompatTextView mTvNatureOfUse;
    private LinearLayout mLlCarLength;
    /** 车长 */
    private RegexEditText mEtCarLength;
    private LinearLayout mLlCarType;
    /** 车型 */
    private DrawableTextView mTvCarType;
    private LinearLayout mLlFiveXs;
    /** 总质量 */
    private RegexEditText mEtZhongXs;
    private LinearLayout mLlZhengbeiXs;
    /** 整备质量 */
    private RegexEditText mEtZhengbeiXs;
    private LinearLayout mLlNengyuanXs;
    /** 能源类型 */
    private DrawableTextView mTvCarEnergyType;
    private LinearLayout mLlJiguanXs;
    /** 机关信息 */
    private RegexEditText mEtJiguanXs;
    private LinearLayout mLlCheliangXs;
    private LinearLayout mLlDrivingLicenseFirstTime;
    /** 初始领证时间 */
    private RegexEditText mEtDrivingLicenseFirst;
    private LinearLayout mLlDrivingLicenseStartTime;
    /** 本证有效期开始日期 */
    private RegexEditText mEtDrivingLicenseStart;
    private LinearLayout mLlDrivingLicenseEndTime;
    /** 本证有效期截止日期 */
    private RegexEditText mEtDrivingLicenseEnd;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by the clickable span in the declaration text, so onClick can skip the checkbox toggle
     * caused by the same tap on tv_agreement; onClick clears it again.
     */
    private boolean isAgreementLinkClicked;
    private ShapeButton mBtnSubmit;

    /**
     * Energy types offered in the picker and used to match the OCR fuel text. Each entry's name is
     * shown and stored as the energy type, and its id is stored as the energy type code.
     */
    private final List<NengyuanEntity> nengyuanList = new ArrayList<>();
    /**
     * 车辆类型选择列表
     */
    private final List<GetTypesDataBean.DataBean> cheTypeList = new ArrayList<>();
    /**
     * Plate colours for the picker. The list is filled asynchronously in initModels and is also
     * handed to the operational-info and trailer pages after submission.
     */
    private final ArrayList<GetTypesDataBean.DataBean> carColorList = new ArrayList<>();
    /**
     * Vehicle models for the tv_car_type picker. The chosen text goes to both the form and the
     * bean's car type.
     */
    private final List<GetTypesDataBean.DataBean> carTypeList = new ArrayList<>();

    /**
     * Request body built up across the whole page. Picture URLs are set on upload success, OCR
     * values in the two setters, picker choices in onClick, and validated form text in commitData.
     * It is created once in initCreate.
     */
    CarInfoUploadBean mCarInfoUploadBean;
    /**
     * Plate recognized on the front page, trimmed and upper-cased. The side page's value is kept
     * in haoPaiFuBen so setHaoPaiTextInfo and commitData can compare the two.
     */
    private String haoPai;
    private String haoPaiFuBen;
    /**
     * Use nature from the front page. checkNeedUploadOlInfo compares it with 货运 exactly, so
     * starting from the empty string keeps that branch false before any OCR result.
     */
    private String natureOfUse = "";
    /**
     * True when the recognized vehicle type contains TRACTOR and trailerState allows it. doNet
     * then routes to the trailer page, either directly or through the operational-info page.
     */
    private boolean isNeedUploadTrInfo;
    /**
     * Result of the most recent checkNeedUploadOlInfo run. When true, doNet opens the
     * operational-info page after a successful submission.
     */
    private boolean isNeedUploadOlInfo;
    /**
     * Curb mass in tonnes, mirrored from mEtZhengbeiXs by its text watcher. Empty text gives 0.0,
     * which commitData rejects.
     */
    private double zhengBeiXs = 0.0;
    /**
     * Vehicle length in metres, mirrored from mEtCarLength by its text watcher. Empty text gives
     * 0.0.
     */
    private double carLength = 0.0;

    /**
     * 车辆管理、选车、添加车辆页的调用形式：此页按身份证号和车牌号认证行驶证，车辆id、是否可编辑和姓名不经此页
     */
    public static void openPage(BaseActivity activity, String idCardNumber, String licensePlate, boolean isQueryByCarPlateNum,
                                String carId, boolean isEdit, String userName) {
        // Forwards only the ID card number and plate, with both states at 0, so neither the
        // operational-info step nor the trailer step is suppressed.
        openPage(activity, idCardNumber, licensePlate, 0, 0);
    }

    /**
     * 租赁协议提示后去完善车辆认证（当前用户的身份证号）
     */
    public static void openPageForLeasePrompt(BaseActivity activity, String carId) {
        // Uses the logged-in user's ID card number from stored user info, with an empty plate.
        openPage(activity, UserInfoData.getIdCardNumber(), "", 0, 0);
    }

    /**
     * 为他人代加已有车辆：以车辆所属承运人的证件号认证
     */
    public static void openPageForProxyAddExisting(BaseActivity activity, String userId, int userRoleType,
                                                   String idCardNumber, String carId, String userName) {
        openPage(activity, idCardNumber, "", 0, 0);
    }

    /**
     * 为他人代加新车：以承运人的证件号和搜索的车牌号认证
     */
    public static void openPageForProxyAddNew(BaseActivity activity, String userId, int userRoleType,
                                              String idCardNumber, String userName, String licensePlate) {
        openPage(activity, idCardNumber, licensePlate, 0, 0);
    }

    /**
     * Every entry point ends here. The ID card number is later used in the OSS upload paths and
     * passed to the follow-up pages, while the two states control which follow-up steps may be
     * required.
     */
    public static void openPage(Activity activity, String idCardNumber, String licensePlate, int taxiState, int trailerState) {
        Intent intent = new Intent(activity, XingshiActivity.class);
        intent.putExtra("idCardNumber", idCardNumber);
        intent.putExtra("licensePlate", licensePlate);
        intent.putExtra("taxiState", taxiState);
        intent.putExtra("trailerState", trailerState);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_xingshi;
    }

    @Override
    protected void initView() {
        setPageTitle("车辆认证");
        initControls();
        initAgreementArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The extras are read before initModels starts loading options. The upload bean is created
        // here so later upload and OCR callbacks have a bean to write into.
        mIdCardNumber = getString("idCardNumber");
        taxiState = getInt("taxiState", 0);
        trailerState = getInt("trailerState", 0);
        mCarInfoUploadBean = new CarInfoUploadBean();
        initModels();
        AuthenticationUtils.showPrivacyTips(getCurrentActivity(), 2, null);
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        return true;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {
        int cornersRadius = WindowUtils.dp2px(getContext(), 6);
        int viewPadding = WindowUtils.dp2px(getContext(), 17);
        int margin = WindowUtils.dp2px(getContext(), 20);
        // 底部按钮
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornersRadius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
        mBtnSubmit.setTextSize(16);
        // The button is built in code and has no layout id, so onClick recognizes it by reference
        // rather than by id.
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        contentBottomLayout.addView(mBtnSubmit, params);
    }

    private void initControls() {
        mIvDrivingLicenseFrontPhoto = findViewById(R.id.iv_driving_license_front_photo);
        mIvDrivingLicenseBackPhoto = findViewById(R.id.iv_driving_license_back_photo);
        mTvOneXs = findViewById(R.id.tv_one_xs);
        mTvTwoXs = findViewById(R.id.tv_two_xs);
        mLlThreeXs = findViewById(R.id.ll_three_xs);
        mLlColorXs = findViewById(R.id.ll_color_xs);
        mLlCheliangXs = findViewById(R.id.ll_cheliang_xs);
        mLlNatureOfUseArea = findViewById(R.id.ll_nature_of_use_area);
        mLlCarLength = findViewById(R.id.ll_car_length);
        mLlCarType = findViewById(R.id.ll_car_type);
        mLlFiveXs = findViewById(R.id.ll_five_xs);
        mLlZhengbeiXs = findViewById(R.id.ll_zhengbei_xs);
        mLlNengyuanXs = findViewById(R.id.ll_nengyuan_xs);
        mLlJiguanXs = findViewById(R.id.ll_jiguan_xs);
        mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
        mTvCarPlateColor = findViewById(R.id.tv_car_plate_color);
        mTvCheliangXs = findViewById(R.id.tv_cheliang_xs);
        mTvNatureOfUse = findViewById(R.id.tv_nature_of_use);
        mEtCarLength = findViewById(R.id.et_car_length);
        mEtZhongXs = findViewById(R.id.et_zhong_xs);
        mEtZhengbeiXs = findViewById(R.id.et_zhengbei_xs);
        mTvCarType = findViewById(R.id.tv_car_type);
        mTvCarEnergyType = findViewById(R.id.tv_car_energy_type);
        mEtJiguanXs = findViewById(R.id.et_jiguan_xs);
        mLlDrivingLicenseFirstTime = findViewById(R.id.ll_driving_license_first_time);
        mLlDrivingLicenseStartTime = findViewById(R.id.ll_driving_license_start_time);
        mLlDrivingLicenseEndTime = findViewById(R.id.ll_driving_license_end_time);
        mEtDrivingLicenseFirst = findViewById(R.id.et_driving_license_first_time);
        mEtDrivingLicenseStart = findViewById(R.id.et_driving_license_start_time);
        mEtDrivingLicenseEnd = findViewById(R.id.et_driving_license_end_time);
        // The submit button and the agreement views are wired elsewhere; the ids listed here are
        // dispatched by id in onClick.
        setOnClickListener(R.id.iv_driving_license_front_photo, R.id.iv_driving_license_back_photo, R.id.tv_car_plate_color,
                R.id.tv_car_type, R.id.dtv_zhong_tips, R.id.tv_car_energy_type);
        // Total mass keeps no cached number; commitData reads its text only at submission. The two
        // watchers below also refresh a cached number and rerun checkNeedUploadOlInfo on every
        // edit.
        mEtZhongXs.addTextChangedListener(new NumberLimitTextWatcher(3, 5));
        mEtZhengbeiXs.addTextChangedListener(new NumberLimitTextWatcher(3, 5) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String zhengbeiXs = editable.toString();
                // Empty text counts as 0.0, so the mass rule does not fire. A value like 5 gives
                // 5.0 which, with use nature 货运, requires operational info.
                zhengBeiXs = DataUtils.isNullString(zhengbeiXs) ? 0.0 : Double.parseDouble(zhengbeiXs);
                checkNeedUploadOlInfo();
            }
        });
        mEtCarLength.addTextChangedListener(new NumberLimitTextWatcher(3, 5) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String chechang = editable.toString();
                // Every length edit reruns the operational-info rule, so the button label follows
                // the typed value; for example, typing 4.3 switches it to 下一步.
                carLength = DataUtils.isNullString(chechang) ? 0.0 : Double.parseDouble(chechang);
                checkNeedUploadOlInfo();
            }
        });
    }

    private void initAgreementArea() {
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                .append(getString(R.string.str_owner_declaration_tips)).append(" ");
        // Characters 7 to 10 of the declaration text become a link (end index 11 is exclusive)
        // that opens the owner declaration for this ID card. The offsets are tied to the wording
        // of str_owner_declaration_tips, so editing that string means moving them.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                CarInfoUtils.getInstance().jumpOwnerDeclarationShow(getCurrentActivity(), mIdCardNumber);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour span below marks the link; underlining is switched off.
                ds.setUnderlineText(false);
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)),
                7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps. The transparent
        // highlight hides the pressed-selection colour.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreement.setText(spannableStringBuilder);
        // Both the row and the text toggle the checkbox through onClick.
        setOnClickListener(mLlAgreementArea, tvAgreement);
    }

    private void initModels() {
        // This order is the picker order. An OCR fuel name must equal one of these names exactly
        // to be accepted.
        nengyuanList.add(new NengyuanEntity("B", "柴油"));
        nengyuanList.add(new NengyuanEntity("A", "汽油"));
        nengyuanList.add(new NengyuanEntity("C", "电"));
        nengyuanList.add(new NengyuanEntity("D", "混合油"));
        nengyuanList.add(new NengyuanEntity("E", "天然气"));
        nengyuanList.add(new NengyuanEntity("F", "液化石油气"));
        nengyuanList.add(new NengyuanEntity("L", "甲醇"));
        nengyuanList.add(new NengyuanEntity("M", "乙醇"));
        nengyuanList.add(new NengyuanEntity("N", "太阳能"));
        nengyuanList.add(new NengyuanEntity("O", "混合动力"));
        nengyuanList.add(new NengyuanEntity("Y", "无"));
        nengyuanList.add(new NengyuanEntity("Z", "其他"));

        // The three option lists load asynchronously. Each callback clears and refills its list,
        // so a repeated callback replaces entries rather than duplicating them. Until the list for
        // code 2 arrives, the vehicle-type matching in setDrivingLicenseData has nothing to
        // compare against.
        CarInfoUtils.getInstance().getOptionsData(getContext(), 1, list -> {
            carColorList.clear();
            carColorList.addAll(list);
        });
        CarInfoUtils.getInstance().getOptionsData(getContext(), 2, list -> {
            cheTypeList.clear();
            cheTypeList.addAll(list);
        });
        CarInfoUtils.getInstance().getOptionsData(getContext(), 3, list -> {
            carTypeList.clear();
            carTypeList.addAll(list);
        });
    }

    /**
     * Reveals the fields for the side just recognized. Type 0 is the front page: vehicle type,
     * issuing authority, use nature, first-issue and issue dates. Any positive type is the side
     * page: length, model, both masses, energy type and expiry date. The rows shared by both are
     * shown every time.
     */
    final void show(int type) {
        mTvOneXs.setVisibility(View.VISIBLE);
        mTvTwoXs.setVisibility(View.VISIBLE);
        mLlThreeXs.setVisibility(View.VISIBLE);
        mLlColorXs.setVisibility(View.VISIBLE);
        mLlAgreementArea.setVisibility(View.VISIBLE);
        if (type > 0) {
            mLlCarLength.setVisibility(View.VISIBLE);
            mLlCarType.setVisibility(View.VISIBLE);
            mLlFiveXs.setVisibility(View.VISIBLE);
            mLlZhengbeiXs.setVisibility(View.VISIBLE);
            mLlNengyuanXs.setVisibility(View.VISIBLE);
            mLlDrivingLicenseEndTime.setVisibility(View.VISIBLE);
        } else {
            mLlCheliangXs.setVisibility(View.VISIBLE);
            mLlJiguanXs.setVisibility(View.VISIBLE);
            mLlNatureOfUseArea.setVisibility(View.VISIBLE);
            mLlDrivingLicenseFirstTime.setVisibility(View.VISIBLE);
            mLlDrivingLicenseStartTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes a failed OCR for one side. A positive type resets the side-page picture, plate copy,
     * URL, and the length, model, mass and energy fields. Otherwise the front page's picture,
     * plate, use nature, URL, plate colour, vehicle type and authority are reset. Cached numbers
     * are zeroed along with their text.
     */
    final void clearShowStatus(int type) {
        if (type > 0) {
            mIvDrivingLicenseBackPhoto.setImageResource(R.mipmap.ic_certificate_hint_area);
            haoPaiFuBen = "";
            // haoPaiFuBen is cleared first, so setHaoPaiTextInfo shows the unprocessed icon.
            setHaoPaiTextInfo();
            mCarInfoUploadBean.setTravelBackPicUrl("");
            carLength = 0.0;
            mEtCarLength.setText("");
            mTvCarType.setText("");
            mEtZhongXs.setText("");
            zhengBeiXs = 0.0;
            mEtZhengbeiXs.setText("");
            mTvCarEnergyType.setText("");
        } else {
            mIvDrivingLicenseFrontPhoto.setImageResource(R.mipmap.ic_certificate_hint_area);
            haoPai = "";
            mTvCarPlateNumber.setText("");
            // The shared CarInfoUtils instance also holds the plate and owner text, so it is reset
            // along with the form.
            CarInfoUtils.getInstance().setCarNumber("");
            CarInfoUtils.getInstance().setCarUse("");
            setHaoPaiTextInfo();
            natureOfUse = "";
            mTvNatureOfUse.setText("");
            mCarInfoUploadBean.setTravelPicUrl("");
            mTvCarPlateColor.setText("");
            mTvCheliangXs.setText("");
            mEtJiguanXs.setText("");
        }
    }

    /**
     * Fills the form from the front page's OCR words. A missing field becomes an empty string
     * rather than null, so the later text checks treat it as empty.
     */
    final void setDrivingLicenseData(XingShiEntity.WordsResultBean wordsResult) {
        mCarInfoUploadBean.setCarShiibiedaihao(wordsResult.get车辆识别代号() == null ? "" : wordsResult.get车辆识别代号().getWords());
        mCarInfoUploadBean.setCarUse(wordsResult.get所有人() == null ? "" : wordsResult.get所有人().getWords());
        mCarInfoUploadBean.setCarBrand(wordsResult.get品牌型号() == null ? "" : wordsResult.get品牌型号().getWords());
        // 注册日期
        WordsDataBean wordsDataBean = wordsResult.get注册日期();
        if (wordsDataBean != null) {
            String registrationDate = wordsDataBean.getWords();
            // Only an 8-character value such as 20190315 is kept. Anything else leaves the field
            // empty for the user to type, and commitData later checks it as yyyyMMdd.
            mEtDrivingLicenseFirst.setText(registrationDate.length() == 8 ? registrationDate : "");
        } else {
            mEtDrivingLicenseFirst.setText("");
        }
        // 发证日期
        WordsDataBean issueDateBean = wordsResult.get发证日期();
        if (issueDateBean !=null) {
            String dateIssue = issueDateBean.getWords();
            mEtDrivingLicenseStart.setText(dateIssue.length() == 8 ? dateIssue : "");
        } else {
            mEtDrivingLicenseStart.setText("");
        }
        mCarInfoUploadBean.setCarXingshizhengFadongjiId(wordsResult.get发动机号码() == null ? "" : wordsResult.get发动机号码().getWords());
        // 地址
        mCarInfoUploadBean.setCarXingshizhengAddress(wordsResult.get住址() == null ? "" : wordsResult.get住址().getWords());
        mEtJiguanXs.setText(wordsResult.get发证单位() == null ? "" : wordsResult.get发证单位().getWords());

        // 号牌号码
        haoPai = wordsResult.get号牌号码() == null ? "" : wordsResult.get号牌号码().getWords().trim().toUpperCase();
        mTvCarPlateNumber.setText(haoPai);
        setHaoPaiTextInfo();
        CarInfoUtils.getInstance().setCarNumber(haoPai);
        CarInfoUtils.getInstance().setCarUse(mCarInfoUploadBean.getCarUse());

        // 使用性质
        natureOfUse = wordsResult.get使用性质() == null ? "" : wordsResult.get使用性质().getWords();
        mTvNatureOfUse.setText(natureOfUse);
        // Runs before the vehicle-type match below, so the button label chosen there already sees
        // the fresh isNeedUploadOlInfo.
        checkNeedUploadOlInfo(); // 检测是否需要上传营运信息

        // The recognized type must equal one of cheTypeList's texts exactly. On a match it is
        // shown and the tractor rule applied; once the last entry fails, the field is cleared and
        // the trailer flag reset. If cheTypeList is empty, the loop does nothing and the previous
        // values stay.
        String words = wordsResult.get车辆类型() == null ? "" : wordsResult.get车辆类型().getWords();
        int size = cheTypeList.size();
        for (int i = 0; i < size; i++) {
            if (words.equals(cheTypeList.get(i).getText())) {
                mTvCheliangXs.setText(words);
                isNeedUploadTrInfo = false;
                // Example: with trailerState 0, a type containing 牵引车 requires trailer info and
                // the button reads 下一步. With trailerState 2, the label falls back to the
                // operational-info decision.
                if (trailerState != 1 && trailerState != 2 && words.contains(TRACTOR)) {
                    isNeedUploadTrInfo = true;
                    mBtnSubmit.setText("下一步");
                } else {
                    mBtnSubmit.setText(isNeedUploadOlInfo ? "下一步" : "提交");
                }
                break;
            } else if (i + 1 == size) {
                mTvCheliangXs.setText("");
                isNeedUploadTrInfo = false;
                mBtnSubmit.setText(isNeedUploadOlInfo ? "下一步" : "提交");
            }
        }
    }

    /**
     * Fills the side-page values. The expiry date comes from the remarks text through TimeUtils,
     * which is told whether that text contains a hyphen.
     */
    final void setDrivingLicenseSidePageData(XingshiFubenEntity.WordsResultBean wordsResult) {
        // 号牌号码
        haoPaiFuBen = wordsResult.get号牌号码() == null ? "" : wordsResult.get号牌号码().getWords().trim().toUpperCase();
        setHaoPaiTextInfo();
        // 备注
        WordsDataBean wordsDataBean = wordsResult.get备注();
        if (wordsDataBean != null) {
            String existrationPeriod = wordsDataBean.getWords();
            boolean isHasSplit = existrationPeriod.contains("-");
            mEtDrivingLicenseEnd.setText(TimeUtils.timeTo8Number(existrationPeriod, isHasSplit));
        } else {
            mEtDrivingLicenseEnd.setText("");
        }
        // 燃油类型
        String words = wordsResult.get燃油类型() == null ? "" : wordsResult.get燃油类型().getWords();
        // Each mismatched entry clears the energy fields and a match stops the loop. The result is
        // the matched entry, or empty values if none matches.
        for (int i = 0; i < nengyuanList.size(); i++) {
            if (words.equals(nengyuanList.get(i).getName())) {
                mTvCarEnergyType.setText(words);
                mCarInfoUploadBean.setVehicleEnergyType(words);
                mCarInfoUploadBean.setVehicleEnergyTypeCode(nengyuanList.get(i).getId());
                break;
            } else {
                mTvCarEnergyType.setText("");
                mCarInfoUploadBean.setVehicleEnergyType("");
                mCarInfoUploadBean.setVehicleEnergyTypeCode("");
            }
        }
        // 整备质量
        String zhengbei = wordsResult.get整备质量() == null ? "" : wordsResult.get整备质量().getWords();
        zhengbei = CarInfoUtils.getInstance().unitConversion(zhengbei);
        mEtZhengbeiXs.setText(zhengbei);
        // 准牵引总质量
        String zhunqianyin = wordsResult.get准牵引总质量() == null ? "" : wordsResult.get准牵引总质量().getWords();
        zhunqianyin = CarInfoUtils.getInstance().unitConversion(zhunqianyin);
        // 总质量
        String zhongxs = wordsResult.get总质量() == null ? "" : wordsResult.get总质量().getWords();
        zhongxs = CarInfoUtils.getInstance().unitConversion(zhongxs);
        // Without a towing mass, the printed total mass is used as is. With one, the total is curb
        // mass plus towing mass. For example, 8.80 + 40 gives 48.8 after stripTrailingZeros, and
        // 9.5 + 0.5 gives 10 rather than 10.0.
        if (DataUtils.isNullString(zhunqianyin)) {
            mEtZhongXs.setText(zhongxs);
        } else {
            // 牵引车总质量 = 整备质量 + 准牵引总质量
            String total = "";
            // If the curb mass is empty or either value is not a number, the total stays empty and
            // commitData asks the user to enter it.
            if (!DataUtils.isNullString(zhengbei)) {
                try {
                    BigDecimal blA = new BigDecimal(zhengbei);
                    BigDecimal blB = new BigDecimal(zhunqianyin);
                    total = blA.add(blB).stripTrailingZeros().toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mEtZhongXs.setText(total);
        }
    }

    /**
     * Sets the plate field's status icon. It is unprocessed until both sides have a plate, red
     * when the front plate fails isLicensePlateNumber or the two sides differ, and green
     * otherwise.
     */
    private void setHaoPaiTextInfo()  {
        if (DataUtils.isNullString(haoPai) || DataUtils.isNullString(haoPaiFuBen)) {
            CarInfoUtils.getInstance().changeTipsIcon(mTvCarPlateNumber, AppCompatResources.getDrawable(getContext(), R.mipmap.ic_unprocessed_tag));
            return;
        }
       // 无论是否需要上传运营信息都要校验号牌号码的准确
        if (!CarInfoUtils.getInstance().isLicensePlateNumber(haoPai) || !haoPai.equals(haoPaiFuBen)) {
            CarInfoUtils.getInstance().changeTipsIcon(mTvCarPlateNumber, AppCompatResources.getDrawable(getContext(), R.mipmap.red_nook));
        } else {
            CarInfoUtils.getInstance().changeTipsIcon(mTvCarPlateNumber, AppCompatResources.getDrawable(getContext(), R.mipmap.green_ok));
        }
    }

    /**
     * Example: length 4.3 requires operational info; length 4.2 with use nature 货运 and curb mass
     * 4.5 also does; length 4.2 with any other use nature does not. A taxiState of 1 or 2 turns
     * every case to false.
     */
    private void checkNeedUploadOlInfo() {
        // 车长大于4.2米，或使用性质为货运且整备质量不小于4.5吨
        boolean isNeedUploadOlInfo = carLength > 4.2 || ("货运".equals(natureOfUse) && zhengBeiXs >= 4.5);

        if (taxiState != 1 && taxiState != 2 && isNeedUploadOlInfo) {
            this.isNeedUploadOlInfo = true;
            mBtnSubmit.setText("下一步");
        } else {
            this.isNeedUploadOlInfo = false;
            // The label stays 下一步 when the tractor rule already requires trailer info, since
            // either follow-up step means another page comes next.
            mBtnSubmit.setText(this.isNeedUploadTrInfo ? "下一步" : "提交");
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a warning, so the user
     * fixes one field at a time. Accepted values are copied into mCarInfoUploadBean as they pass.
     * Plate colour, energy type and model are only checked for presence here, because their
     * pickers or OCR already stored the values.
     */
    @SingleClick
    private void commitData() {
        if (DataUtils.isNullString(mCarInfoUploadBean.getTravelPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传行驶正本");
            return;
        }
        if (DataUtils.isNullString(mCarInfoUploadBean.getTravelBackPicUrl())) {
            ToastUtils.show(Mode.WARN, "请重新上传行驶副本");
            return;
        }
        if (DataUtils.isNullString(haoPai)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出号牌号码，请重新上传证件");
            return;
        }
        // A plate ending in 挂 on either page is refused on this page.
        if (haoPai.endsWith("挂") || haoPaiFuBen.endsWith("挂")) {
            ToastUtils.show(Mode.WARN, "不能使用挂车号牌号码，请重新上传证件");
            return;
        }
        if (!CarInfoUtils.getInstance().isLicensePlateNumber(haoPai)) {
            ToastUtils.show(Mode.WARN, "识别到的号牌号码格式不对，请重新上传证件");
            return;
        }
        // 车辆类型
        String carType = mTvCheliangXs.getText().toString().trim();
        // An unrecognized vehicle type cannot be typed in, so instead of a toast a dialog is shown
        // whose cancel button calls customer service.
        if (DataUtils.isNullString(carType)) {
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent(R.string.str_driving_license_vehicle_type_err_tips)
                    .setCancelBtnText(R.string.str_customer_service)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(new CommonDialog.OnListener() {
                        @Override
                        public void onCancel() {
                            CallPhoneUtils.callCustomerServicePhone(getActivity());
                        }

                        @Override
                        public void onConfirm() {}
                    }).show();
            return;
        } else if (carType.endsWith("挂车")) {
            ToastUtils.show(Mode.WARN, "不能使用挂车，请更换行驶证件");
            return;
        }
        mCarInfoUploadBean.setCarXingshizhengCarType(carType);
        // 使用性质
        String syxz = mTvNatureOfUse.getText().toString().trim();
        if (DataUtils.isNullString(syxz)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出使用性质，请重新上传证件");
            return;
        }
        mCarInfoUploadBean.setCarXingshizhengUserType(syxz);
        // 总质量
        String zongxs = mEtZhongXs.getText().toString().trim();
        if (DataUtils.isNullString(zongxs)) {
            ToastUtils.show(Mode.WARN, "请输入总质量，单位吨");
            return;
        }
        // The valid range is above 0 up to 49 tonnes inclusive; 49 passes and 49.01 fails.
        double zong = Double.parseDouble(zongxs);
        if (zong <= 0) {
            ToastUtils.show(Mode.WARN, "总质量不能低于0吨");
            return;
        } else if (zong > 49) {
            ToastUtils.show(Mode.WARN, "总质量不能超过49吨");
            return;
        }
        mCarInfoUploadBean.setCarLoad(zongxs);
        // 整备质量
        String zbzl = mEtZhengbeiXs.getText().toString().trim();
        if (DataUtils.isNullString(zbzl)) {
            ToastUtils.show(Mode.WARN, "请输入整备质量，单位吨");
            return;
        }
        // This range check uses the watcher's cached value. The emptiness check above uses the
        // text itself, and both come from the same field.
        if (zhengBeiXs <= 0) {
            ToastUtils.show(Mode.WARN, "整备质量不能低于0吨");
            return;
        } else if (zhengBeiXs > 49) {
            ToastUtils.show(Mode.WARN, "整备质量不能超过49吨");
            return;
        }
        mCarInfoUploadBean.setCarGrossMass(zbzl);
        // 号牌颜色
        String cpys = mTvCarPlateColor.getText().toString().trim();
        if (DataUtils.isNullString(cpys)) {
            ToastUtils.show(Mode.WARN, "请选择号牌颜色");
            return;
        }
        // 能源类型
        String nylx = mTvCarEnergyType.getText().toString().trim();
        if (DataUtils.isNullString(nylx)) {
            ToastUtils.show(Mode.WARN, "请选择能源类型");
            return;
        }
        // 车长
        String chechang = mEtCarLength.getText().toString().trim();
        if (DataUtils.isNullString(chechang)) {
            ToastUtils.show(Mode.WARN, "请输入车长，单位米");
            return;
        }
        // Lengths from 2.5 to 30 metres inclusive pass. Zero gets its own message and is checked
        // before the lower bound.
        if (0 == carLength) {
            ToastUtils.show(Mode.WARN, "车长不能为0米");
            return;
        } else if (2.5 > carLength) {
            ToastUtils.show(Mode.WARN, "车长不能小于2.5米");
            return;
        } else if (30 < carLength) {
            ToastUtils.show(Mode.WARN, "车长不能大于30米");
            return;
        }
        mCarInfoUploadBean.setCarLength(chechang);
        // 车型
        String cexs = mTvCarType.getText().toString().trim();
        if (DataUtils.isNullString(cexs)) {
            ToastUtils.show(Mode.WARN, "请选择车型");
            return;
        }
        // 机关信息
        String jgxx = mEtJiguanXs.getText().toString().trim();
        if (DataUtils.isNullString(jgxx)) {
            ToastUtils.show(Mode.WARN, "请输入行驶证发证机关信息");
            return;
        }
        mCarInfoUploadBean.setCarFzjg(jgxx);
        // 初始领证时间
        String cslzsj = mEtDrivingLicenseFirst.getText().toString().trim();
        if (DataUtils.isNullString(cslzsj)) {
            ToastUtils.show(Mode.WARN, "请输入行驶证初领日期");
            return;
        }
        // Dates must be exactly eight characters that TimeUtils accepts as yyyyMMdd; a date
        // written 2023-01-05 must be entered as 20230105.
        if (cslzsj.length() != 8 || !TimeUtils.isValidDate(cslzsj, "yyyyMMdd")) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mCarInfoUploadBean.setCarXingshizhengFazhengdate(cslzsj);
        // 本证有效期开始日期
        String bzyxksrq = mEtDrivingLicenseStart.getText().toString().trim();
        if (DataUtils.isNullString(bzyxksrq)) {
            ToastUtils.show(Mode.WARN, "请输入行驶证发证日期");
            return;
        }
        if (bzyxksrq.length() != 8 || !TimeUtils.isValidDate(bzyxksrq, "yyyyMMdd")) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mCarInfoUploadBean.setCarXingshizhengStartdate(bzyxksrq);
        // 本证有效期截止日期
        String bzyxjzrq = mEtDrivingLicenseEnd.getText().toString().trim();
        if (DataUtils.isNullString(bzyxjzrq)) {
            ToastUtils.show(Mode.WARN, "请输入行驶证失效日期");
            return;
        }
        if (bzyxjzrq.length() != 8 || !TimeUtils.isValidDate(bzyxjzrq, "yyyyMMdd")) {
            ToastUtils.show(Mode.WARN, "请输入正确的时间格式");
            return;
        }
        mCarInfoUploadBean.setCarXingshiZhengStopdate(bzyxjzrq);
        // 车主声明
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先同意车主声明");
            return;
        }
        // Plates that differ between the two pages can still be submitted once the user confirms
        // the dialog, whose listener is doNet. The front-page plate is the one sent.
        if (!haoPai.equals(haoPaiFuBen)) {
            new CommonDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setContent(R.string.str_driving_license_not_same_tips)
                    .setCancelBtnText(R.string.str_cancel_text)
                    .setConfirmBtnText(R.string.str_confirm_text)
                    .setListener(XingshiActivity.this::doNet)
                    .show();
        } else {
            doNet();
        }
    }

    /**
     * Submits the bean with the front-page plate, then broadcasts a car-info refresh and picks the
     * next step. The operational-info page receives trailer state 2 when no trailer info is
     * needed, a value that this class also treats as not requiring trailer info.
     */
    @SingleClick
    private void doNet() {
        mCarInfoUploadBean.setCarPlateNumber(haoPai);
        CarInfoUtils.getInstance().sendDataRequest(getContext(), mCarInfoUploadBean, getLoadingDialog(), response -> {
            // The car id from the response is handed to whichever follow-up page opens.
            AuthenticationResultDataBean dataBean = GsonUtils.format(response, AuthenticationResultDataBean.class);
            ToastUtils.show(Mode.SUCCESS, dataBean.getMessage());
            // 发送车辆更新通知界面刷新
            EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_DRIVER_CAR_INFO));
            // 获取车辆信息ID
            String carInfoId = dataBean.getCarId();
            if (isNeedUploadOlInfo) {
                OperationalInfoActivity.openPage(getCurrentActivity(), mIdCardNumber, haoPai, carInfoId,
                        mCarInfoUploadBean.getCarPlateType(), mCarInfoUploadBean.getCarXingshizhengCarType(),
                        mCarInfoUploadBean.getCarLength(), carColorList, isNeedUploadTrInfo ? trailerState : 2, false);
            } else {
                // 需要上传挂车信息
                if (isNeedUploadTrInfo) {
                    UploadTrailerInfoActivity.openPage(getCurrentActivity(), mIdCardNumber, carInfoId, carColorList, false);
                } else {
                    // With neither follow-up step required, the page simply closes.
                    finish();
                }
            }
        });
    }

    /**
     * Dispatches the clicks registered in initControls, initAgreementArea and
     * initContentBottomLayout.
     */
    @Override
    public void onClick(View view) {
        if (view == mBtnSubmit) {
            commitData();
        } else  if (view.getId() == R.id.iv_driving_license_front_photo) {
            // 上传行驶证正页
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0,
                    "请上传行驶证主页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改"));
            // Picks a photo through the tips dialog and uploads its compressed file to OSS under a
            // path built from the ID card number. It then stores the URL and runs OCR. OCR success
            // fills the form and reveals the front-page rows; OCR failure clears that side.
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_DRIVING_LICENSE, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    showLoading();
                    // Only the first selected item is used.
                    String mLocalImagePath = result.get(0).getCompressPath();
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), OSSUrlConfig.createUploadDrivingLicensePath("release", mIdCardNumber), mLocalImagePath, new OSSStatusCallBack() {
                        @Override
                        public void success(String url) {
                            // The URL is stored before OCR runs. If OCR fails, clearShowStatus
                            // removes it again, so commitData asks for a new upload.
                            mCarInfoUploadBean.setTravelPicUrl(url);
                            // The OCR call is posted, and so is dismissLoading in the error path,
                            // so the view updates from the OSS callbacks run through the view's
                            // message queue.
                            post(() -> CarInfoUtils.getInstance().showFrontImageAndStartOcr(getContext(), mIvDrivingLicenseFrontPhoto, mLocalImagePath, new StatusCallBack<XingShiEntity.WordsResultBean>() {
                                @Override
                                public void success(XingShiEntity.WordsResultBean wordsResult) {
                                    dismissLoading();
                                    setDrivingLicenseData(wordsResult);
                                    show(0);
                                }

                                @Override
                                public void error(String message) {
                                    dismissLoading();
                                    ToastUtils.show(Mode.ERROR, message);
                                    clearShowStatus(0);
                                }
                            }));
                        }

                        @Override
                        public void error(String msg) {
                            // A null or empty message falls back to a generic upload-failure text.
                            ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请稍候再试" : msg);
                            mCarInfoUploadBean.setTravelPicUrl("");
                            post(() -> dismissLoading());
                        }
                    });
                }

                @Override
                public void onCancel() {}
            });
        } else if (view.getId() == R.id.iv_driving_license_back_photo) {
            // 上传行驶证副页
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0,
                    "请上传行驶证副页照片，保证证件四角可见，无遮挡、无反光，车牌号码等信息清晰，无涂改"));
            // Same flow as the front page, but for the side page: it uses its own OSS path,
            // back-image OCR, show(1) and clearShowStatus(1).
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_DRIVING_LICENSE_SIDE_PAGE, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    showLoading();
                    String mLocalImagePath = result.get(0).getCompressPath();
                    OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()), OSSUrlConfig.createUploadDrivingLicenseSidePagePath("release", mIdCardNumber), mLocalImagePath, new OSSStatusCallBack() {
                        @Override
                        public void success(String url) {
                            mCarInfoUploadBean.setTravelBackPicUrl(url);
                            post(() -> CarInfoUtils.getInstance().showBackImageAndStartOcr(getContext(), mIvDrivingLicenseBackPhoto, mLocalImagePath, new StatusCallBack<XingshiFubenEntity.WordsResultBean>() {
                                @Override
                                public void success(XingshiFubenEntity.WordsResultBean wordsResult) {
                                    dismissLoading();
                                    setDrivingLicenseSidePageData(wordsResult);
                                    show(1);
                                }

                                @Override
                                public void error(String message) {
                                    dismissLoading();
                                    ToastUtils.show(Mode.ERROR, message);
                                    clearShowStatus(1);
                                }
                            }));
                        }

                        @Override
                        public void error(String msg) {
                            ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请稍候再试" : msg);
                            mCarInfoUploadBean.setTravelBackPicUrl("");
                            post(() -> dismissLoading());
                        }
                    });
                }

                @Override
                public void onCancel() {}
            });
        } else if (view.getId() == R.id.tv_car_plate_color) {
            // 号牌颜色选择
            CarInfoUtils.getInstance().createOptionsPickerView(getContext(), carColorList, (options1, options2, options3, v) -> {
                // The picker's first index selects the colour. Its value is stored as the plate
                // type for upload, while its text is shown.
                mCarInfoUploadBean.setCarPlateType(carColorList.get(options1).getValue());
                mTvCarPlateColor.setText(carColorList.get(options1).getText());
            });
        } else if (view.getId() == R.id.tv_car_type) {
            // 车型 carTypeList
            CarInfoUtils.getInstance().createOptionsPickerView(getContext(), carTypeList, (options1, options2, options3, v) -> {
                // The model's display text is both shown and stored as the car type.
                mCarInfoUploadBean.setCarType(carTypeList.get(options1).getText());
                mTvCarType.setText(carTypeList.get(options1).getText());
            });
        } else if (view.getId() == R.id.dtv_zhong_tips) {
            // Explains how setDrivingLicenseSidePageData derived the total mass.
            ToastUtils.show(Mode.TIPS,"如您上传了牵引车证件，其总质量为整备质量+准牵引总质量，否则为您行驶证副页上的总质量数值");
        } else if (view.getId() == R.id.tv_car_energy_type) {
            // 能源类型
            CarInfoUtils.getInstance().createOptionsPickerView(getContext(), nengyuanList, (options1, options2, options3, v) -> {
                // Uses the same name-and-code pairing as the OCR match, so a manual pick and a
                // recognized value are stored the same way.
                String nyValue = nengyuanList.get(options1).getName();
                mTvCarEnergyType.setText(nyValue);
                mCarInfoUploadBean.setVehicleEnergyType(nyValue);
                mCarInfoUploadBean.setVehicleEnergyTypeCode(nengyuanList.get(options1).getId());
            });
        } else if (view.getId() == R.id.ll_agreement_area || view.getId() == R.id.tv_agreement) {
            // Tapping the area or the text toggles the checkbox, and commitData requires it to be
            // checked.
            // A tap on one of the agreement links leaves the box as it is.
            if (view.getId() == R.id.tv_agreement && isAgreementLinkClicked) {
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }

}
