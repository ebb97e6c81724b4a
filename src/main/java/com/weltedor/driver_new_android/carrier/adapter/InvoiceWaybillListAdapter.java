/*
 * Lists invoice waybills and tracks a multi-selection whose items must all share one platform id.
 * setSelectedItem flips an item's selected flag, keeps mSelectedNum in step, and returns the new
 * count with the summed amount of every selected item. getSelectedItems gathers the selected order
 * ids and amounts for submission. The first selection fixes mSelectedPlatformId, and deselecting
 * the last item clears it through resetSelectedStatus, so a different platform can start a new
 * selection afterwards.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.InvoiceWayBillBean;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InvoiceWaybillListAdapter extends BaseQuickAdapter<InvoiceWayBillBean.DataBean, BaseViewHolder> {

    /**
     * Platform id that every selected item must match; empty while nothing is selected.
     */
    private String mSelectedPlatformId = "";
    /**
     * Count of items whose selected flag is set, kept in step by setSelectedItem.
     */
    private int mSelectedNum;

    public InvoiceWaybillListAdapter() {
        super(R.layout.layout_invoice_waybill_list_item);
    }

    public int getSelectedNum() {
        return mSelectedNum;
    }

    public String getSelectedPlatformId() {
        return mSelectedPlatformId;
    }

    /**
     * Clears only the adapter's counters; the items' own selected flags are left as they are.
     */
    public void resetSelectedStatus() {
        mSelectedPlatformId = "";
        mSelectedNum = 0;
    }

    /**
     * Walks the whole list in order and joins selected order ids with commas, e.g. selected ids 7
     * and 9 give "7,9", while their amounts go into a list in the same order.
     */
    public SelectedWaybillDataBean getSelectedItems() {

        StringBuilder orderIds = new StringBuilder();
        List<String> amountList = new ArrayList<>();

        for (int i = 0; i < getData().size(); i++) {
            InvoiceWayBillBean.DataBean dataBean = getData().get(i);
            boolean selectedStatus = dataBean.isSelectedStatus();
            if (selectedStatus) {
                if (orderIds.length() > 0) {
                    orderIds.append(",");
                }
                orderIds.append(dataBean.getOrderId());
                amountList.add(dataBean.getAmount());
            }
        }

        SelectedWaybillDataBean bean = new SelectedWaybillDataBean();
        bean.setData(amountList);
        bean.setOrderIds(orderIds.toString());
        return bean;
    }

    public SelectedItemDataBean setSelectedItem(int position) {
        InvoiceWayBillBean.DataBean dataBean = getData().get(position);
        String platformId = dataBean.getPlatformId();
        // With nothing selected, the tapped item's platform id becomes the required one, so the
        // check below passes for the first pick.
        if (mSelectedNum == 0) {
            /*第一次，默认选中*/
            mSelectedPlatformId = platformId;
        }
        // A tap on an item from another platform is refused with a warning toast and null is
        // returned, leaving flags and count untouched, so callers must handle null.
        if (!mSelectedPlatformId.equals(platformId)) {
            ToastUtils.show(Mode.WARN, "订单网点公司和上一单不同，不能一起申请");
            return null;
        }

        boolean isSelectedStatus = dataBean.isSelectedStatus();
        if (!isSelectedStatus) {
            dataBean.setSelectedStatus(true);/*选中*/
            mSelectedNum++;
        } else {
            dataBean.setSelectedStatus(false);/*不选中*/
            mSelectedNum--;
            // Deselecting the last item frees the platform lock so that a different platform can
            // be picked next.
            if (mSelectedNum == 0) {
                resetSelectedStatus();
            }
        }
        notifyDataSetChanged();

        // The total is recomputed from every selected item rather than adjusted by the tapped one;
        // each amount must parse as a decimal string or BigDecimal throws.
        BigDecimal zongjia = new BigDecimal("0.00");
        for (int i = 0; i < getData().size(); i++) {
            InvoiceWayBillBean.DataBean itemDataBean = getData().get(i);
            boolean selectedStatus = itemDataBean.isSelectedStatus();
            if (selectedStatus) {
                String amount = itemDataBean.getAmount();
                zongjia = zongjia.add(new BigDecimal(amount));
            }
        }

        // Rounded half-up to two places, e.g. selected amounts 12.5 and 3.456 sum to 15.956, shown
        // as "15.96".
        String zongjiaAmount = new DecimalFormat("0.00").format(zongjia.setScale(2, RoundingMode.HALF_UP).doubleValue());

        return new SelectedItemDataBean(mSelectedNum, zongjiaAmount);
    }

    public static class SelectedItemDataBean {

        private final int SELECTED_ITEM;
        private final String AMOUNT;

        public SelectedItemDataBean(int selectedItem, String amount) {
            SELECTED_ITEM = selectedItem;
            AMOUNT = amount;
        }

        public int getSelectedNum() {
            return SELECTED_ITEM;
        }

        public String getAmount() {
            return AMOUNT;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceWayBillBean.DataBean item) {

        // The checkbox is set from the item's flag on every bind, so recycled rows show the
        // current selection.
        helper.setChecked(R.id.cb_selected_item, item.isSelectedStatus())
                .setGone(R.id.cb_selected_item, true);/*默认设置为可选*/

        String goodsTypeName = item.getShipperGoodsDetailTypeName();

        helper.setText(R.id.tv_start_region, OtherUtils.formatCity(item.getFromcity()) + item.getFromarea())
                .setText(R.id.tv_end_region, OtherUtils.formatCity(item.getTocity()) + item.getToarea())
                .setText(R.id.tv_start_address, item.getFormAddress())
                .setText(R.id.tv_end_address, item.getToAddress())
                .setGone(R.id.tv_expiry_date_info, false)
                .setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_goods_detail_name, "" + goodsTypeName)
                .setText(R.id.tv_driver_name, "畅运通-" + OtherUtils.replaceNameX(item.getDriverName()))
                .setText(R.id.tv_car_plate_number, item.getCarNum())
                .setText(R.id.tv_total_fare_info, "金额: " + formatPrice(item.getAmount()) + "元");

        String name = item.getName();/*网点公司名字*/
        DrawableTextView tvPlatformName = helper.getView(R.id.tv_platform_name);
        if (DataUtils.isNullString(name)) {
            tvPlatformName.setVisibility(View.GONE);
        } else {
            tvPlatformName.setText(name);
            tvPlatformName.setVisibility(View.VISIBLE);
        }

        // These child views are registered so that their taps, and the long press on the driver
        // name, reach the adapter's child click listeners instead of the row click.
        helper.addOnClickListener(R.id.tv_copy_order,/*复制单号*/
                R.id.tv_show_waybill_detail,/*查看详情*/
                R.id.iv_driver_avatar)
                .addOnLongClickListener(R.id.tv_driver_name);
    }

    /**
     * Uses the same half-up, two-place rounding as the total, e.g. "8" becomes "8.00"; price must
     * be a decimal string.
     */
    private String formatPrice(String price) {
        return new DecimalFormat("0.00").format(new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }
}
