/*
 * Base for requests to one fixed host: the constructor adds the token as the "tk" parameter, and
 * the encryption, source and token-check hooks all answer false, so subclasses add only a path and
 * their own parameters.
 */
package com.weltedor.location.request;

import android.content.Context;

import com.weltedor.tools.util.net.request.BaseRequest;

public abstract class TianDiTuHostRequest extends BaseRequest {

    public TianDiTuHostRequest(Context context,String tianDiTuToken) {
        super(context);
        addParam("tk", tianDiTuToken);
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
    public String getHost() {
        return "http://api.tianditu.gov.cn/";
    }
}
