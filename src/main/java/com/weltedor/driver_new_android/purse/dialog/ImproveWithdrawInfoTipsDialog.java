/*
 * Builds a centered dialog shown before a withdrawal when the driver's details are incomplete. The
 * caller creates a Builder with its activity, calls setCode to choose the message and button text,
 * and can call setFinishCode to choose which buttons also close that activity. Both buttons
 * dismiss the dialog in onClick. The confirm button then opens bank-card management for code -2,
 * or the second-account opening flow for any other code, including the default -3.
 */
package com.weltedor.driver_new_android.purse.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.purse.activity.BankCardManagementActivity;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;

/**
 * 用于提现前判断用户是否完善信息
 */
public class ImproveWithdrawInfoTipsDialog {

    /**
     * Private, so the outer class cannot be instantiated from outside; it only groups the Builder
     * and the listener interface.
     */
    private ImproveWithdrawInfoTipsDialog() {

    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        // 提示内容文本
        private final TextView mTvTipsContent;
        // 立即前往（完善信息）按钮
        private final ShapeTextView mTvToPerfect;
        /**
         * Host activity, kept so the dialog can launch screens from it and finish it when
         * mFinishCode asks.
         */
        private final BaseActivity ACTIVITY;
        // -2：银行卡需要换绑；其他：需要开通二级账户
        private int mCode = -3;
        // 重新刷新监听
        private OnRepeatRefreshListener mOnRepeatRefreshListener;
        /*
        关闭弹窗时是否同时关闭页面
        0：点击"稍后"时关闭页面;
        1：点击"前往"时关闭页面;
        2：两者都关闭页面;
         */
        private int mFinishCode = 0;

        /**
         * Marked non-cancelable, so the user is expected to choose one of the two buttons
         * registered at the end, which both route to onClick.
         */
        public Builder(BaseActivity activity) {
            super(activity);
            ACTIVITY = activity;
            setContentView(R.layout.layout_improve_withdraw_info_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            mTvTipsContent = findViewById(R.id.tv_tips_content);
            mTvToPerfect = findViewById(R.id.tv_to_perfect);
            setOnClickListener(R.id.tv_later, R.id.tv_to_perfect);
        }

        /**
         * Any value other than -2 shows the second-account tips string; -2 builds the rebinding
         * message with a tappable bank-list link. Returns this for chaining.
         */
        public Builder setCode(int code) {
            this.mCode = code;
            if (this.mCode != -2) {
                mTvTipsContent.setText(R.string.str_open_xy_second_account_tips);
                mTvToPerfect.setText("立即前往");
            } else {
                StringBuilder stringBuilder = new StringBuilder("您当前绑定的银行卡不属于平台所支持的")
                        .append("18家银行")
                        .append("，请先去完成换绑。");
                SpannableStringBuilder builder = new SpannableStringBuilder().append(stringBuilder);
                // 设置字符串点击的效果
                ClickableSpan clickableListSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        WebActivity.start(ACTIVITY, H5UrlConfig.URL_SUPPORT_BANK_LIST_PAGE);
                    }
                };
                // Span offsets come from the lengths of the same literal pieces appended above:
                // the prefix is 18 characters and the link text is 5, so the link covers 18 to 23.
                // Changing either literal without this line would shift the link.
                int start = "您当前绑定的银行卡不属于平台所支持的".length(), end = start + "18家银行".length();
                // 设置字符串点击的效果
                builder.setSpan(clickableListSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字符串点击后的颜色
                builder.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
                // highlight hides the press background on the link.
                mTvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                mTvTipsContent.setHighlightColor(OtherUtils.formatColorRes(getContext(), R.color.c_transparent));
                mTvTipsContent.setText(builder);
                mTvToPerfect.setText("去换绑");
            }
            return this;
        }

        /**
         * 0 closes the host on the later button, 1 on the confirm button and 2 on both; any other
         * value closes it on neither, since onClick tests only these values.
         */
        public Builder setFinishCode(int finishCode) {
            this.mFinishCode = finishCode;
            return this;
        }

        public Builder setOnRepeatRefreshListener(OnRepeatRefreshListener listener) {
            this.mOnRepeatRefreshListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if(viewId == R.id.tv_later) {
                dismiss();
                if(mFinishCode == 0 || mFinishCode == 2) {
                    ACTIVITY.finish();
                }
            } else if(viewId == R.id.tv_to_perfect) {
                // The dialog is dismissed before navigating, and the host is finished only after
                // the next screen has been started.
                dismiss();
                // Uses the same -2 test as setCode, so the action matches the text that was shown.
                if(this.mCode != -2) {
                    HomeUtils.jumpOpenSecondAccount(ACTIVITY);
                } else {
                    startActivity(BankCardManagementActivity.class);
                }
                if(mFinishCode == 1 || mFinishCode == 2) {
                    ACTIVITY.finish();
                }
            }
        }
    }

    public interface OnRepeatRefreshListener {

        void onRepeatRefresh();
    }
}
