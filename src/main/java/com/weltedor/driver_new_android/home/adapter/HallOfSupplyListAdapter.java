/*
 * Binds shipper goods from the supply hall into the shared supply-list row layout. On top of the
 * company list's fields it adds a pickup distance, a validity period, an oil-use badge and a stock
 * progress bar with a low-stock tip. The price is either a negotiable label or a bold unit price.
 * For drivers, the action button is either a phone-consult button that always shows or a grab
 * button shown only when a range or area check passes, and the check result is stored as the
 * button's tag. Non-drivers get no button.
 */
package com.weltedor.driver_new_android.home.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.bean.ShipperGoodsDataBean;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.constant.UserType;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.widget.progressview.LineCenterProView;

import java.math.BigDecimal;

public class HallOfSupplyListAdapter extends BaseQuickAdapter<ShipperGoodsDataBean.DataBean, BaseViewHolder> {


    public HallOfSupplyListAdapter() {
        super(R.layout.layout_supply_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShipperGoodsDataBean.DataBean item) {
        // Unlike the company list, this list shows the contact icon and the stock progress group.
        holder.setGone(R.id.iv_contact_shipper, true)
                .setGone(R.id.gr_inventory_progress_area, true);
        String startCity = OtherUtils.formatCity(item.getShipperGoodsFormCity());
        String startArea = item.getShipperGoodsFormArea();
        if (!DataUtils.isNullString(startCity) && !DataUtils.isNullString(startArea)) {
            holder.setText(R.id.tv_start_region, startCity + startArea)
                    .setText(R.id.tv_start_address, item.getShipperGoodsFormAddress());
        } else {
            holder.setText(R.id.tv_start_region, "起始地暂无").setText(R.id.tv_start_address, "用户未设置装车地");
        }
        String endCity = OtherUtils.formatCity(item.getShipperGoodsToCity());
        String endArea = item.getShipperGoodsToArea();
        if (!DataUtils.isNullString(endCity) && !DataUtils.isNullString(endArea)) {
            holder.setText(R.id.tv_end_region, endCity + endArea)
                    .setText(R.id.tv_end_address, item.getShipperGoodsToAddress());
        } else {
            holder.setText(R.id.tv_end_region, "终到地暂无").setText(R.id.tv_end_address, "用户未设置卸车地");
        }
        String distance = item.getDistance();
        // The sentinel text hides the pickup-distance label. Otherwise the distance is shown with
        // a "装车" suffix.
        if ("位置数据不合法".equals(distance)) {
            holder.setGone(R.id.tv_distance, false);
        } else {
            holder.setGone(R.id.tv_distance, true)
                    .setText(R.id.tv_distance, distance + "装车");
        }
        String orderDistance = item.getFormDistanceTo();
        if ("位置数据不合法".equals(orderDistance)) {
            holder.setGone(R.id.tv_total_distance, false);
        } else {
            holder.setGone(R.id.tv_total_distance, true).setText(R.id.tv_total_distance, "全程" + orderDistance);
        }
        setShippingHandlingModeShow(holder.getView(R.id.tv_goods_handling), item.getShipperGoodsVehicleType());
        /*油类型*/
        holder.setGone(R.id.tv_oil_type, item.getOilUseType() > 0);


        holder.setText(R.id.tv_car_info, item.getShipperGoodsCarLength() + "米 / " + item.getShipperGoodsNeedCarModel())
                .setText(R.id.tv_goods_detail_type_name, item.getShipperGoodsDetailTypeName());
        /*tv_expiry_date_info*/
        holder.setText(R.id.tv_expiry_date_info, item.getShipperGoodsTime() + "至" + item.getShipperGoodsUnloadDate())
                .setGone(R.id.tv_expiry_date_info, true);
        String goodsRemark = item.getShipperGoodsRemark();
        if (!DataUtils.isNullString(goodsRemark)) {
            goodsRemark = goodsRemark.replace(",", "  #");
            holder.setGone(R.id.tv_goods_remark, true).setText(R.id.tv_goods_remark, "#" + goodsRemark);
        } else {
            holder.setGone(R.id.tv_goods_remark, false);
        }
        String goodsUnitName = item.getShipperGoodsExesUnit();
        LineCenterProView goodInventoryProgressView = holder.getView(R.id.pro_inventory_progress);
        // The bar's maximum is the total goods weight, and its progress is the remaining actual
        // amount.
        goodInventoryProgressView.setMaxProgress(item.getShipperGoodsWeight());
        double goodsInventory = item.getShipperGoodsActualNum();
        goodInventoryProgressView.setProgress(goodsInventory);
        // stripTrailingZeros with toPlainString turns 30.0 into "30" and 12.50 into "12.5". Zero
        // or negative stock shows the no-stock text.
        goodInventoryProgressView.setText(goodsInventory > 0 ? "余" + BigDecimal.valueOf(goodsInventory).stripTrailingZeros().toPlainString() + goodsUnitName : "无库存");
        double percent = goodInventoryProgressView.getCurrentPercent();
        // The low-stock tip appears only when the view's percent is above 0 and at most 0.1. For
        // example, 0.05 shows it, while 0 and 0.2 hide it.
        holder.setGone(R.id.tv_low_inventory_tips, percent > 0D && percent <= 0.1D);

        holder.setGone(R.id.ll_platform_lower_unit_price_area, false)
                .setGone(R.id.tv_final_unit_price_tips, false)
                .setGone(R.id.ll_captain_function_area, false);

        TextView finalUnitPriceView = holder.getView(R.id.tv_final_unit_price);
        double finalPrice = item.getPrice();
        int isNegotiable = item.getShipperGoodsDiscuss();
        processGoodsFinalPrice(finalUnitPriceView, finalPrice, isNegotiable, goodsUnitName);
        // The pickup distance, contact icon and action button are each reported through the
        // adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_distance, R.id.iv_contact_shipper, R.id.btn_preempt);
        boolean canContinue = false;
        // 电话咨询时按钮始终显示，抢单时仅在可抢单时显示
        boolean showButton = true;
        String btnText;
        if (UserInfoData.getUserType() == UserType.DRIVER) {
            int transportType = item.getShipperGoodsTransportType();
            // Negotiable price, isTicket 0 or transport type 2 each force the consult button,
            // which stays visible with canContinue false.
            if (item.getShipperGoodsDiscuss() == 1 || item.getIsTicket() == 0 || transportType == 2) {
                btnText = "电话咨询";
            } else {
                btnText = "立即抢单";
                // Only types 3, 7 and 8 can pass the grab check. For any other type canContinue
                // stays false, so the grab button is hidden.
                if (transportType == 3 || transportType == 7 || transportType == 8) {
                    double diffPositionCheckRange = Double.parseDouble(item.getOrderDistance());
                    double adapterFormSignalRange = item.getFormSignalRange();
                    String shipperGoodsFormCode = item.getShipperGoodsFormCode();
                    // Either condition is enough. For example, a signal range of 50 against an
                    // order distance of "30" passes, as does a loading area code that matches the
                    // stored area code.
                    if (adapterFormSignalRange >= diffPositionCheckRange || shipperGoodsFormCode.equals(AppConfigData.getAreaCode())) {
                        canContinue = true;
                    }
                }
                showButton = canContinue;
            }
            // canContinue is kept as the button's tag, so the view carries the result of the grab
            // check.
            holder.setGone(R.id.btn_preempt, showButton).setText(R.id.btn_preempt, btnText).setTag(R.id.btn_preempt, canContinue);
        } else {
            holder.setGone(R.id.btn_preempt, false);
        }

    }


    /**
     * 设置装卸方式
     *
     * @param transportType
     */
    private void setShippingHandlingModeShow(ShapeTextView shapeTextView, String transportType) {
        // The label is shown as given, and its colour is picked by exact text match. Any label not
        // matched falls to the c_878eec colour.
        shapeTextView.setText(transportType);
        ShapeDrawableBuilder drawableBuilder = shapeTextView.getShapeDrawableBuilder();
        if ("一装一卸(单趟)".equals(transportType)) {
            drawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if ("一装一卸(长期)".equals(transportType)) {
            drawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
        } else if ("一装多卸".equals(transportType)) {
            drawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
        } else {
            drawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
        }
        // intoBackground applies the changed builder straight to the view's background.
        drawableBuilder.intoBackground();
    }

    /**
     * 处理货物价格和规格
     *
     * @param tvFinalUnitPrice
     * @param finalPrice
     * @param unitName
     */
    private void processGoodsFinalPrice(TextView tvFinalUnitPrice, double finalPrice, int isNegotiable, String unitName) {
        SpannableString spannableString;
        // A negotiable item shows fixed four-character text, and the whole text is enlarged to 18
        // dp and made bold.
        if (isNegotiable == 1) {
            spannableString = new SpannableString("价格面议");
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String priceUnit = finalPrice + "元/" + unitName;
            spannableString = new SpannableString(priceUnit);
            // Same span rule as the company list: "85.5元/吨" has length 7, and 7 - 1 - 2 = 4, so
            // only "85.5" is enlarged to 23 dp and bold.
            int textHintLength = priceUnit.length() - unitName.length() - 2;
            spannableString.setSpan(new AbsoluteSizeSpan(23, true), 0, textHintLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, textHintLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvFinalUnitPrice.setText(spannableString);
    }
}
