/*
 * Shows a single-choice list of station brands. Each row's check icon and root background follow
 * the item's selected flag, and setItemSelected moves that flag to one position and redraws the
 * list.
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.StationBrandDataBean;

/**
 * 油站品牌列表适配器
 */
public class StationBrandListAdapter extends BaseQuickAdapter<StationBrandDataBean, BaseViewHolder> {

    
    public StationBrandListAdapter() {
        super(R.layout.layout_station_brand_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationBrandDataBean item) {
        // In this library, setVisible hides with INVISIBLE, so the name keeps its place whether or
        // not the check icon shows.
        helper.setText(R.id.tv_station_brand_name, item.getStationBrandName())
                .setVisible(R.id.iv_selected_status, item.isSelected());
        final ShapeConstraintLayout shapeConstraintLayout = helper.getView(R.id.cl_root_layout);
        shapeConstraintLayout.setSelected(item.isSelected());
    }

    /**
     * 设置条目选中
     */
    public void setItemSelected(int position) {

        // A position outside the list, such as -1, leaves every brand unselected.
        for (int i = 0; i < getData().size(); i++) {
            final StationBrandDataBean dataBean = getData().get(i);
            dataBean.setSelected(i == position);
        }
        notifyDataSetChanged();
    }



}
