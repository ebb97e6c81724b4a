/*
 * Lists the receivers fetched with request type 1, lets the user unbind them, and starts inviting
 * a new one. The first load and any reload from an UPDATE_RECEIVER_LIST_DATA event use the
 * StatusLayout loading view. A pull-to-refresh instead drives the SmartRefreshLayout header, and
 * the showDialog flag picks which indicator to update. Unbinding asks for a reason and removes the
 * row locally when it succeeds. Inviting goes first to a vehicle picker, then passes the chosen
 * plate to AddReceiverActivity.
 */
package com.weltedor.driver_new_android.receiver.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.activity.AddReceiverActivity;
import com.weltedor.driver_new_android.receiver.activity.FreightCollectionManageActivity;
import com.weltedor.driver_new_android.receiver.adapter.ReceiverListAdapter;
import com.weltedor.driver_new_android.receiver.bean.ReceiverDataBean;
import com.weltedor.driver_new_android.receiver.bean.ReceiverListDataBean;
import com.weltedor.driver_new_android.receiver.request.DeleteReceiverRequest;
import com.weltedor.driver_new_android.receiver.request.GetReceiverListRequest;
import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.CommonIncludeEditTextDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

/**
 * 我的代收人
 */
public class SetReceiverTabFragment extends BaseFragment<FreightCollectionManageActivity> {

    /**
     * 状态布局
     */
    private StatusLayout mSlStatusLayout;
    /**
     * 刷新
     */
    private SmartRefreshLayout mSrlRefreshLayout;
    /**
     * 我设置的代收人列表
     */
    private RecyclerView mRvReceiverList;
    /**
     * 我设置的代收人列表适配器
     */
    private ReceiverListAdapter mReceiverListAdapter;

    public static SetReceiverTabFragment newInstance() {
        SetReceiverTabFragment setReceiverTabFragment = new SetReceiverTabFragment();
        return setReceiverTabFragment;
    }

    @Override
    protected void initView() {
        // 状态布局
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        // 刷新
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // 我设置的代收人列表
        mRvReceiverList = findViewById(R.id.rv_receiver_list);
        // Routes taps on the invite button to onClick below.
        setOnClickListener(R.id.btn_invite_new_receiver);
        initList();
    }

    @Override
    protected void initData() {
        // The first load shows the status layout's loading view, not the refresh header.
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
        // Vertical scrolling is turned off in the layout manager and nested scrolling is disabled,
        // so this list never scrolls by itself.
        mRvReceiverList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvReceiverList.setNestedScrollingEnabled(false);
        mReceiverListAdapter = new ReceiverListAdapter(true, false);
        mRvReceiverList.setAdapter(mReceiverListAdapter);

        mReceiverListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_unbind_receiver:
                    // 删除代收人
                    ReceiverDataBean receiverDataBean = mReceiverListAdapter.getData().get(position);
                    // Only an audit state of 2 lets the user unbind directly; any other value
                    // shows the dialog that offers a call to customer service.
                    if (receiverDataBean.getAuditState() == 2) {
                        // The edit-text dialog hands its reason to the lambda, which sends
                        // DeleteReceiverRequest with the record id, the receiver id and that
                        // reason, and shows the loading dialog while it runs.
                        new CommonIncludeEditTextDialog.Builder(getContext())
                                .setTitle("提示")
                                .setContent("是否要解除" + receiverDataBean.getReceiverName() + "【" + receiverDataBean.getCarPlateNumber() + "】与您的代收人绑定关系?")
                                .setEnterHint("请输入解绑原因")
                                .setConfirmBtnText("确定解绑")
                                .setNullDataTips("请输入解绑原因")
                                .setListener(reason -> NetUtils.getInstance().startRequest(new DeleteReceiverRequest(getActivity(), receiverDataBean.getId(), receiverDataBean.getReceiverId(), reason), getLoadingDialog(), (message, data) -> {
                                    // position is the one captured at the tap, and the row is
                                    // removed locally with no reload of the list.
                                    ToastUtils.show(Mode.SUCCESS, message);
                                    mReceiverListAdapter.remove(position);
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

        // The whole list comes back in one request, so load-more is off and only pull-to-refresh
        // reloads.
        mSrlRefreshLayout.setEnableLoadMore(false);
        mSrlRefreshLayout.setEnableOverScrollDrag(true);
        mSrlRefreshLayout.setOnRefreshListener(refreshLayout -> getReceiverListData(false));
    }

    /**
     * 获取代收人列表
     */
    private void getReceiverListData(boolean showDialog) {
        // The loading view is only shown for non-pull loads; a pull refresh already shows its own
        // header.
        if (showDialog) {
            mSlStatusLayout.resetRetryBtn().setHint("").show(StatusLayout.LOADING);
        }
        // Request type 1 selects this tab's list; ShowReceiverTabFragment asks for type 2.
        NetUtils.getInstance().startRequest(new GetReceiverListRequest(getActivity(), 1), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String message) {
                ReceiverListDataBean receiverListDataBean = GsonUtils.format(message, ReceiverListDataBean.class);
                // The list is replaced as a whole, and an empty result just leaves it empty with
                // no hint.
                mReceiverListAdapter.setNewData(receiverListDataBean.getData());
                if (showDialog) {
                    mSlStatusLayout.hide();
                } else {
                    mSrlRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed first load shows the error as a toast and hides the loading view. A
                // failed pull refresh only closes the header as failed.
                if (showDialog) {
                    ToastUtils.show(Mode.ERROR, message);
                    mSlStatusLayout.hide();
                } else {
                    mSrlRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void updateData(RefreshDataEvent dataEvent) {
        // Only UPDATE_RECEIVER_LIST_DATA triggers a reload, again through the status layout; other
        // events are ignored.
        if (dataEvent.getEventType() == EventConfig.UPDATE_RECEIVER_LIST_DATA) {
            getReceiverListData(true);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_invite_new_receiver) {
            // The vehicle picker reports back through this callback. A cancelled pick or a missing
            // Intent starts nothing.
            CarShowActivity.start(getAttachActivity(),
                    (resultCode, data) -> {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            // The plate number is read from the "carId" extra and passed to
                            // AddReceiverActivity unchanged.
                            String plateNumber = data.getStringExtra("carId");
                            AddReceiverActivity.start(getAttachActivity(), plateNumber);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain the status layout, refresh layout, receiver list and invite
        // button looked up in initView.
        return R.layout.fragment_set_receiver_tab;
    }

}
