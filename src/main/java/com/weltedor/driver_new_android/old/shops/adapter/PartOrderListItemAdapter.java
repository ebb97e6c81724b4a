/*
 * Binds one order item into the same item_part_order_p row that the detail adapter uses, but from
 * OrderItemVo fields; PartOrderListAdapter builds one of these for each order card to list that
 * order's items.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.OrderItemVo;

public class PartOrderListItemAdapter extends BaseQuickAdapter<OrderItemVo, BaseViewHolder> {

    public PartOrderListItemAdapter() {
        super(R.layout.item_part_order_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemVo item) {
        ImageView iv = helper.getView(R.id.image);
        Glide.with(mContext).load(item.itemImage).into(iv);
        helper.setText(R.id.title, item.itemTitle);
        // Unit price here, with no currency sign.
        helper.setText(R.id.money, "" + item.price);
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
