/*
 * Shows each chosen filter item as a single text cell holding its content, and registers no click
 * targets.
 */
package com.weltedor.driver_new_android.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.FilterItem;

public class ShaixuanAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    public ShaixuanAdapter() {
        super(R.layout.item_choosed);
    }
    @Override
    protected void convert(BaseViewHolder helper, FilterItem item) {
        helper.setText(R.id.tv_eeeeee,item.getContent());
    }
}
