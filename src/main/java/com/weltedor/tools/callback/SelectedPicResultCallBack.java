package com.weltedor.tools.callback;

/**
 * cancel() defaults to doing nothing, so implementers need only override complete.
 */
public interface SelectedPicResultCallBack {

    /**
     * 选择图片的回调
     *
     * @param path 选择的图片路径
     */
    void complete(String path);

    /**
     * 取消选择
     */
    default void cancel() {

    }
}
