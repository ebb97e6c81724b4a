/*
 * Shows selectable type names in a single-choice list: the selected row shows its marker and
 * theme-colored text, and the other rows show plain text. setSelected moves the choice and redraws
 * the list.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.SelectBindCarrierStatusDataBean;
import com.weltedor.tools.util.OtherUtils;

import java.util.List;

public class SelectBindCarrierStatusListAdapter extends BaseQuickAdapter<SelectBindCarrierStatusDataBean, BaseViewHolder> {

    public SelectBindCarrierStatusListAdapter(List<SelectBindCarrierStatusDataBean> data) {
        super(R.layout.item_lv_zhineng, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBindCarrierStatusDataBean item) {
        helper.setText(R.id.tv_content_zhineng, item.getTypeName());
        if (item.isSelected()) {
            helper.setVisible(R.id.tv_select_zhineng, true)
                    .setTextColor(R.id.tv_content_zhineng, OtherUtils.formatColorRes(mContext, R.color.c_theme));
        } else {
            helper.setVisible(R.id.tv_select_zhineng, false)
                    .setTextColor(R.id.tv_content_zhineng, OtherUtils.formatColorRes(mContext, R.color.c_main_text_color));
        }
    }


    /**
     * Clears every flag before setting the chosen one, so exactly one item is selected afterwards;
     * selectedPosition must be a valid index or get throws.
     */
    public void setSelected(int selectedPosition) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        getData().get(selectedPosition).setSelected(true);
        notifyDataSetChanged();
    }
}
