/*
 * Lists orders waiting for a card top-up and lets the driver select single rows or all rows,
 * showing the selected count and total before a confirmation dialog opens for one order or for the
 * whole selection. getOrderOilPayData loads pages into OilCardRechargeListAdapter, which holds the
 * selection state and returns a summary after each selection change. showTotalInfo turns that
 * summary into the footer text and enables the batch button. mNowPage tracks the last page the
 * server returned, so load-more asks for the next one. A refresh-data event of type
 * UPDATE_OIL_PAY_RESULT reloads page 1 behind a loading dialog.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.OilCardRechargeListAdapter;
import com.weltedor.driver_new_android.oil.bean.OilCardRechargeListDataBean;
import com.weltedor.driver_new_android.oil.dialog.ConfirmOilCardRechargeDialog;
import com.weltedor.driver_new_android.oil.request.GetOrderOilPayListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 *    desc   : 油卡充值/批量充值
 */
public class OilCardRechargeActivity extends NormalActivity {
    private RecyclerView mRvOilCardRechargeList;
    private DrawableTextView mDtvNoDataTip;
    private OilCardRechargeListAdapter mAdapter;
    private CheckBox mCbSelectAll;
    private TextView mTvTotalRechargeAmount;
    private ShapeButton mBtnBatchRecharge;
    /**
     * Overwritten from the server's current page on each success; only mode 2 reads it.
     */
    private int mNowPage = 1;       //当前加载的页

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_oil_card_recharge;
    }

    @Override
    protected void initView() {
        setPageTitle("油气卡充值");
        mCbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        mTvTotalRechargeAmount = (TextView) findViewById(R.id.tv_total_recharge_amount);
        mBtnBatchRecharge = (ShapeButton) findViewById(R.id.btn_batch_recharge);
        mRvOilCardRechargeList = (RecyclerView) findViewById(R.id.rv_oil_card_recharge_list);
        mDtvNoDataTip = (DrawableTextView) findViewById(R.id.dtv_no_data_tip);
        setOnClickListener(R.id.cb_select_all, R.id.btn_batch_recharge);
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getOrderOilPayData(0);
    }

    private void initList() {
        // Binds the SmartRefreshLayout from this screen's own layout, which goes together with
        // isUseInternalRefreshLayout returning false.
        bindRefreshLayout((SmartRefreshLayout) findViewById(R.id.srl_refresh_layout));
        setEnableAutoLoadMore(false);
        setOnRefreshListener(layout -> getOrderOilPayData(1));
        setOnLoadMoreListener(layout -> getOrderOilPayData(2));
        mRvOilCardRechargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OilCardRechargeListAdapter();
        mRvOilCardRechargeList.setAdapter(mAdapter);
        // Tapping a row toggles its selection, while the recharge button inside a row opens the
        // dialog for that single order without changing the selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> setSelectedItem(position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.btn_recharge){       //单独充值
                OilCardRechargeListDataBean.DataBean dataBean = mAdapter.getItem(position);
                if (dataBean == null){
                    return;
                }
                // The amount is shown with exactly two decimals, rounding half up, so 7.1 becomes
                // 7.10 and 3.456 becomes 3.46.
                DecimalFormat format = new DecimalFormat("0.00");
                format.setRoundingMode(RoundingMode.HALF_UP);
                new ConfirmOilCardRechargeDialog.Builder(getCurrentActivity())
                        .setUsableFeeAmount(format.format(dataBean.getOilFeeAmount()))
                        .setOrderIds(dataBean.getOrderId()).show();
            }
        });
    }

    /**
     * 获取待充值数据
     * @param type      -1：带加载框刷新  0：首次进入  1：下拉刷新   2：加载更多
     */
    private void getOrderOilPayData(int type){
        // Modes 0 and 2 leave the no-more-data state alone; modes -1 and 1 clear it before
        // reloading page 1.
        if (type == 0){
            showRootLoading();
        }else if (type <= 1){
            resetNoMoreData();
        }
        // Only mode 2 asks for mNowPage + 1, and every other mode restarts at page 1. The loading
        // dialog is passed only for mode -1.
        GetOrderOilPayListRequest request = new GetOrderOilPayListRequest(getActivity() , type == 2 ? mNowPage + 1 : 1);
        NetUtils.getInstance().startRequest(request, type < 0 ? getLoadingDialog() : null, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                OilCardRechargeListDataBean dataBean = GsonUtils.format(response, OilCardRechargeListDataBean.class);
                mNowPage = dataBean.getCurrent();
                int total = dataBean.getCount();
                List<OilCardRechargeListDataBean.DataBean> list = dataBean.getData();
                // Load-more appends, then compares the rows held with the server's total count: 30
                // of 35 keeps load-more on, and 35 of 35 ends it.
                if (type > 1){
                    mAdapter.addData(list);
                    if (mAdapter.getData().size() >= total){
                        finishLoadMoreWithNoMoreData();
                    }else{
                        finishLoadMoreSuccess();
                    }
                }else{
                    // Every other mode replaces the list and resets the footer to zero orders and
                    // 0.00, which also disables the batch button.
                    mAdapter.setNewData(list);
                    mAdapter.resetSelectedStatus();
                    showTotalInfo(0 , "0.00");
                    if (type == 0){
                        showRootComplete();
                    }
                    int size = mAdapter.getData().size();
                    if (size <= 0){
                        mRvOilCardRechargeList.setVisibility(View.GONE);
                        mDtvNoDataTip.setVisibility(View.VISIBLE);
                        mDtvNoDataTip.setText("暂无可充额度\n可下拉刷新页面");
                    }else{
                        mRvOilCardRechargeList.setVisibility(View.VISIBLE);
                        mDtvNoDataTip.setVisibility(View.GONE);
                    }
                    if (size >= total) {
                        finishRefreshWithNoMoreData();
                    }else{
                        finishRefreshSuccess();
                    }
                }
                // This runs after both branches, so the select-all box is unchecked after any
                // successful load, including load-more.
                mCbSelectAll.setChecked(false);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed first load shows a full-screen tip whose action retries it. Other modes
                // show the error in the no-data tip only when the list is empty, then finish the
                // matching refresh or load-more; mode -1 finishes neither.
                if (type == 0) {
                    showRootTips(message, layout -> getOrderOilPayData(0));
                }else{
                    if (mAdapter.getData().size() <= 0) {
                        mRvOilCardRechargeList.setVisibility(View.GONE);
                        mDtvNoDataTip.setVisibility(View.VISIBLE);
                        mDtvNoDataTip.setText(message + "\n可下拉刷新页面");
                    }
                    if (type == 2) {
                        finishLoadMoreFailure();
                    } else if (type == 1) {
                        finishRefreshFailure();
                    }
                }
            }
        });
    }

    /**
     * 设置当前总金额和选中的数量信息
     * @param count         选中的数量
     * @param amount        选中的总金额
     */
    private void showTotalInfo(int count , String amount){
        String selectedtNum = "已选" + count + "单";
        String totalAmount = "¥" + amount;
        String fullText = selectedtNum + "\n合计: " + totalAmount;
        // Span ranges come from the part lengths. For count 2 and amount "35.50" the prefix has 4
        // characters and fullText has 15, so the gray 12sp span covers 0 to 4, the color span
        // covers 9 to 15 including the currency sign, and the 22sp span covers 10 to 15, enlarging
        // only the digits.
        SpannableString spannableString = new SpannableString(fullText);
        //设置已选多少单
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext() , R.color.c_b1b1b1)) ,
                0 , selectedtNum.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12 , true),
                0 , selectedtNum.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置总金额
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext() , R.color.c_common_color_one)) ,
                fullText.length() - totalAmount.length() , fullText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(22 , true),
                fullText.length() - amount.length() , fullText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalRechargeAmount.setText(spannableString);
        // The batch button can be used only while at least one order is selected.
        mBtnBatchRecharge.setEnabled(count > 0);
    }

    @SingleClick
    private void setSelectedItem(int position){
        // The adapter toggles the row and returns the new count, total and whether every row is
        // now selected; a null result leaves the footer and the checkbox untouched.
        OilCardRechargeListAdapter.SelectedItemDataBean dataBean = mAdapter.setSelectedItem(position);
        if (dataBean != null) {
            showTotalInfo(dataBean.getSelectedNum() , dataBean.getAmount());
            mCbSelectAll.setChecked(dataBean.isSelectAll());
        }
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // After a top-up result event the whole list is reloaded from page 1 in mode -1, which
        // also clears all selections.
        if (event.getEventType() == EventConfig.UPDATE_OIL_PAY_RESULT){
            getOrderOilPayData(-1);
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_select_all){  //全选
            // A CheckBox has already toggled when its click is delivered, so its state is the
            // requested one. It is then set again from the adapter's summary so that it matches
            // what the adapter actually selected.
            boolean isAll = mCbSelectAll.isChecked();
            OilCardRechargeListAdapter.SelectedItemDataBean dataBean = mAdapter.setSelectedAll(isAll);
            if (dataBean != null) {
                mCbSelectAll.setChecked(dataBean.isSelectAll());
                showTotalInfo(dataBean.getSelectedNum() , dataBean.getAmount());
            }
        }else if (id == R.id.btn_batch_recharge){   //批量充值
            // The dialog receives the selected orders' amount and IDs as the adapter prepares
            // them, while the single-order path formats its amount in initList.
            SelectedWaybillDataBean dataBean = mAdapter.getSelectedItems();
            new ConfirmOilCardRechargeDialog.Builder(getCurrentActivity())
                    .setUsableFeeAmount(dataBean.getOilFeeAmount())
                    .setOrderIds(dataBean.getOrderIds()).show();
        }
    }
}
