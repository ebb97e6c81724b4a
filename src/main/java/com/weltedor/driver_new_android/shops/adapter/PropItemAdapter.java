/*
 * Draws one property value as a tag: white text on blue when isSelect is set, otherwise dark grey
 * on light grey. Both colors are set on every bind, so a recycled cell never keeps its old state.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.entity.PropValue;

public class PropItemAdapter extends BaseQuickAdapter<PropValue, BaseViewHolder> {
    public PropItemAdapter() {
        super(R.layout.item_part_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PropValue item) {
        helper.setText(R.id.title, item.name);
        helper.setTextColor(R.id.title, Color.parseColor(item.isSelect ? "#ffffff" : "#505050"));
        helper.setBackgroundColor(R.id.title, Color.parseColor(item.isSelect ? "#2a82e4" : "#f1f1f1"));
    }
}
