/*
 * Shows certification photos and their example images in ImageViews through GlideUtils. An
 * optional label view is shown while only the example is displayed and hidden once a real photo is
 * shown. Each example key maps both to a remote image under CERT_EXAMPLE_BASE and to a local
 * mipmap passed to GlideUtils alongside the URL. resolveExampleNameByRes maps those mipmaps back
 * to keys, so the overloads taking a drawable id reuse the key-based path. Unknown keys fall back
 * to a generic local placeholder, and keys rejected by DataUtils.isNullString fall back to
 * PLACEHOLDER_URL.
 */
package com.weltedor.tools.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltedor.tools.R;
import com.weltedor.tools.util.GlideUtils;

/**
 * 认证示例图：本地占位 + 远程示例图地址（example/{key}.png）
 */
public final class CertExampleImageHelper {

    /**
     * Prefix for example images; getExampleImageUrl appends the key and ".png".
     */
    public static final String CERT_EXAMPLE_BASE = "https://admin.cert-demo.example/images/example/";

    /**
     * Contains "car_avatar", so BangdanPathUtils.isValid rejects this address.
     */
    public static final String HERO_AVATAR_URL =
            "https://admin.cert-demo.example/images/miniAppDrive/source/car_avatar.png";

    /** 通用占位图 */
    public static final String PLACEHOLDER_URL =
            "https://admin.cert-demo.example/images/miniAppDrive/zhanwei.png";

    // 身份证
    public static final String ID_FRONT = "idFront";
    public static final String ID_BACK = "idBack";
    // 驾照
    public static final String DRIVER_FRONT = "driverFront";
    public static final String DRIVER_BACK = "driverBack";
    /**
     * Each key value doubles as the remote file name, so getExampleImageUrl(QIAN_ZHANG) ends in
     * "/qianzhang.png".
     */
    public static final String CONGYE_ZIGE = "congyezige";
    public static final String DAO_YUN_ZHENG = "daoyunzheng";
    public static final String DAO_LU_XU_KE_ZHENG = "daoluxukezheng";
    public static final String YING_YE_ZHI_ZHAO = "yingyezhizhao";
    public static final String QIAN_ZHANG = "qianzhang";
    public static final String YIN_HANG_KA = "yinhangka";
    public static final String XINGSHI_FRONT = "xingshiFront";
    public static final String XINGSHI_BACK = "xingshiBack";
    public static final String XINGSHI_NIANSHEN = "xingshinianshen";

    private CertExampleImageHelper() {
    }

    @Nullable
    public static String getExampleImageUrl(@Nullable String key) {
        // Any other key, including one with no local mipmap, still builds a URL.
        if (DataUtils.isNullString(key)) {
            return null;
        }
        return CERT_EXAMPLE_BASE + key + ".png";
    }

    @DrawableRes
    public static int getExampleImageRes(@Nullable String key) {
        // equals is called on the constant, so a null key reaches the generic placeholder without
        // a NullPointerException.
        if (ID_FRONT.equals(key)) {
            return R.mipmap.img_cert_id_front;
        }
        if (ID_BACK.equals(key)) {
            return R.mipmap.img_cert_id_back;
        }
        if (DRIVER_FRONT.equals(key)) {
            return R.mipmap.img_cert_driver_front;
        }
        if (DRIVER_BACK.equals(key)) {
            return R.mipmap.img_cert_driver_back;
        }
        if (CONGYE_ZIGE.equals(key)) {
            return R.mipmap.img_cert_congyezige;
        }
        if (DAO_YUN_ZHENG.equals(key)) {
            return R.mipmap.img_cert_daoyunzheng;
        }
        if (DAO_LU_XU_KE_ZHENG.equals(key)) {
            return R.mipmap.img_cert_daoluxukezheng;
        }
        if (YING_YE_ZHI_ZHAO.equals(key)) {
            return R.mipmap.img_cert_yingyezhizhao;
        }
        if (QIAN_ZHANG.equals(key)) {
            return R.mipmap.img_cert_qianzhang;
        }
        if (YIN_HANG_KA.equals(key)) {
            return R.mipmap.img_cert_yinhangka;
        }
        if (XINGSHI_FRONT.equals(key)) {
            return R.mipmap.img_cert_xingshi_front;
        }
        if (XINGSHI_BACK.equals(key)) {
            return R.mipmap.img_cert_xingshi_back;
        }
        if (XINGSHI_NIANSHEN.equals(key)) {
            return R.mipmap.img_cert_xingshi_nianshen;
        }
        // Null or unknown keys get the generic certification placeholder.
        return R.mipmap.img_certification_placeholder;
    }

    public static void loadExampleImage(@NonNull ImageView imageView, @Nullable String key) {
        String url = getExampleImageUrl(key);
        // The mipmap for the key goes to GlideUtils in both branches; only the URL differs.
        int placeholder = getExampleImageRes(key);
        if (DataUtils.isNullString(url)) {
            GlideUtils.glideShowImage(imageView,PLACEHOLDER_URL, placeholder);
        } else {
            GlideUtils.glideShowImage(imageView, url, placeholder);
        }
    }

    /** 重置认证图：示例图 + 显示提示层 */
    public static void resetCertPhotoPlaceholder(@NonNull ImageView imageView, @Nullable View label,
                                                 @Nullable String exampleKey) {
        // Showing the example means no real photo is present, so the label is made visible.
        loadExampleImage(imageView, exampleKey);
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }
    }

    public static void resetCertPhotoPlaceholder(@NonNull ImageView imageView, @Nullable View label,
                                                 @DrawableRes int placeholderRes) {
        // The drawable id is turned back into a key. An id not in the table yields null, which
        // loads PLACEHOLDER_URL with the generic placeholder.
        resetCertPhotoPlaceholder(imageView, label, resolveExampleNameByRes(placeholderRes));
    }

    /** 隐藏提示层 */
    public static void onCertPhotoLoaded(@Nullable View label) {
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }

    public static void showCertPhoto(@NonNull ImageView imageView, @Nullable View label,
                                     @Nullable String path, int cornerDp, @Nullable String exampleKey) {
        // An empty path falls back to the example image with the label visible; otherwise the
        // label is hidden and the photo is loaded with rounded corners, using the example's mipmap
        // as placeholder.
        if (DataUtils.isNullString(path)) {
            resetCertPhotoPlaceholder(imageView, label, exampleKey);
            return;
        }
        onCertPhotoLoaded(label);
        GlideUtils.glideShowCornersImage(imageView, path, cornerDp, getExampleImageRes(exampleKey));
    }

    public static void showCertPhoto(@NonNull ImageView imageView, @Nullable View label,
                                     @Nullable String path, int cornerDp, @DrawableRes int placeholderRes) {
        showCertPhoto(imageView, label, path, cornerDp, resolveExampleNameByRes(placeholderRes));
    }

    @Nullable
    private static String resolveExampleNameByRes(@DrawableRes int placeholderRes) {
        // Reverse of getExampleImageRes; when a key is added both tables must change together, or
        // the drawable-id overloads lose the remote example.
        if (placeholderRes == R.mipmap.img_cert_id_front) {
            return ID_FRONT;
        }
        if (placeholderRes == R.mipmap.img_cert_id_back) {
            return ID_BACK;
        }
        if (placeholderRes == R.mipmap.img_cert_driver_front) {
            return DRIVER_FRONT;
        }
        if (placeholderRes == R.mipmap.img_cert_driver_back) {
            return DRIVER_BACK;
        }
        if (placeholderRes == R.mipmap.img_cert_congyezige) {
            return CONGYE_ZIGE;
        }
        if (placeholderRes == R.mipmap.img_cert_daoyunzheng) {
            return DAO_YUN_ZHENG;
        }
        if (placeholderRes == R.mipmap.img_cert_daoluxukezheng) {
            return DAO_LU_XU_KE_ZHENG;
        }
        if (placeholderRes == R.mipmap.img_cert_yingyezhizhao) {
            return YING_YE_ZHI_ZHAO;
        }
        if (placeholderRes == R.mipmap.img_cert_qianzhang) {
            return QIAN_ZHANG;
        }
        if (placeholderRes == R.mipmap.img_cert_yinhangka) {
            return YIN_HANG_KA;
        }
        if (placeholderRes == R.mipmap.img_cert_xingshi_front) {
            return XINGSHI_FRONT;
        }
        if (placeholderRes == R.mipmap.img_cert_xingshi_back) {
            return XINGSHI_BACK;
        }
        if (placeholderRes == R.mipmap.img_cert_xingshi_nianshen) {
            return XINGSHI_NIANSHEN;
        }
        // Unmatched ids, including the generic certification placeholder, return null.
        return null;
    }
}
