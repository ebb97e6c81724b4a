/*
 * Shows a web page whose address arrives in the launching intent, full screen in a WebView with
 * JavaScript, DOM storage and geolocation turned on. A progress bar follows each load, links
 * starting with http stay inside the same WebView, and the back key walks the WebView history
 * before leaving the activity. Location requests are granted only to the start page's own scheme,
 * host and port, and the WebView is torn down in onDestroy.
 */
package com.weltedor.driver_new_android.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

public class OilActivity extends BaseActivity {
    private TextView tvTitlePingjia;
    private ImageView imgvBackPinjia;
    private ProgressBar progressOil;
    private WebView webOil;

    /**
     * Starts empty; replaced by the intent extra when the intent carries any extras, and becomes
     * null if those extras lack the key.
     */
    private String url = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_oil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitlePingjia = (TextView) findViewById(R.id.tv_title_pingjia);
        imgvBackPinjia = (ImageView) findViewById(R.id.imgv_back_pinjia);
        progressOil = (ProgressBar) findViewById(R.id.progress_oil);
        webOil = (WebView) findViewById(R.id.web_oil);

        // Both title views are hidden, in line with showTitle returning false.
        tvTitlePingjia.setVisibility(View.GONE);
        imgvBackPinjia.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("oil_adress");
        }

        // Passing true also drops cached disk files, so each launch fetches the page again.
        webOil.clearCache(true);
        webOil.getSettings().setJavaScriptEnabled(true);
        webOil.getSettings().setDomStorageEnabled(true);
        webOil.getSettings().setGeolocationEnabled(true);
        webOil.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("http")) {
                    webView.loadUrl(s);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressOil.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressOil.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressOil.setVisibility(View.GONE);
            }
        });
        webOil.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs from 0 to 100 for the current page and drives the bar made visible
                // in onPageStarted.
                progressOil.setProgress(progress);
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The third argument false means the answer is not remembered, so each prompt is
                // checked again against the start URL.
                callback.invoke(origin, isStartOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webOil.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before it is stopped and destroyed.
        ViewParent parent = webOil.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webOil);
        }
        webOil.stopLoading();
        webOil.getSettings().setJavaScriptEnabled(false);
        webOil.clearHistory();
        webOil.clearView();
        webOil.removeAllViews();
        webOil.destroy();
        // Nulled so onBackPressed, which checks for null, does not touch the destroyed WebView.
        webOil = null;
    }

    /**
     * Compares host and scheme ignoring case and port exactly; Uri reports -1 when no port is
     * written, so an origin with explicit port 443 does not match a start URL with the same scheme
     * and host but no port (443 against -1).
     */
    private boolean isStartOrigin(String origin) {
        // Also false when url is null, which happens if the intent had extras but no "oil_adress"
        // string.
        if (origin == null || url == null) {
            return false;
        }
        Uri a = Uri.parse(origin);
        Uri b = Uri.parse(url);
        return a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getPort() == b.getPort();
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Goes back one page when the WebView has history; otherwise the activity handles back as
        // usual.
        if (webOil != null && webOil.canGoBack()) {
            webOil.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
