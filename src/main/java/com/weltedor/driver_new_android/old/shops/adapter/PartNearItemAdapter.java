/*
 * Binds one stock entry inside PartNearAdapter's nested list, showing its title and its stock
 * count after the 库存: label. The total across entries is computed by the parent adapter, not here.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.ItemStock;

public class PartNearItemAdapter extends BaseQuickAdapter<ItemStock, BaseViewHolder> {
    public PartNearItemAdapter() {
        super(R.layout.item_part_near_store);
    }

    @Override
    protected void convert(BaseViewHolder itemViewHolder, ItemStock itemStock) {
        itemViewHolder.setText(R.id.name, itemStock.title);
        itemViewHolder.setText(R.id.nkc, "库存:" + itemStock.stock);
    }

}
