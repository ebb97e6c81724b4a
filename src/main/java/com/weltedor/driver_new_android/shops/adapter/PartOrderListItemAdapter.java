/*
 * Fills each inner row of a part order card with the item's image, title, price and quantity;
 * PartOrderListAdapter creates one of these per order and gives it orderItemVOS.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartOrderItem;

public class PartOrderListItemAdapter extends BaseQuickAdapter<PartOrderItem, BaseViewHolder> {
    public PartOrderListItemAdapter() {
        super(R.layout.item_part_order_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartOrderItem item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        Glide.with(mContext).load(item.itemImage)
                .into(image);
        helper.setText(R.id.title, item.itemTitle);
        // Price is shown as the raw value with no currency sign, and quantity follows an x.
        helper.setText(R.id.money, item.price + "");
        helper.setText(R.id.size, "x" + item.quantity);
    }
}
