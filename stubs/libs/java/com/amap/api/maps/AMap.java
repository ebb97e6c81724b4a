// Stands in for AMap maps' com.amap.api.maps.AMap: the controller of one MapView. It keeps the camera,
// markers, polylines and circles in memory, draws them through the view (no tiles), and calls its
// listeners where the real map does: map loaded once after the first layout, camera change and
// change-finished after every move (on the main looper), marker and info-window taps, and each answer
// of the my-location layer, which locates through an AMapLocationClient (the same fix setting).
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Overlays;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView view;
    private final Overlays overlays;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private CameraUpdate pendingUpdate;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean paused;
    private AMapLocationClient myLocationClient;
    private AMapLocation myLocation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AMap(MapView view) {
        this.view = view;
        this.overlays = new Overlays(view);
        overlays.setProjection(getProjection());
    }

    public void setMapType(int mapType) {
        // The type is only stored: draw paints no tiles for any type, so nothing changes on screen
        // as it would in the SDK.
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** Applies the change now (one that fits bounds waits for the view's size) and reports it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        if (update.needsSize && (view.getWidth() == 0 || view.getHeight() == 0)) {
            pendingUpdate = update;
            return;
        }
        setCamera(update.change.apply(camera, view.getWidth(), view.getHeight()), true);
    }

    public Marker addMarker(MarkerOptions options) {
        return overlays.addMarker(options);
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions option : options) {
            markers.add(overlays.addMarker(option));
            bounds.include(option.getPosition());
        }
        if (moveToCenter && !markers.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return overlays.addPolyline(options);
    }

    public Circle addCircle(CircleOptions options) {
        return overlays.addCircle(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        if (myLocationEnabled) {
            stopMyLocation();
            startMyLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
            view.postInvalidate();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    private void startMyLocation() {
        if (paused || !MapsInitializer.privacyAgreed()) {
            return;
        }
        try {
            myLocationClient = new AMapLocationClient(view.getContext());
        } catch (Exception e) {
            myLocationClient = null;
            return;
        }
        int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(type <= 1);
        option.setInterval(myLocationStyle.getInterval());
        myLocationClient.setLocationOption(option);
        myLocationClient.setLocationListener(location -> {
            myLocation = location;
            // Types 1 to 4 re-center the camera on each fix but never change the bearing; the
            // SDK's rotating types 3 and 4 also turn the map or the dot with the device heading.
            if (location.getErrorCode() == 0 && type >= 1 && type <= 4) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            view.postInvalidate();
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        });
        myLocationClient.startLocation();
    }

    private void stopMyLocation() {
        if (myLocationClient != null) {
            myLocationClient.onDestroy();
            myLocationClient = null;
        }
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        overlays.setProjection(getProjection());
        view.postInvalidate();
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) {
            handler.post(() -> {
                listener.onCameraChange(position);
                if (finished) {
                    listener.onCameraChangeFinish(position);
                }
            });
        }
    }

    void onSizeChanged() {
        overlays.setProjection(getProjection());
        if (pendingUpdate != null) {
            CameraUpdate update = pendingUpdate;
            pendingUpdate = null;
            moveCamera(update);
        }
    }

    void onLaidOut() {
        if (loaded || !MapsInitializer.privacyAgreed()) {
            return;
        }
        loaded = true;
        handler.post(() -> {
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    void onResume() {
        paused = false;
        if (myLocationEnabled && myLocationClient == null) {
            startMyLocation();
        }
    }

    void onPause() {
        paused = true;
        stopMyLocation();
    }

    void onDestroy() {
        stopMyLocation();
        handler.removeCallbacksAndMessages(null);
    }

    void draw(Canvas canvas) {
        if (!MapsInitializer.privacyAgreed()) {
            return;
        }
        // A flat background stands in for the map; no tiles, roads or labels are drawn, unlike the
        // SDK.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        overlays.draw(canvas);
        AMapLocation location = myLocation;
        // Only the dot is painted; the SDK's default my-location layer also draws an accuracy
        // circle around it.
        if (myLocationEnabled && myLocationStyle.isMyLocationShowing() && location != null && location.getErrorCode() == 0) {
            Point p = getProjection().toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            float density = view.getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    /** Moves the camera by a drag of (dx, dy) pixels. */
    void dragBy(float dx, float dy, boolean finished) {
        Point center = new Point(Math.round(view.getWidth() / 2f - dx), Math.round(view.getHeight() / 2f - dy));
        LatLng target = getProjection().fromScreenLocation(center);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), finished);
    }

    /** A tap: an open info window, else the topmost clickable marker (its info window opens unless the listener consumed the tap). */
    void tap(float x, float y) {
        Marker window = overlays.infoWindowAt(x, y);
        if (window != null) {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(window);
            }
            return;
        }
        Marker marker = overlays.markerAt(x, y);
        if (marker == null) {
            overlays.hideInfoWindow();
            return;
        }
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }
}
