/*
 * Wraps the AMap location client: each instance builds and starts its own client, forwards every
 * fix to the listeners registered on it, and keeps the newest successful position in static fields
 * shared by all instances and saved to shared preferences. Callers register with startLocation,
 * unregister with stopLocation, and call onDestroy last, which frees the client only once no
 * listener remains. getLastLat and getLastLng fall back to the saved strings when the static value
 * is still 0.
 */
package com.weltedor.driver_new_android.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MapManager {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Listeners that receive this instance's fixes; startLocation keeps it free of duplicates.
     */
    private List<AMapLocationListener> mapLocationListenerList = new ArrayList<>();
    /**
     * Request code sent with the settings screen, so the activity can match the result in
     * onActivityResult.
     */
    public static int GPS_REQUEST_CODE = 301;

    /**
     * Last successful fix, shared by every instance; 0 means not yet known.
     */
    private static double lat;
    private static double lng;


    /**
     * Private, so instances come only from getNewInstance, each with a fresh client.
     */
    private MapManager() {
        init();
    }

    public static MapManager getNewInstance() {
        return new MapManager();
    }

    private boolean checkGPSIsOpen(Activity activity) {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * If GPS is off, shows a non-cancelable dialog whose 设置 button opens location settings for a
     * result; the client is not started on that path.
     */
    public void initPer(Activity activity) {
        if (checkGPSIsOpen(activity)) {
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        } else {
            new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage("当前应用需要打开定位服务")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            }).setCancelable(false).show();
        }
    }


    /**
     * Creates and configures the client and installs the listener; if construction fails it
     * returns early, leaving mLocationClient null so every later call skips the client.
     */
    private void init() {
        // The location SDK's constructor throws until the privacy agreement is recorded.
        try {
            mLocationClient = new AMapLocationClient(MyApplication.getApp().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);

        /**
         * 设置联网请求超时时长。
         */
        mLocationOption.setHttpTimeOut(20000);
        /**
         * 设置是否开启定位缓存机制
         * 缓存机制默认开启，可以通过以下接口进行关闭。
         * 当开启定位缓存功能，在高精度模式和低功耗模式下进行的网络定位结果均会生成本地缓存，不区分单次定位还是连续定位。GPS定位结果不会被缓存。
         */
        mLocationOption.setLocationCacheEnable(false);
        /**
         * 设置定位场景
         */
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting restarts the client with the options just set, so it runs
            // from construction, before any listener is registered.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Every successful fix overwrites the shared position, whichever instance receives it.
                boolean located = aMapLocation != null
                        && aMapLocation.getErrorCode() == 0;
                // lat and lng are set before listeners run, so getLastLat inside a listener
                // already returns this fix.
                if (located) {
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                }

                // Forwards each fix to every registered listener, in registration order (over a
                // copy: a listener may stop itself on its fix).
                if (mapLocationListenerList.size() > 0) {
                    for (AMapLocationListener listener : new java.util.ArrayList<>(mapLocationListenerList)) {
                        listener.onLocationChanged(aMapLocation);
                    }
                }

                // Saved after the listeners return, as strings that getLastLat parses back.
                if (located) {
                    SharedPreferenceUtils.setString("Lat", lat + "");
                    SharedPreferenceUtils.setString("Lng", lng + "");
                }
            }
        });
    }

    public static double getLastLat() {
        // Only when no fix has been seen in this process, for example after a restart, is the
        // saved string parsed; an empty or absent one leaves 0.
        if (lat == 0) {
            String lat_before = SharedPreferenceUtils.getString("Lat");
            if (!TextUtils.isEmpty(lat_before))
                lat = Double.parseDouble(lat_before);
        }
        return lat;
    }

    public static double getLastLng() {
        if (lng == 0) {
            String lng_before = SharedPreferenceUtils.getString("Lng");
            if (!TextUtils.isEmpty(lng_before))
                lng = Double.parseDouble(lng_before);
        }
        return lng;
    }

    /**
     * Registers the listener once and restarts the client; repeated calls with the same listener
     * add nothing.
     */
    public void startLocation(AMapLocationListener aMapLocationListener) {

        if (!mapLocationListenerList.contains(aMapLocationListener))
            mapLocationListenerList.add(aMapLocationListener);
        if (mLocationClient != null)
            mLocationClient.startLocation();
    }

    /**
     * Stops this instance's client even when other listeners remain, so they get no fixes until
     * startLocation runs again.
     */
    public void stopLocation(AMapLocationListener aMapLocationListener) {
        mapLocationListenerList.remove(aMapLocationListener);
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    /**
     * Destroys the client only when every listener has been removed through stopLocation;
     * otherwise it does nothing.
     */
    public void onDestroy() {
        if (mapLocationListenerList.size() == 0 && mLocationClient != null)
            mLocationClient.onDestroy();
    }
}
