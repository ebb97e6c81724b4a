/*
 * Renders one wallet transaction row: name and time, then an icon, sign and selected state picked
 * by payType, then a status label shown only for two status values.
 */
package com.weltedor.tools.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.TransactionDetailItemBean;

public class TransactionDetailListAdapter extends BaseQuickAdapter<TransactionDetailItemBean, BaseViewHolder> {

    public TransactionDetailListAdapter() {
        super(R.layout.layout_transaction_detail_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransactionDetailItemBean data) {
        holder.setText(R.id.tv_item_info, data.getPayName());
        holder.setText(R.id.tv_item_time, data.getTime());
        ShapeTextView payView = holder.getView(R.id.tv_item_price);
        String totalAmount = data.getTotalAmount();
        // Types 1 and 4 prefix "+" and set the price view selected, while types 2 and 3 prefix "-"
        // and clear it. Any other type shows the raw amount with the money icon and no sign. For
        // example, payType 2 with amount 12.50 displays -12.50.
        switch (data.getPayType()) {
            case 1: {
                // Among type 1 rows, only a bothSides value equal to 9 switches to the refund
                // icon.
                holder.setImageResource(R.id.iv_img_tag, data.getBothSides() == 9 ?
                        R.mipmap.ic_wallet_detail_refund_type : R.mipmap.ic_wallet_detail_money_type);
                payView.setSelected(true);
                payView.setText("+" + totalAmount);
                break;
            }
            case 2: {
                holder.setImageResource(R.id.iv_img_tag, R.mipmap.ic_wallet_detail_payment_type);
                payView.setSelected(false);
                payView.setText("-" + totalAmount);
                break;
            }
            case 3: {
                holder.setImageResource(R.id.iv_img_tag, R.mipmap.ic_wallet_detail_withdraw_type);
                payView.setSelected(false);
                payView.setText("-" + totalAmount);
                break;
            }
            case 4: {
                holder.setImageResource(R.id.iv_img_tag, R.mipmap.ic_wallet_detail_top_up_type);
                payView.setSelected(true);
                payView.setText("+" + totalAmount);
                break;
            }
            default: {
                holder.setImageResource(R.id.iv_img_tag, R.mipmap.ic_wallet_detail_money_type);
                payView.setSelected(false);
                payView.setText(totalAmount);
                break;
            }
        }

        // Status is compared as a string with the literal first, so a null status falls into the
        // else branch and the label is hidden. Passing true to setGone shows the label.
        String status = data.getStatus();
        if ("2".equals(status)) {
            holder.setText(R.id.tv_item_state, "交易失败");
            holder.setGone(R.id.tv_item_state, true);
        } else if ("3".equals(status)) {
            holder.setText(R.id.tv_item_state, "交易处理中");
            holder.setGone(R.id.tv_item_state, true);
        } else {
            holder.setGone(R.id.tv_item_state, false);
        }
    }
}
