/*
 * Lists filter option strings, one per row, each shown exactly as given.
 */
package com.weltedor.driver_new_android.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;

public class ChexiShaixuanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChexiShaixuanAdapter() {
        super(R.layout.item_tv_shaixuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name_shaixuan,item);
    }
}
