/*
 * Opens route screens by packing start and end points into intent extras.
 */
package com.weltedor.driver_new_android.map;

import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.model.NaviLatLng;
import com.weltedor.driver_new_android.shops.activitys.RestRouteShowActivity;
import com.weltedor.driver_new_android.views.activitys.SingleRouteCalculateActivity;

public class MapRouteUtils {
    /**
     * Extras go under poistart and poiend; the started activity has to read the same keys.
     */
    public static void startSingleRoute(Context context, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(context, SingleRouteCalculateActivity.class);
        intent.putExtra("poistart", start);
        intent.putExtra("poiend", end);
        context.startActivity(intent);
    }

    /**
     * Same extras as startSingleRoute plus the sku name under skuname, for the rest route screen.
     */
    public static void startRestRoute(Context context, String skuName, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(context, RestRouteShowActivity.class);
        intent.putExtra("poistart", start);
        intent.putExtra("poiend", end);
        intent.putExtra("skuname", skuName);
        context.startActivity(intent);
    }
}
