// Stand-in for StatusLayoutManager: swaps a content view, in its parent and with its layout
// params, for a loading, empty or error view, and back. The empty and error views carry a button
// whose tap goes to the OnStatusChildClickListener.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusLayoutManager {

    private final View mContentLayout;
    private final OnStatusChildClickListener mListener;
    private final int mEmptyImg;
    private View mLoadingLayout;
    private View mEmptyLayout;
    private View mErrorLayout;
    private View mCurrentLayout;
    private ViewGroup mParent;

    private StatusLayoutManager(Builder builder) {
        mContentLayout = builder.contentLayout;
        mListener = builder.listener;
        mEmptyImg = builder.emptyImg;
        mCurrentLayout = mContentLayout;
    }

    public void showLoadingLayout() {
        if (mLoadingLayout == null) {
            mLoadingLayout = statusView("加载中...", null, null);
        }
        showLayout(mLoadingLayout);
    }

    public void showSuccessLayout() {
        showLayout(mContentLayout);
    }

    public void showEmptyLayout() {
        if (mEmptyLayout == null) {
            mEmptyLayout = statusView("暂无数据", "刷新", v -> {
                if (mListener != null) {
                    mListener.onEmptyChildClick(v);
                }
            });
            if (mEmptyImg != 0) {
                ImageView image = new ImageView(mContentLayout.getContext());
                image.setImageResource(mEmptyImg);
                ((ViewGroup) mEmptyLayout).addView(image, 0);
            }
        }
        showLayout(mEmptyLayout);
    }

    public void showErrorLayout() {
        if (mErrorLayout == null) {
            mErrorLayout = statusView("加载失败", "重试", v -> {
                if (mListener != null) {
                    mListener.onErrorChildClick(v);
                }
            });
        }
        showLayout(mErrorLayout);
    }

    /** Puts the layout where the shown one is; does nothing while the content has no parent. */
    private void showLayout(View layout) {
        if (layout == mCurrentLayout) {
            return;
        }
        if (mParent == null) {
            if (!(mContentLayout.getParent() instanceof ViewGroup)) {
                return;
            }
            mParent = (ViewGroup) mContentLayout.getParent();
        }
        int index = mParent.indexOfChild(mCurrentLayout);
        if (index < 0) {
            return;
        }
        mParent.removeViewAt(index);
        mParent.addView(layout, index, mContentLayout.getLayoutParams());
        mCurrentLayout = layout;
    }

    /** A centred column: a spinner (loading only) or a text, and an optional button. */
    private View statusView(String text, String button, View.OnClickListener onClick) {
        Context context = mContentLayout.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (button == null) {
            layout.addView(new ProgressBar(context));
        }
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        layout.addView(label);
        if (button != null) {
            Button retry = new Button(context);
            retry.setText(button);
            retry.setOnClickListener(onClick);
            layout.addView(retry);
        }
        return layout;
    }

    public static final class Builder {

        private final View contentLayout;
        private OnStatusChildClickListener listener;
        private int emptyImg;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        /** The picture shown above the text of the empty layout. */
        public Builder setDefaultEmptyImg(int emptyImgId) {
            this.emptyImg = emptyImgId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
