/*
 * Fills each withdraw row with either the order fare or the deposit, shown after "¥". The choice
 * is made once per adapter by the constructor flag. The withdraw button is hidden when the shown
 * amount reads exactly "0.00", and both row buttons are registered for the adapter's item-child
 * click listener.
 */
package com.weltedor.driver_new_android.purse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.WithdrawListDataBean;

/**
 * 提现列表适配器
 */
public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListDataBean,BaseViewHolder> {
    /**
     * Fixed for the adapter's life: true reads getAmount and false reads getDepositAmount for
     * every row.
     */
    private final boolean IS_FARE_WITHDRAW;

    public WithdrawListAdapter(boolean isFareWithdraw) {
        super(R.layout.layout_withdraw_list_item);
        IS_FARE_WITHDRAW = isFareWithdraw;
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawListDataBean item) {
        String depositAmount;
        if (IS_FARE_WITHDRAW) {
            depositAmount = item.getAmount();
        } else {
            depositAmount = item.getDepositAmount();
        }
        holder.setText(R.id.tv_money_plat, "¥" + depositAmount);
        holder.setVisible(R.id.tv_start_extract_cash, !"0.00".equals(depositAmount));
        holder.addOnClickListener(R.id.tv_start_extract_cash, R.id.tv_start_extract_cash_and_oil);
    }
}
