package com.weltedor.driver_new_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;

/**
 * Grid of dictionary entries (vehicle type, car length, car model) used as filter chips: single or
 * multiple choice, the selected texts joined with commas.
 */
public class CarLengthAndModelFilterListAdapter extends BaseQuickAdapter<GetTypesDataBean.DataBean, BaseViewHolder> {

    public CarLengthAndModelFilterListAdapter() {
        this(R.layout.layout_filter_list_item);
    }

    public CarLengthAndModelFilterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypesDataBean.DataBean item) {
        ShapeTextView tv = helper.getView(R.id.tv_filter_item);
        tv.setText(item.getText());
        bindFilterItemVisualState(tv, !item.isDisabled(), !item.isDisabled() && item.isSelected());
    }

    /**
     * @param filter   whether the entry can be chosen
     * @param selected whether it is chosen
     */
    protected void bindFilterItemVisualState(ShapeTextView tv, boolean filter, boolean selected) {
        tv.setEnabled(filter);
        tv.setSelected(selected);
    }

    /**
     * Toggles one entry. With isJustSelected every other entry is cleared (single choice),
     * otherwise the others keep their state (multiple choice).
     *
     * @return whether the entry is selected now
     */
    public boolean selectedItem(int position, boolean isJustSelected) {
        GetTypesDataBean.DataBean item = getData().get(position);
        item.setSelected(!item.isSelected());
        if (isJustSelected) {
            for (int i = 0; i < getData().size(); i++) {
                if (i != position) {
                    getData().get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
        return item.isSelected();
    }

    /**
     * Selects exactly this entry; tapping it again keeps it selected.
     */
    public void selectedItemSingle(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    public void resetSelectedItem() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已选择项的名称，以逗号分隔；未选择时为 ""
     */
    public String getSelectedText() {
        StringBuilder selectedText = new StringBuilder();
        for (GetTypesDataBean.DataBean item : getData()) {
            if (item.isSelected()) {
                if (selectedText.length() > 0) {
                    selectedText.append(",");
                }
                selectedText.append(item.getText());
            }
        }
        return selectedText.toString();
    }
}
