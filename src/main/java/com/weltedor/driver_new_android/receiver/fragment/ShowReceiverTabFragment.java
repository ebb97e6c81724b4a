/*
 * Shows the receiver list fetched with request type 2 and lets the user unbind entries. The first
 * load, each retry and the reload after the last row is removed use the StatusLayout.
 * Pull-to-refresh uses the SmartRefreshLayout header, and the showDialog flag picks which of the
 * two to update. When the list is empty, the status layout shows the hint "其他人未将您设置为代收人" with a
 * "刷新列表" retry button. Unbinding follows the same audit-state rule as SetReceiverTabFragment.
 */
package com.weltedor.driver_new_android.receiver.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.activity.FreightCollectionManageActivity;
import com.weltedor.driver_new_android.receiver.adapter.ShowReceiverListAdapter;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.driver_new_android.receiver.bean.ReceiverListDataBean;
import com.weltedor.driver_new_android.receiver.request.DeleteReceiverRequest;
import com.weltedor.driver_new_android.receiver.request.GetReceiverListRequest;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

/**
 * 查看我的代收人
 */
public class ShowReceiverTabFragment extends BaseFragment<FreightCollectionManageActivity> {

    /**
     * 状态布局
     */
    private StatusLayout mSlStatusLayout;
    /**
     * 刷新
     */
    private SmartRefreshLayout mSrlRefreshLayout;
    /**
     * 查看我的代收人列表
     */
    private RecyclerView mRvShowReceiverList;
    /**
     * 查看我的代收人列表适配器
     */
    private ShowReceiverListAdapter mShowReceiverListAdapter;

    public static ShowReceiverTabFragment newInstance() {
        ShowReceiverTabFragment showReceiverTabFragment = new ShowReceiverTabFragment();
        return showReceiverTabFragment;
    }

    @Override
    protected void initView() {
        // 状态布局
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        // 刷新
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // 查看我的代收人列表
        mRvShowReceiverList = findViewById(R.id.rv_show_receiver_list);
        // Must run after the views are bound, since initList sets up both the RecyclerView and the
        // refresh layout.
        initList();
    }

    @Override
    protected void initData() {
        // The first load goes through the status layout, so an empty result shows the hint instead
        // of a blank list.
        getReceiverListData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The status layout is released after the base class has handled onDestroy.
        mSlStatusLayout.release();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        mRvShowReceiverList.setLayoutManager(new LinearLayoutManager(getContext()));
        mShowReceiverListAdapter = new ShowReceiverListAdapter();
        mRvShowReceiverList.setAdapter(mShowReceiverListAdapter);

        mShowReceiverListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is read before the switch, so every child click reads the same record.
            ReceiverDataBean receiverDataBean = mShowReceiverListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btn_unbind_receiver:
                    // Only an audit state of 2 allows unbinding with a typed reason; other values
                    // send the user to customer service.
                    if (receiverDataBean.getAuditState() == 2) {
                        new CommonIncludeEditTextDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("是否要解除" + receiverDataBean.getReceiverName() + "【" + receiverDataBean.getCarPlateNumber() + "】与您的代收人绑定关系?")
                                .setEnterHint("请输入解绑原因")
                                .setConfirmBtnText("确定解绑")
                                .setNullDataTips("请输入解绑原因")
                                .setListener(reason -> NetUtils.getInstance().startRequest(new DeleteReceiverRequest(getActivity(), receiverDataBean.getId(), receiverDataBean.getReceiverId(), reason), getLoadingDialog(), (message, data) -> {
                                    ToastUtils.show(Mode.SUCCESS, message);
                                    // 删除列表中的数据
                                    int dataSize = mShowReceiverListAdapter.removeData(position);

                                    // Removing the last row shows the same empty hint and retry
                                    // button as an empty first load, so the screen never sits
                                    // blank.
                                    if (dataSize == 0) {
                                        mSlStatusLayout.setHint("其他人未将您设置为代收人").setRetryBtnText("刷新列表").setOnRetryListener(statusLayout -> getReceiverListData(true)).show(StatusLayout.NORMAL);
                                    }

                                })).show();
                    } else {
                        new CommonDialog.Builder(getContext())
                                .setTitle("温馨提示")
                                .setContent("代收关系暂不可自主解绑，如需解绑，请联系平台客服处理")
                                .setCancelBtnText(R.string.str_customer_service)
                                .setConfirmBtnText(R.string.str_confirm_text)
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onCancel() {
                                        // The button labelled for customer service places the
                                        // call; the confirm handler does nothing.
                                        CallPhoneUtils.callCustomerServicePhone(requireActivity());
                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                })
                                .show();
                    }
                    break;
                default:
                    break;
            }
        });

        // The whole list comes back in one request, so only pull-to-refresh is enabled.
        mSrlRefreshLayout.setEnableLoadMore(false);
        mSrlRefreshLayout.setEnableOverScrollDrag(true);
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getReceiverListData(false));
    }


    /**
     * 获取查看代收人列表
     */
    private void getReceiverListData(boolean showDialog) {
        if (showDialog) {
            // resetRetryBtn and an empty hint clear what an earlier empty or error state left
            // before the loading view appears.
            mSlStatusLayout.resetRetryBtn().setHint("").show(StatusLayout.LOADING);
        }
        // Request type 2 selects this tab's list, unlike type 1 in SetReceiverTabFragment.
        NetUtils.getInstance().startRequest(new GetReceiverListRequest(getActivity(), 2), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String message) {
                ReceiverListDataBean receiverListDataBean = GsonUtils.format(message, ReceiverListDataBean.class);
                List<ReceiverDataBean> receiverDataBeanList = receiverListDataBean.getData();
                // 列表数据
                mShowReceiverListAdapter.setNewData(receiverDataBeanList);
                if (showDialog) {
                    // The empty check is made only on status-layout loads. A pull refresh that
                    // returns no rows leaves an empty list without the hint.
                    if (mShowReceiverListAdapter.getData().size() > 0) {
                        mSlStatusLayout.hide();
                    } else {
                        mSlStatusLayout.setHint("其他人未将您设置为代收人").setRetryBtnText("刷新列表").setOnRetryListener(statusLayout -> getReceiverListData(true)).show(StatusLayout.NORMAL);
                    }
                } else {
                    mSrlRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (showDialog) {
                    // A failed first load or retry shows the server message with a "重试" button
                    // that loads again the same way. A failed pull refresh only closes the header
                    // as failed.
                    mSlStatusLayout.setHint(message).setRetryBtnText("重试").setOnRetryListener(statusLayout -> getReceiverListData(true)).show(StatusLayout.NORMAL);
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the status layout, refresh layout and list looked up in
        // initView.
        return R.layout.fragment_show_receiver_tab;
    }

}
