/*
 * Compresses images with the Luban library and reports each result to the caller's Callback as a
 * source and destination path pair. Each static launch builds an engine whose constructor starts
 * compression at once and registers the engine itself as the listener, so Luban's onStart,
 * onSuccess and onError calls drive the reporting. On failure the callback receives a null
 * destination. The source it receives is the single path given at launch when there was one.
 */
package com.weltedor.tools.img_compress;

import android.content.Context;
import android.net.Uri;

import com.weltedor.tools.util.log.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class LuBanCompressEngine implements OnNewCompressListener {
    private static final String TAG = "LuBanCompressEngine";
    /**
     * Holds the path given to the single-path constructor, and is null for the Uri-list
     * constructor; onError uses it to name the failed source.
     */
    private final String SOURCE;
    private final Callback CALLBACK;

    private LuBanCompressEngine(Context context , ArrayList<Uri> data , Callback callback){
        SOURCE = null;
        this.CALLBACK = callback;
        // Compression starts inside the constructor, so the engine is already registered as the
        // listener before launch returns.
        Luban.with(context)
                .load(data)
                .ignoreBy(100)
                .setCompressListener(this)
                .launch();
    }

    private LuBanCompressEngine(Context context ,String path, Callback callback){
        SOURCE = path;
        this.CALLBACK = callback;
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(this)
                .launch();
    }

    public static void launch(Context context , ArrayList<Uri> data , Callback callback){
        // Building the engine is what starts the work; the caller gets nothing back and learns of
        // results only through the callback.
        WeakReference<LuBanCompressEngine> weakReference = new WeakReference<LuBanCompressEngine>(new LuBanCompressEngine(context , data , callback));
        weakReference.get();
    }

    public static void launch(Context context , String path , Callback callback){
        WeakReference<LuBanCompressEngine> weakReference = new WeakReference<LuBanCompressEngine>(new LuBanCompressEngine(context , path , callback));
        weakReference.get();
    }

    public interface Callback{
        /**
         * 回调
         * @param src 源地址
         * @param dst 目标地址
         */
        void onCallback(String src , String dst);
    }

    @Override
    public void onStart() {
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"★图片开始压缩");
    }

    @Override
    public void onSuccess(String sourcePath, File compressFile) {
        String destPath = compressFile.getAbsolutePath();
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"★图片压缩成功 ↓↓\n原图路径："+sourcePath+"\n转换后路径："+destPath);
        // A null callback is accepted, and the result is then only logged.
        if(CALLBACK != null){
            CALLBACK.onCallback(sourcePath , destPath);
        }
    }

    @Override
    public void onError(String emptyString, Throwable e) {
        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,"★图片压缩失败  "+e.getMessage());
        e.printStackTrace();
        if(CALLBACK != null) {
            // A single-path launch reports that path as the source; a Uri-list launch reports
            // whatever path Luban passes to onError.
            if(SOURCE != null) {
                CALLBACK.onCallback(SOURCE, null);
            } else {
                CALLBACK.onCallback(emptyString , null);
            }
        }
    }


}
