/*
 * Draws a horizontally scrolling row of numbered step titles with dashes between them, highlights
 * every step up to the selected one and scrolls the selected step into view. The constructor
 * builds one container once, and bind clears and refills it, so the bar can be rebound with new
 * steps.
 */
package com.weltedor.driver_new_android.user.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.util.List;

public class RoleMigrationStepsBar extends HorizontalScrollView {

    /**
     * This is the single direct child that a HorizontalScrollView allows, and every step and
     * separator lives inside it.
     */
    private final LinearLayout mContainer;

    public RoleMigrationStepsBar(Context context) {
        this(context, null);
    }

    public RoleMigrationStepsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(OtherUtils.formatColorRes(context, R.color.c_white));
        setPadding(0, WindowUtils.dp2px(context, 8), 0, WindowUtils.dp2px(context, 8));

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        int horizontalPadding = WindowUtils.dp2px(context, 12);
        mContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // A wrap-content width lets the row grow wider than the view so that it can scroll.
        addView(mContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void bind(List<String> stepTitles, int selectedIndex) {
        // Old views are removed first so that rebinding replaces the steps instead of appending to
        // them; with no titles the bar hides itself.
        mContainer.removeAllViews();
        if (stepTitles == null || stepTitles.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        int activeColor = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        int inactiveTextColor = OtherUtils.formatColorRes(getContext(), R.color.c_hint_text_color);
        for (int index = 0; index < stepTitles.size(); index++) {
            // A separator goes before every step except the first, so n titles produce 2n − 1
            // children, with step k at index 2k.
            if (index > 0) {
                TextView lineView = new TextView(getContext());
                lineView.setText("—");
                lineView.setTextColor(0x1FEE9200);
                lineView.setTextSize(12);
                lineView.setPadding(WindowUtils.dp2px(getContext(), 4), 0, WindowUtils.dp2px(getContext(), 4), 0);
                mContainer.addView(lineView);
            }

            ShapeLinearLayout stepContainer = new ShapeLinearLayout(getContext());
            stepContainer.setOrientation(LinearLayout.HORIZONTAL);
            stepContainer.setGravity(Gravity.CENTER_VERTICAL);

            ShapeTextView numberText = new ShapeTextView(getContext());
            numberText.setText(String.valueOf(index + 1));
            numberText.setGravity(Gravity.CENTER);
            numberText.setTextSize(12);
            // Width and height are both 18 dp and the radius is half of that, which makes the
            // number background a circle.
            int size = WindowUtils.dp2px(getContext(), 18);
            LinearLayout.LayoutParams numberParam = new LinearLayout.LayoutParams(size, size);
            numberParam.setMarginEnd(WindowUtils.dp2px(getContext(), 4));
            // Steps at or before the selection are active: with selectedIndex 1 the first two are
            // colored and only the second is bold; a negative index leaves all inactive, and an
            // index past the end colors all without bolding any.
            boolean selected = index <= selectedIndex;
            numberText.getShapeDrawableBuilder()
                    .setRadius(size / 2f)
                    .setSolidColor(selected ? activeColor : 0xFFE8E8E8)
                    .intoBackground();
            numberText.getTextColorBuilder()
                    .setTextColor(selected ? 0xFFFFFFFF : inactiveTextColor)
                    .intoTextColor();
            stepContainer.addView(numberText, numberParam);

            TextView titleText = new TextView(getContext());
            titleText.setText(stepTitles.get(index));
            titleText.setTextSize(12);
            titleText.setTextColor(selected ? activeColor : inactiveTextColor);
            if (index == selectedIndex) {
                titleText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
            }
            stepContainer.addView(titleText);

            mContainer.addView(stepContainer);
        }

        // Posted so the scroll runs after layout, when child.getLeft() holds real positions.
        post(() -> {
            // The guard uses the child count, not the step count, so index 3 with three steps
            // passes here; its target 6 is past the last child, getChildAt returns null and
            // nothing scrolls.
            if (selectedIndex < 0 || selectedIndex >= mContainer.getChildCount()) {
                return;
            }
            // 步骤与分隔线交替排列，第 n 步位于 n * 2
            int target = Math.max(0, selectedIndex * 2);
            View child = mContainer.getChildAt(target);
            if (child != null) {
                smoothScrollTo(child.getLeft(), 0);
            }
        });
    }
}
