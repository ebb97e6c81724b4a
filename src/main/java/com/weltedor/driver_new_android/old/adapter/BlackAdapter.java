/*
 * Binds one blacklist entry to each row of a BaseQuickAdapter list and masks personal data before
 * showing it. Whether the entry's driver phone is blank after trimming picks the layout. Without a
 * phone, only a masked plate and the blacklist reason appear. With a phone, the row shows the
 * reason, a masked name, a masked phone and the masked number from getDriverJiashizhengNumber.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.BlackBean;

public class BlackAdapter extends BaseQuickAdapter<BlackBean.DataBean, BaseViewHolder> {
    public BlackAdapter() {
        super(R.layout.item_lv_black_driver);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackBean.DataBean item) {
        TextView mTvName = helper.getView(R.id.tv_name_black);
        TextView mTvPhone = helper.getView(R.id.tv_phone_black);
        TextView mTvNum = helper.getView(R.id.tv_num_black);
        // A phone made only of spaces counts as blank, so such an entry gets the plate-only
        // layout. The name and phone views are hidden here.
        if(TextUtils.isEmpty(item.getDriver_phone().trim())){
            mTvName.setVisibility(View.GONE);
            mTvPhone.setVisibility(View.GONE);
            String carPlateNumber = item.getCarPlateNumber();
            // Keeps the first three characters and the last one, with four fixed asterisks between
            // them. For example, "ABC1234" becomes "ABC****4". Plates of three or fewer characters
            // are shown unmasked.
            if(carPlateNumber.length() > 3){
                String start = carPlateNumber.substring(0, 3);
                String end = carPlateNumber.substring(carPlateNumber.length()-1);
                helper.setText(R.id.tv_reason_black,"车牌号  " + start + "****" + end);
            }else {
                helper.setText(R.id.tv_reason_black,"车牌号  " + carPlateNumber);
            }
            // In this layout the number view shows the reason, and tv_reason_black shows the
            // plate.
            mTvNum.setText("拉黑原因：" + item.getBlacklistMessage());
            mTvNum.setTextColor(Color.parseColor("#999999"));
        }else {
            mTvName.setVisibility(View.VISIBLE);
            mTvPhone.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason_black,item.getBlacklistMessage());
            String driverName = item.getDriverName();
            // Every character after the first is replaced by "*", position by position, so "张三丰"
            // becomes "张**".
            if(driverName.length() > 1) {
                for (int i = 1; i < driverName.length(); i++) {
                    driverName = driverName.substring(0, i) + "*" + driverName.substring(i + 1);
                }
            }
            mTvName.setText("司机姓名  "+ driverName);
            // Masks the middle four digits of each run of eleven digits, so "13812345678" becomes
            // "138****5678". A phone with no such run is shown unchanged.
            String replace = item.getDriver_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mTvPhone.setText("手机号  " + replace);
            String driverJiashizhengNumber = item.getDriverJiashizhengNumber();
            // Keeps the first three and last three characters, with twelve asterisks between them
            // whatever the real length is. The two kept parts overlap for lengths 4 and 5: "1234"
            // becomes "123************234".
            if(driverJiashizhengNumber.length() > 3){
                String start = driverJiashizhengNumber.substring(0, 3);
                String end = driverJiashizhengNumber.substring(driverJiashizhengNumber.length()-3);

                mTvNum.setText("身份证  "+start + "************" +end);
            }else {
                mTvNum.setText("身份证  "+driverJiashizhengNumber);
            }
            // Both branches set visibility and colour explicitly, because a recycled row may still
            // carry the other layout's settings.
            mTvNum.setTextColor(Color.parseColor("#666666"));
        }

    }

}
