/*
 * Binds a detail row for one vehicle configuration. It shows a composed title, up to three
 * optional tags (version, forward gears and rear axle ratio) and a price slot. The price slot
 * holds either the phone-inquiry label or the lowest price in 万元.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.ChexiBean;

public class ChemingxiAdapter extends BaseQuickAdapter<ChexiBean.DataBean, BaseViewHolder> {
    public ChemingxiAdapter() {
        super(R.layout.item_mingxi_cx);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChexiBean.DataBean item) {
        // Brand, series and series model are joined with no gap, then horsepower, drive form and
        // model follow, separated by two blanks. The model code goes in full-width parentheses.
        helper.setText(R.id.tv_title_mingxi, item.getBrand() + item.getBrandSeries() + item.getSeriesModel() + "  " + item.getMotorMaxHorsepower() + "  " + item.getDriveForm() + "  " + item.getModel() + "（" + item.getModelCode() + "）");
        TextView one = helper.getView(R.id.tv_one_mx);
        TextView two = helper.getView(R.id.tv_two_mx);
        TextView three = helper.getView(R.id.tv_three_mx);
        // All three tags are hidden first because row views are recycled. Without this, a tag
        // shown for an earlier item would stay visible when the new item's field is empty.
        one.setVisibility(View.GONE);
        two.setVisibility(View.GONE);
        three.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getVersion())) {
            one.setVisibility(View.VISIBLE);
            one.setText(item.getVersion());
        }
        if (!TextUtils.isEmpty(item.getGearboxForwardGear())) {
            two.setVisibility(View.VISIBLE);
            two.setText(item.getGearboxForwardGear() + "挡");
        }
        if (!TextUtils.isEmpty(item.getChassisRearSpeed())) {
            three.setVisibility(View.VISIBLE);
            three.setText("速比" + item.getChassisRearSpeed() );
        }

        // A consult type of 1 replaces the price with the inquiry label. Any other value shows the
        // lowest price followed by 万元.
        if (1==item.getConsultType()) {
            helper.setText(R.id.tv_price_mingxi, "电询");
        } else {
            helper.setText(R.id.tv_price_mingxi, item.getLowestPrice() + "万元");
        }
    }

}
