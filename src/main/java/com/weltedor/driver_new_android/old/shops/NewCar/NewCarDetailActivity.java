/*
 * Shows one new-car listing and lets the user pay a deposit to start or join a group order for it.
 * The listing id comes from the launching intent; onResume loads the detail through getdata, and
 * initCreate loads the coupon marquee (huodong) and the group list (getpindan). Each detail
 * response sets carId and restarts location through dingwei, and the located or picked province
 * then drives the dealer list in getShang. Payment runs in order: showPin popup, then wxPayone
 * check, then wxPayTwo decrypt, then pay sends the WeChat request, then an EventPaySuccess
 * triggers addPin. The fields joinNum, shuliang, sum, dingjin, kucun and shopId link these steps,
 * and the detail response or the group entry the user picked sets them.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.old.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.event.ShoucangEvent;
import com.weltedor.driver_new_android.old.pop.DialogPay;
import com.weltedor.driver_new_android.old.pop.DialogPin;
import com.weltedor.driver_new_android.old.pop.DialogPrice;
import com.weltedor.driver_new_android.rsa.AESUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.weltedor.driver_new_android.old.shops.adapter.AutoRollAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.AutoRollAdapter1;
import com.weltedor.driver_new_android.old.shops.adapter.BiaoqianAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.MoreAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShangAdapter;
import com.weltedor.driver_new_android.old.shops.bean.PindanBean;
import com.weltedor.driver_new_android.old.shops.bean.WXbean;
import com.weltedor.driver_new_android.old.shops.iviews.AmountView;
import com.weltedor.driver_new_android.old.shops.iviews.AutoRollRecyclerView;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.url.HttpConstant;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.util.WindowUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Nearly all screen state sits in fields that the asynchronous callbacks overwrite, so whichever
 * response arrives last sets what later clicks and payment steps read.
 */
public class NewCarDetailActivity extends BaseActivity {

    private ImageView imgvBackCardetail, imgvShareCardetail, imgvShoucangCardetail;
    private PopupWindow popupWindow;
    private Banner bannerCar;
    /**
     * Read once in initView, from the "id" extra or else the "id" query of the data URI; stays ""
     * when neither is present, and every request sends it as the goods id.
     */
    private String goodsId = "";
    /**
     * Full image URLs built by setimg; getdata clears and refills it on each response, and it
     * feeds both the banner and the full-screen preview.
     */
    private List<String> imgs = new ArrayList<>();
    private TextView tvNumberBanner, tvNameDetail, tvBaojiaDetail, tvBaojiaBendi, tvNoshang;
    private TextView tvOne, tvTwo, tvThree, tvFour, tvFive, tvSeeDetail, tvAdressDetail, tvZixunCount, tvzhidao;
    private RecyclerView rvShang, rvBiaoqian;
    private AutoRollRecyclerView mRecyclerView;
    private AutoRollAdapter mAdapter;
    private AutoRollAdapter1 mAdapter1;
    private LinearLayout tvZixun;
    private TwinklingRefreshLayout refresh;
    private Button btPindan;
    private MoreAdapter moreAdapter;
    private ShangAdapter shangAdapter;
    private BiaoqianAdapter biaoqianAdapter;
    /**
     * Mirrors the server's isCollection flag (1 means true) and picks the add or cancel endpoint
     * in shoucang.
     */
    private boolean isShouchang;
    /**
     * Created by dingwei and set back to null after the first usable fix, after a failed fix, or
     * in onDestroy, so null means no location request is running.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * province comes from the location fix or the city picker; carId comes from the detail's
     * sNewCar id; getShang sends both.
     */
    private String province = "", carId = "";
    /**
     * Dealer rows given to shangAdapter; the child-click handler indexes this same list by adapter
     * position.
     */
    private List<ShangBean.DataBean> list_shang = new ArrayList<>();
    private MarqueeView marqueeView;
    private LinearLayout llhui, llMorehui;
    private List<String> list_huodong = new ArrayList<>();
    /**
     * pic is the first panorama image path without the host prefix, and is reused by the popup,
     * the submit screen and the share content; num is the inquiry-count text.
     */
    private String pic = "", num = "";
    private LinearLayout llPin;
    private TextView tvPindan, tvmorePindan;
    /**
     * Groups still collecting members; getpindan fills only this list when the server returns any.
     */
    private List<PindanBean.DataBean.JoiningBean> list_pin = new ArrayList<>();
    /**
     * Groups already formed; getpindan fills this only when the joining list is null or empty.
     */
    private List<PindanBean.DataBean.JoinedBean> list_pin1 = new ArrayList<>();
    /**
     * Dealer id from the detail response, sent to both payment requests.
     */
    private String shopId = "";
    private TextView tvtype;
    /**
     * Stock count from the detail; it caps the amount picker and blocks payment when it is zero or
     * below.
     */
    private int kucun = 0;
    private DialogPay dialogPay;
    /**
     * joinNum holds the id of the group being joined, and "" means a new group; shuliang is the
     * ordered count as text, starting at "1".
     */
    private String name = "", biaoqian = "", joinNum = "", shuliang = "", cityname = "";
    private View linePin;
    /**
     * joinNum_ing is copied into joinNum when the handler gets message 1; name_chang is the
     * guiding-price text shown struck through in the popup; shopOrderNum is saved in pay and read
     * by addPin.
     */
    private String joinNum_ing = "", name_chang = "", shopOrderNum = "";
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 takes the pending group id and shows the popup, dismissing it first when
            // it is already up so it reopens with that id.
            if (msg.what == 1) {
                joinNum = joinNum_ing;
                if (popPindan == null) {
                    showPin();
                } else {
                    if (popPindan != null && popPindan.isShowing()) {
                        popPindan.dismiss();
                    }
                    showPin();
                }
            }
        }
    };
    private PopupWindow popPindan;
    /**
     * sum is the amount to pay, always amount times dingjin; dingjin is the deposit per vehicle
     * from the detail. With a deposit of 500.0 and an amount of 3, sum is 1500.0.
     */
    private double sum = 0.0, dingjin;
    private View lineFlow, lineTedian;
    private String shopname = "", shareContent = "";
    private TextView tvkucun, tvMingxi, tvErMingxi;
    /**
     * Trimmed price breakdown from the detail, shown by the dialog for tv_mingxi_bendi.
     */
    private String priceDetail = "";
    private DialogPrice dialogmingxi;
    /**
     * Coupon records kept at the same index as their names in list_huodong, so a marquee position
     * selects the matching record.
     */
    private List<HuodongBean.DataBean> list_hd = new ArrayList<>();
    /**
     * Parameter rows rebuilt on every detail response and shown by showPop.
     */
    private List<NengyuanEntity> listMore = new ArrayList<>();

    private DialogPin dialogPin;
    private TextView tvTedian;
    private IWXAPI api;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_newcardetail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        huodong();
        getpindan();

    }

    @Override
    protected void initView() {

        imgvBackCardetail = findViewById(R.id.imgv_back_cardetail);
        imgvShareCardetail = findViewById(R.id.imgv_share_cardetail);
        imgvShoucangCardetail = findViewById(R.id.imgv_shoucang_cardetail);
        bannerCar = findViewById(R.id.banner_car);
        tvNumberBanner = findViewById(R.id.tv_number_banner);
        tvNameDetail = findViewById(R.id.tv_name_detail);
        tvBaojiaDetail = findViewById(R.id.tv_baojia_detail);
        tvBaojiaBendi = findViewById(R.id.tv_baojia_bendi);
        tvNoshang = findViewById(R.id.tv_no_shang);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);
        tvFour = findViewById(R.id.tv_four);
        tvFive = findViewById(R.id.tv_five);
        tvSeeDetail = findViewById(R.id.tv_see_detail);
        tvAdressDetail = findViewById(R.id.tv_adress_detail);
        rvShang = findViewById(R.id.rv_shang);
        marqueeView = findViewById(R.id.marquee);
        tvZixun = findViewById(R.id.tv_zixun);
        llhui = findViewById(R.id.ll_hui);
        llMorehui = findViewById(R.id.ll_morehui);
        tvZixunCount = findViewById(R.id.tv_zixun_count);
        tvzhidao = findViewById(R.id.tv_zhidao);
        mRecyclerView = findViewById(R.id.rv_pindan);
        linePin = findViewById(R.id.line_pin);
        lineFlow = findViewById(R.id.line_tag);


        llPin = findViewById(R.id.ll_pin);
        tvPindan = findViewById(R.id.tv_pindan);
        tvmorePindan = findViewById(R.id.tv_more_pin);
        btPindan = findViewById(R.id.bt_add_pin);
        rvBiaoqian = findViewById(R.id.flow);

        tvTedian = findViewById(R.id.tv_tedian);
        tvkucun = findViewById(R.id.tv_kucun_detail);
        tvMingxi = findViewById(R.id.tv_mingxi_bendi);
        tvErMingxi = findViewById(R.id.tv_ermingxi_bendi);
        lineTedian = findViewById(R.id.line_tedian);

        refresh = findViewById(R.id.refresh_newche);


        // The WeChat API object is created and registered here because pay() sends its request
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // An explicit "id" extra takes priority; a deep-link URI is checked only when that extra
        // is absent.
        if (getIntent().getStringExtra("id") != null) {
            goodsId = getIntent().getStringExtra("id");
        } else {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getQueryParameter("id") != null) {
                goodsId = uri.getQueryParameter("id");
            }
        }

        // Labels are laid out three per row.
        rvBiaoqian.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvShang.setLayoutManager(new LinearLayoutManager(getContext()));
        biaoqianAdapter = new BiaoqianAdapter();
        rvBiaoqian.setAdapter(biaoqianAdapter);
        shangAdapter = new ShangAdapter("1");
        rvShang.setAdapter(shangAdapter);

        // Banner positions match imgs whenever imgs is not empty, so the clicked index is also the
        // index in the preview list built from imgs.
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<LocalMedia> list = new ArrayList<>();
                for (String s : imgs) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(s);
                    list.add(media);
                }
                // Opens an external full-screen image preview starting at the clicked picture.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .openExternalPreview(position, list);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The activity itself handles these clicks; onClick dispatches on the view id.
        imgvBackCardetail.setOnClickListener(this);
        tvZixun.setOnClickListener(this);
        imgvShareCardetail.setOnClickListener(this);
        imgvShoucangCardetail.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);
        llMorehui.setOnClickListener(this);
        btPindan.setOnClickListener(this);
        tvmorePindan.setOnClickListener(this);

        tvAdressDetail.setOnClickListener(this);
        tvMingxi.setOnClickListener(this);
        tvErMingxi.setOnClickListener(this);
        // The phone button opens the dialer with the dealer's number; ACTION_DIAL only fills in
        // the number and does not place the call. Any other child view opens the inquiry form with
        // the same extras as the consult button.
        shangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_phone_shang) {
                    // An empty contact number shows a tip instead of opening the dialer with a
                    // bare "tel:" URI.
                    if (StringUtils.isNotEmpty(list_shang.get(position).getContactMobile())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + list_shang.get(position).getContactMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(Mode.TIPS,"暂未提供联系方式");
                    }
                } else {
                    startActivity(new Intent(getActivity(), SubmitActivity.class)
                            .putExtra("carId", carId)
                            .putExtra("goodsId", goodsId)
                            .putExtra("name", tvNameDetail.getText().toString().trim())
                            .putExtra("pic", pic)
                            .putExtra("num", num)
                            .putExtra("city", cityname)
                            .putExtra("province", province)
                            .putExtra("adress", tvAdressDetail.getText().toString()));
                }
            }
        });

        // The province list is fetched up front so the address picker is ready; tapping the
        // address with an empty list fetches it again.
        getcitys();
        // Only pull-down refresh is used; the load-more gesture is switched off.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Banner autoplay and list rolling are stopped before reloading, and each reload
                // starts them again. Each of the three requests ends the refresh on completion, so
                // the spinner stops when the first one returns.
                bannerCar.stopAutoPlay();
                if (mRecyclerView != null) {
                    mRecyclerView.stop();
                }
                getdata();
                huodong();
                getpindan();

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }


    @Override
    protected void onDestroy() {
        // 销毁定位客户端，同时销毁本地定位服务。
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popPindan != null && popPindan.isShowing()) {
            popPindan.dismiss();
        }
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    //    添加浏览记录
    private void addLilan() {
        OkHttpUtils.post().url(Contents.ADD_LIULAN).addParams("carId", goodsId).addParams("carType", "1").addParams("userId", SharedPreferenceUtils.getString("caruserid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * The popup is built only once. Later calls only show it again, so the texts, image and
     * initial sum/shuliang set here keep the values from the first build, while listeners read
     * fields such as kucun and joinNum when they fire.
     */
    private void showPin() {

        if (popPindan == null) {
            // A fresh popup starts at one vehicle, so the initial sum equals one deposit.
            sum = dingjin;
            shuliang = "1";
            popPindan = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popPindan.setFocusable(true); // 设置PopupWindow可获得焦点
            popPindan.setOutsideTouchable(true);
            popPindan.setTouchable(true); // 设置PopupWindow可触摸
            // A non-null background drawable lets the popup respond to outside touches and the
            // back key, which setOutsideTouchable relies on.
            popPindan.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            View popView = getLayoutInflater().inflate(R.layout.pop_pindan, null);
            popPindan.setContentView(popView);
            ImageView imgvClose = popView.findViewById(R.id.tv_close_more);
            ImageView imgvPindan = popView.findViewById(R.id.imgv_pindan);
            Button tvOK = popView.findViewById(R.id.bt_go_pin);
            TextView tvShopname = popView.findViewById(R.id.tv_shopname);
            TextView tvShopsname = popView.findViewById(R.id.tv_shopsname);
            TextView tvShopsname2 = popView.findViewById(R.id.tv_shopsname2);
            TextView tvNameall = popView.findViewById(R.id.tv_name_pop);
            tvtype = popView.findViewById(R.id.tv_paytype);
            AmountView amountView = popView.findViewById(R.id.amount_view);

            tvShopname.setText(name);
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // are kept.
            tvShopsname2.getPaint().setFlags(tvShopsname2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvShopsname2.setText(name_chang);
            tvShopsname.setText("本地报价 " + tvBaojiaBendi.getText().toString());
            tvOK.setText("支付意向金￥" + sum);
            tvNameall.setText("" + shopname);
            // pic is a relative path, so the bucket host is prefixed; a failed load shows the
            // default car image.
            Glide.with(getActivity()).load("https://bucket.example" + pic).error(R.drawable.default_car_img).into(imgvPindan);

            // The picker cannot go above the current stock.
            amountView.setGoods_storage(kucun);
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {

                    shuliang = "" + amount;
                    // Recomputes the payable total on every step. With dingjin 800.0 and amount 2,
                    // shuliang becomes "2" and the button shows 1600.0.
                    sum = amount * dingjin;
                    tvOK.setText("支付意向金￥" + sum);
                }
            });

            tvtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPay();
                }
            });

            popPindan.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1.0f);
                }
            });

            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stock is checked at click time, so a refresh that reports zero stock blocks
                    // payment even though the popup was built earlier.
                    if (kucun <= 0) {
                        ToastUtils.show(Mode.ERROR, "车辆已售完，请联系管理员及时补货");
                        return;
                    }
                    wxPayone();

                }
            });
            imgvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popPindan.dismiss();
                }
            });

        }
        // The window is dimmed on each show; the dismiss listener restores full opacity.
        bgAlpha(0.4f);
        popPindan.showAtLocation(btPindan, Gravity.BOTTOM, 0, 0);
    }

    //    微信支付
    private void wxPayone() {
        showLoading();
        OkHttpUtils.post().url(HttpConstant.WX_PAY_ONE).addParams("shopId", shopId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        wxPayTwo();
                    } else {
                        ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    //    微信支付接口
    private void wxPayTwo() {
        // Second payment step: creates the order and gets the WeChat payment parameters in
        // encrypted form.
        showLoading();
        //shopId 	商家ID  userId 	用户ID   amount 	金额 goodsId 	车辆或新车id
        String userType = "1";
        // The user type sent is "2" when the stored token type is "1", and "1" in every other
        // case, including when nothing is stored.
        if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
            userType = "2";
        }
        // A blank joinNum, meaning a new group, is replaced by a fixed marker string; the field
        // itself changes, so addPin later sends that same marker.
        if (TextUtils.isEmpty(joinNum.toString().trim())) {
            joinNum = "luluying";
        }
        OkHttpUtils.post().url(HttpConstant.WX_PAY_TWO).addParams("userId", "" + SharedPreferenceUtils.getString("id"))
                .addParams("userType", userType).addParams("goodsId", goodsId)
                .addParams("shopId", shopId).addParams("amount", "" + sum)
                .addParams("orderCount", "" + shuliang).addParams("joinNum", joinNum)
                .addParams("customerUserId", "" + SharedPreferenceUtils.getString("caruserid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    //1获取加密后的aesKey 和加密后数据
                    JSONObject jsonObject = new JSONObject(response);
                    // The response uses hybrid encryption: akey is the Base64 RSA-encrypted AES
                    // key, and result is the payload encrypted with that AES key.
                    String result = jsonObject.getString("result");
                    String akey = jsonObject.getString("akey");
                    //2 用私钥解密aeskey
                    // 获取私钥
                    PrivateKey pkcs8PrivateKey = RSAUtil.loadPrivateKey(MyApplication.getInstance().getResources().getAssets().open("pkcs8_private_key.pem"));
                    // 用私钥解密AES密钥
                    byte[] base64DecodeAesKey = Base64Util.base642Byte(akey);
                    byte[] decryptAesKeyData = RSAUtil.privateDecrypt(base64DecodeAesKey, pkcs8PrivateKey);
                    // The decrypted key bytes become a String in the platform default charset
                    // before being used as the AES key.
                    String aesKey = new String(decryptAesKeyData);
                    // 3 用AES密钥解密数据
                    String jieshu = AESUtils.decrypt(aesKey, AESUtils.IV_STRING, result);
                    // The decrypted text is JSON for WXbean; only code 0 goes on to the WeChat
                    // request.
                    WXbean wxbean = new Gson().fromJson(jieshu, WXbean.class);
                    if (wxbean.getCode() == 0) {
                        pay(wxbean);
                    } else {
                        ToastUtils.show(Mode.ERROR, "" + wxbean.getMessage());
                    }

                } catch (Exception e) {
                    ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPaySuccess event) {
        if (popPindan != null && popPindan.isShowing()) {
            popPindan.dismiss();
        }
        addPin(shopOrderNum);
    }

    /**
     * Turns the decrypted server result into a WeChat PayReq and hands it to the WeChat app; the
     * outcome is not returned here, and this class reacts only to EventPaySuccess.
     */
    private void pay(WXbean wxbean) {
        // 微信客户端支持支付的最低 SDK 版本
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtils.show(Mode.ERROR, "当前不支持微信支付!");
        } else {
            // The order number is stored before sending so onEvent can pass it to addPin once
            // payment succeeds.
            shopOrderNum = wxbean.getResult().getShopOrderNum();
            PayReq req = new PayReq();

            req.appId = wxbean.getResult().getAppid();
            req.partnerId = wxbean.getResult().getPartnerid();
            req.prepayId = wxbean.getResult().getPrepay_id();
            req.nonceStr = wxbean.getResult().getNocestr();
            req.timeStamp = wxbean.getResult().getTimestamp();
            // App payments through the WeChat SDK use this fixed package value; the other fields
            // come from the server-signed result.
            req.packageValue = "Sign=WXPay";
            req.sign = wxbean.getResult().getSign();
            api.sendReq(req);

        }
    }

    /**
     * The payment-type dialog is created once and reused; its click callback does nothing, so
     * choosing an option changes no state here.
     */
    private void showPay() {
        if (dialogPay == null) {
            dialogPay = new DialogPay(getContext(), new DialogPay.setOnDialogClickListener() {
                @Override
                public void onClick(int what) {

                }
            });
        }

        dialogPay.showAtLocation(btPindan, Gravity.CENTER, 0, 0);


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    //    添加拼单
    private void addPin(String orderNum) {
        showLoading();
        OkHttpUtils.post().url(Contents.ADD_PINDAN).addParams("joinNum", joinNum)
                .addParams("orderNum", orderNum).addParams("orderCount", shuliang)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .addParams("goodsId", goodsId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        getpindan();
                        // Share content is joinNum, goodsId, stored user name and pic joined by
                        // "-"; for example "J7-88-user-/a.jpg" is then AES-encrypted with the
                        // fixed key and wrapped with the car name.
                        String content = joinNum + "-" + goodsId + "-" + SharedPreferenceUtils.getString("name") + "-" + pic;
                        String pindanurl = "【路路盈】" + AESUtils.encrypt(AESUtils.KEY, AESUtils.IV_STRING, content) + "「" + name + "」复制整条消息打开APP";
                        startActivity(new Intent(getActivity(), ShopDanActivity.class).putExtra("content", pindanurl));

                    } else {
                        ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
                }
            }
        });
    }

    //    获取拼单列表
    private void getpindan() {
        OkHttpUtils.post().url(Contents.LIST_PINDAN)
                .addParams("goodsId", goodsId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                llPin.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                linePin.setVisibility(View.GONE);
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        PindanBean pindanBean = new Gson().fromJson(response, PindanBean.class);
                        llPin.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        linePin.setVisibility(View.VISIBLE);

                        // Both lists are cleared first, so only the list filled below has entries
                        // after each response.
                        list_pin.clear();
                        list_pin1.clear();
                        if (pindanBean.getData().getJoining() != null && pindanBean.getData().getJoining().size() > 0) {
                            list_pin.addAll(pindanBean.getData().getJoining());
                        } else {
                            list_pin1.addAll(pindanBean.getData().getJoined());
                        }

                        if (list_pin.size() > 0) {
                            tvPindan.setText(list_pin.size() + "人在拼单，可直接参与");
                            // Two or more entries give a 120 dp box with a rolling adapter that
                            // starts scrolling; a single entry gives a 60 dp box that does not
                            // roll.
                            if (list_pin.size() >= 2) {
                                ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
                                param.height = WindowUtils.dp2px(getContext(), 60 * 2);
                                mRecyclerView.setLayoutParams(param);
                                mAdapter = new AutoRollAdapter(getContext(), list_pin, true);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.start();
                            } else {
                                ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
                                param.height = WindowUtils.dp2px(getContext(), 60);
                                mRecyclerView.setLayoutParams(param);
                                mAdapter = new AutoRollAdapter(getContext(), list_pin, false);
                                mRecyclerView.setAdapter(mAdapter);
                            }

                            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The rolling adapter, used only with two or more entries, can
                                    // report positions past the list end, so the position is
                                    // reduced modulo the size; with 3 groups, position 7 becomes
                                    // index 1.
                                    if (list_pin.size() >= 2) {
                                        position %= list_pin.size();
                                    }
                                    // Tapping a group in progress joins it by its id.
                                    joinNum = list_pin.get(position).getJoinNum();
                                    showPin();
                                }
                            });
                        } else {
                            if (list_pin1.size() == 0) {
                                llPin.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                linePin.setVisibility(View.GONE);
                            } else {
                                tvPindan.setText("有人已成团，可直接加入");
                                if (list_pin1.size() >= 2) {
                                    ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
                                    param.height = WindowUtils.dp2px(getContext(), 60 * 2);
                                    mRecyclerView.setLayoutParams(param);
                                    mAdapter1 = new AutoRollAdapter1(getContext(), list_pin1, true);
                                    mRecyclerView.setAdapter(mAdapter1);
                                    mRecyclerView.start();
                                } else {
                                    ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
                                    param.height = WindowUtils.dp2px(getContext(), 60);
                                    mRecyclerView.setLayoutParams(param);
                                    mAdapter1 = new AutoRollAdapter1(getContext(), list_pin1, false);
                                    mRecyclerView.setAdapter(mAdapter1);
                                }
                                mAdapter1.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Tapping a formed group clears joinNum, so the payment
                                        // starts a new group.
                                        joinNum = "";
                                        showPin();
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                        llPin.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        linePin.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Loads the first page of up to 6 coupon activities for this listing, shows their names in the
     * marquee and hides the section when there are none.
     */
    private void huodong() {
        OkHttpUtils.post().url(Contents.HUI_LIST).addParams("pageIndex", "1").addParams("limit", "6").addParams("goodsId", goodsId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        HuodongBean huodongBean = new Gson().fromJson(response, HuodongBean.class);
                        if (huodongBean.getData().size() == 0) {
                            llhui.setVisibility(View.GONE);
                        } else {
                            llhui.setVisibility(View.VISIBLE);
                        }
                        // Names and records are rebuilt together so marquee positions keep
                        // matching list_hd.
                        list_huodong.clear();
                        list_hd.clear();
                        list_hd.addAll(huodongBean.getData());
                        for (int i = 0; i < huodongBean.getData().size(); i++) {
                            list_huodong.add("" + huodongBean.getData().get(i).getCouponName());
                        }
                        marqueeView.startWithList(list_huodong);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView textView) {
                                // Activities of type 2 do not open the detail screen when clicked;
                                // every other type does.
                                if (2 != list_hd.get(position).getType()) {
                                    startActivity(new Intent(getActivity(), HuodongDetailActivity.class).putExtra("data", huodongBean.getData().get(position)));
                                }
                            }
                        });
                    } else {
                        ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    //    获取定位信息
    private void dingwei() {
        try {
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this.getApplicationContext());
//获取定位参数
            mLocationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，默认是高精度
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//给定位客户端对象设置定位参数和定位监听
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A fix without a city stops nothing; the client keeps running and waits for a
                    // later callback.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            province = aMapLocation.getProvince();
                            cityname = "" + aMapLocation.getCity();
                            tvAdressDetail.setText(province);
                            getShang();
                            // After the first fix with a city, the client is stopped and released
                            // so getShang runs once per call.
                            mlocationClient.stopLocation();
                            if (mlocationClient != null) {
                                mlocationClient.onDestroy();
                                mlocationClient = null;
                                mLocationOption = null;
                            }
                        }
                    } else {
                        // A null or failed fix releases the client without setting the province,
                        // so the dealer list is not loaded from location.
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                        mlocationClient = null;
                        mLocationOption = null;
                    }
                }
            });
            mlocationClient.startLocation();
        } catch (Exception e) {

        }
    }

    //    获取商家信息
    private void getShang() {
        OkHttpUtils.post().url(Contents.NEW_SHANG)
                .addParams("carId", carId)
                .addParams("province", province).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ShangBean shangBean = new Gson().fromJson(response, ShangBean.class);
                    if (shangBean.getCode() == 0) {
                        list_shang.clear();
                        list_shang.addAll(shangBean.getData());
                        // An empty result shows the no-dealer text in place of the list; a
                        // non-zero code does the same without changing the list.
                        if (list_shang.size() == 0) {
                            tvNoshang.setVisibility(View.VISIBLE);
                            rvShang.setVisibility(View.GONE);
                        } else {
                            tvNoshang.setVisibility(View.GONE);
                            rvShang.setVisibility(View.VISIBLE);
                        }
                        shangAdapter.setNewData(list_shang);
                    } else {
                        tvNoshang.setVisibility(View.VISIBLE);
                        rvShang.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blank paths are skipped; others get the bucket host prefix, so "/p/1.jpg" becomes the host
     * followed by "/p/1.jpg".
     */
    private void setimg(String url) {
        if (!TextUtils.isEmpty(url)) {
            imgs.add("https://bucket.example" + url);
        }
    }

    //    获取新车详情
    public void getdata() {
        OkHttpUtils.post().url(Contents.NEW_CAR_DETAIL).addParams("goodsId", goodsId).
                addParams("userId", SharedPreferenceUtils.getString("caruserid")).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
                        if (refresh != null) {
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refresh != null) {
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                        try {
                            NewCarDetailBean newCarDetailBean = new Gson().fromJson(response, NewCarDetailBean.class);
                            if (newCarDetailBean.getCode() == 0) {
                                priceDetail = newCarDetailBean.getData().getPriceDetail().trim();
                                shopname = "" + newCarDetailBean.getData().getShopName();
                                shopId = "" + newCarDetailBean.getData().getShopId();
                                // Stock and deposit are stored here because the popup and the
                                // payment read them later.
                                kucun = newCarDetailBean.getData().getStock();
                                dingjin = newCarDetailBean.getData().getGoodsDeposit();
                                tvkucun.setText("限量" + kucun + "台");
                                if (1 == newCarDetailBean.getData().getIsCollection()) {
                                    isShouchang = true;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    isShouchang = false;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                }

                                // carId must be set before dingwei, because the location callback
                                // calls getShang, which sends carId.
                                carId = "" + newCarDetailBean.getData().getsNewCar().getId();
                                dingwei();
                                // Images are rebuilt in a fixed order: appearance, cab, chassis,
                                // panorama, up and parameter pictures, each either comma-split or
                                // taken as a single path.
                                imgs.clear();
                                if (newCarDetailBean.getData().getsNewCarPic() != null) {
                                    if (newCarDetailBean.getData().getsNewCarPic().getAppearancePic() != null && newCarDetailBean.getData().getsNewCarPic().getAppearancePic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getAppearancePic().split(",");
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getAppearancePic());
                                    }
                                    if (newCarDetailBean.getData().getsNewCarPic().getCabPic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getCabPic().split(",");
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getCabPic());
                                    }
                                    if (newCarDetailBean.getData().getsNewCarPic().getChassisPic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getChassisPic().split(",");
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getChassisPic());
                                    }
                                    if (newCarDetailBean.getData().getsNewCarPic().getPanoramaPic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getPanoramaPic().split(",");
                                        // pic takes the first panorama path; for "a.jpg,b.jpg" it
                                        // is "a.jpg" and both images are added.
                                        pic = "" + str[0];
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getPanoramaPic());
                                        pic = "" + newCarDetailBean.getData().getsNewCarPic().getPanoramaPic();
                                    }
                                    if (newCarDetailBean.getData().getsNewCarPic().getUpPic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getUpPic().split(",");
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getUpPic());
                                    }
                                    if (newCarDetailBean.getData().getsNewCarPic().getParameterPic().contains(",")) {
                                        String[] str = newCarDetailBean.getData().getsNewCarPic().getParameterPic().split(",");
                                        for (int i = 0; i < str.length; i++) {
                                            setimg(str[i]);
                                        }
                                    } else {
                                        setimg(newCarDetailBean.getData().getsNewCarPic().getParameterPic());
                                    }
                                }
                                num = "已有" + newCarDetailBean.getData().getsNewCar().getConsultCount() + "人询价";
                                tvZixunCount.setText(num);
                                // With no images the banner shows the default car drawable, and
                                // the count text still shows 0.
                                if (imgs.size() > 0) {
                                    bannerCar.setImages(imgs).setImageLoader(new GlideBannerImageLoader(R.color.hui
                                            , ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                } else {
                                    List list = new ArrayList();
                                    list.add(R.drawable.default_car_img);
                                    bannerCar.setImages(list).setImageLoader(new GlideBannerImageLoader(R.color.hui, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                }
                                tvNumberBanner.setText(imgs.size() + "张图片");
                                name = "" + newCarDetailBean.getData().getGoodsName();
                                shareContent = newCarDetailBean.getData().getGoodsName() + "\n"
                                        + newCarDetailBean.getData().getVersion() + newCarDetailBean.getData().getsNewCar().getMotorMaxHorsepower() + "马力";
                                tvNameDetail.setText(newCarDetailBean.getData().getsNewCar().getBrand()
                                        + newCarDetailBean.getData().getsNewCar().getBrandSeries() +
                                        newCarDetailBean.getData().getsNewCar().getSeriesModel() + "  " + newCarDetailBean.getData().getsNewCar().getMotorMaxHorsepower() + "马力  " + newCarDetailBean.getData().getsNewCar().getDriveForm() + newCarDetailBean.getData().getsNewCar().getModel() + "(" + newCarDetailBean.getData().getsNewCar().getModelCode() + ")");
                                name_chang = newCarDetailBean.getData().getGuidingPrice() + "万元";
                                // Sale state 0 shows the coming-soon text, 1 shows the guiding
                                // price struck through, and any other value shows the stopped-sale
                                // text.
                                if (newCarDetailBean.getData().getsNewCar().getSaleState() == 0) {
                                    tvzhidao.setText("");
                                    tvBaojiaDetail.setText("即将上市");
                                } else if (1 == newCarDetailBean.getData().getsNewCar().getSaleState()) {
                                    tvzhidao.setText("指导价");
                                    tvBaojiaDetail.getPaint().setFlags(tvBaojiaDetail.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvBaojiaDetail.setText(newCarDetailBean.getData().getGuidingPrice() + "万元");
                                } else {
                                    tvzhidao.setText("");
                                    tvBaojiaDetail.setText("停售");
                                }
                                // Consult type 1 shows a phone-inquiry label in place of the local
                                // price and hides the group-order button.
                                if (1 == newCarDetailBean.getData().getConsultType()) {
                                    tvBaojiaBendi.setText("电询");
                                    btPindan.setVisibility(View.GONE);
                                } else {
                                    btPindan.setVisibility(View.VISIBLE);
                                    tvBaojiaBendi.setText(newCarDetailBean.getData().getLowestPrice() + "万元");
                                }
                                List<String> list = new ArrayList<>();
                                biaoqian = newCarDetailBean.getData().getGoodsLabel().toString().trim();
                                // Labels are comma-split and blank entries dropped, so "a, ,b"
                                // yields a and b; a single label without a comma is shown as one
                                // entry; an empty string hides the label section.
                                if (biaoqian.contains(",")) {
                                    rvBiaoqian.setVisibility(View.VISIBLE);
                                    lineFlow.setVisibility(View.VISIBLE);
                                    tvTedian.setVisibility(View.VISIBLE);
                                    lineTedian.setVisibility(View.VISIBLE);
                                    String[] str = biaoqian.split(",");
                                    for (int i = 0; i < str.length; i++) {
                                        if (!TextUtils.isEmpty(str[i].trim())) {
                                            list.add("" + str[i].trim());
                                        }
                                    }
                                    setTag(list);
                                } else if (!TextUtils.isEmpty(biaoqian)) {
                                    rvBiaoqian.setVisibility(View.VISIBLE);
                                    lineFlow.setVisibility(View.VISIBLE);
                                    tvTedian.setVisibility(View.VISIBLE);
                                    lineTedian.setVisibility(View.VISIBLE);
                                    list.add(biaoqian);
                                    setTag(list);
                                } else {
                                    rvBiaoqian.setVisibility(View.GONE);
                                    lineFlow.setVisibility(View.GONE);
                                    tvTedian.setVisibility(View.GONE);
                                    lineTedian.setVisibility(View.GONE);
                                }
                                tvOne.setText(newCarDetailBean.getData().getsNewCar().getPublicModel());
                                tvTwo.setText(newCarDetailBean.getData().getsNewCar().getDriveForm());
                                tvThree.setText(newCarDetailBean.getData().getsNewCar().getWheelbase());
                                tvFour.setText(newCarDetailBean.getData().getsNewCar().getMotorType() + newCarDetailBean.getData().getsNewCar().getMotorNum());
                                tvFive.setText(newCarDetailBean.getData().getsNewCar().getGearboxType() + newCarDetailBean.getData().getsNewCar().getGearboxNum());
//                                车辆参数
                                listMore.clear();
                                NengyuanEntity entity = new NengyuanEntity("车辆编号", newCarDetailBean.getData().getsNewCar().getCarNum());
                                listMore.add(entity);
                                entity = new NengyuanEntity("车型", newCarDetailBean.getData().getsNewCar().getModel());
                                listMore.add(entity);
                                entity = new NengyuanEntity("品牌", newCarDetailBean.getData().getsNewCar().getBrand());
                                listMore.add(entity);
                                entity = new NengyuanEntity("品牌车系", newCarDetailBean.getData().getsNewCar().getBrandSeries());
                                listMore.add(entity);
                                entity = new NengyuanEntity("车型代码", newCarDetailBean.getData().getsNewCar().getModelCode());
                                listMore.add(entity);
                                entity = new NengyuanEntity("车身长度", newCarDetailBean.getData().getsNewCar().getCarLength() + "mm");
                                listMore.add(entity);
                                entity = new NengyuanEntity("车身宽度", newCarDetailBean.getData().getsNewCar().getCarWidth() + "mm");
                                listMore.add(entity);
                                entity = new NengyuanEntity("车身高度", newCarDetailBean.getData().getsNewCar().getCarHeight() + "mm");
                                listMore.add(entity);
                                entity = new NengyuanEntity("前轮距", newCarDetailBean.getData().getsNewCar().getFrontTread() + "mm");
                                listMore.add(entity);
                                entity = new NengyuanEntity("后轮距", newCarDetailBean.getData().getsNewCar().getRearTread() + "mm");
                                listMore.add(entity);
                                entity = new NengyuanEntity("整车重量", newCarDetailBean.getData().getsNewCar().getCarWeight() + "吨");
                                listMore.add(entity);
                                entity = new NengyuanEntity("额定载重", newCarDetailBean.getData().getsNewCar().getCarLoad() + "吨");
                                listMore.add(entity);
                                entity = new NengyuanEntity("总质量", newCarDetailBean.getData().getsNewCar().getCarTotalMass() + "吨");
                                listMore.add(entity);
                                entity = new NengyuanEntity("最高车速", newCarDetailBean.getData().getsNewCar().getMaxSpeed() + "km/h");
                                listMore.add(entity);
                                entity = new NengyuanEntity("产地", newCarDetailBean.getData().getsNewCar().getCarPlace());
                                listMore.add(entity);
                                entity = new NengyuanEntity("吨位级别", newCarDetailBean.getData().getsNewCar().getTruckLevel());
                                listMore.add(entity);
                                entity = new NengyuanEntity("气缸数", newCarDetailBean.getData().getsNewCar().getMotorCylinders());
                                listMore.add(entity);
                                entity = new NengyuanEntity("燃料类型", newCarDetailBean.getData().getsNewCar().getMotorOilType());
                                listMore.add(entity);
                                entity = new NengyuanEntity("气缸排列形式", newCarDetailBean.getData().getsNewCar().getMotorCylinderArrangement());
                                listMore.add(entity);
                                entity = new NengyuanEntity("排量", newCarDetailBean.getData().getsNewCar().getMotorDisplacement());
                                listMore.add(entity);
                                entity = new NengyuanEntity("排放标准", newCarDetailBean.getData().getsNewCar().getMotorEmission());
                                listMore.add(entity);
                                entity = new NengyuanEntity("最大输出功率", newCarDetailBean.getData().getsNewCar().getMotorMaxPower());
                                listMore.add(entity);
                                entity = new NengyuanEntity("最大马力", newCarDetailBean.getData().getsNewCar().getMotorMaxHorsepower());
                                listMore.add(entity);
                                entity = new NengyuanEntity("最大扭矩", newCarDetailBean.getData().getsNewCar().getMotorMaxTorque());
                                listMore.add(entity);
                                entity = new NengyuanEntity("最小扭矩转速", newCarDetailBean.getData().getsNewCar().getMotorMinTorquespeed());
                                listMore.add(entity);
                                entity = new NengyuanEntity("最大扭矩转速", newCarDetailBean.getData().getsNewCar().getMotorMaxTorquespeed());
                                listMore.add(entity);
                                entity = new NengyuanEntity("额定转速", newCarDetailBean.getData().getsNewCar().getMotorRatedSpeed());
                                listMore.add(entity);
                                entity = new NengyuanEntity("驾驶室类型", newCarDetailBean.getData().getsNewCar().getCabType());
                                listMore.add(entity);
                                entity = new NengyuanEntity("准乘人数", newCarDetailBean.getData().getsNewCar().getCabNumber());
                                listMore.add(entity);
                                entity = new NengyuanEntity("座位排数", newCarDetailBean.getData().getsNewCar().getCabSeatRow());
                                listMore.add(entity);
                                entity = new NengyuanEntity("下卧铺宽", newCarDetailBean.getData().getsNewCar().getCabBerthWidth());
                                listMore.add(entity);
                                entity = new NengyuanEntity("换挡方式", newCarDetailBean.getData().getsNewCar().getGearboxShiftMode());
                                listMore.add(entity);
                                entity = new NengyuanEntity("前进档位", newCarDetailBean.getData().getsNewCar().getGearboxForwardGear());
                                listMore.add(entity);
                                entity = new NengyuanEntity("倒档数", newCarDetailBean.getData().getsNewCar().getGearboxReverseGear());
                                listMore.add(entity);
                                entity = new NengyuanEntity("轮胎规格", newCarDetailBean.getData().getsNewCar().getTyreSpecs());
                                listMore.add(entity);
                                entity = new NengyuanEntity("轮胎数量", newCarDetailBean.getData().getsNewCar().getTyreNum());
                                listMore.add(entity);
                                entity = new NengyuanEntity("油箱材质", newCarDetailBean.getData().getsNewCar().getTankMaterial());
                                listMore.add(entity);
                                entity = new NengyuanEntity("油箱容量", newCarDetailBean.getData().getsNewCar().getTankCapacity() + "L");
                                listMore.add(entity);
                                entity = new NengyuanEntity("车架长度", newCarDetailBean.getData().getsNewCar().getChassisLength());
                                listMore.add(entity);
                                entity = new NengyuanEntity("车架宽度", newCarDetailBean.getData().getsNewCar().getChassisWidth());
                                listMore.add(entity);
                                entity = new NengyuanEntity("车架高度", newCarDetailBean.getData().getsNewCar().getChassisHeight());
                                listMore.add(entity);
                                entity = new NengyuanEntity("后桥描述", newCarDetailBean.getData().getsNewCar().getChassisRearNote());
                                listMore.add(entity);
                                entity = new NengyuanEntity("后桥允许载荷", newCarDetailBean.getData().getsNewCar().getChassisRearLoad());
                                listMore.add(entity);
                                entity = new NengyuanEntity("后桥速比", newCarDetailBean.getData().getsNewCar().getChassisRearSpeed());
                                listMore.add(entity);
                                entity = new NengyuanEntity("弹簧片数", newCarDetailBean.getData().getsNewCar().getChassisSpring());
                                listMore.add(entity);

                            } else {
                                ToastUtils.show(Mode.ERROR, newCarDetailBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the label adapter's data with the given list.
     */
    private void setTag(List<String> list) {
        biaoqianAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back_cardetail:
                finish();
                break;
            case R.id.tv_zixun:
                startActivity(new Intent(getActivity(), SubmitActivity.class).putExtra("carId", carId)
                        .putExtra("goodsId", goodsId)
                        .putExtra("name", tvNameDetail.getText().toString().trim())
                        .putExtra("pic", pic)
                        .putExtra("num", num)
                        .putExtra("city", cityname)
                        .putExtra("province", province)
                        .putExtra("adress", tvAdressDetail.getText().toString()));
                break;
            case R.id.imgv_share_cardetail:
                share();
                break;
            case R.id.imgv_shoucang_cardetail:
                shoucang();
                break;
            case R.id.tv_see_detail:
                showPop();
                break;
            case R.id.ll_morehui:
                startActivity(new Intent(getActivity(), HuodongActivity.class));
                break;
            case R.id.bt_add_pin:
                // The main group button always starts a new group, so any group id picked earlier
                // is cleared.
                joinNum = "";
                showPin();
                break;
            case R.id.tv_more_pin:
                if (dialogPin != null && dialogPin.isShowing()) {
                    dialogPin.dismiss();
                }
                // The dialog is rebuilt on each tap so it shows the current lists: what 2 joins
                // the group at the given index of list_pin, and what 3 starts a new group.
                dialogPin = new DialogPin(getContext(), list_pin, list_pin1, new DialogPin.setOnDialogClickListener() {
                    @Override
                    public void onClick(int what, int number) {
                        if (2 == what) {
                            //参与拼单
                            joinNum = list_pin.get(number).getJoinNum();
                            showPin();
                        } else if (3 == what) {
                            joinNum = "";
                            showPin();
                        }
                    }
                });

                // Showing is posted to the view's queue, so it runs after the current click
                // handling finishes.
                tvmorePindan.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogPin.showAtLocation(tvmorePindan, Gravity.CENTER, 0, 0);
                    }
                });

                break;

            case R.id.tv_adress_detail:
                if (options1Items == null) {
                    return;
                }
                // With an empty province list the tap only starts a new fetch and returns, so the
                // user must tap again after it arrives.
                if (options1Items.size() < 1) {
                    getcitys();
                    return;
                }
                openCity();
                break;
            case R.id.tv_ermingxi_bendi:
                if (dialogmingxi != null && dialogmingxi.isShowing()) {
                    dialogmingxi.dismiss();
                }
                // The second breakdown dialog uses fixed text with mode 2, while the first uses
                // the server's priceDetail with mode 1; both are anchored at tvMingxi.
                dialogmingxi = new DialogPrice(getContext(), "保险自由;审证自由;北斗服务费自由", 2);
                tvMingxi.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogmingxi.showAtLocation(tvMingxi, Gravity.CENTER, 0, 0);
                    }
                });

                break;
            case R.id.tv_mingxi_bendi:
                if (dialogmingxi != null && dialogmingxi.isShowing()) {
                    dialogmingxi.dismiss();
                }
                dialogmingxi = new DialogPrice(getContext(), priceDetail, 1);

                tvMingxi.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogmingxi.showAtLocation(tvMingxi, Gravity.CENTER, 0, 0);
                    }
                });

                break;
            default:
                break;
        }
    }

    private void share() {
    }

    /**
     * Adds or removes the favourite based on isShouchang. On success it broadcasts a ShoucangEvent
     * and reloads the detail, which sets isShouchang and the icon from the server again; the
     * server message is shown whatever the code.
     */
    private void shoucang() {
        String urPinjie = Contents.ADD_SHOUCANG;
        if (isShouchang) {
            urPinjie = Contents.CANCLE_SHOUCANG;
        }
        OkHttpUtils.post().url(urPinjie).addParams("carId", goodsId).addParams("carType", "1").addParams("userId", SharedPreferenceUtils.getString("caruserid")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        EventBus.getDefault().post(new ShoucangEvent());
                        getdata();
                    }
                    ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Builds a new full-screen popup on each call with the parameter rows from the last detail
     * load; tapping the background layout or the close text dismisses it.
     */
    private void showPop() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View popview = getLayoutInflater().inflate(R.layout.pop_newcarmore, null);
        popupWindow.setContentView(popview);
        TextView imgvClose = popview.findViewById(R.id.tv_close_more);
        RecyclerView rv = popview.findViewById(R.id.rv_more);
        RelativeLayout rlout = popview.findViewById(R.id.rl_more);
        rlout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        imgvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        moreAdapter = new MoreAdapter();
        rv.setAdapter(moreAdapter);
        moreAdapter.setNewData(listMore);

        // The popup is kept in popupWindow so onDestroy can close it if it is still showing.
        popupWindow.showAtLocation(tvZixun, Gravity.BOTTOM, 0, 0);
    }

    //    选择城市
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();

    /**
     * Fetches the province list through HttpUtils, whose overridden callbacks handle the result;
     * clicent sends the request after the parameters are added.
     */
    private void getcitys() {

        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(Mode.ERROR, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is parsed into the picker list; other codes show the server
                    // message.
                    if (jsonObject.getInt("code") == 0) {
                        CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.show(Mode.ERROR, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    /**
     * Replaces the picker data in place, so openCity always reads the latest list.
     */
    private void initJsonData(CityListBean cityListBean) {
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());
    }

    /**
     * Opens a one-level picker over options1Items; only the first index is used. The choice sets
     * the province and reloads dealers, while cityname keeps the value from the last location fix.
     */
    private void openCity() {
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getProvinceName();
            province = tx;
            tvAdressDetail.setText(tx);
            getShang();
        });
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
}
