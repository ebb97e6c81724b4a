/*
 * Shows each permission still to be requested with its name and description, taken from a list
 * passed at construction.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.PendingRequestPermissionListDataBean;

import java.util.List;

/**
 * @包名 : com.weltedor.tools.adapter
 * @文件名 : PendingRequestPermissionListAdapter
 * @描述 : 待申请权限列表适配器
 */
public class PendingRequestPermissionListAdapter extends BaseQuickAdapter<PendingRequestPermissionListDataBean, BaseViewHolder> {

    /**
     * The list given here becomes the adapter's data, so rows render without a later setNewData
     * call.
     */
    public PendingRequestPermissionListAdapter(List<PendingRequestPermissionListDataBean> data) {
        super(R.layout.layout_pending_request_permission_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendingRequestPermissionListDataBean data) {
        // 权限名称
        helper.setText(R.id.tv_permission_name, data.getPermissionName())
                // 权限描述
                .setText(R.id.tv_permission_desc, data.getPermissionDesc());
    }
}
