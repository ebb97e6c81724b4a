/*
 * Abstract base for requests to the bank service. Subclasses supply only the path; this class
 * picks the host by environment and turns off encryption for all of them.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.request.BaseRequest;

/**
 * 司机端银行服务器请求类
 */

public abstract class BankHostRequest extends BaseRequest {

    private static final int LOCAL_HOST_STATUS = 0;

    public BankHostRequest(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // 1. 先判断当前环境是否是生产环境:是生产环境则直接返回生产环境的地址端口号
        if (OtherUtils.isProductionHost("release")) {
            // Returned only when isProductionHost("release") is true; any other environment gets
            // the test host below, on the same port and path.
            return "https://pay.company.example:8999/fr-bank/";
        }
        // 2. 否则返回测试服务器IP地址端口号（注意生产和测试的参数是不能调换的）
        return "http://203.0.113.10:8999/fr-bank/";
    }


    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }
}
