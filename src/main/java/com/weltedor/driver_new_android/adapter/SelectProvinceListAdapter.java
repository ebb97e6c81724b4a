/*
 * Shows the province column of a region picker and leaves out any province whose name contains
 * "台湾". loadProvincesSelected builds Region rows, selects the one whose code equals the given
 * string or else the first kept province, scrolls to it, and returns its code and name.
 * loadProvinces makes the same call with an empty key. selectProvince moves the selection on tap
 * and returns the same code-and-name pair for the tapped row.
 */
package com.weltedor.driver_new_android.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * 所选省份列表数据
 */
public class SelectProvinceListAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public SelectProvinceListAdapter() {
        super(R.layout.item_select_area_list_province_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Region item) {
        LinearLayout llBackground = (LinearLayout) holder.getView(R.id.ll_item_background);
        TextView tvInfo = (TextView) holder.getView(R.id.tv_item_info);
        // The container's selected flag is set as well as the text color, so selected rows differ
        // in both.
        llBackground.setSelected(item.isSelected());
        tvInfo.setText(item.getName());
        tvInfo.setTextColor(Color.parseColor(item.isSelected() ? "#FD5E01" : "#666666"));
    }

    public String[] loadProvinces(RecyclerView recyclerView, List<CityListResponse.Province> value) {
        return loadProvincesSelected(recyclerView, value, "");
    }

    public String[] loadProvincesSelected(RecyclerView recyclerView, List<CityListResponse.Province> value, String selected) {
        String[] selectStringValue = new String[]{"", ""};
        List<Region> regionList = new ArrayList<>();
        int itemPosition = 0;
        if (value != null && value.size() > 0) {
            boolean isLast = true;
            for (int i = 0; i < value.size(); i++) {
                CityListResponse.Province dataBean = value.get(i);
                String region = dataBean.getProvinceName();
                // A skipped province gets no row, so after a skip the list positions no longer
                // equal the data indices.
                if (region.contains("台湾")) {
                    continue;
                }
                String code = dataBean.getProvinceCodeId();
                boolean isKey = selected.equals(code);
                Region area = new Region(code, region, isKey);
                regionList.add(area);
                if (isKey) {
                    // The position comes from the built list, not from i: if one province at data
                    // index 3 is skipped, a match at index 5 sits at row 4.
                    itemPosition = regionList.size() - 1;
                    isLast = false;
                    selectStringValue[0] = code;
                    selectStringValue[1] = region;
                }
            }
            // When nothing matches, the first kept province is selected; for example, key "" on
            // [A, B] selects A.
            if (isLast) {
                regionList.get(0).setSelected(true);
                selectStringValue[0] = regionList.get(0).getCode();
                selectStringValue[1] = regionList.get(0).getName();
            }
        }
        setNewData(regionList);
        if (getData().size() > 0) {
            recyclerView.scrollToPosition(itemPosition);
        }
        return selectStringValue;
    }

    public String[] selectProvince(int position) {
        String[] selectStringValue = new String[]{"", ""};
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        Region province = getData().get(position);
        province.setSelected(true);
        // Redraws every row so that both the old and the new selection update.
        notifyDataSetChanged();
        selectStringValue[0] = province.getCode();
        selectStringValue[1] = province.getName();
        return selectStringValue;
    }
}
