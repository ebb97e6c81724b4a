/*
 * Binds each company supply item into the shared supply-list row layout: loading and unloading
 * regions and addresses with fallback text, total distance, a coloured handling-mode badge,
 * vehicle and goods info, hash-tagged remarks and a bold unit price. The contact icon,
 * pickup-distance label, lower-price area, price tip and captain area are hidden on every row.
 * Only the grab button is registered for the adapter's item-child click listener.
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
import com.weltedor.driver_new_android.home.bean.CompanySupplyListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

public class CompanySupplyListAdapter extends BaseQuickAdapter<CompanySupplyListDataBean.ResultBean, BaseViewHolder> {


    public CompanySupplyListAdapter() {
        super(R.layout.layout_supply_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanySupplyListDataBean.ResultBean item) {
        // The layout is shared with the hall list, so the views this list does not use are hidden
        // explicitly on each bind. This also resets recycled rows.
        holder.setGone(R.id.iv_contact_shipper, false)
                .setGone(R.id.tv_distance, false);
        String startCity = OtherUtils.formatCity(item.getShipperGoodsFormCity());
        String startArea = item.getShipperGoodsFormArea();
        // The region needs both city and area. If either is empty, the region and the address both
        // get placeholder text, even when an address exists.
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
        String orderDistance = item.getFromToDistance();
        // A distance equal to this sentinel text hides the total-distance label. Any other value
        // is shown between the prefix and a "km" suffix.
        if ("位置数据不合法".equals(orderDistance)) {
            holder.setGone(R.id.tv_total_distance, false);
        } else {
            holder.setGone(R.id.tv_total_distance, true)
                    .setText(R.id.tv_total_distance, "全程约" + orderDistance + "km");
        }

        setShippingHandlingModeShow(holder.getView(R.id.tv_goods_handling), item.getShipperGoodsTransportType());


        holder.setText(R.id.tv_car_info, item.getShipperGoodsNeedCarLength() + "米 / " + item.getShipperGoodsNeedCarModel())
                .setText(R.id.tv_goods_detail_type_name, item.getShipperGoodsDetailTypeName());
        String goodsRemark = item.getShipperGoodsRemark();
        if (!DataUtils.isNullString(goodsRemark)) {
            // A remark of "冷链,急" becomes "#冷链  #急": every comma turns into a tag separator, and a
            // leading # is added.
            goodsRemark = goodsRemark.replace(",", "  #");
            holder.setGone(R.id.tv_goods_remark, true).setText(R.id.tv_goods_remark, "#" + goodsRemark);
        } else {
            holder.setGone(R.id.tv_goods_remark, false);
        }
        String unitName = item.getShipperGoodsExesUnit();
        holder.setGone(R.id.ll_platform_lower_unit_price_area, false)
                .setGone(R.id.tv_final_unit_price_tips, false)
                .setGone(R.id.ll_captain_function_area, false);

        TextView finalUnitPriceView = holder.getView(R.id.tv_final_unit_price);
        double finalPrice = item.getShipperGoodsFinalPrice();
        processGoodsFinalPrice(finalUnitPriceView, finalPrice, unitName);
        holder.addOnClickListener(R.id.btn_preempt);
    }


    /**
     * 设置装卸方式
     *
     * @param transportType
     */
    private void setShippingHandlingModeShow(ShapeTextView shapeTextView, int transportType) {
        ShapeDrawableBuilder shapeBuilder = shapeTextView.getShapeDrawableBuilder();
        // Types 1, 7 and 8 have their own labels and colours. Every other value, 0 included, gets
        // the long-term one-load-one-unload label.
        switch (transportType) {
            case 1:
                shapeTextView.setText("一装一卸(单趟)");
                shapeBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
                break;
            case 7:
                shapeTextView.setText("一装多卸");
                shapeBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
                break;
            case 8:
                shapeTextView.setText("多装多卸");
                shapeBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
                break;
            default:
                shapeTextView.setText("一装一卸(长期)");
                shapeBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
                break;
        }
        // The builder is changed in place, so the background is rebuilt and set on each bind to
        // show the new colour.
        shapeTextView.setBackground(shapeBuilder.buildBackgroundDrawable());
    }

    /**
     * 处理货物价格和规格
     *
     * @param tvFinalUnitPrice
     * @param finalPrice
     * @param unitName
     */
    private void processGoodsFinalPrice(TextView tvFinalUnitPrice, double finalPrice, String unitName) {
        String priceUnit = finalPrice + "元/" + unitName;
        SpannableString spannableString = new SpannableString(priceUnit);
        // The subtracted 2 is the "元/" text, so the span covers only the number. For example,
        // 120.0 with unit "吨" gives "120.0元/吨", whose length is 8; 8 - 1 - 2 = 5, so "120.0" is
        // enlarged to 23 dp and made bold.
        int textHintLength = priceUnit.length() - unitName.length() - 2;
        spannableString.setSpan(new AbsoluteSizeSpan(23, true), 0, textHintLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, textHintLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFinalUnitPrice.setText(spannableString);
    }
}
