package com.weltedor.tools.util.net.listener;

import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

public interface OnResponseListener<T> {

    /**
     * 成功回调
     *
     * @param json 返回数据的json字符串格式
     * @param data 返回的数据
     */
    void onSuccess(String json, T data);

    /**
     * 失败回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    default void onFailure(int code, String msg) {
        // The default only shows msg as a type-2 toast; override this for custom handling.
        ToastUtils.show(Mode.ERROR, msg);
    }
}
