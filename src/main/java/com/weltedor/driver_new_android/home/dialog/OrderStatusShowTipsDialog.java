/*
 * Builds and shows a centered tip dialog that prompts the driver to accept an order or confirm a
 * delivery, and opens the matching activity when a button is tapped. The builder attaches to the
 * current foreground activity from ActivityManager. If that activity can't host a dialog, the
 * builder runs the caller's ContinueCallBack at once and turns every later call into a no-op.
 * Otherwise the callback runs from the dismiss listener. One set*Prompt call picks the text, the
 * visible buttons and the target activity, and show() skips display when the user is already on
 * that target. While the dialog is started, posting a DismissDialogEvent on the default EventBus
 * closes it.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.manager.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStatusShowTipsDialog extends BaseDialog {

    /**
     * Private, so instances are made only through Builder.createDialog.
     */
    private OrderStatusShowTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The subscription lasts only between onStart and onStop, so a DismissDialogEvent posted while
     * the dialog is stopped has no effect on it.
     */
    @Override
    protected void onStart() {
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

    /**
     * Runs on the main thread whatever thread posted the event, because dismiss() touches the view
     * hierarchy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissThisDialog(DismissDialogEvent event) {
        dismiss();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private TextView mTvTips;
        private ShapeButton mBtnOperation, mBtnOperationLeft, mBtnOperationRight;

        /**
         * Called from the constructor when no dialog can be built, and otherwise from the dismiss
         * listener, including a close-icon dismiss.
         */
        private final ContinueCallBack CALL_BACK;
        /**
         * isSetMode lets only the first set*Prompt call take effect. isDialogInit is true only
         * when the layout and views were set up, and every other method checks it before touching
         * those views.
         */
        private boolean isSetMode, isDialogInit;
        /**
         * Activity class the chosen prompt opens. It stays null until a set*Prompt call runs, and
         * then show() never matches it.
         */
        private Class<?> mCls;

        public Builder(ContinueCallBack callBack) {
            super(ActivityManager.getInstance().currentActivity());

            this.CALL_BACK = callBack;

            // A null, destroyed or unfocused activity gets no dialog. The caller's flow still
            // continues through the callback, and isDialogInit stays false.
            if (getActivity() == null || getActivity().isDestroyed() || !getActivity().hasWindowFocus()) {
                callBack.callBackMethod();
                return;
            }

            isDialogInit = true;

            setContentView(R.layout.layout_order_status_show_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            // Ties the callback to dismissal, so the caller resumes only after the dialog closes.
            addOnDismissListener(baseDialog -> CALL_BACK.callBackMethod());

            //初始化控件
            mTvTips = findViewById(R.id.tv_tips);
            // The layout holds one single-action button and a left/right pair. The prompt setters
            // decide which of them become visible.
            mBtnOperation = findViewById(R.id.btn_operation);
            mBtnOperationLeft = findViewById(R.id.btn_operation_left);
            mBtnOperationRight = findViewById(R.id.btn_operation_right);

            // The close icon is wired here for every prompt type. Closing also reaches the
            // callback through the dismiss listener.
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
            // Does nothing when the constructor bailed out, so callers can chain
            // set*Prompt(...).show() without checking.
            if (!isDialogInit) {
                return;
            }
            //当前界面已是提示要跳转的界面时，不显示
            if (getActivity().getClass() == mCls) {
                // Returning here means dismiss never happens, so the dismiss listener does not run
                // the callback for this builder.
                return;
            }
            super.show();
        }

        /**
         * Single-button prompt that opens order confirmation for orderId. The listener reads
         * getActivity() when the button is clicked, not when it is set.
         */
        public Builder setOrderReceivingPrompt(String orderId, String tips) {
            // Once a prompt is set, or when no dialog was built, the builder is returned
            // unchanged.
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

        /**
         * Single-button delivery prompt. All arguments are captured in a DeliveryClickListener,
         * which works out the cargo class only when the button is clicked.
         */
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
            // A static nested listener holds the builder and the values as final fields instead of
            // a lambda capturing the many parameters.
            setOnClickListener(new DeliveryClickListener(this, carLengthStr, carType, carUserType,
                    orderId, platformId, accountType, carPlateNumber, toSignalRange, LatLng, orderProxyDriverId,
                    orderTypeTag), R.id.btn_operation);
            return this;
        }

        /**
         * Two-button delivery prompt for split orders. Only the left and right buttons are shown,
         * and one listener is attached to both ids so it can tell them apart by view id.
         */
        public Builder setOrderDeliveryPromptWithSplit(int orderMode, String orderId, String orderProxyDriverId, String orderSplitId,
                                                       String platformId, int accountType, String carPlateNumber, double toSignalRange, double[] LatLng,
                                                       String carType, String carUserType, String carLengthStr, int orderTypeTag, String tips) {
            if (isSetMode || !isDialogInit) {
                return this;
            }
            isSetMode = true;
            mCls = ConfirmDeliveryActivity.class;
            mTvTips.setText(tips);
            mBtnOperationLeft.setVisibility(View.VISIBLE);
            mBtnOperationRight.setVisibility(View.VISIBLE);
            setOnClickListener(new SplitDeliveryClickListener(this, carLengthStr, carType, carUserType,
                    orderMode, orderId, orderSplitId, platformId, accountType, carPlateNumber, toSignalRange, LatLng,
                    orderProxyDriverId, orderTypeTag), R.id.btn_operation_left, R.id.btn_operation_right);
            return this;
        }

        /**
         * Opens ConfirmDeliveryActivity with mode 0 and a null split id. It passes a flag that is
         * true for light or dangerous cargo.
         */
        static class DeliveryClickListener implements View.OnClickListener{
            final OrderStatusShowTipsDialog.Builder
            builder;
            final String carLengthStr;
            final String carType;
            final String carUserType;
            final String orderId;
            final String platformId;
            final int accountType;
            final String carPlateNumber;
            final double toSignalRange;
            final double[] latLng;
            final String orderProxyDriverId;
            final int orderTypeTag;

            DeliveryClickListener(OrderStatusShowTipsDialog.Builder builder, String carLengthStr, String
                    carType, String carUserType, String orderId, String platformId, int accountType, String
                    carPlateNumber, double toSignalRange, double[] latLng, String orderProxyDriverId, int
                    orderTypeTag) {
                this.builder = builder;
                this.carLengthStr = carLengthStr;
                this.carType = carType;
                this.carUserType = carUserType;
                this.orderId = orderId;
                this.platformId = platformId;
                this.accountType = accountType;
                this.carPlateNumber = carPlateNumber;
                this.toSignalRange = toSignalRange;
                this.latLng = latLng;
                this.orderProxyDriverId = orderProxyDriverId;
                this.orderTypeTag = orderTypeTag;
            }

            /**
             * carLengthStr must parse as a double, or parseDouble throws before any page opens.
             * The current activity must be a BaseActivity for the cast below.
             */
            @SingleClick
            @Override
            public void onClick(View v) {
                //车货匹配的车长度
                double carLength = Double.parseDouble(carLengthStr);
                //是否是轻货或者危化品/危险品
                boolean is_light_or_dangerous;
                //判断是否是轻货
                if (carType.contains("轻型") || carType.contains("微型")
                        || carLength <= 4.2) {
                    // A light or micro type marker, or a length of at most 4.2, sets the flag. For
                    // example, "4.2" gives true whatever the type, while "9.6" with no marker
                    // falls through to the hazardous-goods check.
                    is_light_or_dangerous = true;
                } else if (carUserType.contains("危化品")
                        || carUserType.contains("危险品")) {
                    is_light_or_dangerous = true;
                } else {
                    // Reached only when the length is above 4.2 and neither carType nor
                    // carUserType holds a marker. For example, "6.8" with plain types gives false.
                    is_light_or_dangerous = false;
                }
                ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), 0, orderId, null, platformId, accountType,
                        carPlateNumber, toSignalRange, latLng, is_light_or_dangerous, orderProxyDriverId, orderTypeTag);
            }
        }

        /**
         * Same cargo classification as DeliveryClickListener, but it opens ConfirmDeliveryActivity
         * with the split id and a mode chosen by the button that was clicked.
         */
        static class SplitDeliveryClickListener implements View.OnClickListener {
            final OrderStatusShowTipsDialog.Builder
            builder;
            final String carLengthStr;
            final String carType;
            final String carUserType;
            final int splitOrderMode;
            final String orderId;
            final String orderSplitId;
            final String platformId;
            final int accountType;
            final String carPlateNumber;
            final double toSignalRange;
            final double[] latLng;
            final String orderProxyDriverId;
            final int orderTypeTag;

            SplitDeliveryClickListener(OrderStatusShowTipsDialog.Builder builder, String carLengthStr, String
                    carType, String carUserType, int splitOrderMode, String orderId, String orderSplitId, String
                                                        platformId, int accountType, String carPlateNumber, double toSignalRange, double[]
                                                        latLng, String orderProxyDriverId, int orderTypeTag) {
                this.builder = builder;
                this.carLengthStr = carLengthStr;
                this.carType = carType;
                this.carUserType = carUserType;
                this.splitOrderMode = splitOrderMode;
                this.orderId = orderId;
                this.orderSplitId = orderSplitId;
                this.platformId = platformId;
                this.accountType = accountType;
                this.carPlateNumber = carPlateNumber;
                this.toSignalRange = toSignalRange;
                this.latLng = latLng;
                this.orderProxyDriverId = orderProxyDriverId;
                this.orderTypeTag = orderTypeTag;
            }

            @SingleClick
            @Override
            public void onClick(View v) {
                // The id is read first because this listener is registered on both split buttons.
                int viewId = v.getId();
                //车货匹配的车长度
                double carLength = Double.parseDouble(carLengthStr);
                //是否是轻货或者危化品/危险品
                boolean is_light_or_dangerous;
                //判断是否是轻货
                if (carType.contains("轻型") || carType.contains("微型")
                        || carLength <= 4.2) {
                    // The same rule as the single-delivery listener: carType markers or a length
                    // of at most 4.2 mark the cargo as light.
                    is_light_or_dangerous = true;
                } else if (carUserType.contains("危化品")
                        || carUserType.contains("危险品")) {
                    is_light_or_dangerous = true;
                } else {
                    is_light_or_dangerous = false;
                }
                // The left button's mode depends on the order mode. splitOrderMode 2 passes 1, and
                // any other value, for example 1, passes 2.
                if (viewId == R.id.btn_operation_left) {
                    int splitOperationMode = splitOrderMode == 2 ? 1 : 2;
                    ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), splitOperationMode, orderId, orderSplitId,
                            platformId, accountType, carPlateNumber, toSignalRange, latLng, is_light_or_dangerous
                            , orderProxyDriverId, orderTypeTag);
                } else if (viewId == R.id.btn_operation_right) {
                    // The right button always passes mode 3, whatever the split order mode is.
                    ConfirmDeliveryActivity.showPage((BaseActivity) builder.getActivity(), 3, orderId, orderSplitId, platformId, accountType,
                            carPlateNumber, toSignalRange, latLng, is_light_or_dangerous, orderProxyDriverId, orderTypeTag);
                }
            }
        }
    }

    /**
     * Carries no data and only acts as a signal. Posting it dismisses each started
     * OrderStatusShowTipsDialog that is registered on the default bus.
     */
    public static class DismissDialogEvent {

    }

    /**
     * Lets the caller continue after the tip whether or not a dialog was actually shown.
     */
    public interface ContinueCallBack {
        void callBackMethod();
    }

}
