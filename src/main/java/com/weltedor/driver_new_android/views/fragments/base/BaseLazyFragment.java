package com.weltedor.driver_new_android.views.fragments.base;

/**
 * A BaseFragment that also calls initLazyData the first time it is shown (resumed while visible).
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean lazyLoaded;

    protected abstract void initLazyData();

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && !isHidden()) {
            lazyLoaded = true;
            initLazyData();
        }
    }
}
