/*
 * Binds the items of one order inside a PartOrderListAdapter row, reading image, title, price and
 * quantity from OrderItemVo into item_part_order_p; the outer adapter forwards clicks on these
 * rows.
 */
package com.weltedor.driver_new_android.views.adapter;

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
        ImageView view = helper.getView(R.id.image);
        Glide.with(mContext).load(item.itemImage).into(view);
        helper.setText(R.id.title, item.itemTitle);
        helper.setText(R.id.money, "" + item.price);
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
