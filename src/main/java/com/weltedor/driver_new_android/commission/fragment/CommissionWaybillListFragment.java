/*
 * Shows the captain's commission-eligible waybills in a paged, pull-to-refresh list where the user
 * can pick items and start a batch commission application. initData, refreshData, pull-to-refresh
 * and the empty/error retry buttons all reset mPage to 1 before calling getData, while load-more
 * increments it. getData reads the current filter from the parent CommissionTabFragment, requests
 * that page, then either replaces or appends the adapter data. Selection lives in the adapter;
 * each change returns a summary that drives the select-all box and the total text built by
 * showTotalInfo.
 */
package com.weltedor.driver_new_android.commission.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.activity.RequestBatchUploadInfoActivity;
import com.weltedor.driver_new_android.commission.adapter.CommissionWaybillListAdapter;
import com.weltedor.driver_new_android.commission.bean.CommissionWaybillListDataBean;
import com.weltedor.driver_new_android.commission.request.GetCommissionWaybillListDataRequest;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.WaybillFilterDataBean;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

public class CommissionWaybillListFragment extends BaseFragment<MainActivity> {

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvCommissionWaybillList;

    private StatusLayout mSlStatusLayout;
    /**
     * One-based page number of the last requested page; getData reads it both to build the request
     * and, in its callbacks, to decide between replacing and appending.
     */
    private int mPage=1;

    private CommissionWaybillListAdapter mCommissionWaybillListAdapter;
    private CheckBox mCbSelectAll;

    private TextView mTvTotalAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_waybill_list;
    }


    public static CommissionWaybillListFragment newInstance() {

        return new CommissionWaybillListFragment();
    }

    @Override
    protected void initView() {
        mSlStatusLayout=findViewById(R.id.sl_status_layout);
        mSrlRefreshLayout=findViewById(R.id.srl_refresh_layout);
        mRvCommissionWaybillList=findViewById(R.id.rv_commission_waybill_list);
        mCbSelectAll=findViewById(R.id.cb_select_all);
        mTvTotalAmount=findViewById(R.id.tv_total_amount);

        setOnClickListener(R.id.cb_select_all,R.id.btn_start_apply);
        initList();

        // Before the first response arrives, the status layout is put in its normal state with no
        // hint and no retry action.
        mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.NORMAL);
    }

    @Override
    protected void initData() {
        mPage=1;
        getData(false );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status layout when the fragment is destroyed; it is created in initView, so
        // this relies on initView having run.
        mSlStatusLayout.release();
    }

    /**
     * Reloads from the first page and shows the full-screen loading state, as initData does.
     */
    public void refreshData(){
        mPage=1;
        getData(false);
    }


    private void initList() {
        // Load-more only runs when the user pulls up, and not at all while the list is shorter
        // than the screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment is rolled back in onFailure, so a failed load-more retries the
                // same page next time.
                mPage++;
                getData(true);
            }
        });

        mRvCommissionWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommissionWaybillListAdapter=new CommissionWaybillListAdapter();
        mRvCommissionWaybillList.setAdapter(mCommissionWaybillListAdapter);

        mCommissionWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position indexes the adapter's current data list, which getData replaces or extends.
            final OrderListDataBean itemData = mCommissionWaybillListAdapter.getData().get(position);
            final int viewId=view.getId();
            if(viewId==R.id.tv_copy_order){

                // Copies the item's order number to the clipboard under a fixed label.
                ClipboardUtils.copy(getContext(),"订单号",itemData.getOrderNum());

            }else if(viewId==R.id.tv_show_waybill_detail){

                // Opens the waybill detail screen in the captain view mode.
                WaybillDetailActivity.start(getAttachActivity(),itemData.getOrderId(),OrderShowType.TYPE_CAPTAIN);
            }
        });

        mCommissionWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Toggles selection of the tapped row; the adapter returns the new count, amount and
            // select-all state, or null, in which case the UI is left unchanged.
            CommissionWaybillListAdapter.SelectedItemDataBean selectedItemData=mCommissionWaybillListAdapter.setSelectedItem(position);
            if(selectedItemData!=null){
                showTotalInfo(selectedItemData.getSelectedNum(), selectedItemData.getAmount());

                mCbSelectAll.setChecked(selectedItemData.isSelectAll());
            }
        });
    }


    /**
     * isManuaRefresh is true when the swipe layout started the request, so its refresh/load-more
     * indicator must be finished; otherwise the full-screen status layout shows loading and error
     * states.
     */
    private void getData(boolean isManuaRefresh ) {

        if (!isManuaRefresh) {
            mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
        }

        // The fragment must be nested inside a CommissionTabFragment: requireParentFragment throws
        // when there is no parent, and the cast fails for any other parent type.
        CommissionTabFragment commissionTabFragment= (CommissionTabFragment) (requireParentFragment());

        final WaybillFilterDataBean bean = commissionTabFragment.getWaybillFilterDataBean();
        final GetCommissionWaybillListDataRequest request = new GetCommissionWaybillListDataRequest(getAttachActivity(),  mPage, bean);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String msgResult) {

                final List<OrderListDataBean> data = GsonUtils.format(msgResult, CommissionWaybillListDataBean.class).getData();

                // Page 1 replaces the list and re-enables load-more; later pages are appended.
                if (mPage == 1) {
                    mCommissionWaybillListAdapter.setNewData(data);

                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mCommissionWaybillListAdapter.addData(data);
                }

                if (isManuaRefresh) {
                    if (mPage == 1) {
                        // A page shorter than LIMIT is treated as the last one, e.g. 13 rows with
                        // LIMIT 20 ends the refresh with no more data, so further pull-ups do
                        // nothing.
                        if (data.size() < request.LIMIT) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {

                        if (data.size() < request.LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }

                    // An empty list after a manual refresh shows the empty hint with a refresh
                    // button that reloads page 1 with the loading state.
                    if (mCommissionWaybillListAdapter.getData().size() == 0) {
                        mSlStatusLayout.setHint("暂无数据").setRetryBtnText("刷新").setOnRetryListener(o -> {
                            mPage = 1;
                            getData(false);
                        }).show(StatusLayout.NORMAL);
                    }
                } else {
                    // In the non-manual path the status layout is hidden only when rows exist; a
                    // short first page also marks the swipe layout as having no more data.
                    if (mCommissionWaybillListAdapter.getData().size() > 0) {
                        mSlStatusLayout.hide();
                        if (data.size() < request.LIMIT) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        mSlStatusLayout.setHint("暂无数据").setRetryBtnText("刷新").setOnRetryListener(o -> {
                            mPage = 1;
                            getData(false);
                        }).show(StatusLayout.NORMAL);
                    }
                }

                // A fresh first page starts with nothing selected, so the adapter's selection and
                // the total are reset to zero.
                if (mPage == 1) {
                    mCommissionWaybillListAdapter.resetSelectedStatus();
                    showTotalInfo(0, "0.00");
                }
                // Unchecked after every success, including appended pages, whose new rows are not
                // selected.
                mCbSelectAll.setChecked(false);
            }

            @Override
            public void onFailure(int code, String msg) {

                // A manual request closes the matching indicator as failed; the error hint only
                // covers the list when nothing is shown yet, so existing rows stay visible.
                if (isManuaRefresh) {
                    if (mPage == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }

                    if (mCommissionWaybillListAdapter.getData().size() <= 0) {

                        mSlStatusLayout.setHint(msg).setRetryBtnText("重试").setOnRetryListener(o -> {
                            mPage = 1;
                            getData(false);
                        }).show(StatusLayout.NORMAL);
                    }

                } else {
                    // Without the swipe indicator, the error message always replaces the content
                    // with a retry button that reloads page 1.
                    mSlStatusLayout.setHint(msg).setRetryBtnText("重试").setOnRetryListener(o -> {
                        mPage = 1;
                        getData(false);
                    }).show(StatusLayout.NORMAL);
                }

                // Undoes the load-more increment so mPage again names the last page that loaded;
                // page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * Builds a two-line summary with the count in small grey text and the amount in the accent
     * color. Example: 3 and "12.50" give a 14-character text where indices 0-3 are grey at 12dp,
     * 8-14 (the currency sign and amount) take the accent color, and 9-14 (the amount alone) are
     * sized 22dp.
     */
    private void showTotalInfo(int selectedNum,String amount) {
        final String leftText="共"+selectedNum+"单";
        final String rightText="¥"+amount;
        final String text=leftText+"\n合计: "+rightText;

        final SpannableString spannableString=new SpannableString(text);

        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(requireContext(),R.color.c_b1b1b1)),0,leftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(12, true),0,leftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(requireContext(),R.color.c_common_color_one)),text.length()-rightText.length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(22, true),text.length()-amount.length(),text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);





        mTvTotalAmount.setText(spannableString);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.cb_select_all) {

            // When onClick runs, the checkbox already holds its toggled state, which is passed to
            // the adapter as the wanted selection.
            final boolean isChecked = mCbSelectAll.isChecked();

            CommissionWaybillListAdapter.SelectedItemDataBean selectedItemData = mCommissionWaybillListAdapter.setSelectedAll(isChecked);
            if (selectedItemData != null) {
                // The box is re-synced with the adapter's reported select-all state rather than
                // trusting the click.
                mCbSelectAll.setChecked(selectedItemData.isSelectAll());
                showTotalInfo(selectedItemData.getSelectedNum(),selectedItemData.getAmount());
            }

        } else if (viewId == R.id.btn_start_apply) {

            final int selectedNum = mCommissionWaybillListAdapter.getSelectedNum();

            // With nothing selected, a warning toast is shown instead of opening the application
            // screen.
            if (selectedNum == 0) {
                ToastUtils.show(Mode.WARN, "请先选择运单");
            } else {
                // Passes the selected waybills and the selected account type name to the batch
                // upload screen.
                RequestBatchUploadInfoActivity.start(getAttachActivity(),mCommissionWaybillListAdapter.getSelectedItems(), mCommissionWaybillListAdapter.getSelectedAccountTypeName());
            }
        }
    }
}
