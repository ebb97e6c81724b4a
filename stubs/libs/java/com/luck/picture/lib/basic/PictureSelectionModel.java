// Stand-in for PictureSelector 3.x's gallery, camera and preview models
// (com.luck.picture.lib.basic): each setting goes to the served 2.x PictureSelectionModel, which
// shows the picker or camera and asks for its permissions itself; so the 3.x permission listeners
// are taken but not called. A compress engine runs over the 2.x result before it is handed on.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.net.Uri;

import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectionModel {

    private final Activity activity;
    /** null for a preview. */
    private final com.luck.picture.lib.PictureSelectionModel model;
    private ImageEngine imageEngine;
    private CompressFileEngine compressEngine;

    PictureSelectionModel(Activity activity, com.luck.picture.lib.PictureSelectionModel model) {
        this.activity = activity;
        this.model = model;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        if (model != null) model.imageEngine(engine);
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int count) {
        model.maxSelectNum(count);
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int count) {
        model.imageSpanCount(count);
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        model.isGif(enable);
        return this;
    }

    public PictureSelectionModel setSelectionMode(int mode) {
        model.selectionMode(mode);
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        model.isPreviewImage(enable);
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean enable) {
        model.isCamera(enable);
        return this;
    }

    /** The 2.x picker has one preview mode. */
    public PictureSelectionModel isPreviewFullScreenMode(boolean enable) {
        // enable is ignored here; in PictureSelector 3.x it turns the full-screen preview on or
        // off.
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        model.setRequestedOrientation(orientation);
        return this;
    }

    public PictureSelectionModel isCameraRotateImage(boolean enable) {
        model.isCameraRotateImage(enable);
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        model.setOutputCameraPath(dir);
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setPermissionsInterceptListener(OnPermissionsInterceptListener listener) {
        // PictureSelector 3.x hands its permission checks and requests to this listener; this stub
        // drops it.
        return this;
    }

    public PictureSelectionModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        // PictureSelector 3.x calls this listener when a permission is refused; this stub drops
        // it.
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        model.forResult(new com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                ArrayList<LocalMedia> list = new ArrayList<>(result);
                if (compressEngine == null || list.isEmpty()) listener.onResult(list);
                else compress(list, listener);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /** Sets each item's compress path from the engine's answers, then hands the list on. */
    private void compress(ArrayList<LocalMedia> list, OnResultCallbackListener<LocalMedia> listener) {
        Map<String, LocalMedia> bySource = new HashMap<>();
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia media : list) {
            String path = media.getPath();
            Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
            bySource.put(uri.toString(), media);
            sources.add(uri);
        }
        int[] left = {sources.size()};
        compressEngine.onStartCompress(activity, sources, (srcPath, resultPath) -> {
            LocalMedia media = bySource.remove(srcPath);
            if (media == null) return;
            media.setCompressed(resultPath != null);
            media.setCompressPath(resultPath);
            if (--left[0] == 0) listener.onResult(list);
        });
    }

    /** Opens the 2.x full-screen preview at index; deleting is not offered. */
    public void startActivityPreview(int index, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        // isDisplayDelete is ignored, whereas PictureSelector 3.x shows a delete button in the
        // preview when it is true.
        com.luck.picture.lib.PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(imageEngine)
                .openExternalPreview(index, list);
    }
}
