/*
 * Binds a promotion row: the name with power and drive form, the first promotion image, and price
 * and deposit text chosen by activity type.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.NewCar.BuyBean;

public class HuiAdapter extends BaseQuickAdapter<BuyBean.ResultBean.ListBean, BaseViewHolder> {
    public HuiAdapter() {
        super(R.layout.item_gv_hui);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name_hui, item.getGoodsName() + "    " + item.getMaxPower() + "马力    " + item.getDriveForm());

        String imgchu = "" + item.getPromotionImg();
        // A comma-separated image list is cut to its first path; for example, "a.jpg,b.jpg" loads
        // "a.jpg".
        if (imgchu.contains(",")) {
            String[] str = imgchu.split(",");
            imgchu = str[0];
        }
        Glide.with(mContext).load("https://bucket.carshop.example" + imgchu).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into((ImageView) helper.getView(R.id.imgv_hui));


        // Type 2 shows the bare-car price and a fixed 1-yuan deposit. Other types show coupon and
        // discount; for example, 100 and 500 read "100元抵扣500元" with deposit "定金100元".
        if (2 == item.getActivityType()) {
            helper.setText(R.id.tv_content_hui, "裸车价：" + item.getCarPrice() + "万元");
            helper.setText(R.id.tv_dingjin, "订金1元");
        } else {
            helper.setText(R.id.tv_content_hui, "" + item.getCouponMoney() + "元抵扣" + item.getDiscountMoney() + "元");
            helper.setText(R.id.tv_dingjin, "定金" + item.getCouponMoney() + "元");

        }

    }
}
