/*
 * Compresses a list of image paths with Luban and reports every output in one callback once each
 * image has finished, whether it succeeded or failed. Each success appends its compressed path and
 * each failure appends the path argument Luban passes to onError. Both count towards a total fixed
 * from the input list size. Entries appear in the order the listener calls arrive.
 */
package com.weltedor.tools.img_compress;

import android.content.Context;

import com.weltedor.tools.util.log.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class LuBanCompressEngineMultiple implements OnNewCompressListener {
    private static final String TAG = "LuBanCompressEngine";
    private final Callback CALLBACK;
    /**
     * Collects one entry per finished image; this same list object is handed to the callback.
     */
    private final List<String> RES_DATA;
    /**
     * Number of images expected, taken once from data.size() at construction.
     */
    private final int MAX_NUM;
    private int mCurrentNum;


    private LuBanCompressEngineMultiple(Context context , List<String> data , Callback callback){
        this.CALLBACK = callback;
        RES_DATA = new ArrayList<>();
        // For an empty input the target is already reached, but the callback only runs from
        // onSuccess or onError.
        MAX_NUM = data.size();
        mCurrentNum = 0;
        Luban.with(context)
                .load(data)
                .ignoreBy(100)
                .setCompressListener(this)
                .launch();
    }

    public static void launch(Context context , List<String> data , Callback callback){
        WeakReference<LuBanCompressEngineMultiple> weakReference = new WeakReference<LuBanCompressEngineMultiple>(new LuBanCompressEngineMultiple(context , data , callback));
        weakReference.get();
    }

    public interface Callback{
        /**
         * 回调
         * @param destData 目标数据(目标地址)
         */
        void onCallback(List<String> destData);
    }

    @Override
    public void onStart() {
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"★图片开始压缩");
    }

    @Override
    public void onSuccess(String sourcePath, File compressFile) {
        String destPath = compressFile.getAbsolutePath();
        LogUtils.getInstance().showInfoLogSpecifiedTag(TAG,"★图片压缩成功 ↓↓\n原图路径："+sourcePath+"\n转换后路径："+destPath);
        RES_DATA.add(destPath);
        ++mCurrentNum;
        // For example, with 3 inputs the third finished image raises mCurrentNum to 3 and fires
        // the single callback with all 3 entries.
        if(mCurrentNum >= MAX_NUM){
            if(CALLBACK != null){
                CALLBACK.onCallback(RES_DATA);
            }
        }
    }

    @Override
    public void onError(String emptyString, Throwable e) {
        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG,"★图片压缩失败  "+e.getMessage());
        e.printStackTrace();
        // A failure still takes a slot and counts, so the batch completes even when some images
        // fail.
        RES_DATA.add(emptyString);
        ++mCurrentNum;
        if(mCurrentNum >= MAX_NUM) {
            if(CALLBACK != null){
                CALLBACK.onCallback(RES_DATA);
            }
        }
    }


}
