/*
 * Binds each charging order in the card bill list: station, trade number, times, amount and
 * energy, any coupon used, a colour-coded payment state and, for pending or successful payments, a
 * charging status block. payState decides which blocks appear at all. orderStatus decides what the
 * status block says and whether the stop button shows. The detail entries and the stop button are
 * only registered as child clicks here, so whoever owns the adapter handles those taps.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.bean.CardDetailListItemDataBean;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.tools.util.OtherUtils;

/**
 * describe：可充值油气电卡账单
 */
public class ChargingOrderListAdapter extends BaseQuickAdapter<CardDetailListItemDataBean, BaseViewHolder> {


    /**
     * Starts with no data; items are supplied later through the adapter.
     */
    public ChargingOrderListAdapter() {
        super(R.layout.layout_charging_order_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDetailListItemDataBean item) {
        //服务端交易的状态 0-待支付 1-成功 3-已取消
        int payState = item.getPayState();
        int orderStatus = item.getOrderStatus();
        String chongDianJinE = DoubleUtils.cleanZero(item.getTotalAmount()) + "元";
        String xiaoFeiCount = DoubleUtils.cleanZero(item.getTotalOilCount()) + "度";
        // Start time shows once orderStatus is above 1, which covers charging, stopping and ended.
        // End time shows only for an ended order with payState 1. Amount and energy show only when
        // above 0, so a 0 total hides the price line.
        helper.setText(R.id.tv_charge_station_name, item.getStationName())
                .setText(R.id.tv_unique_str, "交易单号:\n" + item.getUniqueStr())
                .setGone(R.id.tv_start_time, orderStatus > 1)
                .setText(R.id.tv_start_time, "开始时间: " + item.getStartTime())
                .setGone(R.id.tv_end_time, orderStatus == 4 && payState == 1)
                .setText(R.id.tv_end_time, "结束时间: " + item.getEndTime())
                .setGone(R.id.tv_consumption_price, item.getTotalAmount() > 0)
                .setText(R.id.tv_consumption_price, chongDianJinE)
                .setGone(R.id.tv_consumption_info, item.getTotalOilCount() > 0)
                .setText(R.id.tv_consumption_info, xiaoFeiCount);
        // The coupon line also depends on payState being 1, and on a positive coupon amount.
        bindCouponAmount(helper, item);
        // Only 0, 1 and 3 have their own labels; any other value, such as 2, falls through to the
        // failure label and colour.
        if (payState == 0) {
            helper.setText(R.id.tv_transaction_state, "待支付")
                    .setTextColor(R.id.tv_transaction_state, OtherUtils.formatColorRes(mContext, R.color.c_theme));
        } else if (payState == 1) {
            helper.setText(R.id.tv_transaction_state, "交易成功")
                    .setTextColor(R.id.tv_transaction_state,
                            OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if (payState == 3) {
            helper.setText(R.id.tv_transaction_state, "交易取消")
                    .setTextColor(R.id.tv_transaction_state,
                            OtherUtils.formatColorRes(mContext, R.color.c_999999));
        } else {
            helper.setText(R.id.tv_transaction_state, "交易失败")
                    .setTextColor(R.id.tv_transaction_state,
                            OtherUtils.formatColorRes(mContext, R.color.c_common_color_one));
        }
        // Both branches set every toggled view explicitly, covering the status group, stop reason,
        // stop button, detail entry and bottom line, so a recycled row never keeps visibility from
        // an earlier order.
        if (payState != 0 && payState != 1) {
            //订单既不是待支付也没有交易成功，将不展示此订单的相关充电情况
            helper.setGone(R.id.gr_change_status, false)
                    .setGone(R.id.tv_change_stop_reason_tips, false)
                    .setGone(R.id.tv_change_stop_reason, false)
                    .setGone(R.id.btn_stop_change, false)
                    .setGone(R.id.ll_show_change_details, false)
                    .setGone(R.id.vi_split_line_bottom, false);
        } else {
            //待支付或交易成功的订单展示充电状态，交易成功的订单同时展示详情入口
            helper.setGone(R.id.gr_change_status, true)
                    .setGone(R.id.ll_show_change_details, payState == 1)
                    .setGone(R.id.vi_split_line_bottom, payState == 1)
                    .setText(R.id.tv_change_detail_num,
                            "计费时间段: " + item.getChargeDetailArray().size())
                    .addOnClickListener(R.id.ll_show_change_details);
            // Only the charging state 2 shows the stop button and registers its click; starting
            // (1), stopping (3) and unknown states hide it along with the stop reason.
            if (orderStatus == 1) {
                //启动中
                helper.setText(R.id.tv_change_status, "启动中")
                        .setTextColor(R.id.tv_change_status, OtherUtils.formatColorRes(mContext, R.color.c_theme))
                        .setGone(R.id.tv_change_stop_reason_tips, false)
                        .setGone(R.id.tv_change_stop_reason, false)
                        .setGone(R.id.btn_stop_change, false);
            } else if (orderStatus == 2) {
                //已启动充电
                helper.setText(R.id.tv_change_status, "充电中")
                        .setTextColor(R.id.tv_change_status, OtherUtils.formatColorRes(mContext, R.color.c_common_color_three))
                        .setGone(R.id.tv_change_stop_reason_tips, false)
                        .setGone(R.id.tv_change_stop_reason, false)
                        .setGone(R.id.btn_stop_change, true)
                        .addOnClickListener(R.id.btn_stop_change);
            } else if (orderStatus == 3) {
                //等待停止充电
                helper.setText(R.id.tv_change_status, "停止中")
                        .setTextColor(R.id.tv_change_status,
                                OtherUtils.formatColorRes(mContext, R.color.c_common_color_two))
                        .setGone(R.id.tv_change_stop_reason_tips, false)
                        .setGone(R.id.tv_change_stop_reason, false)
                        .setGone(R.id.btn_stop_change, false);
            } else if (orderStatus == 4) {
                //已结束充电
                boolean isSystemStop = item.getStopReason() != 99;
                // For an ended order, the reason label and text show only when getStopReason() is
                // not 99; with 99 both stay hidden and the button is removed.
                helper.setText(R.id.tv_change_status, "已结束")
                        .setTextColor(R.id.tv_change_status,
                                OtherUtils.formatColorRes(mContext, R.color.c_main_text_color))
                        .setGone(R.id.tv_change_stop_reason_tips, isSystemStop)
                        .setGone(R.id.tv_change_stop_reason, isSystemStop)
                        .setText(R.id.tv_change_stop_reason, item.getStopReasonStr())
                        .setGone(R.id.btn_stop_change, false);
            } else {
                //其他 未知
                helper.setText(R.id.tv_change_status, "未知")
                        .setTextColor(R.id.tv_change_status,
                                OtherUtils.formatColorRes(mContext, R.color.c_common_color_one))
                        .setGone(R.id.tv_change_stop_reason_tips, false)
                        .setGone(R.id.tv_change_stop_reason, false)
                        .setGone(R.id.btn_stop_change, false);
            }
        }
        // Runs for every pay state, so the consumption-record count and its click target stay
        // active even for cancelled or failed orders.
        helper.setText(R.id.tv_consumption_detail_num,
                "消费记录数: " + item.getSublist().size())
                .addOnClickListener(R.id.ll_show_consumption_details);
    }

    /**
     * 绑定当前订单已经使用的优惠券
     */
    private void bindCouponAmount(@NonNull BaseViewHolder mHelper, CardDetailListItemDataBean item) {
        // Both branches set the view's visibility because rows are reused across orders; the
        // coupon line appears only for payState 1 with a coupon above 0, placing the cleaned
        // amount between 已使用 and 元优惠券.
        TextView mTvCouponAmount = mHelper.getView(R.id.tv_coupon_amount);
        //订单使用优惠券的面额
        double couponAmount = item.getCouponAmount();
        if (item.getPayState() == 1 && couponAmount > 0) {
            //支付成功的订单，同时使用了优惠券，那么将展示使用金额
            mTvCouponAmount.setVisibility(View.VISIBLE);
            mTvCouponAmount.setText("已使用" + DoubleUtils.cleanZero(couponAmount) + "元优惠券");
        } else {
            //隐藏显示优惠券的情况
            mTvCouponAmount.setVisibility(View.GONE);
        }
    }
}
