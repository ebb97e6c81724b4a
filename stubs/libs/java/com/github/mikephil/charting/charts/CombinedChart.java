// Stand-in for MPAndroidChart's CombinedChart: bars and lines in one chart, drawn by a
// CombinedChartRenderer (which a subclass may replace in init()).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements BarDataProvider, LineDataProvider {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Rebuilds the renderers for the kinds of data now held, then draws. */
    @Override
    public void setData(CombinedData data) {
        mData = data;
        if (mRenderer instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) mRenderer).createRenderers();
        }
        super.setData(data);
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    /** No bar shadows: the app never turns them on. */
    @Override
    public boolean isDrawBarShadowEnabled() {
        return false;
    }

    /** Half a bar of room at each end, so the outer bars are not cut. */
    @Override
    protected float getXRangePadding() {
        BarData barData = getBarData();
        return barData == null ? 0f : barData.getBarWidth() / 2f;
    }
}
