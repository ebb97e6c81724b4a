/*
 * Shows a web page in an embedded AgentWeb view under the app's title bar, with pull-to-refresh
 * reloading it. start packs the URL, an optional title and a title flag into the Intent. initView
 * builds the WebView clients and a prepared PreAgentWeb. initCreate then reads the extras, chooses
 * the title source, loads the URL and adjusts WebSettings. Lifecycle callbacks and key and back
 * events are forwarded to the AgentWeb instance so it can pause, resume, tear down and walk its
 * page history.
 */
package com.weltedor.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.weltedor.tools.R;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 公共的WebView
 */
public class WebActivity extends NormalActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IS_USE_INTERNAL_TITLE = "isUseInternalTitle";

    /**
     * Passes no title, so the page's own title is always used.
     */
    public static void start(Activity context, String url) {
        start(context, url, null, true);
    }

    public static void start(Activity context, String url, String title, boolean isUseInternalTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_IS_USE_INTERNAL_TITLE, isUseInternalTitle);
        context.startActivity(intent);
    }

    private String mUrl;
    private String mWebPageTitle;
    /**
     * When true, titles reported by the page replace the title bar text; initCreate decides its
     * value.
     */
    private boolean isUseInternalTitle;
    /**
     * Configured in initView but not loaded until initCreate calls go, which yields mAgentWeb.
     */
    private AgentWeb.PreAgentWeb mPreAgentWeb;
    private AgentWeb mAgentWeb;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setPageTitle("");

        setRefreshHeader(new MaterialHeader(getContext()), ViewGroup.LayoutParams.MATCH_PARENT
                , WindowUtils.dp2px(getContext(), 100));
        // A refresh reloads the current URL; the refresh animation is ended in onPageFinished.
        setOnRefreshListener(refreshLayout -> {
            mAgentWeb.getUrlLoader().reload();
        });

        setEnableLoadMore(false);

        FrameLayout webViewRootLayout = findViewById(R.id.fl_web_view_root_layout);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any navigation whose URL ends in .apk is consumed by returning true, so the
                // download never starts, and the user is pointed to an app store instead.
                if (String.valueOf(request.getUrl()).endsWith(".apk")) {
                    ToastUtils.show(Mode.TIPS, "请前往应用商店下载！");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Every SSL error cancels the load instead of proceeding with the page.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-to-refresh animation; this runs on every finished page, including
                // loads not started by a pull.
                finishRefreshSuccess();
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isUseInternalTitle && !title.contains("/")) {
                    // 标题中含有/的不用作页面标题
                    mWebPageTitle = title;
                    setPageTitle(mWebPageTitle);
                }
            }
        };

        // Uses a height-4 progress indicator in the app colour, strict security checks, a prompt
        // before opening links in other apps, and interception of unknown schemes; ready only
        // prepares the view, and loading waits for go in initCreate.
        mPreAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(webViewRootLayout
                        , new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                , ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(OtherUtils.formatColorRes(getContext(), R.color.c_common_color_two), 4)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开外链
                .interceptUnkownUrl() // 拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mUrl = getString(KEY_URL);
        // When DataUtils.isNullString rejects the URL, the page shows an error toast and finishes
        // without loading anything.
        if (DataUtils.isNullString(mUrl)) {
            ToastUtils.show(Mode.ERROR, "页面URL异常，请联系客服处理");
            finish();
            return;
        }
        mWebPageTitle = getString(KEY_TITLE);
        // With no supplied title, the page's own title is always used. With one, it is shown at
        // once, and the caller's flag (default true) decides whether page titles may later replace
        // it.
        if (DataUtils.isNullString(mWebPageTitle)) {
            isUseInternalTitle = true;
        } else {
            setPageTitle(mWebPageTitle);
            isUseInternalTitle = getBoolean(KEY_IS_USE_INTERNAL_TITLE, true);
        }

        mAgentWeb = mPreAgentWeb.go(mUrl);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        // Password saving and file access are switched off for every page shown here.
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first claim on key presses, such as Back walking the page history;
        // only keys it leaves unhandled reach the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first; the activity closes only when no earlier page
        // remains or no AgentWeb was ever created.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            super.onBackPressed();
        }
    }
}
