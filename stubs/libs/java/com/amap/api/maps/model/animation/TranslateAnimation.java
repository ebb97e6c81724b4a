// Stands in for AMap maps' com.amap.api.maps.model.animation.TranslateAnimation: moves a marker from
// where it is towards the target, by the interpolated fraction of the way.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
