/*
 * Shows the page named by the "url" Intent extra in a WebView under the base class title bar,
 * keeping http links inside it and sending other schemes to outside apps. A progress bar follows
 * each load, and onDestroy detaches and destroys the WebView.
 */
package com.weltedor.driver_new_android.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

public class ShouquanActivity extends BaseActivity{

    private ProgressBar progressShouquan;
    private WebView webShouquan;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressShouquan = (ProgressBar) findViewById(R.id.progress_shouquan);
        webShouquan = (WebView) findViewById(R.id.web_shouquan);
        // With no extras, url keeps its default. With extras but no "url" entry, getStringExtra
        // returns null, which replaces it.
        if (getIntent().getExtras() != null){
            url = getIntent().getStringExtra("url");
        }
        webShouquan.getSettings().setJavaScriptEnabled(true);
        // Allows page scripts to open windows on their own through window.open.
        webShouquan.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webShouquan.loadUrl(url);
        webShouquan.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http链接在本webview中打开，其它协议交给外部应用处理
                if (url.startsWith("http")){
                    view.loadUrl(url);
                    return true;
                } else {
                    // Any failure while starting an outside app, such as no app for the scheme, is
                    // swallowed. True is returned either way, so the WebView never loads that link
                    // itself.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar appears when a load starts and is hidden again on finish or on error.
                progressShouquan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressShouquan.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressShouquan.setVisibility(View.GONE);
            }

        });
        webShouquan.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Feeds the 0 to 100 load percentage into the bar.
                progressShouquan.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before stopLoading and destroy. The nulled field
        // leaves nothing that points at the destroyed view.
        ViewParent parent = webShouquan.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webShouquan);
        }
        webShouquan.stopLoading();
        webShouquan.getSettings().setJavaScriptEnabled(false);
        webShouquan.clearHistory();
        webShouquan.clearView();
        webShouquan.removeAllViews();
        webShouquan.destroy();
        webShouquan = null;
    }

    @Override
    public int setBaseView() {
        // This layout supplies progress_shouquan and web_shouquan, which onCreate looks up.
        return R.layout.activity_shouquan;
    }

    @Override
    public String setTitleText() {
        return "授权";
    }

    @Override
    public boolean showTitle() {
        // Unlike PingjiaActivity, this screen keeps the base class title bar and shows the text
        // from setTitleText in it.
        return true;
    }

}
