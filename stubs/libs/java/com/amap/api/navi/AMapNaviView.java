// Stands in for AMap navigation's com.amap.api.navi.AMapNaviView: a plain FrameLayout (the guidance view
// needs the native engine) with the lifecycle calls; it tells its listener once it is laid out.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener listener;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private boolean loaded;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is empty in this stub, unlike the SDK's view, whose onCreate sets up the map it shows
     * guidance on.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded && listener != null) {
            loaded = true;
            post(() -> {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            });
        }
    }
}
