/*
 * Abstract base for progress views. It holds the progress value and maximum, a label and three
 * paints, all filled from XML attributes with defaults. Subclasses implement init, which
 * onSizeChanged calls after storing the new width and height, and they draw with the paints and
 * helpers here. The setters store a value and call invalidate to redraw. The low-percent colour
 * and threshold are only read and exposed through getters, while progressPaint starts with the
 * normal colour.
 */
package com.weltedor.tools.widget.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.weltedor.tools.R;
import com.weltedor.tools.util.WindowUtils;

/**
 * 进度条基类：进度与最大值、进度文字及画笔，低于“低进度比例”时进度改用低进度颜色；
 * 尺寸确定后调用 {@link #init()}
 */
public abstract class BaseProView extends View {

    protected int width;
    protected int height;

    protected String text = "";

    protected double progress;
    protected double maxProgress = 100;

    private int progressColor;
    private int progressLowPercentColor;
    private double progressLowPercent;

    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint progressBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseProView(Context context) {
        this(context, null);
    }

    public BaseProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseProView);
        progressColor = ta.getColor(R.styleable.BaseProView_pro_progress_color, Color.parseColor("#3D7BF7"));
        progressLowPercentColor = ta.getColor(R.styleable.BaseProView_pro_progress_low_percent_color, Color.parseColor("#F5A623"));
        progressLowPercent = ta.getFloat(R.styleable.BaseProView_pro_progress_low_percent, 0.1f);
        progressBgPaint.setColor(ta.getColor(R.styleable.BaseProView_pro_progress_bg_color, Color.parseColor("#EEEEEE")));
        textPaint.setColor(ta.getColor(R.styleable.BaseProView_pro_text_color, Color.WHITE));
        textPaint.setTextSize(ta.getDimensionPixelSize(R.styleable.BaseProView_pro_text_size, WindowUtils.dp2px(context, 10)));
        String attrText = ta.getString(R.styleable.BaseProView_pro_text);
        // The text is copied out before recycle and replaces the default "" only when the
        // attribute was given.
        ta.recycle();
        if (attrText != null) {
            text = attrText;
        }
        progressPaint.setColor(progressColor);
    }

    /**
     * 尺寸确定后初始化画笔等
     */
    public abstract void init();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // init runs on every size change, after width and height hold the new values, so
        // subclasses can size their drawing from them.
        init();
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * 当前进度比例（0 到 1），最大值不大于 0 时为 0
     */
    public double getCurrentPercent() {
        if (maxProgress <= 0) {
            return 0;
        }
        // Clamped to 0..1: progress 30 of 120 gives 0.25, 150 of 100 gives 1, and a negative
        // progress gives 0.
        return Math.max(0, Math.min(1, progress / maxProgress));
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getProgressLowPercentColor() {
        return progressLowPercentColor;
    }

    public double getProgressLowPercent() {
        return progressLowPercent;
    }

    /**
     * 文字的边界
     */
    protected Rect getTextRect(String content) {
        Rect rect = new Rect();
        // Measured with textPaint whichever paint will draw the text.
        textPaint.getTextBounds(content, 0, content.length(), rect);
        return rect;
    }

    /**
     * 文字在控件中垂直居中时的基线
     */
    protected float getBaseline(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent is positive, so this centres the glyph box vertically.
        // For example, height 40 with ascent -20 and descent 5 gives 20 - (-15)/2 = 27.5.
        return height / 2f - (metrics.ascent + metrics.descent) / 2;
    }
}
