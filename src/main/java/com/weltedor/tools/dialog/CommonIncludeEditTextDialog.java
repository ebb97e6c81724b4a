/*
 * Builds a centered dialog with an optional title, a required content text, one input field and
 * cancel and confirm buttons, and passes the trimmed input to an OnListener. The constructor
 * inflates the layout and caches its views. Chained setters fill those views before show() is
 * called, and show() refuses to display the dialog while the content text is blank. onClick
 * dismisses the dialog before it notifies the listener. On confirm it can first block an empty
 * input with a warning toast, but only when setNullDataTips has switched that check on.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Objects;

/**
 *    desc   : 通用的包含EditText的弹窗
 */
public final class CommonIncludeEditTextDialog {

    /**
     * The private constructor means the outer class only groups Builder and OnListener and is
     * never instantiated.
     */
    private CommonIncludeEditTextDialog() {}

    /**
     * onConfirm receives the trimmed input, and onCancel has an empty default body, so callers
     * only have to implement confirm.
     */
    public interface OnListener {
        void onConfirm(String enterInfo);

        default void onCancel() {}
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvCommonDialogInEtTitle;
        private final TextView mTvCommonDialogInEtContent;
        private final ShapeEditText mEtCommonDialogInEtEnterInfo;
        private final ShapeTextView mTvCommonDialogInEtCancel;
        private final ShapeTextView mTvCommonDialogInEtConfirm;
        /**
         * This may stay null, so both button paths check it after dismissing and skip the
         * callback.
         */
        private OnListener mListener;

        /**
         * Both of these fields are only changed together by setNullDataTips, and the empty-input
         * check stays off until a non-blank tip is given.
         */
        private String mNullDataTips = "";
        private boolean mIsCheckNullData;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_common_include_edit_text_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvCommonDialogInEtTitle = findViewById(R.id.tv_common_dialog_in_et_title);
            mTvCommonDialogInEtContent = findViewById(R.id.tv_common_dialog_in_et_content);
            mEtCommonDialogInEtEnterInfo = findViewById(R.id.et_common_dialog_in_et_enter_info);
            mTvCommonDialogInEtCancel = findViewById(R.id.tv_common_dialog_in_et_cancel);
            mTvCommonDialogInEtConfirm = findViewById(R.id.tv_common_dialog_in_et_confirm);
            // Registering both buttons routes their clicks into onClick below, which tells them
            // apart by identity.
            setOnClickListener(mTvCommonDialogInEtCancel, mTvCommonDialogInEtConfirm);

            // Returning true consumes every touch on this area, so only the keyboard-hiding side
            // effect happens.
            findViewById(R.id.ll_common_dialog_in_et_area).setOnTouchListener((v, event) -> {
                hideKeyboard(mEtCommonDialogInEtEnterInfo);
                return true;
            });
        }


        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == mTvCommonDialogInEtCancel) {
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel();
            } else if (view == mTvCommonDialogInEtConfirm) {
                Editable editable = mEtCommonDialogInEtEnterInfo.getText();
                // With the check off, the input reaches onConfirm whatever its content, after
                // trimming.
                if (mIsCheckNullData && DataUtils.isNullString(editable)) {
                    ToastUtils.show(Mode.WARN, mNullDataTips);
                    // Returning before dismiss keeps the dialog open, so the user can type
                    // something and confirm again.
                    return;
                }
                dismiss();
                if (mListener == null) {
                    return;
                }
                // Surrounding spaces are removed, so an input of "  abc " arrives as "abc".
                mListener.onConfirm(Objects.requireNonNull(editable).toString().trim());
            }
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            // A blank title is ignored, and the title view is only made visible here, so without a
            // title it keeps the visibility the layout gives it.
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogInEtTitle.setText(text);
            mTvCommonDialogInEtTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setContent(@StringRes int id) {
            return setContent(getString(id));
        }

        /**
         * The content view set here is the one show() checks, so this setter must get non-blank
         * text before show().
         */
        public Builder setContent(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogInEtContent.setText(text);
            return this;
        }

        public Builder setEnterHint(@StringRes int id) {
            return setEnterHint(getString(id));
        }

        /**
         * Unlike the other setters, a blank hint clears any hint already present instead of
         * leaving it unchanged.
         */
        public Builder setEnterHint(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                mEtCommonDialogInEtEnterInfo.setHint("");
                return this;
            }
            mEtCommonDialogInEtEnterInfo.setHint(text);
            return this;
        }

        public Builder setEnterInfo(@StringRes int id) {
            return setEnterInfo(getString(id));
        }

        /**
         * A blank value leaves whatever is already in the field untouched.
         */
        public Builder setEnterInfo(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mEtCommonDialogInEtEnterInfo.setText(text);
            return this;
        }

        public Builder setCancelBtnText(@StringRes int id) {
            return setCancelBtnText(getString(id));
        }

        public Builder setCancelBtnText(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogInEtCancel.setText(text);
            return this;
        }

        public Builder setConfirmBtnText(@StringRes int id) {
            return setConfirmBtnText(getString(id));
        }

        public Builder setConfirmBtnText(CharSequence text) {
            if (DataUtils.isNullString(text)) {
                return this;
            }
            mTvCommonDialogInEtConfirm.setText(text);
            return this;
        }

        /**
         * A non-blank message turns on the empty-input check in onClick and becomes its toast
         * text, while a blank one turns the check off and clears the message.
         */
        public Builder setNullDataTips(String nullDataTips) {
            if (DataUtils.isNullString(nullDataTips)) {
                mIsCheckNullData = false;
                mNullDataTips = "";
                return this;
            }
            mIsCheckNullData = true;
            mNullDataTips = nullDataTips;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void show() {
            // Because this reads the content view, a dialog built without setContent shows only a
            // debug toast and is never displayed.
            if (DataUtils.isNullString(mTvCommonDialogInEtContent.getText().toString().trim())) {
                // 如果没有设置内容，不允许显示弹窗
                ToastUtils.showDebug("错误: 弹窗至少需要设置内容才可以显示");
                return;
            }
            super.show();
        }
    }

}
