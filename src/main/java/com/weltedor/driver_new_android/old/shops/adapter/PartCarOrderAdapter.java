/*
 * Binds a part line in an order summary. It shows the image from its own address, the title, the
 * yuan-prefixed price, and the quantity written as X followed by size.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartDetailBean;

public class PartCarOrderAdapter extends BaseQuickAdapter<PartDetailBean, BaseViewHolder> {
    public PartCarOrderAdapter() {
        // Reuses the parts list row layout, which must also contain the size view filled below.
        super(R.layout.item_part);
    }

    @Override
    protected void convert(BaseViewHolder itemViewHolder, PartDetailBean partDetailBean) {
        ImageView imageView = itemViewHolder.getView(R.id.image);
        Glide.with(mContext).load(partDetailBean.image).into(imageView);
        itemViewHolder.setText(R.id.title, partDetailBean.title);
        itemViewHolder.setText(R.id.content, "￥"+partDetailBean.platformPrice);
        // The quantity reads, for example, "X3" for a size of 3.
        itemViewHolder.setText(R.id.size, "X"+partDetailBean.size);
    }

}
