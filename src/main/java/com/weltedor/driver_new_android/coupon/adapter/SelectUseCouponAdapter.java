/*
 * Draws each card in the coupon-selection list; the usable flag from item.canUse() and whether the
 * item id equals the stored selected id drive every colour, text, button and tag on the card.
 * setSelectedId stores that id and rebinds all rows, so the highlight moves with it, while the use
 * button is registered as a child click for the hosting screen to handle. Amounts are rounded to
 * two decimals, half up, with trailing zeros dropped, and the countdown text is built by
 * buildRemainInfo from the millisecond difference returned for the expiry string.
 */
package com.weltedor.driver_new_android.coupon.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.coupon.bean.CouponItemDataBean;
import com.weltedor.driver_new_android.coupon.util.CouponRemarkViewHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SelectUseCouponAdapter extends BaseQuickAdapter<CouponItemDataBean, BaseViewHolder> {

    /**
     * Id of the chosen coupon; convert treats zero or any negative value as "nothing selected".
     */
    private long mSelectedId;

    public SelectUseCouponAdapter() {
        super(R.layout.layout_coupon_list_item);
    }

    public void setSelectedId(long selectedId) {
        mSelectedId = selectedId;
        // Every row is rebound because both the previously and the newly selected cards change
        // their border, button and tag.
        notifyDataSetChanged();
    }

    public long getSelectedId() {
        return mSelectedId;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponItemDataBean item) {
        // Without this registration, taps on the button would not reach the owner's item-child
        // click listener.
        holder.addOnClickListener(R.id.tv_use_coupon);

        boolean canUse = item.canUse();
        // The positive check stops the default id 0 from marking an item whose id is also 0 as
        // selected.
        boolean selected = mSelectedId > 0 && item.getId() == mSelectedId;

        ShapeLinearLayout amountPanel = holder.getView(R.id.ll_amount_panel);
        // Rows are recycled, so both branches rebuild the full background; setting it only in one
        // branch would leave a previous card's gradient on the reused view.
        if (canUse) {
            amountPanel.getShapeDrawableBuilder()
                .setSolidGradientColors(
                    Color.parseColor("#FFB347"),
                    Color.parseColor("#FF8C00"),
                    Color.parseColor("#FF6B00"))
                .intoBackground();
        } else {
            amountPanel.getShapeDrawableBuilder()
                .setSolidGradientColors(
                    Color.parseColor("#D8D8D8"),
                    Color.parseColor("#C0C0C0"),
                    Color.parseColor("#A8A8A8"))
                .intoBackground();
        }

        TextView couponAmount = holder.getView(R.id.tv_coupon_amount);
        couponAmount.setText(buildAmountText(item.getCouponAmount()));

        holder.setText(R.id.tv_min_amount, formatMinAmount(item.getMinAmount()));
        holder.setText(R.id.tv_coupon_name,
            DataUtils.isNullString(item.getCouponName()) ? "优惠券" : item.getCouponName());
        holder.setText(R.id.tv_expire_time,
            DataUtils.isNullString(item.getExpireTime())
                ? "有效期：--"
                : "有效期至 " + item.getExpireTime());

        TextView remark = holder.getView(R.id.tv_remark);
        CouponRemarkViewHelper.bind(remark, null, item.getRemark());

        View remarkTip = holder.getView(R.id.tv_remark_tip);
        if (remarkTip != null) {
            remarkTip.setVisibility(View.GONE);
        }

        TextView remainDaysText = holder.getView(R.id.tv_remain_days);
        RemainInfo remainInfo = buildRemainInfo(item.getExpireTime());
        // The expiry countdown takes priority; the hint text is shown only when no countdown could
        // be built, that is, when the expiry string is empty. Unusable cards are grey, urgent ones
        // deeper orange.
        if (!DataUtils.isNullString(remainInfo.text)) {
            remainDaysText.setText(remainInfo.text);
            remainDaysText.setTextColor(Color.parseColor(
                !canUse ? "#999999" : (remainInfo.urgent ? "#FF6B00" : "#FF8C00")));
        } else {
            if (canUse) {
                remainDaysText.setText(selected ? "当前已选" : "可用于本单");
                remainDaysText.setTextColor(Color.parseColor("#FF8C00"));
            } else {
                // Cleared so that a recycled row does not keep a hint from an earlier usable
                // coupon.
                remainDaysText.setText("");
            }
        }

        ShapeTextView btn = holder.getView(R.id.tv_use_coupon);
        // Forced visible on every bind because a recycled view may have been hidden.
        btn.setVisibility(View.VISIBLE);
        if (canUse) {
            btn.setText(selected ? "已选择" : "选择");
            applySelectBtnStyle(btn, selected);
        } else {
            btn.setText("未达使用门槛");
            applyCannotUseTipStyle(btn);
        }

        ShapeTextView tvStatus = holder.getView(R.id.tv_coupon_status);
        if (selected) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已选");
            applyTagStyle(tvStatus, "#FFF4E8", "#FFD7A8", "#FF8C00");
        } else if (!canUse) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("未达门槛");
            applyTagStyle(tvStatus, "#F2F2F2", "#E0E0E0", "#999999");
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        ShapeTextView tvScopeType = holder.getView(R.id.tv_scope_type);
        tvScopeType.setText(getScopeText(item.getScopeType()));

        // Unusable cards are dimmed to 75% opacity as a whole.
        holder.itemView.setAlpha(canUse ? 1F : 0.75F);

        ShapeConstraintLayout root = holder.getView(R.id.cl_coupon_card);
        if (selected) {
            root.getShapeDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setStrokeColor(Color.parseColor("#EE9200"))
                .setStrokeWidth(WindowUtils.dp2px(mContext, 1.5f))
                .intoBackground();
        } else {
            // A zero stroke width removes the border that a previously selected card left on this
            // recycled view.
            root.getShapeDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setStrokeWidth(0)
                .intoBackground();
        }
    }

    private void applySelectBtnStyle(ShapeTextView view, boolean selected) {
        if (selected) {
            view.getShapeDrawableBuilder()
                .setSolidColor(Color.parseColor("#EE9200"))
                .setStrokeWidth(0)
                .intoBackground();
            view.getTextColorBuilder()
                .setTextColor(Color.WHITE)
                .intoTextColor();
        } else {
            view.getShapeDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setStrokeColor(Color.parseColor("#EE9200"))
                .setStrokeWidth(WindowUtils.dp2px(mContext, 1f))
                .intoBackground();
            view.getTextColorBuilder()
                .setTextColor(Color.parseColor("#EE9200"))
                .intoTextColor();
        }
    }

    private void applyCannotUseTipStyle(ShapeTextView view) {
        view.getShapeDrawableBuilder()
            .setSolidColor(Color.TRANSPARENT)
            .setStrokeWidth(0)
            .intoBackground();
        view.getTextColorBuilder()
            .setTextColor(Color.parseColor("#999999"))
            .intoTextColor();
    }

    private void applyTagStyle(ShapeTextView view, String solidColor, String strokeColor, String textColor) {
        view.getShapeDrawableBuilder()
            .setSolidColor(Color.parseColor(solidColor))
            .setStrokeColor(Color.parseColor(strokeColor))
            .setStrokeWidth(WindowUtils.dp2px(mContext, 1f))
            .intoBackground();
        view.getTextColorBuilder()
            .setTextColor(Color.parseColor(textColor))
            .intoTextColor();
    }

    /**
     * Only the currency sign at index 0 to 1 is set to 14 dp (the true flag means dip units); the
     * digits keep the layout's size. For example, 5.0 becomes "¥5".
     */
    private CharSequence buildAmountText(double amount) {
        String amountText = formatMoney(amount);
        SpannableString spannableString = new SpannableString("¥" + amountText);

        spannableString.setSpan(
            new AbsoluteSizeSpan(14, true),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private String formatMinAmount(double minAmount) {
        // A threshold of zero or below means the coupon has no minimum spend.
        if (minAmount <= 0) {
            return "无门槛";
        }
        return "满" + formatMoney(minAmount) + "元可用";
    }

    /**
     * For example, 12.345 becomes "12.35", 10.50 becomes "10.5", and 20.00 becomes "20".
     * toPlainString keeps the stripped value 2E+1 from printing in exponent form.
     */
    private String formatMoney(double money) {
        return BigDecimal.valueOf(money)
            .setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString();
    }

    private RemainInfo buildRemainInfo(String expireTime) {
        if (DataUtils.isNullString(expireTime)) {
            return new RemainInfo("", false);
        }

        // A negative difference means the expiry has already passed.
        long leftMillis = OtherUtils.differenceTimes(expireTime, "yyyy-MM-dd HH:mm:ss");

        if (leftMillis < 0) {
            return new RemainInfo("已到期", true);
        }

        // Worked case: 90,000,000 ms gives day 1 with a remainder of 3,600,000 ms, so hour 1 and
        // the text "剩余1天1小时". It is urgent because day is 10 or less.
        long day = leftMillis / (24L * 60L * 60L * 1000L);
        if (day >= 1) {
            long hour = (leftMillis % (24L * 60L * 60L * 1000L)) / (60L * 60L * 1000L);
            return new RemainInfo("剩余" + day + "天" + hour + "小时", day <= 10);
        }

        // Under one day is always urgent, and the largest non-zero unit is shown.
        long hour = leftMillis / (60L * 60L * 1000L);
        if (hour > 0) {
            return new RemainInfo("剩余" + hour + "小时", true);
        }

        long min = leftMillis / (60L * 1000L);
        if (min > 0) {
            return new RemainInfo("剩余" + min + "分钟", true);
        }

        long sec = leftMillis / 1000L;
        // Math.max keeps a remaining time of 0 to 999 ms from showing as 0 seconds.
        return new RemainInfo("剩余" + Math.max(sec, 1) + "秒", true);
    }

    /**
     * Maps the scope type to its label; 3 is compared as a literal next to the activity constants,
     * and any other value falls back to the generic coupon label.
     */
    private String getScopeText(int scopeType) {
        switch (scopeType) {
            case SelectUseCouponActivity.SCOPE_TYPE_OIL:
                return "油气电卡消费";
            case SelectUseCouponActivity.SCOPE_TYPE_SHOP:
                return "商城购物";
            case 3:
                return "通用";
            default:
                return "优惠券";
        }
    }

    /**
     * Result of buildRemainInfo. An empty text means no countdown is shown, and urgent selects the
     * deeper orange colour.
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
