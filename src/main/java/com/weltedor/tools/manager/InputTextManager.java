/*
 * Keeps a main view enabled only while every registered TextView has text. One shared watcher is
 * attached to each view and calls notifyChanged after every edit. The Builder collects the main
 * view and the fields, and build registers the fields through addViews, which also sets the first
 * state.
 */
package com.weltedor.tools.manager;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.weltedor.tools.watcher.DefaultTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框联动：所有加入的输入框都有内容时主按钮才可点击
 */
public final class InputTextManager {

    private final View mMainView;
    private final List<TextView> mViewSet = new ArrayList<>();
    /**
     * A single shared watcher, so removeViews can detach exactly the instance that addViews
     * attached.
     */
    private final DefaultTextWatcher mWatcher = new DefaultTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            notifyChanged();
        }
    };

    private InputTextManager(View mainView, List<TextView> viewSet) {
        mMainView = mainView;
        // Goes through addViews, so duplicates from the Builder are dropped and the first state is
        // set here.
        addViews(viewSet.toArray(new TextView[0]));
    }

    /**
     * 加入参与判断的输入框
     */
    public void addViews(TextView... views) {
        for (TextView view : views) {
            // A view that is already in the set is skipped, so it never gets the watcher twice.
            if (!mViewSet.contains(view)) {
                mViewSet.add(view);
                view.addTextChangedListener(mWatcher);
            }
        }
        // The state is refreshed even when nothing was added.
        notifyChanged();
    }

    /**
     * 移除输入框，不再参与判断
     */
    public void removeViews(TextView... views) {
        for (TextView view : views) {
            if (mViewSet.remove(view)) {
                view.removeTextChangedListener(mWatcher);
            }
        }
        notifyChanged();
    }

    /**
     * 主按钮当前是否可点击
     */
    public boolean isEnabled() {
        return mMainView.isEnabled();
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * 按输入框内容刷新主按钮状态
     */
    public void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViewSet) {
            // Any empty field disables the main view, e.g. two filled fields and one empty field
            // give false. With no views at all the loop does not run and the main view is enabled.
            if (view.getText() == null || view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
    }

    public static final class Builder {

        private View mMainView;
        /**
         * May hold duplicates; they are removed when build passes the list to addViews.
         */
        private final List<TextView> mViewSet = new ArrayList<>();

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public Builder addView(TextView view) {
            mViewSet.add(view);
            return this;
        }

        public InputTextManager build() {
            return new InputTextManager(mMainView, mViewSet);
        }
    }
}
