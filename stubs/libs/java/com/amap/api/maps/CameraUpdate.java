// Stands in for AMap maps' com.amap.api.maps.CameraUpdate: a change of the camera that
// AMap.moveCamera applies (made by CameraUpdateFactory).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;
    final boolean needsSize;

    CameraUpdate(Change change, boolean needsSize) {
        this.change = change;
        this.needsSize = needsSize;
    }
}
