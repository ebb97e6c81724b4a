/*
 * Fills each platform account row with an amount, plus an optional contract fee line. The stored
 * "tokenType" preference decides which fields are used, and it is read again on every bind.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.PlatformListResponse;
import com.weltedor.driver_new_android.util.SpUtils;

public class TiPlatListAdapter extends BaseQuickAdapter<PlatformListResponse.PlatformAccount, BaseViewHolder> {
    public TiPlatListAdapter() {
        super(R.layout.item_lv_tixian_plat);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, PlatformListResponse.PlatformAccount item) {
        TextView textView = helper.getView(R.id.tv_contractFee_plat);
        // With tokenType "1", the row shows getAccAmount and always hides the fee view. Any other
        // value, including a missing one, shows getTocardSum and lets the fee amount decide the
        // fee view.
        if ("1".equals(SpUtils.getString("tokenType"))){
            helper.setText(R.id.tv_money_plat,"￥"+item.getAccAmount());
            textView.setVisibility(View.GONE);

        }else {
            helper.setText(R.id.tv_money_plat,"￥"+item.getTocardSum());
            // The fee string is parsed as a double. A value of "0" hides the view; "12.5" shows it
            // with the fee text and unit.
            if (Double.parseDouble(item.getContractFee())>0){
                textView.setVisibility(View.VISIBLE);
                textView.setText("合同费："+item.getContractFee()+"元");
            }else {
                textView.setVisibility(View.GONE);
            }
        }

    }
}
