/*
 * Shows each bank's short name as one text row in an item_lv_search list.
 */
package com.weltedor.driver_new_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.BankBean;

public class SearchAdapter extends BaseQuickAdapter<BankBean.Bank, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_lv_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean.Bank item) {
        // The string concatenation turns a null short name into the text "null" rather than
        // passing null to setText.
        helper.setText(R.id.tv_name_search_xx, ""+item.getBank_short_name());
    }
}
