/*
 * Extends the combined chart renderer so that each plain bar renderer it creates is swapped for a
 * CustomBarChartRenderer bound to the same chart, animator and view port. The other data renderers
 * are kept.
 */
package com.weltedor.tools.util.chartrenderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 组合图渲染器：柱状部分改用 {@link CustomBarChartRenderer}（圆角、渐变柱），其余部分不变
 */
public class CustomCombinedChartRenderer extends CombinedChartRenderer {

    private final CombinedChart CHART;

    public CustomCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        CHART = chart;
        // The constructor calls createRenderers again because the first call, made from super, ran
        // before CHART was set.
        createRenderers();
    }

    @Override
    public void createRenderers() {
        super.createRenderers();
        if (CHART == null) {
            // 父类构造期间调用，本类字段尚未赋值，构造完成后会再调用一次
            return;
        }
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer renderer = mRenderers.get(i);
            if (renderer instanceof BarChartRenderer && !(renderer instanceof CustomBarChartRenderer)) {
                // The CombinedChart serves as the bar data provider. Entries that are already
                // CustomBarChartRenderer are left as they are, so repeated calls do not replace
                // them again.
                mRenderers.set(i, new CustomBarChartRenderer((BarDataProvider) CHART, mAnimator, mViewPortHandler));
            }
        }
    }
}
