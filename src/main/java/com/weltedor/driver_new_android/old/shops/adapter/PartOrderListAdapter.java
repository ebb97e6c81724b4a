/*
 * Binds each part order to a card holding a nested vertical list of its items plus the order
 * number, item count, total, store and a status label. Taps on a nested item are passed to this
 * adapter's own item-click listener with the card's position, and the pay and dismiss buttons go
 * to its child-click listener. The pay area is visible only for WAIT_PAY.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartOrderBean;

public class PartOrderListAdapter extends BaseQuickAdapter<PartOrderBean, BaseViewHolder> {

    public PartOrderListAdapter() {
        super(R.layout.item_part_order);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PartOrderBean item) {

        // A fresh inner adapter and layout manager are set on every bind, so a recycled card never
        // keeps the previous order's items.
        RecyclerView rv = helper.getView(R.id.recycler_view);

        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        PartOrderListItemAdapter adapter = new PartOrderListItemAdapter();
        adapter.setNewData(item.orderItemVOS);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer item-click listener must be set before a nested item is tapped, since
                // it is called here without a null check.
                getOnItemClickListener().onItemClick(adapter, view, helper.getAdapterPosition());
            }
        });
        rv.setAdapter(adapter);

        helper.setText(R.id.ordernum, "订单编号：" + item.sn);
        helper.setText(R.id.shopnum, "共计" + item.totalQuantity + "件商品");
        helper.setText(R.id.money, "￥" + item.totalFee);
        helper.setText(R.id.store, "安装门店：" + item.storeName);
        helper.addOnClickListener(R.id.pay, R.id.dismiss);
        String state = "";
        View pay_ll = helper.getView(R.id.pay_ll);
//待付款 待安装 已安装 已取消 付款中
        switch (item.status) {
            case "WAIT_PAY":
                pay_ll.setVisibility(View.VISIBLE);
                state = "待付款";
                break;
            case "WAIT_FIX":
                pay_ll.setVisibility(View.GONE);
                state = "待安装";
                break;
            case "INSTALLED":
                pay_ll.setVisibility(View.GONE);
                state = "已安装";
                break;
            case "CANCEL":
                pay_ll.setVisibility(View.GONE);
                state = "已取消";
                break;
            case "PAYING":
                pay_ll.setVisibility(View.GONE);
                state = "付款中";
                break;
        }
        helper.setText(R.id.state, state);
    }
}
