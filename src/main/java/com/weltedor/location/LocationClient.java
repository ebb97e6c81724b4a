/*
 * Wraps the AMap location SDK behind a small listener API. start() checks permission when asked
 * and creates the SDK client on first use. It then sets fresh options for a one-shot or continuous
 * fix and restarts the client. Fixes, null fixes, setup failures and permission refusals all pass
 * through dispatch(), the only caller of locationResult. Permission requests go through
 * PermissionX and report back on the same listener. release() destroys the SDK client, so the next
 * start builds a new one.
 */
package com.weltedor.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.util.log.LogUtils;

/**
 * 定位客户端：包装高德定位，结果经 {@link OnLocationClientListener#locationResult} 以
 * (结果码, 纬度, 经度) 回调，结果码 0 为定位成功，其余为高德的错误码，-1 为客户端不可用或没有权限
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    /**
     * 客户端不可用或没有定位权限
     */
    public static final int CODE_FAILURE = -1;

    private final Context mContext;

    private OnLocationClientListener mListener;

    /**
     * Created lazily in start() and cleared in release(); null means no SDK client exists yet.
     */
    private AMapLocationClient mClient;

    private LocationClient(Context context, OnLocationClientListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Each call returns a new, separate client; nothing is shared between instances.
     */
    public static LocationClient getInstance(Context context) {
        return new LocationClient(context, null);
    }

    public static LocationClient getInstance(Context context, OnLocationClientListener listener) {
        return new LocationClient(context, listener);
    }

    public void setOnLocationClientListener(OnLocationClientListener listener) {
        mListener = listener;
    }

    /**
     * 是否已有定位权限（精确或大致位置）
     */
    public boolean hasLocationPermission() {
        // Either grant is enough, so a coarse-only grant counts as having permission.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 单次定位
     *
     * @param isCheckPermission 为 true 且没有定位权限时不定位，改为回调 showPermissionTips
     */
    public void startOnceLocation(boolean isCheckPermission) {
        start(true, isCheckPermission);
    }

    /**
     * 连续定位
     *
     * @param isCheckPermission 为 true 且没有定位权限时不定位，改为回调 showPermissionTips
     */
    public void startLocation(boolean isCheckPermission) {
        start(false, isCheckPermission);
    }

    private void start(boolean once, boolean isCheckPermission) {
        // With the check on and no permission, the listener is only asked to show tips: no fix is
        // started and no failure code is sent.
        if (isCheckPermission && !hasLocationPermission()) {
            if (mListener != null) {
                mListener.showPermissionTips(this);
            }
            return;
        }
        if (mClient == null) {
            // Catching Throwable turns any error from the SDK constructor into a CODE_FAILURE
            // result; mClient stays null, so the next start tries again.
            try {
                mClient = new AMapLocationClient(mContext.getApplicationContext());
            } catch (Throwable e) {
                LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "定位客户端创建失败：" + e);
                dispatch(CODE_FAILURE, 0, 0);
                return;
            }
            // The listener is bound once per SDK client, so repeated start calls don't stack
            // listeners.
            mClient.setLocationListener(this::onLocationChanged);
        }
        // Options are rebuilt on each call, so a once call after a continuous one switches the
        // mode.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(once);
        option.setNeedAddress(false);
        mClient.setLocationOption(option);
        // Stopping first lets a running session pick up the new option before it starts again.
        mClient.stopLocation();
        mClient.startLocation();
    }

    private void onLocationChanged(AMapLocation location) {
        if (location == null) {
            dispatch(CODE_FAILURE, 0, 0);
            return;
        }
        // The SDK's error code passes straight through: 0 with coordinates on success, otherwise
        // its code with whatever coordinates it holds.
        dispatch(location.getErrorCode(), location.getLatitude(), location.getLongitude());
    }

    /**
     * With no listener set, results are dropped silently.
     */
    private void dispatch(int code, double latitude, double longitude) {
        if (mListener != null) {
            mListener.locationResult(code, latitude, longitude);
        }
    }

    /**
     * 申请定位权限：同意后回调 locationPermissionSuccess，拒绝后回调定位失败
     */
    public void requestLocationPermission(FragmentActivity activity) {
        PermissionX.init(activity)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request((allGranted, grantedList, deniedList) -> {
                    // Succeeds if either permission was granted, matching hasLocationPermission();
                    // it only notifies and does not start locating.
                    if (!grantedList.isEmpty()) {
                        if (mListener != null) {
                            mListener.locationPermissionSuccess(this);
                        }
                    } else {
                        // A refusal reports CODE_FAILURE with coordinates 0, 0.
                        dispatch(CODE_FAILURE, 0, 0);
                    }
                });
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    /**
     * 停止定位并释放客户端，之后再次定位会重新创建
     */
    public void release() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            mClient = null;
        }
    }
}
