/*
 * Lists a station's fuel grades, one row per fuel gun, showing its name, a fixed platform-price
 * label, the per-litre price and a line setting the base price against the discount from
 * getDPrice.
 */
package com.weltedor.driver_new_android.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.FuelGun;

public class RefuelDetailGunAdapter extends BaseQuickAdapter<FuelGun, BaseViewHolder> {

    public RefuelDetailGunAdapter() {
        super(R.layout.item_refuel_detail_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, FuelGun item) {
        //类型
        holder.setText(R.id.refuel_type, item.skuName);
        //标签
        holder.setText(R.id.refuel_label, "平台价");
        // The price is concatenated as given, so an lvPrice of 7.20 shows as "¥ 7.20/L".
        holder.setText(R.id.refuel_price, "¥ " + item.lvPrice + "/L");
        //通知信息
        holder.setText(R.id.refuel_notify, "发改委价" + item.basePrice + "元，直降" + item.getDPrice() + "元/升");
    }


}
