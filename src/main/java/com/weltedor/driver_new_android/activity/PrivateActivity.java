/*
 * Shows a web page in a WebView, using the address passed in the "web_url" intent extra. While a
 * page loads, a progress bar follows the page's progress. Links clicked in the page open in the
 * same WebView. The back key steps back through the WebView history before it closes the screen.
 * onDestroy takes the WebView apart and destroys it.
 */
package com.weltedor.driver_new_android.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;

public class PrivateActivity extends BaseActivity {
    @Override
    public String setTitleText() {
        return "详情";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_xieyi;
    }

    private WebView mWebXieyi;
    /**
     * Starts empty, so the page address stays "" when the intent carries no extras.
     */
    private String url = "";

    private ProgressBar progressPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebXieyi = findViewById(R.id.web_xieyi);
        progressPrivate = findViewById(R.id.progress_private);

        // The extra is read only when some extras exist.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra("web_url");
        }
        mWebXieyi.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条在WebView内侧显示
        mWebXieyi.setHorizontalScrollBarEnabled(false);// ScrollBar不显示
        mWebXieyi.setVerticalScrollBarEnabled(false);// ScrollBar不显示
        mWebXieyi.getSettings().setJavaScriptEnabled(true);//打开js使用权限
        mWebXieyi.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//打开支持javascript弹出窗口
        mWebXieyi.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        mWebXieyi.getSettings().setUseWideViewPort(true);// 此方法可以让webView支持内容重新布局，同时支持双击变大变小。
        mWebXieyi.getSettings().setLoadWithOverviewMode(true);//此方法设置WebView是否使用预览模式加载界面。

        mWebXieyi.loadUrl(url + "");

        // Each link the page follows is loaded into this same view. Returning true tells the
        // WebView that the navigation has been handled here.
        mWebXieyi.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//当有新的连接的时候,会执行
                if (url != null) {
                    view.loadUrl(url);//加载新的连接
                }
                return true;
            }

            //加载网页错误的时候执行
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the bar on a load error as well, so it does not stay on screen when
                // onPageFinished is not reached.
                progressPrivate.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar again for each new page, because a finished or failed load hides
                // it.
                progressPrivate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressPrivate.setVisibility(View.GONE);
            }
        });

        mWebXieyi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress in the range 0 to 100.
                progressPrivate.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    //设置返回
    @Override
    public void onBackPressed() {
        // Steps back inside the page history first; only when there is no history left does the
        // key close the activity.
        if (mWebXieyi.canGoBack()) {
            mWebXieyi.goBack();//返回上一个页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its layout before it is destroyed.
        ViewParent webView = mWebXieyi.getParent();//将webView从父布局中移除
        if (webView != null) {
            ((ViewGroup) webView).removeView(mWebXieyi);
        }
        mWebXieyi.stopLoading();
        //移除js调用
        mWebXieyi.getSettings().setJavaScriptEnabled(false);
        mWebXieyi.clearHistory();
        mWebXieyi.clearView();
        mWebXieyi.removeAllViews();

        mWebXieyi.destroy();
        // Clears the field so the activity no longer refers to the destroyed view.
        mWebXieyi = null;
    }
}
