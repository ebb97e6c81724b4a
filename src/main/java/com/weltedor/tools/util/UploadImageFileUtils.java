/*
 * Shows remote images in a full-screen gallery, and lets the user pick a document or image, copy
 * it into the app cache under a generated name, and get its details through a callback. The
 * gallery preview builds media entries from URLs, optionally adding a fixed bucket prefix and an
 * image-processing query. File selection runs in a fixed order: a storage permission request, then
 * the system document picker, then one background thread. That thread reads the file's name, size
 * and type, copies the content, and posts either the result or an error toast back through the
 * activity. ADD_IMAGE_TAG marks a placeholder entry that the preview skips.
 */
package com.weltedor.tools.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.tools.R;
import com.weltedor.tools.activity.ShowBigPicActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.FileInfoDataBean;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadImageFileUtils {

    /**
     * index is passed straight to the preview, so it refers to positions in the filtered list,
     * which no longer has ADD_IMAGE_TAG entries.
     */
    public static void showBigImage(Activity activity,int index,boolean needDefaultRegion,List<String> urlArray,boolean needWatermark) {
        String watermarkTag = "";
        if (needWatermark) {
            // This image-processing query is added to the end of every path. When needWatermark is
            // false, an empty string is added instead.
            watermarkTag = "?x-oss-process=image/auto-orient,1/quality,q_90/format,jpg/watermark,image_YWJjL2FiYy5wbmc,t_50,g_nw,x_0,y_0,fill_1";
        }
        List<LocalMedia> selectList = new ArrayList<>();
        for (String url : urlArray) {
            if (!ADD_IMAGE_TAG.equals(url)) {
                LocalMedia media = new LocalMedia();
                // With needDefaultRegion, plain keys get the fixed bucket prefix, and URLs that
                // already contain it are left unchanged. For example, "a/b.jpg" becomes the prefix
                // followed by "a/b.jpg".
                if (needDefaultRegion) {
                    if (url.contains("https://bucket.sample-storage.example/")) {
                        media.setPath(url +watermarkTag);
                    }else {
                        media.setPath("https://bucket.sample-storage.example/" + url +watermarkTag);
                    }
                }else {
                    media.setPath(url +watermarkTag);
                }
                selectList.add(media);
            }
        }

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .openExternalPreview(index, selectList);
    }

    /**
     * Hands the preview to a dedicated activity instead of the gallery library.
     */
    public static void showBigImageSimple(BaseActivity activity, String watermarkUrl,String imageUrl,boolean needDefaultRegion,boolean needWatermark) {
        ShowBigPicActivity.start(activity,watermarkUrl,imageUrl,needDefaultRegion,needWatermark);
    }


    /**
     * prefix and suffix may be null and are passed to file-name generation. The callback runs only
     * after a successful copy.
     */
    public static void selectFile(BaseActivity activity, @Nullable String prefix, @Nullable String suffix, OnFileCallBack callBack) {
        PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启"))
                .request((allGranted, grantedList, deniedList) -> {
                    // If any permission is denied, only a warning toast appears and the picker
                    // never opens.
                    if (allGranted) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // The wildcard type is narrowed by the MIME-type extra, so the picker
                        // offers only the listed kinds.
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                                "application/pdf",            // PDF文档
                                "text/plain",                 // 纯文本文件
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // Word文档(.docx)
                                "application/msword",         // Word文档(.doc)
                                "image/jpeg",                 // JPEG图片
                                "image/png",                  // PNG图片
                                "application/rtf",            // 富文本文档
                                "image/webp"                  // WebP图片
                        });
                        // Uses the activity's callback form of startActivityForResult. A cancelled
                        // pick or a null result does nothing.
                        activity.startActivityForResult(intent, (resultCode, data) -> {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                activity.showLoading();
                                // A new single-thread executor for each pick keeps the query and
                                // the copy off the UI thread. Calling shutdown right after execute
                                // still lets the queued task finish, and the thread is then
                                // released.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                executor.execute(() -> {
                                    Uri uri = data.getData();  // 获取文件的URI
                                    ContentResolver resolver = activity.getContentResolver();
                                    String minType = resolver.getType(uri);
                                    Cursor cursor = resolver.query(uri, null, null, null, null);
                                    FileInfoDataBean dataBean = null;
                                    // Only the first cursor row is read.
                                    if (cursor != null && cursor.moveToFirst()) {
                                        String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                        // The extension is the text after the last dot. A name
                                        // with no dot, or an extension longer than five
                                        // characters, leaves the bean null, and the failure toast
                                        // follows. For example, "report.final.docx" gives "docx",
                                        // while "notes.markdown" fails.
                                        if (displayName.contains(".")) {
                                            String[] split = displayName.split("\\.");
                                            String extension = split[split.length - 1];
                                            if (extension.length() <= 5) {
                                                // The cached file is named from the extension and
                                                // the optional prefix and suffix, not from the
                                                // display name.
                                                String fileName = FileUtils.generateRandomFileNames("." + extension, prefix, suffix);
                                                String size = cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                                                // The target is an uploadFile subfolder of the
                                                // external cache directory.
                                                String path =FileUtils.getExternalCacheFile(activity) + File.separator + "uploadFile" + File.separator + fileName;
                                                // The image flag is true when the MIME type contains
                                                // "image".
                                                dataBean = new FileInfoDataBean(fileName, path, size, minType.contains("image"));
                                            }
                                        }
                                    }

                                    // The cursor is closed before the copy, whether or not a row
                                    // was read.
                                    if (cursor != null) {
                                        cursor.close();
                                    }

                                    // All UI work from this thread goes through activity.post, so
                                    // the loading dialog and toasts are handled back on the
                                    // activity's thread.
                                    if (dataBean == null) {
                                        activity.post(() -> {
                                            activity.dismissLoading();
                                            ToastUtils.show(Mode.ERROR, "处理文件失败，请稍后再试");
                                        });
                                        return;
                                    }

                                    try {
                                        // Streams the picked content to the cache path. A false
                                        // return and any exception both end in the same failure
                                        // toast.
                                        if (FileUtils.writeFileFromInputStream(dataBean.getFilePath(), resolver.openInputStream(uri), false)) {
                                            FileInfoDataBean finalDataBean = dataBean;
                                            activity.post(() -> {
                                                activity.dismissLoading();
                                                // The callback runs 150 ms after the loading
                                                // indicator is dismissed.
                                                activity.postDelayed(() -> {
                                                    if (callBack != null) {
                                                        callBack.onFile(finalDataBean);
                                                    }
                                                },150);
                                            });
                                        } else {
                                            activity.post(() -> {
                                                activity.dismissLoading();
                                                ToastUtils.show(Mode.ERROR, "处理文件失败，请稍后再试");
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        activity.post(() -> {
                                            activity.dismissLoading();
                                            ToastUtils.show(Mode.ERROR, "处理文件失败，请稍后再试");
                                        });
                                    }

                                });
                                executor.shutdown();
                            }
                        });
                    } else {
                        ToastUtils.show(Mode.WARN,"您拒绝了存储权限，导致无法选择文件");
                    }
                });
    }

    /**
     * Placeholder value. Any list item equal to it is skipped by showBigImage.
     */
    public final static String ADD_IMAGE_TAG = "addImageTag";

    public interface OnFileCallBack {

        void onFile(FileInfoDataBean fileInfoDataBean);
    }
}
