/*
 * Renders each GunBean as a price row: the sku name, a fixed label, lvPrice shown per litre, and a
 * note line built from basePrice and the difference returned by getDPrice. The constructor passes
 * only the layout, so items are supplied later through the base adapter.
 */
package com.weltedor.driver_new_android.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.GunBean;

public class RefuelDetailGunAdapter extends BaseQuickAdapter<GunBean, BaseViewHolder> {
    public RefuelDetailGunAdapter() {
        super(R.layout.item_refuel_detail_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, GunBean item) {
        helper.setText(R.id.refuel_type, item.skuName);
        helper.setText(R.id.refuel_label, "平台价");
        helper.setText(R.id.refuel_price, "¥ " + item.lvPrice + "/L");
        helper.setText(R.id.refuel_notify, "发改委价" + item.basePrice + "元，直降" + item.getDPrice() + "元/升");
    }
}
