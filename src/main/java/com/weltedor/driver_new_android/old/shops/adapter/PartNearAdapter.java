/*
 * Binds a nearby-store row for a part. It shows the photo, title, location, distance in
 * kilometres, total stock, and a nested list of stock per item. The total is summed from the same
 * itemStockList that feeds the nested PartNearItemAdapter, so the header figure matches the inner
 * rows.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.widget.ImageView;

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
    protected void convert(BaseViewHolder itemViewHolder, PartNearBean partNearBean) {
        ImageView imageView = itemViewHolder.getView(R.id.image);
        Glide.with(mContext).load(partNearBean.photo).into(imageView);
        itemViewHolder.setText(R.id.title, partNearBean.title);

        itemViewHolder.setText(R.id.content, partNearBean.location);
        // Distance is divided by 1000 and rounded half-up to two places, so 1235 gives 1.24km.
        // Turning the result back into a double drops trailing zeros, so 1500 shows as 1.5km.
        itemViewHolder.setText(R.id.disance, BigDecimal.valueOf(partNearBean.distance / 1000.0d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km");
        RecyclerView recyclerView = itemViewHolder.getView(R.id.recycler_view);
        // Adds up stock over every entry in the list; an empty list gives 0.
        int kc = 0;
        for (ItemStock itemStock : partNearBean.itemStockList) {
            kc = kc + itemStock.stock;
        }
        itemViewHolder.setText(R.id.kc, "库存:" + kc);
        // A new layout manager and inner adapter are built on every bind, so a recycled row shows
        // only the current item's stock list.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemViewHolder.itemView.getContext()));
        PartNearItemAdapter partNearItemAdapter = new PartNearItemAdapter();
        partNearItemAdapter.setNewData(partNearBean.itemStockList);
        recyclerView.setAdapter(partNearItemAdapter);

    }

}
