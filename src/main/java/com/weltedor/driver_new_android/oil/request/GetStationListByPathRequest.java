/*
 * Builds a shop-host request to zhaoYou/setGeolist carrying a sku name and a route. setRouteData
 * copies the route and thins the copy to at most MAX_POI points with filterPoint. It then sends
 * the remaining points as a JSON array string of lng/lat objects.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.weltedor.driver_new_android.request.ShopHostRequest;

import java.util.ArrayList;
import java.util.List;

public class GetStationListByPathRequest extends ShopHostRequest {
    private static final int MAX_POI = 1200;

    public GetStationListByPathRequest(Context context, String skuName) {
        super(context);

        addParam("skuName", skuName);
    }


    public GetStationListByPathRequest setRouteData(List<LatLng> data) {

        // filterPoint removes elements in place, so it works on this copy and leaves the caller's
        // list untouched.
        List<LatLng> temp = new ArrayList<>(data);

        filterPoint(temp);

        JSONArray array = new JSONArray();
        for (int i = 0; i < temp.size(); i++) {
            JSONObject object = new JSONObject();
            LatLng latLng = temp.get(i);
            object.put("lng", latLng.longitude);
            object.put("lat", latLng.latitude);
            array.add(object);
        }

        // The array goes out as a single JSON text under route.
        addParam("route", array.toJSONString());
        return this;
    }

    //抽稀路线点，使数量不超过 MAX_POI
    private void filterPoint(List<LatLng> list) {
        // With 1500 points, scale is 1500 / (1500 - 1200) = 5. The loop keeps the first five
        // points, removes the sixth, resets the count and repeats. A list of 1200 or fewer keeps
        // scale 0, and nothing is removed.
        int scale = 0;
        if (list.size() > MAX_POI) {
            int size = list.size();
            scale = size / (size - MAX_POI);
            // The last index is size - 1, so a larger scale would never reach a point to drop.
            scale = Math.min(scale, size - 1);
        }

        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (scale == 0 || count != scale) {
                count++;
                continue;
            }
            list.remove(i);
            count = 0;
        }

        // One pass can leave more than MAX_POI points, so the method recurses on the shortened
        // list until the limit is met.
        if (list.size() > MAX_POI) {
            filterPoint(list);
        }
    }

    @Override
    public String getUrl() {
        return "zhaoYou/setGeolist";
    }
}
