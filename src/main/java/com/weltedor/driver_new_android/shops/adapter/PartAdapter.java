/*
 * Binds each PartBean to an item_part row: its image loaded with Glide, its title, and its
 * platform price behind a yuan sign.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartBean;

public class PartAdapter extends BaseQuickAdapter<PartBean, BaseViewHolder> {
    public PartAdapter() {
        super(R.layout.item_part);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartBean item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        Glide.with(mContext).load(item.image)
                .into(image);
        helper.setText(R.id.title, item.title);
        // The price is appended as is, so 99.5 shows as ￥99.5, with no rounding or fixed decimals.
        helper.setText(R.id.content, "￥" + item.platformPrice);
    }
}
