/*
 * Binds a promotion row. It shows the goods name with power and drive form, the first promotion
 * image under a fixed host prefix, and price and deposit texts chosen by activity type.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.BuyBean;

public class HuiAdapter extends BaseQuickAdapter<BuyBean.ResultBean.ListBean, BaseViewHolder> {
    public HuiAdapter() {
        super(R.layout.item_gv_hui);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name_hui, item.getGoodsName() + "    " + item.getMaxPower() + "马力    " + item.getDriveForm());
        // promotion images come as a comma-separated list; show the first one
        String url = item.getPromotionImg() + "";
        // Concatenating with an empty string above turns a null field into the text "null", so
        // contains and split never see null. A single image with no comma is used as is.
        if (url.contains(",")) {
            url = url.split(",")[0];
        }

        Glide.with(mContext).load("https://assets.example" + url).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(((ImageView) helper.getView(R.id.imgv_hui)));
        // Activity type 2 shows the bare-car price with a fixed one-yuan deposit. Any other type
        // shows the coupon money deducting the discount money and uses the coupon money as the
        // deposit. For example, 500 and 2000 give "500元抵扣2000元" and "定金500元".
        if (2==item.getActivityType()){
            helper.setText(R.id.tv_content_hui, "裸车价：" + item.getCarPrice() + "万元");
            helper.setText(R.id.tv_dingjin,"订金1元");
        }else {
            helper.setText(R.id.tv_content_hui, item.getCouponMoney() + "元抵扣" + item.getDiscountMoney() + "元");
            helper.setText(R.id.tv_dingjin,"定金"+item.getCouponMoney()+"元");
        }
    }

}
