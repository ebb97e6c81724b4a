/*
 * Shows a consent dialog that cannot be cancelled. Its text carries two tappable spans, one
 * opening the user agreement address and one the privacy policy address, each in WebActivity. The
 * outer class only hosts the Builder and the OnStatusListener callback. The Builder sets the
 * layout and builds the linked text in its constructor, while the two addresses and the listener
 * come from setters. Agree and disagree both dismiss and then report true or false to the
 * listener.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltedor.tools.R;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.ToastUtils;

public class PrivacyPolicyDialog {
    /**
     * Not instantiable; the dialog is obtained through Builder.
     */
    private PrivacyPolicyDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private String mUserAgreementUrl;
        private String mPrivacyPolicyUrl;
        private OnStatusListener mOnStatusListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_privacy_policy_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            setXOffset(0);
            setYOffset(-100);
            // The width is the screen width minus what dp2px returns for 60; for example, a 1080
            // px screen where dp2px gives 180 yields 900. The negative Y offset moves the centered
            // dialog upward.
            setWidth(WindowUtils.getScreenWidth(getContext()) - WindowUtils.dp2px(getContext(), 60));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tvContentPrivacyPolicy = findViewById(R.id.tv_content_privacy_policy);
            // The spans are built once here, but their click handlers read mUserAgreementUrl and
            // mPrivacyPolicyUrl at tap time, so addresses set after construction still take
            // effect.
            showContentPrivacyPolicyTips(tvContentPrivacyPolicy);

            setOnClickListener(R.id.tv_agree_policy, R.id.tv_disagree_policy);
        }

        public Builder setUserAgreementUrl(String userAgreementUrl) {
            this.mUserAgreementUrl = userAgreementUrl;
            return this;
        }

        public Builder setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.mPrivacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public Builder setOnStatusListener(OnStatusListener listener) {
            this.mOnStatusListener = listener;
            return this;
        }

        /**
         * 显示隐私政策提示内容
         */
        private void showContentPrivacyPolicyTips(TextView view) {
            final int color = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The spans use fixed character offsets into this string resource. The resource text
            // must place the two link words at those positions and be at least 79 characters long,
            // or setSpan throws.
            ssb.append(getString(R.string.str_privacy_policy_tips));

            // 给用户服务协议设置点击事件，跳转入内置网页
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Not calling super skips the default link colour and underline, so the
                    // visible colour comes only from the ForegroundColorSpan set over the same
                    // range.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // A missing address only raises a debug toast, and no page opens.
                    if (DataUtils.isNullString(mUserAgreementUrl)) {
                        ToastUtils.showDebug("用户协议地址未获取到，请检查");
                        return;
                    }
                    WebActivity.start(getActivity(), mUserAgreementUrl);
                }
            }, 68, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color),
                    68, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 给隐私政策设置点击事件，跳转入内置网页
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (DataUtils.isNullString(mPrivacyPolicyUrl)) {
                        ToastUtils.showDebug("隐私政策地址未获取到，请检查");
                        return;
                    }
                    WebActivity.start(getActivity(), mPrivacyPolicyUrl);
                }
            }, 75, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color),
                    75, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(ssb);
        }

        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            // In both branches dismiss runs before the callback. If no listener is set, the choice
            // is dropped.
            if (viewId == R.id.tv_agree_policy) {
                dismiss();

                if (mOnStatusListener != null) {
                    mOnStatusListener.status(true);
                }
            } else if (viewId == R.id.tv_disagree_policy) {
                dismiss();

                if (mOnStatusListener != null) {
                    mOnStatusListener.status(false);
                }
            }
        }
    }

    /**
     * Receives true when the user agrees and false when the user declines.
     */
    public interface OnStatusListener {
        void status(boolean status);
    }
}
