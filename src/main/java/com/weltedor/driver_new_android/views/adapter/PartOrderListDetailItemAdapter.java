/*
 * Binds order-detail item rows in the item_part_order_p layout: the image loads with Glide, and
 * title, total fee and quantity behind an "x" fill the text views. It shares the layout with
 * PartOrderListItemAdapter but reads OrderDetailItemVo, showing totalFee where the other shows
 * price.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.OrderDetailItemVo;

public class PartOrderListDetailItemAdapter extends BaseQuickAdapter<OrderDetailItemVo, BaseViewHolder> {
    public PartOrderListDetailItemAdapter() {
        super(R.layout.item_part_order_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItemVo item) {
        ImageView view = helper.getView(R.id.image);
        Glide.with(mContext).load(item.image).into(view);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.money, "" + item.totalFee);
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
