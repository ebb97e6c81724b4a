/*
 * Turns a DrivePath into one ordered point list at construction: the start point, then every point
 * of each step's polyline in step order, then the end point. That same list is used both for
 * drawing and for framing the camera. addToMap adds the line and, when asked, the two end markers,
 * and keeps their handles so removeFromMap can take off whatever was added. zoomToSpan can be
 * called on its own and moves the camera to the bounds of the same points.
 */
package com.weltedor.driver_new_android.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned driving route on the map: the path's line from start to end (through the given
 * points), a marker at each end, and zooms the map to the whole route.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    /**
     * Ordered route points, filled once in the constructor and never changed afterwards.
     */
    private final List<LatLng> points = new ArrayList<>();
    private final LatLng start;
    private final LatLng end;
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        points.add(this.start);
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(this.end);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * The line has width 18 and a fixed blue. With showEnds false no markers are made, and the
     * marker fields stay null.
     */
    public void addToMap(boolean showEnds) {
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(18).color(Color.parseColor("#2A8BFF")));
        if (showEnds) {
            startMarker = aMap.addMarker(new MarkerOptions().position(start).title("起点"));
            endMarker = aMap.addMarker(new MarkerOptions().position(end).title("终点"));
        }
    }

    /**
     * Each null check covers a part that was never added, such as the markers after
     * addToMap(false), or everything before any addToMap call.
     */
    public void removeFromMap() {
        if (polyline != null) polyline.remove();
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // Fits every route point with a padding of 100; moveCamera jumps to the view without
        // animating.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
