/*
 * Holds the tag data for a TagFlowLayout and forwards notifyDataChanged to the single listener
 * that the layout installs.
 */
package com.weltedor.tools.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签流式布局的适配器：数据改动后调用 {@link #notifyDataChanged()} 重建标签
 */
public abstract class TagAdapter<T> {

    protected List<T> mTagDataBeans;

    private Runnable mOnDataChangedListener;

    public TagAdapter(List<T> data) {
        mTagDataBeans = data;
    }

    public int getCount() {
        return mTagDataBeans == null ? 0 : mTagDataBeans.size();
    }

    public T getItem(int position) {
        return mTagDataBeans.get(position);
    }

    /**
     * 创建某一项的标签控件
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.run();
        }
    }

    /**
     * Package-private so only classes in this package, such as TagFlowLayout, attach or detach the
     * listener. With no listener attached, notifyDataChanged does nothing.
     */
    void setOnDataChangedListener(Runnable listener) {
        mOnDataChangedListener = listener;
    }
}
