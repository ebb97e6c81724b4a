/*
 * Shows one image per NewCarListBean.DataBean. Glide loads the item's panorama picture path
 * appended to a fixed host prefix and falls back to the default car drawable when the load fails.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.home.NewCarListBean;

public class ShopNewCarAdapter extends BaseQuickAdapter<NewCarListBean.DataBean, BaseViewHolder> {
    public ShopNewCarAdapter() {
        super(R.layout.item_shop_new_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarListBean.DataBean item) {
        ImageView img = helper.getView(R.id.item_new_car_img);
        // errorOf supplies only a failure drawable, so nothing is shown while the load is in
        // progress.
        Glide.with(mContext).load("https://images.example"+item.getPanoramaPic()).apply(RequestOptions.errorOf(R.drawable.default_car_img)).into(img);

    }
}
