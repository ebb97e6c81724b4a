/*
 * Shows a full-width, focusable popup listing four bind-status choices and reports the one the
 * user taps. The constructor inflates the layout, fills LIST in display order, and hands that same
 * list to SelectBindCarrierStatusListAdapter, so adapter positions index straight into LIST. A tap
 * marks the row selected, closes the popup, then passes that row's status code and label to the
 * caller's listener.
 */
package com.weltedor.driver_new_android.carrier.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.adapter.SelectBindCarrierStatusListAdapter;
import com.weltedor.driver_new_android.carrier.bean.SelectBindCarrierStatusDataBean;
import com.weltedor.tools.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择绑定车辆状态弹窗
 */
public class SelectBindCarrierStatusPop extends BasePopupWindow {

    /**
     * Status codes returned through onItemSelected; TYPE_ALL is -1, below zero, which is the case
     * BindingActualCarrierCarListRequest.searchCar treats as no status filter.
     */
    private static final int TYPE_ALL = -1;
    private static final int TYPE_NOT_BOUND = 4;
    private static final int TYPE_BOUNDING = 5;
    private static final int TYPE_BOUND = 6;

    /**
     * Built once in the constructor and shared with the adapter; its order is the row order, so
     * position 0 is "全部" and position 1 is "未绑定".
     */
    private final List<SelectBindCarrierStatusDataBean> LIST;

    public SelectBindCarrierStatusPop(Context context, OnItemSelectedListener listener) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_select_bind_carrier_status_pop, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.pupopWindowAnimation);
        setBackgroundDrawable(null);

        LIST = new ArrayList<>();
        LIST.add(new SelectBindCarrierStatusDataBean(TYPE_ALL, "全部", false));
        // Only this row passes true as the third argument; the other three pass false.
        LIST.add(new SelectBindCarrierStatusDataBean(TYPE_NOT_BOUND, "未绑定", true));
        LIST.add(new SelectBindCarrierStatusDataBean(TYPE_BOUNDING, "绑定中", false));
        LIST.add(new SelectBindCarrierStatusDataBean(TYPE_BOUND, "已绑定", false));

        ShapeRecyclerView rvSelectList = (ShapeRecyclerView) findViewById(R.id.rv_select_bind_carrier_status_list);
        rvSelectList.setLayoutManager(new LinearLayoutManager(context));
        SelectBindCarrierStatusListAdapter adapter = new SelectBindCarrierStatusListAdapter(LIST);
        rvSelectList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The bean is read from LIST at the adapter position before dismiss, and the listener
            // runs after the popup closes; with a null listener a tap only updates the selection
            // and closes the popup.
            adapter.setSelected(position);
            SelectBindCarrierStatusDataBean bean = LIST.get(position);
            SelectBindCarrierStatusPop.this.dismiss();
            if (listener != null) {
                listener.onItemSelected(bean.getStatusType(), bean.getTypeName());
            }
        });

    }

    public interface OnItemSelectedListener {
        /**
         * 子项目被选择回调
         *
         * @param statusType 状态类型
         * @param typeName   状态名称
         */
        void onItemSelected(int statusType, String typeName);
    }

}
