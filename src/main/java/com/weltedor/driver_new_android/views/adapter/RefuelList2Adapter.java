/*
 * Shows each plain string from the constructor's list as a label in item_refuel_bottom_2_layout.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

import java.util.List;

public class RefuelList2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RefuelList2Adapter(List<String> data) {
        super(R.layout.item_refuel_bottom_2_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // There is no selection flag here: text color and bordered background are fixed, so every
        // row is styled identically.
        helper.setText(R.id.item_refuel_bottom_name, item);
        helper.setTextColor(R.id.item_refuel_bottom_name, Color.parseColor("#a6a6a6"));
        helper.setBackgroundRes(R.id.item_refuel_bottom_name, R.drawable.bg_width1_a6a6a6);
    }
}
