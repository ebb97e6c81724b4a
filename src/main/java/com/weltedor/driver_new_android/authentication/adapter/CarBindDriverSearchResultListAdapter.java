/*
 * Binds search results for binding a driver to a vehicle into rows with a checkbox and up to three
 * text fields, and keeps at most one enabled row selected. An item's enabled flag disables both
 * its row view and its checkbox. setItemSelected moves the selection and refreshes,
 * getSelectedResultData reads it back, and clearResultData empties the list and refreshes.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.CarBindDriverSearchResultListDataBean;

import java.util.List;

/**
 * 名称: 车辆绑定司机搜索结果列表的适配器
 */
public class CarBindDriverSearchResultListAdapter extends BaseQuickAdapter<CarBindDriverSearchResultListDataBean, BaseViewHolder> {

    public CarBindDriverSearchResultListAdapter() {
        super(R.layout.layout_car_bind_driver_search_result_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBindDriverSearchResultListDataBean item) {
        helper.itemView.setEnabled(item.isEnabled());
        helper.setChecked(R.id.cb_selected_item, item.isSelected())
                .setEnabled(R.id.cb_selected_item, item.isEnabled())
                .setText(R.id.tv_result_one, item.getResultOne());
        // The type picks the second line: type 1 shows result three, type 0 shows result two, and
        // any other type hides both; a true setGone flag makes the view visible.
        switch (item.getType()) {
            case 1:
                helper.setGone(R.id.tv_result_two, false)
                        .setGone(R.id.tv_result_three, true)
                        .setText(R.id.tv_result_three, item.getResultThree());
                break;
            case 0:
                helper.setGone(R.id.tv_result_two, true)
                        .setText(R.id.tv_result_two, item.getResultTwo())
                        .setGone(R.id.tv_result_three, false);
                break;
            default:
                helper.setGone(R.id.tv_result_two, false)
                        .setGone(R.id.tv_result_three, false);
                break;
        }
    }

    /**
     * 设置选择状态
     *
     * @param position position
     */
    public void setItemSelected(int position) {
        List<CarBindDriverSearchResultListDataBean> data = getData();
        // Tapping a disabled row changes nothing and the previous selection stays; a position
        // outside the list throws here from get.
        if (!data.get(position).isEnabled()) return;
        // Every other selected item is cleared and the given position is set, e.g. selecting 2
        // while 0 was selected leaves only 2 selected.
        for (int i = 0; i < data.size(); i++) {
            CarBindDriverSearchResultListDataBean dataBean = data.get(i);
            if (dataBean.isSelected() && i != position) {
                dataBean.setSelected(false);
            } else if (i == position) {
                dataBean.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取那个item被选中了
     */
    public CarBindDriverSearchResultListDataBean getSelectedResultData() {
        CarBindDriverSearchResultListDataBean data = null;
        // Returns the first selected item, or null when nothing is selected or the list is empty.
        for (int i = 0; i < getData().size(); i++) {
            CarBindDriverSearchResultListDataBean dataBean = getData().get(i);
            if (dataBean.isSelected()) {
                data = dataBean;
                break;
            }
        }
        return data;
    }

    /**
     * 清除所有的数据
     */
    public void clearResultData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
