/*
 * Shows one tab of carrier cars, either applying or bound, chosen by an argument that is read once
 * in initData. getData is the single loading path: it reads the plate and name filters from the
 * parent CarrierCarFragment and encrypts the name through HomeUtils. It then requests a page and
 * replaces or extends the adapter's rows. Pull gestures, the parent's refreshData and retry
 * buttons all call getData. Its isManualRefresh flag decides whether the refresh header or footer,
 * or the full-page StatusLayout, reports progress and errors. Tapping a row opens car details
 * unless the car is deleted, and the unbind button asks for a reason, sends the request and
 * removes the row.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.DriverCarShowActivity;
import com.weltedor.driver_new_android.carrier.adapter.CarrierCarManageListAdapter;
import com.weltedor.driver_new_android.carrier.bean.CarrierCarManageItemDataBean;
import com.weltedor.driver_new_android.carrier.bean.CarrierCarManageListDataBean;
import com.weltedor.driver_new_android.carrier.request.BindingActualCarrierCarListRequest;
import com.weltedor.driver_new_android.carrier.request.UnbindActualCarrierCarRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CarrierCarListFragment extends BaseFragment<MainActivity> {
    private static final String KEY_TYPE = "type";

    /**
     * The type goes into the arguments Bundle so it survives when the fragment is recreated.
     */
    public static CarrierCarListFragment newInstance(@TypeCheck int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);

        CarrierCarListFragment fragment = new CarrierCarListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * SOURCE retention makes this a lint-time limit on the type passed to newInstance, with no
     * runtime cost.
     */
    @IntDef({TYPE_APPLYING, TYPE_AGREED})
    @Retention(RetentionPolicy.SOURCE)
    private @interface TypeCheck {
    }

    /**
     * Passed as the type filter of the list request.
     */
    public static final int TYPE_APPLYING = 1;
    public static final int TYPE_AGREED = 2;

    private StatusLayout mSlStatusLayout;
    SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvCarrierCarManageList;

    CarrierCarManageListAdapter mAdapter;

    private int mType;
    /**
     * Holds the page number reported by the server, not the page requested, and load-more asks for
     * this value plus one.
     */
    int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carrier_car_list;
    }

    @Override
    protected void initView() {
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvCarrierCarManageList = findViewById(R.id.rv_carrier_car_manage_list);

        initList();
    }

    @Override
    protected void initData() {
        // Falls back to the applying type if the argument is missing.
        mType = getInt(KEY_TYPE, TYPE_APPLYING);

        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSlStatusLayout.release();
    }

    /**
     * A non-manual load of page 1: it covers the page with the loading view and replaces all rows.
     */
    public void refreshData() {
        getData(1, false);
    }

    private void initList() {
        // Loading more happens only on an explicit pull-up, never by itself or when the rows don't
        // fill the screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after the server reported current 2, a pull-up requests page 3.
                getData(mPage + 1, true);
            }
        });

        mRvCarrierCarManageList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CarrierCarManageListAdapter(1);
        mRvCarrierCarManageList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CarrierCarManageItemDataBean bean = mAdapter.getData().get(position);

            // A carDelete value of 2 marks a deleted car, as the toast says, so no detail screen
            // is opened.
            if (bean.getCarDelete() == 2) {
                ToastUtils.show(Mode.TIPS, "该车辆已删除，暂无法查看详细信息");
                return;
            }

            DriverCarShowActivity.start(getAttachActivity(), bean.getCarId(), null, null);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_unbind_car) {
                // The car id is captured when the button is tapped, and the unbind request sends
                // it with the reason typed into the dialog.
                final String carId = mAdapter.getData().get(position).getCarId();

                new CommonIncludeEditTextDialog.Builder(getContext())
                        .setTitle("解绑车辆")
                        .setContent("确定要解除该车辆与您的实际承运关系吗?")
                        .setNullDataTips("请输入解绑原因")
                        .setEnterHint("请输入解绑原因")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(newText -> NetUtils.getInstance()
                                .startRequest(new UnbindActualCarrierCarRequest(
                                        getAttachActivity(), carId, newText), getLoadingDialog(),
                                        (message, response) -> {
                                            ToastUtils.show(Mode.SUCCESS, message);

                                            // When the result of removeData is zero or below, the
                                            // empty-state tips appear with a button that reloads
                                            // page 1.
                                            if (mAdapter.removeData(position) <= 0)
                                                showPageTips("暂无数据", "刷新", v -> getData(1, false));
                                        }))
                        .show();
            }
        });
    }

    /**
     * page 1 replaces the rows and any higher page appends to them; isManualRefresh is true only
     * for pull gestures.
     */
    final void getData(int page, boolean isManualRefresh) {
        // Pull gestures already show their own header or footer, so only the other calls cover the
        // page with loading.
        if (!isManualRefresh)
            showPageLoading();

        // requireParentFragment throws if there is no parent, and the cast fails unless the parent
        // is CarrierCarFragment.
        String carPlateNumber = ((CarrierCarFragment) requireParentFragment()).getCarPlateNumber();
        String driverName = ((CarrierCarFragment) requireParentFragment()).getDriverName();

        // The driver name is encrypted before it is sent as a filter
        HomeUtils.encryptOrDecryptData(getContext(), driverName, true, newText -> {
            // Fails only when a name was typed but encryption returned nothing; an empty name goes
            // on to the request.
            if (!DataUtils.isNullString(driverName) && DataUtils.isNullString(newText)) {
                if (isManualRefresh) {
                    // Closes whichever indicator the gesture opened, since page 1 means a
                    // pull-down and any other page a pull-up.
                    if (page == 1)
                        mSrlRefreshLayout.finishRefresh(false);
                    else mSrlRefreshLayout.finishLoadMore(false);

                    // Rows already shown stay visible with a toast, and an empty list gets the
                    // full-page retry tip.
                    if (mAdapter.getData().size() <= 0) {
                        showPageTips("信息加密失败", "重试", v -> getData(1, false));
                    } else ToastUtils.show(Mode.ERROR, "信息加密失败");
                } else showPageTips("信息加密失败", "重试", v -> getData(1, false));

                return;
            }

            NetUtils.getInstance().startRequest(new BindingActualCarrierCarListRequest(getActivity(), page)
                    .getListData(carPlateNumber, newText, mType), new OnCompatibleResponseListener() {
                @Override
                public void onSuccess(String response) {
                    CarrierCarManageListDataBean bean = GsonUtils.format(response, CarrierCarManageListDataBean.class);

                    // For example, with total 25 and ten rows per page: after page 1 the list has
                    // 10, so finishRefresh runs; after page 3 it has 25, so the footer ends with
                    // no more data.
                    mPage = bean.getCurrent();

                    List<CarrierCarManageItemDataBean> list = bean.getData();
                    int total = bean.getCount();

                    // Resetting no-more-data re-enables load-more after an earlier load had
                    // reached the end.
                    if (page == 1) {
                        mAdapter.setNewData(list);

                        mSrlRefreshLayout.resetNoMoreData();
                    } else mAdapter.addData(list);

                    if (isManualRefresh) {
                        if (page == 1) {
                            if (mAdapter.getData().size() >= total)
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                            else mSrlRefreshLayout.finishRefresh();
                        } else {
                            if (mAdapter.getData().size() >= total)
                                mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                            else mSrlRefreshLayout.finishLoadMore();
                        }

                        if (mAdapter.getData().size() == 0)
                            showPageTips("暂无数据", "刷新", v -> getData(1, false));
                    } else {
                        // A programmatic load hides its loading view once rows exist, and marks
                        // the end at once if every row arrived.
                        if (mAdapter.getData().size() > 0) {
                            hideLoadPlaceholder();

                            if (mAdapter.getData().size() >= total)
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else showPageTips("暂无数据", "刷新", v -> getData(1, false));
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // A manual failure with rows already on screen only closes the indicator, and
                    // no tip or toast is shown.
                    if (isManualRefresh) {
                        if (page == 1)
                            mSrlRefreshLayout.finishRefresh(false);
                        else mSrlRefreshLayout.finishLoadMore(false);

                        if (mAdapter.getData().size() <= 0)
                            showPageTips(message, "重试", v -> getData(1, false));
                    } else showPageTips(message, "重试", v -> getData(1, false));
                }
            });
        });
    }

    private void showPageLoading() {
        // Clears the previous hint and retry handler so an earlier error tip does not carry into
        // the loading state.
        mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
    }

    /**
     * Shows the status view in its NORMAL state, carrying a message and one action button.
     */
    final void showPageTips(String tips, String btnText, StatusLayout.OnRetryListener listener) {
        mSlStatusLayout.setHint(tips).setRetryBtnText(btnText).setOnRetryListener(listener).show(StatusLayout.NORMAL);
    }

    final void hideLoadPlaceholder() {
        mSlStatusLayout.hide();
    }
}
