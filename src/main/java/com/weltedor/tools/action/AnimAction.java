package com.weltedor.tools.action;

import com.weltedor.tools.R;

/**
 * 窗口动画样式
 */
public interface AnimAction {

    /**
     * 缩放动画
     */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /**
     * iOS 风格动画
     */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /**
     * 底部弹出动画
     */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
}
