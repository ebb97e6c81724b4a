/*
 * A dialog base class and its fluent Builder. BaseDialog takes the platform's single show, cancel
 * and dismiss listener slots for itself and fans each event out to its own lists, so any number of
 * listeners can be added or removed. Its window setters do nothing when there is no window.
 * Builder stores the layout, window settings and listeners: it applies a change straight to the
 * dialog once one exists, and otherwise keeps it until create(). show() creates on first use and
 * skips activities that are finishing or destroyed. Dismissing the dialog clears the main-thread
 * tasks it posted.
 */
package com.weltedor.tools.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.weltedor.tools.R;
import com.weltedor.tools.action.ActivityAction;
import com.weltedor.tools.action.AnimAction;
import com.weltedor.tools.action.ClickAction;
import com.weltedor.tools.action.HandlerAction;
import com.weltedor.tools.action.KeyboardAction;
import com.weltedor.tools.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类：窗口位置、大小、动画与监听的设置，配合 {@link Builder} 以链式方式创建
 */
public class BaseDialog extends AppCompatDialog implements ActivityAction, ResourcesAction,
        HandlerAction, ClickAction, KeyboardAction, AnimAction, DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Filled by the add methods and by the wrapped platform setters; events iterate a copy, so a
     * listener may remove itself during its own callback.
     */
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    /**
     * The library's BaseDialogTheme is the default theme.
     */
    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // super is used so these reach the platform slots; this class's own overrides would
        // instead wrap the listener into the lists.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    /**
     * 获取对话框的根布局
     */
    public View getContentView() {
        // The platform content frame, which holds the view passed to setContentView.
        View contentView = findViewById(Window.ID_ANDROID_CONTENT);
        // With exactly one child, that child is returned; with none or several, the frame itself
        // comes back.
        if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() == 1) {
            return ((ViewGroup) contentView).getChildAt(0);
        }
        return contentView;
    }

    public void setWidth(int width) {
        Window window = getWindow();
        // Every window setter is a no-op when there is no window.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // The params must be set back for the change to reach the window.
        window.setAttributes(params);
    }

    public void setHeight(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    public void setXOffset(int offset) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = offset;
        window.setAttributes(params);
    }

    public void setYOffset(int offset) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = offset;
        window.setAttributes(params);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /**
     * 设置窗口动画样式
     */
    public void setWindowAnimations(@StyleRes int id) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(id);
        }
    }

    /**
     * 设置背景遮盖层开关
     */
    public void setBackgroundDimEnabled(boolean enabled) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Only the flag changes here; the amount is set by setBackgroundDimAmount.
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 设置背景遮盖层的透明度（0 到 1）
     */
    public void setBackgroundDimAmount(float dimAmount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnCancelListener(OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    public void removeOnShowListener(OnShowListener listener) {
        mShowListeners.remove(listener);
    }

    public void removeOnCancelListener(OnCancelListener listener) {
        mCancelListeners.remove(listener);
    }

    public void removeOnDismissListener(OnDismissListener listener) {
        mDismissListeners.remove(listener);
    }

    /**
     * 系统的监听只能有一个，这里把它加到本类的监听列表里
     */
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        if (listener != null) {
            // Each call wraps the listener in a new lambda, so passing the same listener to
            // removeOnShowListener finds nothing; null adds nothing and clears nothing.
            addOnShowListener(dialog -> listener.onShow(dialog));
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (listener != null) {
            addOnCancelListener(dialog -> listener.onCancel(dialog));
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            addOnDismissListener(dialog -> listener.onDismiss(dialog));
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Iterates a copy, so listeners that remove themselves, as Builder.post's one-shot
        // listeners do, don't disturb the loop.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears every task this dialog posted through HandlerAction with itself as token, so none
        // of them runs after dismissal.
        removeCallbacks();
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    @Override
    public void dismiss() {
        // 关闭前收起软键盘
        hideKeyboard(getCurrentFocus());
        super.dismiss();
    }

    /**
     * 显示监听
     */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * 取消监听
     */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * 销毁监听
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * 按键监听
     */
    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    /**
     * 对话框构建器：先设置布局和窗口属性，{@link #show()} 时才创建对话框
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ActivityAction, ResourcesAction,
            ClickAction, KeyboardAction, AnimAction {

        private final Context mContext;
        private final Activity mActivity;
        /**
         * Null until create(); isCreated() and every setter's live branch test it.
         */
        private BaseDialog mDialog;
        private View mContentView;

        private int mThemeId = R.style.BaseDialogTheme;
        /**
         * -1 means no animation was chosen, so create() leaves the theme's window animation in
         * place.
         */
        private int mAnimStyle = -1;
        /**
         * NO_GRAVITY means unset; setContentView or create() replaces it with a real gravity.
         */
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mXOffset;
        private int mYOffset;
        /**
         * Defaults: cancelable by back and by outside touch, with a dim of 0.5 behind the window.
         */
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private float mBackgroundDimAmount = 0.5f;

        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
        private OnKeyListener mKeyListener;

        public Builder(Activity activity) {
            this((Context) activity);
        }

        public Builder(Context context) {
            mContext = context;
            // Calls the interface default explicitly because getActivity() is overridden below to
            // return this field; mContext must be set first, since the default reads getContext().
            mActivity = ActivityAction.super.getActivity();
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        @Override
        public Activity getActivity() {
            return mActivity;
        }

        /**
         * 设置布局
         */
        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway FrameLayout without attaching it, so the root keeps its
            // layout_width, layout_height and layout_gravity as FrameLayout.LayoutParams for the
            // next method to read.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // Once the dialog exists, the new view replaces its content directly and the size and
            // gravity adoption below is skipped.
            if (isCreated()) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
            // Applies only when neither size was set explicitly; e.g. a root with layout_width
            // match_parent and layout_height wrap_content sets the builder to MATCH_PARENT by
            // WRAP_CONTENT.
            if (layoutParams != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 先采用布局根节点的宽高
                setWidth(layoutParams.width);
                setHeight(layoutParams.height);
            }
            if (mGravity == Gravity.NO_GRAVITY) {
                if (layoutParams instanceof FrameLayout.LayoutParams
                        && ((FrameLayout.LayoutParams) layoutParams).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    // Example: layout_gravity="bottom" on the root places the dialog at the
                    // bottom; a root without one is centered.
                    setGravity(((FrameLayout.LayoutParams) layoutParams).gravity);
                } else {
                    setGravity(Gravity.CENTER);
                }
            }
            return (B) this;
        }

        public B setThemeStyle(@StyleRes int id) {
            mThemeId = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) {
                mDialog.setGravity(gravity);
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) {
                mDialog.setWidth(width);
            } else if (mContentView != null && mContentView.getLayoutParams() != null) {
                mContentView.getLayoutParams().width = width;
            }
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            if (isCreated()) {
                mDialog.setHeight(height);
            } else if (mContentView != null && mContentView.getLayoutParams() != null) {
                mContentView.getLayoutParams().height = height;
            }
            return (B) this;
        }

        public B setXOffset(int offset) {
            mXOffset = offset;
            if (isCreated()) {
                mDialog.setXOffset(offset);
            }
            return (B) this;
        }

        public B setYOffset(int offset) {
            mYOffset = offset;
            if (isCreated()) {
                mDialog.setYOffset(offset);
            }
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                mDialog.setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // Applied only while cancelable, as in create(); a dialog that is not cancelable
            // ignores touches outside.
            if (isCreated() && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (isCreated()) {
                mDialog.setBackgroundDimEnabled(enabled);
            }
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            if (isCreated()) {
                mDialog.setBackgroundDimAmount(dimAmount);
            }
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            mShowListeners.add(listener);
            if (isCreated()) {
                mDialog.addOnShowListener(listener);
            }
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            mCancelListeners.add(listener);
            if (isCreated()) {
                mDialog.addOnCancelListener(listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (isCreated()) {
                mDialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener listener) {
            // Only stored; it takes effect at the next create().
            mKeyListener = listener;
            return (B) this;
        }

        public B setText(@IdRes int viewId, @StringRes int stringId) {
            return setText(viewId, getString(stringId));
        }

        /**
         * Goes through findViewById below, so it throws IllegalStateException before
         * setContentView.
         */
        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B setVisibility(@IdRes int id, int visibility) {
            findViewById(id).setVisibility(visibility);
            return (B) this;
        }

        /**
         * 创建对话框
         */
        public BaseDialog create() {
            if (mContentView == null) {
                // A content view is required; calling create() without one fails here.
                throw new IllegalArgumentException("对话框布局不能为空，请先调用 setContentView");
            }
            if (isShowing()) {
                // A dialog already showing is dismissed before a new one replaces it.
                dismiss();
            }
            // Covers a gravity reset to NO_GRAVITY after setContentView.
            if (mGravity == Gravity.NO_GRAVITY) {
                mGravity = Gravity.CENTER;
            }
            // The content view may still sit in an earlier dialog's frame; it must be detached
            // because a view can have only one parent.
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            // Subclasses can return their own dialog type through createDialog.
            mDialog = createDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            // Listeners collected before creation are handed over now; later ones reach the dialog
            // through the add methods' live branch.
            for (OnShowListener listener : mShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (OnCancelListener listener : mCancelListeners) {
                mDialog.addOnCancelListener(listener);
            }
            for (OnDismissListener listener : mDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            if (mKeyListener != null) {
                // Copied into locals so the lambda hands this dialog, not whatever mDialog holds
                // later, to the key listener; the key code is dropped and only the event is
                // passed.
                OnKeyListener keyListener = mKeyListener;
                BaseDialog dialog = mDialog;
                mDialog.setOnKeyListener((d, keyCode, event) -> keyListener.onKey(dialog, event));
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                // All stored settings go into one set of params; mAnimStyle -1 keeps the theme's
                // animation.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.x = mXOffset;
                params.y = mYOffset;
                if (mAnimStyle != -1) {
                    params.windowAnimations = mAnimStyle;
                }
                if (mBackgroundDimEnabled) {
                    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    params.dimAmount = mBackgroundDimAmount;
                } else {
                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                }
                window.setAttributes(params);
            }
            return mDialog;
        }

        /**
         * 创建对话框对象，子类可以返回自己的对话框
         */
        protected BaseDialog createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog(context, themeId);
        }

        /**
         * 显示；所在的 Activity 已结束时不显示
         */
        public void show() {
            // Showing a dialog on a finishing or destroyed activity fails with BadTokenException,
            // so it is skipped; without an activity, the check does not apply.
            if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                return;
            }
            // The dialog is created once and reused by later show calls.
            if (!isCreated()) {
                create();
            }
            if (isShowing()) {
                return;
            }
            mDialog.show();
        }

        public void dismiss() {
            // For a finishing or destroyed activity, the dismiss goes ahead only while the dialog
            // is showing and its window is still attached; otherwise it returns.
            if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())
                    && !(isShowing() && mDialog.getWindow().getDecorView().isAttachedToWindow())) {
                return;
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            // False before creation, so no dialog is built just to answer.
            return isCreated() && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public View getContentView() {
            return mContentView;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Every view lookup through the builder needs the content view first.
            if (mContentView == null) {
                throw new IllegalStateException("请先调用 setContentView");
            }
            return mContentView.findViewById(id);
        }

        /**
         * 在对话框创建后投递到主线程
         */
        public void post(Runnable runnable) {
            // If the dialog is already showing, the task is posted now with the dialog as token,
            // so it is dropped if the dialog is dismissed first.
            if (isShowing()) {
                mDialog.post(runnable);
            } else {
                // Otherwise the task waits for the next show through a one-shot listener.
                addOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog dialog) {
                        // Removed from both lists, so it neither runs on a later show nor is
                        // copied into a dialog from a later create().
                        mShowListeners.remove(this);
                        dialog.removeOnShowListener(this);
                        dialog.post(runnable);
                    }
                });
            }
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            if (isShowing()) {
                // Same as post; when the dialog is not yet showing, the delay counts from the
                // moment it is shown.
                mDialog.postDelayed(runnable, delayMillis);
            } else {
                addOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(BaseDialog dialog) {
                        mShowListeners.remove(this);
                        dialog.removeOnShowListener(this);
                        dialog.postDelayed(runnable, delayMillis);
                    }
                });
            }
        }
    }
}
