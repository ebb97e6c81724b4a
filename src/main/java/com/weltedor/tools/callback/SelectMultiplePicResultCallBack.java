package com.weltedor.tools.callback;

import java.util.List;

/**
 * complete(String) does nothing here, so multi-select results arrive only through
 * completeMultiple.
 */
public interface SelectMultiplePicResultCallBack extends SelectedPicResultCallBack {

    /**
     * 多选时无需实现，结果由 {@link SelectMultiplePicResultCallBack#completeMultiple(List)} 返回
     *
     * @param path 选择的
     */
    @Override
    default void complete(String path) {

    }

    /**
     * 返回多选的结果
     *
     * @param path path
     */
    void completeMultiple(List<String> path);
}
