/*
 * Builds a centered, cancelable dialog that lists vehicle-card problems as numbered rows and
 * decides whether to offer a go-fix action. setProblemList inflates one row per string and numbers
 * the rows from 1. In each string, the first occurrence of the service phone becomes a colored,
 * underlined link that dials customer service. The go-fix button appears only when canGoFix finds
 * a problem outside the auditing text and the builder is not blocked, so setAuthCarBlocked must be
 * called before setProblemList to have any effect.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.List;
import java.util.regex.Pattern;

public final class CarCardProblemDialog {

    /**
     * Text searched for in each problem string; only an exact match of this character sequence
     * becomes the tappable link.
     */
    private static final String SERVICE_PHONE = "400-555-0100";
    /**
     * Anchored with ^, so find() only matches problems that begin with the auditing text; the same
     * text later in a string does not count.
     */
    private static final Pattern AUDITING_PATTERN = Pattern.compile("^平台审核中，请耐心等待");

    private CarCardProblemDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout mLlProblemList;

        private final View mBtnGoFix;

        private final OnGoFixListener mGoFixListener;

        /**
         * Read by canGoFix only while setProblemList runs; changing it afterwards does not update
         * the button's visibility.
         */
        private boolean mAuthCarBlocked;

        public Builder(Context activity, OnGoFixListener goFixListener) {
            super(activity);
            setContentView(R.layout.layout_car_card_problem_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(true);
            mLlProblemList = findViewById(R.id.ll_problem_list);
            mBtnGoFix = findViewById(R.id.btn_go_fix);
            this.mGoFixListener = goFixListener;
            // Go-fix dismisses and calls back only when a listener was given; with a null listener
            // the tap does nothing and the dialog stays open.
            setOnClickListener(v -> {
                if (v.getId() == R.id.btn_know) {
                    dismiss();
                } else if (v.getId() == R.id.btn_go_fix) {
                    if (mGoFixListener != null) {
                        dismiss();
                        mGoFixListener.onGoFix();
                    }
                }
            }, R.id.btn_know, R.id.btn_go_fix);
        }

        public Builder setProblemList(List<String> list) {
            // Clearing first lets repeated calls replace the rows instead of appending to them.
            mLlProblemList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < list.size(); i++) {
                View itemView = inflater.inflate(R.layout.layout_car_card_problem_item, mLlProblemList, false);
                ShapeTextView tvProblemIndex = itemView.findViewById(R.id.tv_problem_index);
                TextView tvProblemContent = itemView.findViewById(R.id.tv_problem_content);
                tvProblemIndex.getShapeDrawableBuilder()
                        .setSolidColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme))
                        .setRadius(WindowUtils.dp2px(getContext(), 8))
                        .intoBackground();
                // Rows are numbered from 1: index 0 shows "1", index 2 shows "3".
                tvProblemIndex.setText(String.valueOf(i + 1));
                tvProblemContent.setText(buildProblemSpan(list.get(i)));
                // Without LinkMovementMethod the ClickableSpan from buildProblemSpan would not
                // receive taps.
                tvProblemContent.setMovementMethod(LinkMovementMethod.getInstance());
                mLlProblemList.addView(itemView);
            }
            boolean canGoFix = canGoFix(list);
            mBtnGoFix.setVisibility(canGoFix ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setAuthCarBlocked(boolean blocked) {
            this.mAuthCarBlocked = blocked;
            return this;
        }


        /**
         * Returns true as soon as one problem does not match AUDITING_PATTERN. Example: [auditing
         * text, "plate missing"] gives true. A list whose every entry starts with the auditing
         * text gives false, as do an empty list and a blocked builder.
         */
        private boolean canGoFix(List<String> list) {
            if (mAuthCarBlocked) {
                return false;
            }
            if (list.isEmpty()) {
                return false;
            }
            for (String problem : list) {
                if (AUDITING_PATTERN.matcher(problem).find()) {
                    continue;
                }
                return true;
            }
            return false;
        }

        private SpannableString buildProblemSpan(String contentText) {
            SpannableString spanString = new SpannableString(contentText);
            // indexOf finds only the first occurrence; later copies of the number stay plain text,
            // and a string without it gets no spans at all.
            int start = contentText.indexOf(SERVICE_PHONE);
            if (start >= 0) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
                spanString.setSpan(colorSpan, start, start + SERVICE_PHONE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new UnderlineSpan(), start, start + SERVICE_PHONE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Context context = getContext();
                        // Dialing needs an Activity; when the builder was created with another
                        // kind of Context the tap is ignored.
                        if (context instanceof Activity) {
                            CallPhoneUtils.callCustomerServicePhone((Activity) context);
                        }
                    }
                }, start, start + SERVICE_PHONE.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanString;
        }
    }

    public interface OnGoFixListener {
        void onGoFix();
    }
}
