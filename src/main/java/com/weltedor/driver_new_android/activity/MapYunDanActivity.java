/*
 * Shows one order's details on a map screen and lets the user act on that order. onCreate binds
 * the views, starts the MapView, reads orderId and flag from the intent and then calls getcode.
 * getcode posts the order id to the server, parses the reply into an OrderDetailBean and fills
 * every view. It chooses texts and visibilities from the stored tokenType, orderIsFleet, the order
 * state and the cancel record. It also saves coordinates, addresses, the phone number and the
 * order number in fields, starts a driving route search that onDriveRouteSearched draws, and the
 * click handler later passes those fields to other screens. EventBus is registered in onCreate and
 * unregistered in onDestroy, so a DaishouDanEvent reloads the details and a CancleEvent closes the
 * screen.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OrderDetailBean;
import com.weltedor.driver_new_android.chedui.CancleActivity;
import com.weltedor.driver_new_android.event.CancleEvent;
import com.weltedor.driver_new_android.event.DaishouDanEvent;
import com.weltedor.driver_new_android.event.OrderEvent;
import com.weltedor.driver_new_android.event.XiaoxiEvent;
import com.weltedor.driver_new_android.util.Glide.GlideUtil;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.utils.GetXiaoShuWei;
import com.weltedor.driver_new_android.utils.LocationUtils;
import com.weltedor.driver_new_android.view.DrivingRouteOverlay;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 运单详情
 */
public class MapYunDanActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    /**
     * Looked up by id in onCreate rather than bound by ButterKnife; each lifecycle callback below
     * forwards to it.
     */
    MapView mMapView;
    @BindView(R.id.item_user_head_img)
    ImageView itemUserHeadImg;
    @BindView(R.id.item_user_name)
    TextView itemUserName;
    @BindView(R.id.item_user_yichengjiao_num)
    TextView itemUserYichengjiaoNum;
    @BindView(R.id.item_user_phone)
    ImageView imgvPhone;
    @BindView(R.id.map_qidian)
    TextView mapQidian;
    @BindView(R.id.map_zhuang_che_times)
    TextView mapZhuangCheTimes;
    @BindView(R.id.map_desc)
    TextView mapDesc;
    @BindView(R.id.map_on_line_deal_btn)
    TextView mapOnLineDealBtn;
    @BindView(R.id.map_huishou_type)
    TextView mapHuishouType;
    @BindView(R.id.map_huishou_money)
    TextView mapHuishouMoney;
    @BindView(R.id.tv_hetong_detail)
    TextView tvHetongDetail;
    @BindView(R.id.map_hui_dan_type)
    TextView mapHuiDanType;
    @BindView(R.id.map_hui_dan_see)
    TextView mapHuiDanSee;
    @BindView(R.id.map_order_no)
    TextView mapOrderNo;
    @BindView(R.id.map_order_times)
    TextView mapOrderTimes;
    @BindView(R.id.tv_order_xaingqing)
    TextView tvorderxaingqing;
    @BindView(R.id.bt_cancle_detail)
    Button btCancleDetail;
    @BindView(R.id.ll_title_map)
    LinearLayout llTitleMap;
    @BindView(R.id.rl_map_view)
    RelativeLayout rlmapview;
    @BindView(R.id.tv_licheng)
    TextView tvlicheng;
    @BindView(R.id.tv_ok)
    Button llAgreeCancle;
    @BindView(R.id.tv_daishou_detail)
    TextView tvDaishou;//总金额代收款
    @BindView(R.id.ll_daishou)
    LinearLayout llDaishou;//总金额linear
    @BindView(R.id.tv_set_daishou)
    TextView tvSetDaishou;//代收点击设置
    @BindView(R.id.ll_jisuan_detail)//计算
            LinearLayout llJisuan;//计算模式总布局
    @BindView(R.id.tv_jisuan_num)//计算模式吨数
            TextView tvJisuanNum;
    @BindView(R.id.ll_zhaungche_detail)
    LinearLayout llZhuangche;//装车总布局
    @BindView(R.id.tv_zhuangche_num)//装车吨数
            TextView tvZhuangcheNum;
    @BindView(R.id.ll_xieche_detail)
    LinearLayout llXieche;//卸车总布局
    @BindView(R.id.tv_xieche_num)//卸车吨数
            TextView tvXiecheNum;
    @BindView(R.id.tv_pay_detail)//运费
            TextView tvPayDetail;

    /**
     * Set from the intent extras; it stays empty when the intent carries no extras, and it is sent
     * as a parameter by both server requests and passed to the screens started from clicks.
     */
    String orderId = "";
    /**
     * Order state code from the last detail response; it decides the signing text and the cancel
     * button, and it is passed to LookReceiptActivity.
     */
    String orderstate = "";
    /**
     * Value 10 puts the screen in cancel-detail mode. The field defaults to 0 when the intent has
     * no extras, and to -1 when extras exist without "flag"; both take the normal map layout.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        // The RouteSearch constructor can throw AMapException; the exception is only printed, and
        // mRouteSearch stays null in that case.
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Both extras are read only when a bundle exists, so orderId and flag keep their field
        // defaults otherwise.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            flag = getIntent().getIntExtra("flag", -1);
        }

        // Cancel-detail mode hides the map block and shows the title bar and the cancel text. That
        // visibility is later read in getcode to choose which name to display.
        if (flag == 10) {//取消详情
            rlmapview.setVisibility(View.GONE);
            tvorderxaingqing.setVisibility(View.VISIBLE);
            llTitleMap.setVisibility(View.VISIBLE);
        } else {
            rlmapview.setVisibility(View.VISIBLE);
            tvorderxaingqing.setVisibility(View.GONE);
            llTitleMap.setVisibility(View.GONE);
        }


        // The detail request runs asynchronously, so the views are filled only when its response
        // arrives.
        getcode();
        EventBus.getDefault().register(this);
    }

    /**
     * Phone number dialed by call(); it is empty until getcode sets it from the response.
     */
    private String number = "";

    /**
     * 获取详情
     */
    private void getcode() {
        // The anonymous HttpUtils subclass supplies the two result callbacks. Both of them hide
        // the progress HUD, and the request is sent only by clicent() once the parameters have
        // been added.
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tOrder/theViewOrderDetails") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means success and the body is parsed as a whole by Gson; any
                    // other code shows the server's message as a toast.
                    if (jsonObject.getInt("code") == 0) {
                        OrderDetailBean info = new Gson().fromJson(response, OrderDetailBean.class);

                        // Kept as a string so that later branches can compare it with "1" and "2";
                        // any other value takes the final else of each comparison.
                        orderIsFleet = "" + info.getData().getOrderIsFleet();
                        // cancelType and handleType come from the cancel record, not from the
                        // order data; handleType uses the states listed in the comment below.
                        int cancelType = info.gettOrderCancel().getCancelType();
                        //当前状态 0待处理  1同意  2不同意   3 取消
                        int handleType = info.gettOrderCancel().getHandleType();

                        // For any tokenType other than "2", the driver's photo, name and phone are
                        // shown and the dial icon is visible. The cancel text appears only when
                        // cancelType is 1, and it names the shipper when orderIsFleet is "2".
                        if (!"2".equals(SharedPreferenceUtils.getString("tokenType"))) {
                            imgvPhone.setVisibility(View.VISIBLE);
                            String pic = info.getData().getDriver().getDriverPhoto();
                            GlideUtil.ShowCircleImg(MapYunDanActivity.this, pic, itemUserHeadImg);

                            number = info.getData().getDriver().getDriverPhone();
                            itemUserName.setText(info.getData().getDriver().getDriverName());
                            itemUserYichengjiaoNum.setText(number + "");
                            if (1 == cancelType) {
                                tvorderxaingqing.setVisibility(View.VISIBLE);
                                if ("2".equals(orderIsFleet)) {
                                    tvorderxaingqing.setText("订单已由货主" + info.getData().getShipper().getShipperName() + "发起取消");
                                } else {
                                    tvorderxaingqing.setText("订单已由我发起取消");
                                }
                            } else {
                                tvorderxaingqing.setVisibility(View.GONE);
                            }
                        } else {
                            // For tokenType "2" the dial icon is hidden. The counterpart shown
                            // depends on orderIsFleet: "1" uses the fleet and captain from the
                            // cancel record, "2" uses the shipper's name with the captain's phone,
                            // and any other value uses the shipper's photo and phone.
                            imgvPhone.setVisibility(View.GONE);

                            // Only cancelType 0 or 1 fills the counterpart; any other value just
                            // hides the accept button and leaves the name and image views
                            // untouched.
                            if (1 == cancelType || 0 == cancelType) {
                                String wangpic;
                                if ("1".equals(orderIsFleet)) {
                                    //（车队长）
                                    wangpic = "" + info.gettOrderCancel().getFleetPhoto();
                                    number = info.gettOrderCancel().getCaptainPhone();
                                    String name = info.gettOrderCancel().getFleetName() + "，" + info.gettOrderCancel().getCaptainName();
                                    tvorderxaingqing.setText("订单已由车队" + name + "发起取消");
                                    itemUserName.setText(name);
                                } else if ("2".equals(orderIsFleet)) {
                                    //（货主）
                                    wangpic = "" + info.gettOrderCancel().getFleetPhoto();
                                    number = info.gettOrderCancel().getCaptainPhone();
                                    // An empty shipper name gives an empty string; otherwise the
                                    // name goes through GetXiaoShuWei.replaceNameX before display.
                                    String name = TextUtils.isEmpty(info.getData().getShipper().getShipperName()) ? "" :
                                            GetXiaoShuWei.replaceNameX(info.getData().getShipper().getShipperName());
                                    tvorderxaingqing.setText("订单已由货主" + name + "发起取消");
                                    // The cancel text is visible only in flag-10 mode, so outside
                                    // that mode the label shows the fleet and captain names
                                    // instead of the shipper's.
                                    if (tvorderxaingqing.getVisibility() == View.GONE) {
                                        name = info.gettOrderCancel().getFleetName() + "，" + info.gettOrderCancel().getCaptainName();
                                    }
                                    itemUserName.setText(name);
                                } else {
                                    wangpic = "" + info.getData().getShipper().getShipperPhoto();
                                    number = "" + info.getData().getShipper().getShipperPhone();
                                    String name = TextUtils.isEmpty(info.getData().getShipper().getShipperName()) ? "" :
                                            GetXiaoShuWei.replaceNameX(info.getData().getShipper().getShipperName());
                                    tvorderxaingqing.setText("订单已由货主" + name + "发起取消");
                                    itemUserName.setText(name);
                                }

                                // Masks the middle four digits of an eleven-digit run. For example
                                // 12345678901 becomes 123****8901, while a shorter number without
                                // such a run is shown unchanged.
                                itemUserYichengjiaoNum.setText(number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

                                if (wangpic.startsWith("http")) {
                                    GlideUtil.ShowCircleImg(MapYunDanActivity.this, wangpic, itemUserHeadImg);
                                } else {
                                    GlideUtil.ShowCircleImg(MapYunDanActivity.this, wangpic, itemUserHeadImg);
                                }

                                // The accept-cancel button appears only when the request is still
                                // pending (handleType 0) and the screen was opened with flag 10.
                                // States 1, 2 and 3 all hide it.
                                if (handleType == 0) {
                                    if (flag != -1 && flag == 10) {
                                        llAgreeCancle.setVisibility(View.VISIBLE);
                                    } else {
                                        llAgreeCancle.setVisibility(View.GONE);
                                    }
                                } else if (handleType == 1) {
                                    llAgreeCancle.setVisibility(View.GONE);
                                } else if (handleType == 2) {
                                    llAgreeCancle.setVisibility(View.GONE);
                                } else if (handleType == 3) {
                                    llAgreeCancle.setVisibility(View.GONE);
                                }
                            } else {
                                llAgreeCancle.setVisibility(View.GONE);
                            }
                        }

                        //订单起始
                        String start = info.getData().getShipperGoods().getShipperGoodsFormProvince()
                                + info.getData().getShipperGoods().getShipperGoodsFormCity()
                                + info.getData().getShipperGoods().getShipperGoodsFormArea()
                                + info.getData().getShipperGoods().getShipperGoodsFormAdderss();

                        // The destination without its province goes to the navigation screen, and
                        // toend with the province goes to the tracking screen and the route label.
                        end_adress = info.getData().getShipperGoods().getShipperGoodsToCity() + info.getData().getShipperGoods().getShipperGoodsToArea() + info.getData().getShipperGoods().getShipperGoodsToAddress();
                        toend = info.getData().getShipperGoods().getShipperGoodsToProvince() + end_adress;
                        fromstart = start;
                        mapQidian.setText(start + " → " + toend);
                        //订单描述
                        String length = "" + info.getData().getShipperGoods().getShipperGoodsNeedCarLength();
                        // Uses the volume when the weight text is empty, and appends the fee unit
                        // in both cases.
                        String weight = TextUtils.isEmpty(info.getData().getShipperGoods().getShipperGoodsWeight()) ?
                                info.getData().getShipperGoods().getShipperGoodsVolume() +
                                        info.getData().getShipperGoods().getShipperGoodsExesUnit() :
                                info.getData().getShipperGoods().getShipperGoodsWeight() +
                                        info.getData().getShipperGoods().getShipperGoodsExesUnit();

                        mapDesc.setText(
                                info.getData().getShipperGoods().getShipperGoodsTypeName() + "，" +
                                        length + "米" +
                                        info.getData().getShipperGoods().getShipperGoodsNeedCarModel() + "，" +
                                        weight + "，" +
                                        info.getData().getShipperGoods().getShipperGoodsHandling() + "，" +
                                        info.getData().getShipperGoods().getShipperGoodsPaymentType());


                        //装货时间
                        if (TextUtils.isEmpty(info.getData().getOrderLoadDate()) && TextUtils.isEmpty(info.getData().getOrderLoadTime())) {
                            // The no-limit text is shown only when both the load date and the load
                            // time are empty; otherwise the two are joined with no separator.
                            mapZhuangCheTimes.setText("装货时间不限");
                        } else {
                            mapZhuangCheTimes.setText(info.getData().getOrderLoadDate() + info.getData().getOrderLoadTime() + "装货");
                        }
                        //最短里程
                        tvlicheng.setText("最短里程约" + info.getData().getOrderDistance() + "公里");
                        //订单跳转地图存储变量
                        orderstate = info.getData().getOrderState();

                        // The coordinates come from the cancel record and are kept in fields,
                        // because the navigation and tracking clicks reuse them after the route
                        // search.
                        formLongitude = info.gettOrderCancel().getFormLongitude();
                        formLatitude = info.gettOrderCancel().getFormLatitude();
                        toLongitude = info.gettOrderCancel().getToLongitude();
                        toLatitude = info.gettOrderCancel().getToLatitude();

                        FromAndTo(formLongitude, formLatitude, toLongitude, toLatitude);


                        // States "1" and "2" show the contract as unsigned with no payee and no
                        // set button. Every other state shows it as signed, and the payee line
                        // then depends on whether a proxy driver id is present.
                        if (orderstate.equals("1") || orderstate.equals("2")) {
                            //线上交易未签合同
                            mapOnLineDealBtn.setText("未签署");
                            llDaishou.setVisibility(View.VISIBLE);
                            tvDaishou.setText("运费一收款人:暂无");
                            tvSetDaishou.setVisibility(View.GONE);
                        } else {
                            //已签署
                            mapOnLineDealBtn.setText("已签署");
                            llDaishou.setVisibility(View.VISIBLE);
//                            线上交易代收款布局显示隐藏，连接总金额
                            if ("3".equals(SharedPreferenceUtils.getString("tokenType"))) {
                                tvSetDaishou.setVisibility(View.GONE);
                            } else {
                                if ("2".equals(orderIsFleet)) {
                                    tvSetDaishou.setVisibility(View.GONE);
                                } else {
                                    tvSetDaishou.setVisibility(View.VISIBLE);
                                }
                            }
                            // An empty proxy driver id shows no payee and the "set" label;
                            // otherwise it shows the proxy name and phone with the "modify" label.
                            if (TextUtils.isEmpty(info.getProxyDriver().getProxyDriverId()))//无代收款司机未点击设置
                            {
                                tvDaishou.setText("运费一收款人:暂无");
                                tvSetDaishou.setText("点击设置");
                            } else {
                                tvDaishou.setText("运费一收款人:" + info.getProxyDriver().getProxyDriverName() + info.getProxyDriver().getProxyDriverPhone());
                                tvSetDaishou.setText("点击修改");
                            }
                        }
                        // States 6, 7 and 9 get a fixed payment label. Every other state reads
                        // getOrderCaptainPay, where 1 means paid, but only for tokenType "1" or
                        // orderIsFleet "1"; all remaining cases show the pending label.
                        if (info.getData().getOrderState().equals("6")) {
//                                6：已收货
                            tvSetDaishou.setVisibility(View.GONE);
                            mapHuishouType.setText("已收款￥");
                        } else if (info.getData().getOrderState().equals("7")) {
//                                7结束
                            tvSetDaishou.setVisibility(View.GONE);
                            mapHuishouType.setText("已取消￥");
                        } else if (info.getData().getOrderState().equals("9")) {
//                                9：待取消
                            mapHuishouType.setText("待取消￥");
                            tvSetDaishou.setVisibility(View.GONE);
                        } else {
                            //-1已异常 1未签署2已签署3已装货4已到货5待收货6已收货7已结束8待支付9待取消
                            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                                if (1 == info.getData().getOrderCaptainPay()) {
                                    mapHuishouType.setText("已收款￥");
                                } else {
                                    mapHuishouType.setText("待收款￥");
                                }
                            } else if ("1".equals(orderIsFleet)) {
                                if (1 == info.getData().getOrderCaptainPay()) {
                                    mapHuishouType.setText("已收款￥");
                                } else {
                                    mapHuishouType.setText("待收款￥");
                                }

                            } else {
                                mapHuishouType.setText("待收款￥");
                            }
                            if ("5".equals(info.getData().getOrderState())) {
                                tvSetDaishou.setVisibility(View.GONE);
                            }
                        }
                        // The cancel button is offered only to tokenType "1" and only in order
                        // states "4" or "2".
                        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {

                            if ("4".equals(orderstate) || "2".equals(orderstate)) {
                                btCancleDetail.setVisibility(View.VISIBLE);
                            } else {
                                btCancleDetail.setVisibility(View.GONE);
                            }
                        } else {
                            btCancleDetail.setVisibility(View.GONE);
                        }


                        // The actual fee is read as a double, so a zero value turns into "0.0"
                        // here and the code falls back to the unit price.
                        String danjia = "" + info.getData().getShipperGoods().getShipperGoodsActualExes();
                        if ("".equals(danjia) || "0".equals(danjia) || "0.0".equals(danjia)) {
                            danjia = "" + info.getData().getShipperGoods().getShipperGoodsUnitPrice();
                            // The unit price is rounded half-up to six decimals and its trailing
                            // zeros are stripped. For example 3.1234567 becomes "3.123457" and
                            // 12.500000 becomes "12.5". Text that is not a number throws, and the
                            // outer catch then shows the load-failure toast.
                            BigDecimal bigDecimal = new BigDecimal(danjia);
                            danjia = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                            mapHuishouMoney.setText(danjia + "元/" + info.getData().getShipperGoods().getShipperGoodsExesUnit());
                        } else {
                            double money = info.getData().getShipperGoods().getShipperGoodsActualExes();
                            // A non-zero actual fee is shown with two decimals, so 1234.5 becomes
                            // "1234.50元". The contract-fee note is shown only when that fee is not
                            // zero.
                            DecimalFormat df = new DecimalFormat("0.00");
                            mapHuishouMoney.setText((df.format(money)) + "元");
                            danjia = "" + info.getData().getContractFee();
                            if ("".equals(danjia) || "0".equals(danjia) || "0.0".equals(danjia)) {
                                tvHetongDetail.setVisibility(View.GONE);
                            } else {
                                tvHetongDetail.setVisibility(View.VISIBLE);
                                tvHetongDetail.setText("(含" + danjia + "元合同费)");
                            }
                        }

                        // Upload mode with the red background is used only when all four receipt
                        // pictures are empty; if any one exists, the button switches to view mode
                        // with the blue background.
                        if (TextUtils.isEmpty(info.getData().getOrderDriverReturnPic()) && TextUtils.isEmpty(info.getData().getOrderShipperReturnPic()) &&
                                TextUtils.isEmpty(info.getData().getOrderCaptainReturnPic()) && TextUtils.isEmpty(info.getData().getOrderCarCaptainReturnPic())) {
                            ///回单状态
                            mapHuiDanType.setText("（未上传）");
                            mapHuiDanSee.setText("上传回单");
                            mapHuiDanSee.setBackgroundResource(R.drawable.red_huidan);
                        } else {
                            ///回单状态
                            mapHuiDanType.setText("（已上传）");
                            mapHuiDanSee.setText("查看回单");
                            mapHuiDanSee.setBackgroundResource(R.drawable.blue_huidan);
                        }
                        //运单号
                        orderNum = "" + info.getData().getOrderNum();
                        mapOrderNo.setText(orderNum);
                        //下单时间
                        mapOrderTimes.setText("" + FormatTime.formatMillis(Long.parseLong(info.getData().getOrderCreateTime())));

                        // This block runs after the fee text, so its settings override earlier
                        // ones. For tokenType "1" the amount becomes getTotalMoneyNoFeeInfo, and
                        // the set button and contract note are hidden again. The oil-rate label is
                        // shown only for other token types, with orderIsFleet not "1" or "2" and a
                        // payType other than 1.
                        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                            //司机
                            tvSetDaishou.setVisibility(View.GONE);
                            tvPayDetail.setText("运费");
                            tvHetongDetail.setVisibility(View.GONE);
                            mapHuishouMoney.setText(info.getTotalMoneyNoFeeInfo() + "元");
                        } else if ("3".equals(SharedPreferenceUtils.getString("tokenType"))) {

                            tvSetDaishou.setVisibility(View.GONE);
                            tvPayDetail.setText("运费");
                            tvHetongDetail.setVisibility(View.GONE);
                        } else {
                            if ("1".equals(orderIsFleet) || "2".equals(orderIsFleet)) {
                                tvPayDetail.setText("运费");
                            } else {
                                if (1 == info.getData().getPayType()) {
                                    tvPayDetail.setText("运费");
                                } else {
                                    tvPayDetail.setText("运费(含油" + info.getData().getOilRate() + "%)");
                                }
                            }
                        }
                        // The quantity, load and unload rows are shown together only when the
                        // quantity is positive, each with the fee unit appended.
                        if (info.getData().getQuantity() > 0) {//判断是否有计算模式
                            llJisuan.setVisibility(View.VISIBLE);
                            llZhuangche.setVisibility(View.VISIBLE);
                            llXieche.setVisibility(View.VISIBLE);
                            tvJisuanNum.setText(info.getData().getQuantity() + info.getData().getShipperGoods().getShipperGoodsExesUnit());
                            tvZhuangcheNum.setText(info.getData().getLoadAmount() + info.getData().getShipperGoods().getShipperGoodsExesUnit());
                            tvXiecheNum.setText(info.getData().getUnloadAmount() + info.getData().getShipperGoods().getShipperGoodsExesUnit());
                        } else {
                            llJisuan.setVisibility(View.GONE);
                            llZhuangche.setVisibility(View.GONE);
                            llXieche.setVisibility(View.GONE);
                        }


                    } else {
                        String aa = "" + jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, aa);

                    }

                } catch (Exception e) {
                    // Any parse or missing-field failure in the block above ends here, so the
                    // views keep whatever was set before the failure.
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "数据加载失败");
                }
            }
        };
        // Both requests send the same pair: the stored "id" as driverId and the order id from the
        // intent.
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("orderId", orderId);
        httpUtils.clicent();
    }
    /**
     * Runs on the main thread and repeats the whole detail request, so every view is refilled from
     * fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDaisou(DaishouDanEvent bean) {
        getcode();
    }

    private AMap aMap;
    private RouteSearch mRouteSearch;

    /**
     * The four coordinates are set by getcode and reused by the navigation and tracking clicks.
     */
    private double formLongitude; //起点经度，
    private double formLatitude; //起点纬度，
    private double toLongitude; //目的地经度，
    private double toLatitude; //目的地纬度，
    private String orderIsFleet = "";
    private String toend = "";
    private String fromstart = "";
    private String orderNum = "";

    /**
     * 路径规划
     *
     * @param formLongitude
     * @param formLatitude
     * @param toLongitude
     * @param toLatitude
     */
    private void FromAndTo(double formLongitude, double formLatitude, double toLongitude, double toLatitude) {
        // LatLonPoint takes latitude first, so each pair is passed in reverse of this method's
        // parameter order.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(formLatitude, formLongitude), new LatLonPoint(toLatitude, toLongitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault,
                null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The result arrives asynchronously through this activity's onDriveRouteSearched, because
        // the activity registers itself as the listener.
        mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
        mRouteSearch.setRouteSearchListener(this);//设置路径规划监听
    }

    /**
     * City, area and address of the destination without the province; it is sent to the navigation
     * screen.
     */
    private String end_adress = "";

    @OnClick({R.id.map_back, R.id.item_user_phone, R.id.map_on_line_deal_btn, R
            .id.map_hui_dan_see, R.id.map_yundan_genzong_btn, R.id.bt_cancle_detail, R.id.imgv_back_map, R.id.tv_ok
            , R.id.tv_set_daishou, R.id.tv_daohang_order
    })
    public void onViewClicked(View view) {
        // Navigation, tracking and signing all rely on fields filled by getcode; clicked before
        // the response arrives, they pass empty strings and zero coordinates.
        switch (view.getId()) {
            case R.id.tv_daohang_order:
                Intent naviintent = new Intent(MapYunDanActivity.this, GaodeDaohangActivity.class);
                naviintent.putExtra("end_adress", end_adress);
                naviintent.putExtra("toLatitude", toLatitude);
                naviintent.putExtra("toLongitude", toLongitude);
                startActivity(naviintent);
                break;
            case R.id.tv_set_daishou://设置代收
                Intent intent = new Intent(MapYunDanActivity.this, DaishouDanActivity.class);
                intent.putExtra("orderId", orderId);

                startActivity(intent);
                break;
            case R.id.tv_ok:
                upok();
                break;

            case R.id.map_back:
                finish();
                break;

            case R.id.imgv_back_map:
                finish();
                break;
            case R.id.bt_cancle_detail://运单取消
                intent = new Intent(MapYunDanActivity.this, CancleActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.item_user_phone://打电话
                // Dialing is offered only while location services are enabled; otherwise
                // LocationUtils.ShowLoaction is shown instead.
                if (LocationUtils.isLocServiceEnable(this)) {
                    call();
                } else {
                    LocationUtils.ShowLoaction(MapYunDanActivity.this);
                }
                break;
            case R.id.map_on_line_deal_btn://线上交易
                intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                // orderIsFleet "1" and "2" both pass isChe "true", and "2" also passes cheType 1.
                // Any other value passes "false".
                if ("1".equals(orderIsFleet)) {
                    intent.putExtra("isChe", "true");
                } else if ("2".equals(orderIsFleet)) {
                    intent.putExtra("isChe", "true");
                    intent.putExtra("cheType", 1);
                } else {
                    intent.putExtra("isChe", "false");
                }
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // When the button reads unsigned, this screen closes after the agreement screen
                // starts; when signed, it stays open behind it.
                if ("未签署".equals(mapOnLineDealBtn.getText().toString().trim())) {
                    finish();
                }
                break;
            case R.id.map_hui_dan_see:
                intent = new Intent(mContext, LookReceiptActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderstate", orderstate);
                startActivity(intent);
                break;
            case R.id.map_yundan_genzong_btn://运单跟踪
                intent = new Intent(mContext, YunDanGenZongActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("formLatitude", formLatitude);
                intent.putExtra("formLongitude", formLongitude);
                intent.putExtra("toLatitude", toLatitude);
                intent.putExtra("toLongitude", toLongitude);
                intent.putExtra("to", toend);
                intent.putExtra("from", fromstart);
                startActivity(intent);
                break;

        }
    }

    /**
     * Sends the same driver and order ids to the take-back endpoint. On success it posts
     * OrderEvent and XiaoxiEvent and then closes the screen. A non-zero code shows the server
     * message, and parse errors are only printed.
     */
    private void upok() {
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/tOrderCancel/takeBack") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        EventBus.getDefault().post(new OrderEvent());
                        EventBus.getDefault().post(new XiaoxiEvent());
                        finish();
                    } else {
                        ToastUtils.showShortToast(MapYunDanActivity.this, "" + jsonObject.getString("message"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("orderId", orderId);
        httpUtils.clicent();

    }

    /**
     * 拨打电话
     */
    private void call() {
        // number stays empty until a detail response sets it, so an early tap only shows the
        // toast.
        if (TextUtils.isEmpty(number)) {//判断空
            ToastUtils.showShortToast(mContext, "号码不能为空！");
        } else {//调用系统拨号界面
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }

    }

    @Override
    public int setBaseView() {
        // The base activity inflates this layout, and ButterKnife.bind in onCreate relies on it
        // for all the bound ids.
        return R.layout.activity_map_order;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        // Returning false hides the base title; this screen shows its own title bar only in
        // flag-10 mode.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no events reach a
        // destroyed activity.
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onResume() {
        // The map view must receive each lifecycle call to keep its drawing in step with the
        // activity.
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle that onCreate later hands back to
        // it.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The bus, ride and walk callbacks are empty because only drive queries are ever issued.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        // A failed search shows its raw error code, and an empty path list shows the no-route
        // toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                DrivePath drivePath = result.getPaths().get(0);
                // Clearing removes every overlay, so a reload after a DaishouDanEvent draws only
                // one route. The first path is added with its markers, and zoomToSpan then fits
                // the camera around it.
                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos(), null);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap(true);
                drivingRouteOverlay.zoomToSpan();
            } else {
                ToastUtils.showShortToast(mContext, "暂无可规划的路线");
            }
        } else {
            ToastUtils.showShortToast(this, "" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Runs on the main thread and closes this screen whenever any CancleEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancleEvent(CancleEvent cancleEvent) {//取消界面
        finish();
    }
}
