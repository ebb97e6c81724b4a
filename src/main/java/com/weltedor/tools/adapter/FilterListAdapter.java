/*
 * Shows selectable filter options as shape text views whose selected state mirrors each item's
 * flag, and reads the chosen items back out. selectedItem either toggles one row among many or
 * makes a single choice that clears all others, notifying each changed row; resetSelectedItem
 * clears every flag. getSelectedItemIds and getSelectedItemNames join the selected items in list
 * order with commas.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.interfaces.FilterListData;

/**
 *    desc   : 筛选条件列表适配器
 */
public class FilterListAdapter<T extends FilterListData> extends BaseQuickAdapter<T, BaseViewHolder> {

    public FilterListAdapter() {
        super(R.layout.layout_filter_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, T filterListData) {
        ShapeTextView sttFilterItem = helper.getView(R.id.tv_filter_item);
        sttFilterItem.setText(filterListData.getItemName());
        sttFilterItem.setSelected(filterListData.isSelected());
    }

    /**
     * 获取已选择的项目ids
     */
    public String getSelectedItemIds() {
        // 获取选择的选项
        StringBuilder selectedIds = new StringBuilder("");

        // Example: items with ids 3, 5 and 7 where 3 and 7 are selected give "3,7"; with nothing
        // selected the result is an empty string. A comma is added only before the second and
        // later ids.
        for (int i = 0; i < getData().size(); i++) {
            T filterListData = getData().get(i);

            if(filterListData.isSelected()){
                // 拼接需要获取的数据
                if(selectedIds.length() > 0){
                    selectedIds.append(",");
                }

                selectedIds.append(filterListData.getItemId());
            }
        }

        return selectedIds.toString();
    }

    /**
     * 获取已选择的项目名称
     */
    public String getSelectedItemNames() {
        // 获取选择的选项
        StringBuilder selectedNames = new StringBuilder("");

        // Joins names the same way as the ids, e.g. "A,B", and returns an empty string when
        // nothing is selected.
        for (int i = 0; i < getData().size(); i++) {
            T filterListData = getData().get(i);

            if(filterListData.isSelected()){
                // 拼接需要获取的数据
                if(selectedNames.length() > 0){
                    selectedNames.append(",");
                }

                selectedNames.append(filterListData.getItemName());
            }
        }

        return selectedNames.toString();
    }

    /**
     * 选择筛选项
     * @param filterIndex 筛选项角标
     * @param isJustSelected 是否单选
     */
    public boolean selectedItem(int filterIndex, boolean isJustSelected) {
        // Single mode walks every row: the tapped row flips and all others are cleared, so tapping
        // the already-selected row leaves nothing selected. An index outside the list clears every
        // row and returns false.
        if(isJustSelected) {
            // 单选
            boolean itemSelectedStatus = false;
            for (int i = 0; i < getData().size(); i++) {
                T filterListData = getData().get(i);
                // 单选
                if (i == filterIndex) {
                    // 选中或反选
                    filterListData.setSelected(!filterListData.isSelected());
                    itemSelectedStatus = filterListData.isSelected();
                }else{
                    // 将未选中的设为取消选中状态
                    filterListData.setSelected(false);
                }
                // Every row is notified, not just the two that changed, because the code does not
                // track which row was previously selected.
                notifyItemChanged(i);
            }

            return itemSelectedStatus;
        }else{
            // 多选
            T filterListData = getData().get(filterIndex);
            // 选中或反选
            filterListData.setSelected(!filterListData.isSelected());
            // Only the tapped row flips and is redrawn; other rows keep their selection, and the
            // return value is the row's state after the toggle.
            notifyItemChanged(filterIndex);

            return filterListData.isSelected();
        }
    }

    /**
     * 重置筛选选项
     */
    public void resetSelectedItem() {
        for (int i = 0; i < getData().size(); i++) {
            T filterListData = getData().get(i);
            filterListData.setSelected(false);
            notifyItemChanged(i);
        }
    }
}
