/*
 * A RecyclerView adapter for orders awaiting an oil payment ratio. Each row shows the order number
 * with a fuel-type icon, the loading and unloading places, and a clickable area that is reported
 * through the adapter's child-click listener. The bonus line under the order number appears only
 * after setBonus has stored both bonus rates, and that call redraws every row.
 */
package com.weltedor.driver_new_android.old.purse.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.OilPaymentRatioListDataBean;

public class OilPaymentRatioListAdapter extends BaseQuickAdapter<OilPaymentRatioListDataBean.ResultBean, BaseViewHolder> {

    /**
     * These hold the rates with a "%" suffix added. They stay null until setBonus receives two
     * non-empty values, and until then no bonus line is drawn.
     */
    private String mOilBonus;
    private String mGasBonus;
    public OilPaymentRatioListAdapter() {
         super(R.layout.layout_oil_payment_ratio_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilPaymentRatioListDataBean.ResultBean item) {
        TextView tvOrderNum = helper.getView(R.id.tv_order_num);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("货运单号: ").append(item.getOrderNum());

        Drawable oilTypeDrawable;

        // oilType 0 gets the diesel icon and bonus. Every other value is treated as natural gas.
        if (item.getOilType() == 0) {
            oilTypeDrawable = AppCompatResources.getDrawable(mContext, R.mipmap.icon_oil_type);
            if (!TextUtils.isEmpty(mOilBonus)) stringBuilder.append("\n柴油奖励金比例: ").append(mOilBonus);
        } else {
            oilTypeDrawable = AppCompatResources.getDrawable(mContext, R.mipmap.icon_gas_type);
            if (!TextUtils.isEmpty(mGasBonus)) stringBuilder.append("\n天然气奖励金比例: ").append(mGasBonus);
        }

        if (null != oilTypeDrawable) {
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its intrinsic minimum size first.
            oilTypeDrawable.setBounds(0, 0, oilTypeDrawable.getMinimumWidth(), oilTypeDrawable.getMinimumHeight());
            tvOrderNum.setCompoundDrawables(null, null, oilTypeDrawable, null);
        }

        tvOrderNum.setText(stringBuilder.toString());
        helper.setText(R.id.tv_load_address, item.getFormAddress());
        // The bean getters return "" for missing parts, so a row with no city and no area shows a
        // single space.
        helper.setText(R.id.tv_load_city_info, item.getFormCity() + " " + item.getFormArea());

        helper.setText(R.id.tv_unload_address, item.getToAddress());
        helper.setText(R.id.tv_unload_city_info, item.getToCity() + " " + item.getToArea());

        helper.addOnClickListener(R.id.rl_set_oil_payment_ratio);
    }

    /**
     * Both rates must be non-empty, or nothing changes and there is no redraw. For example, ("5",
     * "3") stores "5%" and "3%" and refreshes all rows.
     */
    public void setBonus(String oilBonus, String gasBonus) {
        if (!TextUtils.isEmpty(oilBonus) && !TextUtils.isEmpty(gasBonus)) {
            mOilBonus = oilBonus + "%";
            mGasBonus = gasBonus + "%";

            notifyDataSetChanged();
        }
    }
}
