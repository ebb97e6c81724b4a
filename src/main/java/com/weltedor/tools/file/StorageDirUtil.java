/*
 * Resolves the app-specific downloads directory and creates it when missing.
 */
package com.weltedor.tools.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageDirUtil {

    private StorageDirUtil() {
    }

    /**
     * 应用专属的下载目录（不存在时创建），没有外部存储时为内部缓存目录
     */
    public static String getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // cache directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned even if creation failed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
