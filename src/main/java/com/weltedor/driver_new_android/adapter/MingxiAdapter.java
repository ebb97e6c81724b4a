/*
 * Renders one fuel transaction record per row in item_lv_mingxi through BaseQuickAdapter, which
 * calls convert for each item. The oil type is given once at construction and shown unchanged on
 * every row.
 */
package com.weltedor.driver_new_android.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MingxiResponse;

public class MingxiAdapter extends BaseQuickAdapter<MingxiResponse.MingxiItem, BaseViewHolder> {
    private String oilType;

    public MingxiAdapter(String oilType) {
        super(R.layout.item_lv_mingxi);
        this.oilType = oilType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MingxiResponse.MingxiItem item) {
        helper.setText(R.id.tv_time_mingxi, item.getCreateTime() + "");//时间
        helper.setText(R.id.tv_type_mingxi, "加油类型：" + oilType);//类型

        // Province, city, district and station name are joined with no separator.
        helper.setText(R.id.tv_adress_mingxi, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getStationName());//地址
        helper.setText(R.id.tv_money_mingxi, "￥" + item.getFeeAmount());//费用金额
        helper.setText(R.id.tv_usemoney_mingxi, "￥" + item.getAmount());//实扣金额


    }
}
