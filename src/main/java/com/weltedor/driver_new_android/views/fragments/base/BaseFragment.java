/*
 * Runs a fixed setup for each created view. onAttach keeps the host, onCreateView inflates the
 * subclass layout and binds it with ButterKnife, onViewCreated calls initView and then initData,
 * and onDestroyView unbinds. Because initView and initData run from onViewCreated, they run again
 * whenever the fragment's view is recreated, for example when it comes back from the back stack.
 * mStatusLayoutManager is never assigned here; a subclass can build it from initStatusLayout, and
 * its clicks reach the empty handlers below.
 */
package com.weltedor.driver_new_android.views.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Base of the market fragments: inflates initLayout(), binds the views, then calls initView and
 * initData. A list fragment wraps its content in a StatusLayoutManager built from initStatusLayout.
 */
public abstract class BaseFragment extends Fragment implements OnStatusChildClickListener {
    protected Activity mActivity;
    protected Context mContext;
    protected StatusLayoutManager mStatusLayoutManager;
    private Unbinder mUnBinder;

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an Activity; any other Context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they are not used once the view is gone; the
        // null check covers a view that was never created.
        if (mUnBinder != null) mUnBinder.unbind();
    }

    protected StatusLayoutManager.Builder initStatusLayout(View contentView) {
        return new StatusLayoutManager.Builder(contentView);
    }

    /**
     * Default no-op handlers for StatusLayoutManager clicks; subclasses override the ones they
     * use.
     */
    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }

    @Override
    public void onCustomerChildClick(View view) {
    }
}
