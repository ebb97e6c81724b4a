/*
 * Binds favorited cars from MyShoucangbean.DataBean into the shared old-car layout. Type "1" shows
 * the collector count, a share icon registered as a child click and a sold badge, and blanks the
 * city. Other types show the city. Car type 0 gets a description with emission plus a year and
 * mileage line; other car types get only brand and power, with the second line cleared.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.MyShoucangbean;

public class ShoucangAdapter extends BaseQuickAdapter<MyShoucangbean.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction and compared as a string, so only "1" selects the count-and-share
     * mode.
     */
    private final String type;

    public ShoucangAdapter(String type){
        super(R.layout.item_shop_old_car_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShoucangbean.DataBean bean) {
        TextView tvNum = helper.getView(R.id.tv_num_shoucang);
        ImageView imgv = helper.getView(R.id.imgv_share_shoucang);
        ImageView imgvYi = helper.getView(R.id.imgv_yishou_shoucang);
        // The count, share and sold views have their visibility set only in this branch, so with
        // any other type they keep the layout's own visibility.
        if ("1".equals(type)) {
            tvNum.setVisibility(View.VISIBLE);
            imgv.setVisibility(View.VISIBLE);
            // The sold badge is only set for car type 0. For other car types it is hidden.
            if(bean.getCarType()==0){
                // Here the sale state is an int, and 2 shows the sold badge.
                if(2==bean.getSaleState()){
                    imgvYi.setVisibility(View.VISIBLE);
                }else {
                    imgvYi.setVisibility(View.GONE);
                }
            }else {
                imgvYi.setVisibility(View.GONE);
            }

            helper.addOnClickListener(R.id.imgv_share_shoucang);
            // Example: a collection count of 5 shows "5人收藏".
            tvNum.setText(bean.getCollectionCount()+"人收藏");
            // The address is blanked in this mode so the city from a recycled row does not remain.
            helper.setText(R.id.item_old_car_address, "");
        } else {
            helper.setText(R.id.item_old_car_address, ""+bean.getCityName());
        }

        // Builds the same padded power and mileage fragments as the used-car list, keeping two
        // spaces when a value is empty.
        String maxPower = "  ";
        if (!TextUtils.isEmpty(bean.getMaxPower())) {
            maxPower = "  " + bean.getMaxPower() + "马力" + bean.getDriveForm() + "  ";
        }

        String mileage = "  ";
        if (!TextUtils.isEmpty(bean.getMileage())) {
            mileage = "  " + bean.getMileage() + "万公里";
        }


        // Car type 0 adds emission and the year-mileage line; the test is on the int car type.
        if(bean.getCarType()==0){
            helper.setText(R.id.item_old_car_desc, bean.getBrand() + maxPower +bean.getEmission());
            helper.setText(R.id.item_old_car_desc2, bean.getCarYear() + mileage);
        }else {
            helper.setText(R.id.item_old_car_desc, bean.getBrand() + maxPower);

            // Cleared explicitly so a recycled holder does not keep a car-type-0 year line.
            helper.setText(R.id.item_old_car_desc2,  "");
        }
            // The cover path is appended to the fixed image host, with the default car drawable
            // shown while loading.
            Glide.with(mContext).load("https://images.example" + bean.getFaceTruckPic())
                    .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                    .into((ImageView) helper.getView(R.id.item_old_car_img));

            // The wish price is written on every bind, whatever the type.
            helper.setText(R.id.item_old_car_price,  bean.getWishPrice());
    }
}
