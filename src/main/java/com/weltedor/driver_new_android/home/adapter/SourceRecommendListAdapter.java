/*
 * Binds freight-source recommendation rows into the shared supply list item layout in a read-only
 * form: the contact and grab-order buttons, the platform lower-price area, the final-price tips
 * and the captain area are hidden on every row. convert fills the start and end regions, the
 * distances, vehicle data, time window and remark from each DataBean. It then hands off to
 * setShippingHandlingModeShow to tint the handling badge and to processGoodsFinalPrice to build
 * the styled price text. Each conditional view is set in both branches, so a recycled row never
 * keeps the previous row's visibility or text.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.bean.ShipperGoodsDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

/**
 * 货源推荐列表适配器
 */
public class SourceRecommendListAdapter extends BaseQuickAdapter<ShipperGoodsDataBean.DataBean, BaseViewHolder> {

    public SourceRecommendListAdapter() {
        super(R.layout.layout_supply_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           ShipperGoodsDataBean.DataBean item) {
        // 隐藏联系货主和抢单按钮
        helper.setGone(R.id.iv_contact_shipper, false)
                .setGone(R.id.btn_preempt, false);

        /**
         * 起点和终点地区：城市或区县为空时显示默认提示
         */
        // 起点
        String formCity = item.getShipperGoodsFormCity();
        String formCityF = OtherUtils.formatCity(formCity);
        String formArea = item.getShipperGoodsFormArea();
        // Both the formatted city and the area must be non-empty. If the city is present but the
        // area is empty, placeholder text replaces both the region and the address, even when an
        // address exists.
        if (!DataUtils.isNullString(formCityF) && !DataUtils.isNullString(formArea)) {
            helper.setText(R.id.tv_start_region, formCityF + formArea)
                    .setText(R.id.tv_start_address, item.getShipperGoodsFormAddress());
        } else {
            helper.setText(R.id.tv_start_region, "起始地暂无")
                    .setText(R.id.tv_start_address, "用户未设置装车地");
        }
        // 终点
        String toCity = item.getShipperGoodsToCity();
        String toCityF = OtherUtils.formatCity(toCity);
        String toArea = item.getShipperGoodsToArea();
        // Same rule for the destination: one empty part swaps both end fields for the placeholder
        // text.
        if (!DataUtils.isNullString(toCityF) && !DataUtils.isNullString(toArea)) {
            helper.setText(R.id.tv_end_region, toCityF + toArea)
                    .setText(R.id.tv_end_address, item.getShipperGoodsToAddress());
        } else {
            helper.setText(R.id.tv_end_region, "终到地暂无")
                    .setText(R.id.tv_end_address, "用户未设置卸车地");
        }


        /**
         * 距装车地距离：位置数据不合法时不显示
         */
        String formDistance = item.getDistance();
        // The distance is hidden only on an exact match with that text. Any other value, null
        // included, is shown with a suffix; for example "12km" becomes "12km装车".
        if ("位置数据不合法".equals(formDistance)) {
            helper.setGone(R.id.tv_distance, false);
        } else {
            // Visibility is restored here because a recycled row may have hidden this view for an
            // earlier item.
            helper.setGone(R.id.tv_distance, true);
            helper.setText(R.id.tv_distance, formDistance + "装车");
        }

        // 全程
        String fromToDistance = item.getFormDistanceTo();
        // Same exact-match rule for the whole-trip distance; for example "300km" is shown as
        // "全程300km".
        if ("位置数据不合法".equals(fromToDistance)) {
            helper.setGone(R.id.tv_total_distance, false);
        } else {
            helper.setGone(R.id.tv_total_distance, true);
            helper.setText(R.id.tv_total_distance, "全程" + fromToDistance);
        }


        // 装车方式
        String goodsHandling = item.getShipperGoodsVehicleType();
        // The badge text and its background color are set together in the helper below.
        setShippingHandlingModeShow((ShapeTextView) helper.getView(R.id.tv_goods_handling), goodsHandling);

        // 车辆信息: 车长/车型
        helper.setText(R.id.tv_car_info, item.getShipperGoodsCarLength() + "米 / " + item.getShipperGoodsNeedCarModel())
                // 货物种类
                .setText(R.id.tv_goods_detail_type_name, item.getShipperGoodsDetailTypeName());

        // 装车时间至卸车时间
        String formTime = item.getShipperGoodsTime();
        // The load and unload times are joined with "至" whatever their content, and the view is
        // always made visible.
        helper.setText(R.id.tv_expiry_date_info, formTime + "至" + item.getShipperGoodsUnloadDate())
                .setGone(R.id.tv_expiry_date_info, true);


        // 备注：逗号分隔的多项以 # 开头，用双空格隔开
        String remark = item.getShipperGoodsRemark();

        if (!DataUtils.isNullString(remark)) {
            // Only ASCII commas are replaced. For example "冷链,急" becomes "#冷链  #急" after the
            // leading "#" below, and a remark without commas just gets the leading "#".
            String replace = remark.replace(",", "  #");

            helper.setGone(R.id.tv_goods_remark, true)
                    .setText(R.id.tv_goods_remark, "#" + replace);
        } else {
            helper.setGone(R.id.tv_goods_remark, false);
        }

        //==========货源最终价
        String unit = item.getShipperGoodsExesUnit();
        // These three areas are hidden on every row, with no per-item condition.
        helper
                // 平台下浮单价区域：隐藏
                .setGone(R.id.ll_platform_lower_unit_price_area, false)
                // 最终单价提示：隐藏
                .setGone(R.id.tv_final_unit_price_tips, false)
                // 船长功能区域：隐藏
                .setGone(R.id.ll_captain_function_area, false);
        // 货源最终价
        processGoodsFinalPrice((TextView) helper.getView(R.id.tv_final_unit_price), item.getPrice(), item.getShipperGoodsDiscuss(), unit);
    }

    /**
     * 处理装车方式
     *
     * @param shapeTextView 装车方式
     * @param goodsHandling 装车方式
     */
    private void setShippingHandlingModeShow(ShapeTextView shapeTextView, String goodsHandling) {
        // The colour is chosen by exact match against three handling modes. Any other text,
        // including null, gets the fallback colour.
        shapeTextView.setText(goodsHandling);

        ShapeDrawableBuilder builder = shapeTextView.getShapeDrawableBuilder();
        if ("一装一卸(单趟)".equals(goodsHandling)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if ("一装一卸(长期)".equals(goodsHandling)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
        } else if ("一装多卸".equals(goodsHandling)) {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
        } else {
            builder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
        }
        // Builder changes reach the view's background only through this call, so without it the
        // new colour is never shown.
        builder.intoBackground();
    }

    /**
     * 处理货源最终价
     *
     * @param tvFinalPrice 货源最终价
     * @param finalPrice   最终价
     * @param isDiscuss    是否面议
     * @param unit         单位
     */
    private void processGoodsFinalPrice(TextView tvFinalPrice, double finalPrice, int isDiscuss, String unit) {
        SpannableString spannableString;
        // Only the value 1 shows the negotiable-price text; every other value shows the numeric
        // price.
        if (isDiscuss == 1) {
            String discuss = "价格面议";
            spannableString = new SpannableString(discuss);
            // The range 0 to 4 covers all four characters of "价格面议", so the whole text is 18sp and
            // bold.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 4, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The double is concatenated through its default string form, so 120.0 appears as
            // "120.0" and 120.5 with unit "吨" gives "120.5元/吨".
            String goodsFinalPrice = finalPrice + "元/" + unit;
            spannableString = new SpannableString(goodsFinalPrice);
            // The end index cuts off "元/" plus the unit. For "120.5元/吨" (length 8) it is 8 - 1 - 2
            // = 5, so only "120.5" is set to 23sp and bold.
            int endIndex = goodsFinalPrice.length() - unit.length() - 2;
            spannableString.setSpan(new AbsoluteSizeSpan(23, true), 0, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvFinalPrice.setText(spannableString);
    }

}
