/*
 * Draws one option chip: its name as text, with the text and background colours switched between
 * two fixed pairs by isSelect, so PropAdapter's toggles show once it redraws.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.BrandBean;

public class PropItemAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    public PropItemAdapter() {
        super(R.layout.item_part_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.title, item.name);
        helper.setTextColor(R.id.title,
                Color.parseColor(item.isSelect ? "#ffffff" : "#505050"));
        helper.setBackgroundColor(R.id.title, Color.parseColor(item.isSelect ? "#2a82e4" : "#f1f1f1"));
    }
}
