/*
 * Binds each purchase request to a card of labelled text lines for count, model, brand, year
 * range, power, place, note and date. The type given to the constructor picks the action: "1"
 * shows a clickable phone icon with the date at the left, and anything else shows a clickable
 * match link with the date at the right. Both taps go to the child-click listener.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.QiugouBean;

public class QiugouAdapter extends BaseQuickAdapter<QiugouBean.DataBean, BaseViewHolder> {
    private String type = "1";  //1.显示电话  其他.显示匹配车源

    public QiugouAdapter(String type) {
        super(R.layout.item_qiugou);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, QiugouBean.DataBean item) {
        helper.setText(R.id.tv_one_qg, "求购车辆：" + item.getNumber() + "台，" + item.getModel() + "，" + item.getBrand());
        helper.setText(R.id.tv_two_qg, "车辆年份：" + item.getBeginCarYear() + " - " + item.getEndCarYear());
        helper.setText(R.id.tv_three_qg, "期望马力：" + item.getPower());
        // A missing province prints a fixed placeholder; otherwise province, city, region and
        // address are joined with no separators, and any null part prints as "null".
        if (TextUtils.isEmpty(item.getProvinceName())){
            helper.setText(R.id.tv_four_qg, "期望地点：" + "随地");
        }else {
            helper.setText(R.id.tv_four_qg, "期望地点：" + item.getProvinceName() + item.getCityName() + item.getRegionName() + item.getAddress());
        }

        helper.setText(R.id.tv_five_qg, "求购备注：" + item.getMessage());
        ImageView imgv_phone_qg = (ImageView) helper.getView(R.id.imgv_phone_qg);
        TextView tv_pipei_qg = (TextView) helper.getView(R.id.tv_pipei_qg);
        TextView tv_time_qg = helper.getView(R.id.tv_time_qg);
        tv_time_qg.setText("发布日期：" + item.getCreateTime());
        // Comparing with the constant first means a null type takes the second branch instead of
        // throwing.
        if ("1".equals(type)) {
            imgv_phone_qg.setVisibility(View.VISIBLE);
            tv_pipei_qg.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.imgv_phone_qg);
            tv_time_qg.setGravity(Gravity.LEFT);
        } else {
            imgv_phone_qg.setVisibility(View.GONE);
            tv_pipei_qg.setVisibility(View.VISIBLE);
            tv_time_qg.setGravity(Gravity.RIGHT);
            tv_pipei_qg.setText("匹配车源 >>");
            helper.addOnClickListener(R.id.tv_pipei_qg);
        }
    }
}
