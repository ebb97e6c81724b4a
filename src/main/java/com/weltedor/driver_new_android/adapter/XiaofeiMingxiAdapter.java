/*
 * Renders one row per balance record in item_chongzhi_detail through BaseQuickAdapter, which calls
 * convert for each item. convert turns the record type into a label, sign, colour and icon, and
 * shows the total converted to yuan.
 */
package com.weltedor.driver_new_android.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.XiaofeiMingxiBean;

import java.math.BigDecimal;

public class XiaofeiMingxiAdapter extends BaseQuickAdapter<XiaofeiMingxiBean.ResultBean.DataBean, BaseViewHolder> {

    public XiaofeiMingxiAdapter() {
        super(R.layout.item_chongzhi_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaofeiMingxiBean.ResultBean.DataBean item) {
        final ImageView imgvChongzhi = helper.getView(R.id.imgv_chongzhi_item);
        final TextView tvContent = helper.getView(R.id.tv_content_chongzhi_item);
        final TextView tvPriceNumber = helper.getView(R.id.tv_price_chongzhi_item);
        helper.setText(R.id.tv_time_chongzhi_item, "" + item.getTime());

        int typeMingxi = item.getType();
        // amount is stored in cents
        BigDecimal bigDecimal = BigDecimal.valueOf(item.getTotalAmount() / 100.0).stripTrailingZeros();
        // Type 7 is labelled "提现金额" and type 5 is a payment whose label depends on bothSides being
        // 11; both show a minus sign in grey. Every other type is labelled "充值金额" with a plus sign
        // in red.
        if (7 == typeMingxi) {
            tvContent.setText("提现金额");
            tvPriceNumber.setText("-" + bigDecimal.toPlainString());
            tvPriceNumber.setTextColor(Color.parseColor("#666666"));
            imgvChongzhi.setImageResource(R.mipmap.zhichu);
        } else if (5 == typeMingxi) {
            if (11 == item.getBothSides()) {
                tvContent.setText("油气卡支付");
            } else {
                tvContent.setText("车队长支付运费");
            }
            tvPriceNumber.setText("-" + bigDecimal.toPlainString());
            tvPriceNumber.setTextColor(Color.parseColor("#666666"));
            imgvChongzhi.setImageResource(R.mipmap.zhichu);
        } else {
            tvContent.setText("充值金额");
            tvPriceNumber.setText("+" + bigDecimal.toPlainString());
            tvPriceNumber.setTextColor(Color.RED);
            imgvChongzhi.setImageResource(R.mipmap.chongz);
        }
    }
}
