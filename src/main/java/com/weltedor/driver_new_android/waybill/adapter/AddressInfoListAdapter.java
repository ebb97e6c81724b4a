/*
 * Binds group address items to rows showing the destination address and its city and area, with a
 * divider whose visibility depends on whether the row is the last one in the data.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.bean.GroupAddressBean;

/**
 * 地址信息列表
 */
public class AddressInfoListAdapter extends BaseQuickAdapter<GroupAddressBean, BaseViewHolder> {

    public AddressInfoListAdapter() {
        super(R.layout.layout_address_info_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupAddressBean item) {
        holder.setText(R.id.tv_item_address, item.getToAddress());
        holder.setText(R.id.tv_item_pca_info, item.getToCity() + "  " + item.getToArea());
        // The position comes from indexOf, so it is that of the first item equal to this one.
        holder.setGone(R.id.vi_split_line, getData().indexOf(item) < getData().size() - 1);
    }

}
