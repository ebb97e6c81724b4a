/*
 * Binds each invoice-application batch row from a CarrierTicketListItemDataBean. convert picks the
 * status icon and the upload button from ticketState, builds a styled amount line, shows the
 * invoicing time only for state 4, and fills the common text fields. Clicks on the copy link and
 * the upload button are registered here and reach the host through the base adapter's
 * item-child-click listener. updateTicketState edits a bean in the adapter's data list and asks
 * for a rebind, so the next convert call redraws that row from the new state.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.bean.CarrierTicketListItemDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;

import java.text.DecimalFormat;

/**
 * description: 承运端-申请条出纳批量管理列表Adapter
 */
public class CarrierInputManageBatchListAdapter extends BaseQuickAdapter<CarrierTicketListItemDataBean, BaseViewHolder> {

    public CarrierInputManageBatchListAdapter() {
        // Every row inflates the same item layout; there is only one view type.
        super(R.layout.layout_carrier_input_manage_batch_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierTicketListItemDataBean item) {
        //根据票的状态设置不同的状态图标、操作按钮样式
        int ticketState = item.getTicketState();
        // States 1 and 3 hide the upload button, and 2 shows it as an upload action. Every other
        // value, including 4, falls into default and shows it as view/edit. Rows are recycled, so
        // each branch sets both the icon and the button visibility to keep nothing from a previous
        // item.
        switch (ticketState){
            case 1: //运营审核
                helper.setImageResource(R.id.iv_carrier_input_manage_batch_status, R.mipmap.ic_commission_status_audit_by_operate)
                        .setGone(R.id.btn_upload_ticket_info, false);
                break;
            case 2: //待上传
                helper.setImageResource(R.id.iv_carrier_input_manage_batch_status, R.mipmap.ic_commission_status_wait_upload)
                        .setGone(R.id.btn_upload_ticket_info, true)
                        .setText(R.id.btn_upload_ticket_info, "上传发票信息");
                break;
            case 3: //已驳回
                helper.setImageResource(R.id.iv_carrier_input_manage_batch_status, R.mipmap.ic_commission_status_reject_by_operate)
                        .setGone(R.id.btn_upload_ticket_info, false);
                break;
            default:
                helper.setImageResource(R.id.iv_carrier_input_manage_batch_status, R.mipmap.ic_commission_status_complete)
                        .setGone(R.id.btn_upload_ticket_info, true)
                        .setText(R.id.btn_upload_ticket_info, "查看/修改发票信息");
                break;
        }

        //申请金额
        TextView tv_total_amount = helper.getView(R.id.tv_total_amount);
        // The pattern always gives two decimals; for example 12.5 becomes "12.50".
        String tempTotalAmount = new DecimalFormat("0.00").format(item.getTicketActualExes());
        String tempTotalAmountText = "申请金额: " + tempTotalAmount + "元";
        //关键字变色（金额数字部分，不含末尾的“元”）
        int colorEndIndex = tempTotalAmountText.length() - 1;
        // Worked example: amount "12.50" gives the text "申请金额: 12.50元" of length 12, so end = 11
        // and start = 11 - 5 = 6. The three spans then cover indices 6 to 10, which are exactly
        // the digits.
        int colorStartIndex = colorEndIndex - tempTotalAmount.length();
        SpannableString totalAmountStr = new SpannableString(tempTotalAmountText);
        //前景色（字体颜色）
        totalAmountStr.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, R.color.c_common_color_one)),
                colorStartIndex, colorEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        //绝对大小（文字字体）
        totalAmountStr.setSpan(new AbsoluteSizeSpan(23, true), colorStartIndex, colorEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        //加粗
        totalAmountStr.setSpan(new StyleSpan(Typeface.BOLD), colorStartIndex, colorEndIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_total_amount.setText(totalAmountStr);

        //发票信息设置
        if(ticketState == 4){ //已上传发票信息
            //开票时间
            helper.setGone(R.id.tv_invoicing_time, true)
                    .setText(R.id.tv_invoicing_time, "开票时间: " + TimeUtils.milliseconds2String(item.getIncomeTime()));
        } else {
            // Hiding the time in this branch matters because a recycled row may still show the
            // time of an earlier state-4 item.
            helper.setGone(R.id.tv_invoicing_time, false);
        }

        //操作时间（最近一次操作时间，没有操作时间则显示--）
        String modifyTimeStr = "";
        long modifyTime = item.getModifyTime();
        // A zero or negative timestamp counts as no operation yet and shows "--".
        if(modifyTime > 0){
            modifyTimeStr = TimeUtils.milliseconds2String(modifyTime);
        } else {
            modifyTimeStr = "--";
        }

        //通用信息配置
        helper.setText(R.id.tv_batch_num, "申请编号: " + item.getTicketCarrierId())
                .setText(R.id.tv_platform_name, "网点公司: " + item.getPlatformName())
                .setText(R.id.tv_create_time, "申请时间: " + TimeUtils.milliseconds2String(item.getCreateTime()))
                .setText(R.id.tv_modify_time, "操作时间: " + modifyTimeStr)
                .setText(R.id.rv_order_number, "订单数量: " + item.getTicketOrderNumber())
                .addOnClickListener(R.id.tv_copy_batch_num)
                .addOnClickListener(R.id.btn_upload_ticket_info);

    }

    /**
     * 更新操作
     *
     * @param pos
     * @param ticketState
     */
    public void updateTicketState(int pos, int ticketState) {
        // pos indexes the data list directly, and an index outside it throws. The bean is changed
        // in place, so any other holder of the same list sees the new state too.
        CarrierTicketListItemDataBean item = getData().get(pos);
        item.setTicketState(ticketState);
        notifyItemChanged(pos);
    }

}
