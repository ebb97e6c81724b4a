/*
 * Draws a square default avatar: a bitmap filled with a fixed background color and, when the name
 * is not empty, its first character centred in white.
 */
package com.weltedor.tools.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class HeadPortraitUtils {

    private static final int IMAGE_BG = 0xFF08D09A;

    private static final int SIDE = 200;

    //生成默认头像图片
    public static Bitmap createHeadPortrait(String name) {
        Bitmap bitmap = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //背景色
        canvas.drawColor(IMAGE_BG);

        //姓名
        int len = name.length();
        //达不到长度,直接返回空图片标签
        if(len == 0){
            return bitmap;
        }
        //如果达到长度,我们取前面第一个字符
        //这里截取第一个会发生异常,只能先判断长度
        if(len > 1){
            // Keeps one char, a single UTF-16 unit; a null name already fails at name.length().
            name = name.substring(0,1);
        }
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SIDE / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        textPaint.getTextBounds(name, 0, name.length(), bounds);
        // The text is 100 px on the 200 px side. With a glyph 70 px tall, the baseline is (200 -
        // 70) / 2 + 70 - 10 = 125, which lifts the glyph's centre 10 px above the bitmap's centre.
        canvas.drawText(name, SIDE / 2, (SIDE - bounds.height()) / 2 + bounds.height() - 10, textPaint);

        return bitmap;
    }

}
