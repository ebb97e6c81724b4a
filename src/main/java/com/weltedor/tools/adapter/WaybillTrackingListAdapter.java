/*
 * Binds one tracking step, its time and location, to a timeline row.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.WaybillTrackingListDataBean;

public class WaybillTrackingListAdapter extends BaseQuickAdapter<WaybillTrackingListDataBean.LineListBean, BaseViewHolder> {

    public WaybillTrackingListAdapter() {
        super(R.layout.layout_waybill_tracking_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaybillTrackingListDataBean.LineListBean data) {
        // The bottom connector is shown for every item except the last. With four items, index 3
        // gives 3 + 1 == 4, which hides it.
        holder.setText(R.id.tv_time, data.getOrderLocationTime())
                .setText(R.id.tv_info, data.getOrderLocation())
                // 最后一项不显示底部的线
                .setGone(R.id.vi_bottom_line, getData().indexOf(data) + 1 != getData().size());
    }
}
