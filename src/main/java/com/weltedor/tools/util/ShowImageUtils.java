/*
 * Opens image previews, either a PictureSelector preview of a list of paths or ShowBigPicActivity
 * for a single image. The list preview skips the add-image placeholder and can prefix bare paths
 * with a storage base URL before wrapping each path in a LocalMedia entry.
 */
package com.weltedor.tools.util;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowImageUtils {

    /** “添加图片”占位符，不是真实路径 */
    public static final String ADD_IMAGE_TAG = "addImageTag";

    /**
     * 展示大图工具
     * @param firstRes 是否需要补全前缀 https://media.storage.example/
     */
    public static void showBigImage(Activity activity ,
                                    int index ,
                                    boolean firstRes ,
                                    List<String> images ,
                                    boolean isImageOnly){
        // index is applied to the filtered list, not to images; for example images [ADD_IMAGE_TAG,
        // a, b] with index 1 previews b.
        ArrayList<LocalMedia> dataList = new ArrayList<>();
        for (String s : images) {
            if (ADD_IMAGE_TAG.equals(s)) {
                continue;
            }
            LocalMedia media = new LocalMedia();
            // A path that already contains the base prefix anywhere is kept as is, so the prefix
            // is not added twice; the test is a substring match, not a starts-with match.
            if(firstRes){
                //判断是否有前缀
                if(s.contains("https://media.storage.example/")){
                    media.setPath(""+s);
                }else {
                    media.setPath("https://media.storage.example/"+s);
                }
            }else {
                media.setPath(""+s);
            }
            dataList.add(media);
        }
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(false)
                .startActivityPreview(index, false, dataList);
    }

    public static void showBigImageSimple(BaseActivity activity, String imageUrl, String title, boolean isAliOss, boolean fillCrop) {
        // Plain delegation; every argument is passed through unchanged.
        ShowBigPicActivity.start(activity, imageUrl, title, isAliOss, fillCrop);
    }
}
