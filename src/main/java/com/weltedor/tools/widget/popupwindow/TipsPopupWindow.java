/*
 * Shows a short text tip in a rounded white box with a light gray border and blue text, dropped
 * down below an anchor view. The constructor builds and styles the text view once and installs it
 * as content; the other methods only change its text and show it.
 */
package com.weltedor.tools.widget.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.util.WindowUtils;

//提示PopupWindow
public class TipsPopupWindow extends PopupWindow {
    //提示文本
    private final ShapeTextView TIPS_VIEW;

    public TipsPopupWindow(Context context) {
        // Uses a default text size of 12, which setTextSize reads as sp.
        this(context, 12);
    }

    public TipsPopupWindow(Context context, float textSize) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // An empty bitmap background draws nothing but lets outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        TIPS_VIEW = new ShapeTextView(context);
        // Adds 4dp between lines while keeping the normal spacing multiplier of 1.
        TIPS_VIEW.setLineSpacing(WindowUtils.dp2px(context, 4), 1);
        TIPS_VIEW.getShapeDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setStrokeColor(Color.LTGRAY)
                .setStrokeWidth(WindowUtils.dp2px(context, 1))
                .setRadius(WindowUtils.dp2px(context, 5))
                .intoBackground();
        TIPS_VIEW.getTextColorBuilder()
                .setTextColor(0xff4199f0)
                .intoTextColor();
        TIPS_VIEW.setTextSize(textSize);
        int padding = WindowUtils.dp2px(context, 8);
        TIPS_VIEW.setPadding(padding, padding, padding, padding);
        setContentView(TIPS_VIEW);
    }

    public void setTipsText(String text) {
        if (TIPS_VIEW != null) {
            TIPS_VIEW.setText(text);
        }
    }

    //显示tips
    public void showTips(View view) {
        // Shows whatever text was set last, below the anchor's bottom-left corner.
        showAsDropDown(view);
    }

    //显示tips
    public void showTips(View view, String text) {
        if (TIPS_VIEW != null) {
            // The text is set before showing so the wrapped size fits the new text.
            TIPS_VIEW.setText(text);
            showAsDropDown(view);
        }
    }

}
