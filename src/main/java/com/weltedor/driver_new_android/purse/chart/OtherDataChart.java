/*
 * Draws a monthly chart of two per-month counts as grouped bars on the left axis and distance as a
 * line on the right axis. init configures both y axes with their units, the x labels from mKey and
 * a custom renderer. setChartData rebuilds mKey and all entries from the list, pins or frees the
 * top of the left axis from the largest count, and regroups the bars so each month's pair sits
 * around its label. clearDataAndStartLoading empties the chart back to the loading text, and touch
 * is off.
 */
package com.weltedor.driver_new_android.purse.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.bean.OrderListDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.chartrenderer.CustomCombinedChartRenderer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单/接单/里程折线图
 */
public class OtherDataChart extends CombinedChart {
    /**
     * Month labels in x order, replaced on each non-empty setChartData and null before the first.
     */
    private List<String> mKey;

    public OtherDataChart(Context context) {
        super(context);
    }

    public OtherDataChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherDataChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // Called from the base chart constructors; super.init has to run first because it creates
        // the default renderer that is replaced next.
        super.init();
        //重新设置绘制器
        mRenderer = new CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler);
        //设置x轴的显示格式
        XAxis xAxis = getXAxis();
        // 设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置轴线不显示
        xAxis.setDrawAxisLine(false);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //两边缩进
        xAxis.setSpaceMin(0.3f);
        xAxis.setSpaceMax(0.3f);
        //标签间隔为1
        xAxis.setGranularity(1f);
        //设置轴标签的颜色
        xAxis.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_707070));
        //轴标签显示月份
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String key;
                try {
                    // Truncates x to an index, so 2.0 and 2.9 both label month 2; an x past the
                    // last month shows the raw number, such as "6.0".
                    int index = (int) value;
                    if (index >= OtherDataChart.this.mKey.size()) {
                        key = String.valueOf(value);
                    } else {
                        key = OtherDataChart.this.mKey.get(index);
                    }
                } catch (Exception e) {
                    // Covers a null mKey before any data and negative indexes, e.g. -1.0, by
                    // printing the raw value.
                    key = String.valueOf(value);
                    e.printStackTrace();
                }
                return key;
            }
        });
        YAxis axisLeft = getAxisLeft();
        //是否绘制坐标轴线
        axisLeft.setDrawAxisLine(false);
        //y轴标签的最小值
        axisLeft.setAxisMinimum(0f);
        //设置轴标签的颜色
        axisLeft.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_707070));
        //y轴标签个数
        axisLeft.setLabelCount(4);
        //设置网格的颜色
        axisLeft.setGridColor(OtherUtils.formatColorRes(getContext(), R.color.c_e3e3e3));
        //Y轴标签内容格式化
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String formattedValue;
                if (value > 0) {
                    // Counts are whole numbers, so scale 0 rounds half-up: 2.5 gives "3单", and 10
                    // gives "10单" instead of "1E+1单".
                    formattedValue = BigDecimal.valueOf(value).setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "单";
                } else {
                    formattedValue = "0";
                }
                return formattedValue;
            }
        });
        // The right axis serves the distance line, which is set to AxisDependency.RIGHT below, so
        // unlike in MoneyDataChart it stays enabled.
        YAxis axisRight = getAxisRight();
        //是否绘制坐标轴线
        axisRight.setDrawAxisLine(false);
        //y轴标签的最小值
        axisRight.setAxisMinimum(0f);
        //设置轴标签的颜色
        axisRight.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_707070));
        //y轴标签个数
        axisRight.setLabelCount(4);
        //设置网格的颜色
        axisRight.setGridColor(OtherUtils.formatColorRes(getContext(), R.color.c_e3e3e3));
        //Y轴标签内容格式化
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String formattedValue;
                if (value > 0) {
                    // Distance labels keep up to two decimals, e.g. 3.456 gives "3.46km".
                    formattedValue = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "km";
                } else {
                    formattedValue = "0";
                }
                return formattedValue;
            }
        });
        //不显示图例
        getLegend().setEnabled(false);
        //隐藏Chart的描述
        getDescription().setEnabled(false);
        setNoDataText("正在加载...");
        setNoDataTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        mInfoPaint.setTextSize(Utils.convertDpToPixel(14f));
        setTouchEnabled(false);
    }

    /**
     * clear drops the data, so the loading text draws again on the forced redraw.
     */
    public void clearDataAndStartLoading() {
        setNoDataText("正在加载...");
        clear();
        invalidate();
    }

    /**
     * 设置图表数据
     */
    public void setChartData(List<OrderListDataBean> list) {
        // Only the placeholder text changes and earlier data stays, so "暂无数据" shows only on an
        // already empty chart, such as after clearDataAndStartLoading.
        if (list.size() <= 0) {
            setNoDataText("暂无数据");
            invalidate();
            return;
        }
        mKey = new ArrayList<>();
        List<Entry> lineValues = new ArrayList<>();
        List<BarEntry> barValues1 = new ArrayList<>();
        List<BarEntry> barValues2 = new ArrayList<>();
        // Largest value across both bar series, which share the left axis; it starts at 0, so an
        // all-zero list keeps it at 0.
        int maxMaximum = 0;
        for (int i = 0; i < list.size(); i++) {
            OrderListDataBean dataBean = list.get(i);
            mKey.add(dataBean.getMonth());
            // Distance is rounded half-up to two decimals before narrowing to float, so the
            // plotted point matches the two-decimal km labels.
            lineValues.add(new Entry(i, BigDecimal.valueOf(dataBean.getDistance()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue()));
            int orders = dataBean.getOrders();
            maxMaximum = Math.max(maxMaximum, orders);
            // Both bar sets get x = i here; groupBars below moves them off i.
            barValues1.add(new BarEntry(i, orders));
            int quantity = dataBean.getQuantity();
            maxMaximum = Math.max(maxMaximum, quantity);
            barValues2.add(new BarEntry(i, quantity));
        }
        CombinedData data = new CombinedData();
        YAxis axisLeft = getAxisLeft();
        // 数值较小时固定左轴上限为4
        if (maxMaximum>4){
            axisLeft.resetAxisMaximum();
        }else {
            axisLeft.setAxisMaximum(4f);
        }
        LineDataSet lineDataSet = new LineDataSet(lineValues, null);
        lineDataSet.setColor(OtherUtils.formatColorRes(getContext(), R.color.c_f06848));
        lineDataSet.setLineWidth(3);
        lineDataSet.setCircleRadius(6.5f);
        lineDataSet.setCircleHoleRadius(4.5f);
        lineDataSet.setCircleColor(OtherUtils.formatColorRes(getContext(), R.color.c_f06848));
        lineDataSet.setCircleHoleColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        lineDataSet.setValueTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        lineDataSet.setValueTextSize(10);
        // Plots the line against the right (km) axis so distances are not scaled with the order
        // counts on the left.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "km";
            }
        });
        data.setData(new LineData(lineDataSet));
        BarDataSet barDataSet1 = new BarDataSet(barValues1, null);
        barDataSet1.setGradientColor(OtherUtils.formatColorRes(getContext(), R.color.c_fbd95b), OtherUtils.formatColorRes(getContext(), R.color.c_ffd04b));
        barDataSet1.setValueTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar values are whole counts, so the pattern "0" prints them with no decimals,
                // e.g. 7 gives "7单".
                return new DecimalFormat("0").format(value) + "单";
            }
        });
        barDataSet1.setValueTextSize(10);
        BarDataSet barDataSet2 = new BarDataSet(barValues2, null);
        barDataSet2.setGradientColor(OtherUtils.formatColorRes(getContext(), R.color.c_f9a92a), OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        barDataSet2.setValueTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        barDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new DecimalFormat("0").format(value) + "单";
            }
        });
        barDataSet2.setValueTextSize(10);
        BarData barData = new BarData(barDataSet1, barDataSet2);
        // Bar width must be set before groupBars, which uses it to compute each group's width.
        barData.setBarWidth(0.15f);
        // Groups start at x = -0.5, and each is 2 × 0.15 + 0.7 = 1.0 wide, so group i spans i -
        // 0.5 to i + 0.5. The two bars get centres i - 0.075 and i + 0.075, flanking the label and
        // line point at x = i. Changing the bar width or spaces so the total is no longer 1.0
        // drifts the bars off their month labels.
        barData.groupBars(-0.5f, 0.7f, 0f);
        data.setData(barData);
        setData(data);
        invalidate();
    }
}
