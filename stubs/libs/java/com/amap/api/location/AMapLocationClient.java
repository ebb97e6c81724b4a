// Stands in for AMap location's com.amap.api.location.AMapLocationClient. There is no location
// engine and no network here: the fix is the one handed over by setDeviceLocation(..) or, when none
// was, by the system property amap.location ("lat,lng[,province,city,district,street,streetNum,
// adCode,aoiName]"). startLocation answers on the main looper, once for once-location options and
// otherwise every interval until stopLocation, with that fix; without location permission it answers
// error 12 and without a fix error 13 (no GPS, Wi-Fi or cell data), as the real client does. Before the
// privacy calls (updatePrivacyShow with true, true and updatePrivacyAgree with true) the constructor
// throws, as the real one does.
package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_SOURCE = 13;

    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;
    private static String deviceLocation;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;
    private int notificationId = -1;
    private final Runnable answer = this::answer;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        if (!privacyContains || !privacyShow || !privacyAgree) {
            throw new Exception("AMap location: call updatePrivacyShow and updatePrivacyAgree before creating a client");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    /** The fix this device reports, in the form of the amap.location property; null removes it. */
    public static void setDeviceLocation(String location) {
        deviceLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option == null) {
            throw new IllegalArgumentException("LocationManagerOption must not be null");
        }
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(answer);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        listener = null;
        destroyed = true;
    }

    /** Keeps locating in the background: the given notification is shown as long as that lasts. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        if (notification == null) {
            return;
        }
        this.notificationId = notificationId;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && notificationId != -1) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            notificationId = -1;
        }
    }

    private void answer() {
        if (!started) {
            return;
        }
        boolean once = option.isOnceLocation() || option.isOnceLocationLatest();
        if (once) {
            started = false;
        } else {
            handler.postDelayed(answer, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        String spec = deviceLocation != null ? deviceLocation : System.getProperty("amap.location");
        if (!permitted) {
            location.setErrorCode(ERROR_NO_PERMISSION);
            location.setErrorInfo("missing location permission");
            return location;
        }
        String[] parts = spec == null ? new String[0] : spec.split(",", -1);
        if (parts.length < 2 || parts[0].trim().isEmpty() || parts[1].trim().isEmpty()) {
            location.setErrorCode(ERROR_NO_SOURCE);
            location.setErrorInfo("location failed: no GPS fix, Wi-Fi list or cell information");
            return location;
        }
        location.setProvider("gps");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(10f);
        if (option.isNeedAddress()) {
            location.setProvince(part(parts, 2));
            location.setCity(part(parts, 3));
            location.setDistrict(part(parts, 4));
            location.setStreet(part(parts, 5));
            location.setStreetNum(part(parts, 6));
            location.setAdCode(part(parts, 7));
            location.setAoiName(part(parts, 8));
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
