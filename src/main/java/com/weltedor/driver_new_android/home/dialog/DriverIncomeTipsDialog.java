/*
 * Builds a centred notice whose text comes from a string resource, with two embedded notice titles
 * drawn bold and in black. Its single jump button dismisses the dialog and opens
 * DriverInputSigningActivity. When finishActivity is true, every dismissal, including the one made
 * by the jump button, also finishes the host activity.
 */
package com.weltedor.driver_new_android.home.dialog;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.activity.DriverInputSigningActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;

public class DriverIncomeTipsDialog {

    private DriverIncomeTipsDialog() {}

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTvTipsContent;

        public Builder(BaseActivity activity,
                       int source,
                       boolean finishActivity) {
            super(activity);
            setContentView(R.layout.layout_driver_income_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            mTvTipsContent = findViewById(R.id.tv_tips_content);
            setOnClickListener((view) -> {
                dismiss();
                // Only source 1 maps to 1. Every other value, for example 0 or 2, opens the
                // activity with 0.
                if (source != 1) {
                    DriverInputSigningActivity.start(activity, 0);
                } else {
                    DriverInputSigningActivity.start(activity, 1);
                }
            }, R.id.tv_jump_page);

            // Runs after mTvTipsContent is found, since it writes the styled text into it.
            promptContentProcessing();

            if (finishActivity) {
                // The listener is added only when requested, so by default dismissing leaves the
                // host activity open.
                addOnDismissListener(dialog -> activity.finish());
            }
        }

        /**
         * Finds each title inside the resource text by exact match and puts a bold span and a
         * colour span over the same range.
         */
        private void promptContentProcessing() {
            int color = OtherUtils.formatColorRes(getContext(), R.color.c_black);
            String content = getString(R.string.str_driver_income_tips);
            String flag1 = "《国家税务总局关于发布(货物运输业小规模纳税人申请代开专用发票管理办法〉的公告》(2017年第55号)";
            String flat2 = "《国家税务总局关于开展网络平台道路货物运输企业代开增值税专用发票试点工作的通知》(税总函(2019〕405号)";
            // The resource text must contain both titles character for character, including their
            // mixed brackets. Otherwise indexOf returns -1, and setSpan rejects the negative
            // start.
            int start1 = content.indexOf(flag1);
            // The end is exclusive, so the range covers exactly the title: a start of 10 for a
            // 40-character title gives the span 10 to 50.
            int end1 = start1 + flag1.length();

            int start2 = content.indexOf(flat2);
            int end2 = start2 + flat2.length();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTipsContent.setText(spannableString);
        }
    }
}
