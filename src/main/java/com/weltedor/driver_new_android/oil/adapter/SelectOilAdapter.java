/*
 * Shows fuel products as selectable tags with name, price and unit, from a list passed in at
 * construction. Selection is a flag on each item; setSelectedItem keeps a single selection by
 * position. getSelectedItem returns the first flagged item.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.tools.widget.flowlayout.FlowLayout;
import com.weltedor.tools.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * 描述: 选择油品适配器
 */
public class SelectOilAdapter extends TagAdapter<SkuListDataBean.DataBean> {

    private final Context CONTEXT;

    /**
     * The given list is handed straight to the base class as the tag data.
     */
    public SelectOilAdapter(Context context, List<SkuListDataBean.DataBean> data) {
        super(data);
        CONTEXT = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SkuListDataBean.DataBean tagDataBean) {
        // Reuses the filter option item layout, inflating a fresh view on each call.
        View itemLayout = LayoutInflater.from(CONTEXT).inflate(R.layout.layout_oil_filter_option_item, parent, false);
        boolean isSelected = tagDataBean.isSelected();
        itemLayout.findViewById(R.id.iv_selected_status).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        ShapeTextView tvItemText = itemLayout.findViewById(R.id.tv_item_text);
        tvItemText.setSelected(isSelected);
        // Example: a gas product named "LNG" priced 4.5 reads "LNG ¥" plus the formatted price and
        // "/m³". Any other oil type uses "/L".
        tvItemText.setText(tagDataBean.getProName() + " ¥" + CalculateOilPriceUtils.formatOilPrice(tagDataBean.getPrice()) +
                "/" + (tagDataBean.getOilType() == 1 ? "m³" : "L"));
        return itemLayout;
    }

    /**
     * 设置选中状态
     *
     * @param position 选中项位置
     */
    public void setSelectedItem(int position) {
        if (mTagDataBeans == null) {
            return;
        }
        // Only the tag at position stays selected; an out-of-range position clears all of them.
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            mTagDataBeans.get(i).setSelected(i == position);
        }
        notifyDataChanged();
    }

    public SkuListDataBean.DataBean getSelectedItem() {
        if (mTagDataBeans == null) {
            return null;
        }
        // Returns the first selected item, or null if none is flagged.
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            SkuListDataBean.DataBean dataBean = mTagDataBeans.get(i);
            if (dataBean.isSelected()) {
                return dataBean;
            }
        }
        return null;
    }
}
