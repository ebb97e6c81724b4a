/*
 * Binds each bounty payout record into the shared transaction-detail row. The row shows the order
 * number, the time and the oil fee with a leading minus sign, under a fixed money icon.
 */
package com.weltedor.driver_new_android.old.purse.captain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.BountyDisburseDetailDataBean;

/**
 * 悬赏支出明细列表
 */
public class BountyDisburseDetailListAdapter extends BaseQuickAdapter<BountyDisburseDetailDataBean.DataBean, BaseViewHolder> {
    public BountyDisburseDetailListAdapter() {
        super(R.layout.layout_transaction_detail_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BountyDisburseDetailDataBean.DataBean item) {
        // indexOf matches the first equal entry, so every row except the one at position 0 shows
        // the separator.
        helper.setGone(R.id.vi_split_line, getData().indexOf(item) > 0);
        helper.setImageResource(R.id.iv_img_tag, R.mipmap.ic_wallet_detail_money_type);
        helper.setText(R.id.tv_item_info, item.getOrderNum());
        helper.setText(R.id.tv_item_time, item.getItemTime());
        ShapeTextView tvMoneyInfo = helper.getView(R.id.tv_item_price);
        tvMoneyInfo.setSelected(false);
        tvMoneyInfo.setText("-" + item.getOilFeeInfo());
    }
}
