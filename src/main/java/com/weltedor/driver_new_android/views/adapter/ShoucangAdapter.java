/*
 * Reuses the old-car row layout to show MyShoucangbean.DataBean entries in one of two modes, set
 * by the type string given at construction. Type "1" shows a collection count and a share button
 * registered as a child click target, and blanks the city. Any other type shows the city. The
 * description depends on carType: "0" adds emission, year and mileage, while other car types show
 * only brand and power.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.UserdCar.MyShoucangbean;

public class ShoucangAdapter extends BaseQuickAdapter<MyShoucangbean.DataBean, BaseViewHolder> {


    /**
     * Null or any value other than "1" selects the city-only mode.
     */
    private String type="";
    public ShoucangAdapter(String type) {
        super(R.layout.item_shop_old_car_layout);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShoucangbean.DataBean item) {
        TextView tv_type = helper.getView(R.id.tv_num_shoucang);
        ImageView img_share = helper.getView(R.id.imgv_share_shoucang);
        ImageView img_sold = helper.getView(R.id.imgv_yishou_shoucang);
        // In type "1" the sold badge is only shown for carType "0"; other car types hide it.
        if ("1".equals(type)) {
            tv_type.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            if ("0".equals(item.getCarType())){
                // saleState is compared as a number here, whereas the old-car adapter compares
                // string sale states.
                if (2 ==item.getSaleState()) {
                    img_sold.setVisibility(View.VISIBLE);

                } else {
                    img_sold.setVisibility(View.GONE);
                }
            } else {
                img_sold.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.imgv_share_shoucang);
            tv_type.setText(item.getCollectionCount() + "人收藏");
            helper.setText(R.id.item_old_car_address, "");

        }else {
            // Concatenating with "" yields a String whatever getCityName returns, so the
            // CharSequence setText overload is used.
            helper.setText(R.id.item_old_car_address, ""+item.getCityName());
        }


        String s1 = "  ";
        String s2="  ";
        if (!TextUtils.isEmpty(item.getMaxPower())) {
            s1 = "  " + item.getMaxPower() + "马力" + item.getDriveForm() + "  ";
        }
        if (!TextUtils.isEmpty(item.getMileage())) {
            s2 = "  " + item.getMileage() + "万公里";
        }
        // With carType "0", brand "B", maxPower "400", driveForm "4x2" and emission "E", the first
        // line reads "B  400马力4x2  E". Other car types drop the emission and clear the second
        // line.
        if ("0".equals(item.getCarType())){
            helper.setText(R.id.item_old_car_desc, item.getBrand() + s1+item.getEmission());
            helper.setText(R.id.item_old_car_desc2,  item.getCarYear() + s2);
        }else {
            helper.setText(R.id.item_old_car_desc, item.getBrand() + s1);
            helper.setText(R.id.item_old_car_desc2,"");
        }
        ImageView img = helper.getView(R.id.item_old_car_img);
        // Same fixed host prefix and placeholder handling as the old-car adapter.
        Glide.with(mContext).load("https://images.example" + item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(img);

        // The price is bound in both modes, with no visibility change.
        helper.setText(R.id.item_old_car_price, item.getWishPrice());
    }
}
