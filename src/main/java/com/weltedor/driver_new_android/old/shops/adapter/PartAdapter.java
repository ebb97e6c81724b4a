/*
 * Binds a parts list row from the bean's public fields. It shows the image loaded directly from
 * its own address, the title, and the platform price prefixed with the yuan sign.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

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
    protected void convert(BaseViewHolder itemViewHolder, PartListBean betaSupListBean) {
        ImageView imageView = itemViewHolder.getView(R.id.image);
        // No host prefix and no placeholder are applied here; the image field is loaded exactly as
        // given.
        Glide.with(mContext).load(betaSupListBean.image).into(imageView);
        itemViewHolder.setText(R.id.title, betaSupListBean.title);
        itemViewHolder.setText(R.id.content, "￥" + betaSupListBean.platformPrice);
    }

}
