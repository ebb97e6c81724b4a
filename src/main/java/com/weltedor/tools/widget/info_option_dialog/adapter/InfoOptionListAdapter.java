/*
 * Binds each option item to a row with its main text, an optional trimmed sub text and a split
 * line flag. The dialog uses getSelectedData to turn a clicked position back into the item.
 */
package com.weltedor.tools.widget.info_option_dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

public class InfoOptionListAdapter<T extends InfoOptionData> extends BaseQuickAdapter<T, BaseViewHolder> {

    public InfoOptionListAdapter() {
        super(R.layout.layout_info_option_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T selectData) {
        baseViewHolder.setText(R.id.tv_item_text,selectData.getInfo());
        String infoSub = selectData.getSubInfo();
        // Sub text counts as present only when it is non-null and non-blank after trimming, so "
        // " hides it.
        boolean showSubText = (null!=infoSub&&infoSub.trim().length()>0);
        baseViewHolder.setGone(R.id.tv_item_sub_text,showSubText);
        if (showSubText) baseViewHolder.setText(R.id.tv_item_sub_text,infoSub.trim());
        // The flag is true for every item except the last, e.g. indexes 0 and 1 of three items but
        // not index 2.
        baseViewHolder.setGone(R.id.vi_split_line,getData().indexOf(selectData) < getData().size()-1);
    }

    /**
     * 获取被选中的数据
     *
     * @param position 选中的位置
     * @return 选中的数据
     */
    public T getSelectedData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current data.
        return getData().get(position);
    }
}
