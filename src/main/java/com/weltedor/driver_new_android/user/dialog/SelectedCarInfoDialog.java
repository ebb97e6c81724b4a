/*
 * Builds a centered confirmation dialog that shows a chosen car's plate number and, optionally,
 * its owner or carrier company. Callers chain the setters and then call show(), which refuses to
 * open while the plate text is blank. Both buttons close the dialog, and only confirm goes on to
 * notify the registered OnConfirmListener.
 */
package com.weltedor.driver_new_android.user.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 选定车辆信息
 */
public class SelectedCarInfoDialog {

    /**
     * Private so the outer class is never instantiated; dialogs are built through Builder.
     */
    private SelectedCarInfoDialog() {

    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        // 车牌号码
        private final ShapeTextView mTvCarPlateNumber;
        // 车辆所有人
        private final ShapeTextView mTvCarOwnerName;
        // 取消
        private final ShapeTextView mTvCancel;
        // 确认
        private final ShapeTextView mTvConfirm;

        /**
         * Optional; when null, confirm just closes the dialog.
         */
        private OnConfirmListener mOnConfirmListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_selected_car_info);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvCarPlateNumber = findViewById(R.id.tv_car_plate_number);
            mTvCarOwnerName = findViewById(R.id.tv_car_owner_name);
            mTvCancel = findViewById(R.id.tv_cancel);
            mTvConfirm = findViewById(R.id.tv_confirm);

            // Routes clicks on both buttons to onClick below.
            setOnClickListener(mTvCancel, mTvConfirm);
        }

        public Builder setCarPlateNumber(String carPlateNumber) {
            // Null or empty input keeps whatever text the view already has, and show() then checks
            // that text.
            if (DataUtils.isNullString(carPlateNumber)) {
                return this;
            }
            mTvCarPlateNumber.setText(carPlateNumber);
            return this;
        }

        /**
         * @param isCarrier 1：车辆属于运输公司（实际承运人）
         */
        public Builder setCarOwnerName(String carOwnerName, int isCarrier) {
            if (DataUtils.isNullString(carOwnerName)) {
                return this;
            }
            // An isCarrier of 1 prefixes the transport-company label; any other value, such as 0
            // or 2, prefixes the vehicle-owner label.
            mTvCarOwnerName.setText((isCarrier == 1 ? "所属运输公司: " : "车辆所有人: ") + carOwnerName);
            // The owner line is made visible only here, so when no name is given it keeps its
            // layout visibility.
            mTvCarOwnerName.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.mOnConfirmListener = onConfirmListener;
            return this;
        }

        @Override
        public void show() {
            // A blank plate (empty after trim) stops here with a debug-only toast instead of
            // opening the dialog.
            if (DataUtils.isNullString(mTvCarPlateNumber.getText().toString().trim())) {
                ToastUtils.showDebug("错误: 弹窗必须设置车牌号信息才可以显示");
                return;
            }

            super.show();
        }

        @Override
        public void onClick(View v) {
            if (v == mTvCancel) {
                dismiss();
            } else if (v == mTvConfirm) {
                // Closes first and then notifies, so the listener runs after the dialog is
                // dismissed.
                dismiss();
                if (mOnConfirmListener == null) {
                    return;
                }
                mOnConfirmListener.onConfirm();
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
