/*
 * Binds each route plan to a list row showing a one-based plan label, distance with duration, and
 * a selected state shown by both a check icon and the root layout's selected flag. setItemSelected
 * keeps at most one plan marked and redraws the list.
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.DrivingRoutePlanResultDataBean;

/**
 * 描述: 规划路线方案列表
 */
public class DrivingRoutePlanResultListAdapter extends BaseQuickAdapter<DrivingRoutePlanResultDataBean, BaseViewHolder> {

    public DrivingRoutePlanResultListAdapter() {
        super(R.layout.layout_driving_route_plan_result_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrivingRoutePlanResultDataBean item) {
        // The label adds one to the plan id, so a plan with id 0 is shown as "方案1".
        helper.setText(R.id.tv_plan_name, "方案" + (item.getPlanId() + 1))
                .setText(R.id.tv_plan_desc, item.getDistance() + " · " + item.getDuration())
                .setVisible(R.id.iv_selected_status, item.isSelected());
        ((ShapeConstraintLayout) helper.getView(R.id.cl_root_layout)).setSelected(item.isSelected());
    }

    /**
     * Marks only the row at position as selected and clears the rest; a position outside the list
     * clears every row. The full refresh is needed because the previously selected row must be
     * redrawn too.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }
}
