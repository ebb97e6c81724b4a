/*
 * Draws a red circular badge with a white count in the top-right corner whenever num is positive,
 * and nothing extra for zero or negatives. setNum stores the count and invalidates, so the badge
 * is redrawn on the next onDraw. Counts of 99 or more are shown as "99+".
 */
package com.weltedor.driver_new_android.old.customViews.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NumImageView extends AppCompatImageView {
    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int num = 0;


    public void setNum(int num) {
        this.num = num;
        invalidate();
    }


    /**
     * Recomputed on every draw from the current size and padding; they are only read inside
     * onDraw.
     */
    private float radius, textSize;
    private int paddingRight, paddingTop;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0) {
            // Integer division happens before the float conversion: a width of 48 gives a radius
            // of 9, and the text size starts at 9.
            radius = getWidth() / 5;
            textSize = radius;
            if (num < 10) {
                // Single digits get text 5 px larger, so with a width of 48 a count of 3 is drawn
                // at size 14.
                textSize = radius + 5;
            }
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#d43030"));
            paint.setStyle(Paint.Style.FILL);
            // The circle's centre sits one radius in from the right edge and one radius below the
            // top, each shifted by half the padding (integer halved); with a width of 48 and no
            // padding, the centre is (39, 9).
            canvas.drawCircle(getWidth() - radius - paddingRight / 2, paddingTop / 2 + radius, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            String string = "" + num;
            if (num >= 99) {
                string = "99+";
            }

            // The text's x is pulled left by a quarter of the text size for one digit and by half
            // for longer strings; the baseline is one third of the text size below the circle
            // centre. For 3 at width 48, the text is drawn at (35.5, about 13.7).
            if (num < 10) {
                canvas.drawText(string, getWidth() - radius - textSize / 4 - paddingRight / 2, radius + textSize / 3 + paddingTop / 2, paint);
            } else {
                canvas.drawText(string, getWidth() - radius - textSize / 2 - paddingRight / 2, radius + textSize / 3 + paddingTop / 2, paint);
            }

        }
    }

}
