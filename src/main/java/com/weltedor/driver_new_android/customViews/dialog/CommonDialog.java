/*
 * A Dialog that holds one content view, either inflated from a layout id in the constructor or
 * passed in, and installs it when first created. The window opens at the screen's width,
 * bottom-aligned by default, with a slide-up animation. The view exists before show(), so
 * subclasses and callers use getMyLayout to find child views and attach listeners before the
 * dialog is displayed.
 */
package com.weltedor.driver_new_android.customViews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.utils.MeasureUtils;
import com.weltedor.driver_new_android.utils.ScreenCalcUtil;

public class CommonDialog extends Dialog {

    private Context context;
    private View view;
    /**
     * Defaults used by the shorter constructors; only the four- and five-argument constructors
     * override them.
     */
    private int mAnimStyle = R.style.AnimUp;
    /**
     * Passed to Window.setGravity, so Gravity.BOTTOM anchors the sheet to the bottom edge.
     */
    private int mOrientation = Gravity.BOTTOM;

    public CommonDialog(Context context, int layoutId) {
        super(context, R.style.dialog);
        this.context = context;
        // Inflated with no parent, so the root's XML layout parameters are not applied. The window
        // settings in onCreate determine the size instead.
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public CommonDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public CommonDialog(Context context, int theme, int layoutId, int animStyle) {
        super(context, theme);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        this.mAnimStyle = animStyle;
    }

    public CommonDialog(Context context, int theme, int layoutId, int animStyle, int orientation) {
        super(context, theme);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        this.mAnimStyle = animStyle;
        this.mOrientation = orientation;
    }

    /**
     * Uses a view the caller has already built, with the default theme, animation and gravity.
     */
    public CommonDialog(Context context, View view) {
        super(context, R.style.dialog);
        this.context = context;
        this.view = view;
    }

    public View getMyLayout() {
        return view;
    }

    /**
     * Runs on the first show. It sets the stored view as content and then adjusts the window using
     * the animation and gravity fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window window = getWindow();
        window.setWindowAnimations(mAnimStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(mOrientation);
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // Index 0 of ScreenCalcUtil's result supplies the width.
        layoutParams.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        // The y offset equals the navigation bar height reported by MeasureUtils.
        layoutParams.y = MeasureUtils.getNavigationBarHeight(context);
    }


}
