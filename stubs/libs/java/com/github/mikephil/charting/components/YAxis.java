// Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the chart. Its
// range gets 10% room above the highest value unless a maximum is set.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mSpaceMin = 0f;
        mSpaceMax = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            // All values equal (for example all zero): one unit on each side.
            super.calculate(dataMin - 1f, dataMax + 1f);
            return;
        }
        // 10% space on top (and below, for data under zero) as the library's default.
        float min = dataMin < 0 ? dataMin - range * 0.1f : dataMin;
        super.calculate(min, dataMax + range * 0.1f);
    }
}
