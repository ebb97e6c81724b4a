/*
 * Shows a drop-down list of route-plan results, one per row, and reports the one the user taps.
 * setData fills the adapter; a tap marks the row selected in the adapter, closes the panel and
 * then hands that row's bean to the listener, if one was given.
 */
package com.weltedor.driver_new_android.oil.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.adapter.DrivingRoutePlanResultListAdapter;
import com.weltedor.driver_new_android.oil.bean.DrivingRoutePlanResultDataBean;
import com.weltedor.tools.base.BasePopupWindow;
import com.weltedor.tools.util.OtherUtils;

import java.util.List;

/**
 * 选择规划路线结果面板
 */
public class SelectDrivingRoutePlanResultPop extends BasePopupWindow {

    /**
     * Holds the current routes; the tapped route is read back from its data list by position.
     */
    private final DrivingRoutePlanResultListAdapter ADAPTER;

    /**
     * @param listener 选中接口
     */
    public SelectDrivingRoutePlanResultPop(Context context, OnItemSelectedListener listener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.layout_select_driving_route_plan_result_pop, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(OtherUtils.formatColorRes(getContext(), R.color.c_transparent)));
        setBackgroundDimAmount(0f);

        RecyclerView rvAddressList = findViewById(R.id.rv_driving_route_plan_result_list);
        rvAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        ADAPTER = new DrivingRoutePlanResultListAdapter();
        rvAddressList.setAdapter(ADAPTER);

        // The listener comes from the constructor and may be null, so a tap without one only
        // selects the row and closes the panel.
        ADAPTER.setOnItemClickListener((adapter, view, position) -> {
            ADAPTER.setItemSelected(position);
            dismiss();
            if (listener != null) {
                listener.onItemSelected(ADAPTER.getData().get(position));
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(List<DrivingRoutePlanResultDataBean> routes) {
        // Replaces the whole list; click positions index into this list.
        ADAPTER.setNewData(routes);
    }

    /**
     * 选择接口
     */
    public interface OnItemSelectedListener {

        void onItemSelected(DrivingRoutePlanResultDataBean route);

    }

}
