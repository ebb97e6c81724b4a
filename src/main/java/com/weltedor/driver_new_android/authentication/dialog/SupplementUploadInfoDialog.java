/*
 * Builds a centered prompt with a confirm button and an optional cancel button. One substring of
 * its body, colorTxt, is shown bold in the common color. Clicks reach onClick, which wraps the
 * handling in an AspectJ join point and passes it to SingleClickAspect's around advice. The real
 * work runs in handleClick, through SupplementUploadInfoDialogClickClosure, only when the advice
 * proceeds. handleClick dismisses first and then calls the matching OnListener method if a
 * listener is set.
 */
package com.weltedor.driver_new_android.authentication.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.aop.SingleClickAspect;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SupplementUploadInfoDialog {

    private SupplementUploadInfoDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Looked up by reflection on the first click and reused for later ones.
         */
        private static Annotation sSingleClickAnnotation;
        /**
         * Filled once by the static block so each click can build its join point from it.
         */
        private static JoinPoint.StaticPart sOnClickStaticPart = null;

        private final ShapeTextView mTvConfirm;

        private OnListener mListener;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SupplementUploadInfoDialog.java", Builder.class);
            sOnClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.weltedor.driver_new_android.authentication.dialog.SupplementUploadInfoDialog$Builder",
                            "android.view.View", "view", "", "void"), 136);
        }

        public Builder(Context context, String contentStr, String colorTxt) {
            super(context);
            setContentView(R.layout.layout_supplement_upload_info_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);

            mTvConfirm = findViewById(R.id.tv_confirm);
            // Only confirm is registered here; cancel gets its click listener when
            // setCancelBtnText shows it.
            setOnClickListener(mTvConfirm);

            TextView contentTv = findViewById(R.id.tv_content);
            if (contentTv != null) {
                // Only the first occurrence of colorTxt is styled. Example: contentStr "Please
                // upload photo" with colorTxt "photo" spans indexes 14 to 19.
                int spsit = contentStr.indexOf(colorTxt);
                int endIndex = spsit + colorTxt.length();
                SpannableString spannableString = new SpannableString(contentStr);
                spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_one)), spsit, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), spsit, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(spannableString);
            }
        }


        /**
         * 设置取消按钮文本
         */
        public Builder setCancelBtnText(@StringRes int id) {
            return setCancelBtnText(getString(id));
        }


        /**
         * 设置取消按钮文本
         */
        public Builder setCancelBtnText(CharSequence text) {
            // Text that DataUtils.isNullString reports as null leaves the cancel button hidden and
            // the confirm background untouched.
            if (DataUtils.isNullString(text)) {
                return this;
            }
            setText(R.id.tv_cancel, text);
            setOnClickListener(R.id.tv_cancel);
            setVisibility(R.id.tv_cancel, View.VISIBLE);
            setVisibility(R.id.vi_line_middle, View.VISIBLE);
            // The bottom-left radius change is tied to showing cancel, so a dialog without a
            // cancel button keeps the confirm button's original corner.
            mTvConfirm.getShapeDrawableBuilder()
                    .setBottomLeftRadius(0)
                    .intoBackground();
            return this;
        }

        /**
         * 设置确定按钮文本
         */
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
            mTvConfirm.setText(text);
            return this;
        }


        public Builder setListener(OnListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Confirm is matched by reference and cancel by id; any other view is ignored. The
         * listener is called after dismiss was requested, and a missing listener just skips the
         * callback.
         */
        static void handleClick(Builder builder, View v, JoinPoint joinPoint) {
            if (v == builder.mTvConfirm) {
                builder.dismiss();
                if (builder.mListener == null) return;
                builder.mListener.onConfirm();
            } else if (v.getId() == R.id.tv_cancel) {
                builder.dismiss();
                if (builder.mListener == null) return;
                builder.mListener.onCancel();
            }
        }

        // Routes the click body through SingleClickAspect
        @SingleClick
        @Override
        public void onClick(View v) {
            try {
                // Each click gets a fresh join point carrying this builder as target and the
                // clicked view as argument.
                JoinPoint joinPoint = Factory.makeJP(sOnClickStaticPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The closure reads these three values back by position, so their order here must
                // match SupplementUploadInfoDialogClickClosure.run.
                Object[] state = {this, v, joinPoint};
                ProceedingJoinPoint proceedingJoinPoint = new SupplementUploadInfoDialogClickClosure(state)
                        .linkClosureAndJoinPoint(69648);
                Annotation annotation = sSingleClickAnnotation;
                if (annotation == null) {
                    annotation = Builder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                    sSingleClickAnnotation = annotation;
                }
                // If the advice proceeds, the closure's run calls handleClick; if it does not, the
                // click is dropped.
                aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
            } catch (Throwable throwable) {
                // Rethrows checked exceptions from the reflection lookup or the advice unchanged
                // instead of wrapping them.
                throw sneakyThrow(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public interface OnListener {

        /**
         * Both methods default to no-ops so a listener can override just one of them.
         */
        default void onCancel(){

        }

        default void onConfirm(){

        }
    }
}
