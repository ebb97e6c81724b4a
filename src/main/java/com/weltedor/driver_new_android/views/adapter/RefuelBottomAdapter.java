/*
 * Binds each BrandBean from the list passed to the constructor into an item_refuel_bottom_layout
 * row. Its name label is drawn two ways, depending on the item's isSelect flag. The adapter keeps
 * no selection state of its own, so callers change isSelect on the beans and then refresh the
 * adapter to move the highlight.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.BrandBean;

import java.util.List;

public class RefuelBottomAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
    public RefuelBottomAdapter(List<BrandBean> data) {
        super(R.layout.item_refuel_bottom_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.item_refuel_bottom_name, item.name);
        // Text color and background both follow isSelect, so selected and unselected rows differ
        // in both.
        helper.setTextColor(R.id.item_refuel_bottom_name, Color.parseColor(item.isSelect ? "#2a82e4" : "#a6a6a6"));
        helper.setBackgroundRes(R.id.item_refuel_bottom_name, item.isSelect ? R.mipmap.selected : R.mipmap.unselected);
    }
}
