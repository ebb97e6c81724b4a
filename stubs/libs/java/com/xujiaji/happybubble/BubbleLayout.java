// Stand-in for HappyBubble's BubbleLayout: a frame drawn as a rounded bubble (app:bubbleColor,
// app:bubbleRadius) with a triangular arrow on one side (app:lookAt) at app:lookPosition along it,
// app:lookWidth wide and app:lookLength deep. Children sit inside the bubble, clear of the arrow.
package com.xujiaji.happybubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only the arrow side, position, width and length, the corner radius and the colour are read,
 * once, at inflation; HappyBubble's shadow attributes and its run-time setters for the look have
 * no counterpart here.
 */
public class BubbleLayout extends FrameLayout {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mLook;
    private final int mLookPosition;
    private final int mLookWidth;
    private final int mLookLength;
    private final float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        mLook = a.getInt(R.styleable.BubbleLayout_lookAt, BOTTOM);
        mLookPosition = a.getDimensionPixelOffset(R.styleable.BubbleLayout_lookPosition, 0);
        mLookWidth = a.getDimensionPixelOffset(R.styleable.BubbleLayout_lookWidth, (int) (17 * density));
        mLookLength = a.getDimensionPixelOffset(R.styleable.BubbleLayout_lookLength, (int) (17 * density));
        mRadius = a.getDimension(R.styleable.BubbleLayout_bubbleRadius, 8 * density);
        mPaint.setColor(a.getColor(R.styleable.BubbleLayout_bubbleColor, Color.WHITE));
        a.recycle();
        int pad = (int) (8 * density);
        setPadding(pad + (mLook == LEFT ? mLookLength : 0), pad + (mLook == TOP ? mLookLength : 0),
                pad + (mLook == RIGHT ? mLookLength : 0), pad + (mLook == BOTTOM ? mLookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(mLook == LEFT ? mLookLength : 0, mLook == TOP ? mLookLength : 0,
                w - (mLook == RIGHT ? mLookLength : 0), h - (mLook == BOTTOM ? mLookLength : 0));
        mPath.reset();
        mPath.addRoundRect(body, mRadius, mRadius, Path.Direction.CW);
        float along = mLookPosition + mRadius;
        float halfWidth = mLookWidth / 2f;
        switch (mLook) {
            case LEFT:
                triangle(body.left, along, 0, along + halfWidth, body.left, along + mLookWidth);
                break;
            case TOP:
                triangle(along, body.top, along + halfWidth, 0, along + mLookWidth, body.top);
                break;
            case RIGHT:
                triangle(body.right, along, w, along + halfWidth, body.right, along + mLookWidth);
                break;
            default:
                triangle(along, body.bottom, along + halfWidth, h, along + mLookWidth, body.bottom);
                break;
        }
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
        mPath.lineTo(x3, y3);
        mPath.close();
    }
}
