/*
 * Renders each sublist entry of a card detail as one row with a card-number label and its amount
 * in yuan. The gas-or-oil flag fixed at construction picks the label prefix for every row.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.CardDetailListItemDataBean;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;

import java.util.List;

public class CostDetailListAdapter extends BaseQuickAdapter<CardDetailListItemDataBean.SublistBean, BaseViewHolder> {

    private final boolean IS_GAS;

    public CostDetailListAdapter(List<CardDetailListItemDataBean.SublistBean> list, boolean isGas) {
        super(R.layout.layout_oil_cost_detail_item, list);
        IS_GAS = isGas;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDetailListItemDataBean.SublistBean item) {
        final TextView tvOrderNumber = helper.getView(R.id.tv_item_order_number);
        final TextView tvPrice = helper.getView(R.id.tv_item_price);
        // Every row gets the same prefix: "气" when built with isGas true, otherwise "油".
        final String type = IS_GAS ? "气" : "油";
        tvOrderNumber.setText(type + "卡号: " + item.getOrderNum());
        // The amount passes through DoubleUtils.cleanZero before the "元" suffix is appended.
        tvPrice.setText(DoubleUtils.cleanZero(item.getAmount()) + "元");
    }
}
