/*
 * Builds a centred confirmation dialog asking the user to confirm a chosen freight payee for the
 * current waybill. The constructor inflates the layout and turns part of an agreement notice into
 * a link that opens a web page. setReceiverInfo fills the question text, show refuses to open
 * while that text is blank, and confirm dismisses the dialog before calling the OnListener, so
 * callers must set a non-empty name and phone before show.
 */
package com.weltedor.driver_new_android.receiver.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.ToastUtils;

public class ConfirmSelectPayeeTipsDialog {

    // region Builder构建类

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvTipsContent;
        private final ShapeTextView mTvCancel;
        private final ShapeTextView mTvConfirm;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_confirm_select_payee_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvTipsContent = findViewById(R.id.tv_tips_content);
            mTvCancel = findViewById(R.id.tv_cancel);
            mTvConfirm = findViewById(R.id.tv_confirm);

            // Routes taps on both buttons to the onClick override below.
            setOnClickListener(mTvCancel, mTvConfirm);

            // 点击事件处理
            TextView tvSetReceiverAgreementTips = findViewById(R.id.tv_set_receiver_agreement_tips);
            SpannableString spannableString = new SpannableString(getString(R.string.str_set_receiver_agreement_tips));
            ClickableSpan clickSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.start(getActivity(), "https://www.freight-app.example/weixin/agreement/automatic.html", "自动转账委托协议书", false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // The clickable range is fixed at character indices 11 to 19 of the string resource,
            // and the colour span repeats the same bounds; if that resource text changes, both
            // pairs must move together or the link lands on the wrong words.
            spannableString.setSpan(clickSpan, 11,
                    20,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)),
                    11,
                    20,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView would not forward touches to the
            // ClickableSpan; the transparent highlight stops the tapped range from showing a
            // background colour.
            tvSetReceiverAgreementTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvSetReceiverAgreementTips.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
            tvSetReceiverAgreementTips.setText(spannableString);
        }

        /**
         * Writes the prompt only when both name and phone pass the blank check; otherwise the
         * content view keeps its previous text. E.g. name "A" and phone "1" with auditing false
         * give the short question containing A【1】, while auditing true prefixes a warning that
         * freight goes to the driver if the audit is pending or refused at settlement.
         */
        public Builder setReceiverInfo(String payeeName, String payeePhone, boolean isReceiverAuditing) {
            if (!DataUtils.isNullString(payeeName) && !DataUtils.isNullString(payeePhone)) {
                StringBuilder sb = new StringBuilder();
                if (isReceiverAuditing) {
                    sb.append("该代收处于审核状态，结算时如果为审核中或者拒绝，运费将会直接支付给司机本人。您确定仍要选择");
                } else {
                    sb.append("确定要选择");
                }
                sb
                        .append(payeeName).append("【").append(payeePhone).append("】为当前运单的运费代收人吗?");
                mTvTipsContent.setText(sb.toString());
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void show() {
            // Blocks the dialog when no payee text has been set, showing only a debug toast, so a
            // builder without setReceiverInfo never appears.
            if (DataUtils.isNullString(mTvTipsContent.getText().toString().trim())) {
                ToastUtils.showDebug("错误: 弹窗至少需要设置代收人信息才可以展示");
                return;
            }
            super.show();
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == mTvCancel) {
                dismiss();
            } else if (view == mTvConfirm) {
                // The dialog closes before the callback runs, and a missing listener simply ends
                // the click after dismissing.
                dismiss();
                OnListener listener = mListener;
                if (listener == null) {
                    return;
                }
                listener.onConfirm();
            }
        }
    }

    // endregion


    // 构造私有化
    private ConfirmSelectPayeeTipsDialog() {
    }

    /**
     * Receives only the confirm choice; cancel just dismisses and notifies nobody.
     */
    public interface OnListener {
        void onConfirm();
    }
}
