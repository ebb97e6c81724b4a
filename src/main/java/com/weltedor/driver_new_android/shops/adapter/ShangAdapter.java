/*
 * Lists dealer shops by name and address in one of two modes fixed at construction. Mode "1" shows
 * the business-type text with phone and consult buttons, both registered as child click targets.
 * Any other mode hides those and shows a checkbox that reflects the item's isXuan flag. No
 * listener is attached to the checkbox here.
 */
package com.weltedor.driver_new_android.shops.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.NewCar.ShopListResponse;

public class ShangAdapter  extends BaseQuickAdapter<ShopListResponse.NewCarItem, BaseViewHolder> {
    private String mode="";
    public ShangAdapter(String mode) {
        super(R.layout.item_lv_shang);
        this.mode=mode;
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopListResponse.NewCarItem item) {
        TextView tv_type = helper.getView(R.id.tv_type_shang);
        TextView tv_phone = helper.getView(R.id.tv_phone_shang);
        TextView tv_zixun = helper.getView(R.id.tv_zixun_shang);
        CheckBox cb_shang = helper.getView(R.id.cb_shang);
        if ("1".equals(mode)){
            tv_type.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            tv_zixun.setVisibility(View.VISIBLE);
            cb_shang.setVisibility(View.GONE);
            // natureOfEnterprise "1" gives the 4S-store label and "2" the secondary-agent label,
            // and any other value, null included, gives the factory-authorised label.
            if ("1".equals(item.getNatureOfEnterprise()))tv_type.setText("售本市  4s店");
            else if ("2".equals(item.getNatureOfEnterprise()))tv_type.setText("售本市  二级代理");
            else tv_type.setText("售本市  厂家授权");
            helper.addOnClickListener(R.id.tv_phone_shang);
            helper.addOnClickListener(R.id.tv_zixun_shang);
        }else {
            tv_type.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_zixun.setVisibility(View.GONE);
            cb_shang.setVisibility(View.VISIBLE);
            // The checked state is set in both directions so a recycled row never shows the
            // previous item's check.
            if (item.isXuan())cb_shang.setChecked(true);
            else cb_shang.setChecked(false);
        }
        helper.setText(R.id.tv_name_shang,item.getShopName());
        helper.setText(R.id.tv_adress_shang_item,item.getDetailedAddress());
    }
}
