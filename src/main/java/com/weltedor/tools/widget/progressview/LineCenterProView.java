/*
 * Draws a progress bar whose filled track ends at the center of a rounded box that slides along
 * the bar and shows the text. Attributes read in the constructor may hold -1 to mean unset. init
 * turns the box color and radius markers into derived values. On each frame onDraw paints in
 * order: track background, fill, box fill, box border, then text. At or below the low-percent
 * threshold, onDraw swaps both the fill and box colors to the low-percent ones.
 */
package com.weltedor.tools.widget.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.weltedor.tools.R;
import com.weltedor.tools.util.WindowUtils;

/**
 * 线条形进度条
 */
public class LineCenterProView extends LineBaseProView {

    protected int boxColor;

    protected int boxRadius;

    protected int boxBorderColor;

    protected int boxBorderSize;

    protected int boxLowPercentColor;

    protected int boxPaddingHorizontal;

    protected Paint boxPaint = new Paint();

    protected Paint boxStrokePaint = new Paint();

    public LineCenterProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineCenterProView);
        boxPaddingHorizontal = ta.getDimensionPixelOffset(R.styleable.LineCenterProView_pro_progress_box_padding_horizontal, WindowUtils.dp2px(getContext(), 10.0F));
        // -1 marks the box color as unset, so the box follows the progress paint color (see init
        // and onDraw).
        boxColor = ta.getColor(R.styleable.LineCenterProView_pro_progress_box_color, -1);
        // -1 marks the radius as unset; init replaces it with half the view height.
        boxRadius = ta.getDimensionPixelOffset(R.styleable.LineCenterProView_pro_progress_box_radius, -1);
        boxBorderColor = ta.getColor(R.styleable.LineCenterProView_pro_progress_box_border_color, -1);
        boxBorderSize = ta.getDimensionPixelOffset(R.styleable.LineCenterProView_pro_progress_box_border_size, WindowUtils.dp2px(getContext(), 1.0F));
        // Defaults to the base low-percent color, so the box matches the fill when below the
        // threshold.
        boxLowPercentColor = ta.getColor(R.styleable.LineCenterProView_pro_progress_box_low_percent_color, getProgressLowPercentColor());
        ta.recycle();
    }

    public LineCenterProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LineCenterProView(Context context) {
        this(context, null);
    }

    @Override
    public void init() {
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(boxColor == -1 ? progressPaint.getColor() : boxColor);
        // Overwrites the field, so the -1 marker is resolved only once, using the height at the
        // time init runs.
        boxRadius = boxRadius == -1 ? height / 2 : boxRadius;

        boxStrokePaint.setAntiAlias(true);
        boxStrokePaint.setStyle(Paint.Style.STROKE);
        boxStrokePaint.setColor(boxBorderColor);
        boxStrokePaint.setStrokeWidth(boxBorderSize);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centers a track of progressSize pixels vertically within the view height.
        int progressTop = (height - progressSize) / 2;
        int progressBottom = progressTop + progressSize;
        double currentPercent = getCurrentPercent();
        //画背景
        RectF bgRectF = new RectF(boxBorderSize, progressTop, width - boxBorderSize, progressBottom);
        canvas.drawRoundRect(bgRectF, radius, radius, progressBgPaint);
        //文字区域
        Rect textRect = getTextRect(text);
        int boxWidth = textRect.width() + boxPaddingHorizontal * 2;
        // The box slides across the free width. For example, width 300, text 40 wide and padding
        // 10 give boxWidth 60, so at 0.5 boxLeft is 120, boxRight is 179 with a 1 px border, and
        // the fill ends at 149, the box center.
        float boxLeft = (float) ((width - boxWidth) * currentPercent);
        float boxRight = boxLeft + boxWidth - boxBorderSize;
        float progress = boxLeft + boxWidth / 2f - boxBorderSize;
        //画进度
        if (currentPercent <= getProgressLowPercent()) {
            progressPaint.setColor(getProgressLowPercentColor());
            boxPaint.setColor(boxLowPercentColor);
        } else {
            progressPaint.setColor(getProgressColor());
            boxPaint.setColor(boxColor == -1 ? progressPaint.getColor() : boxColor);
        }
        RectF progressRectF = new RectF(boxBorderSize, progressTop, progress, progressBottom);
        canvas.drawRoundRect(progressRectF, radius, radius, progressPaint);
        //画文字背景
        RectF textBgRectF = new RectF(boxBorderSize + boxLeft, boxBorderSize, boxRight, height - boxBorderSize);
        canvas.drawRoundRect(textBgRectF, boxRadius, boxRadius, boxPaint);
        //画文字边框
        canvas.drawRoundRect(textBgRectF, boxRadius, boxRadius, boxStrokePaint);
        //画进度文字
        canvas.drawText(text, boxLeft + boxPaddingHorizontal, getBaseline(textPaint), textPaint);
    }

    public Paint getBoxPaint() {
        return boxPaint;
    }

    /**
     * onDraw sets this paint's color on every draw, so a replacement keeps its other settings but
     * not its color.
     */
    public void setBoxPaint(Paint boxPaint) {
        this.boxPaint = boxPaint;
    }

    public int getBoxRadius() {
        return boxRadius;
    }

    /**
     * A -1 passed here is drawn as is; only init turns the -1 marker into half the height.
     */
    public void setBoxRadius(int boxRadius) {
        this.boxRadius = boxRadius;
        invalidate();
    }
}
