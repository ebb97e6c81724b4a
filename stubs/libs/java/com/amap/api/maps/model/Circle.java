// Stands in for AMap maps' com.amap.api.maps.model.Circle: a circle of a radius in metres around a
// centre; contains(..) compares the great-circle distance with the radius.
package com.amap.api.maps.model;

public final class Circle {
    private static final double EARTH_RADIUS_M = 6371008.8;

    final Overlays owner;
    final CircleOptions options;
    boolean visible = true;

    Circle(Overlays owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public boolean contains(LatLng point) {
        return point != null && options.center != null && distance(options.center, point) <= options.radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.changed();
    }

    public void remove() {
        owner.remove(this);
    }

    /** Haversine distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
