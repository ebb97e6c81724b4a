/*
 * Shows input-tip suggestions from the map search service as rows of name and address.
 */
package com.weltedor.driver_new_android.shops.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

public class RefuelLocationSearchAdapter  extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public RefuelLocationSearchAdapter() {
        super(R.layout.item_refuel_location_seach);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {

        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.tv,item.getAddress());
        // The view with id show is visible only at adapter position 0 and hidden on every other
        // row, and the else branch resets recycled rows.
        if (helper.getAdapterPosition() == 0)helper.setGone(R.id.show,true);
        else helper.setGone(R.id.show,false);
    }
}
