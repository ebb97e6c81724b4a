/*
 * Shows a centered complaint dialog with a heading taken from the constructor argument, a text
 * field with a live character counter, a submit button and a close icon. Submit rejects empty
 * input with a warning toast and leaves the dialog open. Otherwise it reads the trimmed text,
 * dismisses, and passes the text to the ComplaintInfoCallBack if one is set. Touches outside the
 * window do not cancel it, and touches on the content area hide the keyboard.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;

import java.util.Objects;

/**
 *    desc   : 投诉弹窗 ComplaintDialog
 */
public class ComplaintDialog {

    /**
     * The outer class is only a holder for Builder and the callback interface, and it cannot be
     * instantiated.
     */
    private ComplaintDialog() {}

    public interface ComplaintInfoCallBack {
        // 投诉内容回调
        void complaintInfo(String info);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * This may be null, and submit then just dismisses without reporting anything.
         */
        private ComplaintInfoCallBack mCallBack;
        private final ShapeEditText mEtComplaintInfo;
        private final TextView mTvComplaintNum;
        private final ShapeButton mBtnSubmitComplaintInfo;
        private final ImageView mIvDialogBottomClose;

        public Builder(Context context, String complaintTitle) {
            super(context);

            setContentView(R.layout.layout_complaint_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            // With outside touches disabled, the dialog closes only through the close icon, a
            // successful submit, or code that calls dismiss.
            setCanceledOnTouchOutside(false);

            ((TextView) findViewById(R.id.tv_complaint_tag)).setText(complaintTitle);

            mEtComplaintInfo = findViewById(R.id.et_complaint_info);
            mTvComplaintNum = findViewById(R.id.tv_complaint_num);
            mBtnSubmitComplaintInfo = findViewById(R.id.btn_submit_complaint_info);
            mIvDialogBottomClose = findViewById(R.id.iv_dialog_bottom_close);
            setOnClickListener(mBtnSubmitComplaintInfo, mIvDialogBottomClose);

            // Returning true consumes each touch on this area after hiding the keyboard.
            findViewById(R.id.cl_complaint_info_area).setOnTouchListener((v, event) -> {
                hideKeyboard(mEtComplaintInfo);
                return true;
            });

            mEtComplaintInfo.addTextChangedListener(new DefaultTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // After each edit the counter shows the current length over a fixed 100, so 23
                    // characters give "23/100". No limit is enforced here.
                    mTvComplaintNum.setText(s.length() + "/" + "100");
                }
            });
        }

        public Builder setComplaintInfoCallBack(ComplaintInfoCallBack callBack) {
            mCallBack = callBack;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == mBtnSubmitComplaintInfo) {
                if (DataUtils.isNullString(mEtComplaintInfo.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入您要投诉的内容");
                    return;
                }
                // The text is trimmed, so " too loud " is reported as "too loud". It is read
                // before dismiss, and the callback runs after the dialog has closed.
                String content = Objects.requireNonNull(mEtComplaintInfo.getText()).toString().trim();
                dismiss();
                if (mCallBack != null) {
                    mCallBack.complaintInfo(content);
                }
            } else if (view == mIvDialogBottomClose) {
                // Closing sends nothing to the callback.
                dismiss();
            }
        }
    }


}
