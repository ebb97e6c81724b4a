/*
 * Fills an order row from RefuelOrderListBean with the order id, the oil details, the amount paid,
 * and a state label paired with a time label. The orderState code picks both texts together, so
 * the time gets the prefix matching what that state's timestamp means.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;

/**
 * 订单列表
 */
public class RefuelOrderListAdapter extends BaseQuickAdapter<RefuelOrderListBean, BaseViewHolder> {

    public RefuelOrderListAdapter() {
        super(R.layout.item_refuel_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuelOrderListBean item) {
        helper.setText(R.id.order, "单号：" + item.orderId);
        // oilType, oilName and oilLevel are joined with single spaces into one info string.
        String s = item.oilType + " " + item.oilName+" "+item.oilLevel;
         helper.setText(R.id.info,"加油信息："+ s);
        helper.setText(R.id.refuel_pay, "支付金额：¥" + item.money);
        String type = "";
        String _time = "";
        Log.i("http", item.toString());
        // Codes 0 to 3 map to pending payment, paid, cancelled and refunded. Any other code leaves
        // both strings empty, so the state and time views are blanked rather than keeping a
        // recycled row's text.
        switch (item.orderState) {
            case 0:
                type = "待付款";
                _time = "创建时间: " + item.time;
                break;
            case 1:
                type = "已付款";
                _time = "支付时间: " + item.time;
                break;
            case 2:
                type = "已取消";
                _time = "取消时间: " + item.time;
                break;
            case 3:
                type = "已退款";
                _time = "退款时间: " + item.time;
                break;
        }
        helper.setText(R.id.state, type);
        helper.setText(R.id.time, _time);
    }
}
