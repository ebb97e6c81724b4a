/*
 * Renders selectable options, each as a name whose text color and background follow the item's
 * isSelect flag. Selection lives in the items, so the look only changes when a flag changes and
 * the row is bound again.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.entity.PropValue;

import java.util.List;

public class RefuelBottomAdapter extends BaseQuickAdapter<PropValue, BaseViewHolder> {
    public RefuelBottomAdapter(List<PropValue> data) {
        super(R.layout.item_refuel_bottom_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropValue item) {
        holder.setText(R.id.item_refuel_bottom_name, item.name);
        // When isSelect is true the text is blue on the selected background, and otherwise it is
        // grey on the unselected one.
        holder.setTextColor(R.id.item_refuel_bottom_name, Color.parseColor(item.isSelect?"#2a82e4":"#a6a6a6"));
        holder.setBackgroundRes(R.id.item_refuel_bottom_name, item.isSelect?R.mipmap.selected:R.mipmap.unselected);

    }


}
