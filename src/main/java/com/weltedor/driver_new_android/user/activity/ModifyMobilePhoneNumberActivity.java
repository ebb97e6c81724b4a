/*
 * A two-step screen for changing the account's phone number, where each step is a separate
 * instance of this same activity. The step is chosen by the intent extra. Step one shows the
 * stored phone and sends it with the entered name and ID card number. On success it opens a
 * step-two instance with the phone and type from the response, then closes itself. Step two asks
 * for a new phone and its SMS code, with a 60-second resend lock on the code button. It submits
 * them, moves the push alias from the old number to the new one, and posts a user-info refresh
 * event.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.bean.UpdatePhoneDataBean;
import com.weltedor.driver_new_android.user.request.GetCodeRequest;
import com.weltedor.driver_new_android.user.request.UpdatePhoneRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.ClearEditText;
import com.weltedor.tools.widget.view.RegexEditText;
import com.weltedor.umeng.UmClient;
import com.weltedor.umeng.callback.AliasStatusCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号页面
 */
public class ModifyMobilePhoneNumberActivity extends NormalActivity {

    private LinearLayout mLlModifyPhoneFirstArea;
    private TextView mTvOldPhone;
    private ClearEditText mEtUserName;
    private ClearEditText mEtUserIdCard;
    private TextView mTvModifyPhoneFirstTips;
    private LinearLayout mLlModifyPhoneSecondArea;
    private ClearEditText mEtNewPhone;
    private RegexEditText mEtVerificationCode;
    private ShapeButton mBtnGetVerificationCode;
    private ShapeButton mBtnSubmitModifyPhone;

    public static final int STEP_ONE = 0;//第一步
    public static final int STEP_TWO = 1;//第二步

    private static final String KEY_STEP = "step";// 步骤
    private static final String KEY_OLD_PHONE = "oldPhone";
    private static final String KEY_TYPE = "type";

    private CountDownTimer mCountDownTimer;//验证码倒计时
    /**
     * Opens step one, but only when getRealNameAuth returns 2. For any other value it shows the
     * certification dialog and starts nothing.
     */
    public static void start(BaseActivity baseActivity) {
        //先判断是否认证
        if (UserInfoData.getRealNameAuth() != 2) {  //getRealNameAuth是否已经认证过
            //弹窗提醒
            HomeUtils.showCertificationNoticeDialog(baseActivity);
        } else {
            Intent intent = new Intent(baseActivity, ModifyMobilePhoneNumberActivity.class);
            intent.putExtra(KEY_STEP, STEP_ONE);//第几步的标识符
            baseActivity.startActivity(intent);
        }
    }

    /**
     * Opens step two. submitModifyPhone calls it after step one succeeds, passing the phone and
     * type from the server reply. initCreate reads them back from the same extra keys. It applies
     * the same check on getRealNameAuth as step one.
     */
    public static void start(BaseActivity baseActivity,
                             String oldPhone,//旧手机号
                             int type) {
        //先判断是否认证
        if (UserInfoData.getRealNameAuth() != 2) {
            //弹窗提醒
            HomeUtils.showCertificationNoticeDialog(baseActivity);
        } else {
            Intent intent = new Intent(baseActivity, ModifyMobilePhoneNumberActivity.class);
            intent.putExtra(KEY_STEP, STEP_TWO);
            intent.putExtra(KEY_OLD_PHONE, oldPhone);
            intent.putExtra(KEY_TYPE, type);
            baseActivity.startActivity(intent);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_modify_mobile_phone_number;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    /**
     * Binds the views and builds the timer. initCreate uses these views, so initView must already
     * have run when the step is applied.
     */
    @Override
    protected void initView() {
        setPageTitle("修改手机号");
        initControl();
        //60秒倒计时，每秒进入一次onTick，时间一到就进入onFinish
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetVerificationCode.setText((millisUntilFinished / 1000) + " S");
            }

            @Override
            public void onFinish() {
                // The button is disabled only while the timer runs, so finishing must turn it back
                // on or no new code could be requested.
                mBtnGetVerificationCode.setEnabled(true);//恢复成enable
                mBtnGetVerificationCode.setText("获取验证码");//60S回来在变成获取验证码
            }
        };
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // If the step extra is missing, the screen falls back to step one.
        mStep = getInt(KEY_STEP, STEP_ONE);//得到第几步，默认为第一步
        if (mStep == STEP_TWO) {//第二步
            mLlModifyPhoneFirstArea.setVisibility(View.GONE);
            mTvModifyPhoneFirstTips.setVisibility(View.GONE);
            mLlModifyPhoneSecondArea.setVisibility(View.VISIBLE);

            // In step two the old phone comes from the intent, so the number the server returned
            // in step one is what gets sent back.
            mOldPhone = getString(KEY_OLD_PHONE);
            mType = getInt(KEY_TYPE);

            mBtnSubmitModifyPhone.setText("修改");
        } else {//STEP_ONE
            mLlModifyPhoneFirstArea.setVisibility(View.VISIBLE);
            mTvModifyPhoneFirstTips.setVisibility(View.VISIBLE);
            mLlModifyPhoneSecondArea.setVisibility(View.GONE);

            // In step one the old phone is read from the stored user info and shown read-only.
            mOldPhone = UserInfoData.getUserPhone();
            mTvOldPhone.setText(mOldPhone);

            mBtnSubmitModifyPhone.setText("下一步");
        }
    }

    @Override
    protected void onDestroy() {//销毁
        super.onDestroy();
        // The timer is cancelled so that no later tick or finish touches the button of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        mLlModifyPhoneFirstArea = findViewById(R.id.ll_modify_phone_first_area);
        mTvOldPhone = findViewById(R.id.tv_old_phone);
        mEtUserName = findViewById(R.id.et_user_name);
        mEtUserIdCard = findViewById(R.id.et_user_id_card);
        mTvModifyPhoneFirstTips = findViewById(R.id.tv_modify_phone_first_tips);
        mLlModifyPhoneSecondArea = findViewById(R.id.ll_modify_phone_second_area);
        mEtNewPhone = findViewById(R.id.et_new_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mBtnSubmitModifyPhone = findViewById(R.id.btn_submit_modify_phone);
        setOnClickListener(R.id.btn_get_verification_code,
                R.id.btn_submit_modify_phone);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String newPhone = mEtNewPhone.getText().toString().trim();
        // The number is checked locally before any request. An invalid number only shows a
        // warning.
        if (RegexUtils.isMobileSimple(newPhone)) {//判断手机号是否合格
            GetCodeRequest getCodeRequest = new GetCodeRequest(getActivity(),GetCodeRequest.MODIFY_PHONE_CODE).setPhone(newPhone);
            NetUtils.getInstance().startRequest(getCodeRequest, getLoadingDialog(), (m, data) -> {
                ToastUtils.show(Mode.SUCCESS, m);
                // The button is locked only inside the success callback, so a failed request
                // leaves it clickable for a retry.
                mBtnGetVerificationCode.setEnabled(false);//点击过按钮后不能在点了
                mBtnGetVerificationCode.setText("60 S");//置按钮内容
                mCountDownTimer.start();//倒计时开始
            });
        } else {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
        }
    }
    /**
     * This field holds the new phone because the alias callbacks run after the request and read it
     * then, not the local variable.
     */
    String mNewPhone;
    private int mStep;// 步骤
    private String mOldPhone;
    private int mType;
    /**
     * 提交
     */
    private void submitModifyPhone() {
        // Only one of the two branches fills this request. Every invalid input returns early, so
        // the request sent below is never null.
        UpdatePhoneRequest updatePhoneRequest=null;
        if (mStep == STEP_ONE) {//第一步
            String name;
            // Empty input stops the step with a warning. Non-empty input is trimmed before use.
            if (DataUtils.isNullString(mEtUserName.getText())) {
                ToastUtils.show(Mode.WARN, "请输入姓名");
                return;
            } else {
                name = mEtUserName.getText().toString().trim();
            }
            String userIdCard;
            if (DataUtils.isNullString(mEtUserIdCard.getText())) {
                ToastUtils.show(Mode.WARN, "请输入身份证号");
                return;
            } else {
                userIdCard = mEtUserIdCard.getText().toString().trim();
            }
            // The step-one request sends the old phone together with the entered name and ID card
            // number.
            updatePhoneRequest = new UpdatePhoneRequest(getActivity(),mOldPhone,name,userIdCard);
        } else {//第二歩
            String newPhone;
            String code;
            newPhone = mEtNewPhone.getText().toString().trim();
            mNewPhone=newPhone;
            // The phone is checked before the code, so an empty code is only reported once the
            // phone is valid.
            if (RegexUtils.isMobileSimple(newPhone)) {//判断手机号是否合格
                if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入验证码");
                    return;
                } else {
                    code = mEtVerificationCode.getText().toString().trim();
                }
            } else {
                ToastUtils.show(Mode.WARN, "请输入正确的手机号");
                return;
            }
            // The step-two request also sends the type received from step one.
            updatePhoneRequest = new UpdatePhoneRequest(getActivity(),mOldPhone,newPhone,code,mType);
        }

        NetUtils.getInstance().startRequest(updatePhoneRequest, getLoadingDialog(), message -> {
            // The raw reply is parsed into UpdatePhoneDataBean, and its message is shown as the
            // success toast.
            UpdatePhoneDataBean data = GsonUtils.format(message, UpdatePhoneDataBean.class);
            ToastUtils.show(Mode.SUCCESS, data.getMessage());
            if (mStep == STEP_ONE) {//第一步就显示
                // Step one hands over to a new step-two screen using the phone and type from the
                // reply. This screen then closes at the finish below.
                start(getCurrentActivity(),data.getPhone(),data.getType());
            } else if (mStep == STEP_TWO) {//第二步
                //删除旧手机号的推送别名，再绑定新手机号
                UmClient.deleteAlias(getContext(), "id", mOldPhone, new AliasStatusCallback() {
                    @Override
                    public void success() {
                        UmClient.addAlias(getContext(), "id", mNewPhone, ()->{});
                    }
                    @Override
                    public void error() {
                        UmClient.addAlias(getContext(), "id", mNewPhone, ()->{});
                    }
                });
                Bundle bundle = new Bundle();
                // The flag is false, so the event refreshes user info without reloading the "my"
                // page.
                bundle.putBoolean("isUpdateMyFragment", false);//不刷新我的页面
                RefreshDataEvent refreshDataEvent = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                EventBus.getDefault().post(refreshDataEvent);
            }
            // The screen closes after a successful submit in either step, but a failed request
            // leaves it open.
            finish();
        });
    }
    @Override
    public void onClick(View v) {
        // This switch handles the two button ids that initControl registers.
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                getVerificationCode();//获取验证码
                break;
            case R.id.btn_submit_modify_phone:
                submitModifyPhone();//修改电话号码
                break;
        }
    }

}
