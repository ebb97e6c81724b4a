/*
 * Binds an activity or coupon row. It shows a name line whose detail depends on type, the activity
 * time span, and the first of the comma-separated promotion images.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.NewCar.HuodongBean;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;

public class HuodongAdapter extends BaseQuickAdapter<HuodongBean.DataBean, BaseViewHolder> {
    public HuodongAdapter() {
        super(R.layout.item_huodong);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuodongBean.DataBean item) {
        // Type 2 shows the coupon name alone. Every other type adds the applicable model and the
        // remaining count.
        if (2==item.getType()) {
            helper.setText(R.id.tv_name_hui, item.getCouponName() + "");
        }else {
            // The remaining count comes from DoubleUtils.subTwo on the coupon number and sale
            // number, cast to int for display.
            int detalStock = (int) DoubleUtils.subTwo(item.getCouponNum(), item.getSaleNum());
            helper.setText(R.id.tv_name_hui, item.getCouponName()+"，适用"+item.getKeyModel()+"，剩余"+detalStock+"张");
        }
        helper.setText(R.id.tv_content_hui, "活动时间：" + item.getBeginTime() + "至"+item.getEndTime());

        // promotion images come as a comma-separated list; show the first one
        String url = item.getPromotionImg() + "";
        if (url.contains(",")) {
            url = url.split(",")[0];
        }
        // Only an error drawable is set, and it shows when the load fails. Unlike the sibling
        // adapters, no loading placeholder is given.
        Glide.with(mContext).load("https://assets.example" + url).error(R.mipmap.jifen_zhanwei).into(((ImageView) helper.getView(R.id.imgv_hui)));
    }

}
