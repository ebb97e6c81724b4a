/*
 * A driver reviews a waybill or a fleet cargo offer on this screen, picks a vehicle and a freight
 * payee, ticks the agreements and accepts. onCreate reads the orderId, isChe and fromHuo extras
 * and picks one of three load paths, whose responses fill the labels, the loading-point geofence
 * circle, the contract URL and the appointed-tonnage range. Vehicle and payee choices come back
 * through EventBus subscribers or the payee dialog and are kept in fields. The agree button checks
 * the signing, face and form state, then GPS, location permission and the geofence, and only then
 * posts to one of three accept endpoints. On success it posts refresh events, may open AMap route
 * navigation, and finishes.
 */
package com.weltedor.driver_new_android.activity;

import com.weltedor.driver_new_android.user.activity.CarShowActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.HuidanAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.AgreementInfo;
import com.weltedor.driver_new_android.bean.CollectorBean;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.bean.FleetGoodsBean;
import com.weltedor.driver_new_android.chedui.HuoyuanListActivity;
import com.weltedor.driver_new_android.chedui.XinxiFeiSetActivity;
import com.weltedor.driver_new_android.event.CarSelectEvent;
import com.weltedor.driver_new_android.event.DaishouSelectedEvent;
import com.weltedor.driver_new_android.event.ProxyEvent;
import com.weltedor.driver_new_android.event.RefreshEvent2;
import com.weltedor.driver_new_android.event.RefreshOrderEvent;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.tools.util.GlideEngine;
import com.weltedor.driver_new_android.popup.CollectorPopup;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.tools.util.RandomUtils;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.ImageUploader;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.util.FaceAuthUtil;
import com.weltedor.driver_new_android.util.GpsHelper;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.other.activity.FacePhotoGatherActivity;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 交易查看协议界面
 */
@SuppressLint("NonConstantResourceId")
public class JiaoYiXieYiActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, INaviInfoCallback {

    /**
     * Route, goods summary and unit price labels; each load method fills them from its own
     * response shape.
     */
    @BindView(R.id.jiao_yi_deal_qidian_zhongdian)
    TextView jiaoYiDealQidianZhongdian;
    @BindView(R.id.jiao_yi_deal_chexing_chechang)
    TextView jiaoYiDealChexingChechang;
    @BindView(R.id.jiao_yi_deal_daofu)
    TextView jiaoYiDealDaofu;
    @BindView(R.id.map_songda)
    MapView mapSongda;

    /**
     * Shown only when the loaded order or fleet cargo is still open for acceptance; every load
     * path hides it otherwise.
     */
    @BindView(R.id.jiao_yi_deal_tongyi_btn)
    Button jiaoYiDealTongyiBtn;//同意交易按钮


    /**
     * Taken once from mapSongda in onCreate; the load methods also draw the geofence circle on it.
     */
    private AMap aMap;
    /**
     * Rebuilt in onLocationPermissionResult with the same settings as onCreate.
     */
    private MyLocationStyle locationStyle;
    @BindView(R.id.jiao_yi_deal_huowu_name)
    TextView jiaoYiTuoyunName;
    @BindView(R.id.tv_xieyi)
    TextView tvxieyi;
    @BindView(R.id.tv_xieyi_ownerstate)
    TextView tvxieyiOwner;
    /**
     * Its checked state is copied into agreeChecked, which the agree button reads instead of the
     * box itself.
     */
    @BindView(R.id.cb_xieyi_jiaoyi)
    CheckBox cbXieyi;

    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_xieyi1)
    TextView tvxieyi1;

    /**
     * Payee row; tapping it routes to a payee picker chosen by fromSource, carMode and
     * isTwoPayment in onViewClicked.
     */
    @BindView(R.id.ll_xieyi_daishou)
    LinearLayout llDaishou;
    @BindView(R.id.line_xieyi_five)
    View lineDaishou;

    /**
     * Its text doubles as the payee-chosen check: the agree button refuses to go on while it is
     * empty.
     */
    @BindView(R.id.tv_daishou_select)
    TextView tvDaishouSelect;

    /**
     * Vehicle row; made unclickable when the order is no longer open, and then it shows the plate
     * from the response.
     */
    @BindView(R.id.ll_use_cheliang)
    LinearLayout llUseCheliang;
    @BindView(R.id.tv_cheliang_select)
    TextView tvCheliangSelect;
    @BindView(R.id.line_xieyi_four)
    View lineCheliang;

    @BindView(R.id.tv_name_shoukuan_xieyi)
    TextView tvNameShoukuan;
    /**
     * Appointed tonnage row; setAppointAmountRange shows or hides it, and its visibility decides
     * whether the amount is validated and sent.
     */
    @BindView(R.id.ll_appoint_amount)//指定吨数
            LinearLayout mLlAppointAmount;
    @BindView(R.id.line_appoint_amount)
    View mLineAmount;
    @BindView(R.id.edt_appoint_amount)
    AppCompatEditText mEdtAppointAmount;
    /**
     * Only the signing popup is kept here so onPause and onDestroy can dismiss it; the face popup
     * in showFaceVerifyPopup is a separate local.
     */
    private CollectorPopup popupWindow = null;
    /**
     * 地理围栏的圆
     */
    private Circle fenceCircle;
    /**
     * orderId comes from the intent; fleetGoodsId is filled by loadAgreementInfo and sent by
     * acceptFleetGoods.
     */
    private String fleetGoodsId = "", orderId = "";
    /**
     * carMode "true" selects the fleet path and fromSource "yes" the agreement-info path;
     * carNumber is set by selectChe and is required before accepting.
     */
    private String carMode = "", fromSource = "", carNumber = "";
    /**
     * proxyDriverId is the payee sent when isTwoPayment is false; userId and userType are the
     * payee sent when it is true.
     */
    private String proxyDriverId = "", captainId = "", userId = "", userType = "";
    /**
     * signalRange is in kilometres (radius = signalRange * 1000 m, 1.0 until a response sets it);
     * curLat and curLng stay 0 until the first location fix.
     */
    private double toLat, toLng, curLng, curLat, signalRange = 1.0, carLength;
    /**
     * Decides which payee fields agreeFleetGoods, agreeOrder and acceptFleetGoods send.
     */
    private boolean isTwoPayment = false;
    /**
     * 1 when the agreement box is ticked, 0 otherwise; the agree button requires 1.
     */
    private int agreeChecked = 0;
    //收款人
    private String collectorName = "", collectorId = "", collectorPhone = "", proxType = "";
    private String destAddress = "";
    /**
     * Set from the order response; 5 shows the load amount and picture rows and makes agreeOrder
     * send them.
     */
    private int transportType = 0;
    /**
     * Holds uploaded picture paths newest first, with the "zhanwei" entry kept last so the picker
     * can be reopened.
     */
    ArrayList<String> picList = new ArrayList<>();
    /**
     * Remote name of the picture being uploaded; uiHandler reads it when the upload callback
     * fires.
     */
    private String picPath = "";
    private HuidanAdapter picAdapter;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.ll_load)
    LinearLayout llLoad;
    @BindView(R.id.line_load)
    View lineLoad;
    @BindView(R.id.line_chuan)
    View lineChuan;
    @BindView(R.id.edt_load)
    AppCompatEditText edtLoad;
    /**
     * Transport contract page opened by tvxieyi1; empty until a load method builds it.
     */
    private String agreementUrl = "";
    /**
     * carOwner and carTime come from CarSelectEvent and are only used in the owner statement URL.
     */
    private String carOwner = "";//车主
    private long carTime = 0;
    //司机接单的最大最小吨数
    private double minAmount = 0, maxAmount = 34;

    /**
     * Bound to the main looper, so the list and adapter updates below run on the UI thread
     * whatever thread the upload callback used.
     */
    @SuppressLint("HandlerLeak")
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Hides the loading indicator for both outcomes before acting on msg.what (1 =
                // uploaded, 2 = failed).
                MyApplication.hideLoading();
                if (msg.what == 1) {
                    // Newest first, with a leading slash; e.g. [zhanwei] becomes [/p1, zhanwei],
                    // and the preview later adds the file host before it.
                    picList.add(0, "/" + picPath);
                    // Caps the list: after a fourth picture [/p4,/p3,/p2,/p1,zhanwei] has size 5,
                    // so the last entry, "zhanwei", is dropped and no further pick can start.
                    if (picList.size() >= 5) {
                        picList.remove(picList.size() - 1);
                    }
                    if (picAdapter != null) {
                        picAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 2) {
                    ToastUtil.show(JiaoYiXieYiActivity.this, getString(R.string.err_pic));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_jiao_yi_xie_yi;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // The MapView needs its lifecycle calls; onResume, onPause, onDestroy and
        // onSaveInstanceState forward the rest.
        mapSongda.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapSongda.getMap();
        }
        // 设置为标准地图模式
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Starts location updates with a 2000 interval; onMyLocationChange stores each fix for the
        // geofence test.
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.interval(2000);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        rvPic.setLayoutManager(new GridLayoutManager(this, 5));
        initStatusBarColor(R.color.white);
        // Registered for the three @Subscribe methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Without extras, orderId, carMode and fromSource keep their empty defaults, which selects
        // the waybill path below.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("orderId");
            carMode = getIntent().getStringExtra("isChe");
            fromSource = getIntent().getStringExtra("fromHuo");
        }
        tvxieyi.setOnClickListener(view -> showAutoTransferAgreement(view));
        tvxieyi1.setOnClickListener(view -> showTransportAgreement(view));
        tvxieyiOwner.setOnClickListener(view -> showOwnerStatement(view));
        // Fleet mode adds a fleet-joining sentence to the checkbox label.
        if ("true".equals(carMode)) {
            cbXieyi.setText("本人确认加入该车队，并已阅读并同意");
        } else {
            cbXieyi.setText("我已阅读并同意");
        }
        cbXieyi.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreeCheckChanged(compoundButton, isChecked));
        // Three load paths: agreement info ("yes"), fleet cargo (carMode "true") or waybill; the
        // owner statement link is hidden only on the first.
        if ("yes".equals(fromSource)) {
            agreementUrl = "https://cargo-platform.example/weixin/agreement/agreement-template-1.html?driverName=";
            llUseCheliang.setVisibility(View.GONE);
            lineCheliang.setVisibility(View.GONE);
            tvxieyiOwner.setVisibility(View.GONE);
            loadAgreementInfo();
        } else {
            tvxieyiOwner.setVisibility(View.VISIBLE);
            if ("true".equals(carMode)) {
                //车队
                loadCollectorInfo();
                loadFleetGoodsInfo();
            } else {
                //运单
                loadOrderAgreement();
                loadCollectorSetting();
            }
        }
    }

    /**
     * 自动转账委托协议书
     */
    private void showAutoTransferAgreement(View view) {
        //自动转账委托协议书
        Intent intent = new Intent(this, WebBaoxianActivity.class);
        // A fixed page; unlike the transport contract it carries no order data.
        intent.putExtra("url", "https://cargo-platform.example/weixin/agreement/automatic.html");
        startActivity(intent);
    }

    /**
     * 显示运输协议
     */
    private void showTransportAgreement(View view) {
        Intent intent = new Intent(this, WebBaoxianActivity.class);
        // While agreementUrl is still empty, for example before the load response, the page gets
        // an empty url.
        intent.putExtra("url", agreementUrl);
        startActivity(intent);
    }

    /**
     * 车主备案声明
     */
    private void showOwnerStatement(View view) {
        //车主备案声明
        String url = "https://cargo-platform.example/weixin/agreement/statement.html?personName=" + SpUtils.getString("name") + "&personIdCard=" + SpUtils.getString("diver_num") + "&carNumber=" + carNumber + "&carOwner=" + carOwner + "&carTime=" + carTime;
        Intent intent = new Intent(this, WebBaoxianActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 选择框切换事件
     */
    private void onAgreeCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        // Maps true to 1 and false to 0.
        if (isChecked) {
            agreeChecked = 1;
        } else {
            agreeChecked = 0;
        }
    }

    private void startFaceVerify(View view, int position) {
        // Both arguments are ignored; the signing popup only triggers FaceAuthUtil.
        FaceAuthUtil.start(this);
    }

    /**
     * 打开图片选择或预览
     */
    private void openPicPicker(View view, int position) {
        // The "zhanwei" entry opens a single-image picker with camera and compression; its result
        // returns through onActivityResult with CHOOSE_REQUEST.
        if ("zhanwei".equals(picList.get(position))) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .isGif(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            //大图预览
            List<LocalMedia> temp = new ArrayList<>();
            // Since "zhanwei" is always last, skipping it leaves every picture at the same index,
            // so position can be passed to the preview unchanged.
            for (String tem : picList) {
                if (!"zhanwei".equals(tem)) {
                    LocalMedia image = new LocalMedia();
                    image.setPath("https://files.cargo-platform.example" + tem);
                    temp.add(image);
                }
            }
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .openExternalPreview(position, temp);
        }
    }

    /**
     * 选中收款人事件
     */
    private void onCollectorChoice(DialogInterface dialogInterface, int i) {
        // Only remembers the tapped row; nothing is applied until the confirm button.
        collectorIndex = i;
    }

    /**
     * 点击确认按钮事件
     */
    private void onCollectorConfirmed(String[] itemListFin, DialogInterface dialogInterface, int i) {
        // -1 means no row was tapped since the dialog opened, so confirm changes nothing.
        if (collectorIndex == -1) {
            return;
        }
        // Matched by item text rather than index because the list has two or three items depending
        // on collectorId.
        if (itemListFin[collectorIndex].equals("自己收款")) {
            // Choosing self sends the driver's own id with userType "1".
            userId = SpUtils.getString("id");
            userType = "1";
            tvDaishouSelect.setText("自己");
        } else if (itemListFin[collectorIndex].equals("搜索其他收款人")) {
            // Opens the payee search; userId is not changed here.
            startActivity(new Intent(this, XinxiFeiSetActivity.class).putExtra("three", true));
        } else {
            // The pre-set collector loaded by loadCollectorInfo.
            userId = collectorId;
            userType = "1";
            tvDaishouSelect.setText(collectorName + collectorPhone);
        }
        dialogInterface.dismiss();
    }

    /**
     * 初始化回单图片列表
     */
    private void initPicList() {
        // Seeds the list with the "zhanwei" entry so the first grid cell opens the picker.
        picList.add("zhanwei");
        picAdapter = new HuidanAdapter(this, picList);
        rvPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener((view, position) -> openPicPicker(view, position));
        // false attaches the decimal watcher to the load amount field, not the appointed amount
        // field.
        bindAmountWatcher(false);
    }

    /**
     * 显示指定吨数
     * isAppointment--是否启用指定吨数，0-不启用，1-启用
     */
    private void setAppointAmountRange(int isAppointment, String reamrk) {
        // Only 1 shows the row; any other value hides it and leaves the bounds unused.
        if (1 == isAppointment) {
            mLlAppointAmount.setVisibility(View.VISIBLE);
            mLineAmount.setVisibility(View.VISIBLE);
            bindAmountWatcher(true);
            // Without a comma the string is ignored and the hint shows the current bounds.
            if (reamrk.contains(",")) {
                // The -1 limit keeps trailing empty parts, so "10," gives ["10",""], strs[1]
                // exists, and only minAmount changes to 10 while maxAmount keeps 34.
                String[] strs = reamrk.split(",", -1);
                if (!TextUtils.isEmpty(strs[0])) {
                    minAmount = Double.parseDouble(strs[0]);
                }
                if (!TextUtils.isEmpty(strs[1])) {
                    maxAmount = Double.parseDouble(strs[1]);
                }
            }
            // %s on a double prints one decimal, e.g. "10,30" gives a hint of 10.0-30.0.
            mEdtAppointAmount.setHint(String.format("请填写%s-%s范围内的吨数", minAmount, maxAmount));
        } else {
            mLlAppointAmount.setVisibility(View.GONE);
            mLineAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Index of the tapped row in the payee dialog, reset to -1 each time the dialog opens.
     */
    private int collectorIndex = -1;
    /**
     * collectorLoaded turns true once loadCollectorInfo finishes either way;
     * collectorDialogPending records that the fleet response wanted the dialog first.
     */
    private boolean collectorLoaded = false, collectorDialogPending = false;

    private void onCollectorInfoLoaded() {
        // Called on both success and error so the pending dialog is never left waiting.
        collectorLoaded = true;
        if (collectorDialogPending) {
            collectorDialogPending = false;
            showCollectorDialog();
        }
    }

    /**
     * URL-encodes with UTF-8 for the contract URL; a null value becomes the text "null", and the
     * raw text is returned if the encoding is unsupported.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCollectorDialog() {
        final String[] itemList;
        // With no pre-set collector the list is just self and search; otherwise that collector
        // comes first.
        if (TextUtils.isEmpty(collectorId)) {
            itemList = new String[]{"自己收款", "搜索其他收款人"};
        } else {
            itemList = new String[]{collectorName + collectorPhone, "自己收款", "搜索其他收款人"};
        }
        // Reset so a stale index from an earlier dialog cannot be confirmed.
        collectorIndex = -1;
        String[] itemListFin = itemList;
        new AlertDialog.Builder(this).setTitle("请选择运费收款人")
                .setSingleChoiceItems(itemList, -1, (dialogInterface, i) -> onCollectorChoice(dialogInterface, i))
                .setPositiveButton("确定", (dialogInterface, i) -> onCollectorConfirmed(itemListFin, dialogInterface, i))
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .create()
                .show();
    }

    /**
     * The route page started after acceptance gets this activity as its INaviInfoCallback, but
     * none of these navigation events is acted on.
     */
    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }


    @SuppressLint("SetTextI18n")
    private void loadAgreementInfo() {
        // Loads the agreement-info view used when fromSource is "yes"; it fills fleetGoodsId for
        // acceptFleetGoods.
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tFleetGoods/agreementInfo") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // Success also asks other screens to refresh their order lists.
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        AgreementInfo info = new Gson().fromJson(response, AgreementInfo.class);
                        // String concatenation turns a null id into "null" rather than throwing.
                        fleetGoodsId = "" + info.getFleetGoodsId();
                        String flag = "" + info.getFleetGoodsAgreeState();
                        // State "0" shows the agree button; any other state hides it and the payee
                        // row.
                        if ("0".equals(flag)) {
                            jiaoYiDealTongyiBtn.setVisibility(View.VISIBLE);
                            // twoPayment 2 hides the payee row; any other value shows it,
                            // relabelled as the second freight payee.
                            if (2 == info.getTwoPayment()) {
                                isTwoPayment = true;
                                llDaishou.setVisibility(View.GONE);
                                lineDaishou.setVisibility(View.GONE);
                            } else {
                                isTwoPayment = false;
                                llDaishou.setVisibility(View.VISIBLE);
                                lineDaishou.setVisibility(View.VISIBLE);
                                tvNameShoukuan.setText("运费二收款人");
                            }
                        } else {
                            jiaoYiDealTongyiBtn.setVisibility(View.GONE);
                            llDaishou.setVisibility(View.GONE);
                            lineDaishou.setVisibility(View.GONE);
                        }
                        // Only city and area are shown, e.g. from + " → " + to.
                        String from = info.getShipperGoodsFormCity() + info.getShipperGoodsFormArea();
                        String to = info.getShipperGoodsToCity() + info.getShipperGoodsToArea();
                        jiaoYiDealQidianZhongdian.setText(from + " → " + to);
                        String weightOrVolume;
                        // Weight is preferred; volume is shown only when weight is empty.
                        if (TextUtils.isEmpty(info.getShipperGoodsWeight())) {
                            weightOrVolume = info.getShipperGoodsVolume();
                        } else {
                            weightOrVolume = info.getShipperGoodsWeight();
                        }
                        if (TextUtils.isEmpty(info.getShipperGoodsDetailTypeName())) {
                            jiaoYiDealChexingChechang.setText(weightOrVolume + info.getShipperGoodsExesUnit() + "  |  " + info.getShipperGoodsNeedCarLength() + "米" + "  |  " + info.getShipperGoodsNeedCarModel());
                        } else {
                            jiaoYiDealChexingChechang.setText(info.getShipperGoodsDetailTypeName() + "  |  " + weightOrVolume + info.getShipperGoodsExesUnit() + "  |  " + info.getShipperGoodsNeedCarLength() + "米" + "  |  " + info.getShipperGoodsNeedCarModel());
                        }
                        // Rounds to six places half-up, then strips zeros for display, e.g.
                        // 2.500000 becomes "2.5" and 100 stays "100" because toPlainString avoids
                        // 1E+2.
                        BigDecimal k = new BigDecimal(info.getShipperGoodsUnitPrice());
                        k = k.setScale(6, BigDecimal.ROUND_HALF_UP);
                        String fina = k.stripTrailingZeros().toPlainString();
                        jiaoYiDealDaofu.setText(fina + "元/" + info.getShipperGoodsExesUnit());
                        jiaoYiTuoyunName.setText(info.getCaptainName() == null ? "" : info.getCaptainName());
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the logged-in id as captainId and orderId as the fleet goods number.
        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("fleetGoodsNum", orderId);
        request.clicent();
    }

    private void agreeFleetGoods() {
        // The loading indicator is hidden in both callbacks.
        MyApplication.showLoading(this, "签订中");
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tFleetGoods/agreeFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(JiaoYiXieYiActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("code");
                    if (result == 0) {
                        // Marks in preferences that the driver has taken an order.
                        SpUtils.putString("driverDan", "true");
                        ToastUtil.showSuccess(JiaoYiXieYiActivity.this, "接单成功！您可前往运单查看");
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        EventBus.getDefault().post(new RefreshEvent2());
                        // Navigation opens only for cars up to 4.2 m; longer cars switch the main
                        // tabs to the waybill tab instead.
                        if (carLength <= 4.2) {
                            //唤醒高德导航
                            AMapCarInfo carInfo = new AMapCarInfo();
                            // Fixed small-truck profile; only the plate number comes from the
                            // chosen car.
                            carInfo.setCarType("1");//车牌类型
                            carInfo.setCarNumber(carNumber);//车牌号
                            carInfo.setVehicleSize("1");//（1~4；1：微型货车）
                            carInfo.setVehicleLoad("40");//最大承载重量，单位为吨
                            carInfo.setVehicleWeight("2");//车货总重，单位为吨
                            carInfo.setVehicleLength("4.2");//车辆长度，单位为米
                            carInfo.setVehicleWidth("4");//车辆宽度，单位为米
                            carInfo.setVehicleHeight("4");//车辆高度，单位为米
                            carInfo.setVehicleAxis("1");//车辆轴数
                            carInfo.setVehicleLoadSwitch(true);
                            carInfo.setRestriction(true);

                            // No start or waypoints are given, so the route runs from the current
                            // position to the destination set by the load method.
                            AmapNaviParams params1 = new AmapNaviParams(null, null,
                                    new Poi(destAddress, new LatLng(toLat, toLng), ""),
                                    AmapNaviType.DRIVER,
                                    AmapPageType.ROUTE);
                            params1.setUseInnerVoice(true);
                            params1.setCarInfo(carInfo);
                            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params1, JiaoYiXieYiActivity.this);
                        } else {
                            EventBus.getDefault().post(new TabSwitchEvent("yundan"));
                        }
                        // Finishes on success whichever follow-up was chosen.
                        finish();
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(JiaoYiXieYiActivity.this, msg);
                        // Only this exact server message also closes the screen; other failures
                        // keep it open for a retry.
                        if ("该货源已下架！".equals(msg)) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Used for fleet cargo accepted through the geofence path when carMode is "true".
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("orderId", orderId);
        request.addParam("source", "android");
        request.addParam("carPlateNumber", carNumber);
        // Two-payment sends captain and the dialog-chosen payee (userId, userType); otherwise the
        // payee from loadCollectorSetting or tempDaishou.
        if (isTwoPayment) {
            request.addParam("captainId", captainId);
            request.addParam("userId", userId);//userId这个参数是收款人
            request.addParam("userType", userType);
        } else {
            request.addParam("proxyDriverId", proxyDriverId);
        }
        // Sent only when the row is visible, matching the range check in onViewClicked.
        if (mLlAppointAmount.getVisibility() == View.VISIBLE) {
            request.addParam("appointmentAmount", Objects.requireNonNull(mEdtAppointAmount.getText()).toString().trim() + "");
        }
        request.clicent();
    }

    /**
     * Used for waybills that pass the geofence check when carMode is not "true"; type "3" is sent
     * on every call.
     */
    private void agreeOrder() {
        MyApplication.showLoading(this, "签订中");
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tOrder/agreementAgreedOrRejected") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(JiaoYiXieYiActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("code");
                    if (result == 0) {
                        SpUtils.putString("driverDan", "true");
                        ToastUtil.showSuccess(JiaoYiXieYiActivity.this, "接单成功！您可前往运单查看");
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        EventBus.getDefault().post(new RefreshEvent2());
                        if (carLength <= 4.2) {
                            //唤醒高德导航
                            AMapCarInfo carInfo = new AMapCarInfo();
                            carInfo.setCarType("1");//车牌类型
                            carInfo.setCarNumber(carNumber);//车牌号
                            carInfo.setVehicleSize("1");//（1~4；1：微型货车）
                            carInfo.setVehicleLoad("40");//最大承载重量，单位为吨
                            carInfo.setVehicleWeight("2");//车货总重，单位为吨
                            carInfo.setVehicleLength("4.2");//车辆长度，单位为米
                            carInfo.setVehicleWidth("4");//车辆宽度，单位为米
                            carInfo.setVehicleHeight("4");//车辆高度，单位为米
                            carInfo.setVehicleAxis("1");//车辆轴数
                            carInfo.setVehicleLoadSwitch(true);
                            carInfo.setRestriction(true);

                            AmapNaviParams params1 = new AmapNaviParams(null, null,
                                    new Poi(destAddress, new LatLng(toLat, toLng), ""),
                                    AmapNaviType.DRIVER,
                                    AmapPageType.ROUTE);
                            params1.setUseInnerVoice(true);
                            params1.setCarInfo(carInfo);
                            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params1, JiaoYiXieYiActivity.this);
                        } else {
                            EventBus.getDefault().post(new TabSwitchEvent("yundan"));
                        }
                        finish();
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(JiaoYiXieYiActivity.this, msg);
                        if ("该货源已下架！".equals(msg)) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("orderId", orderId);
        request.addParam("type", "3");
        request.addParam("source", "android");
        request.addParam("carPlateNumber", carNumber);
        request.addParam("proxyDriverId", proxyDriverId);
        // Two-payment sends the proxType returned by tempDaishou; otherwise it is always "1".
        if (isTwoPayment) {
            request.addParam("proxType", proxType);
        } else {
            request.addParam("proxType", "1");
        }
        //运输类型为5时提交装车数和回单图片
        if (5 == transportType) {
            // Joins uploaded paths and skips "zhanwei", e.g. [/a, /b, zhanwei] gives "/a,/b,"
            // before the trailing comma is cut.
            StringBuilder returnPic = new StringBuilder();
            for (String pic : picList) {
                if (!"zhanwei".equals(pic)) {
                    returnPic.append(pic).append(",");
                }
            }
            request.addParam("loadAmount", Objects.requireNonNull(edtLoad.getText()).toString().trim() + "");
            // With no pictures the builder is empty and an empty returnPic is sent.
            if ("".equals(returnPic.toString())) {
                request.addParam("returnPic", "");
            } else {
                request.addParam("returnPic", returnPic.substring(0, returnPic.length() - 1));
            }
        }
        if (mLlAppointAmount.getVisibility() == View.VISIBLE) {
            request.addParam("appointmentAmount", Objects.requireNonNull(mEdtAppointAmount.getText()).toString().trim() + "");
        }
        request.clicent();
    }

    private void bindAmountWatcher(boolean isAppoint) {
        // Limits the field to a decimal with at most two places; changing the Editable here fires
        // the watcher again, so each pass sees the edited text.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading zero is dropped unless a dot follows, e.g. "05" becomes "5" while
                // "0.5" stays.
                if (editable.toString().startsWith("0")
                        && editable.toString().length() > 1) {//第一位是0并且长度大于1
                    //第二位不是小数点  就把第一位删掉
                    if (!(editable.toString().indexOf(".") == 1)) {
                        editable.replace(0, 1, "");
                    }
                }
                // ".5" becomes "0.5".
                if (editable.toString().startsWith(".")) {//第一位是小数点，就在前面补0
                    editable.insert(0, "0");
                }
                // Removes the third decimal, e.g. "12.345" has length 6 and dot index 2, 6-2-1 = 3
                // > 2, so index 5 is deleted, giving "12.34".
                if (editable.toString().contains(".")) {//小数点后两位
                    int index = editable.toString().indexOf(".");
                    int length = editable.toString().length();
                    if (length - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }

                }
            }
        };
        // Each call attaches a new watcher to one of the two fields.
        if (isAppoint) {
            mEdtAppointAmount.addTextChangedListener(textWatcher);
        } else {
            edtLoad.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 同意该车队货源
     */
    private void acceptFleetGoods() {
        // Used when tokenType is not "2"; it needs only the ticked box and skips the vehicle,
        // payee and geofence checks.
        MyApplication.showLoading(this, "加载中");
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tFleetGoods/agreedOrRejected") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int result = object.getInt("code");
                    if (result == 0) {
                        ToastUtil.show(mContext, "接单成功");
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        EventBus.getDefault().post(new RefreshEvent2());
                        // Opens the cargo list after success before closing this screen.
                        startActivity(new Intent(JiaoYiXieYiActivity.this, HuoyuanListActivity.class));
                        finish();
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(mContext, msg);
                        if ("该货源已下架！".equals(msg)) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("captainId", SpUtils.getString("id"));
        request.addParam("fleetGoodsId", fleetGoodsId);
        // fleetGoodsId must already be set by loadAgreementInfo, otherwise an empty id is sent.
        request.addParam("type", "1");
        // twoPayment "2" sends no payee; otherwise the payee from yunfeiTwo or the dialog goes
        // with "4".
        if (isTwoPayment) {
            request.addParam("twoPayment", "2");
        } else {
            request.addParam("proxyUserId", userId);//收款人
            request.addParam("proxyType", userType);
            request.addParam("twoPayment", "4");
        }
        request.clicent();
    }


    @Override
    public void onMyLocationChange(Location location) {
        // Keeps the last fix; the geofence test treats a zero coordinate as no fix yet.
        if (location != null) {
            curLat = location.getLatitude();
            curLng = location.getLongitude();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map and popup are released here, and the EventBus registration from onCreate is undone.
        mapSongda.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the popup from outliving the visible screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mapSongda.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For tokenType "2" the face flags are reloaded on every resume so the agree button reads
        // fresh values after face capture.
        mapSongda.onResume();
        if ("2".equals(SpUtils.getString("tokenType"))) {
            loadPersonalData();
        }
    }

    @Override
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state alongside the activity.
        mapSongda.onSaveInstanceState(outState);
    }


    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Fine and coarse location are requested together; the result goes to
        // onLocationPermissionResult.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionX.init(this).permissions(permission)
                .onExplainRequestReason((explainScope, deniedList) -> {
                    explainScope.showRequestReasonDialog(deniedList,
                            "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                })
                .onForwardToSettings((forwardToSettingsScope, deniedList) -> {
                    forwardToSettingsScope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    onLocationPermissionResult(allGranted, grantedList, deniedList);
                });
    }

    /**
     * 定位权限结果回调
     */
    private void onLocationPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        // Either permission is enough, e.g. coarse alone still proceeds.
        if (allGranted || grantedList.size() > 0) {
            // Repeats the onCreate location setup and adds the locate button now that permission
            // is held.
            if (aMap != null) {
                locationStyle = new MyLocationStyle();
                locationStyle.myLocationType(5);
                locationStyle.interval(2000);
                aMap.setMyLocationStyle(locationStyle);
                aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示，非必需设置。
                aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                aMap.setOnMyLocationChangeListener(this);
            }
            // No fix yet or no circle drawn (the order was not open) shows an unstable-network
            // hint instead of accepting.
            if (curLat == 0 || curLng == 0 || fenceCircle == null) {
                ToastUtil.show(this, "检测到您当前网络不稳定，请重新打开该页面试试");
            } else {
                LatLng point = new LatLng(curLat, curLng);
                // Accepts only inside the circle centred on the loading point with radius
                // signalRange * 1000 m.
                boolean inside = fenceCircle.contains(point);
                if (inside) {
                    if ("true".equals(carMode)) {
                        agreeFleetGoods();
                    } else {
                        agreeOrder();
                    }
                } else {
                    // The toast shows the radius in metres, e.g. signalRange 1.5 gives 1500.0.
                    ToastUtil.show(this, "您当前位置未在发货地" + (signalRange * 1000) + "米范围内，请前往发货地接单！");
                }
            }
        } else {
            ToastUtil.show(this, "开启定位权限才能送达成功");
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission(View popupView, int position) {
        // Only position 2 from the face popup asks for storage and camera; other positions do
        // nothing.
        if (2 == position) {
            PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .onExplainRequestReason((explainScope, deniedList) -> {
                        explainScope.showRequestReasonDialog(deniedList,
                                "检测到权限被您禁止了，这是应用正常使用必须开启的权限", "开启", "暂不");
                    })
                    .onForwardToSettings((forwardToSettingsScope, deniedList) -> {
                        forwardToSettingsScope.showForwardToSettingsDialog(deniedList, "您需要跳转设置页面手动开启禁止的权限", "去开启", "暂不开启");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        onStoragePermissionResult(allGranted, grantedList, deniedList);
                    });
        }
    }

    /**
     * 存储权限结果回调
     */
    private void onStoragePermissionResult(boolean allGranted, List grantedList, List deniedList) {
        // All permissions must be granted before face capture opens; partial grants show a refusal
        // toast.
        if (allGranted) {
            startActivity(new Intent(mContext, FacePhotoGatherActivity.class));
        } else {
            ToastUtil.show(mContext, "您拒绝了存储拍照权限，导致无法人脸采集");
        }
    }

    /*****************************点击事件处************************/
    @OnClick({R.id.imgv_back_xieyi, R.id.jiao_yi_deal_tongyi_btn, R.id.ll_xieyi_daishou, R.id.ll_use_cheliang})
    public void onViewClicked(View view) {
        // Clears focus and hides the keyboard before any action so a pending edit does not stay
        // open behind a new screen or dialog.
        edtLoad.clearFocus();
        mEdtAppointAmount.clearFocus();
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.ll_use_cheliang:
                // Opens the car list; the choice returns through selectChe.
                startActivity(new Intent(this, CarShowActivity.class).putExtra("type", "2"));
                break;
            case R.id.imgv_back_xieyi:
                finish();
                break;
            case R.id.ll_xieyi_daishou:
                // The agreement-info path uses the fee-setting screen; fleet two-payment uses the
                // dialog; everything else uses the payee list with orderType 2 or 1.
                if ("yes".equals(fromSource)) {
                    startActivity(new Intent(this, XinxiFeiSetActivity.class));
                } else {
                    if ("true".equals(carMode) && isTwoPayment) {
                        //车队
                        showCollectorDialog();
                    } else {
                        Intent intent = new Intent(this, DaishouDanActivity.class);
                        intent.putExtra("temp", true);
                        if (isTwoPayment) {
                            intent.putExtra("orderType", 2);
                        } else {
                            intent.putExtra("orderType", 1);
                        }
                        startActivity(intent);
                    }
                }
                break;
            case R.id.jiao_yi_deal_tongyi_btn://同意按钮
                // Repeated taps within the 1500 window are ignored.
                if (ClickUtil.isFastClick(R.id.jiao_yi_deal_tongyi_btn, 1500)) {
                    return;
                }
                String type = SpUtils.getString("tokenType");
                // The checks run in order: unsigned drivers get the signing popup, then pending
                // face capture, then the unticked box; only then are the form fields checked.
                if ("2".equals(type) && !"1".equals(SpUtils.getString("agreeSign"))) {
                    popupWindow = new CollectorPopup(mContext, (popupView, position1) -> startFaceVerify(popupView, position1));
                    popupWindow.showAtLocation(jiaoYiDealQidianZhongdian, Gravity.CENTER, 0, 0);
                } else if ("2".equals(type) && "1".equals(SpUtils.getString("openface")) && !"2".equals(SpUtils.getString("face"))) {
                    showFaceVerifyPopup();
                } else if (agreeChecked != 1) {
                    ToastUtil.show(this, "请先勾选自动转账委托协议书、运输合同、车主声明");
                } else if ("2".equals(type)) {
                    if (TextUtils.isEmpty(carNumber)) {
                        ToastUtil.show(this, "请先选择我的车辆");
                    } else if (TextUtils.isEmpty(tvDaishouSelect.getText().toString())) {
                        ToastUtil.show(this, "请先选择收款人");
                    } else if (mLlAppointAmount.getVisibility() == View.VISIBLE && TextUtils.isEmpty(Objects.requireNonNull(mEdtAppointAmount.getText()).toString().trim())) {
                        ToastUtil.show(this, String.format("请填写%s-%s范围内的吨数", minAmount, maxAmount));
                    } else if (mLlAppointAmount.getVisibility() == View.VISIBLE && (Double.parseDouble(mEdtAppointAmount.getText().toString().trim()) < minAmount || Double.parseDouble(mEdtAppointAmount.getText().toString().trim()) > maxAmount)) {
                        ToastUtil.show(this, String.format("请填写%s-%s范围内的吨数", minAmount, maxAmount));
                    } else {
                        // Transport type 5 also needs a load amount; pictures are optional.
                        if (5 == transportType) {
                            if (TextUtils.isEmpty(Objects.requireNonNull(edtLoad.getText()).toString().trim())) {
                                ToastUtil.show(this, "请填写装车数");
                                return;
                            }
                        }
                        // With GPS off the settings are opened and nothing is sent; the driver
                        // must tap again.
                        if (!GpsHelper.isGpsOpen(mContext)) {
                            GpsHelper.openGpsSettings(mContext);
                        } else {
                            requestLocationPermission();
                        }
                    }
                } else {
                    acceptFleetGoods();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the same code given at the end of the picker chain in openPicPicker. Only the
        // first selected item is used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia tem = selectList.get(0);
                // The compressed path is the one uploaded, matching isCompress in openPicPicker.
                String path = tem.getCompressPath();
                // Builds a unique remote name, e.g. order/bangdan/<millis>ANDRO<three random
                // chars>.jpg; uiHandler later stores this same value.
                picPath = "order/bangdan/" + System.currentTimeMillis() + "ANDRO" + RandomUtils.randomString(3) + ".jpg";
                ImageUploader.upload(this, picPath, path, new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String name) {
                        // Callbacks only post a code; the list change happens in uiHandler.
                        Message message = uiHandler.obtainMessage();
                        message.what = 1;
                        uiHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        Message message = uiHandler.obtainMessage();
                        message.what = 2;
                        uiHandler.sendMessage(message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 选择车辆返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectChe(CarSelectEvent carSelectEvent) {
        // carLength decides whether navigation opens after acceptance, and carNumber is sent as
        // the plate.
        carNumber = carSelectEvent.getCarNumber();
        carLength = carSelectEvent.getCarLength();
        tvCheliangSelect.setText(carNumber);
        carOwner = carSelectEvent.getCarOwner();
        carTime = carSelectEvent.getCarTime();
    }

    /**
     * 运费二收款人-设置预选收款人后返回
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempDaishou(DaishouSelectedEvent daishouSelectedEvent) {
        // Sets the payee used when isTwoPayment is false, plus the proxType agreeOrder sends for
        // two-payment waybills.
        proxyDriverId = daishouSelectedEvent.getDriverId();
        proxType = daishouSelectedEvent.getProxyType();
        tvDaishouSelect.setText(daishouSelectedEvent.getName() + "");
    }

    /**
     * 运费二收款人返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yunfeiTwo(ProxyEvent proxyEvent) {
        // Sets the payee used for two-payment fleet acceptance and for acceptFleetGoods.
        userId = proxyEvent.getUserId();
        String name = proxyEvent.getUserName();
        userType = proxyEvent.getProxyType();
        tvDaishouSelect.setText(name);
    }

    /**
     * Preselects the driver's saved collector as proxyDriverId; every failure falls back to the
     * driver themself with proxType "1".
     */
    private void loadCollectorSetting() {
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/driver/getsTheSettingsCollector") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                proxType = "1";
                proxyDriverId = SpUtils.getString("id") + "";
                tvDaishouSelect.setText("自己");
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("code");
                    if (status == 0) {
                        CollectorBean info = new Gson().fromJson(response, CollectorBean.class);
                        // A null driverId means no collector is set, so the driver themself is
                        // used.
                        if (info.getData().getDriverId() != null) {
                            proxType = "1";
                            proxyDriverId = info.getData().getDriverId() + "";
                            tvDaishouSelect.setText(info.getData().getDriverName() + info.getData().getDriverPhone());
                        } else {
                            proxType = "1";
                            proxyDriverId = SpUtils.getString("id") + "";
                            tvDaishouSelect.setText("自己");
                        }
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(JiaoYiXieYiActivity.this, msg);
                        proxType = "1";
                        proxyDriverId = SpUtils.getString("id") + "";
                        tvDaishouSelect.setText("自己");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.clicent();
    }

    /**
     * Fetches the same collector setting as loadCollectorSetting but only fills the collector
     * fields for the fleet payee dialog.
     */
    private void loadCollectorInfo() {
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/driver/getsTheSettingsCollector") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                // Even a failed request counts as loaded so a pending dialog still opens, offering
                // only self and search.
                onCollectorInfoLoaded();
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("code");
                    if (status == 0) {
                        CollectorBean info = new Gson().fromJson(response, CollectorBean.class);
                        if (info.getData().getDriverId() != null) {
                            collectorId = info.getData().getDriverId();
                            collectorName = info.getData().getDriverName();
                            collectorPhone = info.getData().getDriverPhone();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block so a parse error still releases the pending dialog.
                onCollectorInfoLoaded();
            }
        };
        request.addParam("driverId", SpUtils.getString("id"));
        request.clicent();
    }

    @SuppressLint("SetTextI18n")
    private void loadFleetGoodsInfo() {
        // Fleet-mode loader: draws the geofence, sets two-payment handling, destination, contract
        // URL and appointed range.
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tFleetGoods/selectFleetGoods") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(JiaoYiXieYiActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("code");
                    if (status == 0) {
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        FleetGoodsBean info = new Gson().fromJson(response, FleetGoodsBean.class);
                        String state = "" + info.getResult().getOrderState();
                        // State "2" is the only state that can be accepted: it draws the circle
                        // and enables the vehicle and payee rows.
                        if ("2".equals(state)) {
                            signalRange = info.getResult().getFormSignalRange();
                            LatLng finalFrom = new LatLng(info.getResult().getFormLat(), info.getResult().getFormLng());
                            // The radius is in metres, e.g. a range of 2 gives 2000.
                            fenceCircle = aMap.addCircle(new CircleOptions().center(finalFrom).radius(signalRange * 1000));
                            jiaoYiDealTongyiBtn.setVisibility(View.VISIBLE);
                            llUseCheliang.setClickable(true);
                            // Two-payment shows the captain and asks for a payee, now or after
                            // loadCollectorInfo finishes; otherwise the driver's saved collector
                            // is loaded.
                            if (2 == info.getResult().getTwoPayment()) {
                                tvFrom.setText("车队长");
                                captainId = info.getResult().getCaptainId() + "";
                                String name = info.getResult().getCaptainName() + info.getResult().getCaptainPhone();
                                jiaoYiTuoyunName.setText(name);
                                isTwoPayment = true;
                                //显示运费收款人
                                if (collectorLoaded) {
                                    showCollectorDialog();
                                } else {
                                    collectorDialogPending = true;
                                }
                            } else {
                                tvFrom.setText("接单人");
                                jiaoYiTuoyunName.setText(info.getResult().getDriverName() == null ? "" : info.getResult().getDriverName());
                                captainId = "";
                                isTwoPayment = false;
                                loadCollectorSetting();
                            }
                            llDaishou.setClickable(true);
                            llDaishou.setVisibility(View.VISIBLE);
                            lineDaishou.setVisibility(View.VISIBLE);
                        } else {
                            jiaoYiDealTongyiBtn.setVisibility(View.GONE);
                            llDaishou.setVisibility(View.GONE);
                            lineDaishou.setVisibility(View.GONE);
                            llUseCheliang.setClickable(false);
                            // Closed orders show the plate already bound to them.
                            tvCheliangSelect.setText(info.getResult().getCarPlateNumber());
                        }
                        String volume;
                        if (TextUtils.isEmpty(info.getResult().getShipperGoodsWeight())) {
                            volume = info.getResult().getShipperGoodsVolume();
                        } else {
                            volume = info.getResult().getShipperGoodsWeight();
                        }
                        // destAddress names the navigation POI and also goes, encoded, into the
                        // contract URL.
                        destAddress = info.getResult().getShipperGoodsTo() + info.getResult().getShipperGoodsToAddress();
                        toLat = info.getResult().getToLat();
                        toLng = info.getResult().getToLng();
                        jiaoYiDealQidianZhongdian.setText(info.getResult().getShipperGoodsForm() + " → " + info.getResult().getShipperGoodsTo());
                        jiaoYiDealChexingChechang.setText(info.getResult().getShipperGoodsDetailTypeName() + "  |  " + volume + info.getResult().getShipperGoodsExesUnit() + "  |  " + info.getResult().getShipperGoodsNeedCarLength() + "米" + "  |  " + info.getResult().getShipperGoodsNeedCarModel());
                        BigDecimal k = new BigDecimal(info.getResult().getShipperGoodsUnitPrice());
                        k = k.setScale(6, BigDecimal.ROUND_HALF_UP);
                        String fina = k.stripTrailingZeros().toPlainString();
                        jiaoYiDealDaofu.setText(fina + "元/" + info.getResult().getShipperGoodsExesUnit());
                        //运输合同
                        agreementUrl = "https://cargo-platform.example/weixin/agreement/agreement-template-1.html?driverName=" + encodeParam(info.getResult().getDriverName()) + "&from=" + encodeParam(info.getResult().getShipperGoodsForm() + info.getResult().getShipperGoodsFormAddress()) + "&to=" + encodeParam(destAddress) + "&idNum=" + encodeParam(SpUtils.getString("diver_num")) + "&name=" + encodeParam(SpUtils.getString("name")) + "&goodsName=" + encodeParam(info.getResult().getShipperGoodsDetailTypeName()) + "&fee=" + info.getResult().getContractFee();
                        // Builds the contract URL from response and stored driver fields, then
                        // applies the appointed tonnage setting.
                        setAppointAmountRange(info.getResult().getIsAppointmentAmount(), info.getResult().getAppointmentAmount());
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(JiaoYiXieYiActivity.this.mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("orderId", orderId);
        // driverId is added only for tokenType "2".
        if ("2".equals(SpUtils.getString("tokenType"))) {
            request.addParam("driverId", SpUtils.getString("id"));
        }
        request.clicent();
    }

    @SuppressLint("SetTextI18n")
    private void loadOrderAgreement() {
        // Waybill-mode loader; it sets transport type, destination, geofence, payment mode and
        // contract URL.
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/tOrder/orderAgreement") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showRes(JiaoYiXieYiActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        AgreementInfo info = new Gson().fromJson(response, AgreementInfo.class);
                        // Type 5 shows the load and picture rows and seeds the picture grid.
                        transportType = info.getShipperGoodsTransportType();
                        if (5 == transportType) {
                            llLoad.setVisibility(View.VISIBLE);
                            lineLoad.setVisibility(View.VISIBLE);
                            llPic.setVisibility(View.VISIBLE);
                            lineChuan.setVisibility(View.VISIBLE);
                            initPicList();
                        }
                        // Province, city, area and address are joined without separators.
                        destAddress = info.getShipperGoodsToProvince() + info.getShipperGoodsToCity() + info.getShipperGoodsToArea() + info.getShipperGoodsToAddress();
                        toLat = info.getToLat();
                        toLng = info.getToLng();
                        jiaoYiDealQidianZhongdian.setText(info.getShipperGoodsFormCity() + info.getShipperGoodsFormArea() + " → " + info.getShipperGoodsToCity() + info.getShipperGoodsToArea());
                        String size;
                        if (TextUtils.isEmpty(info.getShipperGoodsWeight())) {
                            size = info.getShipperGoodsVolume();
                        } else {
                            size = info.getShipperGoodsWeight();
                        }
                        jiaoYiDealChexingChechang.setText(info.getShipperGoodsDetailTypeName() + "  |  " + size + info.getShipperGoodsExesUnit() + "  |  " + info.getShipperGoodsNeedCarLength() + "米" + "  |  " + info.getShipperGoodsNeedCarModel());
                        BigDecimal k = new BigDecimal(info.getShipperGoodsUnitPrice());
                        k = k.setScale(6, BigDecimal.ROUND_HALF_UP);
                        String fina = k.stripTrailingZeros().toPlainString();
                        jiaoYiDealDaofu.setText(fina + "元/" + info.getShipperGoodsExesUnit());
                        jiaoYiTuoyunName.setText(info.getDriverName() == null ? "" : info.getDriverName());
                        String statu = "" + info.getOrderState();
                        // isTwoPayment is set whatever the order state, so agreeOrder picks the
                        // right proxType.
                        isTwoPayment = 2 == info.getOrderType();
                        // Only state "2" draws the circle and shows the agree button and payee
                        // row.
                        if ("2".equals(statu)) {
                            signalRange = info.getFormSignalRange();
                            LatLng finalFrom = new LatLng(info.getFormLat(), info.getFormLng());
                            fenceCircle = aMap.addCircle(new CircleOptions().center(finalFrom).radius(signalRange * 1000));
                            jiaoYiDealTongyiBtn.setVisibility(View.VISIBLE);
                            llUseCheliang.setClickable(true);
                            llDaishou.setVisibility(View.VISIBLE);
                            lineDaishou.setVisibility(View.VISIBLE);
                        } else {
                            jiaoYiDealTongyiBtn.setVisibility(View.GONE);
                            llUseCheliang.setClickable(false);
                            tvCheliangSelect.setText(info.getCarPlateNumber());
                            llDaishou.setVisibility(View.GONE);
                            lineDaishou.setVisibility(View.GONE);
                        }
                        // Every text value is URL-encoded; the fee is appended as is.
                        agreementUrl = "https://cargo-platform.example/weixin/agreement/agreement-template-1.html?driverName=" + encodeParam(info.getDriverName()) + "&from=" + encodeParam(info.getShipperGoodsFormProvince() + info.getShipperGoodsFormCity() + info.getShipperGoodsFormArea() + info.getShipperGoodsFormAddress()) + "&to=" + encodeParam(destAddress) + "&idNum=" + encodeParam(SpUtils.getString("diver_num")) + "&name=" + encodeParam(SpUtils.getString("name")) + "&goodsName=" + encodeParam(info.getShipperGoodsDetailTypeName()) + "&fee=" + info.getContractFee();
                        setAppointAmountRange(info.getIsAppointmentAmount(), info.getAppointmentAmount());
                    } else {
                        String msg = "" + object.getString("message");
                        ToastUtil.show(JiaoYiXieYiActivity.this.mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The payee preselection runs separately in loadCollectorSetting.
        request.addParam("driverId", SpUtils.getString("id"));
        request.addParam("orderId", orderId);
        request.clicent();
    }

    /**
     * 司机详细信息
     */
    private void loadPersonalData() {
        // Refreshes the face flags that the agree button checks.
        ApiRequest request = new ApiRequest("https://api.cargo-platform.example:8181/fr-rest/driver/getPersonalData") {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // Stores the face state as "face" and the face requirement as "openface";
                        // null values are stored as the text "null".
                        DriverInfoResponse info = new Gson().fromJson(response, DriverInfoResponse.class);
                        //人脸验证
                        SpUtils.putString("face", info.getData().getFaceSecBaidu() + "");
                        SpUtils.putString("openface", info.getData().getFaceType() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure leaves the stored flags unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        };
        request.addParam("userId", SpUtils.getString("id"));
        request.clicent();
    }

    /**
     * 显示人脸采集弹窗
     */
    private void showFaceVerifyPopup() {
        // The popup button position goes to requestCameraPermission, which acts only on 2.
        ConfirmPopup popupWindow = new ConfirmPopup(mContext, "人脸验证", "为保证运费正常支付，请进行人脸验证。", (view, position) -> requestCameraPermission(view, position));
        popupWindow.showAtLocation(jiaoYiDealTongyiBtn, Gravity.CENTER, 0, 0);
    }


}
