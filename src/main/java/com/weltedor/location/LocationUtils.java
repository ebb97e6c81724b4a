/*
 * Static helpers for location work, with no state and no instances. They convert a GPS fix into
 * AMap coordinates, check whether the system location providers are on, and hand a destination to
 * an installed map app for driving directions.
 */
package com.weltedor.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 位置工具类
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * GPS（WGS-84）坐标转为高德坐标
     */
    public static LatLng getLatLngFromGps(Context context, double latitude, double longitude) {
        // A new converter on each call; declaring the input as GPS makes the result come out in
        // AMap's coordinate system.
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * 系统定位服务是否开启
     *
     * @param isForceUseGps 为 true 时必须开启 GPS；否则 GPS 或网络定位开启其一即可
     */
    public static boolean isLocServiceEnable(Context context, boolean isForceUseGps) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service, location counts as off.
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isForceUseGps) {
            return gps;
        }
        // Example: GPS off and network on gives true here, but false when isForceUseGps is set.
        return gps || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 打开地图应用导航到目的地（高德坐标）：依次尝试高德、百度、腾讯地图，都没有时提示
     */
    public static void jumpMapApp(Activity activity, double latitude, double longitude) {
        // The app's display label is sent to the map apps as the caller's name.
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        // The array order is the order of preference; each intent is bound to one package, so it
        // resolves only when that app is installed.
        Intent[] intents = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(appName)
                        + "&dlat=" + latitude + "&dlon=" + longitude + "&dev=0&t=0")).setPackage("com.autonavi.minimap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=" + latitude + "," + longitude
                        + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(appName))).setPackage("com.baidu.BaiduMap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + latitude + "," + longitude
                        + "&referer=" + Uri.encode(appName))).setPackage("com.tencent.map"),
        };
        for (Intent intent : intents) {
            // The first intent an installed app can handle is started and the search stops; the
            // Baidu URI declares coord_type gcj02, so the same coordinates serve all three apps.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return;
            }
        }
        // Reached only when none of the three apps is installed.
        ToastUtils.show(Mode.WARN, "请先安装高德、百度或腾讯地图");
    }
}
