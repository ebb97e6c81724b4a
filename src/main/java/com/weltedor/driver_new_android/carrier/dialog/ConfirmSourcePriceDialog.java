/*
 * Builder for a centred price dialog in which the user enters a cargo unit price that must not
 * exceed the platform's unit price. setShipperGoodsUnitPrice must run before show, otherwise show
 * only posts a debug toast; setTitle and setEditText fill the title and the input's default. On
 * confirm the entry is checked against the platform price and, when valid, the dialog closes and
 * the listener receives the price as a two-decimal string.
 */
package com.weltedor.driver_new_android.carrier.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.NumberLimitTextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConfirmSourcePriceDialog
{
    public static class Builder extends BaseDialog.Builder<Builder>
    {
        // 上下文
        private final BaseActivity ACTIVITY;

        // 关闭弹窗
        private final ShapeImageView mIvCloseDialog;

        // 平台下放单价
        private final TextView mTvPlatformPrice;

        // 确定按钮
        private final ShapeButton mBtnConfirmPrice;

        // 价格输入框
        private final ShapeEditText mEditText;

        // 标题
        private final TextView tvInvoiceTitle;

        private String mPlatformPrice;

        public Builder(BaseActivity context)
        {
            super(context);

            ACTIVITY = context;

            setContentView(R.layout.layout_carrier_price_confirm_dialog);

            setAnimStyle(BaseDialog.ANIM_IOS);

            setGravity(Gravity.CENTER);

            // Touches outside the dialog do not close it; the close icon does.
            setCanceledOnTouchOutside(false);

            mIvCloseDialog = findViewById(R.id.iv_close_dialog);

            mTvPlatformPrice = findViewById(R.id.tv_platform_price);

            mBtnConfirmPrice = findViewById(R.id.btn_confirm_price);

            mEditText = findViewById(R.id.edt_mine_source_price);

            // 设置最多输入位数为 7位 整数 2 位小数
            mEditText.addTextChangedListener(new NumberLimitTextWatcher(7, 2));

            //标题
            tvInvoiceTitle = findViewById(R.id.tv_invoice_title);

            // Both clicks arrive in onClick below, which tells them apart by view identity.
            setOnClickListener(mIvCloseDialog, mBtnConfirmPrice);
        }

        public Builder setShipperGoodsUnitPrice(String shipperGoodsUnitPrice)
        {
            // Rounds to two places half-up and formats with US symbols, so the decimal separator
            // is always a dot, as Double.parseDouble in onClick needs. For example, 12.345 becomes
            // 12.35 and 8 becomes 8.00. A non-numeric argument throws NumberFormatException from
            // BigDecimal.
            DecimalFormat formatterFiveDecimal = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String unitPrice = formatterFiveDecimal.format(new BigDecimal(shipperGoodsUnitPrice).setScale(2, RoundingMode.HALF_UP).doubleValue());
            this.mPlatformPrice = unitPrice;

            return this;
        }
 /*设置标题*/

        public Builder setTitle(String tvTitle)
        {
            tvInvoiceTitle.setText(tvTitle);

            return this;
        }
        /*设置输入框默认值*/

        public Builder setEditText(String edText)
        {
            DecimalFormat formatterFiveDecimal = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Uses the same rounding as the platform price, so a default of 3.5 appears in the box
            // as 3.50.
            String unitPrice = formatterFiveDecimal.format(new BigDecimal(edText).setScale(2, RoundingMode.HALF_UP).doubleValue());

            mEditText.setText(unitPrice);

            return this;
        }

        @Override
        public void show()
        {
            // Precondition: setShipperGoodsUnitPrice has been called; without it the dialog is not
            // shown.
            if (DataUtils.isNullString(mPlatformPrice))
            {
                ToastUtils.showDebug("错误: 平台价格获取失败！");
                return;
            }

            mTvPlatformPrice.setText("平台下放单价：" + mPlatformPrice + " ￥");

            super.show();
        }


        @SingleClick
        @Override
        public void onClick(View v)
        {
            if (v == mIvCloseDialog)
            {
                dismiss();
            } else if (v == mBtnConfirmPrice)
            {
                if (mEditText.getText().toString().length() > 0)
                {
                    double mSourcePrice = Double.parseDouble(mEditText.getText().toString());

                    double mPlatformPrice = Double.parseDouble(this.mPlatformPrice);

                    // The upper bound is checked first and equality passes. With a platform price
                    // of 12.35, an entry of 12.35 is accepted, 12.36 is rejected, and 0 fails the
                    // second check.
                    if (mSourcePrice > mPlatformPrice)
                    {
                        ToastUtils.show(Mode.WARN, "货源单价不可高于平台下放单价！");
                    } else if (mSourcePrice <= 0)
                    {
                        ToastUtils.show(Mode.WARN, "货源单价必须大于0元");
                    } else
                    {
                        // Closes before notifying, then hands the listener the entry rounded to
                        // two places, so 3.5 is delivered as 3.50. The listener must already be
                        // set through setClickListener.
                        dismiss();

                        DecimalFormat formatterFiveDecimal = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String unitPrice = formatterFiveDecimal.format(new BigDecimal(this.mEditText.getText().toString()).setScale(2, RoundingMode.HALF_UP).doubleValue());

                        clickListenerInterface.doConfirm(unitPrice);
                    }
                } else
                {
                    ToastUtils.show(Mode.WARN, "请输入货源单价");
                }
            }
        }

        public void setClickListener(ClickListenerInterface clickListenerInterface)
        {
            this.clickListenerInterface = clickListenerInterface;
        }

        private ConfirmSourcePriceDialog.Builder.ClickListenerInterface clickListenerInterface;


        public interface ClickListenerInterface
        {
            void doConfirm(String price);
        }

    }
}
