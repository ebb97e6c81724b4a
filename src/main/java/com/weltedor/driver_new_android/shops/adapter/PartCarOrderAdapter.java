/*
 * Shows CartItem rows in the item_part layout that PartAdapter also uses, and adds a quantity
 * line.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.CartItem;

public class PartCarOrderAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {
    public PartCarOrderAdapter() {
        super(R.layout.item_part);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartItem item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        Glide.with(mContext).load(item.image)
                .into(image);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, "￥" + item.platformPrice);
        // The size view shows the cart count after an X, so a size of 3 reads X3.
        helper.setText(R.id.size, "X" + item.size);
    }
}
