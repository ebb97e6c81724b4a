/*
 * Binds one used-car listing row. It fills the city, a description line built from brand, series,
 * model and optional power and drive text, the year with optional mileage, the front picture and
 * the asking price.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.BuyCarBean;

public class BuyCarAdapter extends BaseQuickAdapter<BuyCarBean.ResultBean.DataBean, BaseViewHolder> {
    public BuyCarAdapter() {
        super(R.layout.item_shop_old_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCarBean.ResultBean.DataBean item) {
        helper.setText(R.id.item_old_car_address, item.getCityName());
        // Stays two blanks when max power is empty, and the drive form is then left out as well.
        // For example, power "350" with drive "6X4" gives "  350马力6X4  " between the series model
        // and the model.
        String yuanxing = "  ";
        if (!TextUtils.isEmpty(item.getMaxPower())) {
            yuanxing = "  " + item.getMaxPower() + "马力" + item.getDriveForm() + "  ";
        }
        // The mileage suffix is added only when mileage is present. Otherwise the year is followed
        // by just two blanks.
        String gongli = "  ";
        if (!TextUtils.isEmpty(item.getMileage())) {
            gongli = "  " + item.getMileage() + "万公里";
        }
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel()+yuanxing+item.getModel());
        helper.setText(R.id.item_old_car_desc2, item.getCarYear() + gongli);
        // The picture path is appended to a fixed host prefix, and the default car drawable shows
        // while it loads.
        Glide.with(mContext).load("https://assets.example" + item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(((ImageView) helper.getView(R.id.item_old_car_img)));
        helper.setText(R.id.item_old_car_price, item.getWishPrice());
    }
}
