/*
 * Provides a dialog whose content is either a layout inflated from a resource id or a supplied
 * View, and which sizes its window in onCreate. Constructors only record the content view plus the
 * theme, animation and gravity choices; the defaults are R.style.dialog, AnimUp and bottom
 * gravity. Nothing touches the window until the dialog is first created. Because the view exists
 * from construction, subclasses can fetch child views through getMyLayout in their own
 * constructors and wire up listeners before show is called.
 */
package com.weltedor.driver_new_android.old.customViews.dialog;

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
     * Defaults are kept by the constructors that do not take an animation style or orientation.
     */
    private int mAnimStyle = R.style.AnimUp;
    private int mOrientation = Gravity.BOTTOM;

    public CommonDialog(Context context, int layout_id) {
        super(context, R.style.dialog);
        this.context = context;
        // Inflating with a null parent ignores the root layout's own layout params; the width is
        // instead set on the window in onCreate.
        view = LayoutInflater.from(context).inflate(layout_id, null);
    }

    public CommonDialog(Context context, int dialogStyle, int layout_id) {
        super(context, dialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layout_id, null);

    }

    public CommonDialog(Context context, int dialogStyle, int layout_id, int animStyle) {
        super(context, dialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layout_id, null);
        this.mAnimStyle = animStyle;
    }

    public CommonDialog(Context context, int dialogStyle, int layout_id, int animStyle, int orientation) {
        super(context, dialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layout_id, null);
        this.mAnimStyle = animStyle;
        this.mOrientation = orientation;
    }

    public CommonDialog(Context context, View view) {
        super(context, R.style.dialog);
        this.context = context;
        this.view = view;
    }

    /**
     * Lets subclasses and callers find child views in the content, even before the dialog has been
     * shown.
     */
    public View getMyLayout() {
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置窗口动画
        window.setWindowAnimations(mAnimStyle);
        // 这里就是几个属性，都是WindowManager.LayoutParams.
        window.setGravity(mOrientation);
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        // Index 0 of the returned pair is used as the window width, so the dialog spans the full
        // screen width.
        params.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        // Offsets the window vertically by the navigation bar height, keeping bottom-gravity
        // content above that bar.
        params.y = MeasureUtils.getNavigationBarHeight(context);
    }
}
