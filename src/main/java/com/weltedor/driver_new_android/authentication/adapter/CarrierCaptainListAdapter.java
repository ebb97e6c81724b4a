/*
 * Lists carrier captains by real name and phone, reusing the driver search result row layout, and
 * keeps a single selected entry. setListData marks the entry whose user id matches before handing
 * the list to the adapter. setItemSelected and getSelectedResultData then move and read that mark.
 */
package com.weltedor.driver_new_android.authentication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.bean.CarrierCaptainListDataBean;
import com.weltedor.tools.util.DataUtils;

import java.util.List;

/**
 * 名称: 承运人负责人信息列表适配器
 */
public class CarrierCaptainListAdapter extends BaseQuickAdapter<CarrierCaptainListDataBean.DataBean, BaseViewHolder> {

    public CarrierCaptainListAdapter() {
        super(R.layout.layout_car_bind_driver_search_result_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierCaptainListDataBean.DataBean item) {
        helper.setChecked(R.id.cb_selected_item, item.isSelected())
                .setText(R.id.tv_result_one, item.getRealname())
                .setGone(R.id.tv_result_two, true)
                .setText(R.id.tv_result_two, item.getPhone());
    }

    /**
     * 设置承运人负责人列表
     * @param dataList 数据源
     * @param selectedUserId 选中的承运人负责人的id
     */
    public void setListData(List<CarrierCaptainListDataBean.DataBean> dataList, String selectedUserId) {
        // With a null or empty selectedUserId, the selected flags already on the items are kept as
        // they are; otherwise only items with a matching user id are selected.
        if (!DataUtils.isNullString(selectedUserId)) {
            for (int i = 0; i < dataList.size(); i++) {
                CarrierCaptainListDataBean.DataBean captain = dataList.get(i);
                captain.setSelected(selectedUserId.equals(captain.getUserId()));
            }
        }
        setNewData(dataList);
    }

    /**
     * 设置选择状态
     *
     * @param position position
     */
    public void setItemSelected(int position) {
        List<CarrierCaptainListDataBean.DataBean> data = getData();
        // There is no enabled check here: any position becomes selected and all others are
        // cleared, while an index outside the list clears every selection and sets none.
        for (int i = 0; i < data.size(); i++) {
            CarrierCaptainListDataBean.DataBean dataBean = data.get(i);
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
    public CarrierCaptainListDataBean.DataBean getSelectedResultData() {
        CarrierCaptainListDataBean.DataBean data = null;
        // Returns the first selected captain, or null if none is selected.
        for (int i = 0; i < getData().size(); i++) {
            CarrierCaptainListDataBean.DataBean dataBean = getData().get(i);
            if (dataBean.isSelected()) {
                data = dataBean;
                break;
            }
        }
        return data;
    }
}
