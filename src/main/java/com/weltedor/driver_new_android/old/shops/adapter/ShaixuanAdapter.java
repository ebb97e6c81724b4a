/*
 * Shows each NengyuanEntity in the item_choosed row as its name alone, with no click handling
 * beyond what BaseQuickAdapter provides.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.NengyuanEntity;

public class ShaixuanAdapter extends BaseQuickAdapter<NengyuanEntity, BaseViewHolder> {
    public ShaixuanAdapter() {
        super(R.layout.item_choosed);
    }

    @Override
    protected void convert(BaseViewHolder helper, NengyuanEntity item) {
        helper.setText(R.id.tv_eeeeee, item.getName());
    }


}
