/*
 * Shows part orders, each row holding order number, item count, total fee, store name and a status
 * label. Each row also holds a nested list of order items drawn by PartOrderListItemAdapter. A tap
 * on any nested item is reported to this adapter's own item click listener with the outer row's
 * position, so the host handles one click source per order. Pay and dismiss are child click
 * targets, and the pay area is visible only for orders waiting for payment.
 */
package com.weltedor.driver_new_android.views.adapter;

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
        RecyclerView view = helper.getView(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        PartOrderListItemAdapter adapter = new PartOrderListItemAdapter();
        adapter.setNewData(item.orderItemVOS);
        // The nested adapter has its own click events; this listener re-raises them as a click on
        // the outer row and drops the inner position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getAdapterPosition is read when the click happens, so it matches the row's
                // current place even if rows moved after binding; helper is final so the anonymous
                // listener can read it.
                getOnItemClickListener().onItemClick(PartOrderListAdapter.this,view,helper.getAdapterPosition());
            }
        });
        view.setAdapter(adapter);
        helper.setText(R.id.ordernum, "订单编号：" + item.sn);
        helper.setText(R.id.shopnum, "共计" + item.totalQuantity + "件商品");
        helper.setText(R.id.money, "￥" + item.totalFee);
        helper.setText(R.id.store, "安装门店：" + item.storeName);
        //"WAIT_PAY":待付款
        //"PAYING":支付中
        //"WAIT_FIX":待安装
        //"INSTALLED":已安装
        //"CANCEL":已取消
        String s = "";
        // Each listed status sets pay_ll visibility explicitly because recycled rows keep their
        // earlier state.
        switch (item.status) {
            case "WAIT_PAY"://待付款
                helper.getView(R.id.pay_ll).setVisibility(View.VISIBLE);
                s = "待付款";
                break;
            case "PAYING"://支付中
                helper.getView(R.id.pay_ll).setVisibility(View.GONE);
                s = "付款中";
                break;
            case "WAIT_FIX"://待安装
                helper.getView(R.id.pay_ll).setVisibility(View.GONE);
                s = "待安装";
                break;
            case "INSTALLED"://已安装
                helper.getView(R.id.pay_ll).setVisibility(View.GONE);
                s = "已安装";
                break;
            case "CANCEL"://已取消
                helper.getView(R.id.pay_ll).setVisibility(View.GONE);
                s = "已取消";
                break;
        }
        helper.setText(R.id.state, s);
        helper.addOnClickListener(R.id.pay);
        helper.addOnClickListener(R.id.dismiss);
    }
}
