/*
 * Binds a bank card for the signed-in driver. The screen shows real-name data fetched from the
 * server and lets the user type a card number, pick one from earlier bindings or read one from a
 * photo. It then sends an SMS code and submits the binding. Data moves from the form through
 * checkBankNumber and getVerificationCode, which encrypts the card into mEncrytionBindCard, then
 * through the submit branch of onClick, a confirmation dialog, startBindBankCard and the
 * four-element check to doBindBankCardRequest. A code must be sent before submit, and any edit of
 * the card number clears isSendCode and the countdown, so the card is encrypted again with the
 * next code. Failed four-element checks are counted in mFourElementFailCount, which lengthens the
 * wait in the next confirmation dialog.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.request.ReadOcrRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.PurseUtils;
import com.weltedor.driver_new_android.purse.dialog.CheckBankNumberDialog;
import com.weltedor.driver_new_android.purse.dialog.ImproveWithdrawInfoTipsDialog;
import com.weltedor.driver_new_android.purse.request.CheckBankNumberRequest;
import com.weltedor.driver_new_android.purse.request.CheckOperateRequest;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfBindCardRequest;
import com.weltedor.driver_new_android.purse.request.LfSendCodeRequest;
import com.weltedor.driver_new_android.request.GetOcrTokenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.bean.GetOcrTokenDataBean;
import com.weltedor.tools.bean.ReadBankCardResultDataBean;
import com.weltedor.tools.dialog.SelectBankCardDialog;
import com.weltedor.tools.dialog.popup.TipsPopupWindow;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.OriginalOkHttpRequestUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnOriginalOkHttpResultListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class XyBindCardActivity extends NormalActivity {

    /**
     * 板块类型
     */
    private String mAccountType;

    /**
     * Intent extra keys that start writes and initCreate reads back, so both sides must use these
     * same constants.
     */
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_IS_FIRST_BIND_CARD = "isFirstBindCard";
    private static final String KEY_IS_OPEN_XY_SECOND = "isOpenXySecond";
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    /**
     * 是否为首次绑定银行卡
     */
    private boolean isFirstBindCard = false;

    /**
     * 是否为开通信用卡第二次确认
     */
    private boolean isOpenXySecond = false;

    private ShapeButton mBtnSelectHistoryBindCardInfo;
    private ShapeTextView mTvUserName;
    private ShapeTextView mTvIdCardNumber;
    private RegexEditText mEtBankNumber;
    private ShapeTextView mTvOpeningBankName;
    private LinearLayout mLayoutCreateBank;
    private View mLineView;
    private RegexEditText mEtReservedMobileNumber;
    private LinearLayout mLlVerificationCodeArea;
    private View mViLineVerificationCode;
    private RegexEditText mEtVerificationCode;
    ShapeButton mBtnGetVerificationCode;

    private DrawableTextView mTvBankCardNumberTips;
    private DrawableTextView mTvReservedMobileNumberTips;

    private TipsPopupWindow mTipsPopupWindow;

    private ShapeButton mBtnSubmit;

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by either agreement link's onClick so that the click the same TextView delivers
     * afterwards can skip toggling the checkbox; onClick clears it again.
     */
    private boolean isAgreementLinkClicked;

    /**
     * 获取验证码时加密后的银行卡号
     */
    private String mEncrytionBindCard;
    /**
     * 历史绑卡信息中的预留手机号
     */
    private String mReservedMobileNum;

    /**
     * Earlier cards returned by getHistoryBindCardInfo. It stays null unless the page was opened
     * as a first binding, and it is handed unchanged to the history selection dialog.
     */
    private List<GetBindCardListDataBean.DataBean> mBankCardListData;


    /**
     * 平台id（板块id）
     */
    private String mPlatformId;

    /**
     * 是否已经发送验证码
     */
    boolean isSendCode;
    /**
     * 倒计时
     */
    CountDownTimer mCountDownTimer;

    /**
     * 四要素核验累计失败次数，成功后归零。
     * 失败越多确认倒计时越长。
     */
    private int mFourElementFailCount;

    /**
     * Shortcut with a null platform id and account type "6", the only type that the full overload
     * accepts without a platform id.
     */
    public static void start(BaseActivity activity, boolean isFirstBindCard, boolean isOpenXySecond) {
        start(activity, isFirstBindCard, isOpenXySecond, null, "6");
    }

    /**
     * 跳转绑卡页面
     *
     * @param activity          上下文
     * @param isFirstBindCard   是否首次绑卡
     * @param isOpenXySecond    是否为开通信用钱包第二次确认
     * @param platformId        平台id（板块id）
     * @param PlatformBlockType 平台上一级分类
     */
    public static void start(BaseActivity activity, boolean isFirstBindCard, boolean isOpenXySecond, String platformId, String PlatformBlockType) {
        // Parsed as (no platform id AND type is not "6") OR no type. For example, null id with "6"
        // passes, null id with "3" is rejected, and an empty type is rejected whatever the id is.
        if (DataUtils.isNullString(platformId) && !"6".equals(PlatformBlockType) || DataUtils.isNullString(PlatformBlockType)) {
            ToastUtils.showDebug("参数异常");
            return;
        }
        Intent intent = new Intent(activity, XyBindCardActivity.class);
        intent.putExtra(KEY_IS_FIRST_BIND_CARD, isFirstBindCard);
        intent.putExtra(KEY_IS_OPEN_XY_SECOND, isOpenXySecond);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, PlatformBlockType);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_xy_bind_card;
    }

    @Override
    protected void initView() {
        setPageTitle("绑定银行卡");
        setPageBackground(R.color.c_white);

        mBtnSelectHistoryBindCardInfo = findViewById(R.id.btn_select_history_bind_card_info);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        mEtBankNumber = findViewById(R.id.et_bank_number);
        mTvOpeningBankName = findViewById(R.id.tv_opening_bank_name);
        mLayoutCreateBank = findViewById(R.id.layout_create_bank);
        mLineView = findViewById(R.id.line_create_bank);
        // The opening-bank row and its divider start hidden, and nothing in this class makes them
        // visible again.
        mLayoutCreateBank.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        mEtReservedMobileNumber = findViewById(R.id.et_reserved_mobile_number);
        mLlVerificationCodeArea = findViewById(R.id.ll_verification_code_area);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);

        mViLineVerificationCode = findViewById(R.id.vi_line_verification_code);

        mTvBankCardNumberTips = findViewById(R.id.tv_bank_card_number_tips);
        mTvReservedMobileNumberTips = findViewById(R.id.tv_reserved_mobile_number_tips);
        // Each of these ids is routed to onClick, which branches on the view id.
        setOnClickListener(R.id.btn_select_history_bind_card_info, R.id.tv_user_name, R.id.tv_id_card_number,
                R.id.iv_select_bank_card_pic, R.id.tv_opening_bank_name, R.id.btn_get_verification_code,
                R.id.tv_bank_card_number_tips, R.id.tv_reserved_mobile_number_tips);

        // One popup instance is shared by both tip icons; showTips anchors it to whichever view is
        // passed.
        mTipsPopupWindow = new TipsPopupWindow(getContext(), 12, R.color.c_common_color_one);

        // A long press shows the whole bank name in a toast.
        mTvOpeningBankName.setOnLongClickListener(v -> {
            ToastUtils.show(Mode.TIPS, "开户行: " + mTvOpeningBankName.getText().toString().trim());
            return true;
        });

        initAgreementArea();

        // Any change to the card number, including setText from history or photo recognition,
        // voids the sent code. The code was requested for the card encrypted at that moment, and
        // binding sends that stored encrypted card.
        mEtBankNumber.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    // cancel does not call onFinish, so it is called here to re-enable the button
                    // and restore its label.
                    mCountDownTimer.onFinish();
                    mCountDownTimer = null;
                }
                isSendCode = false;
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Both flags default to false when the extra is missing, as with the short start overload.
        isFirstBindCard = getBoolean(KEY_IS_FIRST_BIND_CARD, false);
        isOpenXySecond = getBoolean(KEY_IS_OPEN_XY_SECOND, false);
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAccountType = getString(KEY_ACCOUNT_TYPE);

        // The two requests run independently, and neither waits for the other.
        getFirstData();
        getHistoryBindCardInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its ticks from writing to the button after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void initContentTopLayout(FrameLayout layout) {
        // Inflating with a parent attaches the tips layout and returns that parent, so the lookups
        // below search inside it.
        View tipsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_tips_include, layout);
        ((TextView) tipsView.findViewById(R.id.tv_tips_title)).setText("请绑定持卡人本人的银行卡");
        ((TextView) tipsView.findViewById(R.id.tv_tips_info)).setVisibility(View.GONE);
        tipsView.findViewById(R.id.tv_bank_number_check_tips).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout layout) {
        // All sizes are given in dp and converted to pixels for the current screen density.
        int cornerRadius = WindowUtils.dp2px(getContext(), 10);
        int padding = WindowUtils.dp2px(getContext(), 15);
        int margin = WindowUtils.dp2px(getContext(), 15);
        int marginBottom = WindowUtils.dp2px(getContext(), 30);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("绑定");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornerRadius)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white)).intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(padding, padding, padding, padding);
        mBtnSubmit.setTextSize(16);

        // The submit button is built in code rather than in a layout, so onClick matches it by
        // reference (v == mBtnSubmit) instead of by id.
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(margin,0,margin,marginBottom);
        layout.addView(mBtnSubmit,params);
    }

    private void initAgreementArea() {
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);

        // The prefix is the protocol tips string formatted with "我". Its length is where the first
        // link starts.
        String tipsString = getString(R.string.str_acceptance_protocol_tips, "我");
        int objectLength = tipsString.length();

        // Offsets match the appended titles, 11 and 10 characters long. With a 10-character
        // prefix, the first link covers 10 to 21 and the second 21 to 31.
        int userAgreementEndIndex = objectLength + 11;
        int walletAgreementEndIndex = userAgreementEndIndex + 10;

        // The trailing space lies outside both spans, so the text does not end on a link.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                .append(tipsString)
                .append("《路路盈用户服务协议》")
                .append("《电子钱包服务协议》")
                .append(" ");

        markProtocolTag(stringBuilder, objectLength, userAgreementEndIndex, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
        markProtocolTag(stringBuilder, userAgreementEndIndex, walletAgreementEndIndex, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });

        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight hides the colored box that would otherwise flash on a pressed link.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreement.setText(stringBuilder);

        // Taps on the row or on the text outside the links toggle the checkbox in onClick.
        setOnClickListener(mLlAgreementArea, tvAgreement);
    }

    /**
     * Applies the click handler and the theme color over the same range. The second argument is
     * the inclusive start and the third the exclusive end, whatever their names say.
     */
    private void markProtocolTag(SpannableStringBuilder stringBuilder, int objectLength, int userAgreementEndIndex, ClickableSpan clickableSpan) {
        stringBuilder.setSpan(clickableSpan, objectLength, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)), objectLength, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 获取实名信息（姓名、身份证号）
     */
    private void getFirstData() {
        // The fields stay unclickable while loading, so a tap cannot start a second request. Only
        // a failure makes them clickable again.
        mTvUserName.setClickable(false);
        mTvUserName.setHint("正在读取信息...");
        mTvIdCardNumber.setClickable(false);
        mTvIdCardNumber.setHint("正在读取信息...");

        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                UserInfoDataBean.DataBean userInfoDataBean = GsonUtils.format(response, UserInfoDataBean.class).getData();

                // Both values arrive encrypted. The false flag asks for decryption, and each field
                // is filled in its own callback once decryption finishes.
                HomeUtils.encryptOrDecryptData(getContext(), userInfoDataBean.getEncrytionDriverName(), false, data ->
                        mTvUserName.setText(data));

                HomeUtils.encryptOrDecryptData(getContext(), userInfoDataBean.getEncrytionDriverIdNumber(), false, data ->
                        mTvIdCardNumber.setText(data));
            }

            @Override
            public void onFailure(int error, String msg) {
                ToastUtils.show(Mode.ERROR, msg);
                // Making the fields clickable turns them into retry buttons, because onClick calls
                // getFirstData for both ids.
                mTvUserName.setClickable(true);
                mTvUserName.setHint("点击此处重新获取");
                mTvIdCardNumber.setClickable(true);
                mTvIdCardNumber.setHint("点击此处重新获取");
            }
        });
    }

    /**
     * 首次绑卡时请求历史绑卡信息并回显
     */
    private void getHistoryBindCardInfo() {
        // Only a first binding looks up earlier cards. Otherwise the list and reserved number stay
        // null.
        if (isFirstBindCard) {
            NetUtils.getInstance().startRequest(new GetBindCardListRequest(getActivity()), getLoadingDialog(), new OnCompatibleResponseListener() {

                @Override
                public void onSuccess(String response) {
                    GetBindCardListDataBean getBindCardListDataBean = GsonUtils.format(response, GetBindCardListDataBean.class);
                    mReservedMobileNum = getBindCardListDataBean.getPhone();
                    mBankCardListData = getBindCardListDataBean.getData();
                    int size = mBankCardListData.size();
                    // The first card and the reserved number are filled in. The history button
                    // appears only when there is more than one card to choose from, for example
                    // for 2 cards but not 1.
                    if (size > 0) {
                        // 第一条数据
                        GetBindCardListDataBean.DataBean dataBean = mBankCardListData.get(0);
                        HomeUtils.encryptOrDecryptData(getActivity(), dataBean.getEncrytionBindCard(), false, data ->
                                mEtBankNumber.setText(data));
                        mEtReservedMobileNumber.setText(mReservedMobileNum);
                        if (size > 1) {
                            mBtnSelectHistoryBindCardInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // A failure is ignored and the form stays empty for manual entry.
                @Override
                public void onFailure(int error, String msg) {
                }
            });
        }
    }

    /**
     * Returns the card number with every space removed, or null after showing a warning when it is
     * empty or fails the bank-card pattern.
     */
    private String checkBankNumber() {
        if (DataUtils.isNullString(mEtBankNumber.getText())) {
            ToastUtils.show(Mode.WARN, "银行卡号不能为空");
            return null;
        } else {
            String bankNumberString = Objects.requireNonNull(mEtBankNumber.getText()).toString().trim();
            // For example, "6222 0000 1111 2222" becomes "6222000011112222" before the pattern
            // check.
            if (bankNumberString.contains(" ")) {
                bankNumberString = bankNumberString.replace(" ", "");
            }
            if (!RegexUtils.isBankCard(bankNumberString)) {
                ToastUtils.show(Mode.WARN, "请输入正确的银行卡号");
                return null;
            }
            return bankNumberString;
        }
    }

    /**
     * 读取银行卡
     *
     * @param path 要识别的图片（Base64）
     */
    private void startReadBankCard(String path) {
        // Recognition takes two requests: first an OCR access token, then the recognition call
        // using it. An empty token stops the flow before the image is sent.
        NetUtils.getInstance().startRequest(new GetOcrTokenRequest(getActivity()), getLoadingDialog(), getOcrTokenResponse -> {
            String token = GsonUtils.format(getOcrTokenResponse, GetOcrTokenDataBean.class).getAccessToken();
            if (DataUtils.isNullString(token)) {
                ToastUtils.show(Mode.ERROR, "OCR服务鉴权失败，请稍候再试");
                return;
            }

            // The recognition request starts 300 ms after the token arrives. The path argument is
            // the Base64 image content, not a file path.
            postDelayed(() -> NetUtils.getInstance().startRequest(new ReadOcrRequest(getActivity(), 7)
                    .setAccessToken(token)
                    .setImage(false, path), getLoadingDialog(), readCardResponse -> {
                try {
                    JSONObject jsonObject = new JSONObject(readCardResponse);
                    // The response carries a "result" string that is parsed on its own and holds a
                    // further nested result object with the card fields.
                    ReadBankCardResultDataBean readBankCardResultDataBean = GsonUtils.format(jsonObject.getString("result"), ReadBankCardResultDataBean.class);
                    ReadBankCardResultDataBean.ResultBean result = readBankCardResultDataBean.getResult();
                    String bankCardNumber = result.getBankCardNumber();
                    int bankCardType = result.getBankCardType();
                    // A card type of 0 or an empty number counts as failed recognition. A
                    // malformed response ends in the catch below with the same message.
                    if (bankCardType == 0 || DataUtils.isNullString(bankCardNumber)) {
                        ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                        return;
                    }
                    // Filling the field fires the card-number watcher, which clears any code
                    // already sent.
                    mEtBankNumber.setText(bankCardNumber);
                } catch (Exception e) {
                    ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                    e.printStackTrace();
                }
            }), 300);
        });
    }

    /**
     * Returns false when the box is unchecked, shaking the agreement row and warning the user;
     * otherwise returns true with no side effects.
     */
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim);
            mLlAgreementArea.startAnimation(shakeAnimation);
            ToastUtils.show(Mode.WARN, "请先阅读并同意《路路盈用户服务协议》等相关协议");
            return false;
        }
        return true;
    }


    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The phone number is checked before the card, so a bad phone number is reported first.
        String mobile = Objects.requireNonNull(mEtReservedMobileNumber.getText()).toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        String bankNumber = checkBankNumber();
        if (bankNumber == null) {
            return;
        }
        showLoading();
        // The loading indicator is shown once here, and every exit below dismisses it: invalid
        // card, failed encryption, or either send-code result.
        PurseUtils.validateBankCard(getContext(), bankNumber, validate -> {
            if (!validate) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, "银行卡号不合法，请仔细核实检查");
                return;
            }
            // The true flag asks for encryption. The encrypted card goes to the send-code request
            // and is kept for the later bind request.
            HomeUtils.encryptOrDecryptData(getContext(), bankNumber, true, data -> {
                if (DataUtils.isNullString(data)) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "银行卡号加密失败，请重试");
                    return;
                }
                // Stored before the request is sent, so a later bind uses the card encrypted for
                // this code, even if this request then fails.
                mEncrytionBindCard = data;

                LfSendCodeRequest request;
                // A first binding and a later binding send different scene values, 1 and 3.
                if (isFirstBindCard) {
                    // 首次绑卡
                    request = new LfSendCodeRequest(getActivity(), mobile, 1);
                } else {
                    // 非首次绑卡
                    request = new LfSendCodeRequest(getActivity(), mobile, 3);
                }
                // Platform id and account type are attached only when a platform id exists. A
                // short-start binding carries neither.
                if (!DataUtils.isNullString(mPlatformId)) {
                    request.setPlatformId(mPlatformId).setAccountType(mAccountType);
                }
                request.setBindCard(mEncrytionBindCard);

                NetUtils.getInstance().startRequest(request, new OnResponseListener<Double>() {
                    @Override
                    public void onSuccess(String message, Double data) {
                        dismissLoading();

                        long time;
                        try {
                            // The server returns the wait in seconds as a Double. Format "#"
                            // rounds it to a whole number, for example 59.6 gives "60".
                            time = Long.parseLong(new DecimalFormat("#").format(data));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A null or unformattable value falls back to a 600-second countdown.
                            time = 600;
                        }
                        ToastUtils.show(Mode.SUCCESS, message);
                        isSendCode = true;
                        mBtnGetVerificationCode.setEnabled(false);
                        mBtnGetVerificationCode.setText(time + " S");
                        // Counts down time seconds in one-second steps. For 60 the label goes "60
                        // S", "59 S" and so on until onFinish restores the button.
                        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mBtnGetVerificationCode.setText((millisUntilFinished / 1000) + " S");
                            }

                            @Override
                            public void onFinish() {
                                mBtnGetVerificationCode.setEnabled(true);
                                mBtnGetVerificationCode.setText("获取验证码");
                            }
                        };
                        mCountDownTimer.start();
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        dismissLoading();
                        ToastUtils.show(Mode.ERROR, msg);
                    }
                });
            });
        });
    }

    /**
     * 开始绑定银行卡，钱包已开通时先查询钱包开通状态
     */
    private void startBindBankCard(String mobile, String code) {
        showLoading();
        // Progress 3 is the value that doBindBankCardRequest stores after a successful binding. At
        // that stage the wallet state is queried before binding.
        int accountProgress = UserInfoData.getAccountProgress();
        if (accountProgress == 3) {
            // 绑卡之前先查询钱包开通状态
            NetUtils.getInstance().startRequest(new CheckOperateRequest(getActivity()), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    checkBankFourElementThenBind(mobile, code);
                }

                @Override
                public void onFailure(int error, String msg) {
                    // Error codes -2 and -3 skip the four-element check and go straight to
                    // binding. Any other failure stops the flow with the server message or a
                    // default one.
                    if (error == -2 || error == -3) {
                        doBindBankCardRequest(mobile, code);
                        return;
                    }
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "钱包开通状态获取失败，请稍后再试" : msg);
                }
            });
            return;
        }
        checkBankFourElementThenBind(mobile, code);
    }

    /**
     * 先校验实名信息与银行卡号，再做四要素核验，核验通过后绑卡。
     */
    private void checkBankFourElementThenBind(String mobile, String code) {
        // Reads the decrypted name and ID shown on screen. While they are still loading or failed,
        // only hints are shown, so the text is empty and the flow stops.
        String userName = mTvUserName.getText() == null ? "" : mTvUserName.getText().toString().trim();
        String idNumber = mTvIdCardNumber.getText() == null ? "" : mTvIdCardNumber.getText().toString().trim();
        if (DataUtils.isNullString(userName) || DataUtils.isNullString(idNumber)) {
            dismissLoading();
            ToastUtils.show(Mode.WARN, "实名信息获取失败，请重试");
            return;
        }
        String bankNumber = checkBankNumber();
        if (bankNumber == null) {
            dismissLoading();
            return;
        }
        NetUtils.getInstance().startRequest(
                new CheckBankNumberRequest(getActivity(), userName, mobile, idNumber, bankNumber),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // A successful check resets the failure count, so the next confirmation
                        // dialog has no wait.
                        mFourElementFailCount = 0;
                        doBindBankCardRequest(mobile, code);
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        // Each failure adds one, which raises the wait returned by
                        // getConfirmWaitSeconds on the next submit.
                        mFourElementFailCount++;
                        dismissLoading();
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "核验不一致，请检查后重新发起" : msg);
                    }
                });
    }

    /**
     * 绑定提交确认倒计时（秒）：按四要素核验失败次数递增，最多 10 秒。
     */
    private int getConfirmWaitSeconds() {
        // For 0 failures the result is 0; 1 gives 5; 2 gives 10; 3 gives min(15, 10) = 10.
        if (mFourElementFailCount <= 0) {
            return 0;
        }
        return Math.min(mFourElementFailCount * 5, 10);
    }

    private void doBindBankCardRequest(String mobile, String code) {
        // Sends the encrypted card saved by getVerificationCode, not the current field text. The
        // card-number watcher keeps the two in step by forcing a new code after any edit.
        LfBindCardRequest request = new LfBindCardRequest(getActivity(), isFirstBindCard, isOpenXySecond)
                .setBindCard(mEncrytionBindCard).setPhone(mobile);
        // An empty code is left out of the request rather than sent as an empty value.
        if (!DataUtils.isNullString(code)) {
            request.setCode(code);
        }
        if (!DataUtils.isNullString(mPlatformId)) {
            request.setExtraInfo(mPlatformId, mAccountType);
        }
        OriginalOkHttpRequestUtils.send(getCurrentActivity(), request, true, new OnOriginalOkHttpResultListener() {

            @Override
            public void success(String message) {
                // 更新状态下一步
                UserInfoData.updateAccountProgress(3);

                // 成功消息
                String tipsMes = GsonUtils.format(message, HostDataBean.class).getMessage();

                // Only account type "6" on a first binding queries the wallet state after binding.
                // Every other case finishes at once.
                if ("6".equals(mAccountType) && isFirstBindCard) {
                    // 绑卡成功后查询钱包开通状态
                    NetUtils.getInstance().startRequest(new CheckOperateRequest(getActivity()), new OnCompatibleResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            completeBankCard(tipsMes);
                        }

                        @Override
                        public void onFailure(int error, String msg) {
                            // Here the codes are handled the other way round: any failure except
                            // -2 and -3 still completes. Those two open the improve-info dialog,
                            // and this method does not finish the page itself.
                            if (error != -2 && error != -3) {
                                completeBankCard(tipsMes);
                                return;
                            }
                            dismissLoading();
                            new ImproveWithdrawInfoTipsDialog.Builder(getCurrentActivity()).setCode(error).setFinishCode(2).show();
                        }
                    });
                    return;
                }
                completeBankCard(tipsMes);
            }

            @Override
            public void error(int errorCode, String error) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, error);
                // Error -1 resets the code state exactly as the card-number watcher does, so the
                // user must request a new code before submitting again.
                if (errorCode == -1) {
                    // 重置验证码状态，需要重新获取
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        mCountDownTimer = null;
                    }
                    isSendCode = false;
                }
            }
        });
    }

    /**
     * Dismisses loading and shows the server's success message. It opens the wallet screen only
     * when no platform id was given, and always closes this page.
     */
    private void completeBankCard(String tipsMes) {
        dismissLoading();
        ToastUtils.show(Mode.SUCCESS, tipsMes);
        if (DataUtils.isNullString(mPlatformId)) {
            startActivity(MoneyBagActivity.class);
        }
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Checks run in a fixed order, stopping at the first failure: card number, phone present,
        // phone format, code sent, code entered, code length, agreement.
        if (v == mBtnSubmit) {
            String bankNumber = checkBankNumber();
            if (bankNumber == null) {
                return;
            }

            if (DataUtils.isNullString(mEtReservedMobileNumber.getText())) {
                ToastUtils.show(Mode.WARN, "预留手机号不能为空");
                return;
            }
            String mobile = Objects.requireNonNull(mEtReservedMobileNumber.getText()).toString().trim();
            if (!RegexUtils.isMobileSimple(mobile)) {
                ToastUtils.show(Mode.WARN, "预留手机号格式错误，请输入正确的手机号");
                return;
            }

            if (!isSendCode) {
                ToastUtils.show(Mode.WARN, "未获取过验证码，请先获取");
                return;
            }
            if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                ToastUtils.show(Mode.WARN, "请输入验证码");
                return;
            }
            String code = Objects.requireNonNull(mEtVerificationCode.getText()).toString().trim();
            // Only codes shorter than six characters are rejected; longer input passes this check.
            if (code.length() < 6) {
                ToastUtils.show(Mode.WARN, "请输入6位验证码");
                return;
            }
            if (!checkAgreement()) {
                return;
            }
            showLoading();
            // 卡号验证
            PurseUtils.validateBankCard(getContext(), bankNumber, validate -> {
                // Loading is dismissed before the confirmation dialog opens. Confirming calls
                // startBindBankCard, which shows it again.
                dismissLoading();
                if (!validate) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, "银行卡号不合法，请仔细核实检查");
                    return;
                }
                // 提交前需要用户二次确认银行卡号
                CheckBankNumberDialog.Builder builder = new CheckBankNumberDialog.Builder(getContext(), bankNumber, getConfirmWaitSeconds());
                // The dialog receives the wait from getConfirmWaitSeconds, so after failed
                // four-element checks the user must wait up to 10 seconds before confirming.
                builder.setOnSubmitListener(() -> startBindBankCard(mobile, code)).show();
            });
        } else if (v.getId() == R.id.btn_select_history_bind_card_info) {
            // The dialog shows the stored reserved number and history list. The chosen card is
            // decrypted back into the field, which again clears any code sent.
            SelectBankCardDialog.Builder builder = new SelectBankCardDialog.Builder(getContext(), mReservedMobileNum, mBankCardListData);
            builder.setResultCallBack(data -> {
                // 回显选中的历史银行卡
                HomeUtils.encryptOrDecryptData(getActivity(), data.getEncrytionBindCard(), false, data1 ->
                        mEtBankNumber.setText(data1));
                mEtReservedMobileNumber.setText(mReservedMobileNum);
            }).show();
        } else if (v.getId() == R.id.tv_user_name || v.getId() == R.id.tv_id_card_number) {
            // Taps on the name or ID field reach here only after getFirstData failed and made them
            // clickable.
            getFirstData();
        } else if (v.getId() == R.id.iv_select_bank_card_pic) {
            // One picture is selected, converted to Base64 and passed to startReadBankCard.
            ShowSelectedPicUtils.startSelectedPic(getCurrentActivity(), false, 1, selectedData -> startReadBankCard(FileUtils.file2Base64(selectedData)));
        } else if (v.getId() == R.id.tv_opening_bank_name) {
            // Only a RESULT_OK reply with data updates the bank name; a cancelled selection leaves
            // it unchanged.
            SelectedOpeningBankActivity.showPage(getCurrentActivity(), (resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mTvOpeningBankName.setText(data.getStringExtra("bankName"));
                }
            });
        } else if (v.getId() == R.id.btn_get_verification_code) {
            getVerificationCode();
        } else if (v.getId() == R.id.tv_bank_card_number_tips) {
            // Both tips use the same offsets: 30 horizontally and 70 dp upward from the anchor.
            mTipsPopupWindow.showTips(mTvBankCardNumberTips, "银行卡状态需正常（未被冻结/挂失/注销）", 30, -WindowUtils.dp2px(getContext(), 70));
        } else if (v.getId() == R.id.tv_reserved_mobile_number_tips) {
            mTipsPopupWindow.showTips(mTvReservedMobileNumberTips, "请使用在银行柜台预留的手机号，否则无法收到验证码", 30, -WindowUtils.dp2px(getContext(), 70));
        } else if (v.getId() == R.id.ll_agreement_area || v.getId() == R.id.tv_agreement) {
            // Tapping the row or the text toggles the checkbox. This listener is set in
            // initAgreementArea.
            // A tap on one of the agreement links leaves the box as it is.
            if (v.getId() == R.id.tv_agreement && isAgreementLinkClicked) {
                isAgreementLinkClicked = false;
                return;
            }
            // Tapping the row or the plain text flips the checkbox state.
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }
}
