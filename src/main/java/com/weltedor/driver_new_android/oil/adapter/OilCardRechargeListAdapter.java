/*
 * Drives a multi-select list of oil fee orders for card recharge, with per-row toggling,
 * select-all and a summary of the chosen rows. Selection lives in each item's selected flag, and
 * mSelectedNum is a running count that setSelectedItem, setSelectedAll and resetSelectedStatus
 * keep in step. The first two return a SelectedItemDataBean holding the count, a two-decimal total
 * and whether every row is selected. getSelectedItems reads the flags again to build the
 * comma-joined order ids, the total and the per-order amounts.
 */
package com.weltedor.driver_new_android.oil.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.OilCardRechargeListDataBean;
import com.weltedor.tools.bean.SelectedWaybillDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OilCardRechargeListAdapter extends BaseQuickAdapter<OilCardRechargeListDataBean.DataBean, BaseViewHolder> {

    /**
     * Running count of selected rows. It is adjusted rather than recounted, so it matches the
     * flags only while every selection change goes through this adapter's methods.
     */
    private int mSelectedNum;

    public OilCardRechargeListAdapter() {
        super(R.layout.layout_oil_card_recharge_list_item);
    }

    /**
     * 重置选中状态
     */
    public void resetSelectedStatus() {
        // Clears only the counter and leaves item flags as they are; setSelectedAll(false) clears
        // the flags itself before calling this.
        mSelectedNum = 0;
    }

    /**
     * 获取选中的数据
     */
    public SelectedWaybillDataBean getSelectedItems() {
        final StringBuilder orderIds = new StringBuilder();
        BigDecimal amount = new BigDecimal("0.00");
        List<String> data = new ArrayList<>();
        //遍历所有数据
        for (int i = 0; i < getData().size(); i++) {
            final OilCardRechargeListDataBean.DataBean item = getData().get(i);
            if (item.isSelected()) {
                //拼接id
                if (orderIds.length() > 0) {
                    orderIds.append(",");
                }
                orderIds.append(item.getOrderId());
                final double thread = item.getOilFeeAmount();
                //累加金额
                amount = amount.add(BigDecimal.valueOf(thread));
                //单个圈存金额
                data.add(String.valueOf(thread));
            }
        }
        final SelectedWaybillDataBean selectedWaybillDataBean = new SelectedWaybillDataBean();
        selectedWaybillDataBean.setOrderIds(orderIds.toString());
        // The total is rounded half-up to two places before formatting. Example: selected amounts
        // 12.5 and 30.125 sum to 42.625 and give "42.63"; with nothing selected it gives "0.00".
        selectedWaybillDataBean.setOilFeeAmount(new DecimalFormat("0.00").format(amount.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        selectedWaybillDataBean.setData(data);
        return selectedWaybillDataBean;
    }

    /**
     * 设置选中条目
     */
    public SelectedItemDataBean setSelectedItem(int position) {
        final OilCardRechargeListDataBean.DataBean item = getData().get(position);
        // Toggles the tapped row and moves the counter by one in the matching direction.
        if (!item.isSelected()) {
            item.setSelected(true);
            mSelectedNum++;
        } else {
            item.setSelected(false);
            mSelectedNum--;
        }
        // Redraws all rows so the tapped one shows its new checkbox and background state.
        notifyDataSetChanged();
        //遍历所有数据
        BigDecimal amount = new BigDecimal("0.00");
        // Starts true and turns false at the first unselected row, so it reports whether every row
        // is now selected.
        boolean isSelectAll = true;
        for (int i = 0; i < getData().size(); i++) {
            final OilCardRechargeListDataBean.DataBean dataBean = getData().get(i);
            if (dataBean.isSelected()) {
                amount = amount.add(BigDecimal.valueOf(dataBean.getOilFeeAmount()));
            } else {
                isSelectAll = false;
            }
        }
        // The count reported is mSelectedNum, not a recount of the flags.
        return new SelectedItemDataBean(mSelectedNum, new DecimalFormat("0.00").format(amount.setScale(2, RoundingMode.HALF_UP).doubleValue()), isSelectAll);
    }

    /**
     * 设置全选
     *
     * @param isSelectAll true全选，false取消全选
     */
    public SelectedItemDataBean setSelectedAll(boolean isSelectAll) {
        // Marks and sums in one pass, then sets the counter to the list size.
        if (isSelectAll) {
            BigDecimal amount = new BigDecimal("0.00");
            final int dataSize = getData().size();
            for (int i = 0; i < dataSize; i++) {
                final OilCardRechargeListDataBean.DataBean item = getData().get(i);
                item.setSelected(true);
                amount = amount.add(BigDecimal.valueOf(item.getOilFeeAmount()));
            }
            notifyDataSetChanged();
            mSelectedNum = dataSize;
            return new SelectedItemDataBean(dataSize, new DecimalFormat("0.00").format(amount.setScale(2, RoundingMode.HALF_UP).doubleValue()), isSelectAll);
        } else {
            //这里仅仅设置选中状态
            for (int i = 0; i < getData().size(); i++) {
                final OilCardRechargeListDataBean.DataBean item = getData().get(i);
                item.setSelected(false);
            }
            notifyDataSetChanged();
            resetSelectedStatus();
            // Nothing is selected, so the total is the fixed string "0.00" and no sum is computed.
            return new SelectedItemDataBean(0, "0.00", isSelectAll);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardRechargeListDataBean.DataBean item) {
        //设置油类型名称(1LNG、2CNG、其他柴油)
        String tag;
        switch (item.getOilType()) {
            case 1:
                tag = "LNG天然气";
                break;
            case 2:
                tag = "CNG天然气";
                break;
            default:
                tag = "柴油";
                break;
        }
        final ShapeConstraintLayout root = helper.getView(R.id.cl_root_area);
        final boolean isSelected = item.isSelected();
        // The root layout's selected state drives its background so it matches the checkbox.
        root.setSelected(isSelected);
        // btn_recharge is registered as a child click, so its taps go to the adapter's item child
        // click listener.
        helper.setChecked(R.id.cb_selected_item, isSelected)
                .setText(R.id.tv_order_num, item.getOrderNum())
                .setText(R.id.tv_oil_type_name, tag)
                .setText(R.id.tv_fee_amount, formatAmountPrice(item.getOilFeeAmount()))
                .addOnClickListener(R.id.btn_recharge);

    }

    /**
     * Rounds half-up to two places and adds a "¥" prefix. Example: 8 gives "¥8.00" and 12.5 gives
     * "¥12.50".
     */
    private String formatAmountPrice(double oilFeeAmount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return "¥" + decimalFormat.format(oilFeeAmount);
    }

    
    /**
     * Immutable snapshot returned after a selection change: the selected count, the formatted
     * total and whether every row is selected.
     */
    public static class SelectedItemDataBean {

        private final int SELECTED_ITEM;
        private final String AMOUNT;
        private final boolean IS_SELECT_ALL;

        public SelectedItemDataBean(int SELECTED_ITEM, String AMOUNT, boolean IS_SELECT_ALL) {
            this.SELECTED_ITEM = SELECTED_ITEM;
            this.AMOUNT = AMOUNT;
            this.IS_SELECT_ALL = IS_SELECT_ALL;
        }

        public int getSelectedNum() {
            return SELECTED_ITEM;
        }

        public String getAmount() {
            return AMOUNT;
        }

        public boolean isSelectAll() {
            return IS_SELECT_ALL;
        }
    }
}
