/*
 * Lists text options for an info-option dialog, draws a split line under every row except the
 * last, and returns the item at a tapped position.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

/**
 *    desc   : 信息选项列表
 */
public class InfoOptionListAdapter<T extends InfoOptionData> extends BaseQuickAdapter<T, BaseViewHolder> {

    public InfoOptionListAdapter() {
        super(R.layout.layout_info_option_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, T data) {
        helper.setText(R.id.tv_item_text, data.getInfo());
        // 最后一行隐藏分割线
        helper.setGone(R.id.vi_split_line, getData().indexOf(data) < getData().size() - 1);
    }

    /**
     * Plain positional lookup; the position must lie within the current data list.
     */
    public T getSelectedData(int position) {
        return getData().get(position);
    }
}
