/*
 * Binds finished waybills into the shared waybill list item layout as a read-only card. For each
 * order, convert fills in the route, order number and goods type. It chooses the carrier avatar
 * and name depending on whether the signed-in driver carries the order, shows the plate when one
 * exists, and hides the action buttons, message area and fold section. It then renders the fare
 * through showDriverAmountInfo, the deposit line through showDepositInfo and the oil and energy
 * panel through WaybillOilEnergyPanelHelper. Clicks are registered only for copying the order
 * number and opening the detail.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.helper.WaybillOilEnergyPanelHelper;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class HistoryWaybillListAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {

    public HistoryWaybillListAdapter() {
        super(R.layout.layout_waybill_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean item) {
        String goodsDetailName = item.getShipperGoodsDetailTypeName();

        //基本信息
        helper.setText(R.id.tv_order_num, "订单号: " + item.getOrderNum())
                .setText(R.id.tv_start_region, OtherUtils.formatCity(item.getShipperGoodsFormCity()) + item.getShipperGoodsFormArea())
                .setText(R.id.tv_end_region, OtherUtils.formatCity(item.getShipperGoodsToCity()) + item.getShipperGoodsToArea())
                .setText(R.id.tv_start_address, item.getShipperGoodsFormAdderss())
                .setText(R.id.tv_end_address, item.getShipperGoodsToAddress())
                .setGone(R.id.tv_expiry_date_info, false)
                .setText(R.id.tv_goods_detail_name, "" + goodsDetailName);

        TextView driverNameView = helper.getView(R.id.tv_driver_name);
        // The own-carrier branch applies only when the user counts as a driver and the order's
        // isCarrierOrder is not 1. It shows the default shipper image with 8dp corners instead of
        // a photo.
        if (UserInfoData.isDriver(true) && item.getIsCarrierOrder() != 1) {
            //自己当承运人
            GlideUtils.glideShowCornersImage((ImageView) helper.getView(R.id.iv_driver_avatar),
                    OtherUtils.formatDrawable(mContext, R.mipmap.ic_default_shipper), WindowUtils.dp2px(mContext, 8));
            // With no carrier name, the label reads as pending confirmation; otherwise the name
            // gets a role suffix.
            if (DataUtils.isNullString(item.getIsDriverName())) {
                driverNameView.setText("承运人待确认");
            } else {
                String roleType = item.getRoleType();

                final String roleTypeDesc;
                // roleType is compared as a string: "2" selects the individual vehicle owner
                // suffix and "3" the individual business suffix. Anything else, null included,
                // falls back to the transport company suffix.
                if (String.valueOf(2).equals(roleType)) {
                    roleTypeDesc = " (个体车主)";
                } else if (String.valueOf(3).equals(roleType)) {
                    roleTypeDesc = " (个体工商户)";
                } else {
                    roleTypeDesc = " (运输公司)";
                }

                driverNameView.setText("路路盈-" + item.getIsDriverName() + roleTypeDesc);
            }
        } else {
            //代承运人
            GlideUtils.glideShowCornersImage((ImageView) helper.getView(R.id.iv_driver_avatar),
                    "https://media-bucket.example/" + item.getDriverPhoto(),
                    WindowUtils.dp2px(mContext, 8), R.mipmap.ic_default_driver);

            driverNameView.setText("路路盈-" + item.getDriverName());
        }

        //车牌号
        String driverPlateNumber = item.getDriverPlateNumber();
        ShapeTextView carPlateNumberView = helper.getView(R.id.tv_car_plate_number);
        // A blank plate hides the chip. VISIBLE is set explicitly in the other case because a
        // recycled view may arrive hidden from an earlier item.
        if (DataUtils.isNullString(driverPlateNumber)) {
            carPlateNumberView.setVisibility(View.GONE);
        } else {
            carPlateNumberView.setText(driverPlateNumber);
            carPlateNumberView.setVisibility(View.VISIBLE);
        }

        // The wallet and proxy-driver areas are hidden on every history card.
        helper.setGone(R.id.ll_account_purse_area, false);
        helper.setGone(R.id.tv_proxy_driver_name, false);



        //隐藏所有按钮区域和附加信息区域
        //消息、添加图片区域
        helper.setGone(R.id.ll_order_message_area, false)
                //按钮功能区域控制
                .setGone(R.id.btn_function_one, false)
                .setGone(R.id.btn_function_two, false)
                .setGone(R.id.btn_function_three, false)
                .setGone(R.id.btn_function_four, false)
                .setGone(R.id.btn_end_this_day_of_shipping, false)
                //展开收起按钮区域
                .setGone(R.id.btn_waybill_action_fold, false)
                .setGone(R.id.ll_waybill_list_fold_content, false);

        //实际运费
        helper.setGone(R.id.tv_driver_fare_info, true).setText(R.id.tv_driver_fare_info, showDriverAmountInfo(item.getDriverAmount()));
        //保证金
        showDepositInfo(helper.getView(R.id.tv_deposit_info), item);
        //设置油气面板
        WaybillOilEnergyPanelHelper.bind(helper, item, UserInfoData.getUserId().equals(item.getOrderDriverId()));

        //添加item子view点击事件
        helper.addOnClickListener(R.id.tv_copy_order, R.id.tv_show_waybill_detail);
    }

    /**
     * 设置司机结算真实运费信息
     */
    private CharSequence showDriverAmountInfo(String driverAmount) {
        // driverAmount must be a numeric string, because new BigDecimal throws on null or
        // malformed text. The value is rounded HALF_UP to two places and negatives are clamped to
        // zero: "123.456" shows as "123.46", and "-5" shows as "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        BigDecimal bigDecimal = new BigDecimal(driverAmount);
        double amount = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (amount < 0) {
            amount = 0.00;
        }
        String formatDriverAmount = df.format(amount);
        String content = "运费" + formatDriverAmount + "元";
        // Span layout over the label, the amount X and the unit: indices 0 to 2 are the
        // two-character label at 18sp, 2 to 2+len(X) is the amount at 28sp, bold and in the
        // primary color, and the rest is the unit at 18sp. For "123.46" the amount spans 2 to 8
        // and the unit 8 to 9.
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new AbsoluteSizeSpan(18, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(28, true), 2, formatDriverAmount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 2, formatDriverAmount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(mContext, R.color.c_common_color_one)), 2, formatDriverAmount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), formatDriverAmount.length() + 2, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 设置保证金信息显示
     */
    private void showDepositInfo(TextView depositInfoView, OrderListDataBean item) {
        int orderState = item.getOrderState();
        String platformDepositAmount = item.getPlatformDepositAmount();

        // The deposit appears only when it is positive and the order state is above 1.
        // platformDepositAmount must parse as a number, since new BigDecimal throws otherwise.
        if (new BigDecimal(platformDepositAmount).compareTo(BigDecimal.ZERO) > 0 && orderState > 1) {
            depositInfoView.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            builder.append("包含定金");
            builder.append(platformDepositAmount);
            builder.append("元");

            // Payout state 2 adds the arrived tag. Otherwise, order states below 10 add the
            // not-arrived tag and higher states add no tag; for example, deposit "500", order
            // state 3 and payout state 1 give "包含定金500元 (未到账)".
            if (item.getPlatformPayDriverDepositState() == 2) {
                builder.append(" (已到账)");
            } else if (orderState < 10) {
                //未到账
                builder.append(" (未到账)");
            }

            depositInfoView.setText(builder.toString());
        } else {
            depositInfoView.setVisibility(View.GONE);
        }

    }

}
