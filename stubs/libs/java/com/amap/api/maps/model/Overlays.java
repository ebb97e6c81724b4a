// Part of the AMap maps stand-in (no class of the SDK): the markers, polylines and circles of one map,
// drawn onto the map view's canvas through its Projection and hit-tested for taps.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Draws visible circles, then polylines of two or more points, then markers by ascending zIndex,
 * then the one open info window, so each kind sits above the ones drawn before it. Each add,
 * remove and clear posts an invalidate through changed(). Draw does nothing until setProjection
 * has given a Projection. MarkerAt scans the zIndex order backwards, so the marker drawn last wins
 * a tap.
 */
public final class Overlays {
    private final View view;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Projection projection;
    Marker infoWindowMarker;

    public Overlays(View view) {
        this.view = view;
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        changed();
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        infoWindowMarker = null;
        changed();
    }

    void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        circles.remove(overlay);
        if (infoWindowMarker == overlay) {
            infoWindowMarker = null;
        }
        changed();
    }

    void changed() {
        view.postInvalidate();
    }

    public void draw(Canvas canvas) {
        if (projection == null) {
            return;
        }
        paint.setPathEffect(null);
        for (Circle circle : circles) {
            if (!circle.visible || circle.options.center == null) {
                continue;
            }
            Point c = projection.toScreenLocation(circle.options.center);
            float r = (float) (circle.options.radius / projection.metersPerPixel(circle.options.center.latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.options.fillColor);
            canvas.drawCircle(c.x, c.y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.options.strokeWidth);
            paint.setColor(circle.options.strokeColor);
            canvas.drawCircle(c.x, c.y, r, paint);
        }
        for (Polyline polyline : polylines) {
            if (!polyline.options.visible || polyline.options.points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < polyline.options.points.size(); i++) {
                Point p = projection.toScreenLocation(polyline.options.points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.options.width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(polyline.options.color);
            paint.setPathEffect(polyline.options.dottedLine ? new DashPathEffect(new float[]{polyline.options.width * 2, polyline.options.width * 2}, 0) : null);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        for (Marker marker : sortedMarkers()) {
            RectF box = iconBox(marker);
            if (box == null) {
                continue;
            }
            Bitmap icon = marker.options.icon != null ? marker.options.icon.getBitmap() : null;
            canvas.save();
            canvas.rotate(-marker.options.rotateAngle, box.left + box.width() * marker.options.anchorU, box.top + box.height() * marker.options.anchorV);
            if (icon != null) {
                canvas.drawBitmap(icon, null, box, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(box.centerX(), box.top + box.width() / 2, box.width() / 2, paint);
            }
            canvas.restore();
        }
        RectF window = infoWindowBox();
        if (window != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(window, 8, 8, paint);
            paint.setColor(Color.DKGRAY);
            float y = window.top + textSize() * 1.2f;
            for (String line : infoLines(infoWindowMarker)) {
                canvas.drawText(line, window.left + textSize() / 2, y, paint);
                y += textSize() * 1.3f;
            }
        }
    }

    /** The topmost visible, clickable marker whose icon covers the point, or null. */
    public Marker markerAt(float x, float y) {
        List<Marker> sorted = sortedMarkers();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Marker marker = sorted.get(i);
            RectF box = iconBox(marker);
            if (marker.clickable && box != null && box.contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    /** The marker whose open info window covers the point, or null. */
    public Marker infoWindowAt(float x, float y) {
        RectF window = infoWindowBox();
        return window != null && window.contains(x, y) ? infoWindowMarker : null;
    }

    public void hideInfoWindow() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
    }

    private List<Marker> sortedMarkers() {
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort(Comparator.comparingDouble(m -> m.zIndex));
        return sorted;
    }

    /**
     * A non-null marker.pixel is used as the screen point as it is. An icon-less marker gets a 24
     * dp square, so at density 2, anchor (0.5, 1) and point (100, 200) the box runs from 76,152 to
     * 124,200.
     */
    private RectF iconBox(Marker marker) {
        LatLng position = marker.getPosition();
        if (!marker.visible || (position == null && marker.pixel == null)) {
            return null;
        }
        Point p = marker.pixel != null ? marker.pixel : projection.toScreenLocation(position);
        float density = view.getResources().getDisplayMetrics().density;
        float w = marker.options.icon != null ? marker.options.icon.getWidth() : 24 * density;
        float h = marker.options.icon != null ? marker.options.icon.getHeight() : 24 * density;
        float left = p.x - w * marker.options.anchorU;
        float top = p.y - h * marker.options.anchorV;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * The window is centred above the icon's top edge and moved by the options' offsets. A marker
     * that was removed, or one with no title or snippet text, shows no window.
     */
    private RectF infoWindowBox() {
        Marker marker = infoWindowMarker;
        if (marker == null || projection == null || !markers.contains(marker)) {
            return null;
        }
        RectF icon = iconBox(marker);
        List<String> lines = infoLines(marker);
        if (icon == null || lines.isEmpty()) {
            return null;
        }
        paint.setTextSize(textSize());
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        width += textSize();
        float height = textSize() * (0.5f + 1.3f * lines.size());
        float centerX = icon.centerX() + marker.options.infoWindowOffsetX;
        float bottom = icon.top + marker.options.infoWindowOffsetY;
        return new RectF(centerX - width / 2, bottom - height, centerX + width / 2, bottom);
    }

    private List<String> infoLines(Marker marker) {
        List<String> lines = new ArrayList<>();
        for (String text : new String[]{marker.options.title, marker.options.snippet}) {
            if (text != null && !text.isEmpty()) {
                for (String line : text.split("\n")) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    private float textSize() {
        return 14 * view.getResources().getDisplayMetrics().scaledDensity;
    }
}
