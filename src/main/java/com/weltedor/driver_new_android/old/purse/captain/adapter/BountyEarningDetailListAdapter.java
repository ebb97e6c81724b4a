/*
 * Binds each bounty reward record into the same row layout the payout list uses. The bonus gets a
 * plus sign, and the price view is marked selected where the payout list leaves it unselected.
 * Every row takes its icon from setTypeTag, so call that before rows are bound.
 */
package com.weltedor.driver_new_android.old.purse.captain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.BountyEarningDetailDataBean;

/**
 * 悬赏奖励明细列表
 */
public class BountyEarningDetailListAdapter extends BaseQuickAdapter<BountyEarningDetailDataBean.DataBean, BaseViewHolder> {
    /**
     * Stays 0 until setTypeTag is called, and all rows share this one value.
     */
    private int mImageResId;

    public BountyEarningDetailListAdapter() {
        super(R.layout.layout_transaction_detail_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BountyEarningDetailDataBean.DataBean item) {
        helper.setGone(R.id.vi_split_line, getData().indexOf(item) > 0);
        helper.setImageResource(R.id.iv_img_tag, mImageResId);
        helper.setText(R.id.tv_item_info, item.getOrderNum());
        helper.setText(R.id.tv_item_time, item.getItemTime());
        ShapeTextView tvMoneyInfo = helper.getView(R.id.tv_item_price);
        tvMoneyInfo.setSelected(true);
        tvMoneyInfo.setText("+" + item.getOilBonus());
    }

    /**
     * Empties the backing list without notifying the adapter, so rows already on screen stay until
     * it is refreshed.
     */
    public void clearData() {
        getData().clear();
    }

    /**
     * 设置收益样式
     *
     * @param imgResId 收益样式图标资源id
     */
    public void setTypeTag(int imgResId) {
        mImageResId = imgResId;
    }
}
