/*
 * Lets the user confirm the name and ID number to open the wallet with, agree to the service
 * agreement, and then open the wallet. getFirstData fills the name and ID fields from the user
 * info request, choosing the captain or driver fields by user type. The open button first checks
 * the agreement box, then shows a confirm dialog whose confirm runs openWallet. On success it
 * updates the account progress and offers a dialog leading to the payment password page; either
 * button of that dialog finishes the activity. The tip text holds a span that calls customer
 * service, and the agreement text holds a link span that works with onClick through
 * isAgreementLinkClicked.
 */
package com.weltedor.driver_new_android.purse.activity;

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

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.purse.request.WalletOpenRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 钱包开通界面
 * */
@SuppressWarnings("all")
public class WalletOpenActivity extends NormalActivity {
    private TextView mTvUserName;
    private TextView mTvIdCardNumber;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by the agreement link span and cleared by onClick, so a tap on the link opens the
     * agreement without toggling the checkbox. This relies on the span's onClick running before
     * tv_agreement's click listener for the same tap.
     */
    private boolean isAgreementLinkClicked;

    @Override
    protected void initView() {
        setPageTitle("钱包开通");
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvIdCardNumber = findViewById(R.id.tv_id_card_number);
        // The open button is handled in onClick, which checks the agreement before anything is
        // sent.
        setOnClickListener(R.id.btn_start_wallet_open);

        initTipsInfo();
        initAgreementArea();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getFirstData();
    }


    private void initTipsInfo(){
        ((TextView) findViewById(R.id.tv_tips_title)).setText("请确认开通姓名及身份证号码");

        final String COMMON_TEXT  = "如需更改姓名或身份证号码，请拨打400-1234567转0" ;
        TextView tvTipsInfo = findViewById(R.id.tv_tips_info);
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(COMMON_TEXT) ;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CallPhoneUtils.callCustomerServicePhone(getActivity());
            }
        };

        // COMMON_TEXT has 29 characters, so length() - 13 is 16 and both spans cover the last 13:
        // the number and its extension after 拨打. The builder holds only COMMON_TEXT, so
        // builder.length() equals its length. Changing the text means checking this offset again.
        builder.setSpan(clickableSpan,COMMON_TEXT.length() - 13,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(),R.color.c_common_color_one)),
                COMMON_TEXT.length() - 13,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 TextView 可点击
        tvTipsInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置点击后的颜色为透明，否则会一直出现高亮
        tvTipsInfo.setHighlightColor(OtherUtils.formatColorRes(getContext(),R.color.c_transparent));
        tvTipsInfo.setText(builder);
    }


    private void initAgreementArea(){
        final int themeColor = OtherUtils.formatColorRes(getContext(),R.color.c_theme);
        mLlAgreementArea =  findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvAgreement = findViewById(R.id.tv_agreement);

        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.str_lly_user_service_agreement_tips)).append(" ") ;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        };

        // 协议名称所在区间
        builder.setSpan(clickableSpan,7,16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 7 to 16 range for the link and its colour is hard-coded against the text of
        // str_lly_user_service_agreement_tips. Editing that string means moving both offsets
        // together, and an end past the text's length would make setSpan throw.
        builder.setSpan(new ForegroundColorSpan(themeColor),7,16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置 TextView 可点击
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置点击后的颜色为透明，否则会一直出现高亮
        tvAgreement.setHighlightColor(OtherUtils.formatColorRes(getContext(),R.color.c_transparent));
        tvAgreement.setText(builder);
        // Both the row and the agreement text go to onClick, which toggles the checkbox.
        setOnClickListener(mLlAgreementArea,tvAgreement);
    }


    private void getFirstData(){
        // The full-page loading view stays until the user info returns. A failure replaces it with
        // the message and a retry that runs this method again.
        showRootLoading();
        GetUserInfoRequest getUserInfoRequest= new GetUserInfoRequest(getActivity());
        NetUtils.getInstance().startRequest(getUserInfoRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                showRootComplete();
                UserInfoDataBean.DataBean userInfoDataBean = GsonUtils.format(data,UserInfoDataBean.class).getData() ;
                // Captains show the captain name and ID number; any other user type shows the
                // driver fields.
                if(userInfoDataBean.getUserType() == UserType.CAPTAIN){
                    //队长
                    mTvUserName.setText(userInfoDataBean.getCaptainName());
                    mTvIdCardNumber.setText(userInfoDataBean.getCaptainIdNumber());
                }else{
                    mTvUserName.setText(userInfoDataBean.getDriverName());
                    mTvIdCardNumber.setText(userInfoDataBean.getDriverIdNumber());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showRootTips(message,v -> getFirstData());
            }
        });
    }


    /**检查协议*/
    private boolean checkAgreement(){
        if(!mCbAgreement.isChecked()){
            // The agreement row shakes and a warning toast appears, and returning false stops the
            // open button from showing its confirm dialog.
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shake_anim));
            ToastUtils.show(Mode.WARN,"请先阅读并同意《路路盈用户服务协议》");
            return false ;
        }
        return true ;
    }


    /**
     * Runs only from the confirm button of the dialog shown in onClick. The request runs with the
     * loading dialog. On success the account progress is updated to 1 and a dialog offers the next
     * step: confirm starts SetPaymentPasswordActivity with 0, and both buttons finish this
     * activity.
     */
    @SingleClick
    private void openWallet(){
        NetUtils.getInstance().startRequest(new WalletOpenRequest(getActivity()), getLoadingDialog(), (data, loadingDialog) -> {
            UserInfoData.updateAccountProgress(1) ;
            CommonDialog.Builder commonDialog = new CommonDialog.Builder(getContext())
                            .setTitle("绑定银行卡")
                            .setContent("您的钱包已开通成功，请绑定银行卡。")
                            .setConfirmBtnText("前往绑定")
                            .setCancelBtnText("稍后")
                            .setListener(new CommonDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    //跳转设置密码界面
                                    SetPaymentPasswordActivity.start(getCurrentActivity(),0);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
            commonDialog.show();
        });
    }

    /***************************************CLICK***************************************************/

    @Override
    public void onClick(View v) {
        int viewId = v.getId() ;
        if(viewId == R.id.btn_start_wallet_open){
            //开通钱包
            if(checkAgreement()){
                // Nothing is sent yet; the open request starts only when this dialog's confirm
                // calls openWallet.
                CommonDialog.Builder commonDialog = new CommonDialog.Builder(getContext())
                        .setTitle("钱包开通")
                        .setContent("请认真核实姓名和身份证号，如有误将影响运费结算。")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText("确认无误")
                        .setListener(this::openWallet);
                commonDialog.show();
            }
        }else if(viewId == R.id.ll_agreement_area || viewId == R.id.tv_agreement){
            // Flips the current state, so a second tap unchecks the box.
            // A tap on one of the agreement links leaves the box as it is.
            if (viewId == R.id.tv_agreement && isAgreementLinkClicked) {
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }


    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_wallet_open;
    }
}
