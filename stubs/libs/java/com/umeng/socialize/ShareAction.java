// Stands in for Umeng share's com.umeng.socialize.ShareAction (not served). open() shows the share
// board as a plain dialog listing the display platforms and reports the tapped one; share() fails
// with "not installed" when the platform's app is missing, otherwise hands the text or link to that
// app with ACTION_SEND. Listeners are called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Unlike the SDK, open lists the display platforms' names in a plain AlertDialog, and share sends
 * the text, description and link as one plain-text ACTION_SEND to the platform's app; onResult is
 * posted as soon as that app starts, not when the user finishes sharing, and onCancel is never
 * called.
 */
public class ShareAction {
    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        open(null);
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        String cancel = config != null && config.getCancelButtonText() != null ? config.getCancelButtonText() : "取消";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    if (boardListener != null) {
                        // The SnsPlatform passed is a new empty one, not the tapped board item.
                        boardListener.onclick(new SnsPlatform(), displayList[which]);
                    }
                })
                .setNegativeButton(cancel, null);
        if (config != null && config.getTitleText() != null) {
            builder.setTitle(config.getTitleText());
        }
        AlertDialog dialog = builder.show();
        if (config != null && config.getShareboardBackgroundColor() != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.getShareboardBackgroundColor()));
        }
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener != null) {
            mainHandler.post(() -> listener.onStart(target));
        }
        Throwable failure = null;
        if (target == null) {
            failure = new Throwable("没有选择分享平台");
        } else if (!UMShareAPI.isInstalled(activity, target)) {
            failure = new Throwable("没有安装" + target.getShowWord());
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(target.getPackageName());
            StringBuilder content = new StringBuilder();
            if (text != null) {
                content.append(text);
            }
            if (web != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                if (web.getDescription() != null) {
                    content.append(content.length() > 0 ? "\n" : "").append(web.getDescription());
                }
                content.append(content.length() > 0 ? "\n" : "").append(web.toUrl());
            }
            send.putExtra(Intent.EXTRA_TEXT, content.toString());
            try {
                activity.startActivity(send);
            } catch (ActivityNotFoundException e) {
                failure = e;
            }
        }
        if (listener != null) {
            final Throwable error = failure;
            mainHandler.post(() -> {
                if (error == null) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, error);
                }
            });
        }
    }
}
