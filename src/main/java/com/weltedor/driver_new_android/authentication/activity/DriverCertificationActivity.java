/*
 * Runs the driver qualification page, where a driver uploads a driving-licence photo and, when
 * required, a qualification-certificate photo, reviews the recognised fields and submits them.
 * Licence uploads go through AuthenticationUtils for upload and text recognition; processData
 * copies the recognised fields into the views, and show reveals the matching rows. Certificate
 * uploads skip recognition and only reveal a number field for manual entry. On submit, commitData
 * passes through SingleClickAspect into commitData_aroundBody0, which reads the views and the
 * stored picture paths, checks them in a fixed order and sends one submit request. On success it
 * refreshes user data over EventBus and closes.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.adapter.JsFzJgTipsListAdapter;
import com.weltedor.driver_new_android.authentication.bean.GetDriverCertificationDataBean;
import com.weltedor.driver_new_android.authentication.bean.ReadDriverCerResultDataBean;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.GetDriverCertificateDataRequest;
import com.weltedor.driver_new_android.authentication.request.GetLicenceIssuingAuthorityRequest;
import com.weltedor.driver_new_android.authentication.request.SubmitDriverCertificationInfoRequest;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.request.LfUpdateUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.RegexEditText;

import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 司机端资格认证
 */
public class DriverCertificationActivity extends NormalActivity {

    private AppCompatTextView mTvTipsTitle, mTvTipsInfo;
    private ShapeButton mBtnSubmit;
    private ShapeImageView mIvDriversLicensePhoto, mIvCertificatePhoto;
    private LinearLayout mLlDriversLicenseNum, mLlDriversLicenseType, mLlDriversLicenseStartDate,
            mLlCertificateNum, mLlDriversLicenseIsLongTime, mLlDriversLicenseExpiryDate, mLlLicenceIssuingAuthority;
    private ShapeTextView mTvDriversLicenseNum, mTvDriversLicenseType, mTvDriversLicenseStartDate,
            mTvDriversLicenseExpiryDate;
    private RegexEditText mEtCertificateNum;
    private AutoCompleteTextView mAtvLicenceIssuingAuthority;
    /**
     * Suggestion source for the issuing-authority box; afterTextChanged refills it from the server
     * each time the text changes.
     */
    private JsFzJgTipsListAdapter mJsFgListAdapter;

    //驾驶证认证状态
    private final static String KEY_DRIVING_CERTIFICATE_STATUS = "drivingCertificateStatus";
    /**
     * Read from the intent extras in initCreate, defaulting to 0; the value 2 triggers loading the
     * stored licence data and 4 sets isUpdateInfo.
     */
    private int mDrivingCertificateStatus;
    //从业资格证认证状态
    private final static String KEY_DRIVER_CERTIFICATE_STATE = "driverCertificateState";
    private int mDriverCertificateState;
    private final static String KEY_ID_CARD_NUMBER = "idCardNumber";
    private String mIdCardNumber;
    //驾驶证照片
    private String mJszPicUrl;
    //驾驶证初次领证日期
    private String mDriverJszDate;
    //从业资格证照片
    private String mDriverCerPicUrl;
    boolean isUpdateInfo;//驾驶证认证状态为4时按更新信息提交

    /**
     * 打开资格认证页
     *
     * @param idCardNumber 身份证号码
     */
    public static void showPage(Activity activity, int drivingCertificateStatus, int driverCertificateState, String idCardNumber) {
        // The three extras use the same keys that initCreate reads back, so a caller that skips
        // showPage gets 0, 0 and a null ID number.
        Intent intent = new Intent(activity, DriverCertificationActivity.class);
        intent.putExtra(KEY_DRIVING_CERTIFICATE_STATUS, drivingCertificateStatus);
        intent.putExtra(KEY_DRIVER_CERTIFICATE_STATE, driverCertificateState);
        intent.putExtra(KEY_ID_CARD_NUMBER, idCardNumber);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isScreenshotsAreProhibited() {
        // Returning true opts this page into the base activity's screenshot blocking.
        return true;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_driver_certification;
    }

    @Override
    protected void initView() {
        setPageTitle("资格认证");
        initControls();
        // A threshold of 1 opens the suggestion list after one typed character, matching the
        // watcher below, which queries on any non-blank text.
        mAtvLicenceIssuingAuthority.setThreshold(1);
        mJsFgListAdapter = new JsFzJgTipsListAdapter(getContext());
        mAtvLicenceIssuingAuthority.setAdapter(mJsFgListAdapter);
        mAtvLicenceIssuingAuthority.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                // Blank text sends no request, so the last suggestions stay in the adapter until
                // the next non-blank query.
                if (!DataUtils.isNullString(text)) {
                    NetUtils.getInstance().startRequest(new GetLicenceIssuingAuthorityRequest(getActivity(), text)
                            , (String message, List<String> data) -> {
                                // Each response replaces the whole list rather than appending; an
                                // empty result list leaves the adapter empty and the dropdown with
                                // nothing to show.
                                mJsFgListAdapter.clearData();
                                for (int i = 0; i < data.size(); i++) {
                                    mJsFgListAdapter.addData(data.get(i));
                                }
                                mJsFgListAdapter.notifyDataSetChanged();
                            });
                }
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Both states fall back to 0, which matches neither the 2 nor the 1 checked below, so a
        // plain first-time visit loads nothing from the server.
        mDrivingCertificateStatus = getInt(KEY_DRIVING_CERTIFICATE_STATUS, 0);
        mDriverCertificateState = getInt(KEY_DRIVER_CERTIFICATE_STATE, 0);
        mIdCardNumber = getString(KEY_ID_CARD_NUMBER);
        // isUpdateInfo is fixed here once and later passed to the submit request and checked again
        // after a successful submit.
        isUpdateInfo = mDrivingCertificateStatus == 4;
        // The existing-data request runs only inside the callback of the privacy tips dialog shown
        // with mode 1.
        AuthenticationUtils.showPrivacyTips(getCurrentActivity(), 1, () -> {
            //重新认证时展示之前的资格认证信息
            if (mDrivingCertificateStatus == 2 || mDriverCertificateState == 1) {
                GetDriverCertificateDataRequest getDriverCertificateDataRequest = new GetDriverCertificateDataRequest(getActivity());
                // Both branches below can run for one response: with licence status 2 and
                // certificate state 1 together, the licence fields and the certificate fields are
                // both filled in.
                NetUtils.getInstance().startRequest(getDriverCertificateDataRequest, getLoadingDialog(), result -> {
                    // Only the relative picture paths are stored in the fields; the image base URL
                    // is prefixed just for display, so the stored path is what gets submitted.
                    GetDriverCertificationDataBean getDriverCertificationDataBean = GsonUtils.format(result, GetDriverCertificationDataBean.class);
                    if (mDrivingCertificateStatus == 2) {
                        mJszPicUrl = getDriverCertificationDataBean.getDriverJiashizhengPic();
                        GlideUtils.glideShowCornersImage(mIvDriversLicensePhoto, "https://images.example/" + mJszPicUrl,
                                WindowUtils.dp2px(getContext(), 6), R.mipmap.ic_certificate_hint_area);
                        mTvDriversLicenseNum.setText(getDriverCertificationDataBean.getDriverJiashizhengNumber());
                        mTvDriversLicenseType.setText(getDriverCertificationDataBean.getDriverJiashizhengType());
                        mDriverJszDate = getDriverCertificationDataBean.getDriverJiashizhengDate();
                        String driverJiashizhengStartdate = getDriverCertificationDataBean.getDriverJiashizhengStartdate();
                        String driverJiashizhengEnddate = getDriverCertificationDataBean.getDriverJiashizhengEnddate();
                        // The end date is compared to the literal 长期 to choose between the
                        // long-term row and the expiry-date row in show.
                        boolean longTime = "长期".equals(driverJiashizhengEnddate);
                        mTvDriversLicenseStartDate.setText(driverJiashizhengStartdate);
                        mTvDriversLicenseExpiryDate.setText(driverJiashizhengEnddate);
                        mAtvLicenceIssuingAuthority.setText(getDriverCertificationDataBean.getJsFzjg());
                        // The stored licence data fills the same views and fields that an OCR
                        // result would, so commitData checks it in exactly the same way.
                        show(0, longTime);
                        ToastUtils.show(Mode.TIPS, "当前驾驶证已完成认证，请您完善从业资格证信息");
                    }
                    // Restoring mDriverCerPicUrl here means commitData will require a certificate
                    // number even though the photo was not uploaded again.
                    if (mDriverCertificateState == 1) {
                        mDriverCerPicUrl = getDriverCertificationDataBean.getDriverCertificatePic();
                        GlideUtils.glideShowCornersImage(mIvCertificatePhoto, "https://images.example/" + mDriverCerPicUrl,
                                WindowUtils.dp2px(getContext(), 6), R.mipmap.ic_certificate_hint_area);
                        mEtCertificateNum.setText(getDriverCertificationDataBean.getQualificationNumber());
                        show(1);
                        ToastUtils.show(Mode.TIPS, "当前从业资格证已完成认证，请您完善驾驶证信息");
                    }
                });
            }
        });
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {
        // Sizes are converted from dp once here; for example, 6 dp is used both for the button
        // corner radius and for the rounded image corners elsewhere.
        int dp2px6 = WindowUtils.dp2px(getContext(), 6);
        int dp2px17 = WindowUtils.dp2px(getContext(), 17);
        int dp2px20 = WindowUtils.dp2px(getContext(), 20);
        int dp2px40 = WindowUtils.dp2px(getContext(), 40);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("提交");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(dp2px6)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(dp2px17, dp2px17, dp2px17, dp2px17);
        mBtnSubmit.setTextSize(16);
        // The button is registered with the activity's click handler, so a tap reaches onClick and
        // then commitData.
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left and right margins are 20 dp and the bottom margin is 40 dp, keeping the full-width
        // button off the screen edges.
        buttonLayoutParams.setMargins(dp2px20, 0, dp2px20, dp2px40);
        contentBottomLayout.addView(mBtnSubmit, buttonLayoutParams);
    }

    private void initControls() {
        mIvDriversLicensePhoto = findViewById(R.id.iv_drivers_license_photo);
        mIvCertificatePhoto = findViewById(R.id.iv_certificate_photo);
        mTvTipsTitle = findViewById(R.id.tv_tips_title);
        mTvTipsInfo = findViewById(R.id.tv_tips_info);
        mLlDriversLicenseNum = findViewById(R.id.ll_drivers_license_num);
        mLlDriversLicenseType = findViewById(R.id.ll_drivers_license_type);
        mTvDriversLicenseNum = findViewById(R.id.tv_drivers_license_num);
        mTvDriversLicenseType = findViewById(R.id.tv_drivers_license_type);
        mLlDriversLicenseStartDate = findViewById(R.id.ll_drivers_license_start_date);
        mTvDriversLicenseStartDate = findViewById(R.id.tv_drivers_license_start_date);
        mLlDriversLicenseIsLongTime = findViewById(R.id.ll_drivers_license_is_long_time);
        mLlDriversLicenseExpiryDate = findViewById(R.id.ll_drivers_license_expiry_date);
        mTvDriversLicenseExpiryDate = findViewById(R.id.tv_drivers_license_expiry_date);
        mLlLicenceIssuingAuthority = findViewById(R.id.ll_licence_issuing_authority);
        mAtvLicenceIssuingAuthority = findViewById(R.id.atv_licence_issuing_authority);
        mLlCertificateNum = findViewById(R.id.ll_certificate_num);
        mEtCertificateNum = findViewById(R.id.et_certificate_num);
        setOnClickListener(mIvDriversLicensePhoto, mIvCertificatePhoto);
    }

    /**
     * Copies every recognised licence field into its view, or clears that view when the field is
     * missing or blank, so values left over from an earlier upload never survive a new one. The
     * first-issue date has no view and is kept only in mDriverJszDate.
     */
    private void processData(ReadDriverCerResultDataBean.WordsResultBean arr) {
        if (arr.get证号() == null || DataUtils.isNullString(arr.get证号().getWords())) {
            mTvDriversLicenseNum.setText("");
        } else {
            // Upper-casing lets the later A2, B2 and C1 checks match recognised text in lower
            // case; for example, a recognised type of b2 becomes B2 and passes.
            mTvDriversLicenseNum.setText(arr.get证号().getWords().toUpperCase());
        }
        if (arr.get准驾车型() == null || DataUtils.isNullString(arr.get准驾车型().getWords())) {
            mTvDriversLicenseType.setText("");
        } else {
            mTvDriversLicenseType.setText(arr.get准驾车型().getWords().toUpperCase());
        }
        if (arr.get有效起始日期() == null || DataUtils.isNullString(arr.get有效起始日期().getWords())) {
            mTvDriversLicenseStartDate.setText("");
        } else {
            mTvDriversLicenseStartDate.setText(arr.get有效起始日期().getWords());
        }
        boolean longTime = false;
        if (arr.get失效日期() == null || DataUtils.isNullString(arr.get失效日期().getWords())) {
            mTvDriversLicenseExpiryDate.setText("");
        } else {
            String expiryDate = arr.get失效日期().getWords();
            mTvDriversLicenseExpiryDate.setText(expiryDate);
            // longTime stays false whenever the expiry field is missing, so the expiry row is
            // shown and commitData will then reject the empty value.
            longTime = "长期".equals(expiryDate);
        }
        if (arr.get发证单位() == null || DataUtils.isNullString(arr.get发证单位().getWords())) {
            mAtvLicenceIssuingAuthority.setText("");
        } else {
            mAtvLicenceIssuingAuthority.setText(arr.get发证单位().getWords());
        }
        if (arr.get初次领证日期() == null || DataUtils.isNullString(arr.get初次领证日期().getWords())) {
            mDriverJszDate = "";
        } else {
            mDriverJszDate = arr.get初次领证日期().getWords();
        }
        // Always called with a long-term flag, so the licence rows are revealed after every
        // recognition, even one that cleared all the fields.
        show(0, longTime);
    }

    /**
     * type greater than 0 reveals only the certificate-number row. For type 0 the licence rows
     * appear only when a flag is passed; without one, only the tip texts change. Rows are never
     * hidden again here, apart from the long-term and expiry pair.
     */
    private void show(int type, boolean... longTime) {
        mTvTipsTitle.setVisibility(View.VISIBLE);
        mTvTipsInfo.setVisibility(View.VISIBLE);
        if (type > 0) {
            mLlCertificateNum.setVisibility(View.VISIBLE);
        } else {
            if (longTime != null && longTime.length > 0) {
                mLlDriversLicenseNum.setVisibility(View.VISIBLE);
                mLlDriversLicenseType.setVisibility(View.VISIBLE);
                mLlDriversLicenseStartDate.setVisibility(View.VISIBLE);
                // Exactly one of the long-term row and the expiry row is visible after this, and
                // commitData uses the long-term row's visibility to decide whether to check an
                // expiry date.
                mLlDriversLicenseIsLongTime.setVisibility(longTime[0] ? View.VISIBLE : View.GONE);
                mLlDriversLicenseExpiryDate.setVisibility(longTime[0] ? View.GONE : View.VISIBLE);
                mLlLicenceIssuingAuthority.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Instead of running the checks directly, builds a join point and closure and hands them to
     * SingleClickAspect.aroundJoinPoint, which decides whether commitData_aroundBody0 runs for
     * this click.
     */
    @SingleClick
    private void commitData() {
        try {
            // 经 SingleClickAspect 防重复点击处理后再执行 commitData_aroundBody0
            JoinPoint joinPoint = Factory.makeJP(commitDataStaticPart, this, this);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            // The SingleClick annotation is looked up by reflection on the first call only and
            // cached in a static field for every later call.
            Annotation annotation = commitDataAnnotation;
            if (annotation == null) {
                annotation = DriverCertificationActivity.class.getDeclaredMethod("commitData").getAnnotation(SingleClick.class);
                commitDataAnnotation = annotation;
            }
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any throwable from the aspect unchanged, including checked
            // ones, without declaring it on commitData.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 校验并提交资格认证信息
     */
    static final void commitData_aroundBody0(DriverCertificationActivity activity, JoinPoint joinPoint) {
        // Checks run in a fixed order and the first failure shows a warning and returns, so
        // nothing is sent until every check passes. The request object is filled field by field as
        // each check passes.
        SubmitDriverCertificationInfoRequest submitDriverCertificationInfoRequest = new SubmitDriverCertificationInfoRequest(activity.getActivity(), activity.isUpdateInfo);
        // A licence photo path is required in every case; it is set only after a successful
        // recognition or when the stored licence data is loaded.
        if (DataUtils.isNullString(activity.mJszPicUrl)) {
            ToastUtils.show(Mode.WARN, "请重新上传驾驶证证件");
            return;
        } else {
            submitDriverCertificationInfoRequest.setJszPicUrl(activity.mJszPicUrl);
        }
        String driverJszType = activity.mTvDriversLicenseType.getText().toString().trim();
        // With a certificate photo, the certificate number becomes mandatory; without one, only
        // licence types containing A2 or B2 are rejected. For example, a type of C1 with no
        // certificate passes this step, while B2 with no certificate stops here.
        if (!DataUtils.isNullString(activity.mDriverCerPicUrl)) {
            submitDriverCertificationInfoRequest.setDriverCerPicUrl(activity.mDriverCerPicUrl);
            if (DataUtils.isNullString(activity.mEtCertificateNum.getText())) {
                ToastUtils.show(Mode.WARN, "从业资格证号不能为空");
                return;
            } else {
                submitDriverCertificationInfoRequest.setQualificationNumber(Objects.requireNonNull(activity.mEtCertificateNum.getText()).toString().trim());
            }
        } else {
            if (driverJszType.contains("A2") || driverJszType.contains("B2")) {
                ToastUtils.show(Mode.WARN, "请重新上传从业资格证证件");
                return;
            }
        }
        //对比身份证和驾驶证一致性判断
        String driverJszNumber = activity.mTvDriversLicenseNum.getText().toString().trim();
        if (DataUtils.isNullString(driverJszNumber)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出证件号码，请重新上传证件");
            return;
        }
        // The licence number must equal the ID number passed to showPage exactly, after trimming;
        // case already matches because processData upper-cases the recognised number.
        if (!activity.mIdCardNumber.equals(driverJszNumber)) {
            ToastUtils.show(Mode.WARN, "当前驾驶证证件信息同您的实名信息不符，请更换证件");
            return;
        }
        submitDriverCertificationInfoRequest.setDriverJszNumber(driverJszNumber);
        //以下是准驾车型判断
        if (!(driverJszType.contains("A2") ||
                driverJszType.contains("B2") ||
                driverJszType.contains("C1"))) {
            // Reached when the type contains none of A2, B2 or C1; the check uses substring
            // matching, so a type such as A2D or C1E still passes.
            ToastUtils.show(Mode.WARN, "您当前提交的准驾车型与平台要求的A2、B2、C1不符，请更换证件");
            return;
        }
        submitDriverCertificationInfoRequest.setDriverJszType(driverJszType);
        // The first-issue date is sent as it is, with no check, and may be empty when recognition
        // did not find it.
        submitDriverCertificationInfoRequest.setDriverJszDate(activity.mDriverJszDate);
        String driverJszStartDate = activity.mTvDriversLicenseStartDate.getText().toString().trim();
        if (DataUtils.isNullString(driverJszStartDate)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出有效起始日期，请重新上传证件");
            return;
        }
        // The start date must be non-empty and valid in yyyyMMdd form before it is set on the
        // request.
        if (!TimeUtils.isValidDate(driverJszStartDate, "yyyyMMdd")) {
            ToastUtils.show(Mode.WARN, "有效起始日期不合法，请重新上传证件进行识别");
            return;
        }
        submitDriverCertificationInfoRequest.setDriverJszStartDate(driverJszStartDate);
        // A GONE long-term row means a concrete expiry date is shown and must be checked;
        // otherwise the literal 长期 is sent as the end date.
        if (activity.mLlDriversLicenseIsLongTime.getVisibility() == View.GONE) {
            String driverJszEndDate = activity.mTvDriversLicenseExpiryDate.getText().toString().trim();
            if (DataUtils.isNullString(driverJszEndDate)) {
                ToastUtils.show(Mode.WARN, "证件模糊，未识别出失效期，请重新上传证件");
                return;
            }
            if (!TimeUtils.isValidDate(driverJszEndDate, "yyyyMMdd")) {
                ToastUtils.show(Mode.WARN, "失效期不合法，请重新上传证件进行识别");
                return;
            }
            // Both dates are in yyyyMMdd form, so comparing them as integers keeps calendar order:
            // one day later adds 1 and one month later adds 100. An end date whose integer is
            // smaller than today's counts as expired, while an end date equal to today still
            // passes.
            String currentDate = TimeUtils.date2String(new Date(), TimeUtils.createSimpleDateFormat("yyyyMMdd"));
            int currentDateInt = Integer.parseInt(currentDate);
            int endDateInt = Integer.parseInt(driverJszEndDate);
            if (currentDateInt > endDateInt) {
                ToastUtils.show(Mode.WARN, "驾驶证有效期已过，请重新上传驾驶证证件");
                return;
            }
            submitDriverCertificationInfoRequest.setDriverJszEndDate(driverJszEndDate);
        } else {
            submitDriverCertificationInfoRequest.setDriverJszEndDate("长期");
        }
        String licenceIssuingAuthority = activity.mAtvLicenceIssuingAuthority.getText().toString().trim();
        if (DataUtils.isNullString(licenceIssuingAuthority)) {
            ToastUtils.show(Mode.WARN, "发证机关不能为空");
            return;
        }
        submitDriverCertificationInfoRequest.setDriverJszFzjg(licenceIssuingAuthority);
        // The loading dialog is shown only after every check has passed and is dismissed on each
        // success and failure path below.
        activity.showLoading();
        NetUtils.getInstance().startRequest(submitDriverCertificationInfoRequest, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                // After a successful submit in update mode, when the account progress is 3, a
                // second LfUpdateUserInfoRequest must succeed before user data is refreshed;
                // otherwise the refresh happens straight away.
                if (activity.isUpdateInfo && UserInfoData.getAccountProgress() == 3) {
                    NetUtils.getInstance().startRequest(new LfUpdateUserInfoRequest(activity.getActivity(), 1), new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(String message, Object data) {
                            activity.dismissLoading();
                            activity.updateUserData();
                        }

                        @Override
                        public void onFailure(int code, String info) {
                            activity.dismissLoading();
                            // On failure the page stays open with the entered data and falls back
                            // to the listener's default failure handling.
                            OnResponseListener.super.onFailure(code, info);
                        }
                    });
                } else {
                    activity.dismissLoading();
                    activity.updateUserData();
                }
            }

            @Override
            public void onFailure(int code, String info) {
                activity.dismissLoading();
                OnResponseListener.super.onFailure(code, info);
            }
        });
    }

    /**
     * Posts an UPDATE_USER_INFO refresh event whose bundle sets isUpdateMyFragment to false, shows
     * the success toast and leaves the page.
     */
    final void updateUserData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdateMyFragment", false);
        RefreshDataEvent refreshDataEvent = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
        EventBus.getDefault().post(refreshDataEvent);
        ToastUtils.show(Mode.SUCCESS, "资格认证成功");
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The licence photo path runs a voice prompt, then the tips dialog in licence mode, then
        // upload, then text recognition, each step started from the callback of the one before.
        if (v == mIvDriversLicensePhoto) {
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传驾驶证照片，保证证件四角可见，无遮挡、无反光，姓名、证件号码等信息清晰，无涂改"));
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_DRIVER_CERTIFICATION
                    , new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            showLoading();
                            // Only the first selected item is used, and its compressed path is the
                            // file that gets uploaded.
                            String localPath = result.get(0).getCompressPath();
                            // The same MODE_DRIVER_CERTIFICATION goes to both the tips dialog and
                            // the upload call for the licence photo.
                            AuthenticationUtils.uploadImage(getContext(), AuthenticationUtils.MODE_DRIVER_CERTIFICATION, localPath, mIdCardNumber, new StatusCallBack<String>() {
                                @Override
                                public void success(String url) {
                                    // Recognition runs on the uploaded path, not on the local
                                    // file, so a failed upload never reaches recognition.
                                    AuthenticationUtils.startReadDriverCertificationInfo(getContext(), url, new StatusCallBack<ReadDriverCerResultDataBean.WordsResultBean>() {
                                        @Override
                                        public void success(ReadDriverCerResultDataBean.WordsResultBean arr) {
                                            dismissLoading();
                                            // The picture path is stored only after recognition
                                            // succeeds; if recognition fails, mJszPicUrl keeps its
                                            // earlier value and the fields are left unchanged.
                                            mJszPicUrl = url;
                                            GlideUtils.glideShowCornersImage(mIvDriversLicensePhoto, "https://images.example/" + url,
                                                    WindowUtils.dp2px(getContext(), 6), R.mipmap.ic_certificate_hint_area);
                                            processData(arr);
                                        }

                                        @Override
                                        public void error(String error) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, error);
                                        }
                                    });
                                }

                                @Override
                                public void error(String error) {
                                    // Upload errors are posted back to the view's thread before
                                    // the dialog is dismissed and the toast is shown.
                                    post(() -> {
                                        dismissLoading();
                                        ToastUtils.show(Mode.ERROR, error);
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (v == mIvCertificatePhoto) {

            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传从业资格证照片，保证证件四角可见，无遮挡、无反光，姓名、证件号码等信息清晰，无涂改"));
            // MODE_DRIVER_CERTIFICATE pairs the dialog and the upload for the certificate photo.
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_DRIVER_CERTIFICATE
                    , new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            showLoading();
                            // Like the licence upload, only the first selected item's compressed
                            // path is uploaded.
                            String localPath = result.get(0).getCompressPath();
                            AuthenticationUtils.uploadImage(getContext(), AuthenticationUtils.MODE_DRIVER_CERTIFICATE, localPath, mIdCardNumber, new StatusCallBack<String>() {
                                @Override
                                public void success(String url) {
                                    post(() -> {
                                        dismissLoading();
                                        mDriverCerPicUrl = url;
                                        GlideUtils.glideShowCornersImage(mIvCertificatePhoto, "https://images.example/" + url,
                                                WindowUtils.dp2px(getContext(), 6), R.mipmap.ic_certificate_hint_area);
                                        // The certificate needs no recognition; after upload the
                                        // number row is revealed so the driver can type the
                                        // number, which commitData then requires.
                                        show(1);
                                    });
                                }

                                @Override
                                public void error(String error) {
                                    post(() -> {
                                        dismissLoading();
                                        ToastUtils.show(Mode.ERROR, error);
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (v == mBtnSubmit) {
            // Submission goes through commitData so the SingleClick handling applies before any
            // check runs.
            commitData();
        }
    }

    /**
     * Filled once by the static initialiser and read by commitData on every call;
     * commitDataAnnotation stays null until the first submit.
     */
    static JoinPoint.StaticPart commitDataStaticPart;
    static Annotation commitDataAnnotation;

    static {
        // Runs when the class loads, so commitDataStaticPart is already set before the first
        // commitData call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DriverCertificationActivity.java", DriverCertificationActivity.class);
        // Describes commitData as a method-execution join point with no parameters and a void
        // return, for the aspect to inspect.
        commitDataStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "commitData", "com.weltedor.driver_new_android.authentication.activity.DriverCertificationActivity", "", "", "", "void"), 381);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Carries the activity and join point as its state and runs the checks and submit when the
     * aspect proceeds.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // State slot 0 must be the activity and slot 1 the join point, matching the array
            // order built in commitData.
            DriverCertificationActivity.commitData_aroundBody0((DriverCertificationActivity) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
}
