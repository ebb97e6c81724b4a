// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb.DefaultWebClient): a link with a
// scheme other than http(s) is offered to the app that handles it, after asking the user; one no
// app handles is swallowed when unknown urls are intercepted.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

public class DefaultWebClient {

    public enum OpenOtherPageWays {ASK}

    private final Activity activity;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(Activity activity, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    /** True when the WebView must not load url itself. */
    boolean handleUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("javascript") || scheme.equals("file")) {
            return false;
        }
        Intent intent;
        try {
            intent = scheme.equals("intent") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) return interceptUnknownUrl;
        new AlertDialog.Builder(activity)
                .setMessage("是否离开当前页面，打开其他应用？")
                .setPositiveButton("打开", (dialog, which) -> activity.startActivity(intent))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }
}
