// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and a left and a right y
// axis. Each draw sizes the axes to the data, keeps room for their labels, then draws grid lines,
// axis lines, labels, the data and its value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    private Paint mAxisPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** The app never inverts an axis, so values always grow upwards. */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // Always false here, whatever the axis; in MPAndroidChart this returns the axis's own
        // setting, so an axis made inverted with YAxis.setInverted(true) draws values downwards
        // there but not in this stub.
        return false;
    }

    /** Extra x-axis room on each side of the data (half a bar for bar charts). */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Sizes the axes: x from all data, each y axis from its own sets (or the other's if none). */
    protected void calcMinMax() {
        float pad = getXRangePadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        Float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT);
        Float leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        Float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        Float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        if (leftMin == null) {
            leftMin = rightMin;
            leftMax = rightMax;
        }
        if (rightMin == null) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        mAxisLeft.calculate(leftMin == null ? 0f : leftMin, leftMax == null ? 0f : leftMax);
        mAxisRight.calculate(rightMin == null ? 0f : rightMin, rightMax == null ? 0f : rightMax);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        float gap = Utils.convertDpToPixel(5f);
        float left = mAxisLeft.isEnabled() ? maxLabelWidth(mAxisLeft) + gap * 2 : gap;
        float right = mAxisRight.isEnabled() ? maxLabelWidth(mAxisRight) + gap * 2 : gap;
        float bottom = mXAxis.isEnabled() ? mXAxis.getTextSize() + gap * 2 : gap;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // The top offset is a fixed 15dp and the sides come only from label widths plus 5dp gaps,
        // whereas MPAndroidChart works out each offset from the legend, axis labels and extra
        // offsets, keeping each at least 15dp.
        mViewPortHandler.restrainViewPort(left, Utils.convertDpToPixel(15f), right, bottom);
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);

        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        drawXAxis(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawValues(canvas);
        }
    }

    private float maxLabelWidth(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntries.size(); i++) {
            max = Math.max(max, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float contentLeft = mViewPortHandler.contentLeft();
        float contentRight = mViewPortHandler.contentRight();
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            for (float value : axis.mEntries) {
                float y = trans.yToPixel(value);
                canvas.drawLine(contentLeft, y, contentRight, y, mAxisPaint);
            }
        }
        float x = leftSide ? contentLeft : contentRight;
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        float gap = Utils.convertDpToPixel(5f);
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Y labels are drawn whenever the axis is enabled; no draw-labels flag is read, unlike
        // MPAndroidChart, which skips them after setDrawLabels(false).
        for (int i = 0; i < axis.mEntries.size(); i++) {
            float y = trans.yToPixel(axis.mEntries.get(i)) + axis.getTextSize() / 3f;
            canvas.drawText(axis.getFormattedLabel(i), leftSide ? x - gap : x + gap, y, mAxisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            for (float value : mXAxis.mEntries) {
                float x = mLeftAxisTransformer.xToPixel(value);
                canvas.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), bottom, mViewPortHandler.contentRight(), bottom, mAxisPaint);
        }
        mAxisPaint.setColor(mXAxis.getTextColor());
        mAxisPaint.setTextSize(mXAxis.getTextSize());
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        // X labels and the axis line always sit below the content here, while MPAndroidChart's
        // XAxis defaults to the top and follows setPosition.
        float baseline = bottom + Utils.convertDpToPixel(5f) + mXAxis.getTextSize();
        for (int i = 0; i < mXAxis.mEntries.size(); i++) {
            float x = mLeftAxisTransformer.xToPixel(mXAxis.mEntries.get(i));
            canvas.drawText(mXAxis.getFormattedLabel(i), x, baseline, mAxisPaint);
        }
    }
}
