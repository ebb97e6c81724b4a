/*
 * Fills one row per used-car listing with location, a description and the year with mileage. The
 * description joins brand, series, model and optional power and drive form. The row also shows a
 * cover image loaded with Glide and the asking price.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.UserdCar.BuyCarBean;

public class BuyCarAdapter extends BaseQuickAdapter<BuyCarBean.ResultBean.DataBean, BaseViewHolder> {
    public BuyCarAdapter() {
        super(R.layout.item_shop_old_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCarBean.ResultBean.DataBean item) {
        helper.setText(R.id.item_old_car_address,item.getCityName());
        // Without power the gap is two spaces. For example, power 400 and drive 6x4 give "
        // 400马力6x4  ".
        String s="  ";
       if(!TextUtils.isEmpty(item.getMaxPower())) {
           s=  "  "+item.getMaxPower()+"马力"+item.getDriveForm()+"  ";
       }

       String li="  ";
        // For example, mileage 12.5 appends "  12.5万公里" after the year; without mileage two spaces
        // follow.
        if(!TextUtils.isEmpty(item.getMileage())) {
            li=  "  "+item.getMileage()+"万公里";
        }

        helper.setText(R.id.item_old_car_desc,item.getBrand()+item.getBrandSeries()+item.getSeriesModel()+
      s+item.getModel());

        helper.setText(R.id.item_old_car_desc2,item.getCarYear()+li);

        // The picture path is appended to a fixed host, and a default car image shows until it
        // loads.
        Glide.with(mContext).load("https://bucket.carshop.example" + item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.item_old_car_img));
        helper.setText(R.id.item_old_car_price,item.getWishPrice());
    }
}
