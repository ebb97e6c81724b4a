/*
 * Drop-down popup that lists station brands for the current fuel type and reports the brand the
 * user taps. The list switches only between two sets, one for oilType 3 and one for every other
 * type. setData remembers the last type so that it rebuilds the list only when the set changes.
 */
package com.weltedor.driver_new_android.oil.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.StationBrandListAdapter;
import com.weltedor.driver_new_android.oil.bean.StationBrandDataBean;
import com.weltedor.tools.base.BasePopupWindow;
import com.weltedor.tools.util.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectStationBrandPop extends BasePopupWindow {
    private final StationBrandListAdapter ADAPTER;
    /**
     * Last type passed to setData; it is -1 until the first call, meaning no list has been loaded
     * yet.
     */
    private int mFilterOilType = -1;

    public SelectStationBrandPop(Context context, OnItemSelectedListener listener) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_select_station_brand_pop, null));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(OtherUtils.formatColorRes(getContext(), R.color.c_transparent)));
        setBackgroundDimAmount(0.0f);
        RecyclerView recyclerView = findViewById(R.id.rv_station_brand_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ADAPTER = new StationBrandListAdapter();
        recyclerView.setAdapter(ADAPTER);
        // The popup is dismissed before the listener runs, and position 0 delivers the blank entry
        // built by the no-argument constructor.
        ADAPTER.setOnItemClickListener((adapter, view, position) -> {
            ADAPTER.setItemSelected(position);
            dismiss();
            if (listener != null) {
                listener.onItemSelected(ADAPTER.getData().get(position));
            }
        });
    }

    /**
     * Returns true when the adapter gets a new list and false when it keeps the current one along
     * with its selection. Trace: calls with 0 then 1 return true, false; a following 3 returns
     * true; 3 again returns false; then 0 returns true.
     */
    public boolean setData(int oilType) {
        boolean isChange = true;
        List<StationBrandDataBean> data = new ArrayList<>();
        // Each rebuilt list starts with a blank entry, followed by three brand entries with codes
        // 3, 5, 6 for type 3, or 2, 3, 4 for any other type.
        data.add(new StationBrandDataBean());
        if (oilType == 3) {
            if (mFilterOilType != -1 && mFilterOilType == 3) {
                isChange = false;
            } else {
                data.add(new StationBrandDataBean(3, "路路盈"));
                data.add(new StationBrandDataBean(5, "高灯驿能"));
                data.add(new StationBrandDataBean(6, "云快充"));
                ADAPTER.setNewData(data);
            }
        } else {
            if (mFilterOilType == -1 || mFilterOilType == 3) {
                data.add(new StationBrandDataBean(2, "万金油"));
                data.add(new StationBrandDataBean(3, "路路盈"));
                data.add(new StationBrandDataBean(4, "高灯驿能"));
                ADAPTER.setNewData(data);
            } else {
                isChange = false;
            }
        }
        // Stored in both branches, so a call that leaves the list unchanged still records the
        // type.
        mFilterOilType = oilType;
        return isChange;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(StationBrandDataBean brand);
    }
}
