/*
 * Builds a centered help dialog about route planning with a "don't show again" checkbox; the close
 * button is the only view given a click listener. On close, if the box is checked, a tip is
 * toasted and the stored show-help flag is set to false before dismissing, so code that reads that
 * flag can skip the dialog later. The two setters change the checkbox's visibility and starting
 * state and return the builder for chaining.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

public class PetrolStationRoutePlanHelpDialog {
    private PetrolStationRoutePlanHelpDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder>{
        private final CheckBox mCbNoTips;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_petrol_station_route_plan_help_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            // Found once in the constructor, so both setters and the close listener act on the
            // same view.
            mCbNoTips = findViewById(R.id.cb_no_tips);
            setOnClickListener(view -> {
                if (mCbNoTips.isChecked()) {
                    ToastUtils.show(Mode.TIPS, "以后您可点击页面右上角按钮可再次查看本说明");
                    AppConfigData.updateShowPsrPlanHelpStatus(false);
                }
                dismiss();
            }, R.id.tv_close_dialog);
        }

        /**
         * 设置是否显示 “不再提示” 一项自定义内容
         */
        public Builder setNoTipsCheckShowStatus(boolean isShow){
            // GONE hides the box without clearing it, so a default set to checked through the
            // other setter still saves the flag on close.
            mCbNoTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * 设置 “不再提示” 默认选中状态
         */
        public Builder setNoTipsDefaultCheckStatus(boolean isDefaultChecked){
            mCbNoTips.setChecked(isDefaultChecked);
            return this;
        }
    }
}
