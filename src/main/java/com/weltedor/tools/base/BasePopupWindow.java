/*
 * Popup window that dims the host activity's window while it is showing, by setting the window
 * alpha to 1 minus the dim amount and putting it back to 1 on dismiss. It registers itself as the
 * framework's dismiss listener, so onDismiss always runs and can fan out to one classic listener
 * and any number of typed listeners. The two show overrides ignore calls while the popup is
 * already showing, and otherwise dim the window, show the popup and then notify the show
 * listeners.
 */
package com.weltedor.tools.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;

import com.weltedor.tools.action.ActivityAction;
import com.weltedor.tools.action.ClickAction;
import com.weltedor.tools.action.HandlerAction;
import com.weltedor.tools.action.KeyboardAction;
import com.weltedor.tools.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出窗基类：保存 Context，按 id 查找内容布局中的控件，显示时按设置的透明度压暗所在 Activity 的窗口
 */
public class BasePopupWindow extends PopupWindow implements ActivityAction, ResourcesAction,
        HandlerAction, ClickAction, KeyboardAction, PopupWindow.OnDismissListener {

    private final Context mContext;

    /**
     * 背景遮盖层透明度（0 表示不压暗）
     */
    private float mBackgroundDimAmount;

    /**
     * The listener that callers pass through setOnDismissListener is kept here, because the
     * framework slot is taken by this object.
     */
    private PopupWindow.OnDismissListener mDismissListener;

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    private final List<OnShowListener> mShowListeners = new ArrayList<>();

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        // super is used because the override below only stores the listener; this keeps onDismiss
        // as the one framework callback.
        super.setOnDismissListener(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        return getContentView().findViewById(id);
    }

    /**
     * 设置背景遮盖层的透明度（0 到 1）
     */
    public void setBackgroundDimAmount(float dimAmount) {
        // Clamped to the range 0 to 1, e.g. 1.5 becomes 1 and -0.2 becomes 0; an amount of 0.4
        // later gives a window alpha of 0.6.
        mBackgroundDimAmount = Math.max(0f, Math.min(1f, dimAmount));
    }

    /**
     * 添加关闭监听（可添加多个）
     */
    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /**
     * 添加显示监听（可添加多个）
     */
    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A repeated show call does nothing, so the window is not dimmed again and the listeners
        // are not notified twice.
        if (isShowing()) {
            return;
        }
        setActivityAlpha(1f - mBackgroundDimAmount);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        notifyShow();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing()) {
            return;
        }
        setActivityAlpha(1f - mBackgroundDimAmount);
        super.showAtLocation(parent, gravity, x, y);
        notifyShow();
    }

    private void notifyShow() {
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss() {
        // Order on dismiss: callbacks are removed, the window alpha goes back to 1, then the
        // single listener is called, then the list.
        removeCallbacks();
        setActivityAlpha(1f);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    /**
     * 显示监听
     */
    public interface OnShowListener {
        void onShow(BasePopupWindow popupWindow);
    }

    /**
     * 关闭监听
     */
    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    private void setActivityAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // setAttributes is skipped when the alpha already matches, e.g. restoring 1 when no
        // dimming was applied.
        if (params.alpha == alpha) {
            return;
        }
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
