/*
 * Builds the app's standard centered alert dialog: Builder inflates a fixed layout, callers chain
 * setters for title, content, hint, button texts, colors and listener, then show it. The setters
 * record text and two flags; create() reads those flags to decide whether the button area, the
 * divider and rounded single-button corners appear, so every setter has to run before create().
 * show() refuses to open the dialog while the content is blank, and either button dismisses the
 * dialog before reporting to the OnListener.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 *    desc   : 通用对话框创建器
 */
public final class CommonDialog {

    /**
     * Holds only nested types, so no instance is ever built.
     */
    private CommonDialog() {}

    /**
     * onCancel has an empty default body, so callers that only care about confirmation implement
     * just onConfirm.
     */
    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm();

        /**
         * 点击取消
         */
        default void onCancel() {}
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvCommonDialogTitle;
        private final TextView mTvCommonDialogContent;
        private final ConstraintLayout mClCommonDialogControlArea;
        private final ShapeTextView mTvCommonDialogCancel;
        private final View mViCommonDialogLineMiddle;
        private final ShapeTextView mTvCommonDialogConfirm;

        /**
         * Left null unless setListener is called; onClick then only dismisses.
         */
        private OnListener mListener;

        /** 切换主次要按钮，其意义为：强制使用者知道此操作有特殊含义 */
        private boolean isToggleBtn;
        /**
         * Set by a non-empty setCancelBtnText or setConfirmBtnText and never cleared; create()
         * derives the button layout from these two flags.
         */
        private boolean isSetCancelBtn;
        private boolean isSetConfirmBtn;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_common_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvCommonDialogTitle = findViewById(R.id.tv_common_dialog_title);
            mTvCommonDialogContent = findViewById(R.id.tv_common_dialog_content);
            mClCommonDialogControlArea = findViewById(R.id.cl_common_dialog_control_area);
            mTvCommonDialogCancel = findViewById(R.id.tv_common_dialog_cancel);
            mViCommonDialogLineMiddle = findViewById(R.id.vi_common_dialog_line_middle);
            mTvCommonDialogConfirm = findViewById(R.id.tv_common_dialog_confirm);

            // Only the two buttons are routed to onClick; any other view reaching it falls through
            // both branches and does nothing.
            setOnClickListener(mTvCommonDialogCancel, mTvCommonDialogConfirm);
        }
        
        @SingleClick
        @Override
        public void onClick(View view) {
            // Each branch dismisses before the null check, so a tap always closes the dialog and
            // the listener runs after it is closed.
            if (view == mTvCommonDialogCancel) {
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel();
            } else if (view == mTvCommonDialogConfirm) {
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onConfirm();
            }
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * 设置标题
         */
        public Builder setTitle(CharSequence text) {
            // Empty text leaves the title view untouched, keeping the layout's own visibility;
            // only non-empty text makes it VISIBLE.
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogTitle.setText(text);
            mTvCommonDialogTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setContent(@StringRes int id) {
            return setContent(getString(id));
        }

        /**
         * 设置内容
         */
        public Builder setContent(CharSequence text) {
            // An empty argument keeps the current content rather than clearing it.
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogContent.setText(text);
            return this;
        }

        /**
         * 设置内容的对齐方式（默认居中）
         */
        public Builder setContentGravity(int gravity) {
            mTvCommonDialogContent.setGravity(gravity);
            return this;
        }

        /**
         * 在内容下方另起一段显示提示
         */
        public Builder setHint(CharSequence text) {
            // Appends to whatever content is already set, e.g. content A plus hint B becomes A,
            // two newlines, then B; a later setContent replaces the combined text, so call setHint
            // after it.
            return setContent(TextUtils.concat(mTvCommonDialogContent.getText(), "\n\n", text));
        }

        public Builder setCancelBtnText(@StringRes int id) {
            return setCancelBtnText(getString(id));
        }

        /**
         * 设置取消按钮文本
         */
        public Builder setCancelBtnText(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            // The flag is raised only for non-empty text, so an empty label leaves this button out
            // of create()'s layout decision.
            isSetCancelBtn = true;
            mTvCommonDialogCancel.setText(text);
            mTvCommonDialogCancel.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmBtnText(@StringRes int id) {
            return setConfirmBtnText(getString(id));
        }

        /**
         * 设置确定按钮文本
         */
        public Builder setConfirmBtnText(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            isSetConfirmBtn = true;
            mTvCommonDialogConfirm.setText(text);
            mTvCommonDialogConfirm.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 切换主次要按钮，其意义为：强制使用者知道此操作有特殊含义
         */
        public Builder togglePrimaryAndSecondaryButtons() {
            // Each call flips the state, so an even number of calls restores the default where
            // confirm uses the theme color and cancel the main text color.
            isToggleBtn = !isToggleBtn;
            if (isToggleBtn) {     // 切换
                mTvCommonDialogCancel.getTextColorBuilder()
                        .setTextColor(OtherUtils
                                .formatColorRes(getContext(), R.color.c_theme))
                        .intoTextColor();
                mTvCommonDialogConfirm.getTextColorBuilder()
                        .setTextColor(OtherUtils
                                .formatColorRes(getContext(), R.color.c_main_text_color))
                        .intoTextColor();
            } else {     // 还原
                mTvCommonDialogCancel.getTextColorBuilder()
                        .setTextColor(OtherUtils
                                .formatColorRes(getContext(), R.color.c_main_text_color))
                        .intoTextColor();
                mTvCommonDialogConfirm.getTextColorBuilder()
                        .setTextColor(OtherUtils
                                .formatColorRes(getContext(), R.color.c_theme))
                        .intoTextColor();
            }
            return this;
        }

        /**
         * 设置点击事件监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            // 10 dp converted to pixels for this device's density, used only for a lone button's
            // corners.
            int radius = WindowUtils.dp2px(getContext(), 10);
            // With both buttons the middle divider is shown; with one, that button gets corner
            // radii (0, 0, 10dp, 10dp) instead; with neither, the control area's visibility is
            // left as the layout sets it.
            if (isSetCancelBtn && isSetConfirmBtn) {
                mClCommonDialogControlArea.setVisibility(View.VISIBLE);
                mViCommonDialogLineMiddle.setVisibility(View.VISIBLE);
            } else if (isSetCancelBtn) {
                mClCommonDialogControlArea.setVisibility(View.VISIBLE);
                mTvCommonDialogCancel.getShapeDrawableBuilder()
                        .setRadius(0f,0f,radius,radius)
                        .intoBackground();
            } else if (isSetConfirmBtn) {
                mClCommonDialogControlArea.setVisibility(View.VISIBLE);

                mTvCommonDialogConfirm.getShapeDrawableBuilder()
                        .setRadius(0f,0f,radius,radius)
                        .intoBackground();
            }
            return super.create();
        }

        @Override
        public void show() {
            // Content is trimmed before the check, so whitespace-only content also blocks showing;
            // in that case ToastUtils.showDebug is called and super.show() is skipped.
            if (DataUtils.isNullString(mTvCommonDialogContent.getText().toString().trim())) {
                ToastUtils.showDebug("错误: 弹窗至少需要设置内容才可以显示");
                return;
            }

            super.show();
        }
    }
}
