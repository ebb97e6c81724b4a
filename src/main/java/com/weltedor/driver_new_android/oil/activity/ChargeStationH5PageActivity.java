/*
 * Shows a charging station's web page inside an embedded AgentWeb WebView and connects native
 * features to that page in both directions. showChargingStationDetail packs the launch parameters
 * into one Bundle. initView builds mPreAgentWeb and registers JavascriptInterfaceObj under the
 * name "android". initCreate relies on that prepared builder: it finishes it into mAgentWeb, loads
 * a URL built from the Bundle, and starts the user-info request. Results from location, scanning,
 * card selection, dialogs and coupons go back to the page through requestCallBackByAndroid, with a
 * type string as the first argument and JSON data as the second. mElectricityCardNum and the three
 * encrypted driver fields are shared between activity callbacks and the bridge methods.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebCreator;
import com.just.agentweb.WebViewClient;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.home.constant.IntentData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.driver_new_android.user.bean.UserInfoDataBean;
import com.weltedor.driver_new_android.user.request.GetUserInfoRequest;
import com.weltedor.location.LocationClient;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站H5页面
 */
public class ChargeStationH5PageActivity extends NormalActivity {

    /**
     * Tag for the redirect, page-console and loaded-URL log lines, so all of this page's output
     * can be filtered together.
     */
    private static final String TAG = "ChargeStationH5Page";
    /**
     * Key of the single nested Bundle extra. The launcher writes it and initCreate reads it back;
     * if it is absent, the page shows an error tip and never creates the web view.
     */
    private static final String KEY_DATA = "data";

    /**
     * 联系客服
     */
    private static final String DIALOG_ID_CONTACT_CUSTOMER_SERVICE = "contactCustomerService";
    /**
     * 跳转充电订单页面
     */
    private static final String DIALOG_ID_JUMP_CHARGING_ORDER_PAGE = "jumpChargingOrderPage";

    //JS回调方法名
    private static final String JS_METHOD_NAME = "javascript:requestCallBackByAndroid";
    //当前使用的电卡号
    private String mElectricityCardNum;

    /**
     * Created in initView with a callback that pushes every fix to the page. It is only started
     * when the page calls startOnceLocation, and it is released in onDestroy.
     */
    private LocationClient mLocationClient;

    /**
     * 跳转充电站H5页面
     *
     * @param context            上下文
     * @param stationId          站点Id
     * @param userLongitude      用户经度
     * @param userLatitude       用户纬度
     * @param stationOilType     充电站收款类型
     * @param electricityCardNum 电卡号码，可为空
     */
    public static void showChargingStationDetail(BaseActivity context,
                                                 String stationId,
                                                 double userLongitude,
                                                 double userLatitude,
                                                 int stationOilType,
                                                 String electricityCardNum) {
        // Explicit intent for this activity; all parameters travel inside the Bundle built below
        // rather than as separate extras.
        Intent starter = new Intent(context, ChargeStationH5PageActivity.class);
        Bundle bundle = new Bundle();
        // These key strings must match the names read back in initCreate, where they also become
        // the query parameter names.
        bundle.putString("stationId", stationId);
        bundle.putDouble("latitude", userLatitude);
        bundle.putDouble("longitude", userLongitude);
        //充电站收款类型
        bundle.putInt("stationOilType", stationOilType);
        // The card number is stored only when non-empty. Otherwise initCreate's getString returns
        // null and the URL leaves the electricityCardNum parameter out entirely.
        if (!DataUtils.isNullString(electricityCardNum)) {
            bundle.putString("electricityCardNum", electricityCardNum);
        }
        // The whole parameter Bundle is nested under KEY_DATA, which is the only extra initCreate
        // looks for.
        starter.putExtra(KEY_DATA, bundle);
        context.startActivity(starter);
    }

    /**
     * Stays null until initCreate calls mPreAgentWeb.get(). It also stays null if initCreate
     * returns early on a missing Bundle, which is why the lifecycle, key and back handlers all
     * check it first.
     */
    AgentWeb mAgentWeb;
    /**
     * Built and made ready in initView without loading anything; initCreate turns it into
     * mAgentWeb.
     */
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    /**
     * These three values are filled only by a successful getUserInfo response and are read by the
     * bridge's getUserInfo. Until that response arrives they are null, so the page receives
     * whatever is held when it asks.
     */
    private String mEncrytionDriverName;
    private String mEncrytionDriverPhone;
    private String mEncrytionDriverIdNumber;

    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returning false turns off the base class's internal refresh layout, so the web view
        // fills the root container on its own.
        return false;
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_charge_station_h5_page;
    }

    @Override
    protected void initView() {
        // Starts with an empty title; the page's own document title replaces it later through
        // onReceivedTitle.
        setPageTitle("");
        // The callback packs one fix as a three-element string array of latitude, longitude and
        // location type. For example, 30.5, 114.3 and type 1 become ["30.5","114.3","1"], which is
        // sent to the page as the data argument of 'updateLocation'.
        mLocationClient = LocationClient.getInstance(getContext(), (locationType, latitude, longitude) -> {
            String[] data = new String[3];
            data[0] = String.valueOf(latitude);
            data[1] = String.valueOf(longitude);
            data[2] = String.valueOf(locationType);
            mAgentWeb.getJsAccessEntrace()
                    .callJs(JS_METHOD_NAME + "('updateLocation'," + GsonUtils.toJson(data) + ")");
        });
        FrameLayout layout = findViewById(R.id.fl_charge_station_h5_root_layout);
        WebViewClient webViewClient = new WebViewClient() {

            // Only logs each navigation and then defers to AgentWeb's default handling, so no URL
            // is intercepted here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = String.valueOf(request.getUrl());
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5重定向地址: " + url);
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles that contain a slash (such as a bare "host/path") or that equal the
                // page's fixed document name are ignored, so they never overwrite the previously
                // shown title.
                if (title.contains("/") || "android-electricity-h5".equals(title)) {
                    return;
                }
                setPageTitle(title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the console message as handled after it is copied into the
                // app log under TAG.
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5页面输出: " + consoleMessage.message());
                return true;
            }
        };
        // The web view is attached full size to the root FrameLayout with a colored progress
        // indicator of height 4 and AgentWeb's strict security check. The user is asked before
        // another app is opened, and unknown URL schemes are intercepted. The bridge object is
        // exposed to the page as window.android. ready() only prepares the instance; the URL is
        // loaded later in initCreate.
        mPreAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two), 4)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .addJavascriptInterface("android", new JavascriptInterfaceObj())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(KEY_DATA);
        // Without the parameter Bundle there is nothing to build a URL from, so an error tip is
        // shown and setup stops with mAgentWeb still null.
        if (bundle == null) {
            showRootTips("参数异常", null);
            return;
        }

        //充电站收款类型
        int stationOilType = bundle.getInt("stationOilType");
        // Builds the query string in a fixed order. For example, station 12 at latitude 30.5 and
        // longitude 114.3 with type 2 gives
        // "?stationId=12&latitude=30.5&longitude=114.3&stationOilType=2", with
        // "&electricityCardNum=…" added only when a card was passed.
        StringBuilder url = new StringBuilder(H5UrlConfig.URL_CHARGE_STATION_H5_PAGE);
        url.append("?");
        url.append("stationId").append("=").append(bundle.getString("stationId"));
        url.append("&");
        url.append("latitude").append("=").append(bundle.getDouble("latitude"));
        url.append("&");
        url.append("longitude").append("=").append(bundle.getDouble("longitude"));
        url.append("&");
        url.append("stationOilType").append("=").append(stationOilType);

        // The launch card number becomes the page's current card. updateData later uses it to
        // reselect the same card, and chargingWriteOff overwrites it.
        mElectricityCardNum = bundle.getString("electricityCardNum");
        if (!DataUtils.isNullString(mElectricityCardNum)) {
            url.append("&");
            url.append("electricityCardNum").append("=").append(mElectricityCardNum);
        }

        String totalUrl = url.toString();
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "访问的地址是: " + totalUrl);

        // Finishes the instance prepared in initView; from here on, the bridge callbacks and
        // lifecycle handlers can reach the page through mAgentWeb.
        mAgentWeb = mPreAgentWeb.get();
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setSavePassword(false);//保存密码
        webSettings.setAllowFileAccess(false);//文件访问
        webSettings.setDomStorageEnabled(true);//Dom Storage (Local Storage)
        // LOAD_NO_CACHE makes every opening fetch the page from the network instead of reusing a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式

        WebCreator webCreator = mAgentWeb.getWebCreator();
        webCreator.getWebParentLayout().setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_window_background));
        WebView webView = webCreator.getWebView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//不允许过度滑动
        // Loads the built URL directly on the WebView, because the PreAgentWeb was made ready
        // without a URL.
        webView.loadUrl(totalUrl);

        // The first request passes false, so a success shows no toast; any failure still brings up
        // the blocking retry dialog.
        getUserInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to AgentWeb's web lifecycle so the web view resumes with
        // the screen.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause so the web view pauses while the activity is in the background.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initView before the web view is torn down.
        if (mLocationClient != null) {
            mLocationClient.release();
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key event first, for example to go back in the page's own history. The
        // activity handles the key only when AgentWeb does not consume it.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // back() returns true when it stepped back within the web history; only when it cannot
        // does the activity itself close.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results of the scanner started by jumpScanQrCodePage with
        // REQUEST_CODE_SCAN; a cancelled scan or a missing Intent is ignored.
        if (requestCode == IntentData.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            //扫码结果码 0成功 2打开相册失败
            int scanResultCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            if (scanResultCode == 0) {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan == null) {
                    ToastUtils.show(Mode.ERROR, "扫码数据解析失败");
                    return;
                }
                String originalValue = hmsScan.getOriginalValue();
                if (DataUtils.isNullString(originalValue)) {
                    ToastUtils.show(Mode.ERROR, "扫码数据解析失败");
                    return;
                }
                // The scanned text goes to the page as a one-element array, e.g. ["abc123"], under
                // the 'resultQrCode' type.
                String[] data1 = new String[1];
                data1[0] = originalValue;
                mAgentWeb.getJsAccessEntrace()
                        .callJs(JS_METHOD_NAME + "('resultQrCode'," + GsonUtils.toJson(data1) + ")");
            } else if (scanResultCode == 2) {
                // Code 2 asks for permission with request code 1206. On success it shows a tip,
                // but only when camera permission no longer needs requesting, and then reopens the
                // scanner in either case. On failure it only shows a warning.
                PermissionUtils.requestPermission(getCurrentActivity(), 1206, new RequestPermissionStatusCallBack() {
                    @Override
                    public void requestSuccess() {
                        List<String> permissionsList = new ArrayList<>();
                        permissionsList.add(Manifest.permission.CAMERA);
                        if (!PermissionUtils.isNeedRequestPermission(getContext(), permissionsList)) {
                            ToastUtils.show(Mode.TIPS, "请再次点击右上角按钮进行选取二维码图片操作");
                        }
                        jumpScanQrCodePage();
                    }

                    @Override
                    public void requestFailure(List<String> failurePermissionsList, String failureMsg) {
                        ToastUtils.show(Mode.WARN, "相册权限获取失败，您无法使用选取二维码图片功能，请先授权");
                    }
                });
            } else {
                ToastUtils.show(Mode.ERROR, "扫码数据解析失败");
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(boolean isShowTips) {
        // Fetches the driver record and keeps its encrypted name, phone and ID number for the
        // bridge. Both an empty field and a network failure open a non-cancelable dialog:
        // confirming retries with isShowTips true, and declining closes the page. This means the
        // page is not left open without a choice being made.
        NetUtils.getInstance().startRequest(new GetUserInfoRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                // The response's data object is dereferenced immediately, so this step expects the
                // server to return it.
                UserInfoDataBean.DataBean data = GsonUtils.format(result, UserInfoDataBean.class).getData();
                mEncrytionDriverName = data.getEncrytionDriverName();
                mEncrytionDriverPhone = data.getEncrytionDriverPhone();
                mEncrytionDriverIdNumber = data.getEncrytionDriverIdNumber();

                // The record counts as unusable if any one of the three encrypted fields is empty,
                // even when the other two are present.
                if (DataUtils.isNullString(mEncrytionDriverName)
                        || DataUtils.isNullString(mEncrytionDriverPhone)
                        || DataUtils.isNullString(mEncrytionDriverIdNumber)) {

                    new CommonDialog.Builder(getContext())
                            .setTitle("提示")
                            .setContent("用户信息获取失败 原因: 关键字段值为空\n为避免影响您进行下单操作，请重新获取")
                            .setConfirmBtnText("重新获取")
                            .setCancelBtnText("暂不")
                            .setListener(new CommonDialog.OnListener() {

                                @Override
                                public void onConfirm() {
                                    getUserInfo(true);
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();

                    return;
                }

                // Only retries started from the dialog pass true, so the success toast confirms a
                // retry and never the first silent load.
                if (isShowTips) {
                    ToastUtils.show(Mode.SUCCESS, "用户信息获取成功");
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Same retry-or-close dialog as the empty-field case, but the content includes the
                // server's error message.
                new CommonDialog.Builder(getContext())
                        .setTitle("提示")
                        .setContent("用户信息获取失败 原因: " + errorMsg + "\n为避免影响您进行下单操作，请重新获取")
                        .setConfirmBtnText("重新获取")
                        .setCancelBtnText("暂不")
                        .setListener(new CommonDialog.OnListener() {

                            @Override
                            public void onConfirm() {
                                getUserInfo(true);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    //跳转扫码页面
    final void jumpScanQrCodePage() {
        // Opens the scanner with REQUEST_CODE_SCAN so the result comes back to onActivityResult,
        // using view type 1 with error checking enabled. It is reached from the page's scan
        // request after permission 1203 and from the retry path in onActivityResult.
        ScanUtil.startScan(getCurrentActivity(),
                IntentData.REQUEST_CODE_SCAN,
                new HmsScanAnalyzerOptions.Creator().setViewType(1).setErrorCheck(true).create());
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // Reacts only to event type 1010. payStatus defaults to true, so a Bundle without that
        // flag also closes the page. An explicit false instead refreshes the card list with list
        // type 3 and tells the page which card to use.
        if (event.getEventType() == 1010) {
            Bundle bundle = event.getBundle();
            boolean payStatus = bundle.getBoolean("payStatus", true);
            if (payStatus) {
                finish();
            } else {
                //获取最新电卡列表
                NetUtils.getInstance().startRequest(new GetOilListRequest(getActivity(), 3), new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String result) {
                        List<OilCardDataBean> list = GsonUtils.format(result, GetGasOrderListDataBean.class).getData();
                        if (list.size() > 0) {
                            // Card choice: keep the current card if it is still in the list,
                            // otherwise use the first. For example, with list [A, B, C], a current
                            // card of B gives index 1 and B. A current card of D gives -1, which
                            // Math.max raises to 0, so A is chosen. An empty list sets the card to
                            // null.
                            int selectCardIndex = -1;
                            if (!DataUtils.isNullString(mElectricityCardNum)) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (mElectricityCardNum.equals(list.get(i).getOrderNum())) {
                                        selectCardIndex = i;
                                        break;
                                    }
                                }
                            }
                            selectCardIndex = Math.max(selectCardIndex, 0);
                            mElectricityCardNum = list.get(selectCardIndex).getOrderNum();
                        } else {
                            mElectricityCardNum = null;
                        }

                        String[] data = new String[1];
                        data[0] = mElectricityCardNum;
                        // Sends the chosen card number as a one-element array under
                        // 'changeElectricityCard'; when the list was empty, the element is null.
                        mAgentWeb.getJsAccessEntrace().callJs(JS_METHOD_NAME + "('changeElectricityCard'," + GsonUtils.toJson(data) + ")");
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * js交互的回调bean
     */
    static class DialogCallBack {
        /**
         * Boxed Booleans, so a value that was never set stays null rather than false. An instance
         * is serialized as the data argument of a dialog callback.
         */
        private Boolean isPressConfirm;
        private Boolean isPressCancel;

        public DialogCallBack(Boolean isPressConfirm, Boolean isPressCancel) {
            this.isPressConfirm = isPressConfirm;
            this.isPressCancel = isPressCancel;
        }

        /**
         * Used by the one-button dialog, which has no cancel button, so isPressCancel is left
         * null.
         */
        public DialogCallBack(Boolean isPressConfirm) {
            this.isPressConfirm = isPressConfirm;
        }

        public Boolean getPressConfirm() {
            return isPressConfirm;
        }

        public void setPressConfirm(Boolean pressConfirm) {
            isPressConfirm = pressConfirm;
        }

        public Boolean getPressCancel() {
            return isPressCancel;
        }

        public void setPressCancel(Boolean pressCancel) {
            isPressCancel = pressCancel;
        }
    }

    /**
     * 网页传递过来的数据格式
     */
    private static class WriteOffData {
        /**
         * Filled by Gson from the JSON that chargingWriteOff receives, so these field names must
         * match the page's JSON keys. The fee amounts stay strings and are handed on without any
         * arithmetic.
         */
        private String stationId;//充电站id
        private String stationName;//充电站名称
        private int scanType;//支付方式
        private String electricityFee;//电费
        private String serviceFee;//服务费
        private String totalFee;//总费用
        private String finalTotalFee;//最终支付的价格
        private OilCardDataBean electricityCardData;//电卡对象

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public int getScanType() {
            return scanType;
        }

        public void setScanType(int scanType) {
            this.scanType = scanType;
        }

        public String getElectricityFee() {
            return electricityFee;
        }

        public void setElectricityFee(String electricityFee) {
            this.electricityFee = electricityFee;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getFinalTotalFee() {
            return finalTotalFee;
        }

        public void setFinalTotalFee(String finalTotalFee) {
            this.finalTotalFee = finalTotalFee;
        }

        public OilCardDataBean getElectricityCardData() {
            return electricityCardData;
        }

        public void setElectricityCardData(OilCardDataBean electricityCardData) {
            this.electricityCardData = electricityCardData;
        }
    }

    private static class UserInfo {
        /**
         * Serialized to JSON for the bridge's getUserInfo; apart from driverId, the values come
         * from the encrypted fields of the user-info response.
         */
        private String driverId;               //司机ID
        private String driverName;             //司机姓名
        private String driverPhone;            //司机手机号
        private String driverIdCard;           //司机身份证号码

        /**
         * The constructor takes all four values in order: user id, then the encrypted name, phone
         * and ID number.
         */
        public UserInfo(String driverId, String driverName, String driverPhone, String driverIdCard) {
            this.driverId = driverId;
            this.driverName = driverName;
            this.driverPhone = driverPhone;
            this.driverIdCard = driverIdCard;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverIdCard() {
            return driverIdCard;
        }

        public void setDriverIdCard(String driverIdCard) {
            this.driverIdCard = driverIdCard;
        }
    }

    class JavascriptInterfaceObj {

        /**
         * The private constructor means only this activity creates the bridge instance, in
         * initView.
         */
        private JavascriptInterfaceObj() {
        }

        @JavascriptInterface
        public void loadingShow() {
            // Shows and hides the base activity's loading indicator when the page asks, so the
            // page controls how long it stays visible.
            runOnUiThread(() -> getCurrentActivity().showLoading());
        }

        @JavascriptInterface
        public void loadingDismiss() {
            runOnUiThread(() -> getCurrentActivity().dismissLoading());
        }

        @JavascriptInterface
        public void showToast(String message) {
            // These four toast methods differ only in the Mode passed, which gives the page one
            // entry point per toast style.
            ToastUtils.show(Mode.TIPS, message);
        }

        @JavascriptInterface
        public void showWarnToast(String message) {
            ToastUtils.show(Mode.WARN, message);
        }

        @JavascriptInterface
        public void showSuccessToast(String message) {
            ToastUtils.show(Mode.SUCCESS, message);
        }

        @JavascriptInterface
        public void showErrorToast(String message) {
            ToastUtils.show(Mode.ERROR, message);
        }

        @JavascriptInterface
        public void showOneButtonDialog(String id, String title, String content, String buttonText, boolean cancelable) {
            // Clicks with the contact-service id and a button text containing "客服" dial customer
            // service. Clicks with the order-page id and a text containing "订单" open the charging
            // order list. Both of these cases return without notifying the page; any other click
            // sends the id and a DialogCallBack with isPressConfirm set to true.
            runOnUiThread(() ->
                    new CommonDialog.Builder(getContext())
                            .setTitle(title)
                            .setContent(content)
                            .setConfirmBtnText(buttonText)
                            .setCancelable(cancelable)
                            .setListener(() -> {
                                if (DIALOG_ID_CONTACT_CUSTOMER_SERVICE.equals(id) && buttonText.contains("客服")) {
                                    CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                    return;
                                } else if (DIALOG_ID_JUMP_CHARGING_ORDER_PAGE.equals(id) && buttonText.contains("订单")) {
                                    ChargingOrderActivity.start(getCurrentActivity(), null);
                                    return;
                                }
                                DialogCallBack callBackBean = new DialogCallBack(true);
                                mAgentWeb.getJsAccessEntrace()
                                        .callJs(JS_METHOD_NAME + "(" + GsonUtils.toJson(id) + "," + GsonUtils.toJson(callBackBean) + ")");
                            }).show());
        }

        @JavascriptInterface
        public void showTwoButtonDialog(String id, String title, String content, String cancelBtnText, String confirmBtnText, boolean cancelable) {
            // Each button is routed separately using its own text. Confirm and cancel both honor
            // the two special dialog ids; otherwise confirm reports (true, false) and cancel
            // reports (false, true) under the same dialog id.
            runOnUiThread(() ->
                    new CommonDialog.Builder(getContext())
                            .setTitle(title)
                            .setContent(content)
                            .setCancelable(cancelable)
                            .setConfirmBtnText(confirmBtnText)
                            .setCancelBtnText(cancelBtnText)
                            .setListener(new CommonDialog.OnListener() {

                                @Override
                                public void onConfirm() {
                                    if (DIALOG_ID_CONTACT_CUSTOMER_SERVICE.equals(id) && confirmBtnText.contains("客服")) {
                                        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                        return;
                                    } else if (DIALOG_ID_JUMP_CHARGING_ORDER_PAGE.equals(id) && confirmBtnText.contains("订单")) {
                                        ChargingOrderActivity.start(getCurrentActivity(), null);
                                        return;
                                    }
                                    DialogCallBack callBackBean = new DialogCallBack(true, false);
                                    mAgentWeb.getJsAccessEntrace()
                                            .callJs(JS_METHOD_NAME + "(" + GsonUtils.toJson(id) + "," + GsonUtils.toJson(callBackBean) + ")");
                                }

                                @Override
                                public void onCancel() {
                                    if (DIALOG_ID_CONTACT_CUSTOMER_SERVICE.equals(id) && cancelBtnText.contains("客服")) {
                                        CallPhoneUtils.callCustomerServicePhone(getCurrentActivity());
                                        return;
                                    } else if (DIALOG_ID_JUMP_CHARGING_ORDER_PAGE.equals(id) && cancelBtnText.contains("订单")) {
                                        ChargingOrderActivity.start(getCurrentActivity(), null);
                                        return;
                                    }
                                    DialogCallBack callBackBean = new DialogCallBack(false, true);
                                    mAgentWeb.getJsAccessEntrace()
                                            .callJs(JS_METHOD_NAME + "(" + GsonUtils.toJson(id) + "," + GsonUtils.toJson(callBackBean) + ")");
                                }
                            }).show());
        }

        @JavascriptInterface
        public void showBigImage(int index, String imagesData) {
            if (DataUtils.isNullString(imagesData)) {
                return;
            }
            List<String> dataList = GsonUtils.format(imagesData, new TypeToken<List<String>>() {
            });
            runOnUiThread(() -> ShowImageUtils.showBigImage(getCurrentActivity(), index, false, dataList, false));
        }

        @JavascriptInterface
        public void jumpMap(double latitude, double longitude) {
            // Hands the coordinates to LocationUtils.jumpMapApp on the UI thread, which is where
            // the external map navigation is started.
            runOnUiThread(() -> LocationUtils.jumpMapApp(getCurrentActivity(), latitude, longitude));
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            // Passes the page's phone number to CallPhoneUtils.callPhone on the UI thread without
            // changing it.
            runOnUiThread(() -> CallPhoneUtils.callPhone(getCurrentActivity(), phone));
        }

        @JavascriptInterface
        public String getUserInfo() {
            return GsonUtils.toJson(new UserInfo(UserInfoData.getUserId(), mEncrytionDriverName, mEncrytionDriverPhone, mEncrytionDriverIdNumber));
        }

        @JavascriptInterface
        public void changeElectricityCard() {
            // Opens the card manager with list type 3. When a card is chosen and RESULT_OK is
            // returned, its number is pushed to the page as a one-element array under
            // 'changeElectricityCard'; cancelling sends nothing.
            runOnUiThread(() -> OilCardManagerActivity.start(getCurrentActivity(), false, 3, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        OilCardDataBean oilCardDataBean = data.getParcelableExtra("selectedOilCardInfo");
                        String[] data1 = new String[1];
                        data1[0] = oilCardDataBean.getOrderNum();
                        mAgentWeb.getJsAccessEntrace().callJs(JS_METHOD_NAME + "('changeElectricityCard'," + GsonUtils.toJson(data1) + ")");
                    }
                }
            }));
        }

        @JavascriptInterface
        public void selectUseCoupon(double totalFee, int useScope, long defaultSelectCouponId) {
            // Opens coupon selection with the price, scope and preselected coupon id. The returned
            // couponJson is placed directly into the script as the data argument, and an empty
            // result becomes the literal null, so the page still gets a call under
            // 'selectUseCoupon'.
            runOnUiThread(() -> {
                Intent intent = new Intent(getCurrentActivity(), SelectUseCouponActivity.class);
                intent.putExtra("productPrice", totalFee);//商品价格
                intent.putExtra("scopeType", useScope);//适用范围
                intent.putExtra("selectedId", defaultSelectCouponId);//默认选中的优惠券id
                getCurrentActivity().startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String couponJson = data.getStringExtra("couponJson");
                            if (DataUtils.isNullString(couponJson)) {
                                couponJson = "null";
                            }
                            mAgentWeb.getJsAccessEntrace().callJs("javascript:requestCallBackByAndroid('selectUseCoupon'," + couponJson + ")");
                        }
                    }
                });
            });
        }

        @JavascriptInterface
        public void startOnceLocation() {
            // Requests a single fix. The answer arrives later through the callback set in initView
            // as an 'updateLocation' call, not as a return value here.
            runOnUiThread(() -> mLocationClient.startOnceLocation(false));
        }

        @JavascriptInterface
        public void openScanQrCodePage() {
            // Asks for permission with request code 1203 before opening the scanner. A refusal
            // only shows a warning, so the page receives no scan result in that case.
            runOnUiThread(() -> PermissionUtils.requestPermission(getCurrentActivity(), 1203, new RequestPermissionStatusCallBack() {
                @Override
                public void requestSuccess() {
                    jumpScanQrCodePage();
                }

                @Override
                public void requestFailure(List<String> failurePermissionsList, String failureMsg) {
                    ToastUtils.show(Mode.WARN, failureMsg + "权限获取失败，请先授权");
                }
            }));
        }

        @JavascriptInterface
        public void openChargingOrderPage(String orderJson) {
            // Passes the page's order JSON unchanged to the charging order screen, unlike the
            // dialog shortcuts, which pass null.
            runOnUiThread(() -> ChargingOrderActivity.start(getCurrentActivity(), orderJson));
        }

        @JavascriptInterface
        public void chargingWriteOff(String data) {
            // Parses the page's JSON into WriteOffData and records the card number in
            // mElectricityCardNum. A later updateData reselects that card when the reported
            // payment status is false. The station, card and fee fields are then handed to the
            // confirmation screen in the order its start method takes them.
            runOnUiThread(() -> {
                WriteOffData writeOffData = GsonUtils.format(data, WriteOffData.class);
                OilCardDataBean electricityCardData = writeOffData.getElectricityCardData();

                String stationId = writeOffData.getStationId();
                mElectricityCardNum = electricityCardData.getOrderNum();
                ConfirmWriteOffLlyChargeStationActivity.start(getCurrentActivity(),
                        stationId,
                        writeOffData.getStationName(),
                        electricityCardData,
                        writeOffData.getElectricityFee(),
                        writeOffData.getServiceFee(),
                        writeOffData.getTotalFee(),
                        writeOffData.getFinalTotalFee(),
                        writeOffData.getScanType());
            });
        }

    }
}
