/*
 * Binds a mixed RecyclerView list of a driver's waybills and fuel-station cards, choosing the
 * layout by each item's view type. convert sends fuel items to showOilStationInfo and order items
 * to showOrderInfo, which in turn calls setWaybillStatus and showDepositInfo; a null payload hides
 * the card's root area instead. The order state decides which of the four function buttons and
 * which message rows are visible, and mListState can force the primary button to the
 * invoice-application action. Button taps go to the single OnButtonClickListener set from outside,
 * carrying the button's current text and the order bean stored in its tag.
 */
package com.weltedor.driver_new_android.waybill.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.CalculateOilPriceUtils;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;
import com.weltedor.driver_new_android.waybill.bean.DriverWaybillListDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.fragment.WaybillListFragment;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.GlideUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类描述：司机端 [ 我的运单列表 ] 的数据 Adapter 类
 */
public class DriverWaybillListAdapter extends BaseMultiItemQuickAdapter<DriverWaybillListDataBean, BaseViewHolder> {

    /**
     * 按钮点击事件
     */
    public interface OnButtonClickListener{
        /**
         * funcType is the tapped button's displayed label, so a handler has to match on these
         * exact strings (取消运单, 上传磅单, 评价, 申请开票, 结束本天运输 and the others set below); data is the order
         * bound to that row at tap time.
         */
        void onButtonClick(String funcType, OrderListDataBean data);
    }
    /**
     * Null until setOnButtonClickListener is called; all four button lambdas check it, so taps
     * made before then do nothing.
     */
    private OnButtonClickListener mOnButtonClickListener;
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    /**
     * 列表所属的运单状态（6：开票申请列表，主按钮为“申请开票”）
     */
    private int mListState;

    /**
     * Read on every bind in setWaybillStatus, so a change only shows on rows that are bound again;
     * rows already on screen keep the old button until the adapter is notified.
     */
    public void setListState(int listState) {
        mListState = listState;
    }




    public DriverWaybillListAdapter() {
        // Starts with an empty list owned by the adapter; rows are supplied later through the base
        // adapter.
        super(new ArrayList<>());
        // Each item type maps to its own layout, and convert relies on this mapping: any type
        // other than TYPE_OIL is bound as an order row with the waybill layout.
        addItemType(DriverWaybillListDataBean.TYPE_ORDER, R.layout.layout_waybill_list_item);
        addItemType(DriverWaybillListDataBean.TYPE_OIL, R.layout.layout_petrol_stations_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DriverWaybillListDataBean driverWaybillListDataBean) {
        if (holder.getItemViewType() == DriverWaybillListDataBean.TYPE_OIL){
            //加油站 item 代码块
            StationListItemDataBean data = driverWaybillListDataBean.getOilData();
            // With this adapter library's setGone, true shows the view and false hides it, so a
            // missing station leaves a collapsed row instead of failing on null.
            if (data == null){
                //加油站列表item为空
                holder.setGone(R.id.cl_root_area, false);
            }else{
                //加油站列表item不为空
                holder.setGone(R.id.cl_root_area, true );
                showOilStationInfo(holder, data);
            }

        }else{
            //运单列表的 item
            OrderListDataBean data = driverWaybillListDataBean.getOrderListData();
            // Same pattern for orders: the whole order card collapses when the bean carries no
            // order data.
            if(data == null){
                holder.setGone(R.id.rl_root_area,false);
            }else{
                holder.setGone(R.id.rl_root_area,true);
                showOrderInfo(holder, data);
            }

        }
    }

    /**
     * 展示加油站item的细节
     */
    private void showOilStationInfo(BaseViewHolder holder, StationListItemDataBean data) {
        // The root is a ShapeConstraintLayout so its shape drawable can be recolored with the pale
        // card color on each bind.
        ShapeConstraintLayout root = holder.getView(R.id.cl_root_area);

        //设置背景
        root.getShapeDrawableBuilder()
                .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_fff7dd) )
                .intoBackground();

        //修改控件边距
        int marginSizeSide = WindowUtils.dp2px(mContext, 8);
        int marginSizeTop = WindowUtils.dp2px(mContext, 10);
        int marginSizeBottom = WindowUtils.dp2px(mContext, 5);
        // The cast requires this root to be the row's top-level view inside the RecyclerView;
        // margins are reset on every bind so a recycled row always gets the fuel-card spacing of
        // 8dp sides, 10dp top and 5dp bottom, converted to pixels.
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        rootParams.setMargins(marginSizeSide, marginSizeTop, marginSizeSide, marginSizeBottom);
        root.setLayoutParams(rootParams);

        //加油站名称
        holder.setText(R.id.tv_petrol_station_name, data.getStationName());
        //距当前位置 x.xkm
        String distance = data.getDistance();
        // Distance and cheer count hide their views when the string is null or empty, so rows
        // without them leave no blank chip.
        holder.setText(R.id.dtv_petrol_station_distance, distance)
                .setGone(R.id.dtv_petrol_station_distance, !DataUtils.isNullString(distance));
        //加油站地址
        holder.setText(R.id.tv_petrol_station_address, data.getAddress());
        //加油站核实标记
        String tagType = data.getTagType();
        // The tag text is set here, but its visibility is decided just below together with the
        // station-type icon and the cheer button, which this list always hides.
        holder.setText(R.id.tv_petrol_station_hs_tag, tagType);
        //点赞数目
        String cheerCount = data.getCheerCount();
        holder.setText(R.id.tv_cheer_count, cheerCount)
                .setGone(R.id.tv_cheer_count, !DataUtils.isNullString(cheerCount));
        //设置控件隐藏
        holder.setGone(R.id.tv_petrol_station_hs_tag, !DataUtils.isNullString(tagType) )  //加油站核实标记
                .setGone(R.id.iv_petrol_station_type, false)                              //加油站类型（石油、壳牌）
                .setGone(R.id.tv_petrol_station_go_cheer, false);                         //去点赞按钮

        //油类型（2万金油，3路路盈）
        switch (data.getOilType()){
            // Only oil types 2 and 3 show the tag; any other value hides it, so a recycled row
            // does not keep an earlier label.
            case 2:
                holder.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "万金油");
                break;
            case 3:
                holder.setGone(R.id.tv_oil_type_tag, true)
                        .setText(R.id.tv_oil_type_tag, "路路盈");
                break;
            default:
                holder.setGone(R.id.tv_oil_type_tag, false);
                break;
        }

        //今日油价
        String oilPrice = CalculateOilPriceUtils.formatOilPrice(data.getPrice());
        //参考油价
        String referenceOilPrice = CalculateOilPriceUtils.formatOilPrice(data.getOriginalPrice());
        //0加油站(石油、壳牌) 1加气站(LNG)
        SpannableString stringBuilder;
        int mainAmountColor = OtherUtils.formatColorRes(mContext, R.color.c_common_color_one);
        // Station type 0 is priced per litre; any other value is treated as a gas station and
        // priced per cubic metre.
        if (data.getStationOilType() == 0) {
            stringBuilder = new SpannableString("¥" + oilPrice + "/L 油站价" + "¥" + referenceOilPrice + "/L");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mainAmountColor);
            // The color span covers "¥", the price and "/L", hence length + 3: for oilPrice "7.50"
            // the text is "¥7.50/L 油站价¥8.00/L" and indices 0 to 7 color "¥7.50/L", leaving the
            // reference price in the default color.
            stringBuilder.setSpan(colorSpan, 0, oilPrice.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            stringBuilder = new SpannableString("¥" + oilPrice + "/m³ 气站价" + "¥" + referenceOilPrice + "/m³");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mainAmountColor);
            // "/m³" is three characters, so the colored prefix is length + 4: for "4.20" indices 0
            // to 8 cover "¥4.20/m³".
            stringBuilder.setSpan(colorSpan, 0, oilPrice.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置主要价格数字的大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
        // Indices 1 to length + 1 skip the leading "¥" and cover only the price digits, which are
        // drawn at 25dp because the true flag makes the size density-independent.
        stringBuilder.setSpan(sizeSpan, 1, oilPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 主要价格数字的字形加粗
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bold uses the same range as the size span, so only the digits stand out and the currency
        // sign and unit stay normal.
        stringBuilder.setSpan(styleSpan, 1, oilPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView priceView = holder.getView(R.id.tv_petrol_station_price);
        priceView.setText(stringBuilder);
    }

    /**
     * 运单列表的item 的数据解析
     */
    private void showOrderInfo(BaseViewHolder holder, OrderListDataBean data) {
        data.getOrderIsFleet();
        //货物类型
        String detailTypeName = data.getShipperGoodsDetailTypeName();
        // Prefixing "" turns the goods name into a String, so a null name is shown as the text
        // null.
        holder
                //订单号
                .setText(R.id.tv_order_num, "订单号: " + data.getOrderNum())
                //出发地
                .setText(R.id.tv_start_region, OtherUtils.formatCity(data.getShipperGoodsFormCity())
                        + data.getShipperGoodsFormArea())
                //目的地
                .setText(R.id.tv_end_region, OtherUtils.formatCity(data.getShipperGoodsToCity())
                        + data.getShipperGoodsToArea())
                //出发地详情
                .setText(R.id.tv_start_address, data.getShipperGoodsFormAdderss())
                //目的地详情
                .setText(R.id.tv_end_address, data.getShipperGoodsToAddress())
                //合同到期日期
                .setGone(R.id.tv_expiry_date_info, false)
                //货物类型
                .setText(R.id.tv_goods_detail_name, "" + detailTypeName);

        //我的信息标签
        ImageView portraitView = holder.getView(R.id.iv_driver_avatar);
        // The avatar URL is the photo path appended to a fixed storage prefix; it is loaded with
        // 8dp rounded corners and ic_default_driver as the default image.
        String driverPhoto = "https://storage.example/" + data.getDriverPhoto();
        GlideUtils.glideShowCornersImage(portraitView,
                driverPhoto,
                WindowUtils.dp2px(mContext, 8),
                R.mipmap.ic_default_driver);
        //司机真实姓名
        String driverName = data.getDriverName();
        // A null or empty driver name falls back to the name returned by
        // UserInfoData.getUserName(false).
        holder.setText(R.id.tv_driver_name,
                DataUtils.isNullString(driverName) ?
                        UserInfoData.getUserName(false) : driverName);
        //车牌
        String driverPlateNumber = data.getDriverPlateNumber();
        ShapeTextView carPlateNumberView = holder.getView(R.id.tv_car_plate_number);
        // The plate view is toggled both ways because rows are recycled; without the VISIBLE
        // branch a row hidden once would stay hidden for later orders.
        if (DataUtils.isNullString(driverPlateNumber)) {
            carPlateNumberView.setVisibility(View.GONE);
        } else {
            carPlateNumberView.setText(driverPlateNumber);
            carPlateNumberView.setVisibility(View.VISIBLE);
        }

        //账户、钱包是否维护
        holder.setGone(R.id.ll_account_purse_area, false);
        //设置按钮类型
        setWaybillStatus(holder, data);
        //设置押金相关
        TextView depositView = holder.getView(R.id.tv_deposit_info);
        showDepositInfo(depositView, data);

        //订单状态
        int orderState = data.getOrderState();

        //设置按钮的显示隐藏
        holder.setGone(R.id.btn_change_of_place, orderState == 2);

        //油卡信息
        if(data.getOilAmount() > 0 && orderState > 1){
            //判断当前订单是强制用油还是灵活用油
            switch (data.getOilUseType()){
                // The tip row appears only when the order has a positive oil amount, its state is
                // above 1 and oilUseType is 1 or 2; every other combination hides it, so recycled
                // rows drop stale tips.
                case 1:
                    holder.setGone(R.id.liner_oil_tips, true);
                    holder.setText(R.id.tv_oil_message,"当前订单为强制用油类型的含油订单");
                    break;
                case 2:
                    holder.setGone(R.id.liner_oil_tips, true);
                    holder.setText(R.id.tv_oil_message,"当前订单为灵活用油类型的含油订单");
                    break;
                default:
                    holder.setGone(R.id.liner_oil_tips, false);
                    break;
            }
        } else {
            holder.setGone(R.id.liner_oil_tips, false);
        }

        //设置item的点击事件
        holder.addOnClickListener(
                //复制单号
                R.id.tv_copy_order,
                //打开运单详情
                R.id.tv_show_waybill_detail,
                //我的信息标签
                R.id.iv_driver_avatar,
                //修改运费收款方
                R.id.tv_modify_driver_fare_payee,
                //跳转钱包进行信息完善
                R.id.tv_jump_wallet_perfect_info,
                //调整运单按钮
                R.id.btn_change_of_place
        );
    }

    /**
     * 设置运单的状态、提示信息 and 按钮显示
     *
     * @param holder      ViewHolder
     * @param itemBean data
     */
    private void setWaybillStatus(BaseViewHolder holder, OrderListDataBean itemBean) {
        //订单状态
        int orderState = itemBean.getOrderState();
        //多车次订单
        int transportType = itemBean.getShipperGoodsTransportType();
        // Counts as a multi-trip order only when transport type is 3 and isManyTime is 1; type 3
        // with isManyTime 0 is a single trip, while type 7 is handled on its own in state 2.
        boolean isManyTimeOrder = transportType == 3 && itemBean.getIsManyTime() == 1;

        //功能按钮处理
        ShapeButton btnOne = holder.getView(R.id.btn_function_one);
        // The bean is stored in the tag on every bind, so the lambda reports the order now bound
        // to this recycled view; the label is read at tap time, so text set later in this method,
        // including the invoice override, is what the listener receives.
        btnOne.setTag(itemBean);
        btnOne.setOnClickListener(v -> {
            Button tv = (Button) v;
            if (mOnButtonClickListener != null){
                mOnButtonClickListener.onButtonClick(tv.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });
        ShapeButton btnTwo = holder.getView(R.id.btn_function_two);
        btnTwo.setTag(itemBean);
        btnTwo.setOnClickListener(v -> {
            Button tv = (Button) v;
            if (mOnButtonClickListener != null){
                mOnButtonClickListener.onButtonClick(tv.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });
        ShapeButton btnThree = holder.getView(R.id.btn_function_three);
        btnThree.setTag(itemBean);
        btnThree.setOnClickListener(v -> {
            Button tv = (Button) v;
            if (mOnButtonClickListener != null){
                mOnButtonClickListener.onButtonClick(tv.getText().toString(), (OrderListDataBean) v.getTag());
            }
        });
        // Unlike the other three buttons, this one always sends a fixed label instead of its
        // displayed text.
        ShapeButton btnEndThisDayOfShipping = holder.getView(R.id.btn_end_this_day_of_shipping);
        btnEndThisDayOfShipping.setTag(itemBean);
        btnEndThisDayOfShipping.setOnClickListener(v -> {

            if (mOnButtonClickListener != null){
                mOnButtonClickListener.onButtonClick("结束本天运输", (OrderListDataBean) v.getTag());
            }
        });
        // Colors picked in the first switch are only staged on this builder; they reach the button
        // when intoBackground runs after the switch, so that call has to stay after both the
        // switch and the invoice override.
        ShapeDrawableBuilder shapeDrawableBuilder = btnOne.getShapeDrawableBuilder();
        // First pass decides the primary button: cancel for state 1, weigh-ticket upload for
        // states 2 to 5, hidden for 6 to 8, evaluate for 9 and 10 only while evaluateRank is 0,
        // and hidden for any other state.
        switch (orderState){
            //待接单
            case 1:
                //显示按钮
                btnOne.setVisibility(View.VISIBLE);
                //按钮文字
                btnOne.setText("取消运单");
                //按钮背景颜色
                shapeDrawableBuilder
                        .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_common_color_one) )
                        .setSolidPressedColor( OtherUtils.formatColorRes(mContext,R.color.c_common_color_one_press) );
                break;
            //待确认
            case 2:
                //显示按钮
                btnOne.setVisibility(View.VISIBLE);
                //按钮文字
                btnOne.setText("上传磅单");
                //按钮背景颜色
                shapeDrawableBuilder
                        .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_theme) )
                        .setSolidPressedColor( OtherUtils.formatColorRes(mContext,R.color.c_theme_press) );
                break;
            //待完成
            case 3:
                //显示按钮
                btnOne.setVisibility(View.VISIBLE);
                //按钮文字
                btnOne.setText("上传磅单");
                //按钮背景颜色
                shapeDrawableBuilder
                        .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_theme) )
                        .setSolidPressedColor( OtherUtils.formatColorRes(mContext,R.color.c_theme_press) );
                break;
            //已完成
            case 4:
            //已自动结单
            case 5:
                //显示按钮
                btnOne.setVisibility(View.VISIBLE);
                //按钮文字
                btnOne.setText("上传磅单");
                //按钮背景颜色
                shapeDrawableBuilder
                        .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_theme) )
                        .setSolidPressedColor( OtherUtils.formatColorRes(mContext,R.color.c_theme_press) );
                break;
            //待支付
            case 6:
            //已支付
            case 7:
            //确认支付 （计算运费中）
            case 8:
                //隐藏按钮
                btnOne.setVisibility(View.GONE);
                break;
            //结算完成
            case 9:
            //结算完成
            case 10:
                //未评价
                if (itemBean.getEvaluateRank() == 0){
                    //显示按钮
                    btnOne.setVisibility(View.VISIBLE);
                    //按钮文字
                    btnOne.setText("评价");
                    //按钮背景颜色
                    shapeDrawableBuilder
                            .setSolidColor( OtherUtils.formatColorRes(mContext,R.color.c_theme) )
                            .setSolidPressedColor( OtherUtils.formatColorRes(mContext,R.color.c_theme_press) );
                } else {
                    btnOne.setVisibility(View.GONE);
                }
                break;
            default:
                btnOne.setVisibility(View.GONE);
                break;
        }
        // Runs after the state switch so that in the invoice list the primary button is shown with
        // 申请开票 for every state; a state-7 order, whose button the switch hid, shows it here.
        if (mListState == WaybillListFragment.STATE_INVOICE_APPLY) {
            btnOne.setVisibility(View.VISIBLE);
            btnOne.setText("申请开票");
        }
        //调整司机运费修改信息
        holder.setGone(R.id.tv_modify_driver_fare_payee, orderState > 1 && orderState < 9);
        //应用背景
        shapeDrawableBuilder.intoBackground();
        //根据订单状态，调整不同的布局显示控制
        switch (orderState){
            //待接单
            case 1:
                // Second pass sets the message row, the fare row and the remaining buttons; every
                // branch sets btnTwo, btnThree and the end-of-day button explicitly, so a recycled
                // row never keeps another state's buttons.
                holder.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "请在24小时内接单，超时自动取消运单")
                        .setGone(R.id.tv_driver_fare_info, false);
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setText("待签协议");

                btnThree.setVisibility(View.GONE);
                btnEndThisDayOfShipping.setVisibility(View.GONE);
                break;
            //待确认
            case 2:
                // In state 2 the 24-hour delivery notice shows only for multi-trip orders, while
                // the next-trip buttons also cover transport type 7; type 7 with isManyTime 0
                // shows the next-trip and end-of-day buttons but no notice.
                holder.setGone(R.id.ll_order_message_area, isManyTimeOrder)
                        .setText(R.id.tv_order_message, "倒短运单请在同意接单后24小时内送达，否则系统将自动结束运单")
                        .setGone(R.id.tv_driver_fare_info, false);
                //是否为多车次订单、是否为下趟订单
                if (transportType == 7 || isManyTimeOrder) {
                    btnTwo.setVisibility(View.GONE);

                    btnThree.setVisibility(View.VISIBLE);
                    int splitState = itemBean.getOrderSplitState();
                    // Split state 2 switches to the clock-in label; the listener receives
                    // whichever label is on screen and acts on it.
                    btnThree.setText(splitState == 2 ? "打卡开启下趟" : "开启下趟运输");

                    btnEndThisDayOfShipping.setVisibility(View.VISIBLE);
                } else {
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setText("确认送达");
                    btnThree.setVisibility(View.GONE);
                    btnEndThisDayOfShipping.setVisibility(View.GONE);
                }
                break;
            //待完成
            case 3:
            //已完成
            case 4:
                holder.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "等待货主确认收货")
                        .setGone(R.id.tv_driver_fare_info, false);
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnEndThisDayOfShipping.setVisibility(View.GONE);
                break;
            //已自动结单
            case 5:
            //待支付
            case 6:
            //已支付
            case 7:
            //确认支付
            case 8:
                // States 5 to 8 share the waiting-for-payment notice and the fare line from
                // showDriverAmountInfo; states 3 and 4 show no fare yet.
                holder.setGone(R.id.ll_order_message_area, true)
                        .setText(R.id.tv_order_message, "等待平台支付运费")
                        .setGone(R.id.tv_driver_fare_info, true)
                        .setText(R.id.tv_driver_fare_info, showDriverAmountInfo(itemBean.getDriverAmount()));
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnEndThisDayOfShipping.setVisibility(View.GONE);
                break;
            //结算完成
            case 9:
            //结算完成
            case 10:
            // States 9 and 10 fall through with any unknown state: no message row, fare line
            // shown, and no secondary buttons.
            default:
                holder.setGone(R.id.ll_order_message_area, false)
                        .setGone(R.id.tv_driver_fare_info, true)
                        .setText(R.id.tv_driver_fare_info, showDriverAmountInfo(itemBean.getDriverAmount()));
                btnTwo.setVisibility(View.GONE);
                btnThree.setVisibility(View.GONE);
                btnEndThisDayOfShipping.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 押金信息，始终隐藏
     *
     * @param textView 显示押金信息的 TextView
     */
    private void showDepositInfo(TextView textView, OrderListDataBean itemBean) {
        //订单状态
        itemBean.getOrderState();
        //实际押金
        itemBean.getPlatformDepositAmount();
        textView.setVisibility(View.GONE);
    }


    /**
     * Rounds the amount half-up to two decimals, clamps negatives to zero and formats it with
     * exactly two decimals inside the 运费…元 text: "12.345" gives 运费12.35元 and "-3.2" gives 运费0.00元;
     * new BigDecimal throws on a null or non-numeric string.
     */
    private String showDriverAmountInfo(String driverAmount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        BigDecimal bigDecimal = new BigDecimal(driverAmount);
        double amount = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        amount = amount < 0 ? 0 : amount;
        return "运费" + decimalFormat.format(amount) + "元" ;
    }
}
