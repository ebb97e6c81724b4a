/*
 * Adds pull-to-refresh and empty, error and custom status layouts on top of BaseActivity. initView
 * hooks the bound SwipeRefreshLayout to onRefresh and wraps it in a StatusLayoutManager, and each
 * status child click calls onRefresh too. Subclasses override onRefresh to load data and call
 * onRefEnd to stop the spinner.
 */
package com.weltedor.driver_new_android.views.activitys.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.weltedor.driver_new_android.R;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class BaseStatusActivity extends BaseActivity implements OnStatusChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    protected StatusLayoutManager mStatusLayoutManager;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    @Override
    protected void initView() {
        super.initView();
        // swipRefresh was bound in BaseActivity.onCreate before initView, so each layout must
        // contain R.id.swipRefresh.
        swipRefresh.setOnRefreshListener(this);
        mStatusLayoutManager = new StatusLayoutManager.Builder(swipRefresh)
                .setOnStatusChildClickListener(this)//设置OnStatusChildClickListener点击监听
                .build();
    }
    protected void onRefEnd(){
         swipRefresh.setRefreshing(false);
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

    @Override
    public void onRefresh() {

    }
}
