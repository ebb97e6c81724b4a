/*
 * Hosts an AgentWeb view that loads the account-opening H5 page, passing driver id, login ticket,
 * source, platformId and accountType as query parameters. The WebView client consumes links ending
 * in ".apk" with a toast and cancels loading on any certificate error. The chrome client sets the
 * page title, denies web permission requests, and routes geolocation to the app's
 * runtime-permission flow. It also logs console messages and answers file-chooser requests through
 * the image picker, holding the pending callback in mFilePathCallback. Lifecycle, key and back
 * events are forwarded to AgentWeb so the web page pauses, resumes, navigates history and is torn
 * down with the activity.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.callback.SelectedPicResultCallBack;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.FileUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowSelectedPicUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.permission.PermissionUtils;
import com.weltedor.tools.util.permission.RequestPermissionStatusCallBack;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 工商银行开户
 */
public class GsOpenAccountActivity extends NormalActivity {

    /**
     * start stores accountType as a String; initCreate reads it back as bankType, so the two sides
     * must keep the same key and type.
     */
    private static final String KEY_PLATFORM_ID = "platformId";
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    public static void start(BaseActivity activity, String platformId, String accountType) {
        Intent intent = new Intent(activity, GsOpenAccountActivity.class);
        intent.putExtra(KEY_PLATFORM_ID, platformId);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        activity.startActivity(intent);
    }

    /**
     * AgentWeb对象
     */
    private AgentWeb mAgentWeb;
    /**
     * 文件选择回调
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void initView() {
        setPageTitle("");
        FrameLayout flRootLayout = findViewById(R.id.fl_root_layout);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The URL is logged, ".apk" links return true (load suppressed) after a toast, and
                // every other URL falls through to AgentWeb's default handling.
                String url = String.valueOf(request.getUrl());
                LogUtils.getInstance().showWarnLog("shouldOverrideUrlLoading: " + url);
                // 处理下apk下载
                if (url.endsWith(".apk")) {
                    ToastUtils.show(Mode.TIPS, "请前往应用商店下载！");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling after the base call stops the page from loading whenever the
                // certificate fails.
                handler.cancel();
            }
        };
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 标题中包含“/”时（例如为网址）不显示
                if (!title.contains("/")){
                    setPageTitle(title);
                }else {
                    setPageTitle("");
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (request == null) {
                    return;
                }
                // Every page-initiated permission request (for example camera or microphone) is
                // denied; a null request is ignored.
                request.deny();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted to the origin only if the app permission request succeeds;
                // retain is false, so the page is asked again next time.
                PermissionUtils.requestPermission(getCurrentActivity(), 1204, new RequestPermissionStatusCallBack() {
                    @Override
                    public void requestSuccess() {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void requestFailure(List<String> permissions, String tips) {
                        callback.invoke(origin, false, false);
                    }
                });
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.getInstance().showWarnLog(consoleMessage.message());
                // Returning true marks the message as handled after it is logged as a warning.
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // make sure there is no existing message
                if (mFilePathCallback != null) {
                    // A chooser still waiting for an answer is completed with null first, so no
                    // earlier callback is left unanswered when the new one replaces it.
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                startSelectPicForFileChooser();
                // Returning true tells the WebView that the app will deliver the result through
                // mFilePathCallback.
                return true;
            }
        };

        // AgentWeb fills fl_root_layout with a 4-px tinted progress bar and strict security
        // checks. It asks before opening other apps and intercepts schemes it cannot resolve.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(flRootLayout, new FrameLayout.LayoutParams(-1, -1))// 传入AgentWeb 的父控件
                .useDefaultIndicator(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two), 4)// 使用默认进度条
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他页面时，弹窗质询用户前往其他应用 AskOwner
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .get();

        // Settings are changed only after the WebView has been created and readied.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // 安全起见
        // 是否允许在 WebView 使用保存密码
        webSettings.setSavePassword(false);
        // 是否允许访问本地文件
        webSettings.setAllowFileAccess(false);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        String platformId = getString(KEY_PLATFORM_ID);
        String bankType = getString(KEY_ACCOUNT_TYPE);
        // If either extra is missing, an error view with no retry is shown and the page is never
        // loaded.
        if (DataUtils.isNullString(platformId) || DataUtils.isNullString(bankType)) {
            showRootTips("参数异常", null);
            return;
        }

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        final String BASE_URL = H5UrlConfig.URL_ICBC_OPEN_ACCOUNT_H5_PAGE;
        Uri uri = Uri.parse(BASE_URL);
        // The login ticket goes into the query string, which is why only the base address is
        // logged below.
        String url = uri.buildUpon().appendQueryParameter("driverId", UserInfoData.getUserId())
                .appendQueryParameter("ticket", UserInfoData.getToken(getContext()))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("platformId", platformId)
                .appendQueryParameter("accountType", bankType)
                .build().toString();
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.loadUrl(url);

        // 地址中带有登录凭证，只记录基础地址
        LogUtils.getInstance().showWarnLog("go: " + BASE_URL);
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected int rootLayoutId() {
        // The layout must contain fl_root_layout, because initView attaches AgentWeb there.
        return R.layout.activity_xing_ye_open_account;
    }

    /**
     * 去选择图片（用于WebView的文件选择）
     */
    private void startSelectPicForFileChooser() {
        // Opens the picker for a single image. On completion the file path becomes a Uri through
        // FileUtils, and a null Uri is reported as null. The callback is then cleared, so the next
        // chooser starts fresh.
        ShowSelectedPicUtils.startSelectedPic(getCurrentActivity(), false, 1, new SelectedPicResultCallBack() {
            @Override
            public void complete(String path) {
                if (mFilePathCallback == null) {
                    return;
                }
                Uri uri = FileUtils.getUriForFile(getContext(), new File(path));
                if (uri != null) {
                    mFilePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }

            @Override
            public void cancel() {
                // Cancelling still answers the web page with null so its file input is released.
                if (mFilePathCallback == null) {
                    return;
                }
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause, resume and destroy forwards keep the web view's timers and media tied to the
        // activity lifecycle.
        mAgentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets key events first, for example to go back in web history, and only
        // unhandled keys reach the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history; the activity closes only when there is no page to
        // return to or AgentWeb is absent.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
