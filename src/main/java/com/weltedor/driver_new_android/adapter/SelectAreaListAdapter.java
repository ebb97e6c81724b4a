/*
 * Shows the district column of a region picker as Region rows and highlights whichever rows are
 * marked selected. loadRegions rebuilds the list from district data, picks the row matching a key
 * or else the first row, scrolls to it, and returns its code and name. loadAllRegions calls it
 * with an empty key. selectRegion later moves the selection on tap. When there are no districts, a
 * single whole-area row built from the caller's selected pair takes their place.
 */
package com.weltedor.driver_new_android.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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
 * 所选地区列表数据
 */
public class SelectAreaListAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public SelectAreaListAdapter() {
        super(R.layout.item_select_area_list_area_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Region item) {
        TextView tvInfo = (TextView) holder.getView(R.id.tv_item_info);
        tvInfo.setText(item.getName());
        // The text color is reapplied on every bind, so a recycled row never keeps an earlier
        // item's highlight.
        tvInfo.setTextColor(Color.parseColor(item.isSelected() ? "#FD5E01" : "#666666"));
    }

    public String[] loadAllRegions(RecyclerView recyclerView, List<CityListResponse.Province.City.District> value, String[] selected) {
        // The empty key matches only a district whose code is "", so normally the first district
        // ends up selected.
        return loadRegions(recyclerView, value, "", selected, false);
    }

    public String[] loadRegions(RecyclerView recyclerView, List<CityListResponse.Province.City.District> value,
                                String keyValue, String[] selected, boolean isHideCode) {
        String[] selectStringValue = new String[]{"", ""};
        List<Region> regionList = new ArrayList<>();
        int itemPosition = 0;
        if (value != null && value.size() > 0) {
            boolean isLast = true;
            for (int i = 0; i < value.size(); i++) {
                CityListResponse.Province.City.District dataBean = value.get(i);
                String code = dataBean.getRegionCodeId();
                String region = dataBean.getRegionName();
                boolean isKey;
                if (isHideCode) {
                    isKey = keyValue.equals(region);
                } else {
                    isKey = keyValue.equals(code);
                }
                Region area = new Region(code, region, isKey);
                regionList.add(area);
                // Every matching row is marked selected, but if several match, the last one sets
                // the scroll position and the returned pair.
                if (isKey) {
                    itemPosition = i;
                    isLast = false;
                    selectStringValue[0] = code;
                    selectStringValue[1] = region;
                }
            }
            // If nothing matched, the first district is selected and returned; for example, key
            // "x" on districts [A, B] yields A.
            if (isLast) {
                regionList.get(0).setSelected(true);
                selectStringValue[0] = regionList.get(0).getCode();
                selectStringValue[1] = regionList.get(0).getName();
            }
        } else {
            // selected must hold a code at index 0 and a name at index 1. The row displays the
            // name plus "全域", while the returned pair carries the bare name: {"c1","Foo"} shows
            // "Foo全域" and returns {"c1","Foo"}.
            String code = selected[0];
            String region = selected[1] + "全域";
            String hideName = selected[1];
            Region area = new Region(code, region, hideName, true);
            regionList.add(area);
            selectStringValue[0] = code;
            selectStringValue[1] = hideName;
        }
        // The adapter's list is replaced before scrolling so that itemPosition refers to the new
        // rows.
        setNewData(regionList);
        if (getData().size() > 0) {
            recyclerView.scrollToPosition(itemPosition);
        }
        return selectStringValue;
    }

    public String[] selectRegion(int position) {
        String[] selectStringValue = new String[]{"", ""};
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        Region area = getData().get(position);
        area.setSelected(true);
        // A full refresh repaints both the previously selected row and the new one.
        notifyDataSetChanged();
        selectStringValue[0] = area.getCode();
        String hideName = area.getHideName();
        // hideName is preferred when non-empty, so the whole-area row reports its bare name rather
        // than the display text with the suffix.
        selectStringValue[1] = TextUtils.isEmpty(hideName) ? area.getName() : hideName;
        return selectStringValue;
    }
}
