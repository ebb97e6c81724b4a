/*
 * Fills a grid of shop-home categories, each with an icon that Glide loads from imgRes and a
 * title.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.ShopHomeClassifyBean;

public class ShopHomeClassifyAdapter extends BaseQuickAdapter<ShopHomeClassifyBean, BaseViewHolder> {
    public ShopHomeClassifyAdapter() {
        super(R.layout.item_shop_home_classify_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopHomeClassifyBean item) {
        // An empty title clears the icon and name of the row. A null title
        // is not equal to "" and is bound.
        if (!"".equals(item.title)) {
            //有图
            Glide.with(mContext).load(item.imgRes).into((ImageView) helper.getView(R.id.item_shop_home_classify_icon));
            helper.setText(R.id.item_shop_home_classify_name, item.title);
        } else {
            // Loading a null model makes Glide clear the target, so a blank cell reused from
            // another item does not keep that item's icon.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.item_shop_home_classify_icon));
            helper.setText(R.id.item_shop_home_classify_name, "");
        }

    }
}
