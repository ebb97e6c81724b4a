/*
 * Binds dictionary search results to rows that show each item's name and its parent's name. The
 * list given to the constructor becomes the adapter's data, and BaseQuickAdapter calls convert
 * with one item per row.
 */
package com.weltedor.driver_new_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.DicListBean;

import java.util.List;

public class XinxiSearchAdapter extends BaseQuickAdapter<DicListBean.DicItem, BaseViewHolder> {
    public XinxiSearchAdapter(List<DicListBean.DicItem> data){
        super(R.layout.item_lv_search_xinxi, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DicListBean.DicItem item) {
        helper.setText(R.id.tv_name_search_xx, item.getDicName());
        helper.setText(R.id.tv_parent_name_xx,item.getParentName());
    }
}
