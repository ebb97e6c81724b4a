/*
 * Runs the identity-card certification screen: the user photographs the front of the card, then
 * the back, and the form is filled from what the card reader recognizes. Each side follows the
 * same chain: pick an image, read it with `AuthenticationUtils.startReadIdCardInfo`, show a
 * preview, upload it, store the returned image value, then call `processData` to fill that side's
 * fields. The front must succeed before the back can be picked, because `isAllowUploadBack` is
 * only set by front processing. Submitting checks every field in a fixed order and sends
 * `SubmitCertificationInfoRequest`. On success, an optional verification-code step runs, then
 * `updateUserData` decides whether to close the screen or continue to party-member and
 * driver-licence steps.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.AuthenticationUtils;
import com.weltedor.driver_new_android.authentication.callback.StatusCallBack;
import com.weltedor.driver_new_android.authentication.request.SubmitCertificationInfoRequest;
import com.weltedor.driver_new_android.dialog.LfOperationVerificationDialog;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.driver_new_android.purse.request.LfUpdateUserInfoRequest;
import com.weltedor.driver_new_android.user.activity.RegistrationOfPartyMembersActivity;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.UpdatePartyMemberInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.bean.ReadIdCardResultDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.driver_new_android.authentication.bean.CertificationShowDataBean;

/**
 * 实名认证
 */
public class CertificationActivity extends NormalActivity {
    /**
     * Intent extra keys. The `start` methods write them and `initCreate` reads them back.
     */
    private static final String KEY_UPLOAD_MODE = "uploadMode";
    private static final String KEY_OLD_ID_CARD_NUMBER = "oldIdCardNumber";

    /**
     * Page types passed straight to `processData`, where 0 means front and anything above 0 means
     * back. The card reader gets them plus one, so it receives 1 for the front and 2 for the back.
     */
    private static final int PAGE_FRONT = 0;
    private static final int PAGE_BACK = 1;

    /**
     * 模式：第一次上传
     */
    public static final int MODE_FIRST_UPLOAD = 0;

    /**
     * 模式：更新上传
     */
    public static final int MODE_UPDATE_UPLOAD = 1;

    /**
     * 模式：更改上传
     */
    public static final int MODE_MODIFY_UPLOAD = 2;

    /**
     * Filled asynchronously by `initCreate`, and only in update mode. It stays null if that
     * request never returns. When it is non-empty at submit time, a verification dialog to this
     * number must be passed before user info is updated.
     */
    private String mReservedMobileNumber;
    /**
     * The number a submission must match in update and modify modes. If it is empty,
     * `submitCertificationInfo` skips the mismatch check.
     */
    private String mOldIdCardNumber;

    /**
     * Values returned by a successful `uploadImage` call, not local file paths. An empty or null
     * value means the side has not been uploaded, has failed or was cleared, and submit refuses
     * it.
     */
    private String mIdCardFrontImage;
    private String mIdCardBackImage;

    /**
     * The front card number, uppercased. It fills the number field, goes with both image uploads
     * and is handed to `DriverCertificationActivity`. It starts as "" and is reset to "" by a full
     * clear.
     */
    private String mIdCardNumber = "";

    /**
     * Raw reader results for each side. `processData` dereferences the matching one without a null
     * check, so each must be set before its page is processed. `clearData` sets the back one to
     * null, and the front one too on a full clear.
     */
    private ReadIdCardResultDataBean.WordsResultBean mFrontData;
    private ReadIdCardResultDataBean.WordsResultBean mBackData;

    private int mUploadMode;
    /**
     * Gate for the back-side picker. It only becomes true after the front is processed and only
     * goes back to false in `clearData(true)`.
     */
    private boolean isAllowUploadBack;

    private ImageView mIvIdCardFront;
    private ImageView mIvIdCardBack;

    private AppCompatTextView mTvTipsTitle;
    private AppCompatTextView mTvTipsInfo;

    private LinearLayout mLlNameArea;
    private RegexEditText mEtName;

    private LinearLayout mLlIdCardNumberArea;
    private ShapeTextView mTvIdCardNumber;

    private LinearLayout mLlIdCardAddressArea;
    private RegexEditText mEtIdCardAddress;

    private LinearLayout mLlIssuingAuthorityArea;
    private RegexEditText mEtIssuingAuthority;

    private LinearLayout mLlDateOfIssueArea;
    private ShapeTextView mTvDateOfIssue;

    private LinearLayout mLlDateOfExpirationArea;
    private ShapeTextView mTvDateOfExpiration;

    private SwitchCompat mSwitchCompat;
    private LinearLayout mLlPartyArea;
    private TextView mTvParty;

    /**
     * Taken from the front reading and never shown on screen. Each is sent with the request as-is,
     * and each is "" when the reader did not recognize it.
     */
    private String mNation;
    private String mSex;
    private String mBirth;

    private ShapeButton mBtnSubmit;

    /**
     * Starts with an empty old card number, so this launch never triggers the number-mismatch
     * check on submit.
     */
    public static void start(Activity activity, int uploadMode) {
        start(activity, uploadMode, "");
    }

    /**
     * 实名信息展示页的编辑入口：以更改上传模式打开，返回时回调结果
     */
    public static void start(BaseActivity activity, CertificationShowDataBean showData, String placeOfAbode,
                             BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, CertificationActivity.class);
        // The edit entry opens in modify mode and passes the decrypted current card number as the
        // old number. A submission with a different number is then rejected, and the caller gets
        // the result through its callback.
        intent.putExtra(KEY_UPLOAD_MODE, MODE_MODIFY_UPLOAD);
        intent.putExtra(KEY_OLD_ID_CARD_NUMBER, showData.getDecryptIdNumber());
        activity.startActivityForResult(intent, callback);
    }

    /**
     * A plain launch with no result callback; `updateUserData` and the dialog flows close the
     * screen with `onBackPressed` or `finish`.
     */
    public static void start(Activity activity, int uploadMode, String oldIdCardNumber) {
        Intent intent = new Intent(activity, CertificationActivity.class);
        intent.putExtra(KEY_UPLOAD_MODE, uploadMode);
        intent.putExtra(KEY_OLD_ID_CARD_NUMBER, oldIdCardNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_certification;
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

        setPageTitle("实名认证");

        initControl();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // An absent extra falls back to 0, which equals `MODE_FIRST_UPLOAD`.
        mUploadMode = getInt(KEY_UPLOAD_MODE, 0);
        mOldIdCardNumber = getString(KEY_OLD_ID_CARD_NUMBER);

        //弹出身份证隐私告知
        AuthenticationUtils.showPrivacyTips(getCurrentActivity(), 0, null);

        //更新上传时，获取当前的预留手机号码
        if (mUploadMode == MODE_UPDATE_UPLOAD && UserInfoData.getAccountProgress() == 3) {
            // Runs only in update mode when the stored account progress equals 3. The phone number
            // is only stored here; nothing handles a failed request. If the user submits before
            // the reply arrives, the verification step is skipped.
            NetUtils.getInstance().startRequest(new GetBindCardListRequest(getActivity()), response -> {
                GetBindCardListDataBean bindCardListDataBean = GsonUtils.format(response, GetBindCardListDataBean.class);
                mReservedMobileNumber = bindCardListDataBean.getPhone();
            });
        }
    }

    @Override
    protected void initContentBottomLayout(FrameLayout contentBottomLayout) {
        // Converts design sizes in dp into pixels, so the submit button keeps the same physical
        // size on any screen density.
        int radius = WindowUtils.dp2px(getContext(), 6);
        int padding = WindowUtils.dp2px(getContext(), 17);
        int margins = WindowUtils.dp2px(getContext(), 20);

        int marginsBottom = WindowUtils.dp2px(getContext(), 40);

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
        // Sends the button's clicks to `onClick`, whose last branch starts submission.
        setOnClickListener(mBtnSubmit);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margins, 0, margins, marginsBottom);
        contentBottomLayout.addView(mBtnSubmit, params);
    }

    private void initControl() {
        mIvIdCardFront = findViewById(R.id.iv_id_card_front);
        mIvIdCardBack = findViewById(R.id.iv_id_card_back);

        mTvTipsTitle = findViewById(R.id.tv_tips_title);
        mTvTipsInfo = findViewById(R.id.tv_tips_info);

        mLlNameArea = findViewById(R.id.ll_name_area);
        mEtName = findViewById(R.id.et_name);

        mLlIdCardNumberArea = findViewById(R.id.ll_id_card_number_area);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);

        mLlIdCardAddressArea = findViewById(R.id.ll_id_card_address_area);
        mEtIdCardAddress = findViewById(R.id.et_id_card_address);

        mLlIssuingAuthorityArea = findViewById(R.id.ll_issuing_authority_area);
        mEtIssuingAuthority = findViewById(R.id.et_issuing_authority);

        mLlDateOfIssueArea = findViewById(R.id.ll_date_of_issue_area);
        mTvDateOfIssue = findViewById(R.id.tv_date_of_issue);
        mLlDateOfExpirationArea = findViewById(R.id.ll_date_of_expiration_area);
        mTvDateOfExpiration = findViewById(R.id.tv_date_of_expiration);

        mLlPartyArea = findViewById(R.id.linear_party_area);
        mSwitchCompat = findViewById(R.id.sw_is_party);
        mTvParty = findViewById(R.id.tv_is_party);

        // The yes/no text written here ("是"/"否") is what `updateUserData` later reads to choose
        // the party-member flow. The label, not the switch object, carries the choice forward.
        mSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTvParty.setText("是");
            } else {
                mTvParty.setText("否");
            }
        });

        // Hides both speaker icons; the spoken prompts are posted as events from `onClick`
        // instead.
        findViewById(R.id.iv_id_card_front_speak).setVisibility(View.GONE);
        findViewById(R.id.iv_id_card_back_speak).setVisibility(View.GONE);

        // The number and date views are display-only. Tapping them only shows a tip to re-upload
        // the card, so those values can change only through a new reading.
        setOnClickListener(mIvIdCardFront, mIvIdCardBack, mTvIdCardNumber, mTvDateOfIssue, mTvDateOfExpiration);

    }

    /**
     * Shows and fills one side's fields from its reading. Recognized text fields become editable,
     * and unrecognized ones are cleared and disabled with a re-upload hint. A disabled empty field
     * later makes submit ask for a re-upload instead of typed input.
     */
    private void processData(int pageType) {
        mTvTipsTitle.setVisibility(View.VISIBLE);
        mTvTipsInfo.setVisibility(View.VISIBLE);

        if (pageType > 0) {
            mLlIssuingAuthorityArea.setVisibility(View.VISIBLE);
            mLlDateOfIssueArea.setVisibility(View.VISIBLE);
            mLlDateOfExpirationArea.setVisibility(View.VISIBLE);

            // The issuing authority gets the same rule as name and address: editable only when the
            // reader returned text for it.
            if (mBackData.get签发机关() != null && !DataUtils.isNullString(mBackData.get签发机关().getWords())) {
                mEtIssuingAuthority.setEnabled(true);
                mEtIssuingAuthority.setHint("请输入身份证反面的签发机关");
                mEtIssuingAuthority.setText(mBackData.get签发机关().getWords());
            } else {
                mEtIssuingAuthority.setEnabled(false);
                mEtIssuingAuthority.setHint("未识别到签发机关，请重新上传证件");
                mEtIssuingAuthority.setText("");
            }

            // The dates are never editable. The hint set first is what the user sees when the
            // reading returned no value.
            mTvDateOfIssue.setHint("未识别到签发日期，请重新上传证件");
            if (mBackData.get签发日期() != null && !DataUtils.isNullString(mBackData.get签发日期().getWords())) {
                mTvDateOfIssue.setText(mBackData.get签发日期().getWords());
            } else {
                mTvDateOfIssue.setText("");
            }

            mTvDateOfExpiration.setHint("未识别到失效日期，请重新上传证件");
            if (mBackData.get失效日期() != null && !DataUtils.isNullString(mBackData.get失效日期().getWords())) {
                mTvDateOfExpiration.setText(mBackData.get失效日期().getWords());
            } else {
                mTvDateOfExpiration.setText("");
            }

            // Shows the party-member switch only for drivers on a first upload, the same condition
            // under which `updateUserData` reads the switch label.
            if (UserInfoData.getUserType() == UserType.DRIVER && mUploadMode == MODE_FIRST_UPLOAD) {
                mLlPartyArea.setVisibility(View.VISIBLE);
            } else {
                mLlPartyArea.setVisibility(View.GONE);
            }
        } else {
            mLlNameArea.setVisibility(View.VISIBLE);
            mLlIdCardNumberArea.setVisibility(View.VISIBLE);
            mLlIdCardAddressArea.setVisibility(View.VISIBLE);

            if (mFrontData.get姓名() != null && !DataUtils.isNullString(mFrontData.get姓名().getWords())) {
                mEtName.setEnabled(true);
                mEtName.setHint("请输入姓名");
                mEtName.setText(mFrontData.get姓名().getWords());
            } else {
                mEtName.setEnabled(false);
                mEtName.setHint("未识别到姓名，请重新上传证件");
                mEtName.setText("");
            }

            mTvIdCardNumber.setHint("未识别到身份证号，请重新上传证件");
            // Uses the stored uppercased number rather than the raw reading. The front is only
            // processed once that number was recognized, so the field is never left on this hint
            // after a front pass.
            mTvIdCardNumber.setText(mIdCardNumber);

            if (mFrontData.get住址() != null && !DataUtils.isNullString(mFrontData.get住址().getWords())) {
                mEtIdCardAddress.setEnabled(true);
                mEtIdCardAddress.setHint("请输入住址信息");
                mEtIdCardAddress.setText(mFrontData.get住址().getWords());
            } else {
                mEtIdCardAddress.setEnabled(false);
                mEtIdCardAddress.setHint("未识别到住址信息，请重新上传证件");
                mEtIdCardAddress.setText("");
            }

            if (mFrontData.get民族() != null && !DataUtils.isNullString(mFrontData.get民族().getWords())) {
                mNation = mFrontData.get民族().getWords();
            } else {
                mNation = "";
            }

            if (mFrontData.get性别() != null && !DataUtils.isNullString(mFrontData.get性别().getWords())) {
                mSex = mFrontData.get性别().getWords();
            } else {
                mSex = "";
            }

            if (mFrontData.get出生() != null && !DataUtils.isNullString(mFrontData.get出生().getWords())) {
                mBirth = mFrontData.get出生().getWords();
            } else {
                mBirth = "";
            }

            // The front is now complete, so the back picker is unlocked. The back data is then
            // reset, because a new front can belong to a different card than the old back.
            isAllowUploadBack = true;

            //解析成功，清空下反面数据
            clearData(false);
        }

    }

    /**
     * 清空数据
     */
    private void clearData(boolean isClearAll) {
        // With `isClearAll` false, only back-side state is reset, as after a new front or a failed
        // back upload. With true, the front is reset too, and the back picker is locked again.
        if (isClearAll) {
            isAllowUploadBack = false;
            mIdCardFrontImage = "";
            mIdCardNumber = "";
            mFrontData = null;
            mIvIdCardFront.setImageResource(R.mipmap.ic_id_card_front_tag);
            mEtName.setEnabled(false);
            mEtName.setHint("请先上传证件");
            mEtName.setText("");
            mTvIdCardNumber.setHint("请先上传证件");
            mTvIdCardNumber.setText("");
            mEtIdCardAddress.setEnabled(false);
            mEtIdCardAddress.setHint("请先上传证件");
            mEtIdCardAddress.setText("");
            mNation = "";
            mSex = "";
            mBirth = "";
        }
        // Runs in both modes, so every clear forces the back side to be uploaded again.
        mIdCardBackImage = "";
        mBackData = null;

        mIvIdCardBack.setImageResource(R.mipmap.ic_id_card_back_tag);
        mEtIssuingAuthority.setEnabled(false);
        mEtIssuingAuthority.setHint("请先上传证件");
        mEtIssuingAuthority.setText("");
        mTvDateOfIssue.setHint("请先上传证件");
        mTvDateOfIssue.setText("");
        mTvDateOfExpiration.setHint("请先上传证件");
        mTvDateOfExpiration.setText("");
    }

    @SingleClick
    private void submitCertificationInfo() {
        // Only update mode marks the request as an update. Modify mode sends the same flag as a
        // first upload, though it still gets the number-mismatch check below.
        boolean isUpdate = mUploadMode == MODE_UPDATE_UPLOAD;
        SubmitCertificationInfoRequest request = new SubmitCertificationInfoRequest(getActivity(), isUpdate);

        //身份证正面路径
        if (DataUtils.isNullString(mIdCardFrontImage)) {
            ToastUtils.show(Mode.WARN, "请重新上传身份证正面");
            return;
        }
        request.setIdPicUrl(mIdCardFrontImage);

        //身份证反面路径
        if (DataUtils.isNullString(mIdCardBackImage)) {
            ToastUtils.show(Mode.WARN, "请重新上传身份证反面");
            return;
        }
        request.setBackIdPicUrl(mIdCardBackImage);

        //姓名
        if (DataUtils.isNullString(mEtName.getText())) {
            // A disabled empty field means the reader found nothing, so the user is told to
            // re-upload the front instead of being asked to type.
            ToastUtils.show(Mode.WARN, mEtName.isEnabled() ? "请输入姓名" : "请重新上传身份证正面");
            return;
        }
        String name = mEtName.getText().toString().trim();
        // Accepts only characters from U+4E00 to U+9FA5. For example, a name containing a middle
        // dot or Latin letters fails. The pattern also matches an empty string, but empty names
        // were already rejected above.
        if (!RegexUtils.isMatch("[\\u4e00-\\u9fa5]*", name)) {
            ToastUtils.show(Mode.WARN, "姓名格式错误，请输入中文");
            return;
        }
        request.setName(name);

        //身份证号码
        String idCardNumber = mTvIdCardNumber.getText().toString().trim();
        if (DataUtils.isNullString(idCardNumber)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出证件号码，请重新上传证件");
            return;
        }
        // An empty result means the number passed the detailed check; anything else is the message
        // shown to the user.
        String errorMessage = RegexUtils.detailedCheckIdCard(idCardNumber);
        if (!DataUtils.isNullString(errorMessage)) {
            ToastUtils.show(Mode.WARN, errorMessage);
            return;
        }

        // Applies only in update and modify modes with a known old number. `equals` is
        // case-sensitive, and the submitted value comes from the uppercased reading.
        if ((mUploadMode == MODE_UPDATE_UPLOAD || mUploadMode == MODE_MODIFY_UPLOAD) && !DataUtils.isNullString(mOldIdCardNumber) && !idCardNumber.equals(mOldIdCardNumber)) {
            ToastUtils.show(Mode.WARN, "提交身份证号与当前登录的身份证号不一致，如确需更改，请先注销当前登录账号！");
            return;
        }
        request.setIdCardNumber(idCardNumber);

        //身份证住址信息
        if (DataUtils.isNullString(mEtIdCardAddress.getText())) {
            ToastUtils.show(Mode.WARN, mEtIdCardAddress.isEnabled() ? "请输入住址信息" : "请重新上传身份证正面");
            return;
        }
        String address = mEtIdCardAddress.getText().toString().trim();
        request.setAddress(address);

        //签发机关
        if (DataUtils.isNullString(mEtIssuingAuthority.getText())) {
            ToastUtils.show(Mode.WARN, mEtIssuingAuthority.isEnabled() ? "请输入身份证反面的签发机关" : "请重新上传身份证反面");
            return;
        }
        String issuingAuthority = mEtIssuingAuthority.getText().toString().trim();
        request.setMade(issuingAuthority);

        //签发日期
        String dateOfIssue = mTvDateOfIssue.getText().toString().trim();
        if (DataUtils.isNullString(dateOfIssue)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出签发日期，请重新上传证件");
            return;
        }
        if (!TimeUtils.isValidDate(dateOfIssue, "yyyyMMdd")) {
            ToastUtils.show(Mode.WARN, "签发日期不合法，请重新上传证件进行识别");
            return;
        }
        request.setBeginDate(dateOfIssue);

        //失效日期
        String dateOfExpiration = mTvDateOfExpiration.getText().toString().trim();
        if (DataUtils.isNullString(dateOfExpiration)) {
            ToastUtils.show(Mode.WARN, "证件模糊，未识别出失效日期，请重新上传证件");
            return;
        }

        // The long-term marker "长期" skips both the format check and the expiry comparison, and is
        // sent unchanged as the end date.
        if (!"长期".equals(dateOfExpiration)) {
            if (!TimeUtils.isValidDate(dateOfExpiration, "yyyyMMdd")) {
                ToastUtils.show(Mode.WARN, "失效日期不合法，请重新上传证件进行识别");
                return;
            }

            // Because yyyyMMdd is fixed-width with year, then month, then day, comparing the
            // eight-digit ints orders dates correctly; a later day in the same month is simply a
            // larger number. A card that expires today gives equal values and still passes.
            String currentDateStr = TimeUtils.date2String(new Date(), TimeUtils.createSimpleDateFormat("yyyyMMdd"));
            int currentDateValue = Integer.parseInt(currentDateStr);
            int dateOfExpirationValue = Integer.parseInt(dateOfExpiration);
            if (currentDateValue > dateOfExpirationValue) {
                ToastUtils.show(Mode.WARN, "身份证有效期已过，请重新上传身份证件");
                return;
            }
        }

        request.setEndDate(dateOfExpiration);

        // Sent as recognized from the front, possibly as empty strings.
        request.setNation(mNation);
        request.setSex(mSex);
        request.setBirth(mBirth);

        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (message, data) -> {
            //更新上传且有预留手机号时，需先验证后再更新用户信息
            if (mUploadMode == MODE_UPDATE_UPLOAD && !DataUtils.isNullString(mReservedMobileNumber)) {
                new LfOperationVerificationDialog.Builder(getCurrentActivity(), 1, code -> {
                    // User info is only updated after this second request succeeds with the
                    // entered code. Closing the dialog leaves the certification submitted but
                    // skips `updateUserData`.
                    NetUtils.getInstance().startRequest(new LfUpdateUserInfoRequest(getActivity(), 0).setCode(code), getLoadingDialog(), (message1, data1) -> {
                        updateUserData();
                    });
                }).setPhone(mReservedMobileNumber).show();
            } else {
                updateUserData();
            }
        });
    }

    /**
     * Tells other screens to refresh user info, with "isUpdateMyFragment" set to false, then
     * decides the next step.
     */
    private void updateUserData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdateMyFragment", false);
        RefreshDataEvent refreshDataEvent = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
        EventBus.getDefault().post(refreshDataEvent);

        if (mUploadMode == MODE_FIRST_UPLOAD && UserInfoData.getUserType() == UserType.DRIVER) {
            // Reads the label the switch listener sets. The party area is only shown under the
            // enclosing condition, so the label reflects the user's choice here.
            if ("是".equals(mTvParty.getText().toString())) {
                // The driver-licence prompt follows whatever the registration page returns.
                RegistrationOfPartyMembersActivity.start(getCurrentActivity(), true, (resultCode, data) -> {
                    diverLicenseDialog();
                });
            } else {
                // Reports "not a party member." The local status becomes 2 only on success, but
                // the driver-licence prompt appears either way.
                NetUtils.getInstance().startRequest(new UpdatePartyMemberInfoRequest(getActivity()).falsePartyMember(), getLoadingDialog(),
                        new OnResponseListener<Object>() {
                            @Override
                            public void onSuccess(String message, Object data) {
                                UserInfoData.updatePartyMemberStatus(2);
                                diverLicenseDialog();
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                diverLicenseDialog();
                            }
                        });
            }
        } else {
            // Any other mode, or a non-driver, ends here with a success toast and leaves the
            // screen.
            ToastUtils.show(Mode.SUCCESS, "实名认证成功");
            onBackPressed();
        }
    }

    /**
     * Cannot be dismissed without a choice. Confirm opens driver certification with the card
     * number and finishes this screen; cancel just backs out.
     */
    public void diverLicenseDialog() {
        new CommonDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setContent(R.string.str_need_driver_cert_tips)
                .setConfirmBtnText("继续认证")
                .setCancelBtnText("暂不认证")
                .setCancelable(false)
                .setListener(new CommonDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        DriverCertificationActivity.showPage(getActivity(), 0, 0, mIdCardNumber);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        onBackPressed();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvIdCardFront) {
            // Posts the spoken upload prompt before showing the tips dialog.
            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传身份证人像面照片，保证证件四角可见，无遮挡、无反光，姓名、身份证号码等信息清晰，无涂改"));
            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_CERTIFICATION_FRONT,
                    new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            showLoading();

                            // Only the first picked item is used, and its compressed path is what
                            // gets read, previewed and uploaded.
                            LocalMedia localMedia = result.get(0);
                            String imagePath = localMedia.getCompressPath();

                            AuthenticationUtils.startReadIdCardInfo(getContext(), PAGE_FRONT + 1, imagePath, new StatusCallBack<ReadIdCardResultDataBean.WordsResultBean>() {
                                @Override
                                public void success(ReadIdCardResultDataBean.WordsResultBean data) {
                                    mFrontData = data;
                                    // The card number is required before anything else. Without
                                    // it, `mFrontData` is still replaced, but the preview, fields
                                    // and back gate stay as they were.
                                    if (mFrontData.get公民身份号码() != null && !DataUtils.isNullString(mFrontData.get公民身份号码().getWords())) {

                                        // Uppercasing turns a lowercase check character "x" into
                                        // "X", which is the form that submit and the old-number
                                        // comparison see.
                                        mIdCardNumber = mFrontData.get公民身份号码().getWords().toUpperCase();

                                        // The preview appears before the upload finishes; a failed
                                        // upload restores the placeholder through
                                        // `clearData(true)`.
                                        GlideUtils.glideShowCornersImage(mIvIdCardFront, imagePath, WindowUtils.dp2px(getContext(), 6));

                                        AuthenticationUtils.uploadImage(getContext(), AuthenticationUtils.MODE_CERTIFICATION_FRONT, imagePath, mIdCardNumber, new StatusCallBack<String>() {
                                            @Override
                                            public void success(String data) {
                                                mIdCardFrontImage = data;

                                                // UI work after the upload is queued with `post`
                                                // rather than run inline in the callback.
                                                post(() -> {
                                                    dismissLoading();

                                                    processData(PAGE_FRONT);
                                                });
                                            }

                                            @Override
                                            public void error(String error) {
                                                post(() -> {
                                                    dismissLoading();

                                                    clearData(true);
                                                });

                                                // The error toast is shown directly, outside the
                                                // posted block that clears the front.
                                                ToastUtils.show(Mode.ERROR, error);
                                            }
                                        });
                                    } else {
                                        // A reading without a card number leaves the previous
                                        // front upload, fields and gate in place.
                                        dismissLoading();

                                        ToastUtils.show(Mode.ERROR, "未识别到身份证证号，请重新上传识别");
                                    }
                                }

                                @Override
                                public void error(String error) {
                                    dismissLoading();

                                    ToastUtils.show(Mode.ERROR, error);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (v == mIvIdCardBack) {
            // The back side is refused until a front has been processed.
            if (!isAllowUploadBack) {
                ToastUtils.show(Mode.WARN, "请先上传身份证正面");
                return;
            }

            EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "请上传身份证国徽面照片，保证证件四角可见，无遮挡、无反光，签发机关等信息清晰，无涂改"));

            AuthenticationUtils.showUploadTipsDialog(getCurrentActivity(), getStatusBarConfig(), AuthenticationUtils.MODE_CERTIFICATION_BACK,
                    new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            showLoading();

                            LocalMedia localMedia = result.get(0);
                            String imagePath = localMedia.getCompressPath();

                            AuthenticationUtils.startReadIdCardInfo(getContext(), PAGE_BACK + 1, imagePath, new StatusCallBack<ReadIdCardResultDataBean.WordsResultBean>() {
                                @Override
                                public void success(ReadIdCardResultDataBean.WordsResultBean data) {
                                    mBackData = data;

                                    GlideUtils.glideShowCornersImage(mIvIdCardBack, imagePath, WindowUtils.dp2px(getContext(), 6));

                                    // The back upload is sent with the card number recognized from
                                    // the front.
                                    AuthenticationUtils.uploadImage(getContext(), AuthenticationUtils.MODE_CERTIFICATION_BACK, imagePath, mIdCardNumber, new StatusCallBack<String>() {
                                        @Override
                                        public void success(String data) {
                                            mIdCardBackImage = data;

                                            post(() -> {

                                                dismissLoading();

                                                processData(PAGE_BACK);
                                            });
                                        }

                                        @Override
                                        public void error(String error) {
                                            post(() -> {
                                                dismissLoading();

                                                // A failed back upload clears only the back side;
                                                // the front stays valid.
                                                clearData(false);
                                            });

                                            ToastUtils.show(Mode.ERROR, error);
                                        }
                                    });
                                }

                                @Override
                                public void error(String error) {
                                    dismissLoading();

                                    ToastUtils.show(Mode.ERROR, error);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (v == mTvIdCardNumber) {
            // The number and both dates can only come from a new card reading.
            ToastUtils.show(Mode.TIPS, "如需更改身份证号，请重新上传身份证证件");
        } else if (v == mTvDateOfIssue) {
            ToastUtils.show(Mode.TIPS, "如需更改签发日期，请重新上传身份证证件");
        } else if (v == mTvDateOfExpiration) {
            ToastUtils.show(Mode.TIPS, "如需更改失效日期，请重新上传身份证证件");
        } else if (v == mBtnSubmit) {
            // `submitCertificationInfo` returns at the first invalid field, so the request is only
            // sent once every check passes.
            submitCertificationInfo();
        }
    }

}
