/*
 * Builds a centered dialog that the user can't cancel, asking them to accept the privacy policy or
 * leave the app. The Builder constructor sets layout, size and texts through the BaseDialog
 * builder. A caller attaches an OnStatusListener, and onClick dismisses the dialog before
 * reporting true for agree or false for disagree.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.WindowUtils;

/**
 * 隐私政策二次提示弹框
 */
public class PrivacyPolicySecondTipsDialog {

    private PrivacyPolicySecondTipsDialog() {

    }

    public interface OnStatusListener {
        /**
         * @param status true 同意并继续使用 false 退出应用
         */
        void status(boolean status);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Null until setOnStatusListener is called, so onClick checks it before calling and
         * otherwise only dismisses.
         */
        private OnStatusListener mOnStatusListener;
        private String mUserAgreementUrl;
        private String mPrivacyPolicyUrl;
        private String mPermissionTipsUrl;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.layout_privacy_policy_dialog);
            setAnimStyle(BaseDialog.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            // 需要让 Gravity.CENTER 配合着来，不然无法偏移
            setXOffset(0);
            // A negative value moves the dialog up from the vertical centre.
            setYOffset(-100);

            // Leaves 60dp in total for the side margins; for example, a 1080px screen at density 3
            // gives 1080 - 180 = 900px.
            setWidth(WindowUtils.getScreenWidth(getContext()) - WindowUtils.dp2px(getContext(), 60.0F));
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

            // Registers the two buttons whose ids onClick matches; clicks on other ids do nothing
            // there.
            setOnClickListener(R.id.tv_agree_policy, R.id.tv_disagree_policy);

            // Swaps the scrolling content area for the plain text view that holds this short
            // message.
            setVisibility(R.id.nsv_content_privacy_policy, View.GONE);
            setVisibility(R.id.tv_content_privacy_policy, View.VISIBLE);
            setText(R.id.tv_content_privacy_policy, "路路盈会将您的信息用于提供服务和改善体验，我们将全力保障您的信息安全，请同意后使用。\n\n" +
                    "若您不同意本隐私政策，很遗憾我们将无法为您提供完整的产品和服务。");
            setText(R.id.tv_agree_policy, "同意并继续使用");
            setText(R.id.tv_disagree_policy, "退出应用");
        }

        public Builder setOnStatusListener(OnStatusListener onStatusListener) {
            mOnStatusListener = onStatusListener;
            return this;
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_agree_policy) {
                // Dismissing first means the listener runs after the dialog is already closed, for
                // both buttons.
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
}
