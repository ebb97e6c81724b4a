/*
 * Shows the city column of a region picker and keeps one city highlighted. loadCitiesSelected
 * turns city data into Region rows, selects the city whose code equals the given string or else
 * the first city, scrolls to it, and returns that Region. It returns null when the data is null or
 * empty. selectCity moves the highlight on tap and returns the tapped Region.
 */
package com.weltedor.driver_new_android.adapter;

import android.graphics.Color;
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
 * 所选城市
 */
public class SelectCityListAdapter extends BaseQuickAdapter<Region, BaseViewHolder> {

    public SelectCityListAdapter() {
        super(R.layout.item_select_area_list_city_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Region item) {
        TextView tvInfo = (TextView) holder.getView(R.id.tv_item_info);
        tvInfo.setText(item.getName());
        tvInfo.setTextColor(Color.parseColor(item.isSelected() ? "#FD5E01" : "#666666"));
    }

    public Region loadCities(RecyclerView recyclerView, List<CityListResponse.Province.City> value) {
        return loadCitiesSelected(recyclerView, value, "");
    }

    public Region loadCitiesSelected(RecyclerView recyclerView, List<CityListResponse.Province.City> value, String selected) {
        Region selectValue = null;
        List<Region> regionList = new ArrayList<>();
        int itemPosition = 0;
        if (value != null && value.size() > 0) {
            boolean isLast = true;
            for (int i = 0; i < value.size(); i++) {
                CityListResponse.Province.City dataBean = value.get(i);
                String code = dataBean.getCityCodeId();
                String region = dataBean.getCityName();
                // selected must be non-null; loadCities passes "", which matches only an empty
                // city code.
                boolean isKey = selected.equals(code);
                // hideName is empty when getRegions() is null and is the city name otherwise, so
                // the returned Region's hideName reflects whether the city carries a region list.
                Region area = new Region(code, region, dataBean.getRegions() == null ? "" : region, isKey);
                regionList.add(area);
                // With duplicate codes every match is highlighted, but the last one is scrolled to
                // and returned.
                if (isKey) {
                    itemPosition = i;
                    isLast = false;
                    selectValue = area;
                }
            }
            if (isLast) {
                regionList.get(0).setSelected(true);
                selectValue = regionList.get(0);
            }
        }
        setNewData(regionList);
        if (getData().size() > 0) {
            recyclerView.scrollToPosition(itemPosition);
        }
        return selectValue;
    }

    public Region selectCity(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        Region city = getData().get(position);
        city.setSelected(true);
        // Redrawing every row clears the previous highlight and shows the new one.
        notifyDataSetChanged();
        return city;
    }
}
