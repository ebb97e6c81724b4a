/*
 * Binds each PartNearBean to item_part_near: photo, title, location, distance in km, a total stock
 * summed over itemStockList, and a nested list of those entries drawn by PartNearItemAdapter.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.part.ItemStock;
import com.weltedor.driver_new_android.model.part.PartNearBean;

import java.math.BigDecimal;

public class PartNearAdapter extends BaseQuickAdapter<PartNearBean, BaseViewHolder> {
    public PartNearAdapter() {
        super(R.layout.item_part_near);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PartNearBean item) {
        ImageView image = (ImageView) helper.getView(R.id.image);
        Glide.with(mContext).load(item.photo)
                .into(image);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.location);
        // Distance is divided by 1000 and rounded half-up to two places, so 1234 gives 1.23km and
        // 1235 gives 1.24km.
        helper.setText(R.id.disance, BigDecimal.valueOf(item.distance / 1000.0).setScale(2, 4).doubleValue() + "km");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);

        int stock = 0;
        // itemStockList must be non-null; an empty list gives a total of 0.
        for (ItemStock itemStock : item.itemStockList) {
            stock += itemStock.stock;
        }
        helper.setText(R.id.kc, "库存:" + stock);
        // Every bind builds a fresh layout manager and child adapter, so the nested list always
        // shows this item's entries and never those of a recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        PartNearItemAdapter partNearItemAdapter = new PartNearItemAdapter();
        partNearItemAdapter.setNewData(item.itemStockList);
        recyclerView.setAdapter(partNearItemAdapter);
    }
}
