package com.weltedor.tools.util.net.listener;

import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * The three-argument onFailure does nothing by default, so implementers who need the raw JSON must
 * override it.
 */
public interface OnCompatibleResponseListener {

    /**
     * 成功回调
     *
     * @param json 返回数据的json字符串格式
     */
    void onSuccess(String json);

    /**
     * 失败回调
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    default void onFailure(int errorCode, String msg) {
        // By default shows msg as a type-2 toast; override this to handle the failure another way.
        ToastUtils.show(Mode.ERROR, msg);
    }

    /**
     * 失败回调
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param json 返回数据的json字符串格式
     */
    default void onFailure(int code, String msg, String json) {
    }
}
