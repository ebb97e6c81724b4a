/*
 * Shows account rows with a name line, a number line, a fixed bank line and a create button that
 * is made visible on every bind. addOnClickListener registers the button and the three text lines
 * as child views, so BaseQuickAdapter passes taps on them to the adapter's child-click listener.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.AccountData;

public class ZhanghuNewYingbeiAdapter extends BaseQuickAdapter<AccountData.AccountItem, BaseViewHolder> {

    public ZhanghuNewYingbeiAdapter() {
        super(R.layout.item_zhanghu_chedui);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccountData.AccountItem item) {
        helper.setText(R.id.tv_name_zhanghu_item,"收款户名："+item.getShortName());
        helper.setText(R.id.tv_num_zhanghu_item,"收款账号："+item.getAcctSeqNo());
        // Fixed text, identical for every item; it does not read anything from item.
        helper.setText(R.id.tv_shoukuan_captain,"收款银行：厦门国际银行股份有限公司北京分行");
        TextView createBtn = helper.getView(R.id.tv_create_chongzhi);
        // Forcing VISIBLE on each bind keeps reused rows consistent whatever the layout's default
        // is.
        createBtn.setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.tv_create_chongzhi);
        helper.addOnClickListener(R.id.tv_shoukuan_captain);//收款银行
        helper.addOnClickListener(R.id.tv_num_zhanghu_item);//收款账号
        helper.addOnClickListener(R.id.tv_name_zhanghu_item);//收款户名
    }
}
