// Stand-in for MPAndroidChart's BarData: bar data sets sharing one bar width, which can be placed
// side by side in groups.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    /** Width of each bar in x-axis units. */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Moves the entries so that the i-th entries of all sets stand side by side as group i. Each
     * group is groupSpace + sets * (barWidth + barSpace) wide; the first starts at fromX, with half
     * the group space before the first bar and each bar centred in its barWidth + barSpace slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        if (sets <= 1) {
            return;
        }
        float slot = mBarWidth + barSpace;
        float groupWidth = groupSpace + sets * slot;
        int maxEntries = 0;
        for (BarDataSet set : mDataSets) {
            maxEntries = Math.max(maxEntries, set.getEntryCount());
        }
        for (int i = 0; i < maxEntries; i++) {
            float groupStart = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < sets; s++) {
                BarDataSet set = mDataSets.get(s);
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(groupStart + s * slot + slot / 2f);
                }
            }
        }
    }
}
