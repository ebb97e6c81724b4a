/*
 * Binds product list rows. Each row shows a rounded product image, the name, the brand, the view
 * count and one bold price line. The original-price and coupon-tip views are hidden on every bind.
 * When the item has a coupon, the price is the after-coupon price; if the server gave none, it is
 * computed from the low price minus the user's coupon amount. updateViewCount raises one row's
 * count in the adapter data and rebinds only that row.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.bean.ProductItemDataBean;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;

/**
 * 商品列表适配器
 */
public class RestHomeProductListAdapter extends BaseQuickAdapter<ProductItemDataBean, BaseViewHolder> {
    public RestHomeProductListAdapter() {
        super(R.layout.layout_rest_home_product_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItemDataBean itemData) {

        // 商品图片
        GlideUtils.glideShowCornersImage(
                (ImageView) holder.getView(R.id.iv_product_image),
                itemData.getProductImg(),
                WindowUtils.dp2px(mContext, 10),
                R.drawable.ic_default_placeholder_corners_bg);

        // 名称、品牌、浏览量
        holder.setText(R.id.tv_product_name, itemData.getProductName())
                .setText(R.id.tv_brand_name, "品牌: " + itemData.getBrandName())
                .setText(R.id.tv_product_view_count, itemData.formatViewCount());

        TextView tvLowPrice = holder.getView(R.id.tv_low_price);
        TextView tvOriginPrice = holder.getView(R.id.tv_origin_price);
        TextView tvCouponTip = holder.getView(R.id.tv_coupon_tip);

        // Read once so that the price source and the "券后 ¥" prefix always agree.
        final boolean hasCoupon = itemData.hasCoupon();

        //价格
        String displayPrice = ProductItemDataBean.formatDisplayPrice(itemData.getLowPrice());
        if (hasCoupon) {
            // 有优惠券时显示券后价格
            if (!TextUtils.isEmpty(itemData.getCouponAfterPrice())) {
                // A server-supplied after-coupon price takes priority over computing one locally.
                displayPrice = itemData.getSafeCouponAfterPrice();
            } else if (itemData.getTUserCoupon() != null
                    && !TextUtils.isEmpty(itemData.getTUserCoupon().getCouponAmount())) {
                try {
                    // Low price "480" with coupon amount "370" gives 110 before formatting.
                    // Math.max clamps the result at 0, so a coupon larger than the price never
                    // shows a negative number.
                    displayPrice = ProductItemDataBean.formatDisplayPrice(
                            Math.max(0, Double.parseDouble(itemData.getLowPrice())
                                    - Double.parseDouble(itemData.getTUserCoupon().getCouponAmount())));
                } catch (Exception ignore) {
                    // A low price or coupon amount that is not a number falls back to the plain
                    // low price, while the "券后" prefix still shows.
                    displayPrice = ProductItemDataBean.formatDisplayPrice(itemData.getLowPrice());
                }
            }
        }

        // 格式: "券后 ¥110.0起" 或 "¥480.0起"
        String priceText = (hasCoupon ? "券后 ¥" : "¥") + displayPrice + "起";
        // The prefixes contain no digits, so the first match is the price itself. An empty
        // displayPrice gives numStart 0 and numEnd 0, which the check below skips.
        int numStart = priceText.indexOf(displayPrice);
        int numEnd = numStart >= 0 ? numStart + displayPrice.length() : -1;

        SpannableString spannableString = new SpannableString(priceText);

        // 整体加粗，价格数字部分 18sp 加粗
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (numStart >= 0 && numEnd > numStart) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(18, true), numStart, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD), numStart, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvLowPrice.setText(spannableString);

        // Reset on every bind so that recycled rows never keep an earlier visibility.
        tvOriginPrice.setVisibility(View.GONE);
        tvCouponTip.setVisibility(View.GONE);
    }

    /**
     * 刷新商品列表中指定位置商品浏览量的数据
     *
     * @param position 要刷新商品列表数据的位置
     */
    public void updateViewCount(int position) {
        // Changes the stored item, then rebinds only this row so the new count is displayed.
        int viewCount = getData().get(position).getViewCount();
        getData().get(position).setViewCount(viewCount + 1);
        notifyItemChanged(position);
    }
}
