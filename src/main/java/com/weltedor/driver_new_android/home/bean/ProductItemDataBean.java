/*
 * Represents one product card in the shop list and turns raw server values into display text.
 * Getters trim text and substitute defaults, and getProductImg builds the address of the first
 * image. The price helpers round to two decimal places and drop trailing zeros. hasCoupon decides
 * whether a coupon tag appears, using the isHaveCoupon flag, the attached coupon amount and a
 * comparison of the after-coupon price with lowPrice. formatCouponTip joins the coupon's name with
 * its amount label.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Note 商城商品列表项数据对象
 */
public class ProductItemDataBean {
    private String id;
    private String bannerImage;
    private String productName;
    private String brandName;
    private String lowPrice;
    // 浏览次数
    private int viewCount;
    /**
     * Boxed, so an absent flag stays null, and hasCoupon treats null and 0 the same way.
     */
    private Integer isHaveCoupon;

    private String couponAfterPrice;
    private ProductCouponInfoBean tUserCoupon;

    public String getId() {
        return DataUtils.isNullString(id) ? "" : id.trim();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBannerImage() {
        // Returns the raw field, which may be null or untrimmed, while getProductImg gives the
        // display address.
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getProductImg() {
        if (DataUtils.isNullString(bannerImage)) {
            return "";
        }
        String imgStr = bannerImage.trim();
        // The field may hold several comma-separated paths, and only the first is used. For
        // example, "a.jpg,b.jpg" gives the base plus "a.jpg", and the pieces are not trimmed after
        // the split.
        if (imgStr.contains(",")) {
            return "https://storage.example/" + imgStr.split(",")[0];
        }
        return "https://storage.example/" + imgStr;
    }

    public String getProductName() {
        return DataUtils.isNullString(productName) ? "" : productName.trim();
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return DataUtils.isNullString(brandName) ? "" : brandName.trim();
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLowPrice() {
        // A missing low price reads as "0.00", not "".
        return DataUtils.isNullString(lowPrice) ? "0.00" : lowPrice.trim();
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getIsHaveCoupon() {
        return isHaveCoupon;
    }

    public void setIsHaveCoupon(Integer isHaveCoupon) {
        this.isHaveCoupon = isHaveCoupon;
    }

    public String getCouponAfterPrice() {
        return DataUtils.isNullString(couponAfterPrice) ? "" : couponAfterPrice.trim();
    }

    public String getSafeCouponAfterPrice() {
        String price = getCouponAfterPrice();
        if (DataUtils.isNullString(price)) {
            return "";
        }
        try {
            // Negative values are raised to 0 before formatting. Text that does not parse, such as
            // "abc", is returned trimmed but unformatted.
            double safePrice = Math.max(0, Double.parseDouble(price));
            return formatDisplayPrice(safePrice);
        } catch (Exception e) {
            return price;
        }
    }

    public static String formatDisplayPrice(double price) {
        // Rounds HALF_UP to two places, strips trailing zeros, then prints without an exponent. So
        // 12.345 gives "12.35", 12.50 gives "12.5", and 100 gives "100", where toString alone
        // would print "1E+2".
        return BigDecimal.valueOf(price)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static String formatDisplayPrice(String priceText) {
        // Missing text formats as "0", unlike the "0.00" that getLowPrice returns.
        if (DataUtils.isNullString(priceText)) {
            return "0";
        }
        try {
            return formatDisplayPrice(Double.parseDouble(priceText.trim()));
        } catch (Exception e) {
            return priceText.trim();
        }
    }

    public void setCouponAfterPrice(String couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public ProductCouponInfoBean getTUserCoupon() {
        return tUserCoupon;
    }

    public void setTUserCoupon(ProductCouponInfoBean tUserCoupon) {
        this.tUserCoupon = tUserCoupon;
    }

    /**
     * @note 当前商品是否展示优惠券标签
     */
    public boolean hasCoupon(){
        // A flag of exactly 1 hides the tag outright, before any amount or price is checked.
        if (isHaveCoupon != null && isHaveCoupon == 1) {
            return false;
        }
        boolean hasAmount = false;
        if (tUserCoupon != null && !DataUtils.isNullString(tUserCoupon.getCouponAmount())) {
            try {
                // A parse failure leaves hasAmount false instead of throwing.
                hasAmount = Double.parseDouble(tUserCoupon.getCouponAmount().trim()) > 0;
            } catch (Exception ignored) {
            }
        }
        boolean hasAfterPrice = false;
        if (!DataUtils.isNullString(couponAfterPrice) && !DataUtils.isNullString(getLowPrice())) {
            try {
                // When lowPrice is missing it compares as 0.00, so only a negative after-coupon
                // price would count.
                hasAfterPrice = Double.parseDouble(couponAfterPrice.trim()) < Double.parseDouble(getLowPrice().trim());
            } catch (Exception ignored) {
            }
        }
        if (isHaveCoupon != null && isHaveCoupon == 0) {
            // Whether the flag is 0 or null, the tag shows when the coupon amount is above 0 or
            // the after-coupon price is below the low price. For example, an amount of "5" is
            // enough on its own.
            return hasAmount || hasAfterPrice;
        }
        return hasAmount || hasAfterPrice;
    }

    /**
     * @note 已领取优惠券标签
     */
    public String formatCouponTip(){
        if (tUserCoupon == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (!DataUtils.isNullString(tUserCoupon.getCouponName())) {
            sb.append(tUserCoupon.getCouponName().trim());
        }
        String couponAmountTip = tUserCoupon.formatAmountTip();
        if (!DataUtils.isNullString(couponAmountTip)) {
            // The separator is added only when a name came first. Name "New" with label "减10元"
            // gives "New · 减10元", and a label alone stays as it is.
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(couponAmountTip);
        }
        return sb.toString();
    }

    /**
     * @note 商品浏览次数
     */
    public String formatViewCount(){
        if (viewCount >= 10000) {
            // Counts of 10000 or more are shown in units of ten thousand using the full double
            // value, so 12345 gives "1.2345万" and 10000 gives "1.0万". Smaller counts print as
            // plain integers.
            return (viewCount * 1.00 / 10000) + "万";
        }
        return String.valueOf(viewCount);
    }
}
