/*
 * Fills rows of a recharge history. Each row shows a sentence built from captain name, platform
 * name and bill number, a formatted time, the amount with a plus sign, and a status label. A bill
 * state of 2 reads as arrived, and any other state as not arrived.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.bean.AccountData;
import com.weltedor.driver_new_android.utils.DateUtils2;

public class ChongzhiNewYingbeiAdapter extends BaseQuickAdapter<AccountData.AccountItem, BaseViewHolder> {
    public ChongzhiNewYingbeiAdapter() {
        super(R.layout.item_chongzhi_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccountData.AccountItem s) {
        helper.setText(R.id.tv_content_chongzhi_item, s.getCaptainName() + "已充值至" + s.getPlatformName() + s.getBillNum());
        // createTime must be a numeric string, because Long.parseLong throws NumberFormatException
        // on null or non-digit text and the bind then fails.
        helper.setText(R.id.tv_time_chongzhi_item, "" + DateUtils2.formatDate(Long.parseLong(s.getCreateTime())));
        helper.setText(R.id.tv_price_chongzhi_item, "+" + s.getMoney());
        TextView tv_state_baozhengjin = helper.getView(R.id.tv_state_chongzhi);
        tv_state_baozhengjin.setVisibility(View.VISIBLE);
        if (2 == s.getBillState()) {// 2:已到账
            tv_state_baozhengjin.setText("已到账");
        } else {
            tv_state_baozhengjin.setText("未到账");
        }
    }
}
