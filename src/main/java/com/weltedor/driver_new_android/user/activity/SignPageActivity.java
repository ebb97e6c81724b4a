/*
 * Hosts a web signing page in an AgentWeb WebView and uploads the signature path it returns
 * through a native request. The launchers put the prefix, whether a result is expected and a
 * register-flow flag into the intent; initCreate reads them, loads the H5 address and sets a 12 s
 * fallback for the loading mask. Page loading and the page's own loadingShow/loadingDismiss calls
 * each set a flag, and one full-screen mask stays visible while either is true. After a page
 * loads, injected script rearranges its buttons and guards saving. On a successful upload the
 * screen posts a user info refresh, then completes the register flow, returns a result or
 * finishes.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.config.H5UrlConfig;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.user.helper.RegisterFlowHelper;
import com.weltedor.driver_new_android.user.request.UploadSignatureRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.ShowImageUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.AppLoadingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：请签名界面
 */
public class SignPageActivity extends NormalActivity {

    private static final String KEY_PREFIX = "prefix";

    private static final String KEY_IS_RETURN_RESULT = "isReturnResult";

    private static final String KEY_FROM_REGISTER = "fromRegister";

    /**
     * Result code given to setActivityResult when the screen was opened with a callback.
     */
    public static final int RETURN_RESULT_TAG = 100;

    private static final String TAG = "SignPageActivity";

    private String mPrefix;

    /**
     * True only when startInternal received a non-null callback; it chooses between returning a
     * result and finishing after upload.
     */
    private boolean isReturnResult;

    /**
     * Set from the intent flag or from a pending registration; it changes both back handling and
     * what happens after upload.
     */
    private boolean mFromRegister;

    private AgentWeb mAgentWeb;
    private LinearLayout mLlRootLayout;

    private View mFullLoadingMask;
    private AppLoadingView mAppLoadingView;

    /**
     * Two independent loading sources: this one is driven by WebView callbacks and the timeout,
     * mH5Loading by the page through the bridge.
     */
    private boolean mWebViewLoading;

    private boolean mH5Loading;

    /**
     * Plain launch without the register flag, so initCreate uses the false default unless a
     * registration is pending.
     */
    public static void start(BaseActivity baseActivity, String prefix) {
        Intent intent = new Intent(baseActivity, SignPageActivity.class);
        intent.putExtra(KEY_PREFIX, prefix);
        intent.putExtra(KEY_IS_RETURN_RESULT, false);
        baseActivity.startActivity(intent);
    }

    public static void start(BaseActivity baseActivity, String prefix, BaseActivity.OnActivityCallback onActivityCallback) {
        startInternal(baseActivity, prefix, false, onActivityCallback);
    }

    public static void startForRegister(BaseActivity baseActivity, String prefix, BaseActivity.OnActivityCallback onActivityCallback) {
        startInternal(baseActivity, prefix, true, onActivityCallback);
    }

    /**
     * A null callback starts the screen normally with isReturnResult false, so a successful upload
     * finishes it instead of returning a result.
     */
    private static void startInternal(BaseActivity baseActivity, String prefix, boolean fromRegister, BaseActivity.OnActivityCallback onActivityCallback) {
        Intent intent = new Intent(baseActivity, SignPageActivity.class);
        intent.putExtra(KEY_PREFIX, prefix);
        intent.putExtra(KEY_FROM_REGISTER, fromRegister);
        if (onActivityCallback != null) {
            intent.putExtra(KEY_IS_RETURN_RESULT, true);
            baseActivity.startActivityForResult(intent, onActivityCallback);
        } else {
            intent.putExtra(KEY_IS_RETURN_RESULT, false);
            baseActivity.startActivity(intent);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_sign_page;
    }

    @Override
    protected void initView() {
        setPageTitle("请签名");
        mLlRootLayout = findViewById(R.id.ll_root_layout);
        initFullScreenLoadingMask();
        // The mask is on from the start and is cleared by onPageFinished, progress reaching 100,
        // or the 12 s timeout set in initCreate.
        setWebViewLoading(true);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = String.valueOf(request.getUrl());
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5重定向地址: " + url);
                // Only logs the address; loading is still decided by AgentWeb's default handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setWebViewLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebViewLoading(false);
                adjustSignPageButtonLayout();
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "H5页面输出: " + consoleMessage.message());
                // Returning true marks the console message as handled, so it is only logged here
                // under TAG.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 clears the WebView flag even before onPageFinished, and the button
                // script runs again 300 ms later.
                if (newProgress >= 100) {
                    setWebViewLoading(false);
                    postDelayed(SignPageActivity.this::adjustSignPageButtonLayout, 300);
                }
            }


        };
        // The bridge is registered as "android", the name the injected script checks before
        // calling showWarnToast.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(findViewById(R.id.fl_sign_page_web_view), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他页面时，弹窗质询用户前往其他应用
                .addJavascriptInterface("android", new JavascriptInterfaceObj())
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .get();
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mPrefix = getString(KEY_PREFIX);
        isReturnResult = getBoolean(KEY_IS_RETURN_RESULT);
        // A pending registration counts as the register flow even when the launcher did not set
        // the flag.
        mFromRegister = getBoolean(KEY_FROM_REGISTER, false) || RegisterFlowHelper.isRegisterPending();

        // With an empty prefix the method returns before the address is loaded and before the
        // timeout is set.
        if (DataUtils.isNullString(mPrefix)) {
            showRootTips("参数异常", null);
            return;
        }
        // 1800 is the snackbar duration in milliseconds.
        Snackbar.make(mLlRootLayout, "请在此页面签名，签名完成后请点击“保存签名”按钮上传手签章图片", 1800).show();

        // The address is the configured page plus "?prefix=" with the received value and
        // "&signType=driverSign".
        mAgentWeb.getWebCreator().getWebView().loadUrl(H5UrlConfig.URL_HAND_SIGNATURE_H5_PAGE + "?prefix=" + mPrefix + "&signType=driverSign");

        // Only the WebView flag is cleared after 12000 ms; if the page has called loadingShow,
        // mH5Loading still keeps the mask visible.
        postDelayed(() -> {
            if (mWebViewLoading) {
                LogUtils.getInstance().showWarnLogSpecifiedTag(TAG, "签名页 WebView loading 超时，强制关闭蒙层");
                setWebViewLoading(false);
            }
        }, 12000);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Both flags are cleared before teardown so the mask is hidden and its loading animation
        // stopped.
        setWebViewLoading(false);
        setH5Loading(false);
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    /**
     * Inflates with the root as parent for layout parameters but without attaching, then adds the
     * mask as the root's last child so it draws above the other children; the layout must contain
     * cl_activity_root_layout.
     */
    private void initFullScreenLoadingMask() {
        ViewGroup rootLayout = findViewById(R.id.cl_activity_root_layout);
        mFullLoadingMask = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_page_full_loading_mask, rootLayout, false);
        rootLayout.addView(mFullLoadingMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAppLoadingView = mFullLoadingMask.findViewById(R.id.app_loading_view);
    }

    /**
     * Each setter updates the mask immediately, so the visible state always follows the latest
     * pair of flags.
     */
    private void setWebViewLoading(boolean loading) {
        mWebViewLoading = loading;
        updatePageLoadingMaskVisibility();
    }

    private void setH5Loading(boolean loading) {
        mH5Loading = loading;
        updatePageLoadingMaskVisibility();
    }

    /**
     * This may run several times per page, from both onPageFinished and the progress callback. The
     * button fix is idempotent, and the window flag makes sure the click guard is added only once
     * per loaded document. If the buttons are missing or have different parents, it retries every
     * 200 ms and gives up after 21 ticks, about 4.2 s. The guard blocks, in the capture phase, any
     * click inside a button element whose text contains 保存 or 提交 when the canvas has fewer than 80 inked
     * samples. Stepping by 16 bytes samples every 4th RGBA pixel. A 300x150 canvas gives 45000
     * pixels, 11250 samples, and still needs 80 samples with alpha > 20 and r+g+b < 700. With no
     * canvas, a zero-size canvas, or a getImageData error, the click is allowed.
     */
    private void adjustSignPageButtonLayout() {
        if (mAgentWeb == null) {
            return;
        }
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        if (webView == null) {
            return;
        }
        // For each role the last matching button in document order is kept, because later matches
        // overwrite earlier ones. The clear button is moved directly before the save button, and
        // their shared parent is laid out as a padded row spread across the full width.
        String script = "(function(){"
                + "function fix(){"
                + "var nodes=document.querySelectorAll('uni-button,button');"
                + "var clearBtn=null,saveBtn=null;"
                + "for(var i=0;i<nodes.length;i++){"
                + "var text=(nodes[i].innerText||'').trim();"
                + "if(text.indexOf('清空')>-1)clearBtn=nodes[i];"
                + "if(text.indexOf('保存')>-1||text.indexOf('提交')>-1)saveBtn=nodes[i];"
                + "}"
                + "if(!clearBtn||!saveBtn||clearBtn.parentElement!==saveBtn.parentElement)return false;"
                + "var box=clearBtn.parentElement;"
                + "box.insertBefore(clearBtn,saveBtn);"
                + "box.style.display='flex';"
                + "box.style.justifyContent='space-between';"
                + "box.style.width='100%';"
                + "box.style.boxSizing='border-box';"
                + "box.style.paddingLeft='16px';"
                + "box.style.paddingRight='16px';"
                + "return true;"
                + "}"
                + "if(!fix()){"
                + "var count=0;"
                + "var timer=setInterval(function(){if(fix()||++count>20)clearInterval(timer);},200);"
                + "}"
                + "if(!window.__signInkGuardInstalled){"
                + "window.__signInkGuardInstalled=true;"
                + "function hasEnoughInk(){"
                + "var canvas=document.querySelector('canvas');"
                + "if(!canvas)return true;"
                + "try{"
                + "var ctx=canvas.getContext('2d');"
                + "var w=canvas.width,h=canvas.height;"
                + "if(!w||!h)return true;"
                + "var data=ctx.getImageData(0,0,w,h).data;"
                + "var ink=0;"
                + "for(var i=0;i<data.length;i+=16){"
                + "var r=data[i],g=data[i+1],b=data[i+2],a=data[i+3];"
                + "if(a>20&&(r+g+b)<700)ink++;"
                + "}"
                + "return ink>=80;"
                + "}catch(e){return true;}"
                + "}"
                + "document.addEventListener('click',function(e){"
                + "var t=e.target;"
                + "while(t&&t!==document){"
                + "var text=((t.innerText||t.textContent||'')+'').trim();"
                + "var tag=(t.tagName||'').toLowerCase();"
                + "if((tag==='uni-button'||tag==='button')&&(text.indexOf('保存')>-1||text.indexOf('提交')>-1)){"
                + "if(!hasEnoughInk()){"
                + "e.stopPropagation();e.preventDefault();"
                + "try{if(window.android&&android.showWarnToast)android.showWarnToast('签名笔画过少，请完整书写后再提交');}catch(err){}"
                + "return false;"
                + "}"
                + "}"
                + "t=t.parentElement;"
                + "}"
                + "},true);"
                + "}"
                + "})();";
        // No result callback is passed; whether the script succeeded is not checked.
        webView.evaluateJavascript(script, null);
    }

    /**
     * Returns early until initFullScreenLoadingMask has run. bringToFront moves the mask to the
     * end of the root's children so it stays on top of anything added later.
     */
    private void updatePageLoadingMaskVisibility() {
        if (mFullLoadingMask == null) {
            return;
        }
        if (mWebViewLoading || mH5Loading) {
            mFullLoadingMask.setVisibility(View.VISIBLE);
            mFullLoadingMask.bringToFront();
            if (mAppLoadingView != null) {
                mAppLoadingView.startAnimation();
            }
        } else {
            mFullLoadingMask.setVisibility(View.GONE);
            if (mAppLoadingView != null) {
                mAppLoadingView.stopAnimation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In the register flow, back returns to the primary screen through HomeUtils and closes
        // this page instead of using default back handling.
        if (mFromRegister) {
            HomeUtils.backToPrimaryFromIncompleteAuth(getContext());
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees keys first; when it consumes one, for example back with web history to go
        // back through, onBackPressed is not reached.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Methods here are called by the page's JavaScript on a WebView thread, which is why the ones
     * that change views post their work with runOnUiThread.
     */
    private class JavascriptInterfaceObj {

        @JavascriptInterface
        public void loadingShow() {
            runOnUiThread(() -> setH5Loading(true));
        }

        @JavascriptInterface
        public void loadingDismiss() {
            runOnUiThread(() -> setH5Loading(false));
        }

        @JavascriptInterface
        public void showToast(String content) {
            ToastUtils.show(Mode.TIPS, content);
        }

        @JavascriptInterface
        public void showWarnToast(String content) {
            ToastUtils.show(Mode.WARN, content);
        }

        @JavascriptInterface
        public void showSuccessToast(String content) {
            ToastUtils.show(Mode.SUCCESS, content);
        }

        @JavascriptInterface
        public void showErrorToast(String content) {
            ToastUtils.show(Mode.ERROR, content);
        }

        @JavascriptInterface
        public void showBigImage(int currIndex, String imageListStr) {
            // The string is expected to be a JSON array of image addresses; an empty value is
            // ignored.
            if (DataUtils.isNullString(imageListStr)) {
                return;
            }
            List<String> uriList = GsonUtils.format(imageListStr, new TypeToken<List<String>>() {
            });
            runOnUiThread(() -> ShowImageUtils.showBigImage(getCurrentActivity(), currIndex, false, uriList, false));
        }

        @JavascriptInterface
        public void uploadSignatureUrl(String signatureUrl) {
            // An empty path only shows a warning and sends no request.
            if (DataUtils.isNullString(signatureUrl)) {
                showWarnToast("手签章图片路径获取失败");
                return;
            }
            // On success the local state is set, and the refresh event is posted before any finish
            // so ShowSignatureHandleActivity reloads. The register flow takes precedence over
            // returning a result.
            runOnUiThread(() -> NetUtils.getInstance().startRequest(new UploadSignatureRequest(getActivity(), signatureUrl), getLoadingDialog(), (response, result) -> {
                ToastUtils.show(Mode.SUCCESS, response);
                // 2 is the code ShowSignatureHandleActivity shows as approved.
                UserInfoData.updateSignatureHandleState(2);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUpdateMyFragment", true);
                RefreshDataEvent refreshDataEvent = new RefreshDataEvent(EventConfig.UPDATE_USER_INFO, bundle);
                EventBus.getDefault().post(refreshDataEvent);
                if (mFromRegister) {
                    RegisterFlowHelper.finishRegisterFlow(getContext());
                    finish();
                    return;
                }
                if (isReturnResult) {
                    // Used when a caller supplied a callback; RETURN_RESULT_TAG is handed back to
                    // it.
                    setActivityResult(RETURN_RESULT_TAG);
                } else {
                    finish();
                }
            }));
        }
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

}
