/*
 * Abstract base for requests to the hotmap service. It chooses the production or test host by
 * environment, and every subclass request is sent unencrypted.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.request.BaseRequest;

public abstract class HotMapHostRequest extends BaseRequest{
    private static final int LOCAL_HOST_STATUS = 0;

    public HotMapHostRequest(Context context) {
        super(context);
    }

    // 根据选择的环境获取请求的host
    @Override
    public String getHost() {
        // 1. 先判断当前环境是否是生产环境:是生产环境则直接返回生产环境的地址端口号
        if (OtherUtils.isProductionHost("release")) {
            // Used only when isProductionHost("release") is true; otherwise the test host below,
            // with the same port and path, is returned.
            return "https://hotmap.company.example:8975/hotmap/";
        }
        // 2. 否则返回测试服务器IP地址端口号（注意生产和测试的参数是不能调换的）
        return "http://203.0.113.10:8975/hotmap/";
    }

    /*
    * 该服务的请求统一不做加密
     */
    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }
}
