// Stand-in for AgentWeb's AgentWebSettings (com.just.agentweb.AgentWebSettings): the WebView's
// settings, JavaScript and DOM storage on as AgentWeb sets them.
package com.just.agentweb;

import android.webkit.WebSettings;

public class AgentWebSettings {

    private final WebSettings webSettings;

    AgentWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}
