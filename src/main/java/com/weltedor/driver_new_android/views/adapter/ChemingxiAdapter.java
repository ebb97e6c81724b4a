/*
 * Binds a vehicle model row. The title joins brand, series, model, horsepower, drive form, model
 * and model code. Up to three tags show version, forward gears and rear axle ratio, and the price
 * slot shows either a price or an ask-by-phone label.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.NewCar.ChexiBean;

public class ChemingxiAdapter extends BaseQuickAdapter<ChexiBean.DataBean, BaseViewHolder> {
    public ChemingxiAdapter() {
        super(R.layout.item_mingxi_cx);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChexiBean.DataBean item) {
        helper.setText(R.id.tv_title_mingxi, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + "  " + item.getMotorMaxHorsepower() + "  " + item.getDriveForm() + "  " + item.getModel() + "（" + item.getModelCode() + "）");

        final TextView tv1 = (TextView) helper.getView(R.id.tv_one_mx);
        final TextView tv2 = (TextView) helper.getView(R.id.tv_two_mx);
        final TextView tv3 = (TextView) helper.getView(R.id.tv_three_mx);
        // Rows are recycled, so all three tags are hidden first. Without this, a tag from an
        // earlier item would stay visible for an item lacking that value.
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getVersion())) {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(item.getVersion());
        }


        if (!TextUtils.isEmpty(item.getGearboxForwardGear())) {
            tv2.setVisibility(View.VISIBLE);
            // For example, 12 forward gears show "12挡".
            tv2.setText(item.getGearboxForwardGear() + "挡");
        }


        if (!TextUtils.isEmpty(item.getChassisRearSpeed())) {
            tv3.setVisibility(View.VISIBLE);
            tv3.setText("速比" + item.getChassisRearSpeed());
        }

        // ConsultType 1 shows 电询 instead of a price. Any other value shows the lowest price, for
        // example 25.8 as "25.8万元".
        if (1 == item.getConsultType()) {
            helper.setText(R.id.tv_price_mingxi, "电询");
        } else {
            helper.setText(R.id.tv_price_mingxi, item.getLowestPrice() + "万元");
        }


    }
}
