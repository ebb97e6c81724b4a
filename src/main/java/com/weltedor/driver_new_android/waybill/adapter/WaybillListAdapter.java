/*
 * Binds each waybill order to a list row for one of three viewer roles, fixed when the adapter is
 * built: driver, fleet or receiver. convert fills in the route, driver, plate, account-tip and
 * oil-tip fields, then hands the status-dependent part to setWaybillStatus. That method picks the
 * message text, the fare text and which of four action buttons show, based on order state,
 * transport type and role. Taps on those buttons reach the registered OnButtonClickListener with a
 * button name and the bound order, while other child views go through the base adapter's
 * child-click registration.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GlideUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WaybillListAdapter extends BaseQuickAdapter<OrderListDataBean, BaseViewHolder> {

    /**
     * Role codes passed to the constructor and compared against TYPE; only DRIVER is tested
     * directly, so CAPTAIN and RECEIVER both take the non-driver branches.
     */
    public static final int DRIVER = 1101;
    public static final int CAPTAIN = 1102;
    public static final int RECEIVER = 1103;

    /**
     * Fixed for the adapter's lifetime, so every row in one list is rendered for the same role.
     */
    private final int TYPE;

    /**
     * With SOURCE retention this only lets lint check constructor arguments; at runtime any int is
     * accepted, and anything but DRIVER behaves as a non-driver role.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DRIVER, CAPTAIN, RECEIVER})
    private @interface TypeCheck {}

    /**
     * Stays null until set; each button lambda checks for null, so taps before registration are
     * ignored.
     */
    private OnButtonClickListener mOnButtonClickListener = null;

    /**
     * 1101司机
     * 1102车队
     * 1103收货人
     * @param type 运单列表身份类型
     */
    public WaybillListAdapter(@TypeCheck int type){
        // The base adapter inflates this row layout for every item and calls convert to fill it.
        super(R.layout.layout_waybill_list_item);
        this.TYPE = type;
    }

    /**
     * The button lambdas read this field when tapped rather than when bound, so a listener set or
     * replaced later also applies to rows already on screen.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    /**
     * Called for every bound row, including recycled ones, so each visibility toggle below is set
     * in both directions rather than only when shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, OrderListDataBean item) {

        // 是否车队单
        item.getOrderIsFleet();

        // 货物类型
        String goodsDetailName = item.getShipperGoodsDetailTypeName();

        // 运单基础信息设置
        helper.setText(R.id.tv_order_num, "订单号: "+item.getOrderNum())
                .setText(R.id.tv_start_region, OtherUtils.formatCity(item.getShipperGoodsFormCity())+item.getShipperGoodsFormArea())
                .setText(R.id.tv_end_region,OtherUtils.formatCity(item.getShipperGoodsToCity()) + item.getShipperGoodsToArea())
                .setText(R.id.tv_start_address,item.getShipperGoodsFormAdderss())
                .setText(R.id.tv_end_address,item.getShipperGoodsToAddress())
                // 隐藏有效期信息
                .setGone(R.id.tv_expiry_date_info,false)
                // 货物类型信息
                .setText(R.id.tv_goods_detail_name, ""+goodsDetailName);

        // 头像设置
        GlideUtils.glideShowCornersImage((ImageView) helper.getView(R.id.iv_driver_avatar), "https://bucket.example/" + item.getDriverPhoto(),
                WindowUtils.dp2px(mContext, 8.0F),R.mipmap.ic_default_driver);

        // 师傅信息设置(当为司机时，设置订单用户名称，否则会在名称中添加前缀)
        String driverName = item.getDriverName();
        // A driver sees the order's driver name, or the logged-in user's name when the order has
        // none. Other roles see a fixed prefix plus the name, with a generic driver word filling
        // in when the name is empty.
        if (TYPE == DRIVER){
            if (DataUtils.isNullString(driverName)){
                driverName = UserInfoData.getUserName(false);
            }
        } else {
            driverName = "示例物流-" + (DataUtils.isNullString(driverName) ? "司机" : driverName);
        }
        helper.setText(R.id.tv_driver_name, driverName);

        // 车牌号设置
        String plateNumber = item.getDriverPlateNumber();
        ShapeTextView carPlateNumberText = helper.getView(R.id.tv_car_plate_number);
        // Recycled rows may carry an old plate, so the view is hidden explicitly when the order
        // has no plate number.
        if (DataUtils.isNullString(plateNumber)) {
            carPlateNumberText.setVisibility(View.GONE);
        } else {
            carPlateNumberText.setText(plateNumber);
            carPlateNumberText.setVisibility(View.VISIBLE);
        }

        // 账户情况提示设置
        int accountProgress = item.getAccountProgress();
        // 账户进度为 3 或身份为司机时，不显示相关提示信息
        if(accountProgress == 3){
            // In this adapter library, setGone with false hides the view; progress 3 hides the
            // account tip for every role, before the role is even checked.
            helper.setGone(R.id.ll_account_purse_area,false);
        } else if (TYPE == DRIVER){
            helper.setGone(R.id.ll_account_purse_area,false);
        } else {
            // Reached only for non-driver roles with progress other than 3. Progress 0 shows
            // hint_0, and any other value, such as 1 or 2, shows hint_1.
            helper.setGone(R.id.ll_account_purse_area,true)
                    .setText(R.id.tv_account_purse_tips,accountProgress == 0 ? R.string.str_account_purse_hint_0 : R.string.str_account_purse_hint_1)
                    // 去完善信息菜单不再显示
                    .setGone(R.id.tv_jump_wallet_perfect_info,false);
        }

        // 运单流程状态显示设置
        setWaybillStatus(helper,item);

        // 保证金信息设置
        TextView depositInfoText = helper.getView(R.id.tv_deposit_info);
        // The view is hidden on every bind, whatever the order holds.
        showDepositInfo(depositInfoText,item);

        //转单按钮逻辑判断
        helper.setGone(R.id.btn_change_of_place,TYPE == DRIVER && item.getOrderState()==2);

        //当前账单为含油账单时判断开启
        if(TYPE == DRIVER && item.getOilAmount() > 0.0 && item.getOrderState() > 1){
            // Only reached for a driver when the order carries a positive oil amount and its state
            // is past 1. Oil use type 1 and 2 each show their own message, and any other type
            // hides the tip.
            switch (item.getOilUseType()){
                case 1://强制用油
                    helper.setGone(R.id.liner_oil_tips,true);
                    helper.setText(R.id.tv_oil_message,"当前订单为强制用油类型的含油订单");
                    break;
                case 2://灵活用油
                    helper.setGone(R.id.liner_oil_tips,true);
                    helper.setText(R.id.tv_oil_message,"当前订单为灵活用油类型的含油订单");
                    break;
                default:
                    helper.setGone(R.id.liner_oil_tips,false);
            }
        }else{
            // Non-driver roles, oil-free orders and state-1 orders always hide the oil tip.
            helper.setGone(R.id.liner_oil_tips,false);
        }

        // 设置按钮点击事件
        helper.addOnClickListener(R.id.tv_copy_order)
                .addOnClickListener(R.id.tv_show_waybill_detail)
                .addOnClickListener(R.id.iv_driver_avatar)
                .addOnClickListener(R.id.tv_modify_driver_fare_payee)
                .addOnClickListener(R.id.tv_jump_wallet_perfect_info)

                //转单按钮点击
                .addOnClickListener(R.id.btn_change_of_place);
    }

    /**
     * 设置运单的流程显示状态
     * @param helper {@link BaseViewHolder}
     * @param item {@link OrderListDataBean}
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    private void setWaybillStatus(BaseViewHolder helper, OrderListDataBean item){
        // 当前运单号状态
        int orderState = item.getOrderState();
        // 当前运单运输类型
        int transportType = item.getShipperGoodsTransportType();
        // 当前运单是否进行下趟运输
        // 1、判断运输类型是否为多次运输
        // 2、判断当前运单是否开启下趟运输
        boolean isOpenMoreTransport = transportType == 3 && item.getIsManyTime() == 1;

        // The tag holds the item so the lambda resolves the order bound at tap time. The name sent
        // to the listener is the button's current label, e.g. "上传磅单", so the listener tells
        // actions apart by label text, and changing a label below means changing the listener's
        // matching too.
        ShapeButton functionButton_1 = helper.getView(R.id.btn_function_one);
        functionButton_1.setTag(item);
        functionButton_1.setOnClickListener(v -> {
            if (mOnButtonClickListener != null){
                Button clickBtn = (Button) v;
                mOnButtonClickListener.onButtonClick(clickBtn.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });

        ShapeButton functionButton_2 = helper.getView(R.id.btn_function_two);
        functionButton_2.setTag(item);
        functionButton_2.setOnClickListener(v -> {
            if (mOnButtonClickListener != null){
                Button clickBtn = (Button) v;
                mOnButtonClickListener.onButtonClick(clickBtn.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });

        ShapeButton functionButton_3 = helper.getView(R.id.btn_function_three);
        functionButton_3.setTag(item);
        functionButton_3.setOnClickListener(v -> {
            if (mOnButtonClickListener != null){
                Button clickBtn = (Button) v;
                mOnButtonClickListener.onButtonClick(clickBtn.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });

        // Unlike the other three buttons, this one sends a fixed name instead of its label.
        ShapeButton functionButton_4 = helper.getView(R.id.btn_end_this_day_of_shipping);
        functionButton_4.setTag(item);
        functionButton_4.setOnClickListener(v -> {
            if (mOnButtonClickListener != null){
                mOnButtonClickListener.onButtonClick("结束本天运输", (OrderListDataBean) v.getTag());
            }
        });

        // Only button one is recoloured. Colour changes collect in this builder and take effect
        // once intoBackground runs after the role branch.
        ShapeDrawableBuilder backgroundBuilder = functionButton_1.getShapeDrawableBuilder();
        // 身份不同，显示的菜单按钮也不相同
        if (TYPE == DRIVER){
            // For a driver, button one gives cancel in state 1, upload weighbill in states 2 to 5,
            // and evaluate in states 9 and 10 only while the evaluation rank is 0; every other
            // state hides it.
            switch (orderState){
                case 1:{
                    // 待签署协议
                    functionButton_1.setVisibility(View.VISIBLE);
                    functionButton_1.setText("取消运单");
                    backgroundBuilder.setSolidColor(OtherUtils.formatColorRes(mContext,R.color.c_common_color_one)).setSolidPressedColor(OtherUtils.formatColorRes(mContext, R.color.c_common_color_one_press));
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5:{
                    // 上传磅单
                    functionButton_1.setVisibility(View.VISIBLE);
                    functionButton_1.setText("上传磅单");
                    backgroundBuilder.setSolidColor(OtherUtils.formatColorRes(mContext,R.color.c_theme)).setSolidPressedColor(OtherUtils.formatColorRes(mContext, R.color.c_theme_press));
                    break;
                }
                case 9:
                case 10:{
                    // 待评价
                    if (item.getEvaluateRank() == 0) {
                        functionButton_1.setVisibility(View.VISIBLE);
                        functionButton_1.setText("评价");
                        backgroundBuilder.setSolidColor(OtherUtils.formatColorRes(mContext, R.color.c_theme)).setSolidPressedColor(OtherUtils.formatColorRes(mContext, R.color.c_theme_press));
                    } else {
                        functionButton_1.setVisibility(View.GONE);
                    }
                    break;
                }
                // 其他状态默认隐藏
                default:{
                    functionButton_1.setVisibility(View.GONE);
                    break;
                }
            }
            // 金额修改按钮显示(待签署后)
            helper.setGone(R.id.tv_modify_driver_fare_payee, orderState > 1 && orderState < 9);
        } else {
            // For non-driver roles button one gets a label and theme colours but stays hidden.
            functionButton_1.setVisibility(View.GONE);
            functionButton_1.setText("联系司机");
            backgroundBuilder.setSolidColor(OtherUtils.formatColorRes(mContext,R.color.c_theme)).setSolidPressedColor(OtherUtils.formatColorRes(mContext,R.color.c_theme_press));
            helper.setGone(R.id.tv_modify_driver_fare_payee, false);
        }
        // Pushes the colours chosen above onto the button's background; without this call the
        // builder's settings never reach the view.
        backgroundBuilder.intoBackground();

        // The second switch runs for every role and sets the message area, the fare text and
        // buttons two to four for each state, so no stale value survives recycling.
        switch (orderState){
            case 1: {
                // 等待承运司机接单
                helper.setGone(R.id.ll_order_message_area,true)
                        .setText(R.id.tv_order_message, TYPE == DRIVER ? "请在24小时内接单，超时自动取消运单" : "等待承运司机签署协议")
                        .setGone(R.id.tv_driver_fare_info,false);
                // 仅仅司机拥有签署协议按钮
                functionButton_2.setVisibility(TYPE == DRIVER ? View.VISIBLE : View.GONE);
                // The label is set even when the button is hidden, so a listener matching on text
                // always sees the same name for this state.
                functionButton_2.setText("待签协议");

                functionButton_3.setVisibility(View.GONE);
                // 结束本天运输
                functionButton_4.setVisibility(View.GONE);
                break;
            }
            // State 2 for a driver shows the next-trip notice only when multi-trip transport is
            // open. Non-driver roles see an in-transit message and no buttons.
            case 2:{
                if (TYPE == DRIVER){
                    int splitState = item.getOrderSplitState();
                    // 开启下趟运输时显示说明标语
                    helper.setGone(R.id.ll_order_message_area, isOpenMoreTransport)
                            .setText(R.id.tv_order_message, "倒短运单请在同意接单后24小时内送达，否则系统将自动结束运单");
                    // Transport type 7 or an open multi-trip run (type 3 with isManyTime 1) swaps
                    // "确认送达" for the next-trip and end-of-day buttons. For example, type 7 with
                    // isManyTime 0 shows button three but keeps the notice hidden. Split state 2
                    // changes the next-trip label.
                    if (transportType == 7 || isOpenMoreTransport) {
                        functionButton_2.setVisibility(View.GONE);
                        functionButton_3.setVisibility(View.VISIBLE);
                        functionButton_3.setText(splitState == 2 ? "打卡开启下趟" : "开启下趟运输");
                        // 结束本天运输
                        functionButton_4.setVisibility(View.VISIBLE);
                    } else {
                        functionButton_2.setVisibility(View.VISIBLE);
                        functionButton_2.setText("确认送达");
                        functionButton_3.setVisibility(View.GONE);
                        // 结束本天运输
                        functionButton_4.setVisibility(View.GONE);
                    }
                } else {
                    helper.setGone(R.id.ll_order_message_area, true)
                            .setText(R.id.tv_order_message, "承运司机正在运输");
                    functionButton_2.setVisibility(View.GONE);
                    functionButton_3.setVisibility(View.GONE);
                    // 结束本天运输
                    functionButton_4.setVisibility(View.GONE);
                }
                // No fare text while the order is still in transit.
                helper.setGone(R.id.tv_driver_fare_info, false);
                break;
            }
            case 3:
            case 4:{
                // 等待货主确认收货
                helper.setGone(R.id.ll_order_message_area,true)
                        .setText(R.id.tv_order_message, "等待货主确认收货")
                        .setGone(R.id.tv_driver_fare_info,false);
                // 状态显示菜单按钮全部隐藏
                functionButton_2.setVisibility(View.GONE);
                functionButton_3.setVisibility(View.GONE);
                // 结束本天运输
                functionButton_4.setVisibility(View.GONE);
                break;
            }
            case 5:
            case 6:
            case 7:
            // From state 5 onward the fare line appears, formatted by showDriverAmountInfo.
            case 8:{
                // 等待平台支付运费
                helper.setGone(R.id.ll_order_message_area,true)
                        .setText(R.id.tv_order_message, "等待平台支付运费")
                        .setGone(R.id.tv_driver_fare_info,true)
                        .setText(R.id.tv_driver_fare_info,showDriverAmountInfo(item.getDriverAmount()));
                // 状态显示菜单按钮全部隐藏
                functionButton_2.setVisibility(View.GONE);
                functionButton_3.setVisibility(View.GONE);
                // 结束本天运输
                functionButton_4.setVisibility(View.GONE);
                break;
            }

            // Covers states 9 and 10 and any unlisted value. It hides the message area but still
            // shows the fare.
            default:{
                helper.setGone(R.id.ll_order_message_area,false)
                        .setGone(R.id.tv_driver_fare_info,true)
                        .setText(R.id.tv_driver_fare_info,showDriverAmountInfo(item.getDriverAmount()));
                // 状态显示菜单按钮全部隐藏
                functionButton_2.setVisibility(View.GONE);
                functionButton_3.setVisibility(View.GONE);
                // 结束本天运输
                functionButton_4.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 保证金信息始终隐藏
     * @param depositInfoText 保证金信息展示控件
     * @param item 类bean
     */
    private void showDepositInfo(TextView depositInfoText, OrderListDataBean item){
        item.getOrderState();
        item.getPlatformDepositAmount();
        depositInfoText.setVisibility(View.GONE);
    }

    /**
     * Rounds the amount half-up to two decimals and clamps negatives to zero. For example,
     * "12.345" gives "运费12.35元" and "-3" gives "运费0.00元". A null or non-numeric string makes the
     * BigDecimal constructor throw.
     */
    private String showDriverAmountInfo(String driverAmount){
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        BigDecimal bigDecimal = new BigDecimal(driverAmount);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        double fare = bigDecimal.doubleValue();
        // The rounding already produced two decimals; this clamp keeps the displayed fare from
        // going below zero.
        if (fare < 0){
            fare = 0;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("运费").append(decimalFormat.format(fare)).append("元");
        return builder.toString();
    }

    /**
     * Implemented by the screen hosting the list. It is called from the four function buttons
     * only; other child views report through the base adapter's child-click listener instead.
     */
    public interface OnButtonClickListener{

        /**
         *  自定义按钮点击回调接口
         * @param name 按钮名称
         * @param bean 数据源
         */
        void onButtonClick(String name, OrderListDataBean bean);
    }
}
