/*
 * Binds shop rows from ShangBean.DataBean into item_lv_shang, in one of two modes chosen by the
 * type string passed to the constructor. Type "1" shows a sales-scope label, a phone view and a
 * consult view, and registers clicks on the last two. Any other type hides those three views and
 * shows a checkbox that mirrors the bean's isXuan flag. Name and address are filled in both modes.
 */
package com.weltedor.driver_new_android.old.shops.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.NewCar.ShangBean;

public class ShangAdapter extends BaseQuickAdapter<ShangBean.DataBean, BaseViewHolder> {
    private String type = "";

    public ShangAdapter(String type) {
        super(R.layout.item_lv_shang);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShangBean.DataBean bean) {
        TextView tvType = helper.getView(R.id.tv_type_shang);
        TextView tvPhone = helper.getView(R.id.tv_phone_shang);
        TextView tvZixun = helper.getView(R.id.tv_zixun_shang);
        CheckBox checkBox = helper.getView(R.id.cb_shang);
        // Both branches set the visibility of all four views, because a recycled holder may still
        // show the other mode's views.
        if ("1".equals(type)) {

            tvType.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tvZixun.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // The nature code is compared as a string, so "1" and "2" pick the first two labels,
            // and any other value, null included, gets the factory-authorized label.
            if ("1".equals(bean.getNatureOfEnterprise())) {
                tvType.setText("售本市  4s店");
            } else if ("2".equals(bean.getNatureOfEnterprise())) {
                tvType.setText("售本市  二级代理");
            } else {
                tvType.setText("售本市  厂家授权");
            }

            // These clicks reach the item child click listener that the host registers on the
            // adapter, not the whole-row listener.
            helper.addOnClickListener(R.id.tv_phone_shang);
            helper.addOnClickListener(R.id.tv_zixun_shang);
        } else {
            tvType.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvZixun.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // The checked state is written on every bind, so a recycled row never keeps the
            // previous item's tick.
            if (bean.isXuan()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }


        helper.setText(R.id.tv_name_shang, bean.getShopName());
        helper.setText(R.id.tv_adress_shang_item, bean.getDetailedAddress());

    }


}
