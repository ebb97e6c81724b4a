/*
 * Shows one of several hosted pages in a WebView, and picks both the page and the header text from
 * the "flag" extra of the starting Intent. onCreate builds the address, sets up the WebView
 * clients and the "AndroidGo" bridge, then loads the page. onResume writes the ticket, driver id
 * and token type cookies for the host from SharedPreferenceUtils. Back steps through the page
 * history before the screen closes, and onDestroy erases every cookie and tears the WebView down.
 * Pages call back through Js to open an order or to close the screen after an evaluation.
 */
package com.weltedor.driver_new_android.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.OrderDetailsActivity;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;

public class PingjiaActivity extends BaseActivity{

	private TextView tvTitlePingjia;
	private ImageView imgvBackPinjia;
	private ProgressBar progressPingjia;
	private WebView webPingjia;

	/**
	 * These defaults hold when the Intent has no extras, and url keeps its default when flag
	 * matches none of the branches in onCreate.
	 */
	private String flag = "";
	private String orderId = "";
	private String shipperId = "";
	private String url = "";

	/**
	 * Returns the layout whose ids onCreate looks up: the title, back image, progress_oil and
	 * web_oil.
	 */
	@Override
	public int setBaseView() {
		return R.layout.activity_oil;
	}

	@Override
	public String setTitleText() {
		return "";
	}

	/**
	 * Hides the base class title bar, because onCreate writes the header into tvTitlePingjia
	 * instead.
	 */
	@Override
	public boolean showTitle() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvTitlePingjia = (TextView) findViewById(R.id.tv_title_pingjia);
		imgvBackPinjia = (ImageView) findViewById(R.id.imgv_back_pinjia);
		progressPingjia = (ProgressBar) findViewById(R.id.progress_oil);
		webPingjia = (WebView) findViewById(R.id.web_oil);
		// The back image first walks back through the WebView history and finishes only when there
		// is none, the same rule onBackPressed follows.
		imgvBackPinjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webPingjia != null && webPingjia.canGoBack()) {
                    webPingjia.goBack();
                } else {
                    finish();
                }
			}
		});
		// Each branch sets a page and a header, reading only the ids it needs. A missing extra
		// turns into the text "null" inside the query. For example, flag "detail" with shipperId
		// "7" and orderId "9" gives the query shipperId=7&orderId=9&ua=Android.
		if (getIntent().getExtras() != null){
			flag = getIntent().getStringExtra("flag");
			if ("detail".equals(flag)){
				orderId = getIntent().getStringExtra("orderId");
				shipperId = getIntent().getStringExtra("shipperId");
				url = "https://cargo-hub.example/weixin/discuss/chakanpingjia-huozhu.html?shipperId=" + shipperId + "&orderId=" + orderId + "&ua=Android";
				tvTitlePingjia.setText("评价");
			} else if ("my".equals(flag)){
				url = "https://cargo-hub.example/weixin/discuss/myAppraise.html?type=1&ua=Android";
				tvTitlePingjia.setText("我的评价");
			} else if ("head".equals(flag)){
				shipperId = getIntent().getStringExtra("shipperId");
				url = "https://cargo-hub.example/weixin/discuss/huozhujianjie.html?shipperId=" + shipperId + "&isCaptain=0";
				tvTitlePingjia.setText("货主简介");
			} else if ("detail_che".equals(flag)){
				orderId = getIntent().getStringExtra("orderId");
				url = "https://cargo-hub.example/weixin/discuss/cdz-chakanpingjia.html?orderId=" + orderId;
				tvTitlePingjia.setText("评价");
			} else if ("head_driver".equals(flag)){
				String driverId = getIntent().getStringExtra("driverId");
				url = "https://cargo-hub.example/weixin/discuss/sijijianjie.html?driverId=" + driverId;
				tvTitlePingjia.setText("司机简介");
			} else if ("head_captain".equals(flag)){
				String captainId = getIntent().getStringExtra("captainId");
				url = "https://cargo-hub.example/weixin/discuss/cdzjianjie.html?captainId=" + captainId + "&isShipper=0";
				tvTitlePingjia.setText("车队长简介");
			} else if ("head_captain_self".equals(flag)){
				String captainId = getIntent().getStringExtra("captainId");
				url = "https://cargo-hub.example/weixin/discuss/cdzjianjie.html?captainId=" + captainId + "&isShipper=0&isSelf=1";
				tvTitlePingjia.setText("我的简介");
			} else if ("head_driver_self".equals(flag)){
				String driverId = getIntent().getStringExtra("driverId");
				url = "https://cargo-hub.example/weixin/discuss/sijijianjie.html?driverId=" + driverId + "&isSelf=1";
				tvTitlePingjia.setText("我的简介");
			}
		}
		// JavaScript must be on for both the pages and the bridge, which page scripts reach under
		// the name AndroidGo.
		WebSettings webSettings = webPingjia.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webPingjia.addJavascriptInterface(new Js(), "AndroidGo");
		// Passing true also clears disk files, so each opening fetches the page again.
		webPingjia.clearCache(true);
		webPingjia.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links whose scheme starts with http stay in this WebView. Other schemes go to an
				// ACTION_VIEW Intent, and the link is dropped silently if no app accepts it.
				// Returning true in both cases tells the WebView the load was handled here.
				if (url.startsWith("http")) {
					view.loadUrl(url);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no app handles this scheme
					}
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressPingjia.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Hiding the bar on error as well keeps a failed load from leaving it on screen.
				progressPingjia.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressPingjia.setVisibility(View.GONE);
			}

		});
		webPingjia.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Feeds the 0 to 100 load percentage into the bar.
				progressPingjia.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);

			}
		});
		webPingjia.loadUrl(url);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The cookies are written again on each resume, because onDestroy removes all of them.
		syncCookie("https://cargo-hub.example/weixin");
	}

	/**
	 * 同步一下cookie
	 */
	private void syncCookie(String url) {
		// createInstance has to run before CookieSyncManager.getInstance is used in the pre-21
		// branch below.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookie = "ticket=" + SharedPreferenceUtils.getString("ticket") + ";Domain=cargo-hub.example;Path=/";
		String driverId = "driverId=" + SharedPreferenceUtils.getString("id") + ";Domain=cargo-hub.example;Path=/";
		// tokenType is 1 only when the stored value is exactly "1". Any other value, or none,
		// gives 2.
		String tokenType = "1".equals(SharedPreferenceUtils.getString("tokenType")) ? "tokenType=" + "1;Domain=cargo-hub.example;Path=/" : "tokenType=" + "2;Domain=cargo-hub.example;Path=/";
		cookieManager.setCookie(url, tokenType);
		cookieManager.setCookie(url, cookie);
		cookieManager.setCookie(url, driverId);
		// From API 21, flush writes the cookies to storage. Before that, the CookieSyncManager
		// created above does the sync.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			cookieManager.flush();
		}else {
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CookieSyncManager.createInstance(this);
		// This clears cookies for every site, not only the three that syncCookie sets.
		CookieManager.getInstance().removeAllCookie();
		// The WebView is detached from its parent before it is stopped and destroyed. The field is
		// then nulled, and the null checks in both back handlers depend on that.
		ViewParent parent = webPingjia.getParent();
		if (parent != null) {
			((ViewGroup) parent).removeView(webPingjia);
		}
		webPingjia.stopLoading();
		webPingjia.getSettings().setJavaScriptEnabled(false);
		webPingjia.clearHistory();
		webPingjia.clearView();
		webPingjia.removeAllViews();
		webPingjia.destroy();
		webPingjia = null;
	}

	@Override
	public void onBackPressed() {
		if (webPingjia != null && webPingjia.canGoBack()) {
			webPingjia.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Page scripts can call each public annotated method here, as AndroidGo.go(id) and
	 * AndroidGo.pj().
	 */
	public class Js {
		/**
		 * 查看订单详情
		 */
		@JavascriptInterface
		@SuppressLint("JavascriptInterface")
		public void go(String orderId) {
			// Opens OrderDetailsActivity with whatever id string the page passes, unchecked.
			Intent intent = new Intent(PingjiaActivity.this, OrderDetailsActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
		}

		/**
		 * 评价成功
		 */
		@JavascriptInterface
		@SuppressLint("JavascriptInterface")
		public void pj() {
			ToastUtils.showShortToast(PingjiaActivity.this, "评价成功");
			// Closes the screen after the toast once the page reports that the evaluation
			// succeeded.
			finish();
		}
	}

}
