package com.weltedor.tools.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.weltedor.tools.util.OtherUtils;

/**
 * Every helper goes through getContext(), so it must not return null whenever one of them is
 * called.
 */
public interface ResourcesAction {

    /**
     * 获取Context
     */
    Context getContext();

    /**
     * 获取 Resources 对象
     */
    default Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 获取字符串
     *
     * @param id        字符串资源Id
     */
    default String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取字符串
     *
     * @param id        字符串资源Id
     * @param formatArgs    格式化参数
     */
    default String getString(@StringRes int id, Object... formatArgs) {
        // Chosen only when format arguments are passed. A plain getString(id) resolves to the
        // one-argument overload.
        return getResources().getString(id, formatArgs);
    }

    /**
     * 获取 Drawable
     *
     * @param id        Drawable 资源 Id
     */
    default Drawable getDrawable(@DrawableRes int id) {
        return OtherUtils.formatDrawable(getContext(), id);
    }

    /**
     * 获取颜色值
     *
     * @param id        资源 Id
     */
    default int getColor(@ColorRes int id) {
        return OtherUtils.formatColorRes(getContext(), id);
    }

    /**
     * 获取系统服务
     *
     * @param serviceClass      服务类型
     */
    default <S> S getSystemService(Class<S> serviceClass) {
        // ContextCompat returns null when the class is not a known system service.
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
