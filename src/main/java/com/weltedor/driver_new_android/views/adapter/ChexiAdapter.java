/*
 * Shows one vehicle series per row, reusing the used-car row layout: the joined brand, series and
 * model name, an appearance image, and a count of matching models.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.NewCar.ChexiBean;

public class ChexiAdapter extends BaseQuickAdapter<ChexiBean.DataBean, BaseViewHolder> {
    public ChexiAdapter() {
        super(R.layout.item_shop_old_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChexiBean.DataBean item) {

        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + item.getModel());

        Glide.with(mContext).load("https://bucket.carshop.example" + item.getAppearancePic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.item_old_car_img));
        // The count takes the price slot; for example, Zs 8 reads "共8款符合车型".
        helper.setText(R.id.item_old_car_price, "共" + item.getZs() +"款符合车型");

    }
}
