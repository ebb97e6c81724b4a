/*
 * Shows each filter option string as the only text in its row. Click handling is left to whoever
 * owns the adapter.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

public class ChexiShaixuanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChexiShaixuanAdapter() {
        super(R.layout.item_tv_shaixuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name_shaixuan, item);
    }

}
