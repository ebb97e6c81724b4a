/*
 * Base for screens whose layout holds a SwipeRefreshLayout with id swipRefresh. It wraps that view
 * in a StatusLayoutManager, and both a pull-to-refresh and a tap on the empty, error or custom
 * status view lead to onRefresh. Subclasses override onRefresh to load data and call onRefEnd to
 * stop the spinner.
 */
package com.weltedor.driver_new_android.old.shops.activitys.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.weltedor.driver_new_android.R;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class BaseStatusActivity extends BaseActivity implements OnStatusChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    protected StatusLayoutManager mStatusLayoutManager;

    @Override
    protected void initView() {
        // swipRefresh is already bound here because BaseActivity binds views before calling
        // initView.
        super.initView();
        swipRefresh.setOnRefreshListener(this);
        mStatusLayoutManager = new StatusLayoutManager.Builder(swipRefresh).setOnStatusChildClickListener(this).build();
    }

    protected void onRefEnd() {
        swipRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onEmptyChildClick(View view) {
        onRefresh();
    }

    @Override
    public void onErrorChildClick(View view) {
        onRefresh();
    }

    @Override
    public void onCustomerChildClick(View view) {
        onRefresh();
    }
}
