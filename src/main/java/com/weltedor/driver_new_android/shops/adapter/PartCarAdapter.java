/*
 * Draws one shopping-cart row per CartItem: its image, title, platform price and quantity, plus a
 * selected or unselected check icon taken from isSelect.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.CartItem;

public class PartCarAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {
    public PartCarAdapter() {
        super(R.layout.item_shopping_car_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartItem item) {
        ImageView image = (ImageView) helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.image)
                .into(image);
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_price_value,  item.platformPrice + "");
        helper.setText(R.id.tv_edit_buy_number, item.size + "");
        helper.setImageResource(R.id.iv_select, item.isSelect ? R.mipmap.select : R.mipmap.unselect);
        // Only registers taps on add, subtract and select as child clicks; this adapter never
        // changes size or isSelect, so the host's child-click listener must update the item and
        // refresh the row.
        helper.addOnClickListener(R.id.iv_edit_add,
                R.id.iv_edit_subtract, R.id.iv_select);
    }
}
