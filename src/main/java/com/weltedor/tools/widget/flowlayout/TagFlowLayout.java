/*
 * Builds its child views from a TagAdapter and rebuilds them whenever the adapter reports a
 * change. setAdapter hooks the layout into the adapter's change listener. rebuildTags removes
 * every child, asks the adapter for one view per item and wires each view's click to the current
 * OnTagClickListener.
 */
package com.weltedor.tools.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由 {@link TagAdapter} 提供标签，点击标签回调所在位置和数据
 */
public class TagFlowLayout<T> extends FlowLayout {

    /**
     * 标签点击监听
     */
    public interface OnTagClickListener<T> {
        void onTagClick(View view, int position, FlowLayout parent, T item);
    }

    private TagAdapter<T> mAdapter;

    private OnTagClickListener<T> mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<T> adapter) {
        if (mAdapter != null) {
            // Detaching the old adapter stops its later notifyDataChanged calls from rebuilding
            // this layout.
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::rebuildTags);
        }
        rebuildTags();
    }

    public TagAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener<T> listener) {
        mOnTagClickListener = listener;
    }

    private void rebuildTags() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            T item = mAdapter.getItem(i);
            View tagView = mAdapter.getView(this, i, item);
            final int position = i;
            // Position and item are captured when the view is built, so clicks report them until
            // the next rebuild. The listener itself is read at click time, so setting it later
            // still takes effect.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this, item);
                }
            });
            addView(tagView);
        }
    }
}
