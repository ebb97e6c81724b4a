/*
 * Shows receiving bank accounts with holder name, account number and bank name. For each row it
 * makes the create button visible and registers four child views for clicks. Taps on them reach
 * whatever child-click listener the owner sets on the BaseQuickAdapter, which identifies the view
 * by its id.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.bean.NewYingbeiBean;

public class ZhanghuNewYingbeiAdapter extends BaseQuickAdapter<NewYingbeiBean.DataBean, BaseViewHolder> {

    public ZhanghuNewYingbeiAdapter() {
        super(R.layout.item_zhanghu_chedui);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewYingbeiBean.DataBean item) {
        helper.setText(R.id.tv_name_zhanghu_item, "收款户名: "+item.getShortName());
        helper.setText(R.id.tv_num_zhanghu_item, "收款账号: "+item.getAcctSeqNo());
       helper.setText(R.id.tv_shoukuan_captain,"收款银行: " + item.getBankName());
        TextView textView = helper.getView(R.id.tv_create_chongzhi);
        // Forced visible on every bind, so a recycled row never keeps it hidden.
        textView.setVisibility(View.VISIBLE);
        // addOnClickListener only registers the view id. The tap itself is delivered to the
        // adapter's item-child click listener, and if none is set nothing handles it.
        helper.addOnClickListener(R.id.tv_create_chongzhi);
        helper.addOnClickListener(R.id.tv_shoukuan_captain);
        helper.addOnClickListener(R.id.tv_num_zhanghu_item);
        helper.addOnClickListener(R.id.tv_name_zhanghu_item);
    }
}
