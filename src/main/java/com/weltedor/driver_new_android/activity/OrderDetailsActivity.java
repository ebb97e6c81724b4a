/*
 * Shows one freight order's details, fetched from the server for the "orderId" intent extra, and
 * opens follow-up screens for payee, tracking, agreement signing, receipts, calling and
 * cancellation. onCreate binds the views and click handlers, and onResume calls loadOrderDetails,
 * so the data reloads every time the screen comes to the front. The response handler parses the
 * reply with Gson and fills the views according to the stored tokenType ("2" versus any other
 * value), the order type, the fleet flag and the order state. It also stores phone, orderState,
 * orderType, isFleet, the addresses, the coordinates and transportType, which the click handlers
 * read later. Several handlers decide from view state that the load sets (payee-link visibility,
 * signing text, cancel-button text), so until a load succeeds they see the layout's initial state
 * and the fields' default values.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OrderDetailResponse;
import com.weltedor.driver_new_android.chedui.CancleActivity;
import com.weltedor.driver_new_android.chedui.XinxiFeiSetActivity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.DoubleUtils;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.util.NameUtils;
import com.weltedor.driver_new_android.util.GpsHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Each click handler reads fields or view state written by the last successful onResponse, so its
 * behaviour follows the most recent load.
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate. It is sent with every details request and passed to every
     * screen this activity opens.
     */
    private String orderId = "";//运单号
    /**
     * Filled by onResponse from the captain, shipper, driver or fixed fallback number. onCallClick
     * dials it, so it stays "" until a load fills it.
     */
    private String phone = "";
    /**
     * State code from the server. The branches below treat "2", "4", "5" and "6" as distinct
     * states and show any other value as cancelled. "7" also hides the audit re-cancel button and
     * masks names for tokenType "2".
     */
    private String orderState = "";
    private String orderNum = "";
    /**
     * Province, city, area and street joined with no separators. Only onTrackClick uses it, and
     * the on-screen address text is built separately with spaces.
     */
    private String toAddress = "";
    private String fromAddress = "";
    /**
     * Destination coordinates taken from the tOrderCancel part of the reply. They stay 0.0 until a
     * load succeeds and are passed to the tracking screen.
     */
    private double toLongitude;
    private double toLatitude;
    /**
     * Any value other than 1 gets the order-type-2 label, but only the exact value 2 selects the
     * oil, payee and amountThree paths.
     */
    private int orderType = 1;//2盈单 1运单
    private ImageView headImage;
    private TextView driverNameText;

    private TextView phoneText, titleText;
    private ImageView phoneImage;
    private LinearLayout auditLayout;
    private Button cancelCheckButton;
    private TextView reasonCheckText;

    private LinearLayout oilLayout;//油气
    private TextView oilMoneyText, oilRateText;//油气，比例
    private TextView loadAddressText;//装货地
    private TextView unloadAddressText;//卸货地
    private TextView distanceText;//距离
    private TextView priceText;//金额
    private TextView oilStatusText;//剩余金额
    private TextView payeeText;//收款人

    private TextView unitPriceText;//单价
    private TextView goodsNameText;//货物种类
    private TextView loadNumText;//装货数量
    private TextView unloadNumText;//卸货数量
    private TextView calcNumText;//计算数量
    private TextView signStateText;//签署状态
    private TextView receiptStateText;//回单状态
    private TextView orderNumText;//运单号
    private TextView freightNameText, setPayeeText;//运费
    private TextView agreeTimeText;//接单时间
    private TextView arriveTimeText;//到达装货地时间
    private TextView receiveTimeText;//确认收货时间
    private TextView payTimeText; //运费支付时间
    private LinearLayout agreeLayout, arriveLayout, receiveLayout, payLayout;
    private Button cancelButton;//取消运单


    private LinearLayout twoFreightLayout;//二段运费
    private TextView twoFreightText;//二段运费金额
    private LinearLayout payeeTwoLayout;//二段运费收款人
    private TextView twoPayeeNameText;//二段收款人姓名电话

    private LinearLayout tangLayout;
    private TextView tangText;//趟次

    private TextView fromText;//运单来源 盈单或运单
    private LinearLayout depositLayout;
    private TextView depositText;//定金
    /**
     * Trimmed fleet flag. For tokenType "2", both "1" and "2" show the captain in the header,
     * while only "1" together with orderType 2 selects the amountThree payee and price paths.
     */
    private String isFleet = "";//是否为车队单
    /**
     * Shipper goods transport type. onSignClick refuses to open signing here when it is 4.
     */
    private int transportType;


    /**
     * Returns false because the screen writes its own heading into titleText from the order state.
     */
    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_order_details;
    }

    /**
     * Binds views and listeners only. Data is loaded in onResume, which also runs after onCreate,
     * so each return from a child screen shows fresh details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.tv_title_detail);
        //返回
        ImageView backImage = findViewById(R.id.imgv_back_detail);

        loadAddressText = findViewById(R.id.tv_zhuang_adress_detail);//装货地
        unloadAddressText = findViewById(R.id.tv_xie_adress_detail);//卸货地
        LinearLayout guijiLayout = findViewById(R.id.ll_guiji);//查看轨迹
        distanceText = findViewById(R.id.tv_distance_detail);//距离
        priceText = findViewById(R.id.tv_price_detail);//金额
        oilStatusText = findViewById(R.id.tv_status_oil);//油卡费用
        LinearLayout oneShoukuanLayout = findViewById(R.id.ll_one_shoukuan);//收款人
        payeeText = findViewById(R.id.tv_shoukuan_one_detail);//收款人
        unitPriceText = findViewById(R.id.tv_danjia_detail);//吨/元
        goodsNameText = findViewById(R.id.tv_name_huo_detail);//货物种类
        loadNumText = findViewById(R.id.tv_zhuang_num_detail);//装货数量
        unloadNumText = findViewById(R.id.tv_xie_num_detail);//实际卸货吨数
        calcNumText = findViewById(R.id.tv_jisuan_num_detail);//计算数量
        headImage = findViewById(R.id.imgv_head_detail);//头像

        phoneImage = findViewById(R.id.imgv_phone_detail);//打电话
        driverNameText = findViewById(R.id.tv_name_driver_detail);//车队名字
        phoneText = findViewById(R.id.tv_mingcheng_detail);//车队电话号码
        LinearLayout signatureLayout = findViewById(R.id.ll_qianshu);//签署协议
        signStateText = findViewById(R.id.tv_qianshu_state);//签署状态
        LinearLayout receiptLayout = findViewById(R.id.ll_huidan);//回单
        receiptStateText = findViewById(R.id.tv_huidan_state);//回单状态
        orderNumText = findViewById(R.id.tv_yundanhao_detail);//运单号
        agreeTimeText = findViewById(R.id.tv_agreetime_detail);//接单时间
        freightNameText = findViewById(R.id.tv_yunfei_name);//运费名字
        setPayeeText = findViewById(R.id.tv_set_shoukuan);//设置收款人

        cancelButton = findViewById(R.id.bt_cancle_detail);//已取消文本或取消运单

        agreeLayout = findViewById(R.id.ll_agree_detail);//接单时间
        arriveLayout = findViewById(R.id.ll_arrive_detail);//到达时间
        arriveTimeText = findViewById(R.id.tv_arrivetime_detail);
        receiveLayout = findViewById(R.id.ll_shouhuo_detail);//收货时间
        receiveTimeText = findViewById(R.id.tv_shouhuotime_detail);
        payLayout = findViewById(R.id.ll_pay_detail);//支付时间
        payTimeText = findViewById(R.id.tv_paytime_detail);

        twoFreightLayout = findViewById(R.id.ll_two_yunfei);
        twoFreightText = findViewById(R.id.tv_yuntwo_detail);
        payeeTwoLayout = findViewById(R.id.ll_shoukuan_two);
        twoPayeeNameText = findViewById(R.id.tv_yuntwo_name_detail);

        auditLayout = findViewById(R.id.rl_pingtai_shenhe);//平台审核背景
        cancelCheckButton = findViewById(R.id.bt_cancle_shenhe);
        reasonCheckText = findViewById(R.id.tv_reason_shenhe);

        oilLayout = findViewById(R.id.ll_oil_detail);
        fromText = findViewById(R.id.tv_from);

        tangText = findViewById(R.id.tv_tang_detail);
        tangLayout = findViewById(R.id.ll_tang_detail);

        depositLayout = findViewById(R.id.ll_dingjin);
        depositText = findViewById(R.id.tv_dingjin_detail);

        oilMoneyText = findViewById(R.id.tv_youqi);
        oilRateText = findViewById(R.id.tv_bili_youqi);


        backImage.setOnClickListener(v -> onBackClick(v));
        //订单号
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        oneShoukuanLayout.setOnClickListener(v -> onFreightClick(v));
        guijiLayout.setOnClickListener(v -> onTrackClick(v));//查看轨迹
        signatureLayout.setOnClickListener(v -> onSignClick(v));//签署协议
        receiptLayout.setOnClickListener(v -> onReceiptClick(v));//回单
        phoneImage.setOnClickListener(v -> onCallClick(v));//电话
        cancelButton.setOnClickListener(v -> onCancelClick(v));//取消运单
        cancelCheckButton.setOnClickListener(v -> onCancelCheckClick(v));//重新取消平台审核运单

    }

    /**
     * Reloads on every resume, so changes made in the cancel, payee, signing or receipt screens
     * appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadOrderDetails();

    }

    /**
     * Builds a request whose callbacks fill the screen, adds the driver and order parameters, and
     * only then sends it with clicent, so the parameters are in place before the call goes out.
     */
    private void loadOrderDetails() {
        ApiRequest loadRequest = new ApiRequest("https://driver.logistics.example:8181/fr-rest/tOrder/theViewOrderDetails") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();

                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                // Any exception from here on, such as a missing object, a null field or a
                // non-numeric time, is caught below, printed and reported with a short message.
                // Views updated before the failure keep their new values and the rest keep the old
                // ones.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is treated as success. Any other code shows the server's message
                    // instead.
                    if (jsonObject.getInt("code") == 0) {
                        // The same response text is parsed again into the typed bean that all
                        // later reads use.
                        OrderDetailResponse orderDetailResponse = new Gson().fromJson(response, OrderDetailResponse.class);
                        transportType = orderDetailResponse.getData().getShipperGoods().getShipperGoodsTransportType();
                        // The rate is written only when positive. Otherwise the text keeps its
                        // layout or previous value.
                        if (orderDetailResponse.getData().getOilRate() > 0) {
                            oilRateText.setText(orderDetailResponse.getData().getOilRate() + "%");
                        }
                        // Only the string "1" shows the trip-count row, as the trip count followed
                        // by the trip unit.
                        if ("1".equals(orderDetailResponse.getData().getIsManyTime())) {
                            tangLayout.setVisibility(View.VISIBLE);
                            tangText.setText(orderDetailResponse.getData().getManyTime() + "趟");
                        } else {
                            tangLayout.setVisibility(View.GONE);
                        }

                        orderState = orderDetailResponse.getData().getOrderState();
                        orderType = orderDetailResponse.getData().getOrderType();

                        fromText.setText(orderType == 1 ? "运呗" : "盈呗");
                        // The audit-rejected banner needs both agent audit state 2 and tokenType
                        // "1". In state "7", the re-cancel button inside it is hidden.
                        if (2 == orderDetailResponse.getData().getAgentAuditState() && "1".equals(SpUtils.getString("tokenType"))) {
                            auditLayout.setVisibility(View.VISIBLE);
                            reasonCheckText.setText("运单因" + orderDetailResponse.getData().getAgentAuditCause() + ",审核不通过");
                            if ("7".equals(orderState)) {
                                cancelCheckButton.setVisibility(View.GONE);
                            } else {
                                cancelCheckButton.setVisibility(View.VISIBLE);
                            }

                        } else {
                            auditLayout.setVisibility(View.GONE);
                        }

                        toLongitude = orderDetailResponse.gettOrderCancel().getToLongitude();
                        toLatitude = orderDetailResponse.gettOrderCancel().getToLatitude();
                        orderNum = orderDetailResponse.getData().getOrderNum();
                        fromAddress = orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormProvince()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormCity()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormArea()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormAdderss();
                        toAddress = orderDetailResponse.getData().getShipperGoods().getShipperGoodsToProvince()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToCity()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToArea()
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToAddress();

                        isFleet = orderDetailResponse.getData().getOrderIsFleet().trim();//是不是车队单

                        String loadName = orderDetailResponse.getData().getFormPeople();
                        String unloadName = orderDetailResponse.getData().getToPeople();
                        // Two fixed decimals, so 50 formats as "50.00". It is used for the
                        // information amount and the remaining-oil text.
                        DecimalFormat df = new DecimalFormat("0.00");


                        // tokenType "2" takes this branch. Every other value, including a missing
                        // one, takes the else branch.
                        if ("2".equals(SpUtils.getString("tokenType"))) {
                            // Prefixing "" turns a missing stored name into the text "null"
                            // instead of throwing. The deposit row shows only when that text
                            // equals the deposit proxy name.
                            if (("" + SpUtils.getString("name")).equals(orderDetailResponse.getProxyDriver().getDepositProxyName())) {
                                depositLayout.setVisibility(View.VISIBLE);
                                depositText.setText("定金" + orderDetailResponse.getProxyDriver().getDepositAmount() + "元");
                            } else {
                                depositLayout.setVisibility(View.GONE);
                            }
                            // In states "6" and "7", non-empty contact names are masked. The
                            // masked values are used later in the address text.
                            if ("6".equals(orderState) || "7".equals(orderState)) {
                                if (!TextUtils.isEmpty(loadName)) {
                                    loadName = NameUtils.maskName(loadName);
                                }
                                if (!TextUtils.isEmpty(unloadName)) {
                                    unloadName = NameUtils.maskName(unloadName);
                                }
                            }

                            // This role never sees the oil section, the second freight rows or the
                            // call icon, whatever the order type.
                            oilLayout.setVisibility(View.GONE);
                            // Fee type 0 gives the plain label. Any other type adds the contract
                            // fee amount to the label.
                            if (orderDetailResponse.getData().getContractFeeType() == 0) {
                                freightNameText.setText("司机运费");//运费
                            } else {
                                freightNameText.setText("司机运费（含" + orderDetailResponse.getData().getContractFee() + "元合同费)");//运费
                            }

                            twoFreightLayout.setVisibility(View.GONE);
                            payeeTwoLayout.setVisibility(View.GONE);
                            phoneImage.setVisibility(View.GONE);
                            // For fleet flags "1" and "2", the header shows the captain and plate.
                            // An empty captain name falls back to a fixed platform name, a fixed
                            // number and a bundled avatar.
                            if ("1".equals(isFleet) || "2".equals(isFleet)) {
                                if (TextUtils.isEmpty(orderDetailResponse.gettOrderCancel().getCaptainName())) {
                                    driverNameText.setText("示例物流官方平台");//名字
                                    phone = "03100000000";//电话号码

                                    Glide.with(OrderDetailsActivity.this).load(R.mipmap.llys).into(headImage);
                                } else {
                                    Glide.with(OrderDetailsActivity.this)
                                            .load(orderDetailResponse.gettOrderCancel().getFleetPhoto())
                                            .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(headImage);

                                    phone = orderDetailResponse.gettOrderCancel().getCaptainPhone();//电话号码
                                    driverNameText.setText(orderDetailResponse.gettOrderCancel().getCaptainName() + "    " + orderDetailResponse.getData().getOrderDriverPlateNumber());//名字

                                }
                            } else {
                                // Non-fleet orders show the shipper instead, with the name masked.
                                // The same fixed fallback applies when the shipper name is empty.
                                if (TextUtils.isEmpty(orderDetailResponse.getData().getShipper().getShipperName())) {
                                    driverNameText.setText("示例物流官方平台");//名字
                                    phone = "03100000000";//电话号码

                                    Glide.with(OrderDetailsActivity.this).load(R.mipmap.llys).into(headImage);
                                } else {
                                    phone = orderDetailResponse.getData().getShipper().getShipperPhone();//电话号码
                                    driverNameText.setText(NameUtils.maskName(orderDetailResponse.getData().getShipper().getShipperName()));//名字
                                    Glide.with(OrderDetailsActivity.this)
                                            .load(orderDetailResponse.getData().getShipper().getShipperPhoto())
                                            .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(headImage);

                                }

                            }
                            // The regex replaces each run of 3+4+4 digits, so "13812345678" shows
                            // as "138****5678". Shorter digit runs are left unchanged.
                            phoneText.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));//电话号码

                        } else {
                            // For any tokenType other than "2", the deposit row is always hidden.
                            // Order type then chooses between the oil section (type 2) and the
                            // second freight and payee rows (any other type).
                            depositLayout.setVisibility(View.GONE);
                            if (2 == orderType) {//盈单
                                oilLayout.setVisibility(View.VISIBLE);
                                freightNameText.setText("应付司机运费");//运费
                                twoFreightLayout.setVisibility(View.GONE);
                                payeeTwoLayout.setVisibility(View.GONE);
                            } else {//运单
                                freightNameText.setText("司机运费");//运费
                                oilLayout.setVisibility(View.GONE);
                                twoFreightLayout.setVisibility(View.VISIBLE);
                                payeeTwoLayout.setVisibility(View.VISIBLE);
                                twoFreightText.setText(df.format(orderDetailResponse.getData().getInformationAmount()) + "元");//信息费
                                // The second payee text is written only when a proxy captain id
                                // exists. Otherwise it keeps its layout or previous text.
                                if (!TextUtils.isEmpty(orderDetailResponse.getProxyDriver().getProxyCaptainId())) {
                                    twoPayeeNameText.setText(orderDetailResponse.getProxyDriver().getProxyCaptainName() + orderDetailResponse.getProxyDriver().getProxyCaptainPhone());
                                }
                            }

                            // The driver header uses the car avatar both while loading and on
                            // error. The phone number is shown unmasked here, unlike in the
                            // tokenType "2" branch.
                            phoneImage.setVisibility(View.VISIBLE);
                            Glide.with(OrderDetailsActivity.this)
                                    .load(orderDetailResponse.getData().getDriver().getDriverPhoto())
                                    .apply(RequestOptions.placeholderOf(R.mipmap.car_avatar)
                                            .error(R.mipmap.car_avatar)
                                    )
                                    .into(headImage);
                            phone = orderDetailResponse.getData().getDriver().getDriverPhone();//电话号码
                            driverNameText.setText(orderDetailResponse.getData().getDriver().getDriverName() + "    " +
                                    orderDetailResponse.getData().getOrderDriverPlateNumber());//名字
                            phoneText.setText(phone);//电话号码
                        }


                        // From here on, the order state decides the title, the signing text, the
                        // cancel button and which timestamp rows appear. The signing text set here
                        // later drives onSignClick.
                        if ("2".equals(orderState)) {//待签订运输协议
                            payeeText.setText("暂无");
                            setPayeeText.setVisibility(View.GONE);

                            titleText.setText("待签订运输协议");
                            signStateText.setText("待签署");

                            if ("1".equals(SpUtils.getString("tokenType"))) {
                                cancelButton.setVisibility(View.VISIBLE);
                                cancelButton.setText("取消运单");
                            } else {
                                cancelButton.setVisibility(View.GONE);
                            }
                            agreeLayout.setVisibility(View.GONE);
                            arriveLayout.setVisibility(View.GONE);
                            payLayout.setVisibility(View.GONE);
                            receiveLayout.setVisibility(View.GONE);
                        } else if ("4".equals(orderState)) {//待收货
                            if ("2".equals(SpUtils.getString("tokenType"))) {
                                setPayeeText.setVisibility(View.VISIBLE);
                            } else {
                                setPayeeText.setVisibility(View.GONE);
                            }
                            titleText.setText("待收货");
                            signStateText.setText("已签署");

                            if ("1".equals(SpUtils.getString("tokenType"))) {
                                cancelButton.setVisibility(View.VISIBLE);
                                cancelButton.setText("取消运单");
                            } else {
                                cancelButton.setVisibility(View.GONE);
                            }
                            agreeLayout.setVisibility(View.VISIBLE);
                            // The server sends times as strings of epoch numbers. A non-numeric
                            // value throws and ends the update through the catch below.
                            agreeTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderDriverAgreement())));
                            payLayout.setVisibility(View.GONE);
                            receiveLayout.setVisibility(View.GONE);
                            // An arrive-time value of exactly "1" hides the arrival row. Any other
                            // value is parsed as a timestamp.
                            if ("1".equals(orderDetailResponse.gettOrderCancel().getDriverArriveTime())) {
                                arriveLayout.setVisibility(View.GONE);
                            } else {
                                arriveLayout.setVisibility(View.VISIBLE);
                                arriveTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getDriverArriveTime())));
                            }

                        } else if ("5".equals(orderState)) {//待支付
                            setPayeeText.setVisibility(View.GONE);
                            titleText.setText("待支付");
                            signStateText.setText("已签署");
                            cancelButton.setVisibility(View.GONE);
                            agreeLayout.setVisibility(View.VISIBLE);
                            arriveLayout.setVisibility(View.VISIBLE);
                            agreeTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderDriverAgreement())));
                            arriveTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getDriverArriveTime())));
                            payLayout.setVisibility(View.GONE);
                            receiveLayout.setVisibility(View.VISIBLE);
                            receiveTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderReceiveTime())));
                        } else if ("6".equals(orderState)) {//已完成
                            setPayeeText.setVisibility(View.GONE);
                            titleText.setText("已完成");
                            signStateText.setText("已签署");
                            cancelButton.setVisibility(View.GONE);
                            agreeLayout.setVisibility(View.VISIBLE);
                            arriveLayout.setVisibility(View.VISIBLE);
                            agreeTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderDriverAgreement())));
                            arriveTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getDriverArriveTime())));
                            receiveTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderReceiveTime())));
                            payTimeText.setText(DateUtils2.formatTime(Long.parseLong(orderDetailResponse.gettOrderCancel().getOrderPayTime())));
                            payLayout.setVisibility(View.VISIBLE);
                            receiveLayout.setVisibility(View.VISIBLE);
                        } else {//其他状态按已取消显示
                            agreeLayout.setVisibility(View.GONE);
                            arriveLayout.setVisibility(View.GONE);
                            payLayout.setVisibility(View.GONE);
                            receiveLayout.setVisibility(View.GONE);

                            setPayeeText.setVisibility(View.GONE);
                            titleText.setText("已取消");
                            signStateText.setText("已撤销");
                            cancelButton.setVisibility(View.GONE);
                        }

                        // Display addresses use double spaces between the parts and put the
                        // contact name on a second line. The name may have been masked above.
                        loadAddressText.setText(orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormProvince() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormCity() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormArea() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsFormAdderss() + "\n" + loadName);
                        unloadAddressText.setText(orderDetailResponse.getData().getShipperGoods().getShipperGoodsToProvince() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToCity() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToArea() + "  "
                                + orderDetailResponse.getData().getShipperGoods().getShipperGoodsToAddress() + "\n" + unloadName);
                        distanceText.setText("全程" + orderDetailResponse.getData().getOrderDistance() + "公里");

                        // The unit price is rounded half-up to six decimals and trailing zeros are
                        // dropped. toPlainString keeps 100 as "100" where stripTrailingZeros alone
                        // would give 1E+2.
                        BigDecimal bigDecimal = new BigDecimal(orderDetailResponse.getData().getShipperGoods().getShipperGoodsUnitPrice());

                        unitPriceText.setText(bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/" + orderDetailResponse.getData().getShipperGoods().getShipperGoodsExesUnit());


                        // Order type 2 with fleet flag "1" takes its price and remaining oil from
                        // amountThree. When amountThree is null, both texts keep their previous
                        // values.
                        if (2 == orderType && "1".equals(isFleet)) {//盈单，车队单
                            if (orderDetailResponse.getAmountThree() != null) {
                                // amountOne is a string parsed as a double. The remaining oil
                                // shown is derived by DoubleUtils.subTwo from it and the order's
                                // oilMoney.
                                double firstOil = Double.parseDouble(orderDetailResponse.getAmountThree().getAmountOne());
                                double oilMoney = DoubleUtils.subTwo(firstOil, orderDetailResponse.getData().getOilMoney());
                                oilStatusText.setText(df.format(oilMoney)+"元");

                                // A contract fee type of 0 means the fee is deducted from the
                                // shown freight, clamped at 0. For example, amountThree 20 with
                                // fee 30 gives p 0. With amountOne 100 and oilMoney 40, the
                                // remaining oil is then 100 − 40 − (30 − 20) = 50.
                                if (orderDetailResponse.getData().getContractFeeType() == 0) {
                                    double freight = Double.parseDouble(orderDetailResponse.getAmountThree().getAmountThree());
                                    double contractFee = Double.parseDouble(orderDetailResponse.getData().getContractFee());
                                    double p = DoubleUtils.subTwo(freight, contractFee);
                                    if (p < 0) {
                                        p = 0;
                                    }
                                    // p is a double, so the text uses Java's default form, for
                                    // example "70.0元", not the two-decimal format.
                                    priceText.setText(p + "元");//金额
                                    // The part of the fee the freight does not cover is taken out
                                    // of the remaining oil only when the freight is fully used up.
                                    // This also happens when amountThree equals the fee exactly.
                                    if (p == 0) {
                                        double oilMoneys = DoubleUtils.subTwo(oilMoney, DoubleUtils.subTwo(contractFee, freight));
                                        if (oilMoneys < 0) {
                                            oilMoneys = 0;
                                        }
                                        oilStatusText.setText(df.format(oilMoneys)+"元");//金额
                                    }
                                } else {
                                    // With a non-zero fee type, the amountThree string is shown
                                    // exactly as sent.
                                    priceText.setText(orderDetailResponse.getAmountThree().getAmountThree() + "元");//金额
                                }

                            }
                        } else {
                            // Other orders compute the price from data amount and contract fee.
                            // With fee type 0, any negative result shows as "0元".
                            if (orderDetailResponse.getData().getContractFeeType() == 0) {
                                double amount = DoubleUtils.subTwo(orderDetailResponse.getData().getAmount(), Double.parseDouble(orderDetailResponse.getData().getContractFee()));
                                if (amount < 0) {
                                    priceText.setText("0元");//金额
                                } else {
                                    // Printed as a raw double, so 70 appears as "70.0元".
                                    priceText.setText(amount + "元");//金额
                                }
                            } else {
                                priceText.setText(orderDetailResponse.getData().getAmount() + "元");//金额
                            }

                        }

                        oilMoneyText.setText(orderDetailResponse.getData().getOilMoney()+"元");

                        // Concatenating "" passes setText a String even when the getter returns
                        // another type.
                        goodsNameText.setText(orderDetailResponse.getData().getShipperGoods().getShipperGoodsDetailTypeName() + "");//货物种类
                        calcNumText.setText(orderDetailResponse.getData().getQuantity() + orderDetailResponse.getData().getShipperGoods().getShipperGoodsExesUnit());//计算数量
                        loadNumText.setText(orderDetailResponse.getData().getLoadAmount() + orderDetailResponse.getData().getShipperGoods().getShipperGoodsExesUnit());//装货数量
                        unloadNumText.setText(orderDetailResponse.getData().getUnloadAmount() + orderDetailResponse.getData().getShipperGoods().getShipperGoodsExesUnit());//卸货数量
                        // "Upload receipt" appears only when all four return-picture fields are
                        // empty. Any one present switches the text to "view receipt".
                        if (TextUtils.isEmpty(orderDetailResponse.getData().getOrderDriverReturnPic()) && TextUtils.isEmpty(orderDetailResponse.getData().getOrderShipperReturnPic()) && TextUtils.isEmpty(orderDetailResponse.getData().getOrderCaptainReturnPic()) && TextUtils.isEmpty(orderDetailResponse.getData().getOrderCarCaptainReturnPic())) {
                            receiptStateText.setText("上传回单");
                        } else {
                            receiptStateText.setText("查看回单");
                        }
                        orderNumText.setText(orderDetailResponse.getData().getOrderNum());
                        // Uses the same condition as the price block. The link text reads "修改"
                        // when a payee exists and "设置" when none exists, while its visibility was
                        // already set by the state branch.
                        if (2 == orderType && "1".equals(isFleet)) {
                            if (orderDetailResponse.getAmountThree() != null) {
                                payeeText.setText(orderDetailResponse.getAmountThree().getProxyThreeName() + orderDetailResponse.getAmountThree().getProxyThreePhone());
                                setPayeeText.setText("修改");
                            } else {
                                payeeText.setText("暂无");//收款人
                                setPayeeText.setText("设置");
                            }
                        } else if (TextUtils.isEmpty(orderDetailResponse.getProxyDriver().getProxyDriverId())) {
                            payeeText.setText("暂无");//收款人
                            setPayeeText.setText("设置");
                        } else {
                            setPayeeText.setText("修改");
                            payeeText.setText(orderDetailResponse.getProxyDriver().getProxyDriverName() + orderDetailResponse.getProxyDriver().getProxyDriverPhone());//收款人

                        }


                    } else {
                        // JSONObject.getString throws when "message" is absent, and the catch
                        // below then handles it.
                        String message = jsonObject.getString("message") + "";
                        ToastUtil.show(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, "运单详情加载失败");
                }
            }
        };

        // driverId comes from the stored "id" value. It is sent as stored, with no check here.
        loadRequest.addParam("driverId", SpUtils.getString("id"));
        loadRequest.addParam("orderId", orderId);
        loadRequest.clicent();
    }


    //返回
    private void onBackClick(View v) {
        finish();
    }

    //收款人
    private void onFreightClick(View v) {

        if (setPayeeText.getVisibility() == View.VISIBLE) {
            if ("1".equals(isFleet) && 2 == orderType) {
                startActivity(new Intent(this, XinxiFeiSetActivity.class)
                        .putExtra("three", true)
                        .putExtra("orderId", orderId));
            } else {
                Intent intent = new Intent(this, DaishouDanActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            }
        }


    }

    //查看轨迹
    private void onTrackClick(View v) {
        Intent intent = new Intent(mContext, YunDanGenZongActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("toLatitude", toLatitude);
        intent.putExtra("toLongitude", toLongitude);
        intent.putExtra("to", toAddress);
        intent.putExtra("from", fromAddress);
        startActivity(intent);
    }

    //签署协议
    private void onSignClick(View v) {
        if ("已签署".equals(signStateText.getText().toString())) {
            ToastUtil.show(this, "已发起申请，请稍后查看");
        } else if ("待签署".equals(signStateText.getText().toString())) {
            if ("1".equals(SpUtils.getString("tokenType"))) {
                ToastUtil.show(this, "请等待司机签署协议");
            } else {
                // Transport type 4 cannot be signed from here. For other types, the agreement
                // screen gets isChe "true" only when isFleet is "1".
                if (4 != transportType) {

                    Intent intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                    if ("1".equals(isFleet)) {
                        intent.putExtra("isChe", "true");
                    } else {
                        intent.putExtra("isChe", "false");
                    }
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this,"请返回运单列表签署协议");
                }


            }
        }
    }

    //回单
    private void onReceiptClick(View v) {
        startActivity(new Intent(mContext, LookReceiptActivity.class).putExtra("orderId", orderId).putExtra("orderstate", orderState));
    }

    //打电话
    private void onCallClick(View v) {

        if (GpsHelper.hasPermission(OrderDetailsActivity.this)) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(mContext, "号码不能为空！");
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }

        } else {
            GpsHelper.requestPermission(OrderDetailsActivity.this);
        }


    }

    //取消运单
    private void onCancelClick(View v) {
        if ("取消运单".equals(cancelButton.getText().toString())) {
            Intent intent = new Intent(OrderDetailsActivity.this, CancleActivity.class);
            intent.putExtra("orderId", orderId);//运单号
            startActivity(intent);
        }
    }

    //平台审核重新取消运单
    private void onCancelCheckClick(View v) {
        Intent intent = new Intent(OrderDetailsActivity.this, CancleActivity.class);
        intent.putExtra("orderId", orderId);//运单号
        intent.putExtra("fromShenhe", true);
        startActivity(intent);
    }
}
