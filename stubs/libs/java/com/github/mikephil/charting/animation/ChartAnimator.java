// Stand-in for MPAndroidChart's ChartAnimator: the phases that scale how much of the data is drawn.
// The app never animates a chart, so both phases stay at 1 (everything drawn).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
