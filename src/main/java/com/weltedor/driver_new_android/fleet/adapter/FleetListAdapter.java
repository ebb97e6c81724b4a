/*
 * Binds each fleet entry to a row showing a circular fleet photo, the fleet name after a fixed
 * "车队长 - " prefix, and the member count followed by "个".
 */
package com.weltedor.driver_new_android.fleet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.bean.FleetDataBean;
import com.weltedor.tools.util.GlideUtils;

/**
 * @Description: 车队列表
 */
public class FleetListAdapter extends BaseQuickAdapter<FleetDataBean.FleetListBean, BaseViewHolder> {

    public FleetListAdapter() {
        super(R.layout.layout_fleet_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetDataBean.FleetListBean item) {
        GlideUtils.glideShowCircleImage((ImageView) helper.getView(R.id.iv_fleet_image), item.getFleetPhoto(), R.mipmap.ic_default_driver_circle);
        // The member count is concatenated as is, so a count of 5 reads "5个".
        helper.setText(R.id.tv_fleet_name, "车队长 - " + item.getFleetName())
                .setText(R.id.tv_member_num, item.getFleetNumber() + "个");
    }
}
