package com.weltedor.driver_new_android.utils;

import com.weltedor.driver_new_android.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text files the old code keeps on the SD card (the app's external files folder, or an optional
 * sub-folder of it): GetDataService writes the region and car-type lists, Divisions and Contents read them.
 */
public class FileUtils {

    private static File file(String folder, String fileName) {
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        if (folder != null) dir = new File(dir, folder);
        return new File(dir, fileName);
    }

    public static void writeFileToSDCard(byte[] buffer, String folder, String fileName, boolean append, boolean autoLine) {
        File f = file(folder, fileName);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, append)) {
            if (autoLine) out.write('\n');
            out.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readFileSdcardFile(String fileName, String folder) throws IOException {
        File f = file(folder, fileName);
        byte[] bytes = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
