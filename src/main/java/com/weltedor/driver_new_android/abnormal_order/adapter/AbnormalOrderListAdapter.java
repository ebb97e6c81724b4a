/*
 * Binds one abnormal order item to each row of the list layout. Each row shows the trimmed order
 * number, the abnormal time formatted as year-month-day hour:minute, and the abnormal reason after
 * a fixed label; the start-handle button is registered so its taps reach the adapter's child-click
 * listener.
 */
package com.weltedor.driver_new_android.abnormal_order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.bean.AbnormalOrderListItemDataBean;
import com.weltedor.tools.util.TimeUtils;

public class AbnormalOrderListAdapter extends BaseQuickAdapter<AbnormalOrderListItemDataBean, BaseViewHolder> {
    public AbnormalOrderListAdapter() {
        super(R.layout.layout_abnormal_order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalOrderListItemDataBean item) {
        // A new date format is created for every row that is bound. When no reason is set, the
        // bean's fallback notice is shown rather than "null".
        helper.setText(R.id.tv_order_num, item.getOrderNum())
                .setText(R.id.tv_order_abnormal_time, TimeUtils.milliseconds2String(item.getOrderAbnormalTime(), TimeUtils.createSimpleDateFormat("yyyy年MM月dd日 HH:mm")))
                .setText(R.id.tv_abnormal_message, "异常原因: " + item.getOrderAbnormalMessage())
                .addOnClickListener(R.id.btn_start_handle);
    }
}
