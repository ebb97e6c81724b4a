/*
 * Binds one order-detail line into the shared item_part_order_p row: the image is loaded with
 * Glide, and the title, total fee and quantity are shown as text.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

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
        ImageView iv = helper.getView(R.id.image);
        Glide.with(mContext).load(item.image).into(iv);
        helper.setText(R.id.title, item.title);
        // Shows the line's total fee rather than a unit price, with no currency sign.
        helper.setText(R.id.money, "" + item.totalFee);
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
