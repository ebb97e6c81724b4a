/*
 * Asks the driver host to turn a coordinate into an address and hands the outcome to the caller's
 * callback. request sends a DecodeAddressRequest with lat and lon through NetUtils, and the
 * listener unwraps the response's "data" string into a DecodeAddressDataBean. A status of "0" goes
 * to success with the result and region code. Any other status, a parse error or a network failure
 * goes to error with a message, and a null callback is skipped.
 */
package com.weltedor.driver_new_android.location.api;

import android.content.Context;

import com.weltedor.driver_new_android.location.bean.DecodeAddressDataBean;
import com.weltedor.driver_new_android.location.request.DecodeAddressRequest;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import org.json.JSONObject;

public class DecodeAddressApi {

    private static final String TAG = "DecodeAddressApi";


    /**
     * 逆地址解析接口
     *
     * @param context
     * @param lat
     * @param lon
     * @param callBack
     */
    public static void request(Context context, double lat, double lon, final NetCallBack callBack) {
        NetUtils.getInstance().startRequest(new DecodeAddressRequest(context, lat, lon), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The body is an envelope whose "data" field holds the bean as a JSON string;
                    // a missing key or malformed JSON throws and lands in the catch below.
                    DecodeAddressDataBean bean = GsonUtils.format(new JSONObject(data).getString("data"), DecodeAddressDataBean.class);
                    // getStatus yields "404" when no status arrived, so a missing status is
                    // handled like any other non-zero status and reported as an error.
                    if ("0".equals(bean.getStatus())) {
                        if (callBack != null) {
                            callBack.success(bean.getResult(), bean.getRegionCode());
                        }
                    } else {
                        LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "逆地理解析接口请求异常，请检查");
                        if (callBack != null) {
                            callBack.error("发生了问题，请稍后再试！");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "逆地理解析接口请求异常，请检查");
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.error("发生了问题，请稍后再试！");
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (callBack != null) {
                    String error = errorMsg;
                    // When DataUtils.isNullString flags the server message, the generic fallback
                    // text is passed instead, so error receives readable text.
                    if (DataUtils.isNullString(error)) {
                        error = "发生了问题，请稍后再试！";
                    }
                    callBack.error(error);
                }
            }
        });
    }


    /**
     * Callback for request; code is the region code, trimmed, and empty when the server sent none.
     */
    public interface NetCallBack {

        void success(DecodeAddressDataBean.ResultBean result, String code);

        void error(String msg);
    }
}
