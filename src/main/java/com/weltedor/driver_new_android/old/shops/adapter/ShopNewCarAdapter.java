/*
 * Binds NewCarListBean.DataBean items to item_shop_new_car_layout, showing each car's panorama
 * picture and its goods name. The picture URL is the fixed image host followed by the bean's
 * picture path.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.home.NewCarListBean;

/**
 * 新车适配器
 */
public class ShopNewCarAdapter extends BaseQuickAdapter<NewCarListBean.DataBean, BaseViewHolder> {
    public ShopNewCarAdapter() {
        super(R.layout.item_shop_new_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewCarListBean.DataBean bean) {
        // The path is appended as-is, and a null path becomes the text "null". If the load fails,
        // the default car drawable is shown instead.
        Glide.with(mContext).load("https://images.example"+bean.getPanoramaPic())
                .apply(new RequestOptions().errorOf(R.drawable.default_car_img))
                .into((ImageView) holder.getView(R.id.item_new_car_img));
        // The string concatenation turns a null goods name into "null" instead of passing null to
        // setText.
        holder.setText(R.id.tv_name_home_car, "" + bean.getGoodsName());
    }
}
