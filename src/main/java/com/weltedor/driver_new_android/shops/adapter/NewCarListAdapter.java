/*
 * Binds each car listing to an item_newlist row: a red price or inquiry label, a sold-out marker
 * driven by stock, the name, two description lines, and a panorama image loaded with Glide.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.GoodsListResponse;

public class NewCarListAdapter extends BaseQuickAdapter<GoodsListResponse.CarListing, BaseViewHolder> {

    public NewCarListAdapter() {
        super(R.layout.item_newlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResponse.CarListing item) {
        TextView tv_goods_price = (TextView) helper.getView(R.id.item_old_car_price);
        ImageView imgv_saoqing = (ImageView) helper.getView(R.id.imgv_shouqing);


        // Consult type 1 replaces the price with a phone-inquiry label; otherwise the lowest price
        // gets the ten-thousand-yuan unit, so 25.8 shows as 25.8万元.
        if (1 == item.getConsultType()) {
            tv_goods_price.setText("电询");
        } else {
            tv_goods_price.setText(item.getLowestPrice() + "万元");
        }
        // Stock above zero hides the sold-out image and zero or below shows it; both cases are set
        // because the view may be recycled.
        if(item.getStock()>0){
            imgv_saoqing.setVisibility(View.GONE);
        }else{
            imgv_saoqing.setVisibility(View.VISIBLE);
        }
        tv_goods_price.setTextColor(Color.RED);
        helper.setText(R.id.tv_goodsname_item, item.getGoodsName() + "");
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() +
                item.getSeriesModel() + "  " + item.getMotorMaxHorsepower() + "马力");
        helper.setText(R.id.item_old_car_desc2, item.getModel() + "  " + item.getVersion());
        // The image address is a fixed base URL followed by panoramaPic, so that field must hold
        // only the path; the default car image shows until loading finishes.
        Glide.with(mContext).load(
                "https://bucket.example" + item.getPanoramaPic()).apply(new RequestOptions()
                .placeholder(R.drawable.default_car_img))
                .into((ImageView) helper.getView(R.id.item_old_car_img));
    }
}
