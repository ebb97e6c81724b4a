/*
 * Callback that reports whether taking a picture is switched on or off.
 */
package com.weltedor.driver_new_android.authentication.callback;

public interface SelectedPicCallBack {

    /**
     * 是否开启拍摄 true：开启 false：关闭
     */
    void selectedPic(boolean start);

}
