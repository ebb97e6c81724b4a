// Stand-in for Luban 1.1.8 (top.zibin.luban.Luban): compresses images with android.graphics (sampled
// down until the longer side is at most 1280 px, turned upright by the EXIF orientation, saved as
// JPEG) into the target dir; images up to ignoreBy KB are handed back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;
        private OnNewCompressListener newListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            sources.add(path);
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        /** Each item is a String path, a File or a Uri. */
        public <T> Builder load(List<T> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.newListener = listener;
            return this;
        }

        /** Compresses in the background; onStart and the results come on the main thread. */
        public void launch() {
            List<Object> items = new ArrayList<>(sources);
            // This stub posts onStart once for the whole batch, where Luban posts it before each
            // image it compresses.
            MAIN.post(() -> {
                if (listener != null) listener.onStart();
                if (newListener != null) newListener.onStart();
            });
            for (Object source : items) {
                EXECUTOR.execute(() -> {
                    String name = name(source);
                    try {
                        File file = compress(source);
                        MAIN.post(() -> {
                            if (listener != null) listener.onSuccess(file);
                            if (newListener != null) newListener.onSuccess(name, file);
                        });
                    } catch (Throwable e) {
                        MAIN.post(() -> {
                            if (listener != null) listener.onError(e);
                            if (newListener != null) newListener.onError(name, e);
                        });
                    }
                });
            }
        }

        private static String name(Object source) {
            return source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
        }

        private File compress(Object source) throws IOException {
            byte[] data;
            try (InputStream in = open(source)) {
                data = readAll(in);
            }
            File dir = targetDir != null ? new File(targetDir) : defaultDir();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            if (data.length <= ignoreKb * 1024L) {
                if (!(source instanceof Uri)) return new File(name(source));
                // A small Uri image is copied so the caller still gets a file.
                return write(dir, data);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + name(source));
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) throw new IOException("cannot decode " + name(source));
            int degrees = rotation(data);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            bitmap.recycle();
            return write(dir, out.toByteArray());
        }

        private static int rotation(byte[] data) {
            try {
                switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                    default: return 0;
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof Uri) {
                InputStream in = context.getContentResolver().openInputStream((Uri) source);
                if (in == null) throw new IOException("cannot open " + source);
                return in;
            }
            if (source instanceof File) return new FileInputStream((File) source);
            if (source instanceof String) return new FileInputStream((String) source);
            throw new IOException("unsupported source " + source);
        }

        private File defaultDir() {
            File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            return new File(cache, "luban_disk_cache");
        }

        private static File write(File dir, byte[] data) throws IOException {
            File file = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return file;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            return out.toByteArray();
        }
    }
}
