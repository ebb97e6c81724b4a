// Stand-in for MPAndroidChart's IBarDataSet: what a bar renderer reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Holds only these getters; the library's interface also covers stacks, stack labels and
 * highlighting.
 */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    GradientColor getGradientColor();

    GradientColor getGradientColor(int index);

    List<GradientColor> getGradientColors();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();

    int getValueTextColor();

    float getValueTextSize();

    ValueFormatter getValueFormatter();
}
