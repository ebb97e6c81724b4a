/*
 * Builds a form request to an external general-text OCR endpoint that carries either an image
 * address or inline image data. The access token is appended to the query string in getUrl. The
 * overrides return false for the encryption, source and token checks of BaseRequest.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.request.BaseRequest;

/**
 * 百度 OCR 通用文字识别
 * 入参为 url（图片地址）或 image
 */
public class BaiduGeneralBasicOcrRequest extends BaseRequest {

    private final String mAccessToken;

    public BaiduGeneralBasicOcrRequest(Context context, String accessToken, boolean isUrl, String photoUrl) {
        super(context);
        // A token that DataUtils treats as null is replaced by an empty string before getUrl
        // concatenates it into the query.
        mAccessToken = DataUtils.isNullString(accessToken) ? "" : accessToken;
        if (isUrl) {
            // With isUrl true, photoUrl is treated as an address and made absolute. Otherwise it
            // is sent unchanged as the image parameter.
            addParam("url", ensureAbsoluteOcrUrl(photoUrl));
        } else {
            addParam("image", photoUrl);
        }
    }

    /**
     * 相对路径补全为完整地址，空值与已带协议头的地址原样返回。
     */
    private static String ensureAbsoluteOcrUrl(String photoUrl) {
        if (DataUtils.isNullString(photoUrl)) {
            return photoUrl;
        }
        if (photoUrl.startsWith("http://") || photoUrl.startsWith("https://")) {
            return photoUrl;
        }
        return "https://images.example/" + photoUrl;
    }

    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }

    @Override
    protected boolean isNeedSource() {
        return false;
    }

    @Override
    protected boolean isCheckToken() {
        return false;
    }

    @Override
    public String getUrl() {
        return "rest/2.0/ocr/v1/general_basic?access_token=" + mAccessToken;
    }

    @Override
    public String getHost() {
        return "https://aip.baidubce.com/";
    }
}
