/*
 * Shows service tools as an icon and a name per row, and whenever new data is set, keeps only the
 * entries whose switch type is 0.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.bean.ShopServiceToolsListDataBean;
import com.weltedor.tools.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceToolsListAdapter extends BaseQuickAdapter<ShopServiceToolsListDataBean.DataBean, BaseViewHolder> {
    public ShopServiceToolsListAdapter() {
        super(R.layout.layout_shop_service_tools_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopServiceToolsListDataBean.DataBean itemData) {
        GlideUtils.glideShowImage((ImageView) holder.getView(R.id.iv_img), itemData.getImage());
        holder.setText(R.id.tv_name, itemData.getName());
    }

    /**
     * 过滤掉隐藏的Item
     * @param data 数据
     */
    @Override
    public void setNewData(List<ShopServiceToolsListDataBean.DataBean> data) {
        // Builds a new list so the caller's list stays unchanged. A null input becomes an empty
        // list rather than passing null to the base adapter.
        List<ShopServiceToolsListDataBean.DataBean> datas = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ShopServiceToolsListDataBean.DataBean itemData = data.get(i);
                // Any other switch type is dropped: input with types 0, 1, 0 shows two rows.
                if (itemData.getSwitchType() == 0) {
                    datas.add(itemData);
                }
            }
        }
        super.setNewData(datas);
    }
}
