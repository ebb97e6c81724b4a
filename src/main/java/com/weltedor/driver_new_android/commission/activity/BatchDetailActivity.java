/*
 * Shows one commission batch: its status icon and text, batch number, total amount, platform and
 * apply time, plus a preview list of related orders. initCreate only reads the batch id, and the
 * fetch runs in onResume. This makes the screen reload each time it returns to the front, for
 * example after coming back from the full order list or from an order detail. A button that opens
 * BatchCorrelationWaybillListActivity for the same batch is shown only when more than two orders
 * come back. Rows share that list's copy and detail actions.
 */
package com.weltedor.driver_new_android.commission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.adapter.BatchCorrelationWaybillListAdapter;
import com.weltedor.driver_new_android.commission.bean.BatchDetailDataBean;
import com.weltedor.driver_new_android.commission.request.SelectCommissionOrderRequest;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.CommissionDataBean;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.net.NetUtils;

import java.text.DecimalFormat;
import java.util.List;

public class BatchDetailActivity extends NormalActivity {
    private static final String KEY_BATCH_ID = "batchId";
    private String mBatchId;
    private TextView mTvBatchStatus;
    private ImageView mIvBatchStatus;
    private TextView mTvBatchNum;
    private TextView mTvTotalAmount;
    private TextView mTvPlatformName;
    private TextView mTvApplyTime;
    private Group mGrRefusalCauseArea;
    private TextView mTvRefusalCause;
    private BatchCorrelationWaybillListAdapter mAdapter;
    private ShapeTextView mTvShowAllWaybills;

    public static void start(BaseActivity activity, String batchId) {
        Intent intent = new Intent(activity, BatchDetailActivity.class);
        intent.putExtra(KEY_BATCH_ID, batchId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setPageTitle("");
        SmartRefreshLayout srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        // The layout supplies its own SmartRefreshLayout, which matches isUseInternalRefreshLayout
        // returning false.
        bindRefreshLayout(srlRefreshLayout);

        mIvBatchStatus = findViewById(R.id.iv_batch_status);
        mTvBatchStatus = findViewById(R.id.tv_batch_status);
        mTvBatchNum = findViewById(R.id.tv_batch_num);
        mTvTotalAmount = findViewById(R.id.tv_total_amount);
        mTvPlatformName = findViewById(R.id.tv_platform_name);
        mTvApplyTime = findViewById(R.id.tv_apply_time);

        mTvRefusalCause = findViewById(R.id.tv_refusal_cause);
        mGrRefusalCauseArea = findViewById(R.id.gr_refusal_cause_area);
        mTvShowAllWaybills = findViewById(R.id.tv_show_all_waybills);
        // Clicks on this id are routed to onClick, which opens the full order list.
        setOnClickListener(R.id.tv_show_all_waybills);

        RecyclerView rvWaybillList = findViewById(R.id.rv_waybill_list);
        rvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BatchCorrelationWaybillListAdapter();
        rvWaybillList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDataBean dataBean = mAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.tv_copy_order) {
                ClipboardUtils.copy(getContext(), "订单号", dataBean.getOrderNum());
            } else if (viewId == R.id.tv_show_waybill_detail) {
                WaybillDetailActivity.start(getCurrentActivity(), dataBean.getOrderId(), OrderShowType.TYPE_CAPTAIN);
            }
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mBatchId = getString(KEY_BATCH_ID);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here the request is built without a page argument, and the response is parsed as
        // BatchDetailDataBean. That bean holds the batch summary in getCommission and the orders
        // in getData, and the loading dialog covers the request.
        NetUtils.getInstance().startRequest(new SelectCommissionOrderRequest(getActivity(), mBatchId), getLoadingDialog(), response -> {
            // Formats with exactly two decimals before the currency suffix is appended. For
            // example, 1234.5 becomes 1234.50.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            BatchDetailDataBean format = GsonUtils.format(response, BatchDetailDataBean.class);
            CommissionDataBean commissionDataBean = format.getCommission();
            mTvBatchStatus.setText(commissionDataBean.getMessageState());

            int applyState = commissionDataBean.getApplyState();
            // applyState 1 and 2 share the waiting icon and 4 gets the approved icon. Every other
            // value, including unknown ones, gets the rejection icon.
            if (applyState == 1 || applyState == 2) {
                mIvBatchStatus.setImageResource(R.mipmap.ic_ors_wait_for_audit);
            } else if (applyState == 4) {
                mIvBatchStatus.setImageResource(R.mipmap.ic_ors_audit_approve);
            } else {
                mIvBatchStatus.setImageResource(R.mipmap.ic_ors_audit_rejection);
            }

            mTvBatchNum.setText(commissionDataBean.getCommissionNum());
            mTvTotalAmount.setText(decimalFormat.format(commissionDataBean.getTotalAmount()) + "元");
            mTvPlatformName.setText(commissionDataBean.getPlatformName());
            // createTime is passed to TimeUtils as milliseconds and turned into display text.
            mTvApplyTime.setText(TimeUtils.milliseconds2String(commissionDataBean.getCreateTime()));

            List<OrderListDataBean> newData = format.getData();
            // The show-all button appears only for three or more orders. The full list returned
            // here is still handed to the adapter unchanged.
            if (newData.size() > 2) {
                mTvShowAllWaybills.setVisibility(View.VISIBLE);
            } else {
                mTvShowAllWaybills.setVisibility(View.GONE);
            }
            mAdapter.setNewData(newData);
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_show_all_waybills) {
            BatchCorrelationWaybillListActivity.start(getCurrentActivity(), mBatchId);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_batch_detail;
    }
}
