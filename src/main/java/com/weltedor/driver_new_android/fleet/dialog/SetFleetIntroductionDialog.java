/*
 * Dialog form for a fleet introduction: the builder preloads existing text, cancel dismisses, and
 * confirm warns on empty input, otherwise dismisses and passes the trimmed text to the listener.
 */
package com.weltedor.driver_new_android.fleet.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Objects;

/**
 * 车队简介,弹窗表单
 */
@SuppressWarnings("all")
public class SetFleetIntroductionDialog {
    private SetFleetIntroductionDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * 简介编辑输入框
         */
        private final ShapeEditText mEtInfo;
        /**
         * 更新简介回调
         */
        private OnUpdateFleetIntroductionListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_set_fleet_introduction_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            mEtInfo = findViewById(R.id.et_info);
            setOnClickListener(R.id.tv_cancel, R.id.tv_confirm);
        }

        /**
         * 设置车队简介信息
         *
         * @param fleetIntroduction 车队简介信息
         */
        public Builder setFleetIntroductionInfo(String fleetIntroduction) {
            // Input that DataUtils.isNullString rejects leaves the field as the layout set it.
            if (DataUtils.isNullString(fleetIntroduction)) return this;
            mEtInfo.setText(fleetIntroduction);
            return this;
        }


        /**
         * 简介更新完成回调，输入内容关闭弹窗
         *
         * @param listener 车队简介更新回调
         */
        public Builder setOnUpdateFleetIntroductionListener(OnUpdateFleetIntroductionListener listener) {
            this.mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.tv_cancel) {
                dismiss();
            } else if (vId == R.id.tv_confirm) {
                // Empty input shows a warning and keeps the dialog open, so the listener is not
                // called.
                if (DataUtils.isNullString(mEtInfo.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入车队简介");
                    return;
                }
                // requireNonNull throws if getText returns null; the trimmed text is what the
                // listener receives.
                final String introduction = Objects.requireNonNull(mEtInfo.getText()).toString().trim();
                // The dialog is dismissed before the callback, so the listener runs after the form
                // has closed.
                dismiss();
                if (mListener != null) mListener.updateFleetIntroduction(introduction);
            }
        }
    }

    /**
     * 更新简介回调
     */
    public interface OnUpdateFleetIntroductionListener {
        /**
         * Receives the trimmed introduction once confirm passes the empty check.
         */
        void updateFleetIntroduction(String introduction);
    }
}
