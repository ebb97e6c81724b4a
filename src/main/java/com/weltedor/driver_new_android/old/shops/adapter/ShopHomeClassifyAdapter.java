/*
 * Binds ShopHomeClassifyBean entries to icon-and-title cells through BaseQuickAdapter, loading the
 * icon's imgRes with Glide and showing the title in the name view.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;

/**
 * 商家主页分类列表适配器
 */
public class ShopHomeClassifyAdapter extends BaseQuickAdapter<ShopHomeClassifyBean, BaseViewHolder> {
    public ShopHomeClassifyAdapter() {
        super(R.layout.item_shop_home_classify_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeClassifyBean bean) {
        // An item with an empty title shows a blank cell, clearing any earlier icon
        // and name.
        if (!"".equals(bean.title)) {
            // Glide cancels any earlier request on this recycled ImageView before starting the new
            // load.
            Glide.with(mContext).load(bean.imgRes).into((ImageView) holder.getView(R.id.item_shop_home_classify_icon));
            holder.setText(R.id.item_shop_home_classify_name, bean.title);
        } else {
            // Loading a null model cancels any pending load on the recycled ImageView and leaves
            // it without the previous item's icon.
            Glide.with(mContext).load((String) null).into((ImageView) holder.getView(R.id.item_shop_home_classify_icon));
            holder.setText(R.id.item_shop_home_classify_name, "");
        }
    }
}
