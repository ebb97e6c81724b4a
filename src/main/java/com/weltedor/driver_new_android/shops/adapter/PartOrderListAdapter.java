/*
 * Renders each part order as a card with a nested list of its order items, plus the order number,
 * item count, total fee, install store and a status label. Pay and dismiss buttons sit in a bar
 * that is shown only for WAIT_PAY.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartOrder;

public class PartOrderListAdapter extends BaseQuickAdapter<PartOrder, BaseViewHolder> {
    public PartOrderListAdapter() {
        super(R.layout.item_part_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartOrder item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        PartOrderListItemAdapter partOrderListItemAdapter = new PartOrderListItemAdapter();
        partOrderListItemAdapter.setNewData(item.orderItemVOS);
        // A tap on an inner item is passed to this adapter's own item click listener with the
        // order's position rather than the inner item's, so the host learns which order was
        // tapped; that listener must be set before any inner item is tapped.
        partOrderListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getOnItemClickListener().onItemClick(adapter, view, helper.getAdapterPosition());
            }
        });
        recyclerView.setAdapter(partOrderListItemAdapter);

        helper.setText(R.id.ordernum, "订单编号：" + item.sn);
        helper.setText(R.id.shopnum, "共计" + item.totalQuantity + "件商品");
        helper.setText(R.id.money, "￥" + item.totalFee);
        helper.setText(R.id.store, "安装门店：" + item.storeName);
        // Pay and dismiss reach the host through its child-click listener, together with the order
        // position.
        helper.addOnClickListener(R.id.pay, R.id.dismiss);

        View pay_ll = helper.getView(R.id.pay_ll);
        //订单状态
        String status = "";

        // Status must be non-null. Only WAIT_PAY shows the pay bar. A status outside these five
        // leaves the label empty and the bar as the recycled view last had it.
        switch (item.status) {
            case "CANCEL":
                pay_ll.setVisibility(View.GONE);
                status = "已取消";
                break;
            case "WAIT_FIX":
                pay_ll.setVisibility(View.GONE);
                status = "待安装";
                break;
            case "WAIT_PAY":
                pay_ll.setVisibility(View.VISIBLE);
                status = "待付款";
                break;
            case "INSTALLED":
                pay_ll.setVisibility(View.GONE);
                status = "已安装";
                break;
            case "PAYING":
                pay_ll.setVisibility(View.GONE);
                status = "付款中";
                break;
        }
        helper.setText(R.id.state, status);
    }
}
