package com.weltedor.tools.action;

import androidx.annotation.StringRes;

import com.weltedor.tools.widget.layout.StatusLayout;

/**
 * Each method does nothing when getStatusLayout() returns null, so calls made before the layout
 * exists are ignored.
 */
public interface StatusAction {

    /**
     * 获取状态布局控件
     */
    StatusLayout getStatusLayout();

    /**
     * 显示加载中
     */
    default void showRootLoading() {
        showRootLoading("");
    }

    /**
     * 显示加载中
     * @param resId     字符串资源id
     */
    default void showRootLoading(@StringRes int resId) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        // In this interface show(LOADING) is used for loading and show(NORMAL) for tips. Keep the
        // two modes apart when adding new methods.
        statusLayout.setHint(resId).show(StatusLayout.LOADING);
    }

    /**
     * 显示加载中
     * @param hint     文本
     */
    default void showRootLoading(CharSequence hint) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        statusLayout.setHint(hint).show(StatusLayout.LOADING);
    }

    /**
     * 显示失败文本提示
     * @param resId     字符串资源 Id
     * @param listener      空布局点击事件
     */
    default void showRootTips(@StringRes int resId, StatusLayout.OnRetryListener listener) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        // Hint and retry listener are set before show(NORMAL), so the tips view appears with them
        // already in place.
        statusLayout.setHint(resId).setOnRetryListener(listener).show(StatusLayout.NORMAL);
    }

    /**
     * 显示失败文本提示
     * @param hint     文本
     * @param listener 空布局点击事件
     */
    default void showRootTips(CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        statusLayout.setHint(hint).setOnRetryListener(listener).show(StatusLayout.NORMAL);
    }

    /**
     * 显示失败文本提示
     * @param resId         字符串资源 Id
     * @param resTryId      重试按钮字符串资源 Id
     * @param listener      空布局点击事件
     */
    default void showRootTips(@StringRes int resId, @StringRes int resTryId, StatusLayout.OnRetryListener listener) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        // The button text is set in the chain before show(NORMAL), like the hint and the listener.
        statusLayout.setHint(resId).setOnRetryListener(listener).setRetryBtnText(resTryId).show(StatusLayout.NORMAL);
    }
    /**
     * 显示失败文本提示
     * @param hint      文本
     * @param btnText   重试按钮文本
     * @param listener      空布局点击事件
     */
    default void showRootTips(CharSequence hint, CharSequence btnText, StatusLayout.OnRetryListener listener) {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        statusLayout.setHint(hint).setOnRetryListener(listener).setRetryBtnText(btnText).show(StatusLayout.NORMAL);
    }

    /**
     * 隐藏状态布局
     */
    default void showRootComplete() {
        StatusLayout statusLayout = getStatusLayout();
        if (statusLayout == null) {
            return;
        }
        // hide() is the only way out of the loading and tips states here; no state number is
        // passed.
        statusLayout.hide();
    }
}
