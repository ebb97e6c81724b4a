package com.weltedor.driver_new_android.shops.fragments;

import com.weltedor.driver_new_android.views.fragments.base.BaseLazyFragment;

/**
 * The lazily loaded list-fragment base of the other version's order and agreement lists
 * (BaseLazyFragment), where a page that has nothing to set up or load first may leave
 * initView or initData out.
 */
public abstract class BaseFragment2 extends BaseLazyFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
