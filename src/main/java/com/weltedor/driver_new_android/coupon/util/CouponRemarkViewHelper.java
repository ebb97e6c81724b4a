/*
 * Puts a remark into a TextView and shows a companion tip view only when the remark takes more
 * than three lines. A remark that DataUtils.isNullString rejects is replaced by the placeholder
 * "无". bind hides the tip first, then toggles it once the view has a width. isOverflow decides by
 * measuring with a fresh StaticLayout, then by checking the view's own layout, then by a
 * character-count fallback.
 */
package com.weltedor.driver_new_android.coupon.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltedor.tools.util.DataUtils;

/**
 * 优惠券使用说明展示，及「详情请点击此处进入页面查看」提示的显隐
 */
public final class CouponRemarkViewHelper {

    private static final int MAX_LINES = 3;
    private static final String TIP_TEXT = "详情请点击此处进入页面查看";

    private CouponRemarkViewHelper() {
    }

    public static void bind(TextView tvRemark, TextView tvTip, String remark) {
        String text = DataUtils.isNullString(remark) ? "无" : remark;
        tvRemark.setText(text);
        if (tvTip == null) {
            return;
        }
        tvTip.setText(TIP_TEXT);
        tvTip.setVisibility(View.GONE);

        // Runs after layout and bails out if the view's text has changed since, so a later bind()
        // on the same view is not overridden by this stale check.
        Runnable check = () -> {
            CharSequence current = tvRemark.getText();
            if (current == null || !text.contentEquals(current)) {
                return;
            }
            tvTip.setVisibility(isOverflow(tvRemark, text) ? View.VISIBLE : View.GONE);
        };
        // A view that already has a width only needs the next loop pass. Otherwise a one-shot
        // global layout listener removes itself and runs the check after the first layout.
        if (tvRemark.getWidth() > 0) {
            tvRemark.post(check);
        } else {
            tvRemark.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvRemark.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    check.run();
                }
            });
        }
    }

    private static boolean isOverflow(TextView tv, String text) {
        if ("无".equals(text)) {
            return false;
        }
        // Uses the content width. A view that has not been laid out yet gives zero or less and
        // goes straight to the layout checks.
        int width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width > 0) {
            int lines = measureLineCount(tv, text, width);
            if (lines > MAX_LINES) {
                return true;
            }
        }
        Layout layout = tv.getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            int lastLine = layout.getLineCount() - 1;
            if (layout.getEllipsisCount(lastLine) > 0) {
                return true;
            }
            return layout.getLineCount() > MAX_LINES;
        }
        // Last resort when neither measurement is available: more than 54 characters (18 ×
        // MAX_LINES) counts as overflow.
        return text.length() > 18 * MAX_LINES;
    }

    private static int measureLineCount(TextView tv, String text, int width) {
        TextPaint paint = tv.getPaint();
        float spacingAdd = tv.getLineSpacingExtra();
        float spacingMult = tv.getLineSpacingMultiplier();
        boolean includePad = tv.getIncludeFontPadding();
        // Copies the view's paint, line spacing and font padding so the line count matches what
        // the view would draw. API 23+ uses the builder and older versions use the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout staticLayout = StaticLayout.Builder
                    .obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(spacingAdd, spacingMult)
                    .setIncludePad(includePad)
                    .build();
            return staticLayout.getLineCount();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, includePad).getLineCount();
    }

}
