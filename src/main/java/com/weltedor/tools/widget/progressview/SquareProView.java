/*
 * Base for square progress views. onMeasure makes the view square, and drawText centers the text
 * horizontally, leaving the rest of the drawing to subclasses.
 */
package com.weltedor.tools.widget.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.weltedor.tools.util.WindowUtils;

/**
 * 方形
 */
public abstract class SquareProView extends BaseProView {

    protected int defaultWidth = 100;


    public SquareProView(Context context) {
        super(context);
    }

    public SquareProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each side starts at defaultWidth passed through dp2px and is replaced only by an EXACTLY
        // measure spec, so AT_MOST and UNSPECIFIED keep the default.
        width = WindowUtils.dp2px(getContext(), defaultWidth);
        height = WindowUtils.dp2px(getContext(), defaultWidth);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The shorter side sets both sides: an exact width of 300 with a height of 200 gives a 200
        // by 200 view.
        height = width = width > height ? height : width;
        setMeasuredDimension(width, height);
    }

    protected void drawText(Canvas canvas) {
        // Starts the text half its measured width left of the center so it sits centered; the
        // baseline comes from getBaseline.
        int xPos = (width / 2) - getTextRect(text).width() / 2;
        canvas.drawText(text, xPos, getBaseline(textPaint), textPaint);
    }

}
