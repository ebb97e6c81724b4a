/*
 * Shows the details of one order for the signed-in driver and lets them dial the other party or
 * open related screens. onCreate reads the order id and a state code from the intent and sets the
 * top banner. Every onResume posts the stored driver id and the order id to the order-details
 * endpoint. The callback parses the reply into an OrderDetailBean, fills the views, and stores the
 * phone number, display name, shipper id, order state and fleet flag in fields. The click handler
 * and call() read those fields later, so until a reply arrives they hold empty strings.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OrderDetailBean;
import com.weltedor.driver_new_android.util.Glide.GlideUtil;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.driver_new_android.utils.GetXiaoShuWei;
import com.weltedor.driver_new_android.utils.LocationUtils;
import com.weltedor.driver_new_android.web.PingjiaActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * mContext, used throughout, is not declared here, so it comes from BaseActivity; BaseActivity
 * also consumes setBaseView, setTitleText and showTitle below.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_detail_qidian_to_zhongdian)
    TextView orderDetailQidianToZhongdian;
    @BindView(R.id.order_detail_type)
    TextView orderDetailType;
    @BindView(R.id.order_detail_zhuanghuo_times)
    TextView orderDetailZhuanghuoTimes;
    @BindView(R.id.order_detail_licheng)
    TextView orderDetailLicheng;
    @BindView(R.id.order_detail_dai_pay_price)
    TextView orderDetailDaiPayPrice;
    @BindView(R.id.order_detail_dai_pay_type)
    TextView orderDetailDaiPayType;
    @BindView(R.id.order_detail_order_no_tv1)
    TextView orderDetailOrderNoTv1;
    @BindView(R.id.order_detail_order_no_tv2)
    TextView orderDetailOrderNoTv2;
    @BindView(R.id.order_detail_to_jiaoyi_deal)
    TextView orderDetailToJiaoyiDeal;
    @BindView(R.id.order_detail_huidan_type)
    TextView orderDetailHuidanType;
    @BindView(R.id.order_hui_dan_see)
    Button orderHuiDanSee;
    @BindView(R.id.item_user_head_img)
    ImageView itemUserHeadImg;
    @BindView(R.id.item_user_name)
    TextView itemUserName;
    @BindView(R.id.item_user_yichengjiao_num)
    TextView itemUserYichengjiaoNum;
    @BindView(R.id.item_user_phone)
    ImageView imgvPhone;
    @BindView(R.id.queding_btn)
    TextView quedingBtn;
    @BindView(R.id.tv_yunfei_detail)
    TextView tvYunfeiDetail;
    @BindView(R.id.tv_status_oil)
    TextView tvStatusOil;
    @BindView(R.id.tv_zhuangche_onum)
    TextView tvZhuangcheNum;
    @BindView(R.id.tv_xieche_onum)
    TextView tvXiecheNum;
    @BindView(R.id.ll_zhaungche_odetail)
    LinearLayout llZhuangche;
    @BindView(R.id.ll_xieche_odetail)
    LinearLayout llXieche;
    @BindView(R.id.tv_hetong)
    TextView tvHetong;
    @BindView(R.id.tv_jisuan_onum)
    TextView tvJisuanNum;
    @BindView(R.id.ll_jisuan_odetail)
    LinearLayout llJisuan;
    /**
     * Looked up with findViewById rather than bound, so it works only if the content view is
     * already set when onCreate calls it.
     */
    TextView orderDetailTopTv;




    /**
     * Keeps "" when the intent has no extras; it is sent as a request parameter and forwarded to
     * every screen opened from onViewClicked.
     */
    String orderId = "";
    /**
     * Holds the unmasked phone number that call() dials; only the text shown on screen is masked.
     */
    String number = "";
    /**
     * Comes from the intent, not the reply: it picks the banner in onCreate and decides whether
     * the oil payment status is shown.
     */
    String state = "";
    /**
     * Set from each successful reply and forwarded to the receipt screen; it stays "" if no reply
     * has arrived.
     */
    String orderstate = "";
    String name = "";
    String gongsi = "";
    /**
     * Sent to the rating screen only for tokenType "2".
     */
    String shipperId2 = "";
    /**
     * Weight or volume followed by the goods unit, built in the response handler.
     */
    private String dun_fang = "";
    /**
     * Built as "" + value, so a missing value becomes "null" and falls into the non-fleet branches
     * like any value other than "1" or "2".
     */
    private String orderIsFleet = "";//是否是车队订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetailTopTv = findViewById(R.id.order_detail_top_tv);
        ButterKnife.bind(this);
        // getStringExtra can return null for state, which "2".equals and "3".equals handle. Any
        // other state leaves the banner text as the layout defines it.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            state = getIntent().getStringExtra("state");
            if ("2".equals(state)) {
                orderDetailTopTv.setText("订单已完成！");
            } else if ("3".equals(state)) {
                orderDetailTopTv.setText("订单已取消！");
            }
        }
    }

    /**
     * Builds the request with anonymous callbacks, adds the two parameters after construction,
     * then sends it with clicent(). It runs on every resume, so each return to this screen reloads
     * the order.
     */
    private void getcode() {
        HttpUtils httpUtils = new HttpUtils("https://app.example:8181/fr-rest/tOrder/theViewOrderDetails") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks hide the progress HUD even though nothing in this class shows it.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                // Any exception in parsing or rendering is printed and reported with a short toast,
                // so views set before the failing line keep their new text and the rest keep
                // whatever the layout or the previous refresh left; a null order state or create
                // time can stop the page halfway.
                try {
                    JSONObject object = new JSONObject(response);
                    // A code of 0 means success; any other code shows the server's message instead
                    // of touching the views.
                    int httpstatus = object.getInt("code");
                    if (httpstatus == 0) {
                        // The reply is parsed twice: JSONObject reads the code and Gson maps the
                        // whole body.
                        OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                         orderIsFleet = "" + bean.getData().getOrderIsFleet();

                        // Province, city, area and street are joined with no separator, and a null
                        // part appears as the text "null".
                        String startAddress = bean.getData().getShipperGoods().getShipperGoodsFormProvince() + bean.getData().getShipperGoods().getShipperGoodsFormCity() + bean.getData().getShipperGoods().getShipperGoodsFormArea() + bean.getData().getShipperGoods().getShipperGoodsFormAdderss();
                        String endAddress = bean.getData().getShipperGoods().getShipperGoodsToProvince() + bean.getData().getShipperGoods().getShipperGoodsToCity() + bean.getData().getShipperGoods().getShipperGoodsToArea() + bean.getData().getShipperGoods().getShipperGoodsToAddress();
                        shipperId2 = "" + bean.getData().getShipper().getShipperId();
                        gongsi = "" + bean.getData().getShipper().getShipperCompanyName();
                        orderDetailQidianToZhongdian.setText(startAddress + " → " + endAddress);
                        // Non-fleet orders show the shipper and hide the phone icon, so the icon's
                        // click can't start a call for them.
                        if (!"1".equals(orderIsFleet)&&!"2".equals(orderIsFleet)) {
                            imgvPhone.setVisibility(View.GONE);
                            if(TextUtils.isEmpty(bean.getData().getShipper().getShipperName())){
                                name = "";
                            }else {
                                name =GetXiaoShuWei.replaceNameX(""+bean.getData().getShipper().getShipperName());
                            }

                            number = bean.getData().getShipper().getShipperPhone() == null ? "" : bean.getData().getShipper().getShipperPhone();
                            // The pattern masks the middle four digits of an 11-digit run, so
                            // 13812345678 shows as 138****5678, while a string with fewer than 11
                            // consecutive digits is shown unchanged.
                            itemUserYichengjiaoNum.setText(number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

                            // "" + photo turns a missing photo into the text "null" before it goes
                            // to the image loader.
                            String   shipperPhoto = "" + bean.getData().getShipper().getShipperPhoto();
                            GlideUtil.ShowCircleImg(OrderDetailActivity.this, shipperPhoto, itemUserHeadImg);
                            // A pay type of 1 means plain freight with no oil line. Any other pay
                            // type adds the oil rate to the label and shows the oil payment status
                            // only when the intent state is "2".
                            if(1== bean.getData().getPayType()){
                                tvYunfeiDetail.setText("运费");
                                tvStatusOil.setVisibility(View.GONE);

                            }else {
                                tvYunfeiDetail.setText("运费(含油"+bean.getData().getOilRate()+"%)");
                                if("2".equals(state)){
                                    tvStatusOil.setVisibility(View.VISIBLE);
                                    // The final else covers every status other than 0 and 1, not
                                    // only 2.
                                    if(bean.getData().getOilStatus()==0){//1成功 2失败 0待支付
                                        tvStatusOil.setText("("+bean.getData().getOilMoney()+"元油费待支付)");
                                    }else if(1==bean.getData().getOilStatus()){
                                        tvStatusOil.setText("("+bean.getData().getOilMoney()+"元油费支付成功)");
                                    }else {
                                        tvStatusOil.setText("("+bean.getData().getOilMoney()+"元油费支付失败)");
                                    }

                                }else {
                                    tvStatusOil.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            // In fleet orders, tokenType "2" shows the fleet and captain from
                            // tOrderCancel with a masked phone and a hidden icon. Any other token
                            // type shows the driver with the full phone number and a visible icon.
                            tvYunfeiDetail.setText("运费");

                            if(!"2".equals(SharedPreferenceUtils.getString("tokenType"))){
                                imgvPhone.setVisibility(View.VISIBLE);
                                name = ""+bean.getData().getDriver().getDriverName();
                                number = ""+bean.getData().getDriver().getDriverPhone();
                                itemUserYichengjiaoNum.setText(number);
             String           shipperPhoto =bean.getData().getDriver().getDriverPhoto();

                                GlideUtil.ShowCircleImg(OrderDetailActivity.this, shipperPhoto, itemUserHeadImg);
                            }else {
                                imgvPhone.setVisibility(View.GONE);
                                // Fleet name and captain name are joined by a full-width comma.
                                name = bean.gettOrderCancel().getFleetName() + "，" + bean.gettOrderCancel().getCaptainName();
                                number = ""+bean.gettOrderCancel().getCaptainPhone();
                                itemUserYichengjiaoNum.setText(number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
          String shipperPhoto =bean.gettOrderCancel().getFleetPhoto();

                                GlideUtil.ShowCircleImg(OrderDetailActivity.this, shipperPhoto, itemUserHeadImg);
                            }

                        }
                        // name is written to the view once, after whichever branch set it.
                        itemUserName.setText(name);
                        // Weight wins over volume, so a weight of "20" with the unit "吨" gives
                        // "20吨". Volume is used only when the weight is null or empty.
                        if (TextUtils.isEmpty(bean.getData().getShipperGoods().getShipperGoodsWeight())) {
                            dun_fang = bean.getData().getShipperGoods().getShipperGoodsVolume() + bean.getData().getShipperGoods().getShipperGoodsExesUnit();
                        } else {
                            dun_fang = bean.getData().getShipperGoods().getShipperGoodsWeight() + bean.getData().getShipperGoods().getShipperGoodsExesUnit();
                        }
                        String carredlenth = bean.getData().getShipperGoods().getShipperGoodsNeedCarLength() + "米";
                        orderDetailType.setText(
                                bean.getData().getShipperGoods().getShipperGoodsTypeName() + "，"
                                        + carredlenth + bean.getData().getShipperGoods().getShipperGoodsNeedCarModel()
                                        + "，" + dun_fang + "，" + bean.getData().getShipperGoods().getShipperGoodsHandling() + "，"
                                        + bean.getData().getShipperGoods().getShipperGoodsPaymentType());
                        // The "no load-time limit" text is used only when both fields are empty.
                        // If just one is set, the other is concatenated as-is, so a null appears
                        // as "null".
                        if(TextUtils.isEmpty(bean.getData().getOrderLoadDate())&&TextUtils.isEmpty(bean.getData().getOrderLoadTime())){
                            orderDetailZhuanghuoTimes.setText("装货时间不限");
                        }else {
                            orderDetailZhuanghuoTimes.setText(bean.getData().getOrderLoadDate() + bean.getData().getOrderLoadTime()+"装货");

                        }
                        orderDetailLicheng.setText("最短里程约" + bean.getData().getOrderDistance() + "公里");
                        // A null order state throws on the equals call below and lands in the
                        // catch, leaving the later views untouched.
                        orderstate = bean.getData().getOrderState();

                        // States 1 and 2 count as an unsigned agreement; every other state counts
                        // as signed.
                        if (orderstate.equals("1") || orderstate.equals("2")) {
                            orderDetailToJiaoyiDeal.setText("未签署");//交易协议
                        } else {
                            orderDetailToJiaoyiDeal.setText("已签署");//交易协议
                        }
                        if ("6".equals(orderstate)) {
                            quedingBtn.setVisibility(View.VISIBLE);
                        } else {
                            quedingBtn.setVisibility(View.GONE);//确定收账
                        }

                        //货物实际运费
                        String  ShipperGoodsActualExes= bean.getData().getShipperGoods().getShipperGoodsActualExes()+"";
                        if("".equals(ShipperGoodsActualExes)||"0".equals(ShipperGoodsActualExes)||"0.0".equals(ShipperGoodsActualExes)){
                            // The unit price is rounded half-up to 6 decimals and trailing zeros
                            // are stripped, so 12.5000001 shows as 12.5 and 3.0 shows as 3.
                            BigDecimal bd = new BigDecimal(bean.getData().getShipperGoods().getShipperGoodsUnitPrice());
                            orderDetailDaiPayPrice.setText(bd.setScale(6, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元/" + bean.getData().getShipperGoods().getShipperGoodsExesUnit());
                        }else {
                            // Actual freight always shows two decimals, so 1234.5 becomes
                            // "1234.50".
                            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                            double  num =bean.getData().getShipperGoods().getShipperGoodsActualExes();
                            orderDetailDaiPayPrice.setText(df.format(num)+ "元");
                            String contractFees = bean.getData().getContractFee()+"";
                            // The contract-fee note appears only for tokenType "2" and a non-zero
                            // fee.
                            if("".equals(contractFees)||"0".equals(contractFees)||"0.0".equals(contractFees)){
                                tvHetong.setVisibility(View.GONE);
                            }else {
                                if("2".equals(SharedPreferenceUtils.getString("tokenType"))){
                                    tvHetong.setVisibility(View.VISIBLE);
                                    tvHetong.setText("(含"+contractFees+"元合同费)");
                                }else {
                                    tvHetong.setVisibility(View.GONE);
                                }

                            }

                            // For tokenType "1" this runs after the formatted freight and replaces
                            // it with the reply's unformatted totalMoneyNoFeeInfo.
                            if("1".equals(SharedPreferenceUtils.getString("tokenType"))){
                                orderDetailDaiPayPrice.setText(bean.getTotalMoneyNoFeeInfo() + "元");
                            }
                        }

                        orderDetailOrderNoTv1.setText(bean.getData().getOrderNum());
                        // The create time is parsed as epoch milliseconds; a null or non-numeric
                        // value throws into the catch before the payment label and the later views
                        // are set.
                        orderDetailOrderNoTv2.setText(FormatTime.formatMillis(Long.parseLong(bean.getData().getOrderCreateTime())));
                        // States 6, 7 and 9 get fixed labels for every token type. Otherwise
                        // tokenType "1", or a fleet flag of "1", shows collected or pending from
                        // orderCaptainPay. All other cases, including fleet flag "2", always show
                        // pending.
                        if (bean.getData().getOrderState().equals("6")) {
                            orderDetailDaiPayType.setText("已收款￥");
                        } else if (bean.getData().getOrderState().equals("7")) {
                            orderDetailDaiPayType.setText("已取消￥");
                        } else if (bean.getData().getOrderState().equals("9")) {
                            orderDetailDaiPayType.setText("待取消￥");
                        } else {
                            if("1".equals(SharedPreferenceUtils.getString("tokenType"))){
                                if(1==bean.getData().getOrderCaptainPay()){
                                    orderDetailDaiPayType.setText("已收款￥");
                                }else {
                                    orderDetailDaiPayType.setText("待收款￥");
                                }

                            }else {
                                if("1".equals(orderIsFleet)){
                                    if(1==bean.getData().getOrderCaptainPay()){
                                        orderDetailDaiPayType.setText("已收款￥");
                                    }else {
                                        orderDetailDaiPayType.setText("待收款￥");
                                    }

                                }else {
                                    orderDetailDaiPayType.setText("待收款￥");
                                }

                            }

                        }
                        // The receipt counts as uploaded if any one of the four picture fields is
                        // non-empty, and the view button follows that.
                        if (TextUtils.isEmpty(bean.getData().getOrderDriverReturnPic()) && TextUtils.isEmpty(bean.getData().getOrderShipperReturnPic())
                                && TextUtils.isEmpty(bean.getData().getOrderCaptainReturnPic())&&TextUtils.isEmpty(bean.getData().getOrderCarCaptainReturnPic())) {
                            orderDetailHuidanType.setText("（未上传）");
                            orderHuiDanSee.setVisibility(View.GONE);
                        } else {
                            orderDetailHuidanType.setText("（已上传）");
                            orderHuiDanSee.setVisibility(View.VISIBLE);
                        }



                        // A positive quantity shows the settlement, loading and unloading rows,
                        // each amount suffixed with the goods unit. A zero or negative quantity
                        // hides all three rows.
                        if(bean.getData().getQuantity()>0){
                            llJisuan.setVisibility(View.VISIBLE);
                            llZhuangche.setVisibility(View.VISIBLE);
                            llXieche.setVisibility(View.VISIBLE);
                            tvJisuanNum.setText(bean.getData().getQuantity()+bean.getData().getShipperGoods().getShipperGoodsExesUnit());
                            tvZhuangcheNum.setText(bean.getData().getLoadAmount()+bean.getData().getShipperGoods().getShipperGoodsExesUnit());
                            tvXiecheNum.setText(bean.getData().getUnloadAmount()+bean.getData().getShipperGoods().getShipperGoodsExesUnit());
                        }else {
                            llJisuan.setVisibility(View.GONE);
                            llZhuangche.setVisibility(View.GONE);
                            llXieche.setVisibility(View.GONE);
                        }

                    } else {
                        // getString throws if "message" is missing, which the catch below reports
                        // with a generic toast.
                        String message = "" + object.getString("message");
                        ToastUtils.showShortToast(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "数据异常");
                }
            }
        };
        // driverId is the "id" saved in shared preferences. Both parameters must be added before
        // clicent() sends the request.
        httpUtils.addParam("driverId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("orderId", orderId);
        httpUtils.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means returning from the rating or agreement
        // screens shows the order's current state.
        getcode();

    }

    /**
     * One handler serves five view ids. A view set to GONE gets no clicks, so the phone and
     * confirm cases run only when the last reply made those views visible.
     */
    @OnClick({R.id.item_user_phone, R.id.order_detail_to_jiaoyi_deal, R.id.order_detail_to_map_btn, R.id.order_hui_dan_see, R.id.queding_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_user_phone:
                // Dialing goes ahead only when location services are enabled; otherwise
                // LocationUtils.ShowLoaction is called instead.
                if (LocationUtils.isLocServiceEnable(this)) {
                    call();
                } else {
                    LocationUtils.ShowLoaction(this);
                }

                break;
            case R.id.order_detail_to_jiaoyi_deal:
                Intent intent = new Intent(mContext, JiaoYiXieYiActivity.class);
                // Fleet flags "1" and "2" both send isChe "true", and "2" also sends the int extra
                // cheType 1. Anything else sends "false".
                if("1".equals(orderIsFleet)){
                    intent.putExtra("isChe", "true");

                }else if("2".equals(orderIsFleet)){
                    intent.putExtra("isChe", "true");
                    intent.putExtra("cheType", 1);
                }else {
                    intent.putExtra("isChe", "false");
                }

                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.order_detail_to_map_btn:
                startActivity(new Intent(mContext, MapYunDanActivity.class).putExtra("orderId", orderId));
                break;
            case R.id.order_hui_dan_see:
                // Forwards orderstate from the last reply, or "" if none has arrived yet.
                startActivity(new Intent(mContext, LookReceiptActivity.class).putExtra("orderId", orderId).putExtra("orderstate", orderstate));
                break;
            case R.id.queding_btn:
                // tokenType "1" opens rating with flag "detail_che". "2" opens it with flag
                // "detail" plus the shipper id. Any other token type makes the button do nothing.
                if("1".equals(SharedPreferenceUtils.getString("tokenType"))){
                    Intent intent1 = new Intent(mContext,PingjiaActivity.class);
                    intent1.putExtra("flag", "detail_che");
                    intent1.putExtra("orderId", "" + orderId);
                    startActivity(intent1);
                }else  if("2".equals(SharedPreferenceUtils.getString("tokenType"))){
                    Intent intent1 = new Intent(OrderDetailActivity.this, PingjiaActivity.class);
                    intent1.putExtra("flag", "detail");
                    intent1.putExtra("orderId", "" + orderId);
                    intent1.putExtra("shipperId", "" + shipperId2);
                    startActivity(intent1);
                }



                break;

        }
    }

    private void call() {
        // number stays "" until a reply sets it, so tapping before the load finishes only shows
        // the toast.
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShortToast(mContext, "号码不能为空！");
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place
            // the call, so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }

    @Override
    public int setBaseView() {
        // BaseActivity inflates this layout for the screen.
        return R.layout.activity_order_detail;
    }

    @Override
    public String setTitleText() {
        // Title shown in the bar that BaseActivity draws.
        return "运单详情";
    }

    @Override
    public boolean showTitle() {
        // Returning true asks BaseActivity to show the title bar.
        return true;
    }
}
