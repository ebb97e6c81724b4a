/*
 * Binds a fuel order to a row with its id, fuel description, amount paid, a status word and a
 * matching timestamp label.
 */
package com.weltedor.driver_new_android.shops.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;

public class RefuelOrderListAdapter extends BaseQuickAdapter<RefuelOrderListBean, BaseViewHolder> {
    public RefuelOrderListAdapter() {
        super(R.layout.item_refuel_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefuelOrderListBean item) {
        //订单号
        holder.setText(R.id.order,"单号：" + item.orderId);
        //加油信息
        //适用加油枪类型
        String fuel_type = item.oilType + " " + item.oilName +" "+ item.oilLevel;
        holder.setText(R.id.info,"加油信息：" + fuel_type);

        //订单金额
        holder.setText(R.id.refuel_pay,"支付金额：¥" + item.money);
        item.toString();
        //状态
        String state = "";
        String time = "";
        // orderState 0 means pending payment, 1 paid, 2 cancelled and 3 refunded, and each case
        // pairs the status with its own label for item.time. Any other value leaves both the
        // status and the time text empty.
        switch (item.orderState) {
            case 1:
                state = "已付款";
                time = "支付时间: " + item.time;
                break;
            case 3:
                state = "已退款";
                time = "退款时间: " + item.time;
                break;
            case 2:
                state = "已取消";
                time = "取消时间: " + item.time;
                break;
            case 0:
                state = "待付款";
                time = "创建时间: " + item.time;
                break;
        }
        holder.setText(R.id.state,state);
        holder.setText(R.id.time,time);
    }
}
