/*
 * Reuses the used-car row layout to show a vehicle series. It fills the combined brand, series and
 * model text and the appearance picture under a fixed host prefix, and puts a count of matching
 * models in the price slot.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.ChexiBean;

public class ChexiAdapter extends BaseQuickAdapter<ChexiBean.DataBean, BaseViewHolder> {
    public ChexiAdapter() {
        super(R.layout.item_shop_old_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChexiBean.DataBean item) {
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + item.getModel());
        Glide.with(mContext).load("https://assets.example" + item.getAppearancePic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(((ImageView) helper.getView(R.id.item_old_car_img)));
        // The price view holds the count text instead of a price. For example, a zs of 5 reads
        // "共5款符合车型".
        helper.setText(R.id.item_old_car_price, "共" + item.getZs() + "款符合车型");
    }

}
