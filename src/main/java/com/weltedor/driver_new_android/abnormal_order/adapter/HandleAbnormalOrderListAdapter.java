/*
 * Shows a fixed menu of ways to handle an abnormal order. The constructor fills it once from
 * HandleAbnormalOrderMethodsConfig rather than taking data from the caller. Each row shows a
 * title, content, an optional description and the button text, and taps on both buttons are
 * reported through the adapter's child-click listener.
 */
package com.weltedor.driver_new_android.abnormal_order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.bean.HandleAbnormalOrderListDataBean;
import com.weltedor.driver_new_android.abnormal_order.constant.HandleAbnormalOrderMethodsConfig;
import com.weltedor.tools.util.DataUtils;

public class HandleAbnormalOrderListAdapter extends BaseQuickAdapter<HandleAbnormalOrderListDataBean, BaseViewHolder> {
    public HandleAbnormalOrderListAdapter() {
        super(R.layout.layout_handle_abnormal_order_list_item);
        // The items are added straight into the backing list with no change notification, which
        // only works because this runs before any RecyclerView is attached.
        getData().addAll(HandleAbnormalOrderMethodsConfig.getList());
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleAbnormalOrderListDataBean item) {
        String desc = item.getDesc();
        helper.setText(R.id.tv_tips, item.getTitle())
                .setText(R.id.tv_tips_content, item.getContent())
                .setText(R.id.tv_tips_desc, desc)
                .setGone(R.id.tv_tips_desc, !DataUtils.isNullString(desc))
                .setText(R.id.btn_start_handle, item.getBtnText())
                .setGone(R.id.btn_check_order, item.isShowCheckOrder())
                .addOnClickListener(R.id.btn_start_handle, R.id.btn_check_order);
    }
}
