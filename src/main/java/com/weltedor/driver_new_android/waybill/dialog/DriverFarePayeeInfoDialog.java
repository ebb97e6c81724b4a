/*
 * Builds a centered, non-cancelable dialog that shows a waybill's order number and its current
 * fare payee, and lets the user open the payee selection screen. show() does nothing visible
 * without an order id. Otherwise it requests the order details, and only in the response callback
 * does it fill the platform id, account type, car id and self-payee flag, set the two colored text
 * lines and actually show the dialog. The payee button later passes those stored fields to
 * SelectTheShippingPayeeActivity. A successful result that carries data closes the dialog.
 */
package com.weltedor.driver_new_android.waybill.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.receiver.activity.SelectTheShippingPayeeActivity;
import com.weltedor.driver_new_android.waybill.bean.WaybillDetailDataBean;
import com.weltedor.driver_new_android.waybill.request.OrderDetailsRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * Desc: 设置司机运费收款人选择弹窗
 */
public class DriverFarePayeeInfoDialog {

    /**
     * The outer class is never instantiated; it only namespaces the Builder.
     */
    private DriverFarePayeeInfoDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final BaseActivity ACTIVITY;

        private String mOrderId;   // 运单ID

        private String mCarId;  // 车辆资质ID

        private String mPlatformId;

        private int mAccountType;   // 账户类型

        /**
         * True when the proxy driver id equals the logged-in user id. It adds the self-payee
         * suffix to the shown name.
         */
        private boolean mIsYourSelf;    // 是否是自己收款

        private final ShapeImageView mIvCloseDialog;

        private final TextView mTvOrderNum;

        private final TextView mTvDriverFarePayeeInfo;

        private final ShapeButton mBtnSelectFromTheListOfPayees;

        public Builder(BaseActivity activity) {
            super(activity);

            this.ACTIVITY = activity;

            setContentView(R.layout.layout_driver_fare_payee_info_dialog);    // 设置布局

            setAnimStyle(BaseDialog.ANIM_IOS);   // 设置默认动画

            setGravity(Gravity.CENTER);    // 默认居中

            setCanceledOnTouchOutside(false);    // 点击弹窗外部不取消

            this.mIvCloseDialog = findViewById(R.id.iv_close_dialog);

            this.mTvOrderNum = findViewById(R.id.tv_order_num);

            this.mTvDriverFarePayeeInfo = findViewById(R.id.tv_driver_fare_payee_info);

            this.mBtnSelectFromTheListOfPayees = findViewById(R.id.btn_select_from_the_list_of_payees);

            // Registering both views with the base builder routes their taps to onClick below.
            setOnClickListener(this.mIvCloseDialog, this.mBtnSelectFromTheListOfPayees);
        }

        /**
         * Must be called before show(), which returns early when no order id is set.
         */
        public Builder setOrderId(String orderId) {
            this.mOrderId = orderId;

            return this;
        }

        @Override
        public void show() {
            // Without a usable order id the dialog never appears; only a debug toast is shown.
            if (DataUtils.isNullString(this.mOrderId)) {
                ToastUtils.showDebug("错误: 未设置订单Id，无法显示该弹窗");
                return;
            }

            // The dialog is shown from inside this success callback, so nothing is displayed until
            // the details response arrives. The activity's loading dialog is passed in for the
            // wait.
            NetUtils.getInstance().startRequest(new OrderDetailsRequest(ACTIVITY, this.mOrderId), ACTIVITY.getLoadingDialog(),
                    json -> {
                        final WaybillDetailDataBean dataBean = GsonUtils.format(json, WaybillDetailDataBean.class);

                        this.mPlatformId = String.valueOf(dataBean.getData().getPlatformId());
                        this.mAccountType = dataBean.getData().getAccountType();

                        final String baseText = "订单号: ";
                        String orderNum = dataBean.getData().getOrderNum();
                        // The color span starts after the label. For example, "订单号: " is 5
                        // characters, so the span covers index 5 to the end, which is just the
                        // order number.
                        int dstart = baseText.length();
                        final SpannableString spannableString = new SpannableString(baseText + orderNum);
                        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(this.getActivity(), R.color.c_theme)), dstart, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.mTvOrderNum.setText(spannableString);

                        final WaybillDetailDataBean.ProxyDriverBean proxyDriver = dataBean.getProxyDriver();

                        this.mCarId = proxyDriver.getCarId();

                        // equals is called on the proxy driver id, so that id must be non-null in
                        // the response.
                        this.mIsYourSelf = proxyDriver.getProxyDriverId().equals(UserInfoData.getUserId());

                        // For example, a proxy driver name "X" matching the current user becomes
                        // "X (自己收款)"; any other user's name is shown unchanged.
                        String name = proxyDriver.getProxyDriverName() + (this.mIsYourSelf ? " (自己收款)" : "");

                        final String baseText2 = "运单代收人: ";
                        int dstart2 = baseText2.length();
                        final SpannableString spannableString2 = new SpannableString(baseText2 + name);
                        spannableString2.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(this.getActivity(), R.color.c_common_color_one)), dstart2, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        this.mTvDriverFarePayeeInfo.setText(spannableString2);

                        // This calls super.show() because calling this overridden show() again
                        // would start a new request.
                        super.show();
                    });
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == this.mIvCloseDialog) {
                dismiss();
            } else if (v == this.mBtnSelectFromTheListOfPayees) {
                // The ids and account type passed here were stored by the show() callback. The
                // button is only reachable after that callback has displayed the dialog.
                SelectTheShippingPayeeActivity.start(this.ACTIVITY, this.mCarId, this.mOrderId, this.mPlatformId, this.mAccountType,
                        (resultCode, data) -> onPayeeSelected(resultCode, data));
            }
        }

        /**
         * A cancelled result, or one without data, leaves the dialog open so the user can choose
         * again.
         */
        private void onPayeeSelected(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK &&
                    data != null) {
                dismiss();
            }
        }
    }
}
