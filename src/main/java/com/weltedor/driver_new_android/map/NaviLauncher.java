package com.weltedor.driver_new_android.map;

import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.weltedor.driver_new_android.shops.activitys.RestRouteShowActivity;
import com.weltedor.driver_new_android.views.activitys.SingleRouteCalculateActivity;

/**
 * Opens the route screens of the refuel pages, with the extras those screens read
 * ("poistart", "poiend", and "skuname" for the stations along a route).
 */
public class NaviLauncher {

    /** Drive from start to end. */
    public static void launchNavi(Context context, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("poistart", start);
        intent.putExtra("poiend", end);
        context.startActivity(intent);
    }

    /** The routes from start to end with the stations that sell skuName along them. */
    public static void launchRoute(Context context, String skuName, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(context, RestRouteShowActivity.class);
        intent.putExtra("poistart", start);
        intent.putExtra("poiend", end);
        intent.putExtra("skuname", skuName);
        context.startActivity(intent);
    }
}
