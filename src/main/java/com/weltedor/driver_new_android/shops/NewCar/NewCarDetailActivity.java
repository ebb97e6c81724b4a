/*
 * Shows one new-car listing and lets the user collect it, share it, ask dealers for a price, and
 * start or join a group purchase paid by WeChat. The goods id comes from an intent extra or a
 * deep-link query. onCreate starts the coupon, group-list, province and browse-record requests.
 * onResume calls getdata, which fills the page and then starts a location lookup that loads nearby
 * dealers. For a group purchase the path is showPin, then wxPayone, wxPayTwo and pay; a later
 * EventPaySuccess calls addPin. These steps share joinNum, shuliang, sum, dingjin, kucun and
 * shopOrderNum as fields, so the order of calls decides what each request sends.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.app.ProgressDialog;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FilterItem;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.rsa.Base64Util;
import com.weltedor.driver_new_android.rsa.RSAUtil;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.old.pop.DialogPay;
import com.weltedor.driver_new_android.old.pop.DialogPin;
import com.weltedor.driver_new_android.old.pop.DialogPrice;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.event.CartRefreshEvent;
import com.weltedor.driver_new_android.old.shops.adapter.BiaoqianAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.MoreAdapter;
import com.weltedor.driver_new_android.shops.adapter.ShangAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.AutoRollAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.AutoRollAdapter1;
import com.weltedor.driver_new_android.old.shops.NewCar.NewCarDetailBean;
import com.weltedor.driver_new_android.old.shops.NewCar.SubmitActivity;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.old.shops.bean.PindanBean;
import com.weltedor.driver_new_android.shops.bean.WxPayResponse;
import com.weltedor.driver_new_android.shops.iviews.AmountView;
import com.weltedor.driver_new_android.shops.iviews.AutoRollRecyclerView;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Every tap wired with setOnClickListener(this) goes through the id switch in onClick. Network
 * callbacks update views and fields directly, because OkHttpUtils StringCallback results are used
 * here as UI-thread callbacks.
 */
public class NewCarDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgvBackCardetail;
    private ImageView imgvShareCardetail;
    private ImageView imgvShoucangCardetail;
    private Banner bannerCar;
    private TextView tvNumberBanner;
    private TextView tvNameDetail;
    private TextView tvBaojiaDetail;
    private TextView tvBaojiaBendi;
    private TextView tvNoshang;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvSeeDetail;
    private TextView tvAdressDetail;
    private RecyclerView rvShang;
    private MarqueeView marqueeView;
    private LinearLayout tvZixun;
    private TextView tvZixunCount;
    private TextView tvzhidao;
    private LinearLayout llhui;
    private LinearLayout llPin;
    private TextView tvPindan;
    private TextView tvmorePindan;
    private Button btPindan;
    private RecyclerView rvBiaoqian;
    private TextView tvTedian;
    private View lineTedian;
    private View lineFlow;
    private AutoRollRecyclerView mRecyclerView;
    private View linePin;
    private LinearLayout llMorehui;
    private TextView tvkucun;
    private TextView tvMingxi;
    private TextView tvErMingxi;
    private TwinklingRefreshLayout refresh;
    /**
     * Sent as the goods key to almost every request. It stays "" when neither the "id" extra nor a
     * deep-link "id" query parameter is present.
     */
    private String goodsId = "";
    /**
     * Mirrors the server's collection flag from the last getdata. shoucang uses it to choose
     * between the delete and add endpoints.
     */
    private boolean isShouchang;
    /**
     * Full image URLs for the banner and the full-screen preview. getdata clears it and rebuilds
     * it on every successful load.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Created anew by each dingwei call. It is destroyed after a usable fix, after a failed fix,
     * or in onDestroy.
     */
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by a location fix or by the city picker. Sent to getShang and passed to SubmitActivity.
     */
    private String province = "";
    /**
     * Id of the underlying car record, which is different from goodsId. It stays "" until getdata
     * succeeds, and getShang sends it as the car filter.
     */
    private String carId = "";
    private List<ShopListResponse.NewCarItem> list_shang = new ArrayList<>();
    private ShangAdapter shangAdapter;
    private List<String> list_huodong = new ArrayList<>();
    /**
     * Relative path of the first panorama picture. Used for the popup thumbnail, the encrypted
     * share text and the SubmitActivity extras.
     */
    private String pic = "";
    /**
     * Ready-made text of the form "已有N人询价", shown on the page and passed to SubmitActivity.
     */
    private String num = "";
    /**
     * Groups still being formed. getpindan fills only one of this list and list_pin1 on each load.
     */
    private List<PindanBean.DataBean.JoiningBean> list_pin = new ArrayList<>();
    /**
     * Groups already completed. getpindan fills it only when the server returns no forming groups.
     */
    private List<PindanBean.DataBean.JoinedBean> list_pin1 = new ArrayList<>();
    private String shopId = "";
    /**
     * Intent deposit for one unit. sum is this times the chosen quantity.
     */
    private double dingjin;
    /**
     * Stock from getdata. It caps the AmountView and blocks payment when it is zero or less.
     */
    private int kucun = 0;
    private String name = "";
    private String biaoqian = "";
    private BiaoqianAdapter biaoqianAdapter;
    /**
     * Group identifier sent to the payment and join requests. "" means start a new group, and
     * wxPayTwo swaps "" for a fixed literal before sending.
     */
    private String joinNum = "";
    /**
     * Quantity as a string. It is reset to "1" only when the popup is first built, so a reopened
     * popup keeps the last amount.
     */
    private String shuliang = "";
    /**
     * Built once, on the first showPin, then reused for every later show.
     */
    private PopupWindow popPindan;
    private TextView tvtype;
    private String cityname = "";
    private AutoRollAdapter mAdapter;
    private AutoRollAdapter1 mAdapter1;
    private ProgressDialog progressBar;
    /**
     * Holds the group number from the "num" extra until the delayed handler message copies it into
     * joinNum.
     */
    private String joinNum_ing = "";
    /**
     * Guiding price with its unit, shown struck through in the group popup.
     */
    private String name_chang = "";
    /**
     * Written by pay just before the WeChat request goes out. Read by onEvent when payment success
     * arrives.
     */
    private String shopOrderNum = "";
    private PopupWindow popupWindow;
    private IWXAPI api;
    private String shopname = "";
    /**
     * Share title built by getdata. It stays "" if sharing happens before the first successful
     * load.
     */
    private String shareContent = "";
    private String priceDetail = "";
    /**
     * Message 1 is posted only from onCreate, when the activity was opened with a "num" extra. It
     * makes that group current and shows the popup, dismissing the popup first if it is already
     * showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
    /**
     * Total intent money. Example: quantity 3 with dingjin 5000.0 gives 15000.0, shown as
     * "支付意向金￥15000.0" and sent as the amount "15000.0".
     */
    private double sum = 0;

    @Override
    public int setBaseView() {
        return R.layout.activity_newcardetail;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    /**
     * Forwards results to the Umeng share SDK so it learns the outcome of the platform screens it
     * launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Detail data is loaded by onResume, not here. Registering with EventBus first lets
     * payment-success events reach onEvent while the activity is alive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Registers the app with the WeChat SDK so pay can later send a payment request through
        // the same api instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // An explicit "id" extra takes priority over the query parameter of a deep-link URI.
        if (getIntent().getStringExtra("id") != null) {
            goodsId = getIntent().getStringExtra("id");
        } else {
            Uri data = getIntent().getData();
            if (data != null) {
                if (data.getQueryParameter("id") != null) {
                    goodsId = data.getQueryParameter("id");
                }
            }
        }
        imgvBackCardetail = (ImageView) findViewById(R.id.imgv_back_cardetail);
        imgvShareCardetail = (ImageView) findViewById(R.id.imgv_share_cardetail);
        imgvShoucangCardetail = (ImageView) findViewById(R.id.imgv_shoucang_cardetail);
        bannerCar = (Banner) findViewById(R.id.banner_car);
        tvNumberBanner = (TextView) findViewById(R.id.tv_number_banner);
        tvNameDetail = (TextView) findViewById(R.id.tv_name_detail);
        tvBaojiaDetail = (TextView) findViewById(R.id.tv_baojia_detail);
        tvBaojiaBendi = (TextView) findViewById(R.id.tv_baojia_bendi);
        tvNoshang = (TextView) findViewById(R.id.tv_no_shang);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvThree = (TextView) findViewById(R.id.tv_three);
        tvFour = (TextView) findViewById(R.id.tv_four);
        tvFive = (TextView) findViewById(R.id.tv_five);
        tvSeeDetail = (TextView) findViewById(R.id.tv_see_detail);
        tvAdressDetail = (TextView) findViewById(R.id.tv_adress_detail);
        rvShang = (RecyclerView) findViewById(R.id.rv_shang);
        marqueeView = (MarqueeView) findViewById(R.id.marquee);
        tvZixun = (LinearLayout) findViewById(R.id.tv_zixun);
        llhui = (LinearLayout) findViewById(R.id.ll_hui);
        llMorehui = (LinearLayout) findViewById(R.id.ll_morehui);
        tvZixunCount = (TextView) findViewById(R.id.tv_zixun_count);
        tvzhidao = (TextView) findViewById(R.id.tv_zhidao);
        mRecyclerView = (AutoRollRecyclerView) findViewById(R.id.rv_pindan);
        linePin = findViewById(R.id.line_pin);
        lineFlow = findViewById(R.id.line_tag);
        llPin = (LinearLayout) findViewById(R.id.ll_pin);
        tvPindan = (TextView) findViewById(R.id.tv_pindan);
        tvmorePindan = (TextView) findViewById(R.id.tv_more_pin);
        btPindan = (Button) findViewById(R.id.bt_add_pin);
        rvBiaoqian = (RecyclerView) findViewById(R.id.flow);
        tvTedian = (TextView) findViewById(R.id.tv_tedian);
        tvkucun = (TextView) findViewById(R.id.tv_kucun_detail);

        tvMingxi = (TextView) findViewById(R.id.tv_mingxi_bendi);
        tvErMingxi = (TextView) findViewById(R.id.tv_ermingxi_bendi);
        lineTedian = findViewById(R.id.line_tedian);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh_newche);
        // Tag chips are laid out three per row.
        rvBiaoqian.setLayoutManager(new GridLayoutManager(this, 3));
        rvShang.setLayoutManager(new LinearLayoutManager(this));
        biaoqianAdapter = new BiaoqianAdapter();
        rvBiaoqian.setAdapter(biaoqianAdapter);
        shangAdapter = new ShangAdapter("1");
        rvShang.setAdapter(shangAdapter);

        // Turns the banner's URL list into LocalMedia items and opens PictureSelector's
        // full-screen preview at the tapped index. The index lines up with imgs because the banner
        // is given imgs whenever imgs is not empty.
        bannerCar.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                List<LocalMedia> list = new ArrayList<>();
                for (String s : imgs) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(s);
                    list.add(localMedia);
                }
                PictureSelector.create(NewCarDetailActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style).openExternalPreview(position, list);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
        // Tapping the phone view of a dealer row dials that dealer. Any other child view opens the
        // inquiry form with the same extras as the tv_zixun button.
        shangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.tv_phone_shang) {
                    // A dealer with no mobile number gets a toast instead of an empty dial intent.
                    if (StringUtils.isNotEmpty(list_shang.get(i).getContactMobile())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + list_shang.get(i).getContactMobile());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(NewCarDetailActivity.this, "暂未提供联系方式");
                    }
                } else {
                    startActivity(new Intent(NewCarDetailActivity.this, SubmitActivity.class).putExtra("carId", carId).putExtra("goodsId", goodsId).putExtra("name", tvNameDetail.getText().toString().trim()).putExtra("pic", pic).putExtra("num", num).putExtra("city", cityname).putExtra("province", province).putExtra("adress", tvAdressDetail.getText().toString()));
                }
            }
        });
        // The coupon and group lists load at once. The detail load waits for onResume.
        huodong();
        getpindan();

        // A "num" extra means the screen was opened for a specific group. The popup is deferred by
        // 500 ms through the handler instead of being shown during onCreate, and onDestroy removes
        // the message if the screen closes first.
        if (getIntent().getStringExtra("num") != null) {
            joinNum_ing = joinNum = getIntent().getStringExtra("num");
            handler.sendEmptyMessageDelayed(1, 500);
        }
        getcitys();
        // Only pull-to-refresh is enabled. Each of the three reloads calls finishRefreshing in its
        // callback, so the first one to return ends the spinner.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Banner autoplay and the group list roll are stopped before reloading. getdata
                // and getpindan restart them with fresh data.
                bannerCar.stopAutoPlay();
                if (mRecyclerView != null) {
                    mRecyclerView.stopRoll();
                }
                getdata();
                huodong();
                getpindan();

            }
        });
        addLilan();
    }

    /**
     * Records a browse of this goods for the current user with carType "1". Both the response and
     * any error are ignored.
     */
    private void addLilan() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sBrowse/addBrowse")
                .addParams("carId", goodsId)
                .addParams("carType", "1")
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Loads the province list for the address picker. Code 0 fills options1Items, another code
     * shows the server message, and a parse failure is only printed.
     */
    private void getcitys() {
        ApiRequest request = new ApiRequest("https://driver.service.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CityListResponse citysResponse = new Gson().fromJson(response, CityListResponse.class);
                        initJsonData(citysResponse);
                    } else {
                        ToastUtil.show(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("", "");

        // clicent sends the request that was set up above.
        request.clicent();
    }

    /**
     * Called after WeChat payment succeeds. It joins the paid order, shopOrderNumOrigin, to group
     * joinNum with quantity shuliang. On code 0 it reloads the groups and opens ShopDanActivity
     * with share text.
     */
    private void addPin(String shopOrderNumOrigin) {
        // A non-cancelable progress dialog blocks the screen. Both callbacks cancel it before
        // anything else.
        progressBar = ProgressDialog.show(this, "", "请稍候...", true);
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sShopGoodsJoin/addGoodsJoin")
                .addParams("joinNum", joinNum)
                .addParams("orderNum", shopOrderNumOrigin)
                .addParams("orderCount", shuliang)
                .addParams("userId", SpUtils.getString("caruserid"))
                .addParams("goodsId", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                getpindan();
                                StringBuilder stringBuilder = new StringBuilder();
                                // Plain share payload of the form joinNum-goodsId-userName-pic.
                                // Example: "J1", "42", "U", "/p.jpg" gives "J1-42-U-/p.jpg", which
                                // is then encrypted with RandomUtils and wrapped in bracket text
                                // plus the goods name.
                                stringBuilder.append(joinNum).append("-").append(goodsId).append("-").append(SpUtils.getString("name")).append("-").append(pic);
                                String originShare = stringBuilder.toString();
                                StringBuilder stringBuilder1 = new StringBuilder();
                                String content = stringBuilder1.append("【货运达】").append(RandomUtils.encrypt(RandomUtils.KEY, RandomUtils.IV, originShare)).append("「").append(name).append("」复制整条消息打开APP").toString();
                                startActivity(new Intent(NewCarDetailActivity.this, ShopDanActivity.class).putExtra("content", content));
                            } else {
                                ToastUtil.show(NewCarDetailActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                        }


                    }
                });
    }

    /**
     * Replaces the picker's provinces in place. The tv_adress_detail tap opens the picker only
     * when this list is not empty.
     */
    private void initJsonData(CityListResponse citysResponse) {
        options1Items.clear();
        options1Items.addAll(citysResponse.getData());
    }

    /**
     * getdata calls this after every successful load, so it destroys any earlier client before
     * making a new one. One usable fix is enough: it stores the province and city, shows the
     * province, loads dealers and then tears the client down. Exceptions while starting are
     * ignored.
     */
    private void dingwei() {
        try {
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // An AMap error code of 0 means the fix succeeded. A successful fix with an
                    // empty city matches neither teardown branch, so the client keeps running
                    // until a later callback.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                            province = aMapLocation.getProvince();
                            cityname = "" + aMapLocation.getCity();
                            tvAdressDetail.setText(province);
                            getShang();
                            mlocationClient.stopLocation();
                            if (mlocationClient != null) {
                                mlocationClient.onDestroy();
                                mlocationClient = null;
                                mLocationOption = null;
                            }
                        }
                    } else {
                        // On a failed fix the client is torn down without calling getShang, so the
                        // dealer list keeps its previous content.
                        mlocationClient.stopLocation();
                        mlocationClient.onDestroy();
                        mlocationClient = null;
                        mLocationOption = null;
                    }
                }
            });
            //开始定位
            mlocationClient.startLocation();
        } catch (Exception e) {

        }
    }


    /**
     * Loads dealers for carId in the current province. An empty list shows the "no dealer" text,
     * and a non-zero code hides the list. Parse errors are only printed.
     */
    private void getShang() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sShopGoods/getShopList")
                .addParams("carId", carId)
                .addParams("province", province)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showRes(NewCarDetailActivity.this, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ShopListResponse shopListResponse = new Gson().fromJson(response, ShopListResponse.class);
                            if (shopListResponse.getCode() == 0) {
                                list_shang.clear();
                                list_shang.addAll(shopListResponse.getData());
                                // Visibility is toggled between the empty-state text and the list,
                                // so exactly one of the two shows after a code-0 reply.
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
     * Loads the first page of at most six coupons for this goods and shows their names in the
     * marquee. The whole section is hidden when there are none.
     */
    private void huodong() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sShopGoods/getShopGoodsCoupon")
                .addParams("pageIndex", "1")
                .addParams("limit", "6")
                .addParams("goodsId", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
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
                                HuodongBean bean = new Gson().fromJson(response, HuodongBean.class);
                                if (bean.getData().size() == 0) {
                                    llhui.setVisibility(View.GONE);
                                } else {
                                    llhui.setVisibility(View.VISIBLE);
                                }
                                // list_hd holds the full beans and list_huodong their names, both
                                // in server order, so a marquee position indexes both lists.
                                list_huodong.clear();
                                list_hd.clear();
                                list_hd.addAll(bean.getData());
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    list_huodong.add("" + bean.getData().get(i).getCouponName());
                                }
                                marqueeView.startWithList(list_huodong);
                                // A new click listener is set on every load. Type 2 coupons are
                                // not opened; every other type opens the detail screen with the
                                // bean passed as Serializable.
                                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, TextView textView) {
                                        if (2 != list_hd.get(position).getType()) {
                                            Intent intent = new Intent(NewCarDetailActivity.this, HuodongDetailActivity.class);
                                            intent.putExtra("data", (Serializable) bean.getData().get(position));
                                            startActivity(intent);
                                        }
                                    }
                                });

                            } else {
                                ToastUtil.show(NewCarDetailActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Opens a share board offering WeChat, WeChat Moments and QQ. Choosing a platform builds a web
     * link carrying goodsId and the user id, with shareContent as title and the app logo, scaled
     * down, as thumbnail.
     */
    private void share() {
        // The listener keeps the activity through a WeakReference, so the share SDK holding it
        // does not hold the activity.
        mShareListener = new NewCarDetailActivity.ShareResultListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                UMWeb umWeb = new UMWeb("https://service.example/h5/#/?goodsId=" + goodsId + "&userId=" + SpUtils.getString("caruserid"));
                UMImage image = new UMImage(NewCarDetailActivity.this, R.mipmap.shanglogo);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                umWeb.setTitle(shareContent);
                umWeb.setDescription("我们都在这里看车，现在分享给你");
                umWeb.setThumb(image);

                new ShareAction(NewCarDetailActivity.this)
                        .withMedia(umWeb)
                        .setPlatform(share_media)
                        .setCallback(mShareListener)
                        .share();
            }
        });
        mShareAction.open();
    }

    /**
     * Turns a relative picture path into a full URL. Empty or null paths are skipped, so
     * "a.jpg,,b.jpg" split on commas adds two URLs, not three.
     */
    private void setimg(String purl) {
        if (!TextUtils.isEmpty(purl)) {
            imgs.add("https://bucket.service.example" + purl);
        }
    }


    /**
     * Both price-detail taps replace dialogmingxi, dismissing any one still showing. The show call
     * is posted to tvMingxi so it runs after the current click has been handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ermingxi_bendi:
                if (dialogmingxi != null && dialogmingxi.isShowing()) {
                    dialogmingxi.dismiss();
                }
                // The second price row shows a fixed text in mode 2. The first row shows the
                // server's priceDetail in mode 1.
                dialogmingxi = new DialogPrice(this, "保险自由;审证自由;北斗服务费自由", 2);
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
                dialogmingxi = new DialogPrice(this, priceDetail, 1);
                tvMingxi.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogmingxi.showAtLocation(tvMingxi, Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case R.id.imgv_back_cardetail:
                finish();
                break;
            case R.id.imgv_share_cardetail:
                //分享
                share();
                break;
            case R.id.tv_see_detail:
                showPop();
                break;
            // Opens the inquiry form with the current car, goods, title, picture, inquiry count,
            // city, province and address text.
            case R.id.tv_zixun:
                startActivity(new Intent(NewCarDetailActivity.this, SubmitActivity.class).putExtra("carId", carId).putExtra("goodsId", goodsId).putExtra("name", tvNameDetail.getText().toString().trim()).putExtra("pic", pic).putExtra("num", num).putExtra("city", cityname).putExtra("province", province).putExtra("adress", tvAdressDetail.getText().toString()));
                break;
            // A new DialogPin is built on each tap from the current group lists. Type 2 joins the
            // forming group at the given position, type 3 starts a new group, and other types do
            // nothing.
            case R.id.tv_more_pin:
                if (dialogPin != null && dialogPin.isShowing()) {
                    dialogPin.dismiss();
                }
                dialogPin = new DialogPin(this, list_pin, list_pin1, new DialogPin.setOnDialogClickListener() {
                    @Override
                    public void onClick(int type, int postition) {
                        if (2 == type) {
                            joinNum = list_pin.get(postition).getJoinNum();
                            showPin();
                        } else if (3 == type) {
                            joinNum = "";
                            showPin();
                        }
                    }
                });
                tvmorePindan.post(new Runnable() {
                    @Override
                    public void run() {
                        dialogPin.showAtLocation(tvmorePindan, Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case R.id.ll_morehui:
                //更多活动
                startActivity(new Intent(NewCarDetailActivity.this, HuodongActivity.class));
                break;
            // The picker opens only after getcitys has loaded at least one province. A tap before
            // that is ignored.
            case R.id.tv_adress_detail:
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            // The main group-buy button always starts a new group.
            case R.id.bt_add_pin:
                joinNum = "";
                showPin();
                break;
            case R.id.imgv_shoucang_cardetail:
                //收藏
                shoucang();
                break;
        }
    }

    /**
     * Toggles the collection state by calling the delete or add endpoint according to isShouchang.
     * On code 0 it posts CartRefreshEvent and reloads details, which reset isShouchang and the
     * icon from the server. The server message is toasted whatever the code.
     */
    private void shoucang() {
        String url = isShouchang ? "https://service.example:8183/fr-shopping/sCollection/delCollection" : "https://service.example:8183/fr-shopping/sCollection/addCollection";
        OkHttpUtils.post()
                .url(url)
                .addParams("carId", goodsId)
                .addParams("carType", "1")
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                EventBus.getDefault().post(new CartRefreshEvent());
                                getdata();
                            }
                            ToastUtil.show(NewCarDetailActivity.this, "" + jsonObject.getString("message"));
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Main detail load, called by onResume, by pull-to-refresh and after a collection toggle. It
     * fills the price, stock, title, pictures, tags, summary and the full spec list. It also sets
     * carId before starting location, so the dealer lookup that follows uses the new car id.
     */
    public void getdata() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sShopGoods/getShopGoodsMX")
                .addParams("goodsId", goodsId)
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showRes(NewCarDetailActivity.this, R.string.wangluoyichang);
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
                            NewCarDetailBean goodsDetailResponse = new Gson().fromJson(response, NewCarDetailBean.class);
                            if (goodsDetailResponse.getCode() == 0) {
                                // Any exception inside this block, such as a missing nested
                                // object, skips all later fields for this reply and is only
                                // printed.
                                priceDetail = goodsDetailResponse.getData().getPriceDetail().trim();
                                shopname = "" + goodsDetailResponse.getData().getShopName();
                                shopId = "" + goodsDetailResponse.getData().getShopId();
                                kucun = goodsDetailResponse.getData().getStock();
                                dingjin = goodsDetailResponse.getData().getGoodsDeposit();
                                tvkucun.setText("限量" + kucun + "台");
                                // isCollection 1 means collected. Any other value shows the icon
                                // as not collected.
                                if (1 == goodsDetailResponse.getData().getIsCollection()) {
                                    isShouchang = true;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.yishoucang);
                                } else {
                                    isShouchang = false;
                                    imgvShoucangCardetail.setImageResource(R.mipmap.shoucang);
                                }
                                // carId has to be set before dingwei, because the location
                                // callback calls getShang, which sends carId.
                                carId = goodsDetailResponse.getData().getsNewCar().getId() + "";
                                dingwei();
                                // Cleared so a refresh does not append the same pictures twice.
                                imgs.clear();
                                // Pictures are added group by group in a fixed order: appearance,
                                // cab, chassis, panorama, upper, parameter. Each field may hold
                                // one path or several joined by commas.
                                if (goodsDetailResponse.getData().getsNewCarPic() != null) {
                                    if (goodsDetailResponse.getData().getsNewCarPic().getAppearancePic() != null && goodsDetailResponse.getData().getsNewCarPic().getAppearancePic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getAppearancePic().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getAppearancePic());
                                    }
                                    if (goodsDetailResponse.getData().getsNewCarPic().getCabPic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getCabPic().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getCabPic());
                                    }
                                    if (goodsDetailResponse.getData().getsNewCarPic().getChassisPic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getChassisPic().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getChassisPic());
                                    }
                                    // pic takes the first panorama path, or the whole value when
                                    // there is no comma. "" + null would give the text "null".
                                    if (goodsDetailResponse.getData().getsNewCarPic().getPanoramaPic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getPanoramaPic().split(",");
                                        pic = "" + split[0];
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getPanoramaPic());
                                        pic = "" + goodsDetailResponse.getData().getsNewCarPic().getPanoramaPic();
                                    }
                                    if (goodsDetailResponse.getData().getsNewCarPic().getUpPic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getUpPic().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getUpPic());
                                    }
                                    if (goodsDetailResponse.getData().getsNewCarPic().getParameterPic().contains(",")) {
                                        String[] split = goodsDetailResponse.getData().getsNewCarPic().getParameterPic().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            setimg(split[i]);
                                        }
                                    } else {
                                        setimg(goodsDetailResponse.getData().getsNewCarPic().getParameterPic());
                                    }
                                }
                                num = "已有" + goodsDetailResponse.getData().getsNewCar().getConsultCount() + "人询价";
                                tvZixunCount.setText(num);

                                // With no real pictures the banner shows one default drawable.
                                // Both paths autoplay every 2000 ms.
                                if (imgs.size() > 0) {
                                    bannerCar.setImages(imgs).setImageLoader(new GlideBannerImageLoader(R.color.hui, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                } else {
                                    List<Integer> smallImage = new ArrayList<>();
                                    smallImage.add(R.drawable.default_car_img);
                                    bannerCar.setImages(smallImage).setImageLoader(new GlideBannerImageLoader(R.color.hui, ImageView.ScaleType.CENTER_CROP)).isAutoPlay(true).setDelayTime(2000).start();
                                }
                                // The count comes from imgs, so it reads 0 when only the default
                                // picture is shown.
                                tvNumberBanner.setText(imgs.size() + "张图片");
                                name = "" + goodsDetailResponse.getData().getGoodsName();
                                // Example title: goods name, newline, then version followed by
                                // horsepower and "马力".
                                shareContent = goodsDetailResponse.getData().getGoodsName() + "\n" + goodsDetailResponse.getData().getVersion() + goodsDetailResponse.getData().getsNewCar().getMotorMaxHorsepower() + "马力";
                                // Title shows brand, series and model, then horsepower, then drive
                                // form plus model with the model code in parentheses.
                                tvNameDetail.setText(goodsDetailResponse.getData().getsNewCar().getBrand() + goodsDetailResponse.getData().getsNewCar().getBrandSeries() + goodsDetailResponse.getData().getsNewCar().getSeriesModel() + "  " + goodsDetailResponse.getData().getsNewCar().getMotorMaxHorsepower() + "马力  " + goodsDetailResponse.getData().getsNewCar().getDriveForm() + goodsDetailResponse.getData().getsNewCar().getModel() + "(" + goodsDetailResponse.getData().getsNewCar().getModelCode() + ")");
                                name_chang = goodsDetailResponse.getData().getGuidingPrice() + "万元";
                                // saleState 0 shows "coming soon" with no price label. 1 shows the
                                // guiding price struck through. Any other value shows "stopped".
                                // The strike flag is OR-ed into the paint's existing flags, so
                                // those flags are kept.
                                if (goodsDetailResponse.getData().getsNewCar().getSaleState() == 0) {
                                    tvzhidao.setText("");
                                    tvBaojiaDetail.setText("即将上市");
                                } else if (1 == goodsDetailResponse.getData().getsNewCar().getSaleState()) {
                                    tvzhidao.setText("指导价");
                                    tvBaojiaDetail.getPaint().setFlags(tvBaojiaDetail.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvBaojiaDetail.setText(goodsDetailResponse.getData().getGuidingPrice() + "万元");
                                } else {

                                    tvzhidao.setText("");
                                    tvBaojiaDetail.setText("停售");
                                }
                                // consultType 1 means phone inquiry only, so the group-buy button
                                // is hidden. Otherwise the lowest local price is shown in 万元.
                                if (1 == goodsDetailResponse.getData().getConsultType()) {
                                    tvBaojiaBendi.setText("电询");
                                    btPindan.setVisibility(View.GONE);
                                } else {
                                    btPindan.setVisibility(View.VISIBLE);
                                    tvBaojiaBendi.setText(goodsDetailResponse.getData().getLowestPrice() + "万元");
                                }
                                List<String> list = new ArrayList<>();
                                // Tags are comma separated, trimmed and stripped of blanks.
                                // Example: "A, ,B" gives ["A","B"]. A single non-empty tag is
                                // shown alone, and an empty string hides the tag section with its
                                // dividers.
                                biaoqian = goodsDetailResponse.getData().getGoodsLabel().toString().trim();
                                if (biaoqian.contains(",")) {
                                    rvBiaoqian.setVisibility(View.VISIBLE);
                                    lineFlow.setVisibility(View.VISIBLE);
                                    tvTedian.setVisibility(View.VISIBLE);
                                    lineTedian.setVisibility(View.VISIBLE);
                                    String[] split = biaoqian.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        if (!TextUtils.isEmpty(split[i].trim())) {
                                            list.add(split[i].trim() + "");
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
                                // Five summary cells. The last two each join a type and a model
                                // number.
                                tvOne.setText(goodsDetailResponse.getData().getsNewCar().getPublicModel());
                                tvTwo.setText(goodsDetailResponse.getData().getsNewCar().getDriveForm());
                                tvThree.setText(goodsDetailResponse.getData().getsNewCar().getWheelbase());
                                tvFour.setText(goodsDetailResponse.getData().getsNewCar().getMotorType() + goodsDetailResponse.getData().getsNewCar().getMotorNum());
                                tvFive.setText(goodsDetailResponse.getData().getsNewCar().getGearboxType() + goodsDetailResponse.getData().getsNewCar().getGearboxNum());

                                // Rebuilt on each load and shown by showPop. Some values get unit
                                // suffixes such as mm, 吨, km/h or L.
                                listMore.clear();
                                listMore.add(new FilterItem("车辆编号", goodsDetailResponse.getData().getsNewCar().getCarNum()));
                                listMore.add(new FilterItem("车型", goodsDetailResponse.getData().getsNewCar().getModel()));
                                listMore.add(new FilterItem("品牌", goodsDetailResponse.getData().getsNewCar().getBrand()));
                                listMore.add(new FilterItem("品牌车系", goodsDetailResponse.getData().getsNewCar().getBrandSeries()));
                                listMore.add(new FilterItem("车型代码", goodsDetailResponse.getData().getsNewCar().getModelCode()));
                                listMore.add(new FilterItem("车身长度", goodsDetailResponse.getData().getsNewCar().getCarLength() + "mm"));
                                listMore.add(new FilterItem("车身宽度", goodsDetailResponse.getData().getsNewCar().getCarWidth() + "mm"));
                                listMore.add(new FilterItem("车身高度", goodsDetailResponse.getData().getsNewCar().getCarHeight() + "mm"));
                                listMore.add(new FilterItem("前轮距", goodsDetailResponse.getData().getsNewCar().getFrontTread() + "mm"));
                                listMore.add(new FilterItem("后轮距", goodsDetailResponse.getData().getsNewCar().getRearTread() + "mm"));
                                listMore.add(new FilterItem("整车重量", goodsDetailResponse.getData().getsNewCar().getCarWeight() + "吨"));
                                listMore.add(new FilterItem("额定载重", goodsDetailResponse.getData().getsNewCar().getCarLoad() + "吨"));
                                listMore.add(new FilterItem("总质量", goodsDetailResponse.getData().getsNewCar().getCarTotalMass() + "吨"));
                                listMore.add(new FilterItem("最高车速", goodsDetailResponse.getData().getsNewCar().getMaxSpeed() + "km/h"));
                                listMore.add(new FilterItem("产地", goodsDetailResponse.getData().getsNewCar().getCarPlace()));
                                listMore.add(new FilterItem("吨位级别", goodsDetailResponse.getData().getsNewCar().getTruckLevel()));
                                listMore.add(new FilterItem("气缸数", goodsDetailResponse.getData().getsNewCar().getMotorCylinders()));
                                listMore.add(new FilterItem("燃料类型", goodsDetailResponse.getData().getsNewCar().getMotorOilType()));
                                listMore.add(new FilterItem("气缸排列形式", goodsDetailResponse.getData().getsNewCar().getMotorCylinderArrangement()));
                                listMore.add(new FilterItem("排量", goodsDetailResponse.getData().getsNewCar().getMotorDisplacement()));
                                listMore.add(new FilterItem("排放标准", goodsDetailResponse.getData().getsNewCar().getMotorEmission()));
                                listMore.add(new FilterItem("最大输出功率", goodsDetailResponse.getData().getsNewCar().getMotorMaxPower()));
                                listMore.add(new FilterItem("最大马力", goodsDetailResponse.getData().getsNewCar().getMotorMaxHorsepower()));
                                listMore.add(new FilterItem("最大扭矩", goodsDetailResponse.getData().getsNewCar().getMotorMaxTorque()));
                                listMore.add(new FilterItem("最小扭矩转速", goodsDetailResponse.getData().getsNewCar().getMotorMinTorquespeed()));
                                listMore.add(new FilterItem("最大扭矩转速", goodsDetailResponse.getData().getsNewCar().getMotorMaxTorquespeed()));
                                listMore.add(new FilterItem("额定转速", goodsDetailResponse.getData().getsNewCar().getMotorRatedSpeed()));
                                listMore.add(new FilterItem("驾驶室类型", goodsDetailResponse.getData().getsNewCar().getCabType()));
                                listMore.add(new FilterItem("准乘人数", goodsDetailResponse.getData().getsNewCar().getCabNumber()));
                                listMore.add(new FilterItem("座位排数", goodsDetailResponse.getData().getsNewCar().getCabSeatRow()));
                                listMore.add(new FilterItem("下卧铺宽", goodsDetailResponse.getData().getsNewCar().getCabBerthWidth()));
                                listMore.add(new FilterItem("换挡方式", goodsDetailResponse.getData().getsNewCar().getGearboxShiftMode()));
                                listMore.add(new FilterItem("前进档位", goodsDetailResponse.getData().getsNewCar().getGearboxForwardGear()));
                                listMore.add(new FilterItem("倒档数", goodsDetailResponse.getData().getsNewCar().getGearboxReverseGear()));
                                listMore.add(new FilterItem("轮胎规格", goodsDetailResponse.getData().getsNewCar().getTyreSpecs()));
                                listMore.add(new FilterItem("轮胎数量", goodsDetailResponse.getData().getsNewCar().getTyreNum()));
                                listMore.add(new FilterItem("油箱材质", goodsDetailResponse.getData().getsNewCar().getTankMaterial()));
                                listMore.add(new FilterItem("油箱容量", goodsDetailResponse.getData().getsNewCar().getTankCapacity() + "L"));

                                listMore.add(new FilterItem("车架长度", goodsDetailResponse.getData().getsNewCar().getChassisLength()));
                                listMore.add(new FilterItem("车架宽度", goodsDetailResponse.getData().getsNewCar().getChassisWidth()));
                                listMore.add(new FilterItem("车架高度", goodsDetailResponse.getData().getsNewCar().getChassisHeight()));
                                listMore.add(new FilterItem("后桥描述", goodsDetailResponse.getData().getsNewCar().getChassisRearNote()));
                                listMore.add(new FilterItem("后桥允许载荷", goodsDetailResponse.getData().getsNewCar().getChassisRearLoad()));
                                listMore.add(new FilterItem("后桥速比", goodsDetailResponse.getData().getsNewCar().getChassisRearSpeed()));
                                listMore.add(new FilterItem("弹簧片数", goodsDetailResponse.getData().getsNewCar().getChassisSpring()));


                            } else {
                                ToastUtil.show(NewCarDetailActivity.this, goodsDetailResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Only the first picker column is used. It sets province and reloads dealers, while cityname
     * keeps its value from the last location fix.
     */
    private void onCityPicked(int options1, int option2, int options3, View view) {
        String tx = options1Items.get(options1).getProvinceName();
        province = options1Items.get(options1).getProvinceName();
        tvAdressDetail.setText(tx);
        getShang();
    }

    private void setTag(List<String> list) {
        biaoqianAdapter.setNewData(list);

    }

    /**
     * Builds a new full-screen popup on each call. Tapping the background layout or the close text
     * dismisses it. The list shows listMore from the most recent getdata.
     */
    private void showPop() {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.pop_newcarmore, null);
        popupWindow.setContentView(view);
        TextView tvClose = view.findViewById(R.id.tv_close_more);
        RecyclerView tvMore = view.findViewById(R.id.rv_more);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_more);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvMore.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new MoreAdapter();
        tvMore.setAdapter(moreAdapter);
        moreAdapter.setNewData(listMore);
        popupWindow.showAtLocation(tvZixun, Gravity.BOTTOM, 0, 0);
    }

    private MoreAdapter moreAdapter;

    /**
     * Reloading on every resume refreshes the collection state, stock and prices after returning
     * from other screens. It also restarts the location lookup through getdata.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Loads the group list. Forming groups are used when there is at least one; otherwise
     * completed groups are shown. An error or a non-zero code hides the whole group section.
     */
    private void getpindan() {
        OkHttpUtils.post()
                .url("https://service.example:8183/fr-shopping/sShopGoodsJoin/getGoodsJoinListByAndroid")
                .addParams("goodsId", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        llPin.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        linePin.setVisibility(View.GONE);
                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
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
                                PindanBean goodsDetailResponse = new Gson().fromJson(response, PindanBean.class);
                                llPin.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                linePin.setVisibility(View.VISIBLE);
                                list_pin.clear();
                                list_pin1.clear();
                                if (null != goodsDetailResponse.getData().getJoining() && goodsDetailResponse.getData().getJoining().size() > 0) {
                                    list_pin.addAll(goodsDetailResponse.getData().getJoining());
                                } else {
                                    list_pin1.addAll(goodsDetailResponse.getData().getJoined());
                                }

                                if (list_pin.size() > 0) {
                                    tvPindan.setText(list_pin.size() + "人在拼单，可直接参与");
                                    // Two or more entries get a 120 dp rolling list. One entry
                                    // gets a static 60 dp row. The flag passed to the adapter
                                    // matches the rolling mode.
                                    if (list_pin.size() >= 2) {
                                        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                                        layoutParams.height = DensityUtils.dp2px(NewCarDetailActivity.this, 120f);
                                        mRecyclerView.setLayoutParams(layoutParams);
                                        mAdapter = new AutoRollAdapter(NewCarDetailActivity.this, list_pin, true);
                                        mRecyclerView.setAdapter(mAdapter);

                                        mRecyclerView.startRoll();
                                    } else {
                                        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                                        layoutParams.height = DensityUtils.dp2px(NewCarDetailActivity.this, 60f);
                                        mRecyclerView.setLayoutParams(layoutParams);
                                        mAdapter = new AutoRollAdapter(NewCarDetailActivity.this, list_pin, false);
                                        mRecyclerView.setAdapter(mAdapter);
                                    }

                                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int postion) {
                                            // In rolling mode the adapter positions can run past
                                            // the list size, so they wrap. Example: 3 groups,
                                            // position 7 gives 7 % 3 = 1.
                                            int index = postion;
                                            if (list_pin.size() >= 2) {
                                                index = postion % list_pin.size();
                                            }
                                            joinNum = list_pin.get(index).getJoinNum();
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
                                            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                                            layoutParams.height = DensityUtils.dp2px(NewCarDetailActivity.this, 120f);
                                            mRecyclerView.setLayoutParams(layoutParams);

                                            mAdapter1 = new AutoRollAdapter1(NewCarDetailActivity.this, list_pin1, true);
                                            mRecyclerView.setAdapter(mAdapter1);

                                            mRecyclerView.startRoll();
                                        } else {
                                            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                                            layoutParams.height = DensityUtils.dp2px(NewCarDetailActivity.this, 60f);
                                            mRecyclerView.setLayoutParams(layoutParams);
                                            mAdapter1 = new AutoRollAdapter1(NewCarDetailActivity.this, list_pin1, false);
                                            mRecyclerView.setAdapter(mAdapter1);
                                        }

                                        // A completed group cannot be joined, so tapping one
                                        // starts a new group.
                                        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int postion) {
                                                joinNum = "";
                                                showPin();
                                            }
                                        });
                                    }
                                }
                            } else {
                                ToastUtil.show(NewCarDetailActivity.this, "" + jsonObject.getString("message"));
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
     * Teardown mirrors setup. EventBus is unregistered, the location client is destroyed, popups
     * and progress dialogs are closed, and pending handler messages are removed so the delayed
     * group popup cannot fire. The share SDK is released after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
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
        if (progress != null && progress.isShowing()) {
            progress.cancel();
        }
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
        }
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
        super.onDestroy();
        UMShareAPI.get(this).release();

    }

    private DialogPrice dialogmingxi;
    private DialogPin dialogPin;
    private DialogPay dialogPay;

    /**
     * The popup is built once. sum and shuliang are reset only on that first build, and the name,
     * prices, shop name, picture and stock cap are read only then, so later getdata results do not
     * change an existing popup. Every call dims the window to 0.4 and shows the popup at the
     * bottom.
     */
    private void showPin() {
        if (popPindan == null) {
            sum = dingjin;
            shuliang = "1";
            popPindan = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popPindan.setFocusable(true);
            popPindan.setOutsideTouchable(true);
            popPindan.setTouchable(true);
            // A background drawable is set together with outside touch, so a tap outside the popup
            // dismisses it.
            popPindan.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            final View view = getLayoutInflater().inflate(R.layout.pop_pindan, null);
            popPindan.setContentView(view);
            ImageView tvClose = view.findViewById(R.id.tv_close_more);
            ImageView imgzhi = view.findViewById(R.id.imgv_pindan);

            Button btpindao = view.findViewById(R.id.bt_go_pin);
            TextView tvShopName = view.findViewById(R.id.tv_shopname);
            TextView tvShopPinPrice = view.findViewById(R.id.tv_shopsname);
            TextView tvShopPrime = view.findViewById(R.id.tv_shopsname2);
            TextView tvShopAdress = view.findViewById(R.id.tv_name_pop);
            tvtype = view.findViewById(R.id.tv_paytype);
            final AmountView amountView = view.findViewById(R.id.amount_view);
            tvShopName.setText(name);
            tvShopPrime.getPaint().setFlags(tvShopPrime.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvShopPrime.setText(name_chang);
            tvShopPinPrice.setText("本地报价 " + tvBaojiaBendi.getText().toString());
            btpindao.setText("支付意向金￥" + sum);
            tvShopAdress.setText("" + shopname);
            Glide.with(this).load("https://bucket.service.example" + pic).error(R.drawable.default_car_img).into(imgzhi);
            // The amount picker is capped at the stock known when the popup was built.
            amountView.setGoods_storage(kucun);
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    shuliang = amount + "";
                    sum = amount * dingjin;
                    btpindao.setText("支付意向金￥" + sum);
                }
            });
            tvtype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPay();
                }
            });
            // Dismissing the popup by any route restores full window brightness.
            popPindan.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            // Payment is refused when stock is zero or less. Otherwise sum is recomputed from
            // shuliang so the amount sent matches the button text.
            btpindao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kucun <= 0) {
                        ToastUtil.show(NewCarDetailActivity.this, "车辆已售完，请联系管理员及时补货");
                        return;
                    }
                    sum = Integer.parseInt(shuliang) * dingjin;
                    btpindao.setText("支付意向金￥" + sum);
                    wxPayone();
                }
            });
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popPindan.dismiss();
                }
            });
        }

        bgAlpha(0.4f);
        popPindan.showAtLocation(btPindan, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the activity window's alpha. 0.4 dims the screen behind the popup and 1 restores it.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    private ProgressDialog progress;

    /**
     * First payment step. It asks for the shop's sign key and continues to wxPayTwo only on code
     * 0; only the code is read here. Parse errors are ignored.
     */
    private void wxPayone() {
        progress = ProgressDialog.show(this, "", "请求中...", true);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        OkHttpUtils.post()
                .url("http://shopping.service.example:8980/fr-pay/shopPay/getSignkey")
                .addParams("shopId", shopId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progress != null && progress.isShowing()) {
                            progress.cancel();
                        }
                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progress != null && progress.isShowing()) {
                            progress.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                wxPayTwo();
                            } else {
                                ToastUtil.show(NewCarDetailActivity.this, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Second payment step. It creates the order and decrypts the WeChat payment parameters.
     * userType is "2" when the stored tokenType is "1" and "1" otherwise. An empty joinNum is
     * replaced in the field itself, so the later join request sends the same value.
     */
    private void wxPayTwo() {
        progressBar = ProgressDialog.show(this, "", "支付中...", true);
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);
        String tokenType = SpUtils.getString("tokenType");
        String shopUserType = "1";
        if ("1".equals(tokenType)) {
            shopUserType = "2";
        }
        if (TextUtils.isEmpty(joinNum.toString().trim())) {
            joinNum = "huoyunda";
        }
        OkHttpUtils.post()
                .url("http://shopping.service.example:8980/fr-pay/shopPay/unifiedorder")
                .addParams("userId", "" + SpUtils.getString("id"))
                .addParams("userType", shopUserType)
                .addParams("goodsId",goodsId)
                .addParams("shopId", shopId)
                .addParams("amount", "" + sum)
                .addParams("orderCount", "" + shuliang)
                .addParams("joinNum",joinNum)
                .addParams("customerUserId", "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }

                        ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply carries an encrypted payload, result, and an encrypted
                            // key, akey. akey is Base64-decoded, RSA-decrypted with a private key
                            // read from assets, and the resulting text is the key that RandomUtils
                            // uses with its fixed IV to decrypt result into WxPayResponse JSON.
                            String result = jsonObject.getString("result");
                            String akey = jsonObject.getString("akey");
                            PrivateKey yourPrivateKey = RSAUtil.loadPrivateKey(MyApplication.getInstance().getResources().getAssets().open("pkcs8_private_key.pem"));
                            byte[] json_2 = RSAUtil.privateDecrypt(Base64Util.base642Byte(akey), yourPrivateKey);
                            String json = RandomUtils.decrypt(new String(json_2), RandomUtils.IV, result);
                            WxPayResponse payBean = new Gson().fromJson(json, WxPayResponse.class);
                            if (payBean.getCode() == 0) {
                                pay(payBean);
                            } else {
                                ToastUtil.toast(NewCarDetailActivity.this, "" + payBean.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtil.show(NewCarDetailActivity.this, getString(R.string.wangluoyichang));
                        }
                    }
                });
    }

    /**
     * The payment-type dialog is created once and reused. Its callback does nothing with the
     * choice.
     */
    private void showPay() {
        if (dialogPay == null) {
            dialogPay = new DialogPay(this, new DialogPay.setOnDialogClickListener() {
                @Override
                public void onClick(int type) {
                }
            });
        }
        dialogPay.showAtLocation(btPindan, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a toast when a share succeeds, fails or is cancelled. The activity is held through a
     * WeakReference.
     */
    private class ShareResultListener implements UMShareListener {
        private WeakReference<NewCarDetailActivity> mActivity;

        public ShareResultListener(NewCarDetailActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(mActivity.get(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(mActivity.get(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(mActivity.get(), "分享已取消");

        }
    }

    /**
     * Runs on the main thread when a payment-success event is posted. It closes the group popup
     * and joins the order recorded by the latest pay call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventPaySuccess event) {
        if (popPindan != null && popPindan.isShowing()) {
            popPindan.dismiss();
        }
        addPin(shopOrderNum);
    }

    /**
     * Stops with a toast when the installed WeChat reports an API level below the threshold.
     * Otherwise it stores the shop order number for onEvent, then copies the server's prepay
     * fields into a PayReq. The package value is the fixed "Sign=WXPay" that WeChat's app-pay
     * request expects.
     */
    private void pay(WxPayResponse wxRequestPayBean) {
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtil.show(this, "当前不支持微信支付!");
            return;
        }
        shopOrderNum = wxRequestPayBean.getResult().getShopOrderNum();
        final PayReq req = new PayReq();
        req.appId = wxRequestPayBean.getResult().getAppid();
        req.partnerId = wxRequestPayBean.getResult().getPartnerid();
        req.prepayId = wxRequestPayBean.getResult().getPrepay_id();
        req.nonceStr = wxRequestPayBean.getResult().getNocestr();
        req.timeStamp = wxRequestPayBean.getResult().getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxRequestPayBean.getResult().getSign();
        api.sendReq(req);
    }


    /**
     * Provinces for the address picker, filled by initJsonData. openCity's picker reads them
     * directly.
     */
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();

    /**
     * Builds the picker with a callback into onCityPicked and shows the provinces as its only
     * column.
     */
    private void openCity() {//条件选择器
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(this, (a, b, c, v) -> {
            onCityPicked(a, b, c, v);
        });
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Coupon beans in marquee order, so a marquee position indexes straight into this list.
     */
    private List<HuodongBean.DataBean> list_hd = new ArrayList<>();
    /**
     * Label and value rows for the spec popup, rebuilt by every successful getdata.
     */
    private List<NengyuanEntity> listMore = new ArrayList<>();
}
