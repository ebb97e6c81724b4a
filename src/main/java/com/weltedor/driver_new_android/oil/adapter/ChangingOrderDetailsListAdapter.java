/*
 * Binds one row per item of a generic list, choosing by the item's runtime type between a charging
 * time-slot layout and a consumption-record layout inside one shared item layout. Each branch
 * turns on only the rows its type fills and numbers the title from the item's position. Items of
 * any other type only show the error tip view.
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.CardDetailListItemDataBean;

import java.util.List;

/**
 * describe：正在充电相关解析列表
 */
public class ChangingOrderDetailsListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ChangingOrderDetailsListAdapter(List<T> mChargingOrderDetailList) {
        super(R.layout.layout_changing_order_details_list_item, mChargingOrderDetailList);
    }

    @Override
    protected void convert(BaseViewHolder holder, T itemData) {
        // indexOf matches by equals and returns the first match; adding one makes titles start at
        // 1, so the third item reads 时段 3. An item not found in getData() would get 0.
        int index = getData().indexOf(itemData) + 1;
        if (itemData instanceof CardDetailListItemDataBean.ChargeDetailBean) {
            //正在充电的订单按时间分割的每一段详情
            CardDetailListItemDataBean.ChargeDetailBean mBean = (CardDetailListItemDataBean.ChargeDetailBean) itemData;
            // In this adapter library, setGone with true makes each label row and its divider
            // visible; a slot row fills in its start and end time, energy in 度 and the two rate
            // amounts.
            holder.setText(R.id.tv_tag_title, "时段 " + index)
                    .setGone(R.id.ll_start_time, true)
                    .setText(R.id.tv_start_time, mBean.getDetailStartTime())
                    .setGone(R.id.vi_line_start_time, true)
                    .setGone(R.id.ll_stop_time, true)
                    .setText(R.id.tv_stop_time, mBean.getDetailEndTime())
                    .setGone(R.id.vi_line_stop_time, true)
                    .setGone(R.id.ll_current_tag_charge_num, true)
                    .setText(R.id.tv_current_tag_charge_num, mBean.getDetailPower() + "度")
                    .setGone(R.id.vi_line_current_tag_charge_num, true)
                    .setGone(R.id.ll_rate_money, true)
                    .setText(R.id.tv_rate_money, "¥" + mBean.getDriverElecRateMoney())
                    .setGone(R.id.vi_line_rate_money, true)
                    .setGone(R.id.ll_service_rate_money, true)
                    .setText(R.id.tv_service_rate_money, "¥" + mBean.getDriverServiceRateMoney());
        } else if (itemData instanceof CardDetailListItemDataBean.SublistBean) {
            //订单列表
            CardDetailListItemDataBean.SublistBean mBean = (CardDetailListItemDataBean.SublistBean) itemData;
            // A record row shows order number, amount, energy, payment number and the unique
            // string, with the 记录 prefix instead of 时段.
            holder.setText(R.id.tv_tag_title, "记录 " + index)
                    .setGone(R.id.ll_order_num, true)
                    .setText(R.id.tv_order_num, mBean.getOrderNum())
                    .setGone(R.id.vi_line_order_num, true)
                    .setGone(R.id.ll_total_amount, true)
                    .setText(R.id.tv_total_amount, "¥" + mBean.getAmount())
                    .setGone(R.id.vi_line_total_amount, true)
                    .setGone(R.id.ll_charge_num, true)
                    .setText(R.id.tv_charge_num, mBean.getOilCount() + "度")
                    .setGone(R.id.vi_line_charge_num, true)
                    .setGone(R.id.ll_pay_num, true)
                    .setText(R.id.tv_pay_num, mBean.getPayNum())
                    .setGone(R.id.vi_line_pay_num, true)
                    .setGone(R.id.ll_unique_str, true)
                    .setText(R.id.tv_unique_str, mBean.getUniqueStr());
        } else {
            // Neither known bean type matched: only the error tip row is turned on, and no title
            // or field is set.
            holder.setGone(R.id.tv_err_tips_show, true);
        }
    }
}
