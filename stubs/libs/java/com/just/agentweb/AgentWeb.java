// Stand-in for AgentWeb (com.just.agentweb.AgentWeb), over android.webkit.WebView: builds a WebView
// with an optional progress indicator inside the given parent, and forwards lifecycle, back key,
// url loading and JavaScript calls to it.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType {STRICT_CHECK}

    private final WebCreator webCreator;
    private final AgentWebSettings agentWebSettings;

    private AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
        this.agentWebSettings = new AgentWebSettings(webCreator.getWebView().getSettings());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    /** Back key: steps back in the web history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public class WebLifeCycle {
        public void onResume() {
            webCreator.getWebView().onResume();
            webCreator.getWebView().resumeTimers();
        }

        public void onPause() {
            webCreator.getWebView().onPause();
            webCreator.getWebView().pauseTimers();
        }

        public void onDestroy() {
            WebView webView = webCreator.getWebView();
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    /**
     * Only callJs(String) exists in this stub; the library's entrance also offers callJs with a
     * ValueCallback and the quickCallJs methods.
     */
    public class JsAccessEntrace {
        /** Runs the script in the page, on the main thread. */
        public void callJs(String js) {
            WebView webView = webCreator.getWebView();
            webView.post(() -> webView.evaluateJavascript(js, null));
        }
    }

    /**
     * Only reload exists in this stub; the library's UrlLoader also loads urls, posts and loads
     * data.
     */
    public class UrlLoader {
        public void reload() {
            webCreator.getWebView().reload();
        }
    }

    /** The built AgentWeb before (go) and after (get) its first page. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webCreator.getWebView().loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator = true;
        private int indicatorColor = 0xFF1AAD19;
        private int indicatorHeightDp = 3;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private boolean interceptUnknownUrl;
        private String jsName;
        private Object jsObject;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** height in dp. */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = height;
            return this;
        }

        public AgentBuilder closeIndicator() {
            indicator = false;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links to other apps are always asked about. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        /**
         * This stub keeps just one interface, so a second call replaces the first name and object;
         * the library collects every pair in a map and adds them all.
         */
        public AgentBuilder addJavascriptInterface(String name, Object object) {
            jsName = name;
            jsObject = object;
            return this;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb createAgentWeb() {
            FrameLayout layout = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            layout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            WebChromeClient chromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
            if (indicator) {
                View bar = new View(activity);
                bar.setBackgroundColor(indicatorColor);
                bar.setPivotX(0);
                bar.setScaleX(0);
                int height = Math.round(indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
                layout.addView(bar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
                chromeClient.indicator = bar;
            }
            WebViewClient viewClient = webViewClient != null ? webViewClient : new WebViewClient();
            viewClient.defaultWebClient = new DefaultWebClient(activity, interceptUnknownUrl);
            webView.setWebViewClient(viewClient);
            webView.setWebChromeClient(chromeClient);
            AgentWeb agentWeb = new AgentWeb(new WebCreator(webView, layout));
            if (jsObject != null) webView.addJavascriptInterface(jsObject, jsName);
            parent.addView(layout, layoutParams);
            return new PreAgentWeb(agentWeb);
        }
    }
}
