/*
 * Binds order-detail items into the same item_part_order_p layout as PartOrderListItemAdapter, but
 * reads image, title, totalFee and quantity from PartOrderDetailItem.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartOrderDetailItem;

public class PartOrderListDetailItemAdapter extends BaseQuickAdapter<PartOrderDetailItem, BaseViewHolder> {
    public PartOrderListDetailItemAdapter() {
        super(R.layout.item_part_order_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartOrderDetailItem item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        Glide.with(mContext).load(item.image)
                .into(image);
        helper.setText(R.id.title, item.title);
        // The money view shows totalFee with no currency sign, and the size view puts an x before
        // the quantity, so 2 reads x2.
        helper.setText(R.id.money, item.totalFee + "");
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
