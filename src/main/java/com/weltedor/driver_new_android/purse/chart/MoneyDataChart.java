/*
 * Draws a monthly income and expense chart. init sets up the axes, labels and a custom renderer.
 * setChartData turns each AmountListDataBean into a bar of its in-amount and a line point of its
 * out-amount at the same x index, keeping the month string in mKey for the x labels.
 * clearDataAndStartLoading empties the chart and shows the loading text until the next
 * setChartData call. Amounts are labelled in yuan with up to two decimals, and touch is off, so
 * the chart is display only.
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
import com.weltedor.driver_new_android.purse.bean.AmountListDataBean;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.chartrenderer.CustomCombinedChartRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收入支出折线图
 */
public class MoneyDataChart extends CombinedChart {
    /**
     * Month labels in x order, with index i matching entry x = i; null until the first non-empty
     * setChartData, which replaces the list.
     */
    private List<String> mKey;

    public MoneyDataChart(Context context) {
        super(context);
    }

    public MoneyDataChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyDataChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // init runs from the base chart constructors, so this setup applies to all three
        // constructors. super.init must come first because it creates the default renderer that
        // the next line replaces.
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
                    // The float x value is truncated, so 1.0 and 1.9 both give mKey[1]; an index
                    // past the end falls back to the raw number, e.g. "5.0".
                    int index = (int) value;
                    if (index >= MoneyDataChart.this.mKey.size()) {
                        key = String.valueOf(value);
                    } else {
                        key = MoneyDataChart.this.mKey.get(index);
                    }
                } catch (Exception e) {
                    // Reached when mKey is still null before any data, or when the index is
                    // negative, e.g. -1.0, which then shows as "-1.0".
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
                // Zero and below print a bare "0" without the unit.
                if (value > 0) {
                    // Rounds half-up to two decimals, drops trailing zeros and avoids exponent
                    // form: 12.345 becomes "12.35元", and 100 becomes "100元" rather than "1E+2元".
                    formattedValue = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元";
                } else {
                    formattedValue = "0";
                }
                return formattedValue;
            }
        });
        //右侧坐标轴不显示
        getAxisRight().setEnabled(false);
        //不显示图例
        getLegend().setEnabled(false);
        //隐藏Chart的描述
        getDescription().setEnabled(false);
        // Placeholder shown until data is set; setChartData swaps it to the empty-data text when
        // given an empty list.
        setNoDataText("正在加载...");
        setNoDataTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        mInfoPaint.setTextSize(Utils.convertDpToPixel(14f));
        setTouchEnabled(false);
    }

    /**
     * Removing the data makes the chart draw the loading placeholder again; invalidate forces the
     * redraw now.
     */
    public void clearDataAndStartLoading() {
        setNoDataText("正在加载...");
        clear();
        invalidate();
    }

    /**
     * 设置图表数据
     */
    public void setChartData(List<AmountListDataBean> list) {
        // An empty list only switches the placeholder text and leaves any earlier data in place.
        // The text therefore appears only if the chart is already empty, as after
        // clearDataAndStartLoading.
        if (list.size() <= 0) {
            setNoDataText("暂无数据");
            invalidate();
            return;
        }
        // A new key list on each call keeps labels in step with the new entries; entries use the
        // list index as x, so mKey.get(x) finds the month.
        mKey = new ArrayList<>();
        List<BarEntry> barValues = new ArrayList<>();
        List<Entry> lineValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AmountListDataBean dataBean = list.get(i);
            mKey.add(dataBean.getMonth());
            // The bar carries the in-amount and the line point the out-amount at the same x, so
            // each month shows both.
            barValues.add(new BarEntry(i, (float) dataBean.getInAmount()));
            lineValues.add(new Entry(i, (float) dataBean.getOutAmount()));
        }
        CombinedData data = new CombinedData();
        BarDataSet barDataSet = new BarDataSet(barValues, null);
        barDataSet.setGradientColor(OtherUtils.formatColorRes(getContext(), R.color.c_f9a92a), OtherUtils.formatColorRes(getContext(), R.color.c_theme));
        barDataSet.setValueTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元";
            }
        });
        barDataSet.setValueTextSize(10);
        BarData barData = new BarData(barDataSet);
        // Each bar is 0.15 x units wide, narrow against the 1-unit spacing between months.
        barData.setBarWidth(0.15f);
        data.setData(barData);
        LineDataSet lineDataSet = new LineDataSet(lineValues, null);
        lineDataSet.setColor(OtherUtils.formatColorRes(getContext(), R.color.c_f06848));
        lineDataSet.setLineWidth(3);
        lineDataSet.setCircleRadius(6.5f);
        lineDataSet.setCircleHoleRadius(4.5f);
        lineDataSet.setCircleColor(OtherUtils.formatColorRes(getContext(), R.color.c_f06848));
        lineDataSet.setCircleHoleColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        lineDataSet.setValueTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        lineDataSet.setValueTextSize(10);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "元";
            }
        });
        data.setData(new LineData(lineDataSet));
        setData(data);
        invalidate();
    }
}
