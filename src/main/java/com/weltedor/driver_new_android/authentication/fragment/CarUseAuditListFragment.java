/*
 * Shows one tab of the vehicle-use audit list, filtered by the audit state passed to newInstance
 * and by the plate number the host activity supplies. Loading runs through getData, whose mode
 * (first load, pull-to-refresh or load more) decides the page requested, whether rows replace or
 * extend the adapter, and which placeholder or refresh-layout state follows. mPage carries the
 * server's current page between calls. Item buttons open confirmation dialogs that send reject,
 * unbind or agree requests and, on success, call the host activity's refreshAllData.
 */
package com.weltedor.driver_new_android.authentication.fragment;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.activity.CarUseAuditListActivity;
import com.weltedor.driver_new_android.authentication.adapter.CarUseAuditListAdapter;
import com.weltedor.driver_new_android.authentication.bean.CarUseAuditListDataBean;
import com.weltedor.driver_new_android.authentication.request.DelBindCarRequest;
import com.weltedor.driver_new_android.authentication.request.GetCarUseAuditListRequest;
import com.weltedor.driver_new_android.authentication.request.SetCarUseAuditStateRequest;
import com.weltedor.driver_new_android.authentication.util.DriverBindLeaseHelper;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * @Description 车辆使用权审核列表
 */
public class CarUseAuditListFragment extends BaseFragment<CarUseAuditListActivity> {
    
    /**
     * Bundle key shared by newInstance and initData for the audit state.
     */
    private static final String KEY_AUDIT_STATE = "auditState";

    /**
     * 待审核
     */
    public static final int AUDIT_STATE_AUDITING = 0;

    /**
     * 已同意
     */
    public static final int AUDIT_STATE_AGREED = 1;

    /**
     * 已拒绝
     */
    public static final int AUDIT_STATE_REJECT = 2;

    /**
     * Source-only annotation that lets lint flag audit-state ints outside the three constants.
     */
    @IntDef({AUDIT_STATE_AUDITING, AUDIT_STATE_AGREED, AUDIT_STATE_REJECT})
    @Retention(RetentionPolicy.SOURCE)
    private @interface AuditStateCheck {}
    
    private StatusLayout mSlStatusLayout;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvCarUseAuditList;

    private CarUseAuditListAdapter mCarUseAuditListAdapter;

    /**
     * Last page number reported by the server; load more requests mPage + 1.
     */
    private int mPage;
    private @AuditStateCheck int mAuditState;

    /**
     * Stores the audit state in the arguments Bundle, which the framework keeps across fragment
     * recreation; initData reads it back.
     */
    public static CarUseAuditListFragment newInstance(@AuditStateCheck int auditState) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AUDIT_STATE, auditState);
        CarUseAuditListFragment fragment = new CarUseAuditListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_use_audit_list;
    }

    @Override
    protected void initView() {
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvCarUseAuditList = findViewById(R.id.rv_car_use_audit_list);

        initList();
    }

    @Override
    protected void initData() {
        // Falls back to the pending state when no argument was stored.
        mAuditState = getInt(KEY_AUDIT_STATE, AUDIT_STATE_AUDITING);

        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status layout after the superclass teardown.
        mSlStatusLayout.release();
    }

    /**
     * Public reload from page 1 that shows the full-page loading placeholder first.
     */
    public void refreshData() {
        getData(0);
    }

    private void initList() {
        // Load more happens only on an explicit pull-up, and not while the list is shorter than
        // the screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Pull-to-refresh maps to mode 1 of getData and load more maps to mode 2.
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }
        });

        mRvCarUseAuditList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCarUseAuditListAdapter = new CarUseAuditListAdapter();
        mRvCarUseAuditList.setAdapter(mCarUseAuditListAdapter);

        mCarUseAuditListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so this bean supplies the ids and
            // driver name for the dialogs below.
            CarUseAuditListDataBean.DataBean dataBean = mCarUseAuditListAdapter.getData().get(position);

            if(view.getId() == R.id.btn_cancel_bind_car) {
                // The button's tag, set per row by the adapter, picks the action: 0 offers
                // rejecting the request with an optional reason, and any other value offers
                // removing an existing binding.
                if(((Integer) view.getTag()) == 0) {
                    // The text typed in the dialog goes to refuseTag on a request built for this
                    // row's audit record id.
                    new CommonIncludeEditTextDialog.Builder(requireContext())
                            .setTitle("拒绝绑定请求")
                            .setContent("确定要拒绝驾驶员" + dataBean.getDriverName() + "对该车辆的绑定申请吗?")
                            .setEnterHint("请输入拒绝原因 (非必填)")
                            .setCancelBtnText(R.string.str_cancel_text)
                            .setConfirmBtnText(R.string.str_confirm_text)
                            .setListener((input) -> NetUtils.getInstance().startRequest(new SetCarUseAuditStateRequest(getActivity(), dataBean.getId()).refuseTag(input), getLoadingDialog(), (message, response) -> {
                                // Runs only after the request succeeds, with the server's message
                                // shown as a success toast.
                                ToastUtils.show(Mode.SUCCESS, message);
                                getAttachActivity().refreshAllData();
                            })).show();
                } else {
                    // Unbinding sends this row's id together with the logged-in user's id from
                    // UserInfoData.
                    new CommonDialog.Builder(requireContext())
                            .setTitle("解除绑定")
                            .setContent("确定要解除驾驶员"+dataBean.getDriverName()+"与该车辆之间的绑定关系吗?")
                            .setCancelBtnText(R.string.str_cancel_text)
                            .setConfirmBtnText(R.string.str_confirm_text)
                            .setListener(() -> NetUtils.getInstance().startRequest(new DelBindCarRequest(getActivity(), dataBean.getId(), UserInfoData.getUserId()), getLoadingDialog(), (message, response) -> {
                                ToastUtils.show(Mode.SUCCESS, message);
                                getAttachActivity().refreshAllData();
                            })).show();
                }
            } else if(view.getId() == R.id.btn_agree_bind_car) {
                String dialogContent;
                // Tag 0 words the prompt as a first approval and other values as a renewed
                // approval; both paths then run the same checks and request.
                if(((Integer) view.getTag()) == 0) {
                    dialogContent = "确定要同意驾驶员" + dataBean.getDriverName() + "对该车辆的绑定申请吗?";
                } else {
                    dialogContent = "确定要重新同意驾驶员" + dataBean.getDriverName() + "对该车辆的绑定申请吗?";
                }

                new CommonDialog.Builder(requireContext())
                        .setTitle("同意绑定请求")
                        .setContent(dialogContent)
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text)
                        .setListener(() -> {
                            // The two helper checks run in sequence through callbacks. The agree
                            // request is sent only from inside the second check's callback, which
                            // itself runs from inside the first check's callback.
                            DriverBindLeaseHelper.runOwnerAuthorizeOthersBindCheckByCarId(getAttachActivity(), dataBean.getCarId(), dataBean.getDriverId(), () -> {
                                DriverBindLeaseHelper.runOwnerLeaseAgreementAuditCheckByCarId(getAttachActivity(), dataBean.getCarId(), dataBean.getDriverId(), () -> {
                                    NetUtils.getInstance().startRequest(new SetCarUseAuditStateRequest(getActivity(), dataBean.getId()).agreeTag(), getLoadingDialog(), (message, response) -> {
                                        ToastUtils.show(Mode.SUCCESS, message);
                                        getAttachActivity().refreshAllData();
                                    });
                                });
                            });

                        })
                        .show();
            }
        });
    }

    /**
     * @param loadMode 0 首次加载，1 下拉刷新，2 加载更多
     */
    private void getData(int loadMode) {
        // Only the first load covers the page with the loading placeholder; refresh and load more
        // rely on the refresh layout's own header and footer.
        if (loadMode == 0) {
            //加载数据
            showPageLoading();
        }

        // Example: after page 3 has loaded, mode 2 asks for page 4, while modes 0 and 1 always
        // restart at page 1.
        int nextPage = loadMode == 2 ? (mPage + 1) : 1;

        // The plate filter is read from the host activity at request time, so a changed value
        // applies on the next load.
        String carPlateNumber = getAttachActivity().getCarPlateNumber();

        NetUtils.getInstance().startRequest(new GetCarUseAuditListRequest(getActivity(), mAuditState, carPlateNumber, nextPage), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                CarUseAuditListDataBean carUseAuditBindListBean = GsonUtils.format(data, CarUseAuditListDataBean.class);

                // mPage takes the page the server says it returned rather than nextPage. total is
                // the count of all matching records, and it is compared with the adapter size to
                // detect the end of the list.
                mPage = carUseAuditBindListBean.getCurrent();
                int total = carUseAuditBindListBean.getCount();

                List<CarUseAuditListDataBean.DataBean> dataBeanList = carUseAuditBindListBean.getData();

                // Example with total 25: appending 10 rows to 10 gives 20, so loading just
                // finishes; the next 10 give 30, which reaches total and turns off further load
                // more.
                if (loadMode == 2) {
                    mCarUseAuditListAdapter.addData(dataBeanList);
                    if (mCarUseAuditListAdapter.getData().size() >= total) {
                        mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSrlRefreshLayout.finishLoadMore();
                    }
                } else {
                    // First load and refresh replace the whole list with page 1.
                    mCarUseAuditListAdapter.setNewData(dataBeanList);

                    if (loadMode == 0) {
                        if (mCarUseAuditListAdapter.getData().size() > 0) {
                            hideLoadPlaceholder();
                            if (mCarUseAuditListAdapter.getData().size() >= total) {
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                // Clears any no-more-data footer left by an earlier load, so
                                // paging works again after a reload.
                                mSrlRefreshLayout.setNoMoreData(false);
                            }
                        } else {
                            // An empty first page leaves the placeholder showing a tip whose
                            // button restarts a first load.
                            showPageTips("暂无数据", "刷新", (layout) -> getData(0));
                        }
                    } else {
                        if (mCarUseAuditListAdapter.getData().size() == 0) {
                            // The refresh header is closed before the empty-state tip covers the
                            // list.
                            mSrlRefreshLayout.finishRefresh();
                            showPageTips("暂无数据", "刷新", (layout) -> getData(0));
                        } else {
                            if (mCarUseAuditListAdapter.getData().size() >= total) {
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                mSrlRefreshLayout.finishRefresh();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // A failed first load shows the error on the placeholder with a retry button. A
                // failed refresh keeps any existing rows and only shows a toast, unless the list
                // is empty. A failed load more shows a toast and marks the footer as failed.
                if (loadMode == 0) {
                    showPageTips(message, "重试", (layout) -> getData(0));
                } else if (loadMode == 1) {
                    mSrlRefreshLayout.finishRefresh(false);
                    if (mCarUseAuditListAdapter.getData().size() <= 0) {
                        showPageTips(message, "重试", (layout) -> getData(0));
                    } else {
                        ToastUtils.show(Mode.ERROR, message);
                    }
                } else {
                    ToastUtils.show(Mode.ERROR, message);
                    mSrlRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void showPageLoading() {
        // Clears any earlier hint and retry listener so no leftover tip or button shows with the
        // loading state.
        mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
    }

    private void showPageTips(String message, String btnText, StatusLayout.OnRetryListener onRetryListener) {
        // Shows the status layout with the given hint, button text and retry action; callers here
        // pass getData(0) as the action.
        mSlStatusLayout.setHint(message).setRetryBtnText(btnText).setOnRetryListener(onRetryListener).show(StatusLayout.NORMAL);
    }

    private void hideLoadPlaceholder() {
        mSlStatusLayout.hide();
    }

}
