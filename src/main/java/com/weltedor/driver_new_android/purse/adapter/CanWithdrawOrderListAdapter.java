/*
 * Shows a list of withdrawable orders, each row with a checkbox, and keeps a count of checked rows
 * next to the selected flag stored on each item bean. setSelectedItem toggles one row and
 * setSelectedAll checks or clears every row. Both redraw the whole list and return a
 * SelectedItemDataBean holding the count, the summed unToCardAmount formatted to two decimals, and
 * whether every row is checked. getSelectedItems reads the same flags to build the submission
 * summary: comma-joined order ids plus three two-decimal totals. The count changes only through
 * these methods and resetSelectedStatus, so flags set directly on the beans elsewhere are not
 * counted.
 */
package com.weltedor.driver_new_android.purse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.DriverToCardListItemDataBean;
import com.weltedor.tools.bean.SelectedWaybillDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 可提现的订单列表适配器
 */
@Deprecated
public class CanWithdrawOrderListAdapter extends BaseQuickAdapter<DriverToCardListItemDataBean, BaseViewHolder> {

    /**
     * 当前选中的条目数量
     */
    private int mSelectedNum;

    public CanWithdrawOrderListAdapter() {
        // Every row is inflated from the one item layout.
        super(R.layout.layout_can_withdraw_order_list_item);
    }

    /**
     * 重置选中状态
     */
    public void resetSelectedStatus() {
        // Only the counter is cleared and the items' selected flags stay as they are, so
        // setSelectedAll(false) clears the flags first and then calls this.
        this.mSelectedNum = 0;
    }

    /**
     * 获取选中条目的汇总数据
     */
    public SelectedWaybillDataBean getSelectedItems() {
        StringBuilder stringBuilder = new StringBuilder();
        // All three totals start at zero, so with nothing selected each one formats as "0.00" and
        // the order id string is empty.
        BigDecimal bigTotal = new BigDecimal("0.00");
        BigDecimal bigAmount = new BigDecimal("0.00");
        BigDecimal bigOil = new BigDecimal("0.00");
        List<String> amountList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            DriverToCardListItemDataBean itemDataBean = getData().get(i);
            if (itemDataBean.isSelected()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(itemDataBean.getOrderId());
                String unToCardAmount = itemDataBean.getUnToCardAmount();
                // Each amount is parsed with new BigDecimal(String), so text that is not numeric
                // throws NumberFormatException; missing values reach here as "0.00" from the bean
                // getters and add nothing.
                bigTotal = bigTotal.add(new BigDecimal(unToCardAmount));
                bigAmount = bigAmount.add(new BigDecimal(itemDataBean.getUnToCardMoneyAmount()));
                bigOil = bigOil.add(new BigDecimal(itemDataBean.getOilFeeAmount()));

                // The raw, unrounded amount strings are kept in list order, parallel to the ids
                // joined above.
                amountList.add(unToCardAmount);
            }
        }
        SelectedWaybillDataBean bean = new SelectedWaybillDataBean();
        bean.setOrderIds(stringBuilder.toString());
        // Rounding is HALF_UP at scale 2, for example selected amounts "10.005" and "2.1" sum to
        // 12.105, which becomes 12.11 and formats as "12.11".
        bean.setTotalAmount(new DecimalFormat("0.00").format(bigTotal.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        bean.setAmount(new DecimalFormat("0.00").format(bigAmount.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        bean.setOilFeeAmount(new DecimalFormat("0.00").format(bigOil.setScale(2, RoundingMode.HALF_UP).doubleValue()));
        bean.setData(amountList);
        return bean;
    }

    /**
     * 设置选中的条目
     */
    public SelectedItemDataBean setSelectedItem(int position) {
        DriverToCardListItemDataBean itemDataBean = getData().get(position);
        // A second click on the same position undoes the first, so the counter moves by exactly
        // one in either direction.
        if (!itemDataBean.isSelected()) {
            itemDataBean.setSelected(true);
            mSelectedNum++;
        } else {
            itemDataBean.setSelected(false);
            mSelectedNum--;
        }
        // The whole list is redrawn so the checkbox bound in convert picks up the changed flag.
        notifyDataSetChanged();

        // The sum and the all-checked state are recomputed from every flag rather than adjusted by
        // one row, and selectAll stays true only if no row is unchecked.
        boolean selectAll = true;
        BigDecimal bigDecimal = new BigDecimal("0.00");
        for (int i = 0; i < getData().size(); i++) {
            DriverToCardListItemDataBean child = getData().get(i);
            if (child.isSelected()) {
                bigDecimal = bigDecimal.add(new BigDecimal(child.getUnToCardAmount()));
            } else {
                selectAll = false;
            }
        }
        // The count reported is the running counter, not a count taken in the loop above.
        return new SelectedItemDataBean(mSelectedNum, new DecimalFormat("0.00").format(bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue()), selectAll);
    }

    /**
     * 设置全选/反选
     */
    public SelectedItemDataBean setSelectedAll(boolean selectedAll) {
        if (selectedAll) {
            BigDecimal bigDecimal = new BigDecimal("0.00");
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                DriverToCardListItemDataBean child = getData().get(i);
                child.setSelected(true);
                bigDecimal = bigDecimal.add(new BigDecimal(child.getUnToCardAmount()));
            }
            notifyDataSetChanged();
            // The counter is set straight to the list size rather than incremented per row.
            mSelectedNum = size;
            // On an empty list this returns count 0, "0.00" and select-all true.
            return new SelectedItemDataBean(size, new DecimalFormat("0.00").format(bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue()), selectedAll);
        } else {
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                DriverToCardListItemDataBean child = getData().get(i);
                child.setSelected(false);
            }
            notifyDataSetChanged();
            // Resetting after the loop leaves both the flags and the counter at zero.
            resetSelectedStatus();
            return new SelectedItemDataBean(0, "0.00", selectedAll);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverToCardListItemDataBean item) {
        // Clicks on the withdraw button go to the adapter's child-click listener, and the checkbox
        // only reflects the item's flag.
        helper.setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_total_withdraw, "¥" + item.getUnToCardAmount())
                .setChecked(R.id.cb_selected_item, item.isSelected())
                .addOnClickListener(R.id.btn_start_withdraw);
    }

    /**
     * 选中条目的统计数据
     */
    public static class SelectedItemDataBean {
        /**
         * All three values are set once in the constructor, so each result is a fixed snapshot of
         * the selection at the time it was made.
         */
        private final int SELECTED_ITEM;
        private final String AMOUNT;
        private final boolean IS_SELECT_ALL;

        public SelectedItemDataBean(int selectedItem, String amount, boolean isSelectAll) {
            this.SELECTED_ITEM = selectedItem;
            this.AMOUNT = amount;
            this.IS_SELECT_ALL = isSelectAll;
        }

        /**
         * 选择的条目个数
         */
        public int getSelectedNum() {
            return SELECTED_ITEM;
        }

        /**
         * 金额
         */
        public String getAmount() {
            return AMOUNT;
        }

        /**
         * 是否全选
         */
        public boolean isSelectAll() {
            return IS_SELECT_ALL;
        }
    }
}
