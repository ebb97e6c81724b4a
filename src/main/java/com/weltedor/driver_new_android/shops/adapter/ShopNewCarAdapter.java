/*
 * Shows new-car listings as an image plus the goods name.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.GoodsListResponse;

public class ShopNewCarAdapter extends BaseQuickAdapter<GoodsListResponse.CarListing, BaseViewHolder> {
    public ShopNewCarAdapter() {
        super(R.layout.item_shop_new_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResponse.CarListing item) {
        // The panorama path is appended to a fixed image host, and the default car image appears
        // if the load fails.
        Glide.with(mContext).load("https://bucket.images.example"+item.getPanoramaPic()).apply(RequestOptions.errorOf(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.item_new_car_img));
        // Concatenating with "" turns whatever getGoodsName returns into text.
        helper.setText(R.id.tv_name_home_car,""+item.getGoodsName());
    }
}
