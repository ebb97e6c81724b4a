package com.weltedor.driver_new_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.PlaceOfLoadListDataBean;

import java.util.List;

/**
 * One level of the place filter (provinces, a province's cities or a city's areas) as a grid of
 * chips; at most one chip of the shown level is selected.
 */
public class PlaceOfLoadListAdapter extends BaseQuickAdapter<PlaceOfLoadListDataBean, BaseViewHolder> {

    public PlaceOfLoadListAdapter() {
        super(R.layout.layout_filter_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOfLoadListDataBean item) {
        ShapeTextView tv = helper.getView(R.id.tv_filter_item);
        tv.setText(item.getContent());
        tv.setSelected(item.isSelected());
    }

    public PlaceOfLoadListDataBean getSelectedData(int position) {
        return getData().get(position);
    }

    /**
     * Shows another level. Its earlier choice is cleared, as the caller resets that level's value.
     */
    public void updateData(List<PlaceOfLoadListDataBean> data) {
        for (PlaceOfLoadListDataBean bean : data) {
            bean.setSelected(false);
        }
        setNewData(data);
    }

    /**
     * @param isSelected the chip's state before this tap: a selected chip is cleared, otherwise it
     *                   becomes the only selected one
     */
    public void setSelectedItem(int position, boolean isSelected) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(!isSelected && i == position);
        }
        notifyDataSetChanged();
    }
}
