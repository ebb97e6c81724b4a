/*
 * Binds each awaiting-payment row: the driver plate and name, the order number, two fare amounts,
 * an optional deposit block and the total fare. Every amount is shown with a yuan sign prefixed to
 * the bean value.
 */
package com.weltedor.driver_new_android.old.waybill.captain.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.waybill.bean.WaitingForPaymentListDataBean;

import java.util.List;

public class WaitingForPaymentListAdapter extends BaseQuickAdapter<WaitingForPaymentListDataBean, BaseViewHolder> {

    public WaitingForPaymentListAdapter(List<WaitingForPaymentListDataBean> data) {
        super(R.layout.layout_waiting_for_payment_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaitingForPaymentListDataBean item) {
        // Plate and name are joined by a spaced vertical bar, so plate A12345 with a driver name
        // gives "A12345  |  " followed by the name.
        holder.setText(R.id.dtv_driver_info, item.getDriverPlateNumber() + "  |  " + item.getDriverName());
        holder.setText(R.id.tv_order_num, item.getOrderNum());
        holder.setText(R.id.tv_fare_one, "¥" + item.getFareOne());
        holder.setText(R.id.tv_fare_two, "¥" + item.getFareTwo());

        // The group switches every view in the deposit area together, so one visibility call shows
        // or removes the whole deposit row.
        Group grDepositAmountArea = holder.getView(R.id.gr_deposit_amount_area);
        TextView tvDepositAmount = holder.getView(R.id.tv_deposit_amount);
        TextView tvTotalFareTips = holder.getView(R.id.tv_total_fare_tips);

        // 是否需要交定金（1需要交）
        if (item.getIsNeedDeposit() == 1) {
            // 需要显示定金区域
            grDepositAmountArea.setVisibility(View.VISIBLE);
            tvDepositAmount.setText("¥" + item.getDepositAmount());
            tvTotalFareTips.setText("尾款需支付");
        } else {
            // Holders are recycled, so this branch resets the deposit text to ¥0.00 along with
            // hiding the area, and the tip switches from balance payable to freight payable.
            grDepositAmountArea.setVisibility(View.GONE);
            tvDepositAmount.setText("¥0.00");
            tvTotalFareTips.setText("运费需支付");
        }

        // The total fare is set after the branch, so it is shown whether or not a deposit is due.
        holder.setText(R.id.tv_total_fare, "¥" + item.getTotalFare());
    }
}
