/*
 * Binds consumption records of one fuel card to list rows, with the gas or oil choice fixed at
 * construction. It picks the icon and the unit (m³ or L). Each record renders in one of two
 * layouts: a plain operation entry or a station purchase with quantity.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.OilCardDetailListDataBean;

/**
 * 描述: 加油卡消费明细列表
 */
public class OilCardDetailListAdapter extends BaseQuickAdapter<OilCardDetailListDataBean.DataBean, BaseViewHolder> {

    /**
     * Records whose unique string equals this constant are rendered as operation entries, not
     * purchases.
     */
    private static final String EVENT_LOG_TAG = "000000";
    private final boolean IS_GAS;

    public OilCardDetailListAdapter(boolean isGas) {
        super(R.layout.layout_oil_card_detail_list_item);
        IS_GAS = isGas;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardDetailListDataBean.DataBean item) {
        helper.setImageResource(R.id.iv_consumption_type, IS_GAS ? R.mipmap.icon_consumption_gas_type : R.mipmap.icon_consumption_oil_type);

        String oilCount = item.getOilCount();
        String timeTips;

        TextView tvConsumptionInfo = helper.getView(R.id.tv_consumption_info);
        // For operation entries the oil count text takes the station-name slot and the quantity
        // view is hidden. Rows are reused, so the other branch must set it visible again.
        if (EVENT_LOG_TAG.equals(item.getUniqueStr())) {
            helper.setText(R.id.tv_petrol_station_name, oilCount);
            tvConsumptionInfo.setVisibility(View.GONE);
            timeTips = "操作时间: ";
        } else {
            helper.setText(R.id.tv_petrol_station_name, item.getStationName());
            // Example: oil count "50" on a gas card reads "50m³".
            tvConsumptionInfo.setText(oilCount + (IS_GAS ? "m³" : "L"));
            tvConsumptionInfo.setVisibility(View.VISIBLE);
            timeTips = "消费时间: ";
        }

        helper.setText(R.id.tv_consumption_price, "-" + item.getAmount())
                .setText(R.id.tv_consumption_time, timeTips + item.getCreateTime());
    }
}
