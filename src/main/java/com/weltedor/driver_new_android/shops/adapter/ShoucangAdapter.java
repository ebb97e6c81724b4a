/*
 * Binds favourited vehicles into the same layout the used-car list uses, choosing extra controls
 * from the constructor's mode. Mode "1" shows the favourite count and a share icon registered as a
 * child click target, blanks the city and drives the sold badge. Other modes fill the city and
 * leave those views alone. The description depends on carType: "0" shows brand, power and emission
 * plus year and mileage, and any other type shows only brand and power.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.UserdCar.CollectionResponse;

public class ShoucangAdapter extends BaseQuickAdapter<CollectionResponse.CollectionItem, BaseViewHolder> {
    private String mode="";
    public ShoucangAdapter(String mode) {
        super(R.layout.item_shop_old_car_layout);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionResponse.CollectionItem item) {
        TextView tv_num = helper.getView(R.id.tv_num_shoucang);
        ImageView imgv_share = helper.getView(R.id.imgv_share_shoucang);
        ImageView imgv_yishou = helper.getView(R.id.imgv_yishou_shoucang);
        if ("1".equals(mode)){
            tv_num.setVisibility(View.VISIBLE);
            imgv_share.setVisibility(View.VISIBLE);
            // Only carType "0" updates the sold badge, using an int saleState of 2. For other
            // types the badge is hidden.
            if ("0".equals(item.getCarType())){
                if (2==item.getSaleState())imgv_yishou.setVisibility(View.VISIBLE);
                else imgv_yishou.setVisibility(View.GONE);
            }else {
                imgv_yishou.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.imgv_share_shoucang);
            tv_num.setText(item.getCollectionCount()+"人收藏");
            // The city is blanked in mode "1" and filled from getCityName only in the other modes.
            helper.setText(R.id.item_old_car_address,"");
        }else {
            helper.setText(R.id.item_old_car_address,""+item.getCityName());
        }
        String maxPower = "  ";
        // This uses the same padding as the used-car list: an empty maxPower leaves two spaces,
        // and an empty mileage leaves two spaces after the year.
        if (!TextUtils.isEmpty(item.getMaxPower()))maxPower=("  "+item.getMaxPower()+"马力"+item.getDriveForm()+"  ");
        String mileage = "  ";
        if (!TextUtils.isEmpty(item.getMileage()))mileage=("  "+item.getMileage()+"万公里");
        if ("0".equals(item.getCarType())){
            helper.setText(R.id.item_old_car_desc,item.getBrand()+maxPower+item.getEmission());
            helper.setText(R.id.item_old_car_desc2,item.getCarYear()+ mileage);
        }else {
            helper.setText(R.id.item_old_car_desc,item.getBrand()+maxPower);
            // Clearing the second line keeps a recycled row from showing another item's year and
            // mileage.
            helper.setText(R.id.item_old_car_desc2,"");
        }
        Glide.with(mContext).load("https://bucket.images.example"+item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.item_old_car_img));
        // wishPrice fills the price view in every mode and for every car type.
        helper.setText(R.id.item_old_car_price,item.getWishPrice());
    }
}
