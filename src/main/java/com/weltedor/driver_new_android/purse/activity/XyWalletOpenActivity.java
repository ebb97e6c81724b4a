/*
 * Screen that opens an electronic wallet for the current driver. It shows the driver's name and ID
 * number, shows or uploads a face photo, may ask for a phone number, and requires two agreements
 * to be accepted before it sends the open request. start() checks the platform and account type
 * and passes them as intent extras. initView binds the views and builds the tips and agreement
 * text, and initCreate then reads the extras and loads user info. A new face photo is uploaded to
 * OSS and then checked by a face-recognition request, and only a photo that passes has its URL
 * stored. After the wallet opens, the user is offered the bank-card binding screen.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;
import com.weltedor.driver_new_android.other.request.FaceRecognitionRequest;
import com.weltedor.driver_new_android.purse.request.WalletOpenRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUrlConfig;
import com.weltedor.tools.oss.OSSUtils;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.Objects;

/**
 * @Package: com.weltedor.driver_new_android.purse.activity
 * @Description: 钱包开通
 */
public class XyWalletOpenActivity extends NormalActivity {

    /**
     * Extra key shared by start() and initCreate(). It carries the optional platform ID.
     */
    private static final String KEY_PLATFORM_ID = "platformId";

    /**
     * Extra key for the account type. "3" shows the phone field, and "6" is the default that
     * allows no platform ID.
     */
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    private TextView mTvUserName;

    private TextView mTvIdCardNumber;

    private ConstraintLayout mClFacePhotoArea;

    private DrawableTextView mTvUploadFacePhotoStatus;

    private ShapeButton mBtnUploadFacePhoto;

    private ConstraintLayout mClPhoneArea;

    private RegexEditText mEtPhoneNumber;

    private LinearLayout mLlAgreementArea;

    private CheckBox mCbAgreement;
    /**
     * Set by an agreement link's span click, and cleared by the next tv_agreement click in
     * onClick(), so that a link tap does not also toggle the checkbox.
     */
    private boolean isAgreementLinkClicked;

    /**
     * Non-blank only once a photo is known to be accepted, either from the user-info response or
     * after face recognition passes. The open button is blocked while this is blank.
     */
    private String mUploadFacePhotoUrl;

    /**
     * Filled only when the phone area is visible and the input passes the mobile check, so
     * openWallet() sends a phone only for account type "3".
     */
    private String mPhoneNumber;

    /**
     * Both values are read from the extras in initCreate() and forwarded unchanged to the open
     * request and to the bind-card screen.
     */
    String mPlatformId;

    String mAccountType;

    /**
     * Opens the screen with no platform ID and account type "6", which is the one case the
     * validation below allows without a platform ID.
     */
    public static void start(BaseActivity activity) {
        start(activity, null, "6");
    }

    /**
     * For example, start(a, null, "6") opens the screen, while start(a, null, "3") and start(a,
     * "p", "") show only a debug toast and return without starting anything.
     */
    public static void start(BaseActivity activity, String platformId, String accountType) {
        // 如果参数不满足
        // a. 平台ID为空白，且账号类型不是6
        // b. 账户类型为空白
        if ((DataUtils.isNullString(platformId) && !"6".equals(accountType)) || DataUtils.isNullString(accountType)) {
            ToastUtils.showDebug("参数异常");
            return;
        }
        Intent intent = new Intent(activity, XyWalletOpenActivity.class);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        activity.startActivity(intent);
    }


    @Override
    protected int rootLayoutId() {
        return R.layout.activity_wallet_open;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("钱包开通");

        mTvUserName = findViewById(R.id.tv_user_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        mClFacePhotoArea = findViewById(R.id.cl_face_photo_area);
        mTvUploadFacePhotoStatus = findViewById(R.id.tv_upload_face_photo_status);
        mBtnUploadFacePhoto = findViewById(R.id.btn_upload_face_photo);
        mClPhoneArea = findViewById(R.id.cl_phone_area);
        mEtPhoneNumber = findViewById(R.id.et_phone_number);

        setOnClickListener(R.id.tv_upload_face_photo_status,
                R.id.btn_upload_face_photo,
                R.id.btn_start_wallet_open);

        initTipsInfo();
        initAgreementArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAccountType = getString(KEY_ACCOUNT_TYPE);

        // Only account type "3" collects a phone number. onClick() checks this visibility, not the
        // type, before it validates the number. mClPhoneArea must already be bound by initView().
        mClPhoneArea.setVisibility("3".equals(mAccountType) ? View.VISIBLE : View.GONE);

        getFirstData();
    }

    private void initTipsInfo() {
        ((TextView) findViewById(R.id.tv_tips_title)).setText("请确认开通姓名及身份证号码");

        final TextView tipsInfoView = findViewById(R.id.tv_tips_info);

        // The lead-in before the number is 16 characters long, so the spans from index 16 to
        // builder.length() cover exactly the phone number. If this text is edited, the hard-coded
        // 16 must be updated too.
        final String phoneInfo = "如需更改姓名或身份证号码，请拨打400-1234567转0";
        final SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(phoneInfo);
        // 设置电话号码相关效果
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 拨打电话
                CallPhoneUtils.callCustomerServicePhone(getActivity());
            }
        }, 16, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), 16, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan never receives taps. The transparent
        // highlight stops the tapped range from being tinted.
        tipsInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsInfoView.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tipsInfoView.setText(builder);
    }

    private void initAgreementArea() {
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        final TextView tvAgreement = findViewById(R.id.tv_agreement);

        final String protocolStartFlagStr = "我";
        final String agreementInfo = getString(R.string.str_acceptance_protocol_tips, protocolStartFlagStr);

        // The indices follow the append order below. With a prefix of length L, the 9-character
        // user agreement title spans [L, L+9), the separator sits at L+9, and the 8-character
        // wallet agreement title spans [L+10, L+18).
        final int agreementInfoLength = agreementInfo.length();
        final int userProtocolStartIndex = agreementInfoLength;
        final int userProtocolEndIndex = userProtocolStartIndex + "安达行用户服务协议".length();
        final int walletProtocolStartIndex = userProtocolEndIndex + 1;
        final int walletProtocolEndIndex = walletProtocolStartIndex + "电子钱包服务协议".length();

        // The trailing space leaves a plain, non-link character after the last span, and it is not
        // part of any span range.
        final SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(agreementInfo)
                .append("安达行用户服务协议")
                .append("、")
                .append("电子钱包服务协议")
                .append(" ");

        // 标记用户服务协议
        markProtocolTag(builder, userProtocolStartIndex, userProtocolEndIndex, new ClickableSpan() {
            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The flag is read by the tv_agreement branch of onClick(). That view also has a
                // plain click listener (set below), so without the flag a link tap would flip the
                // checkbox as well.
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

        });
        // 标记电子钱包服务协议
        markProtocolTag(builder, walletProtocolStartIndex, walletProtocolEndIndex, new ClickableSpan() {
            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

        });

        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        tvAgreement.setText(builder);

        // Both the whole row and the text toggle the checkbox through onClick().
        setOnClickListener(mLlAgreementArea, tvAgreement);
    }

    /**
     * Gives one range both a click action and the theme color. Both spans use the same exclusive
     * bounds, so the colored text and the tappable text always match.
     */
    private void markProtocolTag(SpannableStringBuilder builder, int startIndex, int endIndex, ClickableSpan clickableSpan) {
        builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Loads user info with a full-page loading state. A failure replaces the page with a tips view
     * whose tap calls this method again, and this repeats for as long as the request keeps
     * failing.
     */
    private void getFirstData() {
        showRootLoading();

        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                showRootComplete();

                final UserInfoDataBean.DataBean data = GsonUtils.format(response, UserInfoDataBean.class).getData();

                // Name and ID number are passed through HomeUtils with false, and each result is
                // written in its own callback, so the two fields may fill in separately.
                HomeUtils.encryptOrDecryptData(getContext(), data.getEncrytionDriverName(), false, result -> {
                    mTvUserName.setText(result);
                });
                HomeUtils.encryptOrDecryptData(getContext(), data.getEncrytionDriverIdNumber(), false, result -> {
                    mTvIdCardNumber.setText(result);
                });

                final String facePhotoPath = data.getFacePic();
                // A face photo already on the server counts as uploaded, so the user can open the
                // wallet without taking a new one.
                if (!DataUtils.isNullString(facePhotoPath)) {
                    setUploadFacePhotoUrl(facePhotoPath);
                }
                // The face area and the info dialog are shown on every successful load, including
                // after a retry.
                mClFacePhotoArea.setVisibility(View.VISIBLE);
                new CommonDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setContent(getString(R.string.str_wallet_open_need_info_tips, "且需拍摄本人正面照片，"))
                        .setConfirmBtnText("知道了")
                        .show();
            }

            @Override
            public void onFailure(int responseCode, String message) {
                showRootTips(message, v -> {
                    getFirstData();
                });
            }

        });
    }

    /**
     * The photo is uploaded to a path built from "release" and the user ID. Only when the
     * face-recognition request accepts the resulting URL is it stored. On a recognition failure,
     * any earlier URL stays in place.
     */
    private void uploadPic(String path) {
        showLoading();

        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity())
                , OSSUrlConfig.createUserFacePicPath("release", UserInfoData.getUserId())
                , path, true, new OSSStatusCallBack() {
                    @Override
                    public void success(String ossUrl) {
                        // The recognition request and its UI work run inside post(). The loading
                        // dialog is dismissed on both outcomes of the recognition request.
                        post(() -> {
                            NetUtils.getInstance().startRequest(new FaceRecognitionRequest(getActivity(), ossUrl)
                                    , new OnResponseListener<Object>() {
                                        @Override
                                        public void onSuccess(String msg, Object o) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.SUCCESS, msg);

                                            setUploadFacePhotoUrl(ossUrl);
                                        }

                                        @Override
                                        public void onFailure(int responseCode, String message) {
                                            dismissLoading();
                                            ToastUtils.show(Mode.ERROR, message);
                                        }
                                    });
                        });
                    }

                    @Override
                    public void error(String msg) {
                        // When the upload error carries no message, a generic retry-later message
                        // is shown instead.
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(msg) ? "图片上传失败，请稍候再试" : msg);
                        post(() -> dismissLoading());
                    }
                });
    }

    /**
     * Records the accepted photo URL and switches the status and button labels to the uploaded
     * state. It is called from both the initial load and a successful upload.
     */
    final void setUploadFacePhotoUrl(String url) {
        mUploadFacePhotoUrl = url;
        mBtnUploadFacePhoto.setText("重新上传");
        mTvUploadFacePhotoStatus.setText("已上传");
        final Drawable tagDrawable = AppCompatResources.getDrawable(getContext(), R.mipmap.ic_processed_tag);
        if (tagDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set first
            // or the icon has no size. If the resource does not load, the icon is skipped and the
            // text is still updated.
            tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
            mTvUploadFacePhotoStatus.setCompoundDrawables(tagDrawable, null, null, null);
        }
    }

    /**
     * Returns false and shakes the agreement row when the box is unticked. It is the last check
     * before the confirm dialog.
     */
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先阅读并同意《安达行用户服务协议》等相关协议");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_upload_face_photo_status) {
            // Tapping the status only previews a photo once a URL exists; otherwise the tap does
            // nothing.
            if (!DataUtils.isNullString(mUploadFacePhotoUrl)) {
                ShowImageUtils.showBigImageSimple(getCurrentActivity(), "预览", mUploadFacePhotoUrl, true, true);
            }

        } else if (id == R.id.btn_upload_face_photo) {
            // The capture screen returns the local file path in the "outPicPath" extra. A
            // cancelled capture or missing data uploads nothing.
            FacePhotoGatherActivity.start(getCurrentActivity(), (resultCode, data) -> {
                if (resultCode == RESULT_OK && data != null) {
                    uploadPic(data.getStringExtra("outPicPath"));
                }
            });

        } else if (id == R.id.btn_start_wallet_open) {
            // Checks run in a fixed order: face photo, then phone (only when shown), then
            // agreement. Each failed check warns and stops before the confirm dialog.
            if (DataUtils.isNullString(mUploadFacePhotoUrl)) {
                mTvUploadFacePhotoStatus.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                ToastUtils.show(Mode.WARN, "请上传人脸照片");
                return;
            }
            if (mClPhoneArea.getVisibility() == View.VISIBLE) {
                // mPhoneNumber is overwritten with the trimmed input on each attempt, even when
                // the check below then rejects it.
                mPhoneNumber = Objects.requireNonNull(mEtPhoneNumber.getText()).toString().trim();
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    ToastUtils.show(Mode.WARN, "请输入正确的手机号");
                    return;
                }
            }
            // Confirming the dialog calls openWallet(), and cancelling leaves the screen as it is.
            if (checkAgreement()) {
                new CommonDialog.Builder(getContext())
                        .setTitle("钱包开通")
                        .setContent("请认真核实姓名和身份证号，如有误将影响运费结算。")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText("确认无误")
                        .setListener(this::openWallet)
                        .show();
            }

        } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
            // Taps on the row or the agreement text toggle the checkbox. Taps on a protocol link
            // also open that protocol's page.
            // A tap on one of the agreement links leaves the box as it is.
            if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                // Consumes the flag set by a link span, so the next plain tap on the text toggles
                // the box again.
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());

        }
    }

    /**
     * Builds the open request from the saved fields and sends it with the loading dialog. Success
     * records account progress 1 and then offers bank-card binding.
     */
    @SingleClick
    private void openWallet() {
        final WalletOpenRequest request = new WalletOpenRequest(getActivity());
        // The platform ID and account type are sent only as a pair, and only when a platform ID
        // exists, so the default start() sends neither.
        if (!DataUtils.isNullString(mPlatformId)) {
            request.setExtraInfo(mPlatformId, mAccountType);
        }
        // mPhoneNumber is non-blank only after it passed validation in onClick(), so only a
        // validated phone number is added to the request.
        if (!DataUtils.isNullString(mPhoneNumber)) {
            request.setPhone(mPhoneNumber);
        }
        NetUtils.getInstance().startRequest(request
                , getLoadingDialog(), (message, o) -> {
                    // 钱包开通完成，更新开户进度
                    UserInfoData.updateAccountProgress(1);

                    // Both dialog buttons finish this screen. Only "confirm" also opens the
                    // bind-card screen, passing true, false and the same platform ID and account
                    // type.
                    new CommonDialog.Builder(getContext())
                            .setTitle("绑定银行卡")
                            .setContent("您的钱包已开通成功，请绑定银行卡。")
                            .setConfirmBtnText("前往绑定")
                            .setCancelBtnText("稍后")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    XyBindCardActivity.start(getCurrentActivity(), true, false, mPlatformId, mAccountType);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            })
                            .show();
                });
    }
}
