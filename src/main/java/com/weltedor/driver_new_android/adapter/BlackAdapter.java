/*
 * Fills blacklist rows with masked identity data. A row whose trimmed driver phone is empty shows
 * only a masked plate number, with the reason in the third text view. Any other row shows a masked
 * name, phone and ID number, with the reason in the reason view. Recycled rows reuse the same
 * views with swapped roles, so both branches set visibility and text colour on every bind.
 */
package com.weltedor.driver_new_android.adapter;

import android.annotation.SuppressLint;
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

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BlackBean.DataBean item) {
        TextView tv_name_black = helper.getView(R.id.tv_name_black);
        TextView tv_phone_black = helper.getView(R.id.tv_phone_black);
        TextView tv_num_black = helper.getView(R.id.tv_num_black);
        // getDriver_phone must not return null, because trim is called on it.
        if (TextUtils.isEmpty(item.getDriver_phone().trim())) {
            tv_name_black.setVisibility(View.GONE);
            tv_phone_black.setVisibility(View.GONE);
            String carPlateNumber = item.getCarPlateNumber();
            // A plate longer than three characters keeps its first three and last one; for
            // example, "ABCDEFG" becomes "ABC****G". Shorter plates are shown unmasked.
            if (carPlateNumber.length() > 3) {
                helper.setText(R.id.tv_reason_black, "车牌号  " + carPlateNumber.substring(0, 3) + "****" + carPlateNumber.substring(carPlateNumber.length() - 1));
            } else {
                helper.setText(R.id.tv_reason_black, "车牌号  " + carPlateNumber);
            }
            tv_num_black.setText("拉黑原因：" + item.getBlacklistMessage());
            tv_num_black.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_name_black.setVisibility(View.VISIBLE);
            tv_phone_black.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reason_black, item.getBlacklistMessage());
            String driverName = item.getDriverName();
            // A one-character name is shown as it is.
            if (driverName.length() > 1) {
                // Masks every character after the first, for example "ABC" becomes "A**".
                // Each position is swapped on its own.
                for (int i = 1; i < driverName.length(); i++) {
                    driverName = driverName.substring(0, i) + "*" + driverName.substring(i + 1);
                }
            }
            tv_name_black.setText("司机姓名  " + driverName);
            // Any run of 11 digits keeps its first three and last four digits, so "12345678901"
            // becomes "123****8901". Other text is left unchanged.
            tv_phone_black.setText("手机号  " + item.getDriver_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            String driverJiashizhengNumber = item.getDriverJiashizhengNumber();
            // A number longer than three characters keeps its first three and last three around
            // twelve stars; for example, "ABCDEFGH" becomes "ABC************FGH".
            if (driverJiashizhengNumber.length() > 3) {
                tv_num_black.setText("身份证  " + driverJiashizhengNumber.substring(0, 3) + "************" + driverJiashizhengNumber.substring(driverJiashizhengNumber.length() - 3));
            } else {
                tv_num_black.setText("身份证  " + driverJiashizhengNumber);
            }
            tv_num_black.setTextColor(Color.parseColor("#666666"));
        }
    }
}
