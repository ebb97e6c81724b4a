// Stands in for AMap navigation's com.amap.api.navi.view.RouteOverLay: draws a calculated path on an
// AMap as a polyline with start and end markers, and takes it off again.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private boolean trafficLine = true;
    private Polyline line;
    private final List<Marker> ends = new ArrayList<>();

    /**
     * The context is ignored in this stub, while the SDK's overlay uses it to load its route
     * textures and marker icons.
     */
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void addToMap() {
        removeFromMap();
        if (path == null || path.getCoordList().isEmpty()) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : path.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        // This stub draws one line in one colour, green or blue by trafficLine, while the SDK
        // colours a traffic line piece by piece by congestion.
        line = map.addPolyline(new PolylineOptions().addAll(points).width(18f)
                .color(trafficLine ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0x1E, 0x88, 0xE5)));
        ends.add(map.addMarker(new MarkerOptions().position(points.get(0)).title("起点")));
        ends.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : ends) {
            marker.remove();
        }
        ends.clear();
    }
}
