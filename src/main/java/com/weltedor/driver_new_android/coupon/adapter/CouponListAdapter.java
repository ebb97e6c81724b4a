/*
 * Binds each coupon to a list row, choosing colours, labels and remaining-time text from its
 * status. convert fills one row: the amount panel gradient, the amount and threshold text, name,
 * expiry line, remark (through CouponRemarkViewHelper), remaining time, use button and status tag.
 * The use button is registered as a child click so the owning screen can react to it. Helper
 * methods format money without needless decimals and turn the expiry string into a countdown
 * through OtherUtils.differenceTimes. Only unused coupons show the use button and bold
 * remaining-time text.
 */
package com.weltedor.driver_new_android.coupon.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.constant.CouponStatus;
import com.weltedor.driver_new_android.coupon.util.CouponRemarkViewHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CouponListAdapter extends BaseQuickAdapter<CouponItemDataBean, BaseViewHolder> {

    public CouponListAdapter() {
        super(R.layout.layout_coupon_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemDataBean item) {
        // Registering tv_use_coupon lets clicks on it reach the listener set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_use_coupon);
        // Status: 0 unused, 1 used, 2 invalid, 3 expired
        boolean canUse = item.getStatus() == CouponStatus.UNUSED;
        ShapeLinearLayout amountPanel = helper.getView(R.id.ll_amount_panel);
        // Three gradients: bright orange for unused, pale orange for used, and grey for any other
        // status.
        if (canUse) {
            amountPanel.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFB347"), Color.parseColor("#FF8C00"), Color.parseColor("#FF6B00"))
                    .intoBackground();
        } else if (item.getStatus() == CouponStatus.USED) {
            amountPanel.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#FFD199"), Color.parseColor("#FFB86B"), Color.parseColor("#FFA04D"))
                    .intoBackground();
        } else {
            amountPanel.getShapeDrawableBuilder()
                    .setSolidGradientColors(Color.parseColor("#D8D8D8"), Color.parseColor("#C0C0C0"), Color.parseColor("#A8A8A8"))
                    .intoBackground();
        }
        TextView tvAmount = helper.getView(R.id.tv_coupon_amount);
        tvAmount.setText(buildAmountText(item.getCouponAmount()));
        helper.setText(R.id.tv_min_amount, formatMinAmount(item.getMinAmount()));
        helper.setText(R.id.tv_coupon_name, DataUtils.isNullString(item.getCouponName()) ? "优惠券" : item.getCouponName());
        helper.setText(R.id.tv_expire_time, formatExpireInfo(item.getExpireTime()));
        TextView tvRemark = helper.getView(R.id.tv_remark);
        TextView tvRemarkTip = helper.getView(R.id.tv_remark_tip);
        CouponRemarkViewHelper.bind(tvRemark, tvRemarkTip, item.getRemark());
        // The expiry row is hidden only for expired coupons; used and voided coupons keep it.
        helper.getView(R.id.ll_expire_row).setVisibility(item.getStatus() == CouponStatus.EXPIRED ? View.GONE : View.VISIBLE);
        RemainInfo remainInfo = buildRemainInfo(item.getExpireTime(), item.getStatus());
        TextView tvRemainDays = helper.getView(R.id.tv_remain_days);
        tvRemainDays.setText(remainInfo.text);
        // Colour priority is urgent orange first, then darker orange for usable coupons, then
        // grey. urgent is always false for used, voided and expired coupons.
        tvRemainDays.setTextColor(remainInfo.urgent ? Color.parseColor("#FF6B00") : (canUse ? Color.parseColor("#FF8C00") : Color.parseColor("#999999")));
        tvRemainDays.setTypeface(null, canUse ? Typeface.BOLD : Typeface.NORMAL);
        ShapeTextView tvUseCoupon = helper.getView(R.id.tv_use_coupon);
        tvUseCoupon.setVisibility(canUse ? View.VISIBLE : View.GONE);
        ShapeTextView tvCouponStatus = helper.getView(R.id.tv_coupon_status);
        tvCouponStatus.setText(getStatusText(item.getStatus()));
        applyStatusStyle(tvCouponStatus, item.getStatus());
        ShapeTextView tvScopeType = helper.getView(R.id.tv_scope_type);
        tvScopeType.setText(getScopeText(item.getScopeType()));
    }

    /**
     * The "¥" sign is sized to 14dp, and the number keeps the TextView's own size. For example,
     * 12.5 gives "¥12.5".
     */
    private CharSequence buildAmountText(double amount) {
        String value = formatMoney(amount);
        SpannableString spannableString = new SpannableString("¥" + value);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String formatMinAmount(double amount) {
        // Zero or a negative value means there is no threshold. For example, 100 gives "满100元可用".
        if (amount <= 0) {
            return "无门槛";
        }
        return "满" + formatMoney(amount) + "元可用";
    }

    private String formatExpireInfo(String expireTime) {
        if (DataUtils.isNullString(expireTime)) {
            return "有效期：--";
        }
        return "有效期至 " + expireTime;
    }

    /**
     * Statuses are checked before time, so only coupons that are not used, voided or expired reach
     * the countdown. For example, a difference of 190,800,000 ms is 2 days and 5 hours, giving
     * "剩余2天5小时", which is urgent because 2 ≤ 10.
     */
    private RemainInfo buildRemainInfo(String expireTime, int status) {
        if (status == CouponStatus.USED) {
            return new RemainInfo("已使用", false);
        }
        if (status == CouponStatus.VOIDED) {
            return new RemainInfo("该优惠券已失效", false);
        }
        if (status == CouponStatus.EXPIRED) {
            if (DataUtils.isNullString(expireTime)) {
                return new RemainInfo("该优惠券已过期", false);
            }
            return new RemainInfo("该优惠券已于" + expireTime + "过期", false);
        }
        if (DataUtils.isNullString(expireTime)) {
            return new RemainInfo("", false);
        }
        long diffMillis = OtherUtils.differenceTimes(expireTime, "yyyy-MM-dd HH:mm:ss");
        // A negative difference is treated as already past the expiry time.
        if (diffMillis < 0) {
            return new RemainInfo("已到期", true);
        }
        // 24*60*60*1000 = 86,400,000 fits in an int. The remainder after whole days gives the
        // hours.
        long days = diffMillis / (24 * 60 * 60 * 1000);
        if (days >= 1) {
            long remainMillis = diffMillis % (24 * 60 * 60 * 1000);
            long hours = remainMillis / (60 * 60 * 1000);
            return new RemainInfo("剩余" + days + "天" + hours + "小时", days <= 10);
        }
        // Under one day, only the largest unit is shown: hours, then minutes, and every case here
        // counts as urgent.
        long hours = diffMillis / (60 * 60 * 1000);
        if (hours > 0) {
            return new RemainInfo("剩余" + hours + "小时", true);
        }
        long minutes = diffMillis / (60 * 1000);
        if (minutes > 0) {
            return new RemainInfo("剩余" + minutes + "分钟", true);
        }
        // Math.max keeps the text at "剩余1秒" or more, even when the difference is under one second
        // or exactly zero.
        long seconds = Math.max(1, diffMillis / 1000);
        return new RemainInfo("剩余" + seconds + "秒", true);
    }

    private void applyStatusStyle(ShapeTextView tvStatus, int status) {
        int bg;
        int text;
        int border;
        // Used coupons get a blue tag, voided and expired ones a grey tag, and any other status an
        // orange tag.
        if (status == CouponStatus.USED) {
            bg = Color.parseColor("#EEF5FF");
            text = Color.parseColor("#4199F0");
            border = Color.parseColor("#C9DFFF");
        } else if (status == CouponStatus.VOIDED || status == CouponStatus.EXPIRED) {
            bg = Color.parseColor("#F5F5F5");
            text = Color.parseColor("#999999");
            border = Color.parseColor("#E8E8E8");
        } else {
            bg = Color.parseColor("#FFF4E8");
            text = Color.parseColor("#FF8C00");
            border = Color.parseColor("#FFD7A8");
        }
        tvStatus.getShapeDrawableBuilder()
                .setSolidColor(bg)
                .setStrokeColor(border)
                .setStrokeWidth(WindowUtils.dp2px(mContext, 1))
                .intoBackground();
        tvStatus.getTextColorBuilder()
                .setTextColor(text)
                .intoTextColor();
    }

    private String formatMoney(double amount) {
        // Rounds half up to two decimals, then drops trailing zeros. For example, 3.456 gives
        // "3.46", 12.50 gives "12.5", and 100.00 gives "100" through the whole-number branch.
        BigDecimal decimal = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        if (decimal.stripTrailingZeros().scale() <= 0) {
            return decimal.toBigInteger().toString();
        }
        return decimal.stripTrailingZeros().toPlainString();
    }

    private String getStatusText(int status) {
        switch (status) {
            case CouponStatus.USED:
                return "已使用";
            case CouponStatus.VOIDED:
            case CouponStatus.EXPIRED:
                return "已失效";
            case CouponStatus.UNUSED:
            // Any status value not listed falls back to the unused label.
            default:
                return "未使用";
        }
    }

    private String getScopeText(int scopeType) {
        switch (scopeType) {
            case SelectUseCouponActivity.SCOPE_TYPE_OIL:
                return "油气电卡消费";
            case SelectUseCouponActivity.SCOPE_TYPE_SHOP:
                return "商城购物";
            // Scope 3 gives "通用", and any value other than 1, 2 or 3 gives "全部适用".
            case 3:
                return "通用";
            default:
                return "全部适用";
        }
    }

    /**
     * Remaining-time text, plus whether convert shows it in the urgent colour.
     */
    private static class RemainInfo {
        final String text;
        final boolean urgent;

        RemainInfo(String text, boolean urgent) {
            this.text = text;
            this.urgent = urgent;
        }
    }
}
