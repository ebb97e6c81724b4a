/*
 * Renders fuel top-up order rows from MyDanBean data. convert picks a time label, a timestamp and
 * button visibility from the order's isUsed state, and names the fuel kind from gasType. It then
 * fills the amounts and order number and registers child clicks, which the host screen receives
 * through the adapter's child click listener.
 */
package com.weltedor.driver_new_android.views.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.MyDanBean;

public class MyDanAdapter extends BaseQuickAdapter<MyDanBean.ResultBean.DataBean, BaseViewHolder> {

  public MyDanAdapter() {
    super(R.layout.item_lv_dan_my);
  }

  @Override
  protected void convert(BaseViewHolder helper, MyDanBean.ResultBean.DataBean item) {
    TextView tvGongsiDan = helper.getView(R.id.tv_from_dan);
    TextView tvJiankongDan = helper.getView(R.id.tv_leixing_dan);
    TextView tv_name_time = helper.getView(R.id.tv_name_time);
    TextView tv_cancle_dan = helper.getView(R.id.tv_cancle_dan);
    TextView tv_pay_dan = helper.getView(R.id.tv_pay_dan);
    // Every branch sets the visibility of both buttons because rows are recycled; a view left
    // untouched would keep the state of the order it showed before.
    if (item.getIsUsed() == 0) {//未支付
      tv_name_time.setText("订单创建时间：");
      tv_cancle_dan.setText("取消");
      tv_cancle_dan.setVisibility(View.VISIBLE);
      tv_pay_dan.setVisibility(View.VISIBLE);
      helper.setText(R.id.tv_time_dan, "" + item.getGasProxyTime());
    } else if (1 == item.getIsUsed()) {//支付
      tv_cancle_dan.setVisibility(View.GONE);
      tv_name_time.setText("支付时间：");
      helper.setText(R.id.tv_time_dan, "" + item.getGasProxyPayTime());
      tv_pay_dan.setVisibility(View.GONE);
    } else {
      tv_cancle_dan.setText("订单已取消");
      tv_cancle_dan.setVisibility(View.VISIBLE);
      tv_pay_dan.setVisibility(View.GONE);
      tv_name_time.setText("取消时间：");
      helper.setText(R.id.tv_time_dan, "" + item.getGasCancelTime());
    }
    // Only gasType 1 means diesel; every other value, including unknown ones, falls to the natural
    // gas labels.
    if (1 == item.getGasType()) {
      tvGongsiDan.setText("柴油充值");
      tvJiankongDan.setText("柴油");
    } else {
      tvGongsiDan.setText("天然气充值");
      tvJiankongDan.setText("天然气");
    }
    helper.setText(R.id.tv_money_dan, "" + item.getOilAmount());
    helper.setText(R.id.tv_oilmoney_dan, "" + item.getGasAmount());
    helper.setText(R.id.tv_number_dan, "" + item.getOrderNo());

    // Clicks on these three views go to the child click listener, which tells them apart by view
    // id.
    helper.addOnClickListener(R.id.tv_number_dan);
    helper.addOnClickListener(R.id.tv_cancle_dan);
    helper.addOnClickListener(R.id.tv_pay_dan);
  }
}
