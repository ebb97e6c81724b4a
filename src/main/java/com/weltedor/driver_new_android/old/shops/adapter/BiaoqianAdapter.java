/*
 * Binds each string in the list to the text view tv_item_biaoqian of the flow_tv item layout.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

/**
 * 标签适配器
 */
public class BiaoqianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BiaoqianAdapter() {
        super(R.layout.flow_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_biaoqian, item);
    }

}
