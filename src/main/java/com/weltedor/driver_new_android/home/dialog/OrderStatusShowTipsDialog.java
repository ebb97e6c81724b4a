package com.weltedor.driver_new_android.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.manager.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tip dialog that sends the driver to an order page. It closes itself when a DismissDialogEvent is
 * posted while it is showing.
 */
public class OrderStatusShowTipsDialog extends BaseDialog {

    private OrderStatusShowTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        // Registration is paired with onStop, so the dialog only receives events while it is
        // started. The pairing also keeps EventBus from seeing a second register call for the same
        // subscriber.
        super.onStart();
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissThisDialog(DismissDialogEvent event) {
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private TextView mTvTips;
        private ShapeButton mBtnOperation, mBtnOperationLeft, mBtnOperationRight;

        private final ContinueCallBack CALL_BACK;
        private boolean isSetMode, isDialogInit;
        private Class<?> mCls;

        /**
         * With no usable foreground activity, the callback runs at once and isDialogInit stays
         * false. show() and every set method then do nothing.
         */
        public Builder(ContinueCallBack callBack) {
            super(ActivityManager.getInstance().currentActivity());

            this.CALL_BACK = callBack;

            if (getActivity() == null || getActivity().isDestroyed() || !getActivity().hasWindowFocus()) {
                callBack.callBackMethod();
                return;
            }

            isDialogInit = true;

            setContentView(R.layout.layout_order_status_show_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            // The callback runs on every dismiss, whichever path closes the dialog.
            addOnDismissListener(baseDialog -> CALL_BACK.callBackMethod());

            //初始化控件
            mTvTips = findViewById(R.id.tv_tips);
            mBtnOperation = findViewById(R.id.btn_operation);
            mBtnOperationLeft = findViewById(R.id.btn_operation_left);
            mBtnOperationRight = findViewById(R.id.btn_operation_right);

            setOnClickListener(v -> {
                if (v.getId() == R.id.iv_close_dialog) {
                    dismiss();
                }
            }, R.id.iv_close_dialog);
        }

        @Override
        protected BaseDialog createDialog(Context context, int themeResId) {
            return new OrderStatusShowTipsDialog(context, themeResId);
        }

        @Override
        public void show() {
            if (!isDialogInit) {
                return;
            }
            //当前界面已是提示要跳转的界面时，不显示
            if (getActivity().getClass() == mCls) {
                return;
            }
            super.show();
        }

        /**
         * Only the first set method called on a builder takes effect, because isSetMode blocks the
         * later ones.
         */
        public Builder setOrderReceivingPrompt(String orderId, String tips) {
            if (isSetMode || !isDialogInit) {
                return this;
            }
            isSetMode = true;
            mCls = OrderConfirmationActivity.class;
            mTvTips.setText(tips);
            mBtnOperation.setText("立即接单");
            mBtnOperation.setVisibility(View.VISIBLE);
            setOnClickListener(v -> {
                if (v.getId() == R.id.btn_operation) {
                    OrderConfirmationActivity.showPage(getActivity(),
                            orderId);
                }
            }, R.id.btn_operation);
            return this;
        }

        public Builder setOrderDeliveryPrompt(String orderId, String orderProxyDriverId,
                                              String platformId, int accountType, String carPlateNumber, double toSignalRange, double[] LatLng,
                                              String carType, String carUserType, String carLengthStr, int orderTypeTag, String tips) {
            if (isSetMode || !isDialogInit) {
                return this;
            }
            isSetMode = true;
            mCls = ConfirmDeliveryActivity.class;
            mTvTips.setText(tips);
            mBtnOperation.setText("立即送达");
            mBtnOperation.setVisibility(View.VISIBLE);
            // The handler gets the order data at this point. The car length is parsed only when
            // the button is tapped.
            setOnClickListener(new OrderStatusShowTipsDialog$Builder$3(this, carLengthStr, carType, carUserType,
                    orderId, platformId, accountType, carPlateNumber, toSignalRange, LatLng, orderProxyDriverId,
                    orderTypeTag), R.id.btn_operation);
            return this;
        }

        public Builder setOrderDeliveryPromptWithSplit(int orderMode, String orderId, String orderProxyDriverId, String orderSplitId,
                                                       String platformId, int accountType, String carPlateNumber, double toSignalRange, double[] LatLng,
                                                       String carType, String carUserType, String carLengthStr, int orderTypeTag, String tips) {
            if (isSetMode || !isDialogInit) {
                return this;
            }
            isSetMode = true;
            mCls = ConfirmDeliveryActivity.class;
            mTvTips.setText(tips);
            // The split variant shows the left and right buttons instead of the single operation
            // button.
            mBtnOperationLeft.setVisibility(View.VISIBLE);
            mBtnOperationRight.setVisibility(View.VISIBLE);
            setOnClickListener(new OrderStatusShowTipsDialog$Builder$4(this, carLengthStr, carType, carUserType,
                    orderMode, orderId, orderSplitId, platformId, accountType, carPlateNumber, toSignalRange, LatLng,
                    orderProxyDriverId, orderTypeTag), R.id.btn_operation_left, R.id.btn_operation_right);
            return this;
        }

    }

    public static class DismissDialogEvent {

    }

    public interface ContinueCallBack {
        void callBackMethod();
    }

}
