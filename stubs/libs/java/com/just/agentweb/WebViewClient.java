// Stand-in for AgentWeb's WebViewClient (com.just.agentweb.WebViewClient): an
// android.webkit.WebViewClient whose default url handling is AgentWeb's, i.e. DefaultWebClient's:
// web pages load in the WebView, other schemes are offered to other apps.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    DefaultWebClient defaultWebClient;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return defaultWebClient != null && defaultWebClient.handleUrl(url);
    }
}
