/*
 * Renders text as a square QR code Bitmap through the HMS Scan Kit, either plain or with a logo
 * bitmap in it. Both variants share one option set: black modules on a white background with a
 * margin of 1. Encoding failures are printed and come back as a null result, so callers must
 * handle null.
 */
package com.weltedor.tools.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 二维码实现工具类
 */
public class QrUtils {

    /**
     * Width and height in pixels of each generated code.
     */
    private static final int LENGTH = 200;

    public static Bitmap buildQrCode(String content) {
        HmsBuildBitmapOption options = createHmsBuildBitmapOptionCreator().create();
        Bitmap qrCode = null;
        try {
            qrCode = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, LENGTH, LENGTH, options);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    /**
     * A null logo returns null right after a debug toast; no plain code is built in its place.
     */
    public static Bitmap buildQrCode(String content, Bitmap qrLogoBitmap) {
        if (qrLogoBitmap == null) {
            ToastUtils.showDebug("错误: 生成带Logo的二维码需要传bitmap参数");
            return null;
        }
        HmsBuildBitmapOption options = createHmsBuildBitmapOptionCreator()
                .setQRLogoBitmap(qrLogoBitmap)
                .create();
        Bitmap qrCode = null;
        try {
            qrCode = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, LENGTH, LENGTH, options);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    /**
     * Returns a fresh Creator on each call, so a logo set for one code does not carry over to the
     * next.
     */
    private static HmsBuildBitmapOption.Creator createHmsBuildBitmapOptionCreator() {
        return new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapColor(Color.BLACK)
                .setBitmapMargin(1);
    }
}
