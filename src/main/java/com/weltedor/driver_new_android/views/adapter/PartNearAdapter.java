/*
 * Lists nearby stores carrying a part. Each row shows photo, title, location, distance in
 * kilometres and the summed stock. Each row also embeds a vertical RecyclerView whose
 * PartNearItemAdapter lists the store's stock entries.
 */
package com.weltedor.driver_new_android.views.adapter;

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
    protected void convert(BaseViewHolder helper, PartNearBean item) {
        ImageView view = helper.getView(R.id.image);
        Glide.with(mContext).load(item.photo).into(view);
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.location);

        // distance is divided by 1000 and rounded half up to two decimals, so 1234 shows "1.23km"
        // and 1235 shows "1.24km"; valueOf uses the double's decimal string, which keeps 1.235
        // exact for rounding.
        BigDecimal decimal = BigDecimal.valueOf(item.distance / 1000.0);
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.disance, decimal.doubleValue() + "km");
        RecyclerView v = helper.getView(R.id.recycler_view);
        // The total is the sum of every entry's stock in itemStockList; an empty list gives 0.
        int s=0;
        for (ItemStock stock : item.itemStockList) {
            s=s+stock.stock;
        }
        helper.setText(R.id.kc,"库存:" + s);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // drops its old nested list and gets this store's entries.
        v.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        PartNearItemAdapter adapter = new PartNearItemAdapter();
        adapter.setNewData(item.itemStockList);
        v.setAdapter(adapter);
    }
}
