/*
 * Renders one commission application per row: a status icon chosen from the application state,
 * then the requested amount with the number styled larger, bold and coloured, then the batch
 * number, outlet company and creation time. The copy button for the batch number is registered as
 * a child click, so it reaches the adapter's item-child listener.
 */
package com.weltedor.tools.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.tools.R;
import com.weltedor.tools.bean.CommissionDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

import java.text.DecimalFormat;

/**
 *    desc   : 佣金列表适配器
 */
public class CommissionListAdapter extends BaseQuickAdapter<CommissionDataBean, BaseViewHolder> {

    public CommissionListAdapter() {
        super(R.layout.layout_commission_batch_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionDataBean data) {

        // 按申请状态设置状态图标
        switch (data.getApplyState()) {
            // States 1, 2, 3 and 5 each have their own icon. Any other value, such as 0 or 4,
            // falls to default and shows the completed icon; the position of default among the
            // cases does not affect matching.
            case 1:
                helper.setImageResource(R.id.iv_commission_status, R.mipmap.ic_commission_status_audit_by_operate);
                break;
            case 2:
                helper.setImageResource(R.id.iv_commission_status, R.mipmap.ic_commission_status_audit_by_finance);
                break;
            case 5:
                helper.setImageResource(R.id.iv_commission_status, R.mipmap.ic_commission_status_reject_by_finance);
                break;
            default:
                helper.setImageResource(R.id.iv_commission_status, R.mipmap.ic_commission_status_complete);
                break;
            case 3:
                helper.setImageResource(R.id.iv_commission_status, R.mipmap.ic_commission_status_reject_by_operate);
                break;
        }

        // 设置申请金额格式
        TextView tvTotalAmount = helper.getView(R.id.tv_total_amount);
        // DecimalFormat("0.00") always gives two decimals and at least one integer digit, e.g.
        // 12.5 becomes "12.50" and 0.3 becomes "0.30".
        String commissionStr = new DecimalFormat("0.00").format(data.getTotalAmount());
        String totalCommission = "申请金额: " + commissionStr + "元";
        int amountSubscript = totalCommission.length() - 1;
        // Example: "12.50" gives "申请金额: 12.50元", which is 12 chars long, so amountSubscript is 11
        // and beginIndex is 6. The spans then cover [6, 11), the digits only, and the trailing 元
        // stays unstyled.
        int beginIndex = amountSubscript - commissionStr.length();
        SpannableString spannableString = new SpannableString(totalCommission);
        spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, R.color.c_common_color_one)), beginIndex, amountSubscript, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 23 a dp size, so the text scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(23, true), beginIndex, amountSubscript, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), beginIndex, amountSubscript, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalAmount.setText(spannableString);

        helper.setText(R.id.tv_batch_num, "批次号: " + data.getCommissionNum())
                // 隐藏公司名称布局
                .setGone(R.id.tv_company_name, false)
                .setText(R.id.tv_platform_name, "网点公司: " + data.getPlatformName())
                .setText(R.id.tv_create_time, "申请时间: " + TimeUtils.milliseconds2String(data.getCreateTime()))
                .addOnClickListener(R.id.tv_copy_batch_num);
    }
}
