/*
 * Binds a shopping-cart line for a part, showing the image, title, unit price, quantity and
 * selection icon. It also registers the quantity and selection controls as child-click targets.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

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
    protected void convert(BaseViewHolder itemViewHolder, PartDetailBean partDetailBean) {
        ImageView imageView = itemViewHolder.getView(R.id.iv_photo);
        Glide.with(mContext).load(partDetailBean.image).into(imageView);
        itemViewHolder.setText(R.id.tv_name, partDetailBean.title);
        itemViewHolder.setText(R.id.tv_price_value, partDetailBean.platformPrice + "");
        itemViewHolder.setText(R.id.tv_edit_buy_number, partDetailBean.size + "");
        // The icon reflects the bean's isSelect flag. The adapter only reads this flag and never
        // changes it.
        itemViewHolder.setImageResource(R.id.iv_select, partDetailBean.isSelect ? R.mipmap.select : R.mipmap.unselect);
        // Taps on add, subtract and select reach any child-click listener set on this adapter,
        // together with the row position.
        itemViewHolder.addOnClickListener(R.id.iv_edit_add, R.id.iv_edit_subtract, R.id.iv_select);
    }

}
