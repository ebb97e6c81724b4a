/*
 * Builds a theme-coloured "编辑" text button with a transparent background that darkens when
 * pressed, and places it as the only child of a title bar's right-side LinearLayout. Call create
 * first, then pass the returned view to attachToTitleBarRight.
 */
package com.weltedor.driver_new_android.authentication;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

public final class CertShowEditButtonHelper {
    private CertShowEditButtonHelper() {
    }

    public static ShapeTextView create(Context context) {
        ShapeTextView button = new ShapeTextView(context);
        button.setText("编辑");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        button.setGravity(Gravity.CENTER);
        // Padding of 12dp left/right and 8dp top/bottom gives the text a larger touch area than
        // its own bounds.
        int horizontal = WindowUtils.dp2px(context, 12);
        int vertical = WindowUtils.dp2px(context, 8);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        button.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(context, R.color.c_transparent))
                .setSolidPressedColor(OtherUtils.formatColorRes(context, R.color.c_black10))
                .setRadius(WindowUtils.dp2px(context, 6))
                .intoBackground();
        button.setTextColor(OtherUtils.formatColorRes(context, R.color.c_theme));
        return button;
    }

    public static void attachToTitleBarRight(Context context, LinearLayout rightLayout, ShapeTextView editButton) {
        int marginEnd = WindowUtils.dp2px(context, 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        lp.rightMargin = marginEnd;
        // Setting both rightMargin and marginEnd keeps the 10dp gap whether margins resolve as
        // left/right or start/end.
        lp.setMarginEnd(marginEnd);
        // Clearing the container first means repeated calls replace the button instead of stacking
        // several.
        rightLayout.removeAllViews();
        rightLayout.addView(editButton, lp);
    }
}
