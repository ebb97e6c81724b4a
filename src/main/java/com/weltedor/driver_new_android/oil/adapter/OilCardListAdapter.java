/*
 * Binds fuel cards to list rows. It shows amounts and picks a footer message and action button
 * from the card's state. The checks run in a fixed order: frozen, then expired, then used up, then
 * near or far from expiry. Only a card that passes all three blocks gets the countdown or date
 * text and may show an action button. Click listeners for the expense record link and the action
 * button are registered on every bind. Callers use getSelectedData and removeData by adapter
 * position.
 */
package com.weltedor.driver_new_android.oil.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

/**
 * 描述: 油卡列表
 */
public class OilCardListAdapter extends BaseQuickAdapter<OilCardDataBean, BaseViewHolder> {

    //剩余天数不超过该值时显示到期提醒
    private static final long TIPS_DAYS = 10L;

    public OilCardListAdapter() {
        super(R.layout.layout_oil_card_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OilCardDataBean item) {
        //页面数据绑定
        boolean isGas = item.getOilType() == 1;
        helper.setBackgroundRes(R.id.vi_oil_card_bg, isGas ? R.mipmap.img_gas_card_bg : R.mipmap.img_oil_card_bg)
                .setText(R.id.tv_car_plate_number, item.getCarPlateNum())
                .setText(R.id.tv_order_num, item.getOrderNum())
                .setText(R.id.tv_oil_card_total_price, CalculateOilPriceUtils.formatOilAmount(item.getOilAmount()))
                .setText(R.id.tv_oil_card_used_price, CalculateOilPriceUtils.formatOilAmount(item.getUsedAmount()))
                .setText(R.id.tv_oil_card_balance, CalculateOilPriceUtils.formatOilAmount(item.getAmount()));

        ImageView ivDescImgTag = helper.getView(R.id.iv_desc_img_tag);
        //底部描述信息
        TextView tvDescInfo = helper.getView(R.id.tv_desc_info);
        //底部描述图标布局参数
        LinearLayout.LayoutParams descParentLayoutParams = (LinearLayout.LayoutParams) ivDescImgTag.getLayoutParams();
        // The icon's top margin is reset on every bind because recycled rows may carry the larger
        // margin set by the countdown branch.
        descParentLayoutParams.topMargin = WindowUtils.dp2px(mContext, 0.5F);
        long dayCount = 0;
        // A frozen card skips the date check entirely, so dayCount stays 0 and the button is
        // hidden.
        if (item.getFreezeType() == 1) {
            ivDescImgTag.setImageResource(R.mipmap.ic_oil_card_tips_info_tag);
            tvDescInfo.setText("该" + (isGas ? "气" : "油") + "卡被平台冻结，暂无法使用");
            helper.setGone(R.id.btn_function_operation, false);
        } else {
            String overDay = item.getOverDay();
            // Days from now until the card's expiry time; a negative result means the card is
            // already past it.
            dayCount = OtherUtils.differenceDays(overDay, "yyyy-MM-dd HH:mm:ss");
            if (dayCount < 0) {
                ivDescImgTag.setImageResource(R.mipmap.ic_oil_card_tips_info_tag);
                tvDescInfo.setText("该" + (isGas ? "气" : "油") + "卡已过期");
                helper.setGone(R.id.btn_function_operation, false);
            } else {
                // A used state above 2 is treated as quota exhausted.
                if (item.getUsedState() > 2) {
                    ivDescImgTag.setImageResource(R.mipmap.ic_oil_card_tips_info_tag);
                    tvDescInfo.setText("该" + (isGas ? "气" : "油") + "卡额度已用尽，无法消费");
                    helper.setGone(R.id.btn_function_operation, false);
                } else {
                    // With TIPS_DAYS 10, a card 15 days from expiry shows its expiry date; at 10
                    // days or fewer it shows the highlighted countdown.
                    if (dayCount > TIPS_DAYS) {
                        ivDescImgTag.setImageResource(R.mipmap.ic_oil_card_count_down_tips_tag);
                        tvDescInfo.setText("到期日期: " + overDay);
                    } else {
                        ivDescImgTag.setImageResource(R.mipmap.ic_oil_card_tips_info_tag);
                        descParentLayoutParams.topMargin = WindowUtils.dp2px(mContext, 3.2F);
                        String daysStr = String.valueOf(dayCount);
                        String content = ("距离到期还有" + daysStr + "天，请尽快消费！");
                        SpannableString descAttrStr = new SpannableString(content);
                        // The prefix text holds no digits, so indexOf finds the day count itself.
                        // Example: for 7 days the span covers that single character.
                        int startIndex = content.indexOf(daysStr), endIndex = startIndex + daysStr.length();
                        descAttrStr.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, R.color.c_yellow)),
                                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        descAttrStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        descAttrStr.setSpan(new AbsoluteSizeSpan(22, true), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvDescInfo.setText(descAttrStr);
                    }
                    //判断使用类型
                    if (item.getOilUseType() == 2) {
                        // setGone shows the view when its flag is true. The cash-out button
                        // therefore appears only when isToCard is 1, while the void button always
                        // appears for other use types.
                        helper.setText(R.id.btn_function_operation, "我要折现")
                                .setGone(R.id.btn_function_operation, item.getIsToCard() == 1);
                    } else {
                        helper.setText(R.id.btn_function_operation, "作废油卡")
                                .setGone(R.id.btn_function_operation, true);
                    }
                }
            }
        }

        // Applies whichever margin the branches above settled on.
        ivDescImgTag.setLayoutParams(descParentLayoutParams);
        //设置点击事件
        helper.addOnClickListener(R.id.tv_show_oil_card_expense_record, R.id.btn_function_operation);
    }

    /**
     * Returns the card at the adapter position without bounds checking.
     */
    public OilCardDataBean getSelectedData(int position) {
        return getData().get(position);
    }

    /**
     * Removes the row and returns how many remain, so a caller can react when the list becomes
     * empty.
     */
    public int removeData(int position) {
        remove(position);
        return getData().size();
    }
}
