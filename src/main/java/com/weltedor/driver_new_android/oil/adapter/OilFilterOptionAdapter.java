/*
 * Shows fuel product options as selectable tags in a flow layout. The option list is held in the
 * base class's mTagDataBeans, and every change ends with notifyDataChanged so the tags are
 * redrawn. Selection lives in each item's own selected flag, set by position or product code.
 * getSelectedItem reads back the first flagged item.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.SkuListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.widget.flowlayout.FlowLayout;
import com.weltedor.tools.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 筛选油品项
 */
public class OilFilterOptionAdapter extends TagAdapter<SkuListDataBean.DataBean> {

    private final Context CONTEXT;

    public OilFilterOptionAdapter(Context context) {
        // Starts with an empty list; data arrives later through setNewData.
        super(new ArrayList<>());
        CONTEXT = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, SkuListDataBean.DataBean tagDataBean) {
        // A new tag view is inflated on each call, and both the check icon and the text's selected
        // state follow the item flag.
        View itemLayout = LayoutInflater.from(CONTEXT).inflate(R.layout.layout_oil_filter_option_item, parent, false);
        itemLayout.findViewById(R.id.iv_selected_status).setVisibility(tagDataBean.isSelected() ? View.VISIBLE : View.GONE);
        ShapeTextView tvItemText = itemLayout.findViewById(R.id.tv_item_text);
        tvItemText.setText(tagDataBean.getProName());
        tvItemText.setSelected(tagDataBean.isSelected());
        return itemLayout;
    }

    /**
     * Replaces the options, keeping whatever selected flags the items already carry.
     */
    public void setNewData(List<SkuListDataBean.DataBean> list) {
        mTagDataBeans.clear();
        mTagDataBeans.addAll(list);
        notifyDataChanged();
    }

    /**
     * With a non-empty code, every item's flag is rewritten to match it, so no item stays selected
     * when nothing matches. With a null or empty code, the incoming flags are kept unchanged.
     */
    public void setNewData(List<SkuListDataBean.DataBean> list, String proCode) {
        mTagDataBeans.clear();
        if (!DataUtils.isNullString(proCode)) {
            for (int i = 0; i < list.size(); i++) {
                SkuListDataBean.DataBean itemInfo = list.get(i);
                itemInfo.setSelected(proCode.equals(itemInfo.getProCode()));
            }
        }

        mTagDataBeans.addAll(list);
        notifyDataChanged();
    }

    /**
     * 设置选中状态
     */
    public void setSelectedItem(int position) {
        // Single selection by position; a position outside the list clears all selections.
        if (mTagDataBeans == null) {
            return;
        }

        for (int i = 0; i < mTagDataBeans.size(); i++) {
            mTagDataBeans.get(i).setSelected(i == position);
        }
        notifyDataChanged();
    }

    /**
     * Selects every item whose product code equals proCode, so more than one tag is flagged if
     * codes repeat.
     */
    public void setSelectedItem(String proCode) {
        if (mTagDataBeans == null) {
            return;
        }
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            SkuListDataBean.DataBean itemInfo = mTagDataBeans.get(i);
            itemInfo.setSelected(proCode.equals(itemInfo.getProCode()));
        }
        notifyDataChanged();
    }

    /**
     * Returns the first flagged item, or null when none is selected.
     */
    public SkuListDataBean.DataBean getSelectedItem() {
        if (mTagDataBeans == null) {
            return null;
        }
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            SkuListDataBean.DataBean dataBean = mTagDataBeans.get(i);
            if (dataBean.isSelected()) {
                return dataBean;
            }
        }
        return null;
    }

    /**
     * Clears every flag and redraws, leaving getSelectedItem returning null.
     */
    public void clearSelectedItems() {
        if (mTagDataBeans == null) {
            return;
        }
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            mTagDataBeans.get(i).setSelected(false);
        }
        notifyDataChanged();
    }
}
