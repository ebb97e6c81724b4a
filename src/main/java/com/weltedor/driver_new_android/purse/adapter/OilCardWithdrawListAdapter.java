/*
 * Shows each withdraw row's oil amount as "¥" plus the amount. The withdraw button is hidden when
 * that amount reads exactly "0.00", which getOilAmount also returns for a blank value. The button
 * is registered so its taps reach the adapter's item-child click listener.
 */
package com.weltedor.driver_new_android.purse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.WithdrawListDataBean;

/**
 * 提现列表适配器
 */
public class OilCardWithdrawListAdapter extends BaseQuickAdapter<WithdrawListDataBean, BaseViewHolder> {
    public OilCardWithdrawListAdapter() {
        super(R.layout.layout_withdraw_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawListDataBean item) {
        String oilAmount = item.getOilAmount();
        holder.setText(R.id.tv_money_plat, "¥" + oilAmount)
                .setVisible(R.id.tv_start_extract_cash, !"0.00".equals(oilAmount))
                .addOnClickListener(R.id.tv_start_extract_cash);
    }
}
