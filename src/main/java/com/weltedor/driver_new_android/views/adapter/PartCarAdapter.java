/*
 * Renders shopping-cart rows of PartDetailBean. Image, title, price and quantity come from the
 * bean, and the select icon mirrors isSelect. Taps on add, subtract and select are forwarded to
 * the adapter's child click listener so the host can change the cart.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartDetailBean;

public class PartCarAdapter extends BaseQuickAdapter<PartDetailBean, BaseViewHolder> {
    public PartCarAdapter() {
        super(R.layout.item_shopping_car_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartDetailBean item) {
        ImageView view=helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.image).into(view);

        helper.setText(R.id.tv_name,item.title);
        helper.setText(R.id.tv_price_value,""+item.platformPrice);
        helper.setText(R.id.tv_edit_buy_number,""+item.size);

        // The icon reflects isSelect only at bind time; after the flag changes, the row has to be
        // rebound for the new icon to appear.
        helper.setImageResource(R.id.iv_select, item.isSelect ? R.mipmap.select : R.mipmap.unselect);

        helper.addOnClickListener(R.id.iv_edit_add);
        helper.addOnClickListener(R.id.iv_edit_subtract);
        helper.addOnClickListener(R.id.iv_select);
    }
}
