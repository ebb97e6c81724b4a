/*
 * Shows each PartListBean as an item_part row: its image is loaded with Glide from item.image, and
 * the title and the platform price, behind a yuan sign, fill the text views.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.PartListBean;

public class PartAdapter extends BaseQuickAdapter<PartListBean, BaseViewHolder> {
    public PartAdapter() {
        super(R.layout.item_part);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartListBean item) {
        ImageView view=helper.getView(R.id.image);
        Glide.with(mContext).load(item.image).into(view);

        helper.setText(R.id.title,item.title);
        // The price is shown as received, with no rounding or formatting.
        helper.setText(R.id.content,"￥"+item.platformPrice);
    }
}
