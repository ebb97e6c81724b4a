/*
 * Binds each purchase request to one item_qiugou row, filling five text lines and a publish date,
 * then picks the row's action from the mode set at construction. Mode "1" shows a phone icon and
 * left-aligns the date. Any other mode, null included, shows a match-vehicles link and
 * right-aligns the date. Only the visible action view is registered as a child click target, so
 * the adapter's item-child click listener gets either the phone icon id or the link id.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.UserdCar.PurchaseListResponse;

public class QiugouAdapter extends BaseQuickAdapter<PurchaseListResponse.PurchaseItem, BaseViewHolder> {
    /**
     * Starts at "1", but the constructor always overwrites it, so a null argument selects the
     * non-"1" branch.
     */
    private String mode="1";
    public QiugouAdapter(String mode) {
        super(R.layout.item_qiugou);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListResponse.PurchaseItem item) {
        helper.setText(R.id.tv_one_qg,"求购车辆："+item.getNumber()+"台，"+item.getModel()+"，"+item.getBrand());
        helper.setText(R.id.tv_two_qg,"车辆年份："+item.getBeginCarYear()+" - "+item.getEndCarYear());
        helper.setText(R.id.tv_three_qg,"期望马力："+item.getPower());
        // An empty or null province name shows the fixed "anywhere" text instead of joining
        // province, city, region and address.
        if (TextUtils.isEmpty(item.getProvinceName()))helper.setText(R.id.tv_four_qg,"期望地点：随地");
        else helper.setText(R.id.tv_four_qg,"期望地点："+item.getProvinceName()+item.getCityName()+item.getRegionName()+item.getAddress());
        helper.setText(R.id.tv_five_qg,"求购备注："+item.getMessage());
        ImageView imgv_phone = helper.getView(R.id.imgv_phone_qg);
        TextView tv_pipei = helper.getView(R.id.tv_pipei_qg);
        TextView tv_time=helper.getView(R.id.tv_time_qg);
        tv_time.setText("发布日期："+item.getCreateTime());
        // Both branches set the visibility and gravity of the same views, so a recycled row never
        // keeps the other mode's layout.
        if ("1".equals(mode)){
            imgv_phone.setVisibility(View.VISIBLE);
            tv_pipei.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.imgv_phone_qg);
            tv_time.setGravity(Gravity.LEFT);
        }else {
            imgv_phone.setVisibility(View.GONE);
            tv_pipei.setVisibility(View.VISIBLE);
            tv_time.setGravity(Gravity.RIGHT);
            tv_pipei.setText("匹配车源 >>");
            helper.addOnClickListener(R.id.tv_pipei_qg);
        }
    }


}
