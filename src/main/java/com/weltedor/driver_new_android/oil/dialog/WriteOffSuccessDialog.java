/*
 * Shows the result of a QR write-off: the trade and paid amounts, an optional coupon row and an
 * optional coupon tip. Two buttons close it and report which one was pressed through
 * ActionCallBack. Callers fill it with setAmountInfo and may set the callback at any time before a
 * click, because it is read only when a button is pressed.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;

/**
 * 扫码核销后弹窗
 */
public class WriteOffSuccessDialog {
    private WriteOffSuccessDialog() {}

    /**
     * Each click calls exactly one of these methods, after the dialog has already been dismissed.
     */
    public interface ActionCallBack {
        /**
         * 确定按钮
         */
        void onConfirm();

        /**
         * 查看订单按钮
         */
        void onViewOrder();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private ActionCallBack mCallBack;

        private final TextView mTvTradeAmount, mTvCouponAmount, mTvCouponName, mTvPayAmount, mTvCouponResultTip;
        private final LinearLayout mLlCouponArea;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_write_off_success_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            mTvTradeAmount = findViewById(R.id.tv_trade_amount);
            mLlCouponArea = findViewById(R.id.ll_coupon_area);
            mTvCouponAmount = findViewById(R.id.tv_coupon_amount);
            mTvCouponName = findViewById(R.id.tv_coupon_name);
            mTvPayAmount = findViewById(R.id.tv_pay_amount);
            mTvCouponResultTip = findViewById(R.id.tv_coupon_result_tip);

            // Dismisses first, so the dialog is closed even when no callback was set. Only
            // tv_view_order maps to onViewOrder, and the other registered button, tv_confirm, maps
            // to onConfirm.
            setOnClickListener(v -> {
                dismiss();
                if (mCallBack != null) {
                    if (v.getId() == R.id.tv_view_order) {
                        mCallBack.onViewOrder();
                    } else {
                        mCallBack.onConfirm();
                    }
                }
            }, R.id.tv_view_order, R.id.tv_confirm);
        }

        /**
         * 设置金额信息
         */
        public Builder setAmountInfo(String tradeAmount, String payAmount, String couponAmount, String couponName, String couponResultTip) {
            // Amounts are shown as passed, with only the "¥" prefix added.
            mTvTradeAmount.setText("¥" + tradeAmount);
            mTvPayAmount.setText("¥" + payAmount);

            // The coupon row appears only when couponAmount is non-empty, and a missing name falls
            // back to "优惠券". For example, amount "5" with a null name shows "-¥5" and "已抵扣「优惠券」".
            if (!DataUtils.isNullString(couponAmount)) {
                mLlCouponArea.setVisibility(View.VISIBLE);
                mTvCouponAmount.setText("-¥" + couponAmount);
                if (DataUtils.isNullString(couponName)) {
                    couponName = "优惠券";
                }
                mTvCouponName.setText("已抵扣「" + couponName + "」");
            } else {
                mLlCouponArea.setVisibility(View.GONE);
            }

            // Shown independently of the coupon row, so a tip can appear even when no coupon
            // amount was passed.
            if (!DataUtils.isNullString(couponResultTip)) {
                mTvCouponResultTip.setVisibility(View.VISIBLE);
                mTvCouponResultTip.setText(couponResultTip);
            } else {
                mTvCouponResultTip.setVisibility(View.GONE);
            }

            return this;
        }

        /**
         * 设置按钮事件回调
         */
        public Builder setActionCallBack(ActionCallBack callBack) {
            this.mCallBack = callBack;
            return this;
        }
    }
}
