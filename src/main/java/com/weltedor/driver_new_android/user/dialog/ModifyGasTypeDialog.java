/*
 * Shows a centred dialog that lets the user pick CNG or LNG for a vehicle and submits the choice
 * through EditCarVehicleEnergyTypeDetailRequest. Builder wires up the views in its constructor,
 * and setVehicleEnergyTypeDetail sets the title and the preselected option. setCarId must be
 * called before show, because show refuses to open without a car id. On confirm the button is
 * swapped for a progress bar while the request runs. Failure restores the button; success
 * dismisses the dialog and then notifies the optional OnResultListener.
 */
package com.weltedor.driver_new_android.user.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.request.EditCarVehicleEnergyTypeDetailRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

public class ModifyGasTypeDialog {

    /**
     * The private constructor keeps the outer class from being instantiated elsewhere; callers use
     * Builder.
     */
    private ModifyGasTypeDialog() {}

    /** 修改结果回调 */
    public interface OnResultListener{
        /**
         * Called only after the server reports success and the dialog has already been dismissed.
         */
        void onResultSuccess();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvTitle;
        /** 切换燃气 */
        private final RadioGroup mRgGasType;
        /**
         * 确定
         */
        final ShapeTextView  mTvConfirm;
        /**
         * 弹窗等待
         */
        final ProgressBar  mPbConfirmLoading;

        /** 车辆ID */
        private String mCarId;
        OnResultListener mOnResultListener;

        public Builder(Activity activity) {
            super(activity);

            setContentView(R.layout.dialog_modify_gas_type);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            mTvTitle = findViewById(R.id.tv_title);
            // Default title, which setVehicleEnergyTypeDetail may replace.
            mTvTitle.setText("修改天然气类型");
            mRgGasType = findViewById(R.id.rg_gas_type);
            mTvConfirm = findViewById(R.id.tv_confirm);
            mPbConfirmLoading = findViewById(R.id.pb_confirm_loading);
            // Registers both buttons so their clicks reach onClick below.
            setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
        }

        public Builder setCarId(String carId){
            mCarId = carId;
            return this;
        }

        /**
         * 设置气体类型
         * @param vehicleEnergyTypeDetail 气体类型（CNG / LNG）
         */
        public Builder setVehicleEnergyTypeDetail(String vehicleEnergyTypeDetail){
            // With no current type, the title asks to complete rather than modify, and LNG is
            // preselected. Otherwise only the exact string "CNG" selects CNG, and any other value,
            // including lowercase "cng", falls back to LNG.
            if (DataUtils.isNullString(vehicleEnergyTypeDetail)){
                mTvTitle.setText("完善天然气类型");
                // 给绑定 LNG
                mRgGasType.check(R.id.rb_gas_type_lng);
            }else {
                mTvTitle.setText("修改天然气类型");
                mRgGasType.check("CNG".equals(vehicleEnergyTypeDetail) ? R.id.rb_gas_type_cng : R.id.rb_gas_type_lng);
            }
            return this;
        }

        /**
         * 设置 OnResultListener
         */
        public Builder setOnResultListener(OnResultListener listener) {
            mOnResultListener = listener;
            return this;
        }

        @Override
        public void show() {
            // Without a car id, show returns after a debug toast and the dialog stays closed.
            if (DataUtils.isNullString(mCarId)){
                ToastUtils.showDebug("错误: 弹窗必须车辆Id才可以显示");
                return;
            }
            super.show();
        }


        @SingleClick
        @Override
        public void onClick(View view) {
            int clickId = view.getId();
            if (clickId == R.id.tv_cancel){
                dismiss();
            }else if (clickId == R.id.tv_confirm){
                // An invisible button takes no clicks, so a second submit cannot start from it;
                // INVISIBLE keeps the button's space, so the layout does not shift.
                mTvConfirm.setVisibility(View.INVISIBLE);
                mPbConfirmLoading.setVisibility(View.VISIBLE);

                // Any checked id other than the CNG button maps to "LNG", including -1 when
                // nothing is checked.
                String gasType = mRgGasType.getCheckedRadioButtonId() == R.id.rb_gas_type_cng ? "CNG" : "LNG";

                NetUtils.getInstance().startRequest(new EditCarVehicleEnergyTypeDetailRequest(getActivity(),mCarId,gasType),new OnResponseListener<Object>(){
                    @Override
                    public void onFailure(int code, String msg) {
                        // Shows the server message and restores the confirm button so the user can
                        // retry.
                        ToastUtils.show(Mode.ERROR,msg);
                        mTvConfirm.setVisibility(View.VISIBLE);
                        mPbConfirmLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String msg, Object response) {
                        ToastUtils.show(Mode.SUCCESS,msg);
                        // Dismisses before invoking the optional listener, so the callback runs
                        // with the dialog already closed.
                        dismiss();
                        if (mOnResultListener == null) return;
                        mOnResultListener.onResultSuccess();
                    }
                });
            }
        }
    }
}
