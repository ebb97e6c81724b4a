package com.weltedor.tools.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * @Desc: 图片加载相关工具
 */

@SuppressWarnings("all")
public class BitmapUtils{

    /**
     * 是否是空图片
     *
     * @param bitmap Bitmap 对象
     * @return true-是  false-否
     */
    public static boolean isEmptyBitmap(Bitmap bitmap){
        return (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    /**
     * 从 File 加载 Bitmap
     *
     * @param picFile File 对象
     * @return Bitmap
     */
    public static Bitmap getBitmap(File picFile){
        if(picFile == null){
            return null;
        }
        BufferedInputStream bis = null;
        try{
            bis = new BufferedInputStream(new FileInputStream(picFile));
            // Returns null if the file's content cannot be decoded as an image.
            return BitmapFactory.decodeStream(bis);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }finally{
            IoUtils.closeIo(bis);
        }
        return null;
    }

    /**
     * 从 File 加载 Bitmap
     *
     * @param picFile    File 对象
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(File picFile, int showWidth, int showHeight){
        if(picFile == null){
            return null;
        }
        BufferedInputStream bis = null;
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills in the image size without allocating pixels. The second
            // pass decodes using the computed sample size.
            options.inJustDecodeBounds = true;
            bis = new BufferedInputStream(new FileInputStream(picFile));
            BitmapFactory.decodeStream(bis, null, options);
            options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
            options.inJustDecodeBounds = false;
            // 读取尺寸时流已被消耗，需重新打开
            IoUtils.closeIo(bis);
            bis = new BufferedInputStream(new FileInputStream(picFile));
            return BitmapFactory.decodeStream(bis, null, options);
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }finally{
            // This closes the second stream; the first was already closed before reopening.
            IoUtils.closeIo(bis);
        }
        return null;
    }

    /**
     * 从文件路径加载 Bitmap
     *
     * @param pathname 文件路径
     * @return Bitmap
     */
    public static Bitmap getBitmap(String pathname){
        // A path that DataUtils.isNullString rejects returns null without touching the file
        // system.
        if(DataUtils.isNullString(pathname)) return null;
        return BitmapFactory.decodeFile(pathname);
    }

    /**
     * 从文件路径加载 Bitmap
     *
     * @param pathname   文件路径
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(String pathname, int showWidth, int showHeight){
        if(DataUtils.isNullString(pathname)) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathname, options);
        options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathname, options);
    }

    /**
     * 从输入流加载图片
     *
     * @param is         输入流
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(InputStream is, int showWidth, int showHeight){
        if(is == null) return null;

        ByteArrayOutputStream bytes = IoUtils.input2OutputStream(is);
        return bytes == null ? null : getBitmap(bytes.toByteArray(), 0, showWidth, showHeight);
    }

    /**
     * 从二进制数组加载图片
     *
     * @param source     字节数组
     * @param offset     开始扫描的位置
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return 返回相应的Bitmap
     */
    public static Bitmap getBitmap(byte[] source, int offset, int showWidth, int showHeight){
        // An empty array returns null. Otherwise offset must lie within the array, since decoding
        // runs from offset to the end.
        if(source.length == 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(source, offset, source.length - offset, options);
        options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(source, offset, source.length - offset, options);
    }

    /**
     * 从资源文件加载图片
     *
     * @param context Context 对象
     * @param resId   资源ID
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, int resId){
        if(context == null) return null;
        InputStream is = context.getResources().openRawResource(resId);
        try{
            return BitmapFactory.decodeStream(is);
        }finally{
            IoUtils.closeIo(is);
        }
    }

    /**
     * 从资源文件加载图片
     *
     * @param context    Context 对象
     * @param resId      资源ID
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(Context context, int resId, int showWidth, int showHeight){
        if(context == null) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = context.getResources().openRawResource(resId);
        try{
            BitmapFactory.decodeStream(inputStream, null, options);
            options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
            options.inJustDecodeBounds = false;
            IoUtils.closeIo(inputStream);
            inputStream = context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(inputStream, null, options);
        }finally{
            IoUtils.closeIo(inputStream);
        }
    }

    /**
     * 从资源文件加载图片
     *
     * @param res          Resources 对象
     * @param drawableResId 资源ID
     * @return Bitmap
     */
    public static Bitmap getBitmap(Resources res, int drawableResId){
        if(res == null) return null;
        return BitmapFactory.decodeResource(res, drawableResId);
    }

    /**
     * 从资源文件加载图片
     *
     * @param res          Resources 对象
     * @param drawableResId 资源ID
     * @param showWidth    要显示的宽度
     * @param showHeight   显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(Resources res, int drawableResId, int showWidth, int showHeight){
        if(res == null) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, drawableResId, options);
        options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, drawableResId, options);
    }

    /**
     * 从文件加载图片
     *
     * @param fd FileDescriptor 对象
     * @return Bitmap
     */
    public static Bitmap getBitmap(FileDescriptor fd){
        if(fd == null) return null;
        return BitmapFactory.decodeFileDescriptor(fd);
    }

    /**
     * 从文件加载图片
     *
     * @param fd         FileDescriptor 对象
     * @param showWidth  要显示的宽度
     * @param showHeight 要显示的高度
     * @return Bitmap
     */
    public static Bitmap getBitmap(FileDescriptor fd, int showWidth, int showHeight){
        if(fd == null) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options, showWidth, showHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    /**
     * 为 Bitmap 添加文字水印
     *
     * @param srcBitmap Bitmap 对象
     * @param content   水印内容
     * @param textSize  水印内容文字大小
     * @param color     水印内容颜色
     * @param alpha     水印透明度（0.0 ~ 1.0）
     * @param x         水印显示位置相对于 Bitmap 的 x
     * @param y         水印显示位置相对于 Bitmap 的 y
     * @return 添加水印后 Bitmap
     */
    public static Bitmap addTextWatermark(Bitmap srcBitmap, String content, int textSize, int color, float alpha, float x, float y){
        return addTextWatermark(srcBitmap, content, textSize, color, alpha, x, y, false);
    }

    /**
     * 为 Bitmap 添加文字水印
     *
     * @param srcBitmap     原图 Bitmap 对象
     * @param content       水印内容
     * @param textSize      水印内容文字大小
     * @param color         水印内容颜色
     * @param alpha         水印透明度（0.0 ~ 1.0）
     * @param x             水印显示位置相对于 Bitmap 的 x
     * @param y             水印显示位置相对于 Bitmap 的 y
     * @param deleteSrcFile 是否回收原图
     * @return 添加水印后 Bitmap
     */
    public static Bitmap addTextWatermark(Bitmap srcBitmap, String content, int textSize, int color, float alpha, float x, float y, boolean deleteSrcFile){
        // Null content or an empty source yields null, not an unchanged bitmap.
        if(!isEmptyBitmap(srcBitmap) && content != null){
            // Drawing goes onto a mutable copy, so the source stays untouched and can be recycled
            // afterwards.
            Bitmap newBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(newBitmap);

            paint.setColor(color);
            paint.setAlpha((int)(alpha * 255));
            paint.setTextSize(textSize);

            Rect bounds = new Rect();
            paint.getTextBounds(content, 0, content.length(), bounds);

            // y is the text baseline, not the top edge of the text.
            canvas.drawText(content, x, y, paint);
            // Recycling happens only after drawing is done; the returned bitmap is always the
            // copy.
            if(deleteSrcFile && srcBitmap.isRecycled() == false){
                srcBitmap.recycle();
            }
            return newBitmap;
        }
        return null;
    }

    /**
     * 为 Bitmap 添加图片水印
     *
     * @param srcBitmap       原图 Bitmap 对象
     * @param watermarkBitmap 水印图片 Bitmap 对象
     * @param x               水印显示位置相对于 Bitmap 的 x
     * @param y               水印显示位置相对于 Bitmap 的 y
     * @param alpha           水印透明度（0.0 ~ 1.0）
     * @return 添加水印后 Bitmap
     */
    public static Bitmap addImageWatermark(Bitmap srcBitmap, Bitmap watermarkBitmap, int x, int y, float alpha){
        return addImageWatermark(srcBitmap, watermarkBitmap, x, y, alpha, false);
    }

    /**
     * 为 Bitmap 添加图片水印
     *
     * @param srcBitmap       原图 Bitmap 对象
     * @param watermarkBitmap 水印图片 Bitmap 对象
     * @param x               水印显示位置相对于 Bitmap 的 x
     * @param y               水印显示位置相对于 Bitmap 的 y
     * @param alpha           水印透明度（0.0 ~ 1.0）
     * @param deleteSrcFile   是否回收原图
     * @return 添加水印后 Bitmap
     */
    public static Bitmap addImageWatermark(Bitmap srcBitmap, Bitmap watermarkBitmap, int x, int y, float alpha, boolean deleteSrcFile){
        // An empty source returns null. An empty watermark still returns a plain copy of the
        // source.
        if(isEmptyBitmap(srcBitmap)){
            return null;
        }
        Bitmap newBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        if(!isEmptyBitmap(watermarkBitmap)){
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(newBitmap);

            // Alpha 0.0–1.0 is scaled to 0–255; for example, 0.5 gives 127.
            paint.setAlpha((int)(alpha * 255));

            canvas.drawBitmap(watermarkBitmap, x, y, paint);
        }
        if(deleteSrcFile && srcBitmap.isRecycled() == false){
            srcBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 图片平铺水印
     *
     * @param srcBitmap       原图 Bitmap
     * @param watermarkBitmap 水印图片
     * @param alpha           水印透明度（0.0 ~ 1.0）
     * @param space           间距
     * @param angle           旋转角度（0.0 ~ 360.0）
     * @return 水印完成后的位图
     */
    public static Bitmap addImageWatermark(Bitmap srcBitmap, Bitmap watermarkBitmap, float alpha, int space, float angle){
        return addImageWatermark(srcBitmap, watermarkBitmap, alpha, space, angle, false);
    }

    /**
     * 图片平铺水印
     *
     * @param srcBitmap       原图 Bitmap
     * @param watermarkBitmap 水印图片
     * @param alpha           水印透明度（0.0 ~ 1.0）
     * @param space           间距
     * @param angle           旋转角度（0.0 ~ 360.0）
     * @param deleteSrcFile   是否回收原图
     * @return 水印完成后的位图
     */
    public static Bitmap addImageWatermark(Bitmap srcBitmap, Bitmap watermarkBitmap, float alpha, int space, float angle, boolean deleteSrcFile){
        if(isEmptyBitmap(srcBitmap)){
            return null;
        }
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        // The source is drawn onto a new bitmap of the same size and config, which becomes the
        // base for the tiles.
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, srcBitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(srcBitmap, 0, 0, null);
        if(!isEmptyBitmap(watermarkBitmap)){
            Matrix matrix = new Matrix();
            // Each tile is rotated by angle around the watermark's bottom-right corner.
            matrix.postRotate(angle, watermarkBitmap.getWidth(), watermarkBitmap.getHeight());
            Paint paint = new Paint();
            paint.setAlpha((int)(255 * alpha));
            // x and y are the step between tiles: watermark size plus space. Example: a 100px wide
            // source, a 30px watermark and space 10 give a step of 40 and ceil(100/40) = 3 tiles
            // per row. The last tile is clipped at the edge.
            int x = watermarkBitmap.getWidth() + space;
            int y = watermarkBitmap.getHeight() + space;
            int row = (int)Math.ceil(bitmapWidth / (double)x);
            int col = (int)Math.ceil(bitmapHeight / (double)y);
            for(int i = 0; i < col; i++){
                for(int j = 0; j < row; j++){
                    // postTranslate accumulates, so each later tile moves one more step right,
                    // while the first stays at the row start.
                    matrix.postTranslate(j == 0 ? 0 : x, 0);
                    canvas.drawBitmap(watermarkBitmap, matrix, paint);
                }
                // The matrix is rebuilt for the next row to drop the accumulated horizontal shift.
                // The row is placed y * (i + 1) below the top.
                matrix.reset();
                matrix.postRotate(angle, watermarkBitmap.getWidth(), watermarkBitmap.getHeight());
                matrix.postTranslate(0, y * (i + 1));
            }
        }
        if(deleteSrcFile && srcBitmap.isRecycled() == false){
            srcBitmap.recycle();
        }
        return newBitmap;
    }

    /***************************************** 内部方法 *****************************************/

    /**
     * 计算压缩率
     *
     * @param options    Bitmap 配置信息
     * @param reqWidth   要显示的宽度
     * @param reqHeight  要显示的高度
     * @return 显示当前图片的压缩率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){

        // A zero target means no limit, so the image is decoded at full size.
        if(reqWidth == 0 || reqHeight == 0){
            return 1;
        }
        // If the bounds pass failed, the library leaves these at -1, which ends the loop at once
        // with 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Halves both sides each round and doubles the sample size only while the halved height
        // and width still reach the target. The result is a power of two, and the decoded image
        // never drops below the requested size. Example: 4000x3000 for 1000x700 gives 2000x1500
        // (2), then 1000x750 (4), then 375 < 700 stops, so the result is 4.
        while(true){
            if((height >>= 1) < reqHeight){
                break;
            }
            if((width >>= 1) < reqWidth){
                break;
            }
            inSampleSize <<= 1;
        }

        return inSampleSize;
    }
}
