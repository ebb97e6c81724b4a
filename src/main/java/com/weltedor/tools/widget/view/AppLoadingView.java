/*
 * Draws a pulsing loading indicator: a centred bitmap icon over two concentric rings whose size,
 * thickness and opacity all follow one progress value in [0,1]. startAnimation runs a
 * ValueAnimator that swings that value between 0 and 1 forever, stores each value in
 * mPulseProgress and invalidates, and onDraw reads it to scale the whole canvas, fade the inner
 * ring out and fade the outer ring in. stopAnimation or detaching from the window cancels the
 * animator and resets progress to 0, which draws the at-rest frame. The icon is decoded once in
 * the constructor.
 */
package com.weltedor.tools.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.weltedor.tools.R;

/**
 * 同心圆波动环 + 中心 App 图标（{@code ic_app_loading_tag}）。
 */
public final class AppLoadingView extends View {

    private static final long ANIM_DURATION_MS = 2000L;
    /**
     * Share of the view's shorter side used as the content square; a 300x200 view gives 200 *
     * 0.824 ≈ 164.8 px.
     */
    private static final float CONTENT_IN_VIEW_RATIO = 0.82417583F;
    /** 内环宽度 / 外环扩张幅度 / 外环起始直径（相对内容正方形边长） */
    private static final float INNER_RING_WIDTH_RATIO = 0.026666667F;
    private static final float OUTER_RING_SPREAD_RATIO = 0.21333334F;
    private static final float OUTER_RING_SIZE_RATIO = 0.7866667F;
    private static final float ICON_SIZE_RATIO = 0.58666664F;
    /**
     * Canvas scale at progress 0 and 1; it rises linearly, so progress 0.5 gives 0.84.
     */
    private static final float SCALE_MIN = 0.68F;
    private static final float SCALE_MAX = 1.0F;

    private Bitmap mIconBitmap;

    /**
     * One paint serves both rings; drawAnnulus sets its colour and alpha before each ring.
     */
    private final Paint mRingFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mRingPath = new Path();
    private final RectF mIconRect = new RectF();

    private int mRingColor = Color.WHITE;

    private ValueAnimator mAnimator;
    /**
     * 呼吸进度 [0,1]
     */
    private float mPulseProgress;

    public AppLoadingView(Context context) {
        this(context, null);
    }

    public AppLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRingFillPaint.setStyle(Paint.Style.FILL);
        mRingFillPaint.setColor(mRingColor);
        mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_app_loading_tag);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vw = getWidth();
        int vh = getHeight();
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float cx = vw / 2F;
        float cy = vh / 2F;
        float contentSize = Math.min(vw, vh) * CONTENT_IN_VIEW_RATIO;

        float p = mPulseProgress;
        float scale = SCALE_MIN + (SCALE_MAX - SCALE_MIN) * p;

        canvas.save();
        // Scaling about the centre shrinks rings and icon together, so every radius below is in
        // unscaled units.
        canvas.scale(scale, scale, cx, cy);

        float innerAlpha01 = 1F - p;
        // Skips a ring that would be almost invisible; near p = 1 its alpha would round down to
        // about 0.
        if (innerAlpha01 > 0.01F) {
            // 内环外径固定，随进度增大逐渐变细
            float innerOuter = contentSize / 2F;
            // With contentSize 164.8 at p = 0 the outer radius is 82.4 and the inner radius is
            // 82.4 - 4.39 ≈ 78.0, so the ring thins to nothing as p nears 1.
            float innerRadius = innerOuter - innerAlpha01 * contentSize * INNER_RING_WIDTH_RATIO;
            int a = (int) (innerAlpha01 * 255F);
            drawAnnulus(canvas, cx, cy, innerRadius, innerOuter, mRingColor, a);
        }

        if (p > 0.01F) {
            // At p = 1 with contentSize 164.8 the ring runs from radius 64.8 to 64.8 + 35.2 =
            // 100.0, growing outward from a fixed inner edge.
            float outerInner = OUTER_RING_SIZE_RATIO * contentSize / 2F;
            float outerOuter = outerInner + p * contentSize * OUTER_RING_SPREAD_RATIO;
            int a = (int) (p * 255F);
            drawAnnulus(canvas, cx, cy, outerInner, outerOuter, mRingColor, a);
        }

        if (mIconBitmap != null && !mIconBitmap.isRecycled()) {
            float icon = contentSize * ICON_SIZE_RATIO;
            float left = cx - icon / 2F;
            float top = cy - icon / 2F;
            mIconRect.set(left, top, left + icon, icon + top);
            // A null source rectangle stretches the whole bitmap into the square, so a non-square
            // icon is distorted.
            canvas.drawBitmap(mIconBitmap, null, mIconRect, null);
        }

        canvas.restore();
    }

    /** 绘制中间透明、圆环可见的圆环；{@code fillAlpha} 0-255 控制整体透明度 */
    private void drawAnnulus(Canvas canvas, float cx, float cy, float innerR, float outerR,
                             int color, int fillAlpha) {
        // Returns early on a zero-width, inverted or fully transparent ring.
        if (outerR <= innerR || fillAlpha <= 0) {
            return;
        }
        mRingFillPaint.setColor(color);
        mRingFillPaint.setAlpha(fillAlpha);
        mRingPath.reset();
        // With even-odd filling, the area inside both circles is crossed twice and left empty,
        // which leaves the hole in the middle.
        mRingPath.setFillType(Path.FillType.EVEN_ODD);
        mRingPath.addCircle(cx, cy, outerR, Path.Direction.CW);
        mRingPath.addCircle(cx, cy, innerR, Path.Direction.CW);
        canvas.drawPath(mRingPath, mRingFillPaint);
    }

    public void setRingColor(int color) {
        mRingColor = color;
        // onDraw passes mRingColor on every frame, so the new colour appears at the next redraw.
        invalidate();
    }

    /**
     * 进度在 0 与 1 之间无限往返，驱动缩放与圆环变化。
     */
    public void startAnimation() {
        // Keeps a single running animator; a cancelled or finished one is replaced.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        // Does not reset progress; the new animator's first update sets it back to 0.
        stopAnimationInternal(false);

        mAnimator = ValueAnimator.ofFloat(0F, 1F);
        mAnimator.setDuration(ANIM_DURATION_MS);
        mAnimator.setInterpolator(new PathInterpolator(0.45F, 0F, 0.55F, 1F));
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each 2 s run go 0→1 and then 1→0, so one full pulse lasts 4 s.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(animation -> {
            mPulseProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnimation() {
        stopAnimationInternal(true);
    }

    private void stopAnimationInternal(boolean resetFrame) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (resetFrame) {
            mPulseProgress = 0F;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator before detaching so it stops invalidating a view that is
        // no longer shown.
        stopAnimationInternal(true);
        super.onDetachedFromWindow();
    }
}
