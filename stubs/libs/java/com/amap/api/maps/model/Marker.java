// Stands in for AMap maps' com.amap.api.maps.model.Marker: an icon on the map at a position (or held
// at a screen pixel), with a title/snippet info window, z-index, click flag and one animation.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public final class Marker {
    final Overlays owner;
    final MarkerOptions options;
    LatLng position;
    Point pixel;
    boolean visible = true;
    boolean clickable = true;
    float zIndex;
    private Animation animation;

    Marker(Overlays owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.position = options.position;
    }

    /** A marker held at a screen pixel is at whatever point the map shows under that pixel. */
    public LatLng getPosition() {
        Projection projection = owner.projection;
        if (pixel != null && projection != null) {
            return projection.fromScreenLocation(pixel);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        owner.changed();
    }

    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
        owner.changed();
    }

    public String getTitle() {
        return options.title;
    }

    public void setTitle(String title) {
        options.title = title;
        owner.changed();
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
        owner.changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        owner.changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.changed();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        owner.changed();
    }

    public void showInfoWindow() {
        if (options.infoWindowEnable) {
            owner.infoWindowMarker = this;
            owner.changed();
        }
    }

    public void hideInfoWindow() {
        if (owner.infoWindowMarker == this) {
            owner.infoWindowMarker = null;
            owner.changed();
        }
    }

    public boolean isInfoWindowShown() {
        return owner.infoWindowMarker == this;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; a translation moves the marker there and ends where the interpolator ends. */
    public boolean startAnimation() {
        final Animation running = animation;
        // Only a TranslateAnimation runs here, and only once the map has a Projection; any other
        // animation gives false and does nothing, while AMap's Marker also runs alpha, scale,
        // rotate and set animations.
        if (!(running instanceof TranslateAnimation) || owner.projection == null) {
            return false;
        }
        final Projection projection = owner.projection;
        final Point from = pixel != null ? new Point(pixel) : projection.toScreenLocation(position);
        final Point to = projection.toScreenLocation(((TranslateAnimation) running).getTarget());
        final boolean heldAtPixel = pixel != null;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(running.getDuration());
        animator.addUpdateListener(a -> {
            float f = running.getInterpolator().getInterpolation(a.getAnimatedFraction());
            Point now = new Point(Math.round(from.x + (to.x - from.x) * f), Math.round(from.y + (to.y - from.y) * f));
            if (heldAtPixel) {
                pixel = now;
            } else {
                position = owner.projection.fromScreenLocation(now);
            }
            owner.changed();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator a) {
                if (running.getAnimationListener() != null) {
                    running.getAnimationListener().onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                if (running.getAnimationListener() != null) {
                    running.getAnimationListener().onAnimationEnd();
                }
            }
        });
        animator.start();
        return true;
    }
}
