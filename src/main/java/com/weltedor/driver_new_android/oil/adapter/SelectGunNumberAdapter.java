/*
 * Feeds a flow layout of selectable gun-number chips parsed from one comma-separated string.
 * Selection is kept in each GunNumberDataBean's flag. setSelectedItem marks one position and
 * clears the rest, getView draws a chip from its flag, and getSelectedItem returns the first
 * flagged item or null.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.GunNumberDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.flowlayout.FlowLayout;
import com.weltedor.tools.widget.flowlayout.TagAdapter;

import java.util.ArrayList;

public class SelectGunNumberAdapter extends TagAdapter<GunNumberDataBean> {

    public SelectGunNumberAdapter(String number) {
        super(new ArrayList<>());
        // If DataUtils.isNullString accepts the string, the list stays empty. Otherwise "1,2,3"
        // becomes three items. split drops trailing empty pieces, so "1,2," gives two items, but
        // an inner empty piece, as in "1,,2", becomes an item with an empty number.
        if (!DataUtils.isNullString(number)) {
            if (number.contains(",")) {
                final String[] numbers = number.split(",");
                for (String e : numbers) {
                    mTagDataBeans.add(new GunNumberDataBean(e));
                }
            } else {
                mTagDataBeans.add(new GunNumberDataBean(number));
            }
        }
    }


    @Override
    public View getView(FlowLayout parent, int position, GunNumberDataBean tagDataBean) {
        // A new view is inflated on every call, so each chip's look comes only from its data bean.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_oil_filter_option_item, parent, false);
        final boolean isSelected = tagDataBean.isSelected();
        if (isSelected) {
            view.findViewById(R.id.iv_selected_status).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_selected_status).setVisibility(View.GONE);
        }

        final ShapeTextView shapeTextView = view.findViewById(R.id.tv_item_text);
        // Every chip gets a white fill with a 1dp grey stroke built in code. setSelected below
        // marks the chosen chip alongside the check icon.
        shapeTextView.getShapeDrawableBuilder()
                .setSolidColor(OtherUtils.formatColorRes(parent.getContext(), R.color.c_white))
                .setStrokeColor(OtherUtils.formatColorRes(parent.getContext(), R.color.c_aaaaaa))
                .setStrokeWidth(WindowUtils.dp2px(parent.getContext(), 1))
                .intoBackground();
        shapeTextView.setSelected(isSelected);
        shapeTextView.setText(tagDataBean.getGunNumber());
        return view;
    }

    /**
     * Single choice: only the item at position stays selected. A position outside the list, such
     * as -1, clears them all.
     */
    public void setSelectedItem(int position) {
        if (mTagDataBeans == null) {
            return;
        }
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            mTagDataBeans.get(i).setSelected(i == position);
        }
        notifyDataChanged();
    }

    /**
     * 获取选中的条目，如果没有值，返回null
     */
    public GunNumberDataBean getSelectedItem() {
        if (mTagDataBeans == null) {
            return null;
        }
        for (int i = 0; i < mTagDataBeans.size(); i++) {
            final GunNumberDataBean bean = mTagDataBeans.get(i);
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }




}
