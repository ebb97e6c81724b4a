/*
 * Lays a full-size status panel, inflated once, over this FrameLayout's other children, showing
 * either a loading animation or an empty-data icon with an optional retry button. show picks the
 * mode and brings the panel to the front, doing nothing if that mode is already visible; hide
 * stops the animation and clears the retry listener. The listener survives only in NORMAL mode:
 * LOADING mode, hide and resetRetryBtn all clear it, so it must be set again before each
 * show(NORMAL) that needs the button. The setters return this for chaining.
 */
package com.weltedor.tools.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.tools.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.widget.view.AppLoadingView;
import com.weltedor.tools.widget.view.SmartTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *    desc   : 状态布局辅助类
 */
public final class StatusLayout extends FrameLayout {

    public static final int LOADING = 1;

    public static final int NORMAL = 0;

    /**
     * Restricts show's argument to the two mode constants through lint checks at compile time.
     */
    @IntDef({LOADING, NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {}

    public StatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /** 主布局 */
    private ViewGroup mMainLayout;
    /** 状态文本 */
    private SmartTextView mTvStatusText;
    /** 状态图标 */
    private AppCompatImageView mIvStatusIcon;
    /** 加载动画 */
    private AppLoadingView mAppLoadingView;
    /** 重试按钮 */
    private ShapeButton mBtnStatusRetry;
    /** 重试监听 */
    private StatusLayout.OnRetryListener mListener;

    /** 当前显示模式 */
    private int mMode = NORMAL;

    private void initLayout() {
        // Inflated with attachToRoot false and added below, so the panel's root params are built
        // by this FrameLayout.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_status, this, false);
        mIvStatusIcon = mMainLayout.findViewById(R.id.iv_status_icon);
        mAppLoadingView = mMainLayout.findViewById(R.id.app_loading_view);
        mTvStatusText = mMainLayout.findViewById(R.id.tv_status_text);
        mBtnStatusRetry = mMainLayout.findViewById(R.id.btn_status_retry);
        // 设置布局背景色
        mMainLayout.setBackgroundColor(OtherUtils.formatColorRes(getContext(),R.color.c_window_background));
        // 设置布局的可点击属性，不让触摸事件传递到下层
        mMainLayout.setClickable(true);
        // 设置重试按钮的点击事件
        mBtnStatusRetry.setOnClickListener(v -> {
            // The listener may already have been cleared by hide, LOADING mode or resetRetryBtn.
            if (mListener != null) {
                mListener.onRetry(StatusLayout.this);
            }
        });
        // Added during construction, so children inflated from XML afterwards draw above it; show
        // raises it with bringToFront.
        addView(mMainLayout);
        // Starts INVISIBLE, so isShow is false until the first show.
        mMainLayout.setVisibility(INVISIBLE);
    }

    /**
     * Expects the icon's params to be ConstraintLayout params; "H,1:1" derives the height from the
     * width, giving a square.
     */
    private void setIvStatusDimensionRatio(String ratio) {
        if (mIvStatusIcon == null) {
            return;
        }
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mIvStatusIcon.getLayoutParams();
        params.dimensionRatio = ratio;
        mIvStatusIcon.setLayoutParams(params);
    }

    public StatusLayout setOnRetryListener(StatusLayout.OnRetryListener listener) {
        mListener = listener;
        return this;
    }

    public StatusLayout setHint(@StringRes int id) {
        return setHint(getResources().getString(id));
    }

    public StatusLayout setHint(CharSequence hint) {
        // A hint that DataUtils.isNullString treats as missing becomes "", so the previous text is
        // cleared.
        if (DataUtils.isNullString(hint)) {
            hint = "";
        }
        mTvStatusText.setText(hint);
        return this;
    }

    public StatusLayout setRetryBtnText(@StringRes int id) {
        return setRetryBtnText(getResources().getString(id));
    }

    public StatusLayout setRetryBtnText(CharSequence text) {
        // Missing text falls back to the default retry label.
        if (DataUtils.isNullString(text)) {
            text = "重试";
        }
        mBtnStatusRetry.setText(text);
        return this;
    }

    /**
     * 重置重试按钮
     */
    public StatusLayout resetRetryBtn() {
        mBtnStatusRetry.setText("重试");
        mListener = null;
        // INVISIBLE keeps the button's space in the layout, so the panel does not shift when it
        // appears.
        mBtnStatusRetry.setVisibility(INVISIBLE);
        return this;
    }

    public boolean isShow() {
        // False before inflation or while the panel is not VISIBLE.
        return mMainLayout != null && mMainLayout.getVisibility() == View.VISIBLE;
    }

    public void show(@StatusLayout.ModeCheck int mode) {
        // A repeat call with the same mode while visible returns here, so a listener set after
        // show(NORMAL) does not reveal the button until hide or a mode change.
        if (mode == mMode && isShow()) {
            return;
        }
        mMode = mode;
        mMainLayout.setVisibility(VISIBLE);
        // Raises the panel above any content children added after it.
        mMainLayout.bringToFront();
        if (mode == StatusLayout.NORMAL) {
            stopLoadingAnimation();
            if (mAppLoadingView != null) {
                mAppLoadingView.setVisibility(GONE);
            }
            if (mIvStatusIcon != null) {
                mIvStatusIcon.setVisibility(VISIBLE);
                mIvStatusIcon.setImageResource(R.mipmap.img_no_data);
                setIvStatusDimensionRatio("H,1:1");
            }
            // The button shows only if a listener is set at the moment of this call.
            mBtnStatusRetry.setVisibility(mListener == null ? INVISIBLE : VISIBLE);
        } else {
            if (mIvStatusIcon != null) {
                mIvStatusIcon.setVisibility(GONE);
            }
            if (mAppLoadingView != null) {
                mAppLoadingView.setVisibility(VISIBLE);
                mAppLoadingView.startAnimation();
            }
            mBtnStatusRetry.setVisibility(INVISIBLE);
            // Loading offers no retry, so the listener is dropped and must be set again before the
            // next NORMAL show.
            mListener = null;
        }
    }

    private void stopLoadingAnimation() {
        if (mAppLoadingView != null) {
            mAppLoadingView.stopAnimation();
        }
    }

    public void hide() {
        // When the panel is already hidden this returns early, so the listener is not cleared in
        // that case.
        if (mMainLayout == null || !isShow()) {
            return;
        }
        stopLoadingAnimation();
        mBtnStatusRetry.setVisibility(INVISIBLE);
        mListener = null;
        mMainLayout.setVisibility(INVISIBLE);
    }

    public void release() {
        // Only stops the animation; panel visibility and the listener stay unchanged.
        stopLoadingAnimation();
    }

    /**
     * 重试监听
     */
    public interface OnRetryListener {

        /**
         * 点击重试
         */
        void onRetry(StatusLayout layout);
    }
}
