/*
 * Binds a bank card to the current user: it loads the holder's name and ID number from a user-info
 * request, takes a card number that is typed in or read by OCR from a picked image, looks up the
 * opening bank, sends an SMS code to the reserved phone and submits everything once the agreement
 * box is ticked. Any edit to the card number field of 15 or more characters triggers the bank
 * lookup that fills the bank name. OCR writes its result into that same field, so a scanned number
 * goes through the same lookup. A countdown timer keeps the code button disabled until the code
 * expires and is cancelled on destroy. Submit checks the fields in a fixed order and stops with a
 * toast at the first failure.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.request.ReadOcrRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.request.BindBankCardRequest;
import com.weltedor.driver_new_android.purse.request.CheckBankCardRequest;
import com.weltedor.driver_new_android.purse.request.SendCodeRequest;
import com.weltedor.driver_new_android.request.GetOcrTokenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.bean.GetOcrTokenDataBean;
import com.weltedor.tools.bean.ReadBankCardResultDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends NormalActivity {
    ShapeButton mBtnGetVerificationCode;
    private ShapeTextView mTvUserName;
    //身份证号码
    private ShapeTextView mTvIdCardNumber;
    private RegexEditText mEtBankNumber;
    private ShapeTextView mTvOpeningBankName;
    private RegexEditText mEtReservedMobileNumber;
    private RegexEditText mEtVerificationCode;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    private ShapeButton mBtnSubmit;
    /**
     * Starts true and is cleared the first time the bank name passes 12 characters, so the
     * long-name hint toast appears at most once per activity instance.
     */
    private boolean isShowLongBankNameTips = true;
    /**
     * Set by either agreement link span so that the tv_agreement click arriving with the same tap
     * skips toggling the checkbox; onClick clears it again.
     */
    private boolean isAgreementLinkClicked;
    /**
     * Holds the running code countdown so onDestroy can cancel it; it stays null until a code has
     * been sent successfully.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initView() {
        setPageTitle("绑定银行卡");
        setPageBackground(R.color.c_white);

        mTvUserName = findViewById(R.id.tv_user_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        mEtBankNumber = findViewById(R.id.et_bank_number);
        mTvOpeningBankName = findViewById(R.id.tv_opening_bank_name);
        mEtReservedMobileNumber = findViewById(R.id.et_reserved_mobile_number);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        // The name and ID fields get listeners here but are only clickable after a failed load,
        // when a tap retries getFirstData.
        setOnClickListener(R.id.tv_user_name, R.id.tv_id_card_number, R.id.iv_select_bank_card_pic,
                R.id.tv_opening_bank_name, R.id.btn_get_verification_code);
        // A long press shows the full bank name in a toast, for names too long for the field.
        mTvOpeningBankName.setOnLongClickListener(view -> {
            ToastUtils.show(Mode.TIPS, "开户行: " + mTvOpeningBankName.getText().toString().trim());
            return true;
        });
        initAgreementArea();
        // Each change at or above 15 characters starts a new lookup, so typing a 19-digit number
        // fires five requests, at lengths 15 through 19. The length counts spaces, because the
        // trim happens only after the check.
        mEtBankNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 15) {
                    return;
                }
                checkBankCardNumber(s.toString().trim());
            }
        });
        // Watches the displayed bank name whether it came from the lookup, the bank picker or OCR.
        mTvOpeningBankName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isShowLongBankNameTips && s.length() > 12) {
                    isShowLongBankNameTips = false;
                    ToastUtils.show(Mode.TIPS, "开户行名称过长，您可长按开户行名称查看完整信息");
                }
            }
        });
    }

    /**
     * Read from the IS_FIRST extra, default false; when true a successful bind opens
     * MoneyBagActivity before this page finishes.
     */
    boolean jumpToWallet = false;
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Loading the holder's details here means the fields fill in without user action.
        jumpToWallet = getBoolean("IS_FIRST",false);
        getFirstData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the button after the page is gone;
        // nulling drops the reference.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        // Passing topLayout as the parent attaches the tips layout to it straight away, so
        // includeView is that parent and the finds below search inside it.
        View includeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_tips_include, topLayout);
        TextView tvTipsTitle = includeView.findViewById(R.id.tv_tips_title);
        TextView tvTipsInfo = includeView.findViewById(R.id.tv_tips_info);
        tvTipsTitle.setText("请绑定持卡人本人的银行卡");
        tvTipsInfo.setText(R.string.str_bind_bank_card_hint);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout bottomLayout) {
        int radius = WindowUtils.dp2px(getContext(), 10);
        int padding = WindowUtils.dp2px(getContext(), 15);
        int margin = WindowUtils.dp2px(getContext(), 15);
        int bottomMargin = WindowUtils.dp2px(getContext(), 30);
        // The submit button has no layout id, so onClick recognises it by reference through
        // mBtnSubmit rather than by getId.
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("绑定");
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
        setOnClickListener(mBtnSubmit);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, bottomMargin);
        bottomLayout.addView(mBtnSubmit, layoutParams);
    }

    /**
     * 初始化协议勾选区域
     */
    private void initAgreementArea() {
        final int colorSpan = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreementDesc = findViewById(R.id.tv_agreement);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(getString(R.string.str_bind_bank_card_agreement_tips))
                .append(" ");
        // Both links use fixed character offsets, 7 to 16 and 17 to 25, into the agreement
        // resource text plus one appended space, so changing that text means updating these
        // ranges. Each range gets a click span with the underline removed and a theme-coloured
        // span.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(colorSpan), 7, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 17, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(colorSpan), 17, 25,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the click spans never get touch events. The transparent
        // highlight hides the selection colour that would flash on a tapped link.
        tvAgreementDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreementDesc.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreementDesc.setText(stringBuilder);
        // The row and its text both route into onClick, where a tap toggles the checkbox.
        setOnClickListener(mLlAgreementArea, tvAgreementDesc);
    }

    private void getFirstData() {
        // The two fields are locked with a loading hint while the request runs. On success they
        // stay locked, and they only become tappable again after a failure.
        mTvUserName.setClickable(false);
        mTvUserName.setHint("正在读取信息...");
        mTvIdCardNumber.setClickable(false);
        mTvIdCardNumber.setHint("正在读取信息...");
        GetUserInfoRequest userInfoRequest = new GetUserInfoRequest(getActivity());
        NetUtils.getInstance().startRequest(userInfoRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                UserInfoDataBean bean = GsonUtils.format(result, UserInfoDataBean.class);
                UserInfoDataBean.DataBean dataBean = bean.getData();
                // Captains and drivers keep name and ID number in different fields of the same
                // bean, so the user type picks which pair to show.
                if (dataBean.getUserType() == UserType.CAPTAIN) {
                    mTvUserName.setText(dataBean.getCaptainName());
                    mTvIdCardNumber.setText(dataBean.getCaptainIdNumber());
                } else {
                    mTvUserName.setText(dataBean.getDriverName());
                    mTvIdCardNumber.setText(dataBean.getDriverIdNumber());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.show(Mode.ERROR, errorMsg);
                mTvUserName.setClickable(true);
                mTvUserName.setHint("点击此处重新获取");
                mTvIdCardNumber.setClickable(true);
                mTvIdCardNumber.setHint("点击此处重新获取");
            }
        });
    }

    private void checkBankCardNumber(String bankCardNumber) {
        final CheckBankCardRequest checkBankCardRequest = new CheckBankCardRequest(getActivity(), bankCardNumber);
        // Only the bank name from the response is used. The message is ignored, and the field is
        // simply overwritten by each later lookup.
        NetUtils.getInstance().startRequest(checkBankCardRequest, (String msg, String bankName) -> {
            mTvOpeningBankName.setText(bankName);
        });
    }

    /**
     * 检查协议是否勾选
     */
    private boolean checkAgreement() {
        // Shakes the agreement row and warns, returning false, so submit goes no further while the
        // box is unticked.
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先阅读并同意《路路盈用户服务协议》、《电子钱包服务协议》");
            return false;
        }
        return true;
    }

    private void getVerificationCode() {
        String reservedMobileNumber = mEtReservedMobileNumber.getText().toString().trim();
        // The number is checked locally before any request, so an invalid number never reaches the
        // send-code call.
        if (!RegexUtils.isMobileSimple(reservedMobileNumber)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        SendCodeRequest sendCodeRequest = new SendCodeRequest(getActivity(), reservedMobileNumber, 0);
        // On success the server's expiry value drives the countdown, and the button stays disabled
        // until it runs out.
        NetUtils.getInstance().startRequest(sendCodeRequest, getLoadingDialog(), (msg, expire) -> {
            //发送验证码成功转换倒计时(放个转换器)
            long expireLong;
            try {
                // DecimalFormat with a "#" pattern rounds the value to a whole number, so 60.0
                // gives "60" and 59.6 gives "60". If formatting or parsing throws, the countdown
                // falls back to 600 seconds.
                expireLong = Long.parseLong(new DecimalFormat("#").format(expire));
            } catch (Exception e) {
                e.printStackTrace();
                expireLong = 600;
            }

            ToastUtils.show(Mode.SUCCESS, msg);
            mBtnGetVerificationCode.setEnabled(false);
            mBtnGetVerificationCode.setText(expireLong + " S");
            // A 60-second expiry gives a 60000 ms timer ticking every 1000 ms; the text starts at
            // "60 S" and onFinish re-enables the button with its original label.
            mCountDownTimer = new CountDownTimer(expireLong * 1000, 1000) {

                @Override
                public void onTick(long l) {
                    // Integer division drops the remainder, so 59998 ms left shows "59 S".
                    mBtnGetVerificationCode.setText((l / 1000) + " S");
                }

                @Override
                public void onFinish() {
                    mBtnGetVerificationCode.setEnabled(true);
                    mBtnGetVerificationCode.setText("获取验证码");
                }
            }.start();
        });
    }

    final void startReadBankCard(String base64) {
        //OCR鉴权
        GetOcrTokenRequest tokenRequest = new GetOcrTokenRequest(getActivity());
        // OCR runs in two requests: an access token first and then the image read, which only
        // starts if the token is non-empty.
        NetUtils.getInstance().startRequest(tokenRequest, getLoadingDialog(), result -> {
            GetOcrTokenDataBean tokenBean = GsonUtils.format(result, GetOcrTokenDataBean.class);
            String token = tokenBean.getAccessToken();
            if (DataUtils.isNullString(token)) {
                ToastUtils.show(Mode.ERROR, "OCR服务鉴权失败，请稍候再试");
                return;
            }
            //OCR读取图片
            postDelayed(() -> {
                // This read starts 300 ms after the token arrives. It sends the Base64 image with
                // the token, and every failure ends in the same error toast.
                NetUtils.getInstance().startRequest(new ReadOcrRequest(getActivity(), 7)
                        .setAccessToken(token)
                        .setImage(false, base64), getLoadingDialog(), response2 -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response2);
                        // The body's "result" field is itself a string of JSON, which is parsed
                        // again into the result bean.
                        ReadBankCardResultDataBean resultBean = GsonUtils.format(jsonObject.getString("result"), ReadBankCardResultDataBean.class);
                        ReadBankCardResultDataBean.ResultBean bean = resultBean.getResult();
                        String bankCardNumber = bean.getBankCardNumber();
                        // A card type of 0 or an empty number counts as a failed read, and the
                        // field is left untouched.
                        if (bean.getBankCardType() == 0 || DataUtils.isNullString(bankCardNumber)) {
                            ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                            return;
                        }
                        // Setting the text triggers the card-number watcher, so a scanned number
                        // also fills the opening bank name.
                        mEtBankNumber.setText(bankCardNumber);
                    } catch (Exception e) {
                        ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                        e.printStackTrace();
                    }
                });
            }, 300);
        });
    }

    private void startBindBankCard(String bankCardNumber, String openingBankName, String reservedMobileNumber, String verificationCode) {
        BindBankCardRequest request = new BindBankCardRequest(getActivity())
                .setBankData(bankCardNumber, openingBankName, reservedMobileNumber, verificationCode);
        // Success records account progress step 3, shows the server message and closes the page,
        // opening the wallet first only when this page was opened with IS_FIRST.
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, bean) -> {
            //更新个人账户账户进度
            UserInfoData.updateAccountProgress(3);
            ToastUtils.show(Mode.SUCCESS, msg);
            if(jumpToWallet) startActivity(MoneyBagActivity.class);
            finish();
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Validation order is card number, bank name, phone presence, phone format, code presence,
        // code length and then the agreement; the first failure shows a warning and returns.
        if (view == mBtnSubmit) {
            if (DataUtils.isNullString(mEtBankNumber.getText())) {
                ToastUtils.show(Mode.WARN, "银行卡号不能为空");
                return;
            }
            String bankNumber = mEtBankNumber.getText().toString().trim();
            // Spaces are removed from the whole string, so "6222 0000 1234" is sent as
            // "622200001234".
            if (bankNumber.contains(" ")) {
                bankNumber = bankNumber.replace(" ", "");
            }
            if (DataUtils.isNullString(mTvOpeningBankName.getText())) {
                ToastUtils.show(Mode.WARN, "请选择开户行");
                return;
            }
            String openingBankName = mTvOpeningBankName.getText().toString().trim();
            if (DataUtils.isNullString(mEtReservedMobileNumber.getText())) {
                ToastUtils.show(Mode.WARN, "预留手机号不能为空");
                return;
            }
            String reservedMobileNumber = mEtReservedMobileNumber.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(reservedMobileNumber)) {
                ToastUtils.show(Mode.WARN, "预留手机号格式错误，请输入正确的手机号");
                return;
            }
            if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                ToastUtils.show(Mode.WARN, "请输入验证码");
                return;
            }
            String verificationCode = mEtVerificationCode.getText().toString().trim();
            // Only a minimum of 6 characters is enforced, so longer codes still pass this check.
            if (verificationCode.length() < 6) {
                ToastUtils.show(Mode.WARN, "请输入6位验证码");
                return;
            }
            if (checkAgreement()) {
                startBindBankCard(bankNumber, openingBankName,
                        reservedMobileNumber, verificationCode);
            }
            return;
        }
        // All other views are told apart by layout id; the submit case above has already returned.
        int id = view.getId();
        if (id == R.id.tv_user_name || id == R.id.tv_id_card_number) {
            getFirstData();
        } else if (id == R.id.iv_select_bank_card_pic) {
            // Opens the gallery with the camera allowed, for one compressed still image;
            // cancelling does nothing.
            PictureSelector.create(getCurrentActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .isGif(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Only the first result's compressed file is encoded to Base64 and
                            // sent to OCR.
                            String image = FileUtils.file2Base64(result.get(0).getCompressPath());
                            startReadBankCard(image);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (id == R.id.tv_opening_bank_name) {
            // The picker result replaces the bank name only when it returns RESULT_OK with data;
            // otherwise the field keeps its current value.
            SelectedOpeningBankActivity.showPage(getCurrentActivity(), (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mTvOpeningBankName.setText(data.getStringExtra("bankName"));
                }
            });
        } else if (id == R.id.btn_get_verification_code) {
            getVerificationCode();
        } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
            // Tapping the area or its text toggles the checkbox, so users do not have to hit the
            // small box itself. A tap on one of the agreement links leaves the box as it is.
            if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                // Clearing the flag here means the next plain tap on the text toggles the checkbox
                // again.
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }
}
