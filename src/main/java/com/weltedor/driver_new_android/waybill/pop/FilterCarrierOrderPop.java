/*
 * A full-width popup with two radio groups for filtering carrier waybills, by association type and
 * by abnormal state. The search button only dismisses the popup. The dismiss listener then reads
 * both groups and reports the codes, so closing by an outside touch also reports the current
 * selection. Type codes are 1 associated, 2 uncorrelated and 0 none. State codes are 1 abnormal, 0
 * normal and -1 none.
 */
package com.weltedor.driver_new_android.waybill.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hjq.shape.layout.ShapeRadioGroup;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BasePopupWindow;

/**
 * @Describe 筛选承运人运单的popupWindow
 */
public class FilterCarrierOrderPop extends BasePopupWindow {
    private final ShapeRadioGroup mRgFilterOrdersType;
    private final ShapeRadioGroup mRgFilterOrderAbnormalState;
    private final OnItemSelectedListener mListener;

    public FilterCarrierOrderPop(Context context, OnItemSelectedListener listener) {
        super(context);
        mListener = listener;
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_filter_carrier_order_pop, null));
        //设置windowManager的属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.pupopWindowAnimation);
        setBackgroundDrawable(null);
        //初始化控件
        mRgFilterOrdersType = findViewById(R.id.rg_filter_orders_type);
        mRgFilterOrderAbnormalState = findViewById(R.id.rg_filter_order_abnormal_state);
        //设置监听器，弹窗关闭时回调筛选结果
        setOnClickListener(view -> dismiss(), R.id.btn_start_search);
        addOnDismissListener(window -> startSearch());
    }

    private void startSearch() {
        int ordersType;
        int orderAbnormalState;
        //当前选中的订单类型，1：已关联 2：未关联 0：未选择
        int checkedOrdersTypeId = mRgFilterOrdersType.getCheckedRadioButtonId();
        if (checkedOrdersTypeId == R.id.rb_filter_orders_type_associated) {
            ordersType = 1;
        } else if (checkedOrdersTypeId == R.id.rb_filter_orders_type_uncorrelated) {
            ordersType = 2;
        } else {
            ordersType = 0;
        }
        //当前选中的异常状态，1：异常 0：正常
        int checkedOrderAbnormalStateId = mRgFilterOrderAbnormalState.getCheckedRadioButtonId();
        if (checkedOrderAbnormalStateId == R.id.rb_filter_order_abnormal_state_abnormal) {
            orderAbnormalState = 1;
        } else if (checkedOrderAbnormalStateId == R.id.rb_filter_order_abnormal_state_normal) {
            orderAbnormalState = 0;
        } else {
            //-1表示未选择
            orderAbnormalState = -1;
        }
        //开始筛选
        if (mListener != null) {
            mListener.onItemSelected(ordersType, orderAbnormalState);
        }
    }

    /**
     * 筛选结果回调
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int ordersType, int orderAbnormalState);
    }
}
