/*
 * Lists orders whose bonuses the captain can withdraw and tracks which of them are ticked.
 * setSelectedItem toggles a row, locks selection to that row's platform and returns the running
 * bonus total. getSelectedOrderIds then joins the ticked order ids for the application, and
 * getSelectedPlatformId supplies the locked platform.
 */
package com.weltedor.driver_new_android.old.purse.captain.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawOrderListDataBean;
import com.weltedor.tools.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 挂靠提现可以选列表
 */
public class WithdrawOrderListAdapter extends BaseQuickAdapter<WithdrawOrderListDataBean.DataBean, BaseViewHolder> {
    /**
     * Decides whether rows show their checkbox, and is fixed for the adapter's lifetime.
     */
    private final boolean CAN_SELECTED;

    /**
     * 网点id
     */
    private String mSelectedPlatformId;

    public WithdrawOrderListAdapter(boolean canSelected) {
        super(R.layout.layout_withdraw_order_list_item);
        CAN_SELECTED = canSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawOrderListDataBean.DataBean item) {
        helper.setGone(R.id.cb_item_selected, CAN_SELECTED);
        helper.setChecked(R.id.cb_item_selected, item.isSelected());
        helper.setText(R.id.tv_order_num, item.getOrderNum());
        helper.setText(R.id.tv_load_address, item.getFormAddress());
        helper.setText(R.id.tv_load_city_info, item.getFormCity() + " " + item.getFormArea());
        helper.setText(R.id.tv_unload_address, item.getToAddress());
        helper.setText(R.id.tv_unload_city_info, item.getToCity() + " " + item.getToArea());
        helper.setText(R.id.tv_order_info, item.getPlatformName() + "    奖励金金额: " + item.getOilBonus() + "元");
    }

    /**
     * 获取提交提现申请的order id组合
     *
     * @return 以逗号分隔好的order id
     */
    public String getSelectedOrderIds() {
        StringBuilder result = new StringBuilder();
        WithdrawOrderListDataBean.DataBean item;
        // Ids keep list order, with a comma only between entries: ticked ids 11 and 15 give
        // "11,15", and no ticked rows give an empty string.
        for (int i = 0; i < getData().size(); i++) {
            item = getData().get(i);
            if (item.isSelected()) {
                if (result.length() > 0) result.append(",");
                result.append(item.getOrderId());
            }
        }
        return result.toString();
    }

    public String getSelectedPlatformId() {
        // Null and empty both come back as an empty string.
        return TextUtils.isEmpty(mSelectedPlatformId) ? "" : mSelectedPlatformId;
    }

    public void resetSelectedPlatformId() {
        mSelectedPlatformId = "";
    }

    /**
     * 设置对应item为选中状态 / 取消选中状态
     *
     * @param position 位置
     * @return 所有已选择item的奖励金金额
     */
    public BigDecimal setSelectedItem(int position) {
        WithdrawOrderListDataBean.DataBean item = getData().get(position);
        String platformId = item.getPlatformId();
        // A row whose platform differs from the one already locked is refused with a toast and a
        // null result. Its tick is left unchanged, and callers must handle the null.
        if (!TextUtils.isEmpty(mSelectedPlatformId) && !platformId.equals(mSelectedPlatformId)) {
            ToastUtil.showShortToast(mContext, "不同网点公司无法同时去申请");
            return null;
        }
        mSelectedPlatformId = platformId;
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
        BigDecimal bonusTotal = new BigDecimal("0.00");
        // Rebuilds the total from every ticked row rather than adjusting it by the toggled one.
        // For example, ticked bonuses 12.5 and 3.25 give 15.75 after rounding to two places.
        for (int i = 0; i < getData().size(); i++) {
            item = getData().get(i);
            if (item.isSelected())
                bonusTotal = bonusTotal.add(new BigDecimal(item.getOilBonus()));
        }
        bonusTotal = bonusTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The lock is tied to the total, not to the count of ticked rows. Unticking the last row
        // frees selection for any platform, and ticked rows whose bonuses sum to zero also release
        // it.
        if (bonusTotal.doubleValue() <= 0) mSelectedPlatformId = "";
        return bonusTotal;
    }
}
