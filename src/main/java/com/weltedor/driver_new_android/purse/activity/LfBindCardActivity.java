/*
 * Runs the bank card binding screen. It loads the holder's name and ID number, and on a first
 * binding it fills in the card number and reserved phone from earlier cards. The card number can
 * also be read by OCR from a chosen image, and the SMS code button runs a countdown. Submit checks
 * the card, phone, optional code and agreement box, then sends LfBindCardRequest. For account type
 * "4" it first polls the open state until it reaches 2. The timer, the cached card list and the
 * reserved phone are fields shared across callbacks, and initCreate needs the views that initView
 * looks up.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.view.animation.Animation;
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
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.bean.LfOpenStateDataBean;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfBindCardRequest;
import com.weltedor.driver_new_android.purse.request.LfOpenStateRequest;
import com.weltedor.driver_new_android.purse.request.LfSendCodeRequest;
import com.weltedor.driver_new_android.request.GetOcrTokenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.bean.GetOcrTokenDataBean;
import com.weltedor.tools.bean.ReadBankCardResultDataBean;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.SelectBankCardDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LfBindCardActivity extends NormalActivity {
    /**
     * Intent extra keys written by start and read back in initCreate, so the two must stay in
     * step.
     */
    private static final String KEY_IS_FIRST_BIND_CARD = "isFirstBindCard";

    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    /**
     * Drives four choices: whether earlier cards are fetched, the SMS request type (1 or 3),
     * whether the open state is polled before binding, and the flag passed to LfBindCardRequest.
     */
    private boolean isFirstBindCard = false;
    /**
     * True only for account types "3" and "4"; when false the code row is hidden and submit sends
     * a null code.
     */
    private boolean isEnterVerificationCode;

    /**
     * Passes no platform id and account type "4", the only combination that the other overload
     * accepts without a platform id.
     */
    public static void start(BaseActivity context, boolean isFirstBindCard) {
        start(context, isFirstBindCard, null, "4");
    }

    /**
     * Account type is always required, and platform id may be empty only when the type is "4"; for
     * example (null, "3") is rejected with a debug toast and no page opens, while (null, "4")
     * starts the page.
     */
    public static void start(BaseActivity context, boolean isFirstBindCard, String platformId, String accountType) {
        if ((DataUtils.isNullString(platformId) && !"4".equals(accountType)) || DataUtils.isNullString(accountType)) {
            ToastUtils.showDebug("参数异常");
            return;
        }
        Intent intent = new Intent(context, LfBindCardActivity.class);
        intent.putExtra(KEY_IS_FIRST_BIND_CARD, isFirstBindCard);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        context.startActivity(intent);
    }

    /**
     * May stay null when opened through the short start overload; the code request and bind
     * request add platform data only when it is present, and on success its presence chooses
     * between opening the wallet page and posting an event.
     */
    private String mPlatformId;
    private String mAccountType;
    /**
     * Filled by the user info response; UserType.CAPTAIN selects the captain name and ID fields
     * instead of the driver ones.
     */
    private int mUserType;

    /**
     * Null until the earlier-card request succeeds, and only requested on a first binding; it is
     * handed unchanged to SelectBankCardDialog.
     */
    private List<GetBindCardListDataBean.DataBean> mBankCardListData;

    private ShapeButton mBtnSelectHistoryBindCardInfo;
    private LinearLayout mLayoutCreateBank;
    private View mLineView;
    private ShapeTextView mTvUserName;
    private ShapeTextView mTvIdCardNumber;
    private RegexEditText mEtBankNumber;
    private ShapeTextView mTvOpeningBankName;
    private RegexEditText mEtReservedMobileNumber;
    private LinearLayout mLlVerificationCodeArea;
    private RegexEditText mEtVerificationCode;
    ShapeButton mBtnGetVerificationCode;
    private View mViLineVerificationCode;

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by either agreement link span and cleared by onClick for tv_agreement, so the tap that
     * opened an agreement page does not also flip the checkbox.
     */
    private boolean isAgreementLinkClicked;
    /**
     * Built in code inside initContentBottomLayout rather than from the layout, so onClick
     * recognises it by reference and not by view id.
     */
    private ShapeButton mBtnSubmit;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_bind_bank_card;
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
        mLayoutCreateBank.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        mEtReservedMobileNumber = findViewById(R.id.et_reserved_mobile_number);
        mLlVerificationCodeArea = findViewById(R.id.ll_verification_code_area);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mViLineVerificationCode = findViewById(R.id.vi_line_verification_code);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);

        // The name and ID fields are registered here, but getFirstData makes them clickable only
        // after a failed load, so a tap on them acts as a retry.
        setOnClickListener(R.id.btn_select_history_bind_card_info,
                R.id.tv_user_name,
                R.id.tv_id_card_number,
                R.id.iv_select_bank_card_pic,
                R.id.tv_opening_bank_name,
                R.id.btn_get_verification_code);

        // Returning true consumes the long press so no normal click follows; the toast shows the
        // selected bank name in full.
        mTvOpeningBankName.setOnLongClickListener((v) -> {
            ToastUtils.show(Mode.TIPS, "开户行: " + mTvOpeningBankName.getText().toString().trim());
            return true;
        });

        initAgreementArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        isFirstBindCard = getBoolean(KEY_IS_FIRST_BIND_CARD, false);
        mPlatformId = getString(KEY_PLATFORM_ID);

        mAccountType = getString(KEY_ACCOUNT_TYPE);
        // Any other type, including a null one, hides both the code input row and its divider
        // line.
        isEnterVerificationCode = "3".equals(mAccountType) || "4".equals(mAccountType);
        if (!isEnterVerificationCode) {
            mLlVerificationCodeArea.setVisibility(View.GONE);
            mViLineVerificationCode.setVisibility(View.GONE);
        }

        // Both requests start together and write to separate views, so their order of completion
        // does not matter.
        getFirstData();
        getHistoryBindCardInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick from updating the code button after the screen is gone; the
        // field is nulled so the failure handler later finds nothing to reset.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void initContentTopLayout(FrameLayout parentLayout) {
        // Inflating with a non-null parent attaches the tips layout to parentLayout and returns
        // that parent, so the lookups below search inside it.
        View topLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_top_tips_include, parentLayout);
        TextView tvTipsTitle = topLayout.findViewById(R.id.tv_tips_title);
        tvTipsTitle.setText("请绑定持卡人本人的银行卡");

        TextView tvTipsInfo = topLayout.findViewById(R.id.tv_tips_info);
        tvTipsInfo.setText(R.string.str_lf_bind_bank_card_hint);
    }

    @Override
    protected void initContentBottomLayout(FrameLayout parentLayout) {
        // All sizes are given in dp and converted to pixels so the button looks the same across
        // screen densities.
        int cornerSize = WindowUtils.dp2px(getContext(), 10);
        int paddingSize = WindowUtils.dp2px(getContext(), 15);
        int horizontalMargin = WindowUtils.dp2px(getContext(), 15);
        int bottomMargin = WindowUtils.dp2px(getContext(), 30);
        mBtnSubmit = new ShapeButton(getContext());
        mBtnSubmit.setText("绑定");
        mBtnSubmit.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                .setSolidPressedColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme_press))
                .setRadius(cornerSize)
                .intoBackground();
        mBtnSubmit.getTextColorBuilder()
                .setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white))
                .intoTextColor();
        mBtnSubmit.setGravity(Gravity.CENTER);
        mBtnSubmit.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        mBtnSubmit.setTextSize(16f);
        setOnClickListener(mBtnSubmit);

        // Full-width button with 15dp side margins and a 30dp bottom margin, added to the bottom
        // container supplied by the base class.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin);
        parentLayout.addView(mBtnSubmit, layoutParams);
    }

    /**
     * 初始化协议区域
     */
    private void initAgreementArea() {
        int themeColor = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreementText = findViewById(R.id.tv_agreement);
        String bindCardAgreementTips = getString(R.string.str_bind_bank_card_agreement_tips) + " ";
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(bindCardAgreementTips);

        // The spans cover fixed character ranges of the agreement string, 7 to 16 and 17 to 25
        // with the end excluded, so any change to str_bind_bank_card_agreement_tips must update
        // these indices as well.
        int startIndex = 7;
        int endIndex = 16;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The underline is removed and the link colour comes only from the
                // ForegroundColorSpan set on the same range.
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(themeColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = 17;
        endIndex = 25;
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(themeColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the selection background left after a tap.
        tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreementText.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreementText.setText(builder);

        // Both the whole row and the text toggle the checkbox through onClick; the text only does
        // so when the tap missed a link.
        setOnClickListener(mLlAgreementArea, tvAgreementText);
    }

    /**
     * 获取首次数据
     */
    private void getFirstData() {
        // 读取期间禁止点击以避免重复请求，并提示正在读取
        mTvUserName.setClickable(false);
        // Hints rather than text are used so the fields look empty until the response arrives, and
        // clicks are disabled to block a duplicate request meanwhile.
        mTvUserName.setHint("正在读取信息...");

        mTvIdCardNumber.setClickable(false);
        mTvIdCardNumber.setHint("正在读取信息...");
        
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                UserInfoDataBean.DataBean dataBean = GsonUtils.format(data, UserInfoDataBean.class).getData();
                mUserType = dataBean.getUserType();
                // Captains and drivers keep their name and ID number in different response fields,
                // so the user type chooses which pair is shown.
                if (mUserType == UserType.CAPTAIN) {
                    mTvUserName.setText(dataBean.getCaptainName());
                    mTvIdCardNumber.setText(dataBean.getCaptainIdNumber());
                } else {
                    mTvUserName.setText(dataBean.getDriverName());
                    mTvIdCardNumber.setText(dataBean.getDriverIdNumber());
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                ToastUtils.show(Mode.ERROR, message);

                // After a failure the two fields become clickable and their hints change to a
                // retry prompt, and onClick sends those taps back here; after a success they stay
                // unclickable.
                mTvUserName.setClickable(true);
                mTvUserName.setHint("点击此处重新获取");

                mTvIdCardNumber.setClickable(true);
                mTvIdCardNumber.setHint("点击此处重新获取");
            }
        });

    }

    /**
     * Filled from the earlier-card response and reused whenever a card is chosen from the dialog,
     * because that response carries only one phone for all cards.
     */
    private String mReservedMobileNum;

    /**
     * 获取历史绑卡信息
     */
    private void getHistoryBindCardInfo() {
        if (isFirstBindCard) {
            NetUtils.getInstance().startRequest(new GetBindCardListRequest(getActivity()), getLoadingDialog(), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String data) {
                    GetBindCardListDataBean dataBean = GsonUtils.format(data, GetBindCardListDataBean.class);
                    mReservedMobileNum = dataBean.getPhone();
                    mBankCardListData = dataBean.getData();
                    // The first card fills in the form. The button for choosing another card is
                    // made visible only when more than one card exists, e.g. 3 cards shows it and
                    // 1 card does not.
                    int listSize = mBankCardListData.size();
                    if (listSize > 0) {
                        GetBindCardListDataBean.DataBean bankCardData = mBankCardListData.get(0);

                        mEtBankNumber.setText(bankCardData.getBindCard());
                        mEtReservedMobileNumber.setText(mReservedMobileNum);

                        if (listSize > 1) {
                            mBtnSelectHistoryBindCardInfo.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(int responseCode, String message) {

                }
            });
        }
    }

    /**
     * 检查银行卡号输入
     *
     * @return 符合要求则返回去除空格后的银行卡号，否则返回 null
     */
    private String checkBankNumber() {
        // Returns null after showing a toast, so callers only need to check for null and stop.
        if (DataUtils.isNullString(mEtBankNumber.getText())) {
            ToastUtils.show(Mode.WARN, "银行卡号不能为空");
            return null;
        }
        String bankNumber = Objects.requireNonNull(mEtBankNumber.getText()).toString().trim();
        // Spaces inside the number are removed before the regex check, e.g. "6222 0000 1111 2222"
        // becomes "6222000011112222", and this stripped form is what gets sent.
        if (bankNumber.contains(" ")) {
            bankNumber = bankNumber.replace(" ", "");
        }
        if (!RegexUtils.isBankCard(bankNumber)) {
            ToastUtils.show(Mode.WARN, "请输入正确的银行卡号");
            return null;
        }
        return bankNumber;
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The phone is checked before the card number, so a bad phone is reported first and no
        // request is sent.
        String mobileNumber = Objects.requireNonNull(mEtReservedMobileNumber.getText()).toString().trim();
        if (!RegexUtils.isMobileSimple(mobileNumber)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }

        String bankNumber = checkBankNumber();
        if (bankNumber == null) {
            return;
        }

        LfSendCodeRequest request;

        // Request type 1 is used for a first binding and 3 otherwise.
        if (isFirstBindCard) {
            request = new LfSendCodeRequest(getActivity(), mobileNumber, 1);
        } else {
            request = new LfSendCodeRequest(getActivity(), mobileNumber, 3);
        }
        // Platform id and account type are attached only when a platform id is present, which is
        // the same rule the bind request follows.
        if (!DataUtils.isNullString(mPlatformId)) {
            request.setPlatformId(mPlatformId)
                    .setAccountType(mAccountType);
        }
        request.setBindCard(bankNumber);
        // The data is formatted with the "#" pattern, so a number such as 60.0 becomes "60" before
        // parsing. Anything that cannot be formatted or parsed falls back to a 600-second
        // countdown.
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (message, data) -> {
            long seconds;
            try {
                String number = new DecimalFormat("#").format(data);
                seconds = Long.parseLong(number);
            } catch (Exception e) {
                e.printStackTrace();
                seconds = 600;
            }
            ToastUtils.show(Mode.SUCCESS, message);
            mBtnGetVerificationCode.setEnabled(false);
            mBtnGetVerificationCode.setText(seconds + " S");

            // The total runs for seconds*1000 ms with a one-second tick, and the integer division
            // in onTick drops partial seconds from the label.
            mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;

                    mBtnGetVerificationCode.setText(time + " S");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button and restores its label; the failure path of the bind
                    // request also calls this directly to reset the button at once.
                    mBtnGetVerificationCode.setEnabled(true);
                    mBtnGetVerificationCode.setText("获取验证码");
                }
            }.start();
        });
    }

    private CountDownTimer mCountDownTimer;

    @SingleClick
    @Override
    public void onClick(View v) {
        // Submit checks the card number, phone presence, phone format, code (only when the code
        // row is shown) and agreement, in that order; the first failure shows a toast and stops.
        if (v == mBtnSubmit) {
            String bankNumber = checkBankNumber();
            if (bankNumber == null) {
                return;
            }
            if (DataUtils.isNullString(mEtReservedMobileNumber.getText())) {
                ToastUtils.show(Mode.WARN, "预留手机号不能为空");
                return;
            }
            String mobileNumber = Objects.requireNonNull(mEtReservedMobileNumber.getText()).toString().trim();
            if (!RegexUtils.isMobileSimple(mobileNumber)) {
                ToastUtils.show(Mode.WARN, "预留手机号格式错误，请输入正确的手机号");
                return;
            }
            String verificationCode = null;
            if (isEnterVerificationCode) {
                if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入验证码");
                    return;
                }
                verificationCode = Objects.requireNonNull(mEtVerificationCode.getText()).toString().trim();
                // Only a minimum length is checked here, e.g. "12345" is rejected and "123456"
                // passes.
                if (verificationCode.length() < 6) {
                    ToastUtils.show(Mode.WARN, "请输入6位验证码");
                    return;
                }
            }

            if (!checkAgreement()) {
                return;
            }

            startBindBankCard(bankNumber, mobileNumber, verificationCode);
        } else {
            int id = v.getId();
            if (id == R.id.btn_select_history_bind_card_info) {
                // The dialog gets the cached list and reserved phone; choosing a card fills in its
                // number and the same reserved phone.
                new SelectBankCardDialog.Builder(getContext(), mReservedMobileNum, mBankCardListData)
                        .setResultCallBack(bankCardData -> {
                            mEtBankNumber.setText(bankCardData.getBindCard());
                            mEtReservedMobileNumber.setText(mReservedMobileNum);
                        })
                        .show();
            } else if (id == R.id.tv_user_name || id == R.id.tv_id_card_number) {
                getFirstData();
            } else if (id == R.id.iv_select_bank_card_pic) {
                // Opens a picker for a single image with the camera allowed and compression on;
                // the compressed file's path is Base64-encoded and sent to OCR.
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
                                LocalMedia localMedia = result.get(0);
                                String path = localMedia.getCompressPath();

                                startReadBankCard(FileUtils.file2Base64(path));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else if (id ==  R.id.tv_opening_bank_name) {
                SelectedOpeningBankActivity.showPage(getCurrentActivity(), (resultCode, data) -> {
                    // The bank name is updated only when the picker returns RESULT_OK with data,
                    // so backing out keeps the previous value.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        mTvOpeningBankName.setText(data.getStringExtra("bankName"));
                    }
                });
            } else if (id == R.id.btn_get_verification_code) {
                getVerificationCode();
            } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
                // A tap on one of the agreement links leaves the box as it is.
                if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                    isAgreementLinkClicked = false;
                    return;
                }
                mCbAgreement.setChecked(!mCbAgreement.isChecked());
            }
        }
    }

    /**
     * Result of the open-state check: fail's showDialog is true when the server reports a failed
     * state and false when the request itself failed, which chooses between a dialog and a toast.
     */
    private interface OpenStatusCallBack {
        void success();

        void fail(String message, boolean showDialog);
    }

    /**
     * 开始读取银行卡卡面
     *
     * @param base64 银行卡卡面的 base 64 编码
     */
    void startReadBankCard(String base64) {
        // Fetches an OCR access token first and stops with an error toast if it is empty; the
        // recognition request is then sent 300 ms later with type 7 and the Base64 image.
        NetUtils.getInstance().startRequest(new GetOcrTokenRequest(getActivity()), getLoadingDialog(), response -> {
            String accessToken = GsonUtils.format(response, GetOcrTokenDataBean.class).getAccessToken();
            if (DataUtils.isNullString(accessToken)) {
                ToastUtils.show(Mode.ERROR, "OCR服务鉴权失败，请稍候再试");
                return;
            }
            postDelayed(() -> NetUtils.getInstance().startRequest(new ReadOcrRequest(getActivity(), 7)
                            .setAccessToken(accessToken).setImage(false, base64), getLoadingDialog(), response1 -> {
                        String result;
                        try {
                            // The "result" field holds a JSON string that is parsed again with
                            // Gson into ReadBankCardResultDataBean, and its inner result carries
                            // the card number and type.
                            result = new JSONObject(response1).getString("result");
                            ReadBankCardResultDataBean.ResultBean resultDataBean = GsonUtils.format(result, ReadBankCardResultDataBean.class).getResult();

                            String bankCardNumber = resultDataBean.getBankCardNumber();

                            // A card type of 0 or an empty number counts as a failed read, and the
                            // form is left as it was.
                            if (resultDataBean.getBankCardType() == 0 || DataUtils.isNullString(bankCardNumber)) {
                                ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                                return;
                            }
                            mEtBankNumber.setText(bankCardNumber);
                        } catch (Exception e) {
                            ToastUtils.show(Mode.ERROR, "图片识别失败，请重新上传识别");
                            e.printStackTrace();
                        }
                    }),
                    300);
        });
    }

    /**
     * Returns false after shaking the agreement row and showing a toast, so the caller just stops.
     */
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            Animation shakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim);
            mLlAgreementArea.startAnimation(shakeAnim);
            ToastUtils.show(Mode.WARN, "请先阅读并同意《路路盈用户服务协议》、《电子钱包服务协议》");
            return false;
        }
        return true;
    }

    /**
     * State 2 reports success, state 1 polls again after one second with the same callback, and
     * any other state fails with the server's reason or "未知错误"; when the page is not a first
     * binding it reports success at once.
     */
    private void getLfOpenState(OpenStatusCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (!isFirstBindCard) {
            callBack.success();
            return;
        }
        // cancelRequest is called for this activity before each poll request starts.
        NetUtils.getInstance().cancelRequest(getActivity());
        NetUtils.getInstance().startRequest(new LfOpenStateRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String dataString) {
                LfOpenStateDataBean.DataBean data = GsonUtils.format(dataString, LfOpenStateDataBean.class).getData();
                int openState = data.getState();
                if (openState == 2) {
                    callBack.success();
                } else if (openState == 1) {
                    postDelayed(() -> getLfOpenState(callBack), 1000);
                } else {
                    String failReason = data.getFailReason();
                    if (DataUtils.isNullString(failReason)) {
                        failReason = "未知错误";
                    }
                    callBack.fail(failReason, true);
                }
            }

            @Override
            public void onFailure(int responseCode, String message) {
                callBack.fail(message, false);
            }
        });
    }

    /**
     * 开始绑定银行卡
     */
    private void startBindBankCard(String bankNumber, String mobileNumber, String verificationCode) {
        // The request is built once before branching so both paths send the same card, phone, code
        // and platform data.
        LfBindCardRequest request = new LfBindCardRequest(getActivity(), isFirstBindCard)
                .setBindCard(bankNumber)
                .setPhone(mobileNumber);
        if (!DataUtils.isNullString(verificationCode)) {
            request.setCode(verificationCode);
        }
        if (!DataUtils.isNullString(mPlatformId)) {
            request.setExtraInfo(mPlatformId, mAccountType);
        }

        // For type "4" the loading indicator is shown here and kept across polling, so
        // sendBindBankCardRequest is told not to show it again; every fail path dismisses it.
        if ("4".equals(mAccountType)) {
            showLoading();
            getLfOpenState(new OpenStatusCallBack() {
                @Override
                public void success() {
                    sendBindBankCardRequest(request, false);
                }

                @Override
                public void fail(String message, boolean showDialog) {
                    dismissLoading();
                    if (showDialog) {
                        new CommonDialog.Builder(getContext())
                                .setTitle("很抱歉")
                                .setContent("当前暂无法完成绑卡请求，原因: \n" + message + "\n请点击下方按钮重新提交开户信息")
                                .setConfirmBtnText("前往重新提交")
                                .setCancelBtnText("稍后")
                                .setCancelable(false)
                                .setListener(() -> {
                                    // Reopens the wallet opening page as not first, passing the
                                    // same platform id and account type, so the user can resubmit
                                    // account details.
                                    LfWalletOpenActivity.start(getCurrentActivity(), false, mPlatformId, mAccountType);
                                })
                                .show();
                    } else {
                        ToastUtils.show(Mode.ERROR, message);
                    }
                }
            });
        } else {
            sendBindBankCardRequest(request, true);
        }
    }

    /**
     * needShowLoading is false when the caller already shows the loading indicator; both result
     * callbacks dismiss it.
     */
    private void sendBindBankCardRequest(LfBindCardRequest request, boolean needShowLoading) {
        if (needShowLoading) {
            showLoading();
        }
        NetUtils.getInstance().startRequest(request, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                dismissLoading();
                ToastUtils.show(Mode.SUCCESS, message);

                // For account type "4" the stored account progress is set to 3 once binding
                // succeeds.
                if ("4".equals(mAccountType)) {
                    UserInfoData.updateAccountProgress(3);
                }

                // Without a platform id the wallet page is opened; otherwise a completed
                // CheckAccountProgressEvent is posted. The screen finishes in both cases.
                if (DataUtils.isNullString(mPlatformId)) {
                    startActivity(MoneyBagActivity.class);
                } else {
                    EventBus.getDefault().post(new CheckAccountProgressEvent().setComplete(true).setDelayed(false));
                }
                finish();
            }

            @Override
            public void onFailure(int responseCode, String message) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
                // cancel does not run onFinish, so for response code -1 it is called by hand to
                // re-enable the code button right away, and the field is nulled so onDestroy skips
                // it.
                if (responseCode == -1) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        mCountDownTimer = null;
                    }
                }
            }
        });
    }
}
