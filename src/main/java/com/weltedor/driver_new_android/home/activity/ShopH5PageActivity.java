/*
 * Hosts the shop's H5 pages inside an AgentWeb view and bridges them to native features. start()
 * packs a page type and an optional id into an Intent. initView builds the prepared web view, its
 * clients and a JavaScript bridge named "android"; initCreate then turns the extras into a URL and
 * loads it. Page scripts call the bridge for loading, toasts, images, maps, phone, location,
 * login, payment and coupon picking, and native results come back by calling page functions such
 * as startLocation and onShopCouponSelected. For guests, every finished page gets a script that
 * strips stored shopUserId data and sends a set of button clicks to the login prompt.
 */
package com.weltedor.driver_new_android.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebCreator;
import com.just.agentweb.WebViewClient;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.config.WxPageConfig;
import com.weltedor.driver_new_android.coupon.activity.SelectUseCouponActivity;
import com.weltedor.driver_new_android.mmkv.ShopUserInfoData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.LoginBrowseGuard;
import com.weltedor.location.LocationClient;
import com.weltedor.location.LocationUtils;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.umeng.UmAppConfig;
import com.weltedor.umeng.UmClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ShopH5PageActivity extends NormalActivity {

    private static final String TAG = "ShopH5Page";
    private static final String KEY_PAGE_TYPE = "pageType";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_ORDER_ID = "orderId";
    /**
     * Request code for the coupon picker; onActivityResult drops results carrying any other code.
     */
    private static final int REQUEST_SELECT_SHOP_COUPON = 0x9101;


    /**
     * Restricts start()'s pageType argument to the six public constants at compile time only,
     * since SOURCE retention leaves nothing to check at runtime.
     */
    @IntDef(value = {PAGE_TYPE_PRODUCT_DETAIL, PAGE_TYPE_MY_ORDER, PAGE_TYPE_ADDRESS, PAGE_TYPE_MY_COLLECTION, PAGE_TYPE_SEARCH_GOODS, PAGE_TYPE_ORDER_DETAIL})
    @Retention(value = RetentionPolicy.SOURCE)
    private @interface PageTypeCheck {

    }

    /**
     * 商品详情页面
     */
    public static final int PAGE_TYPE_PRODUCT_DETAIL = 0;
    /**
     * Default from getInt when the pageType extra is absent, which initCreate reports as a
     * parameter error.
     */
    private static final int PAGE_TYPE_ERROR = -1;
    /**
     * 我的订单页
     */
    public static final int PAGE_TYPE_MY_ORDER = 1;
    /**
     * 收货地址
     */
    public static final int PAGE_TYPE_ADDRESS = 2;
    /**
     * 我的收藏
     */
    public static final int PAGE_TYPE_MY_COLLECTION = 3;
    /**
     * 搜索商品
     */
    public static final int PAGE_TYPE_SEARCH_GOODS = 4;
    /**
     * 订单详情页
     */
    public static final int PAGE_TYPE_ORDER_DETAIL = 5;


    /**
     * Only product detail and order detail use id, each under its own extra key; an empty id shows
     * a warning toast and returns without starting anything. Other types ignore id, so start(ctx,
     * PAGE_TYPE_MY_ORDER, null) opens the order list.
     */
    public static void start(BaseActivity context, @PageTypeCheck int pageType, String id) {
        Intent intent = new Intent(context, ShopH5PageActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        if (pageType == PAGE_TYPE_PRODUCT_DETAIL) {
            if (DataUtils.isNullString(id)) {
                ToastUtils.show(Mode.WARN, "参数异常");
                return;
            }
            intent.putExtra(KEY_PRODUCT_ID, id);
        } else if (pageType == PAGE_TYPE_ORDER_DETAIL) {
            if (DataUtils.isNullString(id)) {
                ToastUtils.show(Mode.WARN, "参数异常");
                return;
            }
            intent.putExtra(KEY_ORDER_ID, id);
        }
        context.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_shop_h5_page;
    }

    /**
     * Obtained in initCreate from mPreAgentWeb and left null when initCreate returns early on bad
     * extras, which is why the lifecycle, key and result methods check it first.
     */
    private AgentWeb mAgentWeb;
    /**
     * Prepared in initView without loading a URL; initCreate needs it already set before calling
     * get() to obtain mAgentWeb.
     */
    private AgentWeb.PreAgentWeb mPreAgentWeb;

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("");
        // Each location result reaches the page as startLocation with a JSON array of three
        // strings, latitude, longitude and status, e.g. ["30.5","114.3","<status>"].
        mLocationClient = LocationClient.getInstance(getContext(), (locationUtilsStatus, aLatitude, aLongitude) -> {
            String[] locations = new String[]{String.valueOf(aLatitude), String.valueOf(aLongitude), String.valueOf(locationUtilsStatus)};
            mAgentWeb.getJsAccessEntrace().callJs("javascript:startLocation(" + GsonUtils.toJson(locations) + ")");
        });
        FrameLayout layout = findViewById(R.id.fl_shop_h5_root_layout);
        WebViewClient webViewClient = new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Logs every navigation target and then leaves the loading decision to AgentWeb's
                // default client.
                String url = String.valueOf(request.getUrl());
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5重定向地址: " + url);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Login state is checked on each page finish, so a guest gets the guard again
                // after every navigation; the script's window flag keeps it from running twice in
                // one document.
                if (!UserInfoData.isLogin(getCurrentActivity())) {
                    injectGuestShopGuard(view);
                }
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing a slash or equal to one fixed string are skipped, so the bar
                // keeps whatever title it had before.
                if (!title.contains("/") && !"示例商城".equals(title)) {
                    setPageTitle(title);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5页面输出: " + consoleMessage.message());
                // Returning true marks the console message as handled once it is logged under TAG.
                return true;
            }
        };
        // Fills fl_shop_h5_root_layout at full size with a 4-unit progress indicator, strict
        // security checks and a prompt before leaving for other apps. The bridge becomes
        // window.android, which the guest guard script also calls. ready() only prepares the view;
        // loading happens in initCreate.
        mPreAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(layout, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two), 4)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .addJavascriptInterface("android", new JavascriptInterfaceObj())
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing or invalid type shows the error tips and leaves mAgentWeb null, so no page
        // loads.
        int pageType = getInt(KEY_PAGE_TYPE, PAGE_TYPE_ERROR);
        if (pageType == PAGE_TYPE_ERROR) {
            showRootTips("参数异常", null);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(H5UrlConfig.URL_SHOP_H5_PAGE);
        // Product detail appends its query straight to the base URL with no page path. A guest
        // gets isAddView=1, guest=1 and empty ids; a logged-in user gets 0, 0 and both stored ids.
        // Example: product 88 as a guest gives
        // base?productId=88&isAddView=1&guest=1&shopUserId=&driverUserId=.
        if (pageType == PAGE_TYPE_PRODUCT_DETAIL) {
            //详情页
            String productId = getString(KEY_PRODUCT_ID);
            if (DataUtils.isNullString(productId)) {
                showRootTips("参数异常", null);
                return;
            }
            builder.append("?productId=");
            builder.append(productId);
            boolean isGuest = !UserInfoData.isLogin(getCurrentActivity());
            String shopId = isGuest ? "" : ShopUserInfoData.getUserId();
            String driverId = isGuest ? "" : UserInfoData.getUserId();
            builder.append("&isAddView=").append(isGuest ? "1" : "0");
            builder.append("&guest=").append(isGuest ? "1" : "0");
            builder.append("&shopUserId=").append(shopId);
            builder.append("&driverUserId=").append(driverId);
        } else if (pageType == PAGE_TYPE_MY_ORDER) {
            //我的订单
            builder.append("pages/order/my-order-list");
            // The four list pages share one pattern, page path plus shopUserId and driverUserId,
            // read from storage with no login check.
            builder.append("?shopUserId=").append(ShopUserInfoData.getUserId());
            builder.append("&driverUserId=").append(UserInfoData.getUserId());
        } else if (pageType == PAGE_TYPE_ADDRESS) {
            //收货地址
            builder.append("pages/address/address-management");
            builder.append("?shopUserId=").append(ShopUserInfoData.getUserId());
            builder.append("&driverUserId=").append(UserInfoData.getUserId());
        } else if (pageType == PAGE_TYPE_MY_COLLECTION) {
            //我的收藏
            builder.append("pages/product/my-collection-list");
            builder.append("?shopUserId=").append(ShopUserInfoData.getUserId());
            builder.append("&driverUserId=").append(UserInfoData.getUserId());
        } else if (pageType == PAGE_TYPE_SEARCH_GOODS) {
            //搜索商品
            builder.append("pages/product/search-goods");
            builder.append("?shopUserId=").append(ShopUserInfoData.getUserId());
            builder.append("&driverUserId=").append(UserInfoData.getUserId());
        } else if (pageType == PAGE_TYPE_ORDER_DETAIL) {
            //订单详情页
            String orderId = getString(KEY_ORDER_ID);
            // A missing order id is checked again here and shows the error tips instead of loading
            // a page.
            if (DataUtils.isNullString(orderId)) {
                showRootTips("参数异常", null);
                return;
            }
            builder.append("pages/order/order-detail");
            builder.append("?orderId=").append(orderId);
            builder.append("&shopUserId=").append(ShopUserInfoData.getUserId());
            builder.append("&driverUserId=").append(UserInfoData.getUserId());
        }
        // A type matching no branch, such as 7, falls through with only the base URL, which is
        // then loaded as is.
        String url = builder.toString();
        LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "访问的地址是: " + url);
        mAgentWeb = mPreAgentWeb.get();
        AgentWebSettings webSettings = mAgentWeb.getAgentWebSettings();
        WebSettings settings = webSettings.getWebSettings();
        // Password saving and file access are off, DOM storage is on so pages can use the
        // localStorage the guest guard cleans, and caching is off so each load goes to the
        // network.
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebCreator webCreator = mAgentWeb.getWebCreator();
        ViewGroup webParentLayout = webCreator.getWebParentLayout();
        webParentLayout.setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_window_background));
        WebView webView = webCreator.getWebView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Loading comes last so the settings and background above are already in place for the
        // first request.
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume only once the web view exists; the same guard holds for pause and
        // destroy.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so no callback tries to reach the page after the activity
        // is gone.
        if (mLocationClient != null) {
            mLocationClient.release();
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets first claim on the key, for example back stepping through web history;
        // unhandled keys fall to the default behavior.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // Back first pops the web history; the activity closes only when back() reports nothing to
        // go back to.
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_SHOP_COUPON) {
            return;
        }
        // A cancelled picker or a page that never loaded drops the result.
        if (resultCode != RESULT_OK || mAgentWeb == null) {
            return;
        }
        // The extra is placed raw into the JavaScript call, so an empty or missing value becomes
        // the literal null and the page receives onShopCouponSelected(null).
        String couponJson = data != null ? data.getStringExtra("couponJson") : "";
        if (DataUtils.isNullString(couponJson)) {
            couponJson = "null";
        }
        String finalCouponJson = couponJson;
        // Posted to the UI thread because calls into the web view must run there.
        runOnUiThread(() -> mAgentWeb.getJsAccessEntrace().callJs("javascript:onShopCouponSelected(" + finalCouponJson + ")"));
    }

    /**
     * Runs on the UI thread because the bridge calls it from a JavaScript thread. Guests get the
     * login prompt and no picker. Defaults are price 0.0, scopeType 2 and selectedId 0, and a
     * field that is missing or JSON null keeps its default. A parse error is logged and the picker
     * still opens with the values read so far.
     */
    private void openSelectShopCoupon(String paramsJson) {
        runOnUiThread(() -> {
            if (!UserInfoData.isLogin(getCurrentActivity())) {
                LoginBrowseGuard.requireLogin(getCurrentActivity());
                return;
            }
            double productPrice = 0.0;
            int scopeType = 2;
            long selectedId = 0;
            try {
                if (!DataUtils.isNullString(paramsJson)) {
                    JsonObject json = GsonUtils.format(paramsJson, JsonObject.class);
                    if (json != null) {
                        if (json.has("productPrice") && !json.get("productPrice").isJsonNull()) {
                            productPrice = json.get("productPrice").getAsDouble();
                        }
                        if (json.has("scopeType") && !json.get("scopeType").isJsonNull()) {
                            scopeType = json.get("scopeType").getAsInt();
                        }
                        if (json.has("selectedId") && !json.get("selectedId").isJsonNull()) {
                            // selectedId may be a number or a numeric string: "15" fails getAsLong
                            // and is parsed by the fallback as 15, while the string "null" keeps
                            // 0. A non-numeric string throws again and ends in the outer catch.
                            try {
                                selectedId = json.get("selectedId").getAsLong();
                            } catch (Exception ignore) {
                                String selectedIdStr = json.get("selectedId").getAsString();
                                if (!DataUtils.isNullString(selectedIdStr) && !"null".equalsIgnoreCase(selectedIdStr)) {
                                    selectedId = Long.parseLong(selectedIdStr.trim());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "selectShopCoupon parse failed: " + e.getMessage());
            }
            // The result comes back through onActivityResult under REQUEST_SELECT_SHOP_COUPON.
            SelectUseCouponActivity.startForResult(getCurrentActivity(), productPrice, scopeType, selectedId, REQUEST_SELECT_SHOP_COUPON);
        });
    }

    /**
     * Shows a confirm dialog; cancel does nothing. Continue checks that WeChat is installed, warns
     * if it is not, and otherwise launches the mini program at the path WxPageConfig builds from
     * payParams. The page hears no outcome through this method.
     */
    private void startPayOrder(String payParams) {
        runOnUiThread(() -> new CommonDialog
                .Builder(getContext())
                .setTitle("温馨提示")
                .setContent("即将发起支付，支付功能由《示例货运》微信小程序提供，点击继续按钮，应用将会跳转至该小程序为您提供服务，请确保微信应用已正常安装并完成登录")
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText("继续")
                .setListener(() -> {
                    if (!OtherUtils.isWeiXinAvailable(getActivity())) {
                        ToastUtils.show(Mode.WARN, getString(R.string.str_not_install_third_app_tips, "微信"));
                        return;
                    }
                    IWXAPI mIwxapi = WXAPIFactory.createWXAPI(getContext(), UmAppConfig.DEIVER.getWxId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    //（必传）此处必须传原始ID
                    req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
                    req.path = WxPageConfig.getShopPayPage(payParams);
                    //非正式环境打开体验版小程序
                    req.miniprogramType = OtherUtils.isProductionHost("release") ? 0 : 2;
                    mIwxapi.sendReq(req);
                })
                .show());
    }

    /**
     * Created in initView and released in onDestroy; the bridge's startOnceLocation uses it.
     */
    LocationClient mLocationClient;

    /**
     * WebView calls these methods on a background thread, so anything touching UI is posted with
     * runOnUiThread; the toast methods call ToastUtils directly.
     */
    class JavascriptInterfaceObj {

        private JavascriptInterfaceObj() {
        }

        @JavascriptInterface
        public void loadingShow() {
            runOnUiThread(() -> getCurrentActivity().showLoading());
        }

        @JavascriptInterface
        public void loadingDismiss() {
            runOnUiThread(() -> getCurrentActivity().dismissLoading());
        }

        @JavascriptInterface
        public void showToast(String message) {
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
        public void showBigImage(int entrance, String imageListStr) {
            if (DataUtils.isNullString(imageListStr)) {
                return;
            }
            // imageListStr must be a JSON array of image strings; an empty string returns before
            // any parsing.
            List<String> list = GsonUtils.format(imageListStr, new TypeToken<List<String>>() {
            });
            runOnUiThread(() -> ShowImageUtils.showBigImage(getCurrentActivity(), entrance, false, list, false));
        }


        @JavascriptInterface
        public void jumpMap(double lat, double lng) {
            runOnUiThread(() -> LocationUtils.jumpMapApp(getCurrentActivity(), lat, lng));
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            runOnUiThread(() -> CallPhoneUtils.callPhone(getCurrentActivity(), phone));
        }

        @JavascriptInterface
        public void startOnceLocation() {
            // A single location fix starts whether permission is granted or refused, under request
            // code 1204, and the outcome always reaches the page through the startLocation
            // callback set up in initView.
            runOnUiThread(() -> PermissionUtils.requestPermission(getCurrentActivity(), 1204, new RequestPermissionStatusCallBack() {
                @Override
                public void requestSuccess() {
                    mLocationClient.startOnceLocation(false);
                }

                @Override
                public void requestFailure(List<String> list, String message) {
                    mLocationClient.startOnceLocation(false);
                }
            }));
        }

        @JavascriptInterface
        public void requireLogin() {
            runOnUiThread(() -> LoginBrowseGuard.requireLogin(getCurrentActivity()));
        }

        /**
         * Answers synchronously, so the page script gets the boolean straight back.
         */
        @JavascriptInterface
        public boolean isLoggedIn() {
            return UserInfoData.isLogin(getCurrentActivity());
        }

        @JavascriptInterface
        public void requestPayment(String payParams) {
            startPayOrder(payParams);
        }

        @JavascriptInterface
        public void selectShopCoupon(String paramsJson) {
            openSelectShopCoupon(paramsJson);
        }
    }

    /**
     * Once per document (window flag), the script removes localStorage entries whose key or value
     * contains shopUserId, case-insensitive, and the key shopUserId itself. It then adds a
     * capture-phase click listener that walks up to six elements from the target, skipping empty
     * text. If collapsed text matches one of the fixed buy, collection or service labels, it calls
     * window.android.requireLogin and cancels the click. Failures inside the script are swallowed;
     * failures to inject are logged.
     */
    private void injectGuestShopGuard(WebView webView) {
        try {
            String script = "(function(){" +
                    "if(window.__llyGuestShopGuard){return;}" +
                    "window.__llyGuestShopGuard=true;" +
                    "try{var keys=[];for(var i=0;i<localStorage.length;i++){keys.push(localStorage.key(i));}" +
                    "keys.forEach(function(k){if(!k){return;}if(/shopUserId/i.test(k)){localStorage.removeItem(k);return;}" +
                    "try{var v=localStorage.getItem(k);if(v&&/shopUserId/i.test(v)){localStorage.removeItem(k);}}catch(e){}});" +
                    "localStorage.removeItem('shopUserId');}catch(e){}" +
                    "document.addEventListener('click',function(e){" +
                    "var el=e.target;" +
                    "for(var i=0;i<6&&el;i++){" +
                    "var t=(el.innerText||el.textContent||'')+'';" +
                    "t=t.replace(/\\s+/g,' ').trim();" +
                    "if(!t){el=el.parentElement;continue;}" +
                    "if(t.indexOf('立即购买')>=0||t==='收藏'||t==='已收藏'||t.indexOf('收藏')===0||t.indexOf('已收藏')===0||t.indexOf('客服')>=0){" +
                    "try{if(window.android&&window.android.requireLogin){window.android.requireLogin();}}catch(err){}" +
                    "e.preventDefault();e.stopPropagation();return false;" +
                    "}" +
                    "el=el.parentElement;" +
                    "}" +
                    "},true);" +
                    "})();";
            // No result callback is passed, since the script returns nothing the activity uses.
            webView.evaluateJavascript(script, null);
        } catch (Exception e) {
            LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "injectGuestShopGuard failed: " + e.getMessage());
        }
    }

}
