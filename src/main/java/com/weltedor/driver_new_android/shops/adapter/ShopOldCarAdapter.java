/*
 * Binds used-car listings to item_shop_old_car_layout. The row's controls depend on the
 * constructor's mode and, in mode "2", on a shelf state shared by all rows. Mode "2" shows a
 * modify button whose label follows shelfState and the item's audit state. Modes "1" and "3" swap
 * the price for a sold marker when saleState is "2", and mode "3" also shows a sale or publish
 * time. The description lines are built from brand, series, model, power and mileage, padded with
 * spaces where parts are empty.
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
import com.weltedor.driver_new_android.bean.CarListResponse;

public class ShopOldCarAdapter extends BaseQuickAdapter<CarListResponse.OldCarResult.Data.CarItem, BaseViewHolder> {
   private String mode="";
   /**
    * A single value shared by every row and set through setShelfState. While it stays "", the
    * modify button always shows the edit label.
    */
   private String shelfState="";
   public ShopOldCarAdapter(String mode) {
       super(R.layout.item_shop_old_car_layout);
       this.mode=mode;
   }

    @Override
    protected void convert(BaseViewHolder helper, CarListResponse.OldCarResult.Data.CarItem item) {
       TextView tv_price = helper.getView(R.id.item_old_car_price);
       TextView tv_modify = helper.getView(R.id.tv_modify_car);
       // The price is made visible first because the sold branch may hide it, which resets
       // recycled rows.
       tv_price.setVisibility(View.VISIBLE);
       if ("2".equals(mode)){
           tv_modify.setVisibility(View.VISIBLE);
           // shelfState "1" gives the take-down label. "2" gives the put-on-shelf label only when
           // auditState is "1" and otherwise edit, and any other value gives edit.
           if ("1".equals(shelfState))tv_modify.setText("下架");
           else if ("2".equals(shelfState)){
               if ("1".equals(item.getAuditState()))tv_modify.setText("上架");
               else tv_modify.setText("编辑");
           }else tv_modify.setText("编辑");
           helper.addOnClickListener(R.id.tv_modify_car);
       }else {
           tv_modify.setVisibility(View.GONE);
           if ("1".equals(mode)||"3".equals(mode)){
               TextView tv_chengjiao = helper.getView(R.id.tv_chengjiao_car);
               if ("2".equals(item.getSaleState())){
                   tv_chengjiao.setVisibility(View.VISIBLE);
                   tv_price.setVisibility(View.GONE);
               }else tv_chengjiao.setVisibility(View.GONE);
           }
           if ("3".equals(mode)){
               TextView tv_time = helper.getView(R.id.tv_time_car);
               tv_time.setVisibility(View.VISIBLE);
               if ("2".equals(item.getSaleState()))tv_time.setText("成交时间："+item.getSaleTime());
               else tv_time.setText("发布时间："+item.getSaleTime());
           }
       }
       tv_price.setText(item.getWishPrice());
       String maxPower = "  ";
       // A maxPower of "300" with driveForm "6x4" yields "  300马力6x4  ". An empty maxPower leaves
       // two spaces and also drops the drive form.
       if (!TextUtils.isEmpty(item.getMaxPower()))maxPower=("  "+item.getMaxPower()+"马力"+item.getDriveForm()+"  ");
       String mileage = "  ";
       // A mileage of "12" yields "  12万公里", with the unit in tens of thousands of kilometres.
       if (!TextUtils.isEmpty(item.getMileage()))mileage=("  "+item.getMileage()+"万公里");
       helper.setText(R.id.item_old_car_desc,item.getBrand()+item.getBrandSeries()+item.getSeriesModel()+ maxPower +item.getModel());
       helper.setText(R.id.item_old_car_desc2,item.getCarYear()+ mileage);
       // Here the default image is a placeholder shown while the picture loads, not a fallback for
       // a failed load.
       Glide.with(mContext).load("https://bucket.images.example"+item.getFaceTruckPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.item_old_car_img));
       helper.setText(R.id.item_old_car_address,item.getCityName());
    }

    public String getShelfState() {
        return shelfState;
    }

    /**
     * Rows that are already bound keep their old button label until the adapter binds them again.
     */
    public void setShelfState(String shelfState) {
        this.shelfState = shelfState;
    }
}
