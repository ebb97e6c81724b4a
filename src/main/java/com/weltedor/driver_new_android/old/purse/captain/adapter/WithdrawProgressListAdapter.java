/*
 * Binds each withdrawal application into a card with invoice number, platform, batch, apply time
 * and a styled amount. It exposes rows so the hosting fragment can open the details or the invoice
 * picture. The type string given at construction decides whether the refusal reason is visible.
 */
package com.weltedor.driver_new_android.old.purse.captain.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.purse.bean.WithdrawProgressListDataBean;

/**
 * 提现进度列表
 */
public class WithdrawProgressListAdapter extends BaseQuickAdapter<WithdrawProgressListDataBean.DataBean, BaseViewHolder> {
    /**
     * Status of the tab this list belongs to; the pager passes "1", "2" or "3".
     */
    private final String TYPE;

    public WithdrawProgressListAdapter(final String type) {
        super(R.layout.layout_withdraw_progress_list_item);
        TYPE = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawProgressListDataBean.DataBean item) {
        helper.setText(R.id.tv_ticket_number, item.getServiceFeeInvoiceNum());
        helper.setText(R.id.tv_platform_name, "网点名称: " + item.getPlatformName());
        helper.setText(R.id.tv_batch_num, "批次号: " + item.getBatchNo());
        helper.setText(R.id.tv_apply_time, "申请时间: " + item.getApplicationTime());
        helper.setText(R.id.tv_refusal_cause, "拒绝原因: " + item.getApplicationMsg());
        // Only type "2", the tab titled 已驳回 in the pager, shows the refusal reason; the other
        // types hide it.
        helper.setGone(R.id.tv_refusal_cause, "2".equals(TYPE));
        // Registers the invoice icon for child clicks, which the fragment handles by previewing
        // the image from getItemPicUrl.
        helper.addOnClickListener(R.id.iv_show_ticket);

        String data = "¥" + item.getApplicationAmount();
        SpannableString spannableString = new SpannableString(data);
        // The spans start at index 1, so the ¥ sign keeps its normal size while the number becomes
        // 21dp and bold. For example, "¥150.00" styles characters 1 to 7.
        spannableString.setSpan(new AbsoluteSizeSpan(21, true), 1, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tv_amount)).setText(spannableString);
    }

    /**
     * 当前item的数据
     *
     * @param position 位置
     * @return item数据
     */
    public WithdrawProgressListDataBean.DataBean getItemData(int position) {
        return getData().get(position);
    }

    public String getItemPicUrl(int position) {
        return getItemData(position).getServiceFeeInvoiceUrl();
    }
}
