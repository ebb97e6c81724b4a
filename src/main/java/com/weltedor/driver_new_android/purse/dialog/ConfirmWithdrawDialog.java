/*
 * The Builder shows the order count and total amount. If the user confirms, it fetches the bound
 * bank card's phone and opens the code-entry dialog for that phone. The caller's callback gets the
 * order ids, the entered code and the amount.
 */
package com.weltedor.driver_new_android.purse.dialog;

import android.view.Gravity;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.dialog.LfOperationVerificationDialog;
import com.weltedor.driver_new_android.purse.request.GetBindCardListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.bean.GetBindCardListDataBean;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

/**
 * 确认提现弹窗：显示提现的订单数和金额，确认后向银行预留手机号发送验证码，
 * 输入验证码后把订单id、验证码和金额交给调用方发起提现。
 */
public class ConfirmWithdrawDialog {

    /**
     * The outer class is only a holder for the callback type and the Builder.
     */
    private ConfirmWithdrawDialog() {
    }

    public interface ConfirmWithdrawCallBack {
        /**
         * The entered verification code arrives in withdrawPassword.
         */
        void confirmWithdraw(String orderIds, String withdrawPassword, String totalWithdrawAmount);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private final BaseActivity ACTIVITY;
        /**
         * These values come from the constructor and are passed through unchanged to the request
         * and to the callback.
         */
        private final String PLATFORM_ID, ORDER_IDS, TOTAL_WITHDRAW_AMOUNT;
        private final int ACCOUNT_TYPE;
        private ConfirmWithdrawCallBack mCallBack;

        public Builder(BaseActivity activity, String platformId, String orderIds, int accountType, String totalWithdrawAmount) {
            super(activity);
            ACTIVITY = activity;
            PLATFORM_ID = platformId;
            ORDER_IDS = orderIds;
            ACCOUNT_TYPE = accountType;
            TOTAL_WITHDRAW_AMOUNT = totalWithdrawAmount;
            setContentView(R.layout.layout_confirm_withdraw_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // The amount string is shown as given, with a ¥ in front, for example "¥120.50".
            setText(R.id.tv_total_withdraw_amount, "¥" + totalWithdrawAmount);
            // Both buttons lead to onClick below.
            setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
        }

        /**
         * A count of 3 shows "共3笔订单". Until this is called, the layout's own text stays.
         */
        public Builder setWithdrawOrderNumber(int number) {
            setText(R.id.tv_withdraw_order_number, "共" + number + "笔订单");
            return this;
        }

        /**
         * The callback can be set or replaced any time before the code is entered, because it is
         * only read at that point.
         */
        public Builder setConfirmWithdrawCallBack(ConfirmWithdrawCallBack callBack) {
            mCallBack = callBack;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes on either button before anything else happens. Cancel stops here.
            dismiss();
            if (view.getId() != R.id.tv_confirm) {
                return;
            }
            // 验证码发往银行预留手机号，先取绑定银行卡信息里的手机号
            NetUtils.getInstance().startRequest(new GetBindCardListRequest(ACTIVITY), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String info) {
                    // The response text is parsed into the bind-card bean, and its phone is used
                    // as the number the code goes to.
                    String phone = GsonUtils.format(info, GetBindCardListDataBean.class).getPhone();
                    new LfOperationVerificationDialog.Builder(ACTIVITY, 0, smsCode -> {
                        // If no callback was set, the entered code goes nowhere.
                        if (mCallBack != null) {
                            mCallBack.confirmWithdraw(ORDER_IDS, smsCode, TOTAL_WITHDRAW_AMOUNT);
                        }
                    }).setPhone(phone).setPlatformId(PLATFORM_ID).setAccountType(ACCOUNT_TYPE).show();
                }
            });
        }
    }
}
