/*
 * Binds orders to selectable commission rows and tracks a multi-selection that may only hold
 * orders sharing one platform ID, company ID and account type. The first order selected fixes
 * those values in the m-fields. setSelectedItem and setSelectedAll check orders against them, set
 * each order's own selected flag, redraw the list and return a SelectedItemDataBean with the
 * count, the two-decimal commission total and a select-all flag. resetSelectedStatus releases the
 * lock once nothing is selected. getSelectedItems reads the flags back as comma-joined order IDs
 * plus their commission strings.
 */
package com.weltedor.driver_new_android.commission.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.bean.SelectedWaybillDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommissionWaybillListAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {
    /**
     * Count of selected rows, kept in step with the per-item flags by the two selection methods;
     * zero means the lock fields below are unset.
     */
    private int mSelectedNum;
    private String mSelectedPlatformId;
    private String mSelectedCompanyId;
    /**
     * -1 marks no locked account type, paired with empty strings in the other lock fields.
     */
    private int mSelectedAccountType;
    private String mSelectedAccountTypeName;

    public int getSelectedNum() {
        return mSelectedNum;
    }

    public String getSelectedAccountTypeName() {
        return mSelectedAccountTypeName;
    }

    /**
     * Clears only the lock and count; it does not touch the items' selected flags, which
     * setSelectedAll(false) clears itself before calling this.
     */
    public void resetSelectedStatus() {
        mSelectedPlatformId = "";
        mSelectedCompanyId = "";
        mSelectedAccountType = -1;
        mSelectedAccountTypeName = "";
        mSelectedNum = 0;
    }

    /**
     * Scans the item flags rather than using mSelectedNum. Example: selected orders 11 and 12 with
     * commissions "5" and "7.5" give orderIds "11,12" and data ["5","7.5"] in list order. With
     * nothing selected, both are empty.
     */
    public SelectedWaybillDataBean getSelectedItems() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> shareBank = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            OrderListDataBean item = getData().get(i);
            if (item.isSelectedStatus()) {
                // A comma goes only before the second and later IDs, so there is no leading
                // separator.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(item.getOrderId());
                shareBank.add(item.getCaptainCommission());
            }
        }
        SelectedWaybillDataBean selectedWaybillDataBean = new SelectedWaybillDataBean();
        selectedWaybillDataBean.setData(shareBank);
        selectedWaybillDataBean.setOrderIds(stringBuilder.toString());
        return selectedWaybillDataBean;
    }


    public CommissionWaybillListAdapter() {
        super(R.layout.layout_commission_waybill_list_item);
        // Starts in the same unset state as resetSelectedStatus, so the first setSelectedItem call
        // takes the lock.
        mSelectedPlatformId = "";
        mSelectedCompanyId = "";
        mSelectedAccountType = -1;
        mSelectedAccountTypeName = "";
        mSelectedNum = 0;
    }


    /**
     * 设置选中
     */
    public SelectedItemDataBean setSelectedItem(int position) {
        // position must be a valid index into the adapter data, or get throws.
        OrderListDataBean item = getData().get(position);
        String selectedPlatformId = item.getPlatformId();
        int selectedAccountType = item.getAccountType();
        String selectedCompanyId = item.getCompanyId();
        // With nothing selected, this row defines the lock, so the three checks below pass for it.
        if (mSelectedNum == 0) {
            mSelectedPlatformId = selectedPlatformId;
            mSelectedCompanyId = selectedCompanyId;
            mSelectedAccountType = selectedAccountType;
            mSelectedAccountTypeName = item.getAccountTypeName();
        }
        // The checks run before the toggle, so a clash shows a warning toast and returns null with
        // flags and count unchanged; callers must handle null.
        if (!mSelectedPlatformId.equals(selectedPlatformId)) {
            ToastUtils.show(Mode.WARN, "订单网点公司和上一单不同，不能一起申请");
            return null;
        }
        if (!mSelectedCompanyId.equals(selectedCompanyId)) {
            ToastUtils.show(Mode.WARN, "订单货主公司和上一单不同，不能一起申请");
            return null;
        }
        if (mSelectedAccountType != selectedAccountType) {
            ToastUtils.show(Mode.WARN, "订单支付渠道和上一单不同，不能一起申请");
            return null;
        }

        if (!item.isSelectedStatus()) {
            //选中
            item.setSelectedStatus(true);
            mSelectedNum++;
        } else {
            //取消
            item.setSelectedStatus(false);
            mSelectedNum--;
            // Removing the last selection releases the lock, so the next tap can start a group
            // with another platform, company or account type.
            if (mSelectedNum == 0) {
                resetSelectedStatus();
            }
        }
        // The whole list is redrawn so every checkbox reflects the new flags.
        notifyDataSetChanged();
        BigDecimal bigDecimal = new BigDecimal("0.00");
        // isSelectAll stays true only if no row is unselected. Example: commissions "10.5" and
        // "3.255" selected in a three-row list give 13.755, formatted "13.76", and false.
        boolean isSelectAll =true;
        for (int i = 0; i < getData().size(); i++) {
            OrderListDataBean selectedItem = getData().get(i);
            if (selectedItem.isSelectedStatus()) {
                bigDecimal= bigDecimal.add(new BigDecimal(selectedItem.getCaptainCommission()));
            }else {
                isSelectAll=false;
            }
        }
        String amount = new DecimalFormat("0.00").format(bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue());
        return new SelectedItemDataBean(mSelectedNum, amount, isSelectAll);
    }

    public SelectedItemDataBean setSelectedAll(boolean selectedAll) {
        // Validates the whole list before changing any flag, so a mixed list returns null after a
        // toast and keeps the previous selection.
        if (selectedAll) {
            BigDecimal bigDecimal = new BigDecimal("0.00");
            int allItemNum = getData().size();
            String selectedPlatformId = "";
            String selectedCompanyId = "";
            String selectedAccountTypeName = "";
            int selectedAccountType = -1;
            for (int i = 0; i < allItemNum; i++) {
                OrderListDataBean item = getData().get(i);
                // Each lock value comes from the first row where DataUtils.isNullString reports it
                // set (or, for account type, not -1), so a later row can fill a value an earlier
                // row left unset.
                if (DataUtils.isNullString(selectedPlatformId)) {
                    selectedPlatformId = item.getPlatformId();
                }
                if (DataUtils.isNullString(selectedCompanyId)) {
                    selectedCompanyId = item.getCompanyId();
                }
                if (selectedAccountType == -1) {
                    selectedAccountType = item.getAccountType();
                }
                if (DataUtils.isNullString(selectedAccountTypeName)) {
                    selectedAccountTypeName = item.getAccountTypeName();
                }
                if (!selectedPlatformId.equals(item.getPlatformId())) {
                    ToastUtils.show(Mode.WARN, "列表内存在多个网点公司，无法执行多选操作");
                    return null;
                }
                if (!selectedCompanyId.equals(item.getCompanyId())) {
                    ToastUtils.show(Mode.WARN, "列表内存在多个货主公司，无法执行多选操作");
                    return null;
                }
                if (selectedAccountType != item.getAccountType()) {
                    ToastUtils.show(Mode.WARN, "列表内存在多种支付渠道，无法执行多选操作");
                    return null;
                }
                // The total is summed in the same validating pass; a non-numeric commission throws
                // here before any flag changes.
                bigDecimal = bigDecimal.add(new BigDecimal(item.getCaptainCommission()));
            }
            for (int i = 0; i < allItemNum; i++) {
                getData().get(i).setSelectedStatus(true);
            }
            notifyDataSetChanged();
            // The new lock replaces any earlier one without comparing. An empty list returns count
            // 0, "0.00" and true, with the lock left at its unset values.
            mSelectedPlatformId = selectedPlatformId;
            mSelectedCompanyId = selectedCompanyId;
            mSelectedAccountType = selectedAccountType;
            mSelectedAccountTypeName = selectedAccountTypeName;
            mSelectedNum = allItemNum;
            String amount = new DecimalFormat("0.00").format(bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue());
            return new SelectedItemDataBean(allItemNum, amount, selectedAll);
        } else {
            // Flags are cleared before resetSelectedStatus so that flags and count both end at
            // zero.
            for (int i = 0; i < getData().size(); i++) {
                OrderListDataBean item = getData().get(i);
                item.setSelectedStatus(false);
            }
            notifyDataSetChanged();
            resetSelectedStatus();
            return new SelectedItemDataBean(0, "0.00", selectedAll);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean item) {
        // Unlike the batch adapter, the checkbox is shown and mirrors the item's flag; it is set
        // on every bind so a recycled row never keeps an old check.
        helper.setChecked(R.id.cb_selected_item, item.isSelectedStatus())
                .setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_start_region, OtherUtils.formatCity(item.getShipperGoodsFormCity()) + item.getShipperGoodsFormArea())
                .setText(R.id.tv_end_region, OtherUtils.formatCity(item.getShipperGoodsToCity()) + item.getShipperGoodsToArea())
                .setText(R.id.tv_start_address, item.getShipperGoodsFormAdderss())
                .setText(R.id.tv_end_address, item.getShipperGoodsToAddress())
                .setGone(R.id.tv_expiry_date_info, false)
                .setText(R.id.tv_goods_detail_name, item.getShipperGoodsDetailTypeName());
        GlideUtils.glideShowCornersImage(helper.getView(R.id.iv_driver_avatar), "https://bucket.files.example/" + item.getDriverPhoto(), WindowUtils.dp2px(mContext, 8.0F), R.mipmap.ic_default_driver);
        String driverName = item.getDriverName();
        helper.setText(R.id.tv_driver_name, "路路盈-"+(DataUtils.isNullString(driverName) ? "司机" : driverName));
        String driverPlateNumber = item.getDriverPlateNumber();
        ShapeTextView shapeTextView = helper.getView(R.id.tv_car_plate_number);
        // Visibility is set in both branches so a recycled row does not keep the previous driver's
        // plate.
        if (DataUtils.isNullString(driverPlateNumber)) {
            shapeTextView.setVisibility(View.GONE);
        } else {
            shapeTextView.setText(driverPlateNumber);
            shapeTextView.setVisibility(View.VISIBLE);
        }
        //账户资金情况
        int accountProgress = item.getAccountProgress();
        DrawableTextView tvAccountPurseTips = helper.getView(R.id.tv_account_purse_tips);
        // Only progress values 0 and 1 show a hint; any other value hides the tip.
        if (accountProgress == 0) {
            tvAccountPurseTips.setVisibility(View.VISIBLE);
            tvAccountPurseTips.setText(R.string.str_account_purse_hint_0);
        } else if (accountProgress == 1) {
            tvAccountPurseTips.setVisibility(View.VISIBLE);
            tvAccountPurseTips.setText(R.string.str_account_purse_hint_1);
        } else {
            tvAccountPurseTips.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_commission_money_info, "佣金" + formatPrice(item.getCaptainCommission()) + "元");
        helper.addOnClickListener(R.id.tv_copy_order, R.id.tv_show_waybill_detail, R.id.iv_driver_avatar);


    }

    /**
     * 保留两位小数
     */
    private String formatPrice(String price) {
        // Throws on null or non-numeric input. Example: "0.1" becomes "0.10", and "2.005" rounds
        // HALF_UP to "2.01".
        BigDecimal newBig = new BigDecimal(price);
        newBig = newBig.setScale(2, RoundingMode.HALF_UP);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(newBig.doubleValue());
    }


    /**
     * Immutable result of a selection change: the selected count, the total as a two-decimal
     * string, and the select-all flag.
     */
    public static class SelectedItemDataBean {
        private final int SELECTED_ITEM;
        private final String AMOUNT;
        private final boolean IS_SELECT_ALL;


        public SelectedItemDataBean(int selectedItem, String amount, boolean isSelectAll) {
            SELECTED_ITEM = selectedItem;
            AMOUNT = amount;
            IS_SELECT_ALL = isSelectAll;
        }

        public int getSelectedNum() {
            return SELECTED_ITEM;
        }

        public String getAmount() {
            return AMOUNT;
        }

        /**
         * For setSelectedAll this echoes the argument rather than recounting rows.
         */
        public boolean isSelectAll() {
            return IS_SELECT_ALL;
        }

    }
}
