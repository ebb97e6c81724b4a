/*
 * Codes passed to PermissionUtils.requestPermission to pick its permission set and explanation
 * text.
 */
package com.weltedor.tools.util.permission;

public interface PermissionType {

    /**
     * 扫一扫
     */
    int SCAN_CODE = 1200;

    /**
     * 上传文件时
     */
    int UPLOAD_FILE = 1201;

    /**
     * 保存二维码图片
     */
    int SAVE_QR_CODE = 1202;

    /**
     * 录音（异常运单录音证明）
     */
    int RECORD_AUDIO = 1207;
}
