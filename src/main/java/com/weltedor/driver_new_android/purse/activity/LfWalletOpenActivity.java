/*
 * Screen where a user confirms the name and ID number shown, captures a face photo and a phone
 * number where required, accepts a service agreement, and then asks the server to open a wallet.
 * On create, it loads user info to fill the identity fields and to decide whether a face photo is
 * needed. A captured photo goes to OSS and is then checked by a face recognition request before
 * its path is kept. The start button validates the inputs and shows a confirm dialog. It then
 * calls openWallet, which goes through SingleClickAspect into openWalletBody; that sends the
 * request and either offers card binding on a first open or polls the opening state every second.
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
import com.weltedor.driver_new_android.purse.bean.LfOpenStateDataBean;
import com.weltedor.driver_new_android.purse.request.LfOpenStateRequest;
import com.weltedor.driver_new_android.purse.request.WalletOpenRequest;
import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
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
import com.weltedor.tools.util.UploadImageFileUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;
import com.weltedor.tools.widget.view.DrawableTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.lang.annotation.Annotation;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LfWalletOpenActivity extends NormalActivity {

    private static final String KEY_IS_FIRST_OPEN_WALLET = "isFirstOpenWallet";
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    private static Annotation sOpenWalletAnnotation;
    /**
     * Built once in the static block below and used by openWallet to create a join point on each
     * call.
     */
    private static JoinPoint.StaticPart sOpenWalletStaticPart;

    static {
        Factory factory = new Factory("LfWalletOpenActivity.java", LfWalletOpenActivity.class);
        sOpenWalletStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "openWallet",
                        "com.weltedor.driver_new_android.purse.activity.LfWalletOpenActivity", "", "", "", "void"), 347);
    }

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by the agreement link's span and consumed by onClick, so the click that the TextView
     * itself reports for a link tap does not toggle the checkbox.
     */
    private boolean isAgreementLinkClicked;

    private ShapeButton mBtnUploadFacePhoto;
    private DrawableTextView mTvUploadFacePhotoStatus;
    private ConstraintLayout mClFacePhotoArea;
    private ConstraintLayout mClPhoneArea;

    /**
     * Decides both whether the info dialog appears after loading and which path openWalletBody
     * takes on success.
     */
    boolean isFirstOpenWallet;
    private TextView mTvUserName;
    private TextView mTvIdCardNumber;
    /**
     * Read by the static openWalletBody and passed on to LfBindCardActivity, so the
     * package-private access lets it be reached through the activity instance.
     */
    String mPlatformId;
    String mAccountType;
    /**
     * Set from the user info response; until that arrives, the start-button check compares against
     * the field's default value.
     */
    private int mUserType;

    private RegexEditText mEtPhoneNumber;
    /**
     * Only assigned when the phone area is visible, so for other account types it stays null and
     * openWalletBody sends no phone.
     */
    private String mPhoneNumber;

    /**
     * Holds either the facePic path from the user info or the OSS object path of a freshly
     * verified upload; a non-empty value means a face photo is present.
     */
    private String mUploadFacePhotoUrl;

    public static void start(BaseActivity activity, boolean isFirstOpenWallet) {
        // This overload passes a null platform with account type "4", which is the one case that
        // start accepts without a platform id.
        start(activity, isFirstOpenWallet, null, "4");
    }

    public static void start(BaseActivity activity, boolean isFirstOpenWallet, String platformId, String accountType) {
        // The screen opens only when accountType is non-empty and either a platform id is given or
        // the type is "4". For example, (null, "4") opens it, (null, "3") shows the debug toast,
        // and ("p1", null) also shows the toast.
        if (!DataUtils.isNullString(platformId) || "4".equals(accountType)) {
            if (!DataUtils.isNullString(accountType)) {
                Intent intent = new Intent(activity, LfWalletOpenActivity.class);
                intent.putExtra(KEY_IS_FIRST_OPEN_WALLET, isFirstOpenWallet);
                intent.putExtra(KEY_PLATFORM_ID, platformId);
                intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
                activity.startActivity(intent);
                return;
            }
        }
        ToastUtils.showDebug("参数异常");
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
        setOnClickListener(R.id.tv_upload_face_photo_status, R.id.btn_upload_face_photo, R.id.btn_start_wallet_open);
        initTipsInfo();
        initAgreementArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Must run after initView, because mClPhoneArea is looked up there and is used below.
        isFirstOpenWallet = getBoolean(KEY_IS_FIRST_OPEN_WALLET, false);
        mPlatformId = getString(KEY_PLATFORM_ID);
        mAccountType = getString(KEY_ACCOUNT_TYPE);
        mClPhoneArea.setVisibility("3".equals(mAccountType) ? View.VISIBLE : View.GONE);
        getFirstData();
    }

    /**
     * 初始化提示信息
     */
    private void initTipsInfo() {
        ((TextView) findViewById(R.id.tv_tips_title)).setText("请确认开通姓名及身份证号码");
        TextView mTvTipsInfo = findViewById(R.id.tv_tips_info);
        // The spans below start at index 16, right after the prompt text, so only the trailing
        // phone number is coloured and tappable; changing the wording moves that offset.
        SpannableStringBuilder mSpannable = new SpannableStringBuilder().append("如需更改姓名或身份证号码，请拨打400-1234567转0");
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CallPhoneUtils.callCustomerServicePhone(getActivity());
            }
        }, 16, mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannable.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)),
                16, mSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for a ClickableSpan to receive taps, and the transparent
        // highlight hides the selection tint that appears while it is pressed.
        mTvTipsInfo.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTipsInfo.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        mTvTipsInfo.setText(mSpannable);
    }

    /**
     * 初始化用户协议区域
     */
    private void initAgreementArea() {
        int mUserServiceColor = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView mTvAgreement = findViewById(R.id.tv_agreement);
        SpannableStringBuilder mSpannable = new SpannableStringBuilder()
                .append(getString(R.string.str_lly_user_service_agreement_tips)).append(" ");

        // The link covers characters 7 to 16 of the resource text, so these offsets must be kept
        // in step with that string; updateDrawState drops the default underline.
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannable.setSpan(new ForegroundColorSpan(mUserServiceColor), 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
        mTvAgreement.setText(mSpannable);

        // The row and the text both toggle the checkbox through onClick, apart from link taps.
        setOnClickListener(mLlAgreementArea, mTvAgreement);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_wallet_open;
    }

    //不用内置刷新布局
    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    private void getFirstData() {
        showRootLoading();
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                showRootComplete();
                // Captains fill the fields from captain data and never get a stored face photo, so
                // a face photo is required only for other user types, as checked in onClick.
                UserInfoDataBean.DataBean mData = GsonUtils.format(result, UserInfoDataBean.class).getData();
                String facePicPath = mData.getFacePic();
                mUserType = mData.getUserType();
                if (mUserType == UserType.CAPTAIN) {
                    mTvUserName.setText(mData.getCaptainName());
                    mTvIdCardNumber.setText(mData.getCaptainIdNumber());
                } else {
                    mTvUserName.setText(mData.getDriverName());
                    mTvIdCardNumber.setText(mData.getDriverIdNumber());
                    if (!DataUtils.isNullString(facePicPath)) {
                        setUploadFacePhotoUrl(facePicPath);
                    }
                }

                // Only on a first open is the face area made visible for non-captains, and the
                // face-photo phrase is inserted into the explanatory dialog text.
                if (isFirstOpenWallet) {
                    String mUploadFacePhotoTip = "";
                    if (mUserType != UserType.CAPTAIN) {
                        mClFacePhotoArea.setVisibility(View.VISIBLE);
                        mUploadFacePhotoTip = "且需拍摄本人正面照片，";
                    }

                    new CommonDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent(getString(R.string.str_wallet_open_need_info_tips, mUploadFacePhotoTip))
                            .setConfirmBtnText("知道了")
                            .show();
                }
            }

            @Override
            public void onFailure(int errorId, String message) {
                // A load failure replaces the whole page with a tip whose retry button runs this
                // same load again.
                showRootTips(message, new StatusLayout.OnRetryListener() {
                    @Override
                    public void onRetry(@NonNull StatusLayout l) {
                        getFirstData();
                    }
                });
            }
        });
    }

    private void uploadPic(String imagePath) {
        showLoading();
        // The object path is built from "release" and the current user id.
        OSSUtils.uploadFile(new GetOssTokenRequest(getActivity()),
                OSSUrlConfig.createUserFacePicPath("release", UserInfoData.getUserId()),
                imagePath, new OSSStatusCallBack() {
                    @Override
                    public void success(String objectPath) {
                        // The recognition request is posted onto the activity's handler. The photo
                        // path is kept only if recognition succeeds; an OSS failure or a
                        // recognition failure leaves any earlier photo in place.
                        post(() -> NetUtils.getInstance().startRequest(new FaceRecognitionRequest(getActivity(), objectPath)
                                , new OnResponseListener<Object>() {
                                    @Override
                                    public void onSuccess(String result, Object data) {
                                        dismissLoading();
                                        ToastUtils.show(Mode.SUCCESS, result);
                                        setUploadFacePhotoUrl(objectPath);
                                    }

                                    @Override
                                    public void onFailure(int errorId, String message) {
                                        dismissLoading();
                                        ToastUtils.show(Mode.ERROR, message);
                                    }
                                }));
                    }

                    @Override
                    public void error(String message) {
                        // An empty OSS error message falls back to a generic upload failure text;
                        // dismissing the loader is posted.
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(message) ? "图片上传失败，请稍候再试" : message);
                        post(() -> dismissLoading());
                    }
                });
    }

    final void setUploadFacePhotoUrl(@NonNull String mUploadFacePhotoUrl) {
        this.mUploadFacePhotoUrl = mUploadFacePhotoUrl;
        mBtnUploadFacePhoto.setText("重新上传");
        mTvUploadFacePhotoStatus.setText("已上传");
        Drawable mCompleteDrawable = AppCompatResources.getDrawable(getContext(), R.mipmap.ic_processed_tag);
        if (mCompleteDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            mCompleteDrawable.setBounds(0, 0, mCompleteDrawable.getMinimumWidth(), mCompleteDrawable.getMinimumHeight());
            mTvUploadFacePhotoStatus.setCompoundDrawables(mCompleteDrawable, null, null, null);
        }
    }

    //检查协议同意配置
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先阅读并同意《" + "路路盈用户服务协议" + "》");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Tapping the status text previews the photo only once a path is stored; before that, the
        // tap does nothing.
        if (R.id.tv_upload_face_photo_status == id) {
            if (!DataUtils.isNullString(mUploadFacePhotoUrl)) {
                UploadImageFileUtils.showBigImageSimple(getCurrentActivity(), "预览", mUploadFacePhotoUrl, true, true);
            }
        } else if (R.id.btn_upload_face_photo == view.getId()) {
            FacePhotoGatherActivity.start(getCurrentActivity(), (resultCode, data) -> {
                // A cancelled capture or missing result data leaves the current photo unchanged.
                if (resultCode != RESULT_OK || data == null) return;
                uploadPic(data.getStringExtra("outPicPath"));
            });
        } else if (R.id.btn_start_wallet_open == view.getId()) {
            // Checks run in a fixed order: face photo for non-captains, then the phone number when
            // its area is shown, then the agreement. The first failure stops the flow, and only
            // when every check passes does the confirm dialog lead to openWallet.
            if (DataUtils.isNullString(mUploadFacePhotoUrl) && mUserType != UserType.CAPTAIN) {
                mTvUploadFacePhotoStatus.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                ToastUtils.show(Mode.WARN, "请上传人脸照片");
                return;
            }

            if (mClPhoneArea.getVisibility() == View.VISIBLE) {
                // mPhoneNumber is refreshed on every attempt, so openWalletBody sends the number
                // that passed this last check.
                mPhoneNumber = Objects.requireNonNull(mEtPhoneNumber.getText()).toString().trim();
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    ToastUtils.show(Mode.WARN, "请输入正确的手机号");
                    return;
                }
            }

            if (checkAgreement()) {
                new CommonDialog.Builder(getContext())
                        .setTitle("钱包开通")
                        .setContent("请认真核实姓名和身份证号，如有误将影响运费结算。")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText("确认无误")
                        .setListener(() -> openWallet())
                        .show();
            }

        } else if (R.id.ll_agreement_area == id || R.id.tv_agreement == id) {
            // A tap on one of the agreement links leaves the box as it is.
            if (R.id.tv_agreement == id && isAgreementLinkClicked) {
                // Resetting the flag means the next plain tap on the text toggles the box again.
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }

    //经 SingleClickAspect 环绕执行 openWalletBody
    @SingleClick
    private void openWallet() {
        try {
            // The join point and a closure holding this activity and that join point are handed to
            // the aspect's around advice, which may call the closure's run and so openWalletBody.
            JoinPoint joinPoint = Factory.makeJP(sOpenWalletStaticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint =
                    new OpenWalletClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = sOpenWalletAnnotation;
            if (annotation == null) {
                annotation = LfWalletOpenActivity.class.getDeclaredMethod("openWallet").getAnnotation(SingleClick.class);
                sOpenWalletAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any Throwable, checked ones included, out unchanged instead of
            // wrapping it; its return type only lets this line compile as a throw.
            throw rethrow(throwable);
        }
    }

    /**
     * The activity is passed in explicitly because this body is static and is reached through
     * OpenWalletClosure.
     */
    static final void openWalletBody(LfWalletOpenActivity activity, JoinPoint joinPoint) {
        activity.showLoading();
        WalletOpenRequest request = new WalletOpenRequest(activity.getActivity());

        // Platform and account type are sent only when a platform id exists, so the
        // single-argument start sends neither.
        if (!DataUtils.isNullString(activity.mPlatformId)) {
            request.setExtraInfo(activity.mPlatformId, activity.mAccountType);
        }

        if (!DataUtils.isNullString(activity.mPhoneNumber)) {
            request.setPhone(activity.mPhoneNumber);
        }

        NetUtils.getInstance().startRequest(request, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String result, Object data) {
                // On a first open, the loader is dismissed and both dialog choices finish this
                // screen; otherwise the loader stays up while getLfOpenState polls.
                if (activity.isFirstOpenWallet) {
                    activity.dismissLoading();
                    new CommonDialog.Builder(activity.getContext())
                            .setTitle("绑定银行卡")
                            .setContent("您的钱包已开通成功，请绑定银行卡。")
                            .setConfirmBtnText("前往绑定")
                            .setCancelBtnText("稍后")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    LfBindCardActivity.start(activity.getCurrentActivity(), true,
                                            activity.mPlatformId, activity.mAccountType);
                                    activity.finish();
                                }

                                @Override
                                public void onCancel() {
                                    activity.finish();
                                }
                            })
                            .show();
                } else {
                    activity.getLfOpenState();
                }
            }

            @Override
            public void onFailure(int errorId, String message) {
                activity.dismissLoading();
                // After hiding the loader, the listener's default failure handling still runs.
                OnResponseListener.super.onFailure(errorId, message);
            }
        });
    }

    final void getLfOpenState() {
        // Requests tagged with this activity are cancelled before each poll, so earlier calls do
        // not overlap the new one.
        NetUtils.getInstance().cancelRequest(getActivity());
        NetUtils.getInstance().startRequest(new LfOpenStateRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                LfOpenStateDataBean.DataBean mWalletData = GsonUtils.format(result, LfOpenStateDataBean.class).getData();
                int mProcessState = mWalletData.getState();

                // State 1 means still in progress and repeats the query after 1000 ms with the
                // loader still shown; 2 means success and closes the screen; any other value shows
                // the server's reason or a fallback. For example, replies 1, 1, 2 give two waits
                // of about 2 s in all, then a finish.
                if (mProcessState == 1) {
                    postDelayed(() -> getLfOpenState(), 1000);
                } else {
                    dismissLoading();
                    if (mProcessState == 2) {
                        ToastUtils.show(Mode.SUCCESS, "钱包开户成功");
                        finish();
                    } else {
                        String mFailReason = mWalletData.getFailReason();
                        ToastUtils.show(Mode.ERROR, DataUtils.isNullString(mFailReason) ? "出现未知错误，请稍后重试" : mFailReason);
                    }
                }
            }

            @Override
            public void onFailure(int errorId, String message) {
                // A network failure stops polling for good; the user must press start again.
                dismissLoading();
                ToastUtils.show(Mode.ERROR, message);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
