/*
 * Shows ShangBean.DataBean entries as rows whose form depends on the type string fixed at
 * construction. Type "1" shows an info line plus phone and consult views, both registered as child
 * click targets. Any other type hides those three views and shows a checkbox driven by each item's
 * isXuan flag. Name and address are bound in both modes.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.NewCar.ShangBean;

public class ShangAdapter extends BaseQuickAdapter<ShangBean.DataBean, BaseViewHolder> {


    /**
     * Compared with "1".equals, so a null type simply selects checkbox mode.
     */
    private String type="";
    public ShangAdapter(String type) {
        super(R.layout.item_lv_shang);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShangBean.DataBean item) {
        TextView tv_type_shang = (TextView) helper.getView(R.id.tv_type_shang);
        TextView tv_phone_shang = (TextView) helper.getView(R.id.tv_phone_shang);
        TextView tv_zixun_shang = (TextView) helper.getView(R.id.tv_zixun_shang);
        CheckBox checkBox=helper.getView(R.id.cb_shang);
        // Each branch sets the visibility of all four views, so a recycled row never keeps the
        // other mode's layout.
        if ("1".equals(type)){
            tv_type_shang.setVisibility(View.VISIBLE);
            tv_phone_shang.setVisibility(View.VISIBLE);
            tv_zixun_shang.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            tv_type_shang.setText("售本市  " + item.getNatureOfEnterprise());
            helper.addOnClickListener(R.id.tv_phone_shang);
            helper.addOnClickListener(R.id.tv_zixun_shang);
        }else {
            tv_type_shang.setVisibility(View.GONE);
            tv_phone_shang.setVisibility(View.GONE);
            tv_zixun_shang.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // The check state is rewritten from isXuan on every bind. No change listener is
            // attached in this adapter, so the item's flag must be updated elsewhere for a toggle
            // to survive rebinding.
            if (item.isXuan()){
                checkBox.setChecked(true);
            }
            else {
                checkBox.setChecked(false);
            }
        }
        helper.setText(R.id.tv_name_shang, item.getShopName());
        helper.setText(R.id.tv_adress_shang_item, item.getDetailedAddress());

    }
}
