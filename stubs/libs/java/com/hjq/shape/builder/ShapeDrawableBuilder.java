/*
 * Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder (hjq ShapeView library, not served by
 * Maven Central): builds a view's background as a GradientDrawable (a StateListDrawable when
 * pressed/disabled/selected colours are given) from the shape_* attributes in
 * stubs/libs/res/values/attrs_hjq_shape.xml and from the setters the app calls.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public class ShapeDrawableBuilder {

    private final View mView;

    private int mShape = GradientDrawable.RECTANGLE;
    private int mSolidColor;
    private Integer mSolidPressedColor;
    private Integer mSolidDisabledColor;
    private Integer mSolidSelectedColor;
    private int[] mGradientColors;
    private int mStrokeColor;
    private Integer mStrokePressedColor;
    private Integer mStrokeDisabledColor;
    private Integer mStrokeSelectedColor;
    private int mStrokeWidth;
    private float mTopLeftRadius;
    private float mTopRightRadius;
    private float mBottomLeftRadius;
    private float mBottomRightRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeDrawable);
        boolean hasAttributes = a.getIndexCount() > 0;
        // Only the value 1 gives an oval in this stub, and every other value draws a rectangle,
        // whereas the ShapeView library also draws the line and ring shapes that shape_type can
        // name.
        mShape = a.getInt(R.styleable.ShapeDrawable_shape_type, 0) == 1
                ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE;
        mSolidColor = a.getColor(R.styleable.ShapeDrawable_shape_solidColor, 0);
        mSolidPressedColor = color(a, R.styleable.ShapeDrawable_shape_solidPressedColor);
        mSolidDisabledColor = color(a, R.styleable.ShapeDrawable_shape_solidDisabledColor);
        mSolidSelectedColor = color(a, R.styleable.ShapeDrawable_shape_solidSelectedColor);
        Integer start = color(a, R.styleable.ShapeDrawable_shape_solidGradientStartColor);
        Integer center = color(a, R.styleable.ShapeDrawable_shape_solidGradientCenterColor);
        Integer end = color(a, R.styleable.ShapeDrawable_shape_solidGradientEndColor);
        if (start != null && end != null) {
            mGradientColors = center == null ? new int[]{start, end} : new int[]{start, center, end};
        }
        mStrokeColor = a.getColor(R.styleable.ShapeDrawable_shape_strokeColor, 0);
        mStrokePressedColor = color(a, R.styleable.ShapeDrawable_shape_strokePressedColor);
        mStrokeDisabledColor = color(a, R.styleable.ShapeDrawable_shape_strokeDisabledColor);
        mStrokeSelectedColor = color(a, R.styleable.ShapeDrawable_shape_strokeSelectedColor);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeDrawable_shape_strokeWidth, 0);
        float radius = a.getDimension(R.styleable.ShapeDrawable_shape_radius, 0);
        mTopLeftRadius = a.getDimension(R.styleable.ShapeDrawable_shape_topLeftRadius, radius);
        mTopRightRadius = a.getDimension(R.styleable.ShapeDrawable_shape_topRightRadius, radius);
        mBottomLeftRadius = a.getDimension(R.styleable.ShapeDrawable_shape_bottomLeftRadius, radius);
        mBottomRightRadius = a.getDimension(R.styleable.ShapeDrawable_shape_bottomRightRadius, radius);
        a.recycle();
        // A layout that gives any shape_* attribute gets it applied at once.
        if (hasAttributes) {
            intoBackground();
        }
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    /** A plain solid colour; it replaces any gradient. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidPressedColor(int color) {
        mSolidPressedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidDisabledColor(int color) {
        mSolidDisabledColor = color;
        return this;
    }

    /** A left-to-right gradient through the given colours, drawn instead of the solid colour. */
    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        mGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    /** The same radius (px) on all four corners. */
    public ShapeDrawableBuilder setRadius(float radius) {
        mTopLeftRadius = radius;
        mTopRightRadius = radius;
        mBottomLeftRadius = radius;
        mBottomRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float topLeftRadius, float topRightRadius,
                                          float bottomLeftRadius, float bottomRightRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
        mBottomRightRadius = bottomRightRadius;
        return this;
    }

    public ShapeDrawableBuilder setBottomLeftRadius(float radius) {
        mBottomLeftRadius = radius;
        return this;
    }

    /** A new drawable for the current values (intoBackground puts it on the view). */
    public Drawable buildBackgroundDrawable() {
        boolean states = mSolidPressedColor != null || mSolidDisabledColor != null || mSolidSelectedColor != null
                || mStrokePressedColor != null || mStrokeDisabledColor != null || mStrokeSelectedColor != null;
        if (!states) {
            return shape(mSolidColor, true, mStrokeColor);
        }
        StateListDrawable drawable = new StateListDrawable();
        if (mSolidDisabledColor != null || mStrokeDisabledColor != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled},
                    shape(or(mSolidDisabledColor, mSolidColor), mSolidDisabledColor == null, or(mStrokeDisabledColor, mStrokeColor)));
        }
        if (mSolidPressedColor != null || mStrokePressedColor != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed},
                    shape(or(mSolidPressedColor, mSolidColor), mSolidPressedColor == null, or(mStrokePressedColor, mStrokeColor)));
        }
        if (mSolidSelectedColor != null || mStrokeSelectedColor != null) {
            drawable.addState(new int[]{android.R.attr.state_selected},
                    shape(or(mSolidSelectedColor, mSolidColor), mSolidSelectedColor == null, or(mStrokeSelectedColor, mStrokeColor)));
        }
        drawable.addState(new int[]{}, shape(mSolidColor, true, mStrokeColor));
        return drawable;
    }

    private static int or(Integer value, int fallback) {
        return value != null ? value : fallback;
    }

    private GradientDrawable shape(int solidColor, boolean useGradient, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(mShape);
        if (useGradient && mGradientColors != null && mGradientColors.length > 1) {
            // This stub always draws a linear gradient from left to right, whereas the ShapeView
            // library takes the gradient's type and orientation from its own attributes.
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(mGradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, strokeColor);
        }
        drawable.setCornerRadii(new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius});
        return drawable;
    }

    /** Puts the built drawable on the view as its background. */
    public void intoBackground() {
        mView.setBackground(buildBackgroundDrawable());
    }
}
