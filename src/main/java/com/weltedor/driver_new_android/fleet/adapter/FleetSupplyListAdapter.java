/*
 * Binds fleet supply (goods) entries to rows showing route, vehicle and goods details, validity
 * dates, remaining stock and prices. The user type is read once at construction. For type 2 it
 * adds a lower-unit-price field and action buttons whose labels depend on the goods state. The
 * final unit price is shown for every user type. The two `updateFleetGoodsState` overloads change
 * an item's state in place and rebind only that row.
 */
package com.weltedor.driver_new_android.fleet.adapter;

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
import com.weltedor.driver_new_android.fleet.bean.FleetGoodsListDataBean;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.widget.progressview.LineCenterProView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description: 供货列表
 *
 */
public class FleetSupplyListAdapter extends BaseQuickAdapter<FleetGoodsListDataBean, BaseViewHolder> {
    /**
     * 用户类型
     */
    private final int USER_TYPE;

    public FleetSupplyListAdapter() {
        super(R.layout.layout_supply_list_item);

        // Read only here, so a later change of user type is not reflected until a new adapter is
        // created.
        USER_TYPE = UserInfoData.getUserType();
    }

    @Override
    protected void convert(BaseViewHolder helper, FleetGoodsListDataBean item) {
        // Distance, contact and preempt views are always hidden in this list. They are reset on
        // every bind because rows are recycled.
        helper.setGone(R.id.tv_total_distance, false)
                .setGone(R.id.tv_distance, false)
                .setGone(R.id.iv_contact_shipper, false)
                .setGone(R.id.btn_preempt, false);

        String startCity = OtherUtils.formatCity(item.getShipperGoodsFormCity());
        String startArea = item.getShipperGoodsFormArea();
        // If either the formatted city or the area is empty, the placeholder texts replace the
        // whole start region and its address.
        if (!DataUtils.isNullString(startCity) && !DataUtils.isNullString(startArea)) {
            helper.setText(R.id.tv_start_region, startCity + startArea)
                    .setText(R.id.tv_start_address, item.getShipperGoodsFormAddress());
        } else {
            helper.setText(R.id.tv_start_region, "起始地暂无")
                    .setText(R.id.tv_start_address, "用户未设置装车地");
        }

        String endCity = OtherUtils.formatCity(item.getShipperGoodsToCity());
        String endArea = item.getShipperGoodsToArea();
        // The destination uses the same both-parts-required rule as the start.
        if (!DataUtils.isNullString(endCity) && !DataUtils.isNullString(endArea)) {
            helper.setText(R.id.tv_end_region, endCity + endArea)
                    .setText(R.id.tv_end_address, item.getShipperGoodsToAddress());
        } else {
            helper.setText(R.id.tv_end_region, "终到地暂无")
                    .setText(R.id.tv_end_address, "用户未设置卸车地");
        }

        // The oil label is visible only when the oil use type is greater than 0.
        helper.setGone(R.id.tv_oil_type,  item.getOilUseType() > 0);

        setShippingHandlingModeShow((ShapeTextView) helper.getView(R.id.tv_goods_handling), item.getShipperGoodsVehicleType());

        // Car length and model are joined as "<length>米 / <model>".
        helper.setText(R.id.tv_car_info, item.getShipperGoodsNeedCarLength() + "米 / " + item.getShipperGoodsNeedCarModel())
                .setText(R.id.tv_goods_detail_type_name, item.getShipperGoodsDetailTypeName());

        // Both timestamps are in milliseconds and formatted as yyyy-MM-dd, giving "有效期: <listing
        // date>至<unload date>".
        helper.setGone(R.id.tv_expiry_date_info, true)
                .setText(R.id.tv_expiry_date_info, "有效期: " + TimeUtils.milliseconds2String(item.getFleetGoodsTime(), TimeUtils.createSimpleDateFormat("yyyy-MM-dd")) + "至"
                        + TimeUtils.milliseconds2String(item.getFleetGoodsUnloadDate(), TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));

        String goodsRemarks = item.getShipperGoodsRemark();
        if (!DataUtils.isNullString(goodsRemarks)) {
            // 说明货源备注
            helper.setGone(R.id.tv_goods_remark, true)
                    .setText(R.id.tv_goods_remark, goodsRemarks);
        } else {
            helper.setGone(R.id.tv_goods_remark, false);
        }

        String shipperGoodsExesUnit = item.getShipperGoodsExesUnit();
        // The bar's maximum is the total goods weight and its progress is the remaining amount.
        // Remaining 12.50 with its unit shows "余12.5" plus the unit. Zero or a negative amount
        // shows "无库存".
        helper.setGone(R.id.gr_inventory_progress_area, true);
        LineCenterProView lcp = helper.getView(R.id.pro_inventory_progress);
        lcp.setMaxProgress(item.getShipperGoodsWeight());
        double shipperGoodsActualNum = item.getShipperGoodsActualNum();
        lcp.setProgress(shipperGoodsActualNum);
        lcp.setText(shipperGoodsActualNum > 0 ? ("余" + BigDecimal.valueOf(shipperGoodsActualNum).stripTrailingZeros().toPlainString() + shipperGoodsExesUnit) : "无库存");

        // Only user type 2 gets the lower-price area and the action buttons. All other types have
        // these views hidden.
        if (USER_TYPE == 2) {
            helper.setGone(R.id.ll_platform_lower_unit_price_area, true)
                    .setGone(R.id.tv_final_unit_price_tips, true)
                    .setGone(R.id.ll_captain_function_area, true)
                    .addOnClickListener(R.id.btn_show_qr_code, R.id.btn_modify_shipping_info, R.id.btn_take_down_shipping_info);
            processGoodsPrice(helper.getView(R.id.tv_platform_lower_unit_price), item.getFleetGoodsUnitPrice(), shipperGoodsExesUnit);
            // State 0 is the normal state: the QR button is visible and the two buttons read "修改"
            // and "下架". Any other state hides the QR button but keeps its space, and relabels the
            // buttons "上架" and "删除". Click handlers receive the same view ids in both cases, so
            // they must check the state.
            if (item.getFleetGoodsState() == 0) {
                helper.setVisible(R.id.btn_show_qr_code, true)
                        .setText(R.id.btn_modify_shipping_info, "修改")
                        .setText(R.id.btn_take_down_shipping_info, "下架");
            } else {
                helper.setVisible(R.id.btn_show_qr_code, false)
                        .setText(R.id.btn_modify_shipping_info, "上架")
                        .setText(R.id.btn_take_down_shipping_info, "删除");
            }
        } else {
            helper.setGone(R.id.ll_platform_lower_unit_price_area, false)
                    .setGone(R.id.tv_final_unit_price_tips, false)
                    .setGone(R.id.ll_captain_function_area, false);
        }

        // Set for every user type, after the role-specific branch.
        processGoodsPrice(helper.getView(R.id.tv_final_unit_price), item.getFleetGoodsFinalPrice(), shipperGoodsExesUnit);

    }

    /**
     * The background color is chosen by exact text match on three handling modes. Any other text,
     * including null, gets the fallback color.
     */
    private void setShippingHandlingModeShow(ShapeTextView tv, String vehicleTypeInfo) {
        tv.setText(vehicleTypeInfo);

        ShapeDrawableBuilder shapeDrawableBuilder = tv.getShapeDrawableBuilder();
        if ("一装一卸(单趟)".equals(vehicleTypeInfo)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if ("一装一卸(长期)".equals(vehicleTypeInfo)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
        } else if ("一装多卸".equals(vehicleTypeInfo)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
        } else {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
        }

        // Color changes on the builder take effect only once they are applied to the background
        // here.
        shapeDrawableBuilder.intoBackground();
    }

    /**
     * 处理显示的价格文本
     *
     * @param tv             实际显示视图
     * @param originalPrice  原始价格
     * @param exesUnitString 计量单位
     */
    private void processGoodsPrice(TextView tv, double originalPrice, String exesUnitString) {
        // The price is rounded half-up to 6 decimals before trailing zeros are dropped. For
        // example, 123.4500 becomes "123.45元/吨" and 0.1234567 becomes "0.123457".
        String priceText = BigDecimal.valueOf(originalPrice).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "元/" + exesUnitString;

        SpannableString spannableString = new SpannableString(priceText);

        // The 2 covers "元/", so the span covers only the number. In "123.45元/吨" (length 9, unit
        // length 1) the end is 6, which spans "123.45".
        int start = 0, end = priceText.length() - exesUnitString.length() - 2;

        // The size of 23 is in dip units because of the `true` flag.
        spannableString.setSpan(new AbsoluteSizeSpan(23, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);
    }

    /**
     * 更新数据状态
     *
     * @param position 所在位置
     * @param state    车队货源状态, 0 为正常
     */
    public void updateFleetGoodsState(int position, int state) {
        // The position must index the current data list. An out-of-range value throws, because
        // `get` performs no check.
        FleetGoodsListDataBean item = getData().get(position);
        item.setFleetGoodsState(state);

        // 上传时间
        if (state == 0) {
            // Returning to state 0 restarts the validity period from now. Other states keep their
            // old start time.
            item.setFleetGoodsTime(System.currentTimeMillis());
        }

        notifyItemChanged(position);
    }

    /**
     * Relists the item with a new unload (end) date. It always sets state 0 and moves the start
     * time to now.
     */
    public void updateFleetGoodsState(int position, long endTime) {
        FleetGoodsListDataBean item = getData().get(position);
        item.setFleetGoodsState(0);
        item.setFleetGoodsTime(System.currentTimeMillis());
        item.setFleetGoodsUnloadDate(endTime);

        notifyItemChanged(position);
    }
}
