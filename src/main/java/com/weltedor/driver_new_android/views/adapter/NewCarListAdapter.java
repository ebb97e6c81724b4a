/*
 * Binds new-car listings to the old-car row layout. convert shows either a phone-inquiry label or
 * the lowest price, and sets fixed label text and colors. It builds two description lines by
 * concatenating model fields and loads a panorama image with Glide from a fixed host prefix.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.graphics.Color;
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
        super(R.layout.item_shop_old_car_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarListBean.DataBean item) {
        TextView address = helper.getView(R.id.item_old_car_address);
        TextView price = helper.getView(R.id.item_old_car_price);

        // consultType 1 means the price is asked by phone, so no number is shown; otherwise
        // lowestPrice is printed with a ten-thousand-yuan unit, e.g. 25.8 becomes "25.8万元".
        if (1 == item.getConsultType()) {
            price.setText("电询");
        } else {
            price.setText(item.getLowestPrice() + "万元");

        }
        address.setText("询底价");
        address.setTextColor(Color.parseColor("#ee9200"));
        price.setTextColor(Color.parseColor("#ff0000"));
        // Brand, series and model are joined with no separator, then the horsepower follows after
        // two spaces.
        helper.setText(R.id.item_old_car_desc, item.getBrand() + item.getBrandSeries() + item.getSeriesModel()
                + "  " + item.getMotorMaxHorsepower() + "马力");
        helper.setText(R.id.item_old_car_desc2, item.getDriveForm()+"  "+
                 item.getModel()+"  "+
                item.getVersion());

        // The picture path is appended to a fixed host to form the full address; the placeholder
        // fills the view until the image arrives.
        Glide.with(mContext).load( "https://bucket.images.example" + item.getPanoramaPic())
                .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                .into((ImageView) helper.getView(R.id.item_old_car_img));
    }
}
