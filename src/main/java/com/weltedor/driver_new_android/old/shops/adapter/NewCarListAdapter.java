/*
 * Binds a new-car listing row. It shows a price or phone-inquiry label, a sold-out badge driven by
 * stock, the goods name, two description lines and the panorama picture under a fixed host prefix.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.home.NewCarListBean;

public class NewCarListAdapter extends BaseQuickAdapter<NewCarListBean.DataBean, BaseViewHolder> {
    public NewCarListAdapter() {
        super(R.layout.item_newlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarListBean.DataBean item) {
        TextView tvPrise = helper.getView(R.id.item_old_car_price);
        ImageView prisedImg = helper.getView(R.id.imgv_shouqing);
        // A consult type of 1 shows the inquiry label. Any other value shows the lowest price in
        // 万元.
        if (1 == item.getConsultType() ) {
            tvPrise.setText("电询");
        } else {
            tvPrise.setText(item.getLowestPrice() + "万元");
        }
        // The badge shows only when stock is zero or less. Both branches set visibility, so a
        // recycled row never keeps the previous item's badge state.
        if (item.getStock() > 0) {
            prisedImg.setVisibility(View.GONE);
        } else {
            prisedImg.setVisibility(View.VISIBLE);
        }
        // The price colour is set to red on every bind, whichever branch filled the text.
        tvPrise.setTextColor(Color.RED);
        helper.setText(R.id.tv_goodsname_item, item.getGoodsName() + "");
        // The first line joins brand, series and series model, then horsepower with 马力. The second
        // line is the model and version separated by two blanks.
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + "  " + item.getMotorMaxHorsepower() + "马力");
        helper.setText(R.id.item_old_car_desc2, item.getModel()+"  "+item.getVersion());
        Glide.with(mContext).load("https://assets.example" + item.getPanoramaPic()).apply(new RequestOptions().placeholder(R.drawable.default_car_img)).into(((ImageView) helper.getView(R.id.item_old_car_img)));
    }

}
