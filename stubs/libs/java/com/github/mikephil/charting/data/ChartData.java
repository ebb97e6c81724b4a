// Stand-in for MPAndroidChart's ChartData: the data sets of one chart and their value ranges.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets = new ArrayList<>();

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        // With no entries this stub gives 0, where the library keeps Float.MAX_VALUE (and
        // -Float.MAX_VALUE for the maximum).
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** The smallest y of the sets scaled against the given axis, or null when none is. */
    public Float getYMin(YAxis.AxisDependency axis) {
        Float min = null;
        for (T set : mDataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                min = min == null ? set.getYMin() : Math.min(min, set.getYMin());
            }
        }
        // Null when no set uses this axis; the library returns a float and falls back to the other
        // axis's value instead.
        return min;
    }

    public Float getYMax(YAxis.AxisDependency axis) {
        Float max = null;
        for (T set : mDataSets) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                max = max == null ? set.getYMax() : Math.max(max, set.getYMax());
            }
        }
        return max;
    }
}
