/*
 * Lists cart items on an order screen using the same item_part layout as PartAdapter, adding the
 * quantity behind an "X"; rows register no click targets.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartDetailBean;

public class PartCarOrderAdapter extends BaseQuickAdapter<PartDetailBean, BaseViewHolder> {
    public PartCarOrderAdapter() {
        super(R.layout.item_part);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartDetailBean item) {
        ImageView view=helper.getView(R.id.image);
        Glide.with(mContext).load(item.image).into(view);

        helper.setText(R.id.title,item.title);
        helper.setText(R.id.content,"￥"+item.platformPrice);
        // Unlike PartAdapter, this also fills the size view of the shared layout.
        helper.setText(R.id.size,"X"+item.size);
    }
}
