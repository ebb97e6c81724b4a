/*
 * Shows a short text tip in a popup that drops down below an anchor view. The constructor builds a
 * single ShapeTextView with a white fill, a grey 1dp stroke and 5dp corners, and makes it the
 * whole content of the window. The show methods then set its text and call showAsDropDown. Because
 * the window is focusable and outside-touchable, a tap outside it or the back key closes it.
 */
package com.weltedor.tools.dialog.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

public class TipsPopupWindow extends PopupWindow {
    private final ShapeTextView TIPS_VIEW;

    public TipsPopupWindow(Context context) {
        // Uses 12 as the text size, which setTextSize reads as sp, the TextView default unit.
        this(context, 12F);
    }

    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists"})
    public TipsPopupWindow(Context context, float tipsTextSize) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A BitmapDrawable over a null bitmap draws nothing, so the window gets a non-null but
        // invisible background and the visible frame comes only from the text view's own shape
        // background.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        TIPS_VIEW = new ShapeTextView(context);
        // Adds 4dp of extra space between lines and keeps the normal line-height multiplier of 1.
        TIPS_VIEW.setLineSpacing(WindowUtils.dp2px(context, 4f), 1f);
        TIPS_VIEW.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(context, R.color.c_white))
                .setStrokeColor(OtherUtils.formatColorRes(context, R.color.c_cccccc))
                .setStrokeWidth(WindowUtils.dp2px(context, 1f))
                .setRadius(WindowUtils.dp2px(context, 5f))
                .intoBackground();
        TIPS_VIEW.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(context, R.color.c_common_color_two)).intoTextColor();
        TIPS_VIEW.setTextSize(tipsTextSize);

        int tips_padding = WindowUtils.dp2px(context, 8f);
        TIPS_VIEW.setPadding(tips_padding, tips_padding, tips_padding, tips_padding);
        setContentView(TIPS_VIEW);
    }

    /**
     * tipsTextColorRes is a colour resource for the text.
     */
    public TipsPopupWindow(Context context, float tipsTextSize, int tipsTextColorRes) {
        this(context, tipsTextSize);
        // The delegated constructor has already applied the default text colour; this call
        // replaces it with the given resource.
        TIPS_VIEW.getTextColorBuilder().setTextColor(OtherUtils.formatColorRes(context, tipsTextColorRes)).intoTextColor();
    }

    public void setTipsText(String tipsText) {
        if (TIPS_VIEW != null) {
            TIPS_VIEW.setText(tipsText);
        }
    }

    /**
     * Shows whatever text was last set through setTipsText; if none was set, it shows an empty
     * padded box.
     */
    public void showTips(View anchor) {
        showAsDropDown(anchor);
    }

    public void showTips(View anchor, String tipsText) {
        if (TIPS_VIEW != null) {
            TIPS_VIEW.setText(tipsText);
            showAsDropDown(anchor);
        }
    }

    /**
     * Shows the text below the anchor, moved by xOff and yOff pixels.
     */
    public void showTips(View anchor, String tipsText, int xOff, int yOff) {
        if (TIPS_VIEW != null) {
            TIPS_VIEW.setText(tipsText);
            // Both offsets are added to the default drop-down position at the anchor's bottom-left
            // corner; for example, yOff 10 moves the tip 10px further down.
            showAsDropDown(anchor, xOff, yOff);
        }
    }
}
