/*
 * Renders nearby cargo listings into supply list cards and decides whether the grab-order button
 * appears. convert fills in the start and end regions, with fallbacks when a city or area is
 * missing, and shows pickup and total distances unless the server marks the location data as
 * invalid. It colors the handling-mode badge via setShippingHandlingModeShow and formats the price
 * via processGoodsFinalPrice. For drivers, the button's visibility, label and enabled flag come
 * from the negotiable, ticket and transport-type fields plus a loading-range check; for other
 * roles, only visibility is decided, from the fleet flag. The enabled flag is stored as the
 * button's view tag, and clicks on the distance, contact and button views go through the adapter's
 * child click listener.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.graphics.Typeface;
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
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;

public class NearbySourceDataListAdapter extends BaseQuickAdapter<ShipperGoodsDataBean.DataBean, BaseViewHolder> {


    public NearbySourceDataListAdapter() {
        super(R.layout.layout_supply_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipperGoodsDataBean.DataBean item) {

        helper.setGone(R.id.iv_contact_shipper, true);


        String startCity = OtherUtils.formatCity(item.getShipperGoodsFormCity());
        String startArea = item.getShipperGoodsFormArea();
        // A missing city or a missing area replaces both the region and the address with
        // placeholder text, so a half-filled location is never shown. The end location follows the
        // same rule.
        if (DataUtils.isNullString(startCity) || DataUtils.isNullString(startArea)) {
            helper.setText(R.id.tv_start_region, "起始地暂无").setText(R.id.tv_start_address, "用户未设置装车地");
        } else {
            helper.setText(R.id.tv_start_region, startCity + startArea).setText(R.id.tv_start_address, item.getShipperGoodsFormAddress());
        }


        String endCity = OtherUtils.formatCity(item.getShipperGoodsToCity());
        String endArea = item.getShipperGoodsToArea();
        if (DataUtils.isNullString(endCity) || DataUtils.isNullString(endArea)) {
            helper.setText(R.id.tv_end_region, "终到地暂无").setText(R.id.tv_end_address, "用户未设置卸车地");
        } else {
            helper.setText(R.id.tv_end_region, endCity + endArea).setText(R.id.tv_end_address, item.getShipperGoodsToAddress());
        }


        String distance = item.getDistance();
        // The server sends a fixed invalid-location text in place of a distance; that value hides
        // the label, and any other value is shown with the loading suffix. The total distance
        // below uses the same rule.
        if ("位置数据不合法".equals(distance)) {
            helper.setGone(R.id.tv_distance, false);
        } else {
            helper.setGone(R.id.tv_distance, true);
            helper.setText(R.id.tv_distance, distance + "装车");
        }


        String totalDistance = item.getFormDistanceTo();
        if ("位置数据不合法".equals(totalDistance)) {
            helper.setGone(R.id.tv_total_distance, false);
        } else {
            helper.setGone(R.id.tv_total_distance, true);
            helper.setText(R.id.tv_total_distance, "全程" + totalDistance);
        }


        String shipperGoodsVehicleType = item.getShipperGoodsVehicleType();
        setShippingHandlingModeShow(helper.getView(R.id.tv_goods_handling), shipperGoodsVehicleType);

        helper.setText(R.id.tv_car_info, item.getShipperGoodsCarLength() + "米" + " / " + item.getShipperGoodsNeedCarModel());


        helper.setText(R.id.tv_goods_detail_type_name, item.getShipperGoodsDetailTypeName());


        // The validity line joins the loading time and the unloading date and is always shown
        // here, while the history list hides the same view.
        String middleDurationText = item.getShipperGoodsTime() + "至" + item.getShipperGoodsUnloadDate();
        helper.setText(R.id.tv_expiry_date_info, middleDurationText).setGone(R.id.tv_expiry_date_info, true);


        String goodsRemark = item.getShipperGoodsRemark();
        if (!DataUtils.isNullString(goodsRemark)) {
            helper.setGone(R.id.tv_goods_remark, true).setText(R.id.tv_goods_remark, goodsRemark);
        } else {
            helper.setGone(R.id.tv_goods_remark, false);
        }


        String goodsUnit = item.getShipperGoodsExesUnit();


        //平台下浮单价
        helper.setGone(R.id.ll_platform_lower_unit_price_area, false);

        //最后单位提示文案
        helper.setGone(R.id.tv_final_unit_price_tips, false);

        //最后单价
        processGoodsFinalPrice(helper.getView(R.id.tv_final_unit_price), item.getPrice(), item.getShipperGoodsDiscuss(), goodsUnit);

        //车队长功能区域
        helper.setGone(R.id.ll_captain_function_area, false);


        //添加子view点击事件
        helper.addOnClickListener(R.id.tv_distance, R.id.iv_contact_shipper, R.id.btn_preempt);


        if (UserInfoData.isDriver(true)) {
            boolean actionBtnShow;
            boolean btnEnable;
            String btnText;

            //是否为可以下单的类型
            int transportType = item.getShipperGoodsTransportType();
            // An order can be grabbed only when shipperGoodsDiscuss is not 1, isTicket is nonzero
            // and the transport type is not 2. Any other order still shows the button, but it is
            // disabled and reads as a phone inquiry.
            if (item.getShipperGoodsDiscuss() != 1 && item.getIsTicket() != 0 && transportType != 2) {
                //这些类型需要判断司机是否在装货范围内
                if (transportType == 3 || transportType == 7 || transportType == 8) {
                    double orderDistance = Double.parseDouble(item.getOrderDistance());
                    double formSignalRange = item.getFormSignalRange();
                    String shipperGoodsFormCode = item.getShipperGoodsFormCode();
                    //在装货信号范围内或处于装货地区域
                    actionBtnShow = (formSignalRange >= orderDistance || shipperGoodsFormCode.equals(AppConfigData.getAreaCode()));
                } else {
                    actionBtnShow = false;
                }
                // Enabled exactly when shown, so a grabbable order never shows a disabled grab
                // button.
                btnEnable = actionBtnShow;
                btnText = "立即抢单";
            } else {
                //不能下单类型
                actionBtnShow = true;
                btnEnable = false;
                btnText = "电话咨询";
            }

            // The enabled flag goes into the button's view tag, not into setEnabled.
            helper.setGone(R.id.btn_preempt, actionBtnShow).setText(R.id.btn_preempt, btnText).setTag(R.id.btn_preempt, btnEnable);
        } else {
            //承运人只控制显示隐藏
            helper.setGone(R.id.btn_preempt, !"2".equals(item.getOrderIsFleet())).setText(R.id.btn_preempt, "立即接单").setTag(R.id.btn_preempt, true);
        }


    }


    /**
     * 设置不同裝卸方式显示类型
     */
    private void setShippingHandlingModeShow(ShapeTextView handlingModeView, String shippingHandlingMode) {
        handlingModeView.setText(shippingHandlingMode);
        ShapeDrawableBuilder shapeDrawableBuilder = handlingModeView.getShapeDrawableBuilder();
        // Badge color depends on the exact mode text: single-trip, long-term and
        // one-load-multi-unload each get their own color, and any other text, null included, gets
        // the fallback color. intoBackground then applies the color to the view.
        if ("一装一卸(单趟)".equals(shippingHandlingMode)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_two));
        } else if ("一装一卸(长期)".equals(shippingHandlingMode)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_bf7500));
        } else if ("一装多卸".equals(shippingHandlingMode)) {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_fa8d62));
        } else {
            shapeDrawableBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_878eec));
        }
        shapeDrawableBuilder.intoBackground();
    }

    /**
     * 货源最后价格计算显示
     */
    private void processGoodsFinalPrice(TextView goodsPriceView, double shipperGoodsPrice, int used, String goodsExesUnit) {
        CharSequence priceText;
        // used == 1 means a negotiable price: the fixed four-character label is rendered at 18sp
        // bold across its full length.
        if (used == 1) {
            //价格面议
            String content = "价格面议";
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new AbsoluteSizeSpan(18, true), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText = ss;
        } else {
            //显示单价
            String content = shipperGoodsPrice + "元/" + goodsExesUnit;
            SpannableString ss = new SpannableString(content);
            int start = content.length() - goodsExesUnit.length() - 2 ;
            ss.setSpan(new AbsoluteSizeSpan(23, true), 0, start , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, start , SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText = ss;
        }
        goodsPriceView.setText(priceText);
    }

}
