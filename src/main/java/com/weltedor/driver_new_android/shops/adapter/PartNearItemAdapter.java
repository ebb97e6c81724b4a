/*
 * Renders one ItemStock as its title and a stock label, so a stock of 5 shows as 库存:5.
 */
package com.weltedor.driver_new_android.shops.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.ItemStock;

public class PartNearItemAdapter extends BaseQuickAdapter<ItemStock, BaseViewHolder> {
    public PartNearItemAdapter() {
        super(R.layout.item_part_near_store);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemStock item) {
        helper.setText(R.id.name, item.title);
        helper.setText(R.id.nkc, "库存:" + item.stock);
    }
}
