/*
 * File-system helpers for cache paths, timestamped file names, recursive deletion and sizing,
 * directory and file creation, writing strings or streams to files, Base64 of file content, size
 * formatting and FileProvider URIs. The create helpers feed the writers: both writers call
 * createOrExistsFile first, and it creates missing parent directories through createOrExistsDir.
 * Cache cleaning and sizing walk the internal cache directory and, when present, the external one,
 * using the same recursion as deleteFile. Most methods report failure as false, an empty string or
 * -1 instead of throwing, and print IOException traces.
 */
package com.weltedor.tools.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 存储单位
     */
    public enum MemoryUnit {
        BYTE, KB, MB, GB
    }

    /**
     * 清除缓存结果回调
     */
    public interface OnCleanCacheCallBack {
        /**
         * Receives true only when every child of both cache directories was deleted.
         */
        void onResult(boolean result);
    }

    private FileUtils() {
    }

    /**
     * 应用的外部缓存目录，没有外部存储时为内部缓存目录
     */
    public static File getExternalCacheFile(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, which is why the
        // internal directory is the fallback.
        File cacheDir = context.getExternalCacheDir();
        return cacheDir != null ? cacheDir : context.getCacheDir();
    }

    /**
     * 生成文件名：前缀_时间戳[随机串][后缀]扩展名，例如 ("." + "jpg", "pic", null) 得到 pic_20240101120000123_x8Kd2aQ1.jpg
     */
    public static String generateRandomFileNames(String extension, String prefix, String suffix) {
        // Delegates with isAddRandom set to true.
        return generateRandomFileNames(true, extension, prefix, suffix);
    }

    /**
     * @param isAddRandom 是否在时间戳后追加 8 位随机串
     */
    public static String generateRandomFileNames(boolean isAddRandom, String extension, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        // A blank prefix, suffix or extension is skipped. The extension is appended as given, so
        // it must include its own dot; for example (false, ".png", null, "_s") gives a 17-digit
        // timestamp followed by "_s.png".
        if (!DataUtils.isNullString(prefix)) {
            sb.append(prefix).append('_');
        }
        // Millisecond timestamp; the 8-character random part makes two names from the same
        // millisecond unlikely to collide.
        sb.append(TimeUtils.date2String(new Date(), TimeUtils.createSimpleDateFormat("yyyyMMddHHmmssSSS")));
        if (isAddRandom) {
            sb.append('_').append(DataUtils.getRandomString(8));
        }
        if (!DataUtils.isNullString(suffix)) {
            sb.append(suffix);
        }
        if (!DataUtils.isNullString(extension)) {
            sb.append(extension);
        }
        return sb.toString();
    }

    public static boolean isFileExists(String filePath) {
        return !DataUtils.isNullString(filePath) && new File(filePath).exists();
    }

    /**
     * 删除文件或目录（含其中内容），不存在视为成功
     */
    public static boolean deleteFile(String filePath) {
        if (DataUtils.isNullString(filePath)) {
            return false;
        }
        return deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // A missing path counts as deleted, so calling delete twice is harmless.
        if (!file.exists()) {
            return true;
        }
        // Children go first because File.delete fails on a non-empty directory. The first child
        // that fails stops the walk and leaves the remaining files in place.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean createOrExistsDir(String dirPath) {
        return !DataUtils.isNullString(dirPath) && createOrExistsDir(new File(dirPath));
    }

    public static boolean createOrExistsDir(File dir) {
        // An existing regular file at that path gives false instead of being replaced; mkdirs also
        // creates any missing ancestors.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * 文件存在或新建成功时为 true（父目录一并创建）
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing directory with the same name makes this false.
            return file.isFile();
        }
        // getParentFile is null for a bare name, so createOrExistsDir returns false and the file
        // is not created.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 扩展名（不含点），没有时为空串，例如 "/a/b.pdf" 得到 "pdf"
     */
    public static String getFileExtension(String filePath) {
        if (DataUtils.isNullString(filePath)) {
            return "";
        }
        // Dots in directory names are ignored because the last dot must come after the last
        // separator: "/a.b/c" gives "", "c.tar.gz" gives "gz", and a trailing dot gives "".
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        return filePath.substring(lastPoi + 1);
    }

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        // null content is rejected but "" is allowed; with append false, "" empties the file.
        if (DataUtils.isNullString(filePath) || content == null) {
            return false;
        }
        File file = new File(filePath);
        if (!createOrExistsFile(file)) {
            return false;
        }
        // append false truncates the existing content; append true writes after it.
        try (OutputStream os = new FileOutputStream(file, append)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromInputStream(String filePath, InputStream is, boolean append) {
        if (DataUtils.isNullString(filePath)) {
            return false;
        }
        return writeFileFromInputStream(new File(filePath), is, append);
    }

    /**
     * 把输入流写入文件，写完关闭输入流
     */
    public static boolean writeFileFromInputStream(File file, InputStream is, boolean append) {
        // On these early returns the stream stays open; it is closed only once the copy below
        // starts.
        if (file == null || is == null || !createOrExistsFile(file)) {
            return false;
        }
        // Binding the caller's stream as a resource closes it together with the output, in reverse
        // order of opening.
        try (InputStream in = is; OutputStream os = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件内容转 Base64，读取失败返回空串
     */
    public static String file2Base64(String filePath) {
        if (!isFileExists(filePath)) {
            return "";
        }
        File file = new File(filePath);
        // The buffer is sized from file.length() and filled in a loop, because one read may return
        // fewer bytes than asked.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int read;
            // If the stream ends early, the unread tail bytes stay zero and are still encoded.
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return Base64Utils.base64Encode2String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 字节数转为指定单位
     */
    public static double byte2Size(long byteNum, MemoryUnit unit) {
        // Negative input returns -1 as an error marker for every unit.
        if (byteNum < 0) {
            return -1;
        }
        // Each unit step divides by 1024, so 1536 bytes in KB is 1.5; BYTE falls to default and
        // returns the count unchanged.
        switch (unit) {
            case KB:
                return (double) byteNum / 1024;
            case MB:
                return (double) byteNum / 1024 / 1024;
            case GB:
                return (double) byteNum / 1024 / 1024 / 1024;
            default:
                return byteNum;
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared in the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * 应用缓存（内部与外部缓存目录）大小，例如 "1.25MB"
     */
    public static String getAppCacheSize(Context context) {
        // The external directory is added only when it exists. For example, 1048576 internal bytes
        // plus 310000 external bytes make 1358576, which is formatted as "1.30MB".
        long size = getDirSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * 在后台线程清除内部与外部缓存目录的内容，结果回到主线程
     */
    public static void cleanAllCache(Activity activity, OnCleanCacheCallBack callBack) {
        // Deletion runs off the main thread, and the activity stays referenced until the thread
        // finishes.
        new Thread(() -> {
            boolean result = cleanDir(activity.getCacheDir());
            if (activity.getExternalCacheDir() != null) {
                // &= is used instead of && so the external directory is still cleaned after an
                // internal failure.
                result &= cleanDir(activity.getExternalCacheDir());
            }
            boolean finalResult = result;
            // The callback runs on the UI thread; a null callback only skips the notification, and
            // the cleaning still happens.
            activity.runOnUiThread(() -> {
                if (callBack != null) {
                    callBack.onResult(finalResult);
                }
            });
        }).start();
    }

    private static boolean cleanDir(File dir) {
        // The directory itself is kept; a null or unlistable directory counts as already clean.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return true;
        }
        boolean result = true;
        for (File child : children) {
            // Unlike deleteFile, which stops at the first failure, every child is tried here, and
            // the result is false if any of them failed.
            result &= deleteFile(child);
        }
        return result;
    }

    /**
     * Sums regular-file lengths recursively; a missing path, or a directory whose listing is null,
     * contributes 0.
     */
    private static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    public static String formatSize(long size) {
        // Below 1024 the raw count with "B" is returned, since index would otherwise stay -1 and
        // fail the array lookup.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int index = -1;
        // Each pass divides by 1024 and moves up one unit, stopping at GB: 1536 gives "1.50KB",
        // and 5 TiB stays "5120.00GB".
        while (value >= 1024 && index < units.length - 1) {
            value /= 1024;
            index++;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[index];
    }
}
