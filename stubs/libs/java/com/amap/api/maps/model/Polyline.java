// Stands in for AMap maps' com.amap.api.maps.model.Polyline: a line through points drawn on the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points and visibility only; AMap's Polyline also gets and sets width and colour.
 */
public class Polyline {
    final Overlays owner;
    final PolylineOptions options;

    Polyline(Overlays owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
        owner.changed();
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void setVisible(boolean visible) {
        options.visible = visible;
        owner.changed();
    }

    public void remove() {
        owner.remove(this);
    }
}
