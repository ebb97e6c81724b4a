/*
 * Binds waybill rows from OrderListDataBean. convert fills the order, route, goods and driver
 * fields and decides from the order state and the transit-check setting whether the track button
 * shows. setWaybillStatus then sets the status message and the fare line. Clicks on copy, detail
 * and track, plus a long press on the driver name, reach the host through the base adapter's
 * child-click and child-long-click listeners. showDriverAmountInfo turns the driver amount string
 * into the fare text used for states 7, 8 and any state outside 1 to 8.
 */
package com.weltedor.driver_new_android.carrier.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * description: 承运端运单列表Adapter
 */
public class CarrierWaybillListAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {

    private OnButtonClickListener mOnButtonClickListener;

    public CarrierWaybillListAdapter() {
        super(R.layout.layout_carrier_waybill_list_item);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean item) {

        //是否为车队
        int orderIsFleet = item.getOrderIsFleet();

        //货物类型名称
        String goodsDetailTypeName = item.getShipperGoodsDetailTypeName();

        //订单号、始发地、始发地详细地址、目的地、目的地详细地址、货物名称
        helper.setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_start_region, OtherUtils.formatCity(item.getShipperGoodsFormCity()) + item.getShipperGoodsFormArea())
                .setText(R.id.tv_end_region, OtherUtils.formatCity(item.getShipperGoodsToCity()) + item.getShipperGoodsToArea())
                .setText(R.id.tv_start_address, item.getShipperGoodsFormAdderss())
                .setText(R.id.tv_end_address, item.getShipperGoodsToAddress())
                .setText(R.id.tv_goods_detail_name, ""+goodsDetailTypeName);

        //司机头像
        GlideUtils.glideShowCornersImage((ImageView) helper.getView(R.id.iv_driver_avatar),
                "https://files.example/" + item.getDriverPhoto(), WindowUtils.dp2px(mContext, 8), R.mipmap.ic_default_driver);

        //司机名称前加平台前缀
        String driver_name = "示例物流-" + OtherUtils.replaceNameX(item.getDriverName());

        //司机名称
        helper.setText(R.id.tv_driver_name, driver_name);

        //车牌号是否显示
        String carPlateNumber = item.getDriverPlateNumber();
        ShapeTextView tv_car_plate_number = helper.getView(R.id.tv_car_plate_number);
        // An empty plate hides the tag. Both branches set the visibility, so a recycled row never
        // keeps the previous item's state.
        if (DataUtils.isNullString(carPlateNumber)) {
            tv_car_plate_number.setVisibility(View.GONE);
        } else {
            tv_car_plate_number.setText(carPlateNumber);
            tv_car_plate_number.setVisibility(View.VISIBLE);
        }

        //轨迹按钮是否显示：待签署不显示，待发车根据是否需要验证轨迹密码决定，其余显示
        if (item.getOrderState() < 2) {
            helper.setGone(R.id.btn_check_driver_locus, false);
        } else if (item.getOrderState() == 2) {
            //判断是否需要验证轨迹密码
            if (UserInfoData.isTransitCheck()) {
                helper.setGone(R.id.btn_check_driver_locus, true);
            } else {
                helper.setGone(R.id.btn_check_driver_locus, false);
            }
        } else {
            helper.setGone(R.id.btn_check_driver_locus, true);
        }

        // 加油提示不显示
        helper.setGone(R.id.liner_oil_tips, false);

        //运单状态
        setWaybillStatus(helper, item);

        //复制、查看运单详情、查看轨迹、司机名称长按
        helper.addOnClickListener(R.id.tv_copy_order)
                .addOnClickListener(R.id.tv_show_waybill_detail)
                .addOnClickListener(R.id.btn_check_driver_locus)
                .addOnLongClickListener(R.id.tv_driver_name);

    }

    /**
     * 设置当前运单的状态
     * 运单状态orderState（1 待签署确认书  2 待发车  3 待提货  4 待风控审核  5 待到货  6 待平台收货  7 待确认运费  8 待支付  9 运费已结清）
     *
     * @param helper
     * @param item
     */
    private void setWaybillStatus(BaseViewHolder helper, OrderListDataBean item) {
        int orderState = item.getOrderState();
        String orderStateStr = "";
        //是否调车完成(0-待调车，1-已调车)
        boolean isCarred = item.getOrderCarState() > 0;
        if (item.getShipperGoodsTransportType() == 3) {
            item.getIsManyTime();
        }
        switch (orderState) {
            case 1:
                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "等待驾驶员签署协议")
                        .setGone(R.id.tv_driver_fare_info, false);
                break;
            case 2://待发车状态，需要再判断调车状态
                // For example, state 2 with orderCarState 1 shows the in-transit text, and with 0
                // it shows the waiting-to-depart text.
                orderStateStr = (isCarred ? "驾驶员正在运输" : "驾驶员待发运");

                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, orderStateStr)
                        .setGone(R.id.tv_driver_fare_info, false);

                break;
            case 3:
                // State 3 is the only state from 1 to 6 whose branch hides the message area.
                helper.setGone(R.id.ll_order_message_area, false)
                        .setGone(R.id.tv_driver_fare_info, false);
                break;
            case 4:
                //待风控审核
                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "待风控审核")
                        .setGone(R.id.tv_driver_fare_info, false);

                break;
            case 5:
                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "待货主收货")
                        .setGone(R.id.tv_driver_fare_info, false);
                break;
            case 6:
                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "待平台收货")
                        .setGone(R.id.tv_driver_fare_info, false);
                break;
            case 7:
            case 8:
                // States 7 and 8 share one branch, and both show the fare line built from
                // driverAmount.
                helper.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "待支付运费")
                        .setGone(R.id.tv_driver_fare_info, true)
                        .setText(R.id.tv_driver_fare_info, showDriverAmountInfo(item.getDriverAmount()));
                break;
            // Besides state 9, default also catches any value outside 1 to 8, which then shows the
            // fare line without a message.
            default: //运费已结清
                helper.setGone(R.id.ll_order_message_area, false)
                        .setGone(R.id.tv_driver_fare_info, true)
                        .setText(R.id.tv_driver_fare_info, showDriverAmountInfo(item.getDriverAmount()));
                break;

        }
        //消息区域统一隐藏
        helper.setGone(R.id.ll_order_message_area, false);
    }

    /**
     * 运费金额显示
     *
     * @param amountStr
     * @return 运费文本，金额小于0时按0显示
     */
    private String showDriverAmountInfo(String amountStr) {

        DecimalFormat df = new DecimalFormat("0.00");
        // Rounds half up to two places before the sign check: "12.345" becomes 12.35, and "-3.456"
        // becomes -3.46, which is then shown as 0.00. A null or non-numeric string makes the
        // BigDecimal constructor throw.
        BigDecimal bd = new BigDecimal(amountStr).setScale(2, RoundingMode.HALF_UP);
        // 运费
        double showAmount = bd.doubleValue();
        if (showAmount < 0) {
            showAmount = 0.00;
        }
        // For example, an amount of "12.345" gives "运费12.35元".
        String amount = "运费" + df.format(showAmount) + "元";
        return amount;
    }

    /**
     * interface
     */
    public interface OnButtonClickListener {
        void onButtonClick(String tag, OrderListDataBean item);
    }

}
