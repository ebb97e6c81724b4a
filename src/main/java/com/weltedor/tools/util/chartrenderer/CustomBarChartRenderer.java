/*
 * Draws each bar data set of an MPAndroidChart bar chart with a rounded top edge, in place of the
 * library's own bar drawing. When shadows are on, a full-height shadow is drawn first for each
 * visible entry. The bar buffer is then filled and mapped to pixels. Each bar is painted as a path
 * with a fixed 15-pixel radius on its two top corners, a solid or gradient fill, and an optional
 * border stroked over the same path. Paints, buffers and the chart come from the inherited
 * BarChartRenderer fields.
 */
package com.weltedor.tools.util.chartrenderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * @Describe:  自定义条形图
 * <p>
 */
public class CustomBarChartRenderer extends BarChartRenderer {


    /**
     * Reused for every shadow rectangle so the loop allocates nothing; only left and right come
     * from values, while top and bottom come from the content area.
     */
    private final RectF mBarShadowRectBuffer = new RectF();

    public CustomBarChartRenderer( BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler ) {
        super( chart, animator, viewPortHandler );

    }

    @Override
    protected void drawDataSet( Canvas c, IBarDataSet dataSet, int index ) {

        Transformer trans = mChart.getTransformer( dataSet.getAxisDependency() );

        mBarBorderPaint.setColor( dataSet.getBarBorderColor() );
        mBarBorderPaint.setStrokeWidth( Utils.convertDpToPixel( dataSet.getBarBorderWidth() ) );

        // The border paint is set up above either way, but the border is only stroked when the
        // width is positive.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // 如果启用了绘制条形阴影
        if( mChart.isDrawBarShadowEnabled() ) {
            mShadowPaint.setColor( dataSet.getBarShadowColor() );

            BarData barData = mChart.getBarData();

            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // The X animation phase limits how many entries get shadows: with 10 entries and
            // phaseX 0.35, ceil(3.5) gives 4, and min keeps the count from passing the entry
            // count.
            for( int i = 0, count = Math.min( (int) Math.ceil( (float) ( dataSet.getEntryCount() ) * phaseX ),
                    dataSet.getEntryCount() ); i < count; i++ ) {

                BarEntry e = dataSet.getEntryForIndex( i );

                x = e.getX();

                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                trans.rectValueToPixel( mBarShadowRectBuffer );

                // Entries are walked in order, so a shadow wholly left of the viewport is skipped
                // and the first one starting past the right edge ends the loop.
                if( !mViewPortHandler.isInBoundsLeft( mBarShadowRectBuffer.right ) )
                    continue;

                if( !mViewPortHandler.isInBoundsRight( mBarShadowRectBuffer.left ) )
                    break;

                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();

                c.drawRect( mBarShadowRectBuffer, mShadowPaint );
            }
        }

        // 初始化缓存
        BarBuffer buffer = mBarBuffers[index];
        // The buffer must get its phases, data set index, inversion and bar width before feed,
        // which uses them to compute each bar's corners.
        buffer.setPhases( phaseX, phaseY );
        buffer.setDataSet( index );
        buffer.setInverted( mChart.isInverted( dataSet.getAxisDependency() ) );
        buffer.setBarWidth( mChart.getBarData().getBarWidth() );

        buffer.feed( dataSet );

        // Converts the fed value coordinates to pixels in place, so the drawing loop reads screen
        // positions.
        trans.pointValuesToPixel( buffer.buffer );

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if( isSingleColor ) {
            mRenderPaint.setColor( dataSet.getColor() );
        }

        // 设置条形图圆角半径
        float radius = 15f;
        LinearGradient mShader;
        // The buffer stores four floats per bar (left, top, right, bottom), so j / 4 is the bar's
        // index for colors and gradients.
        for( int j = 0; j < buffer.size(); j += 4 ) {

            // 如果条形图超出左侧或者在右侧终止
            if( !mViewPortHandler.isInBoundsLeft( buffer.buffer[j + 2] ) )
                continue;

            if( !mViewPortHandler.isInBoundsRight( buffer.buffer[j] ) )
                break;

            if( !isSingleColor ) {
                // 设置条形图颜色
                mRenderPaint.setColor( dataSet.getColor( j / 4 ) );
            }

            // 设置渐变
            if( dataSet.getGradientColor() != null ) {
                GradientColor gradientColor = dataSet.getGradientColor();
                // A vertical gradient along the bar, from its bottom (j + 3) to its top (j + 1) at
                // the left x.
                mShader = new LinearGradient( buffer.buffer[j], buffer.buffer[j + 3], buffer.buffer[j], buffer.buffer[j + 1],
                        gradientColor.getStartColor(),
                        gradientColor.getEndColor(), Shader.TileMode.MIRROR );
                mRenderPaint.setShader( mShader );
            }

            // 设置渐变
            if( dataSet.getGradientColors() != null ) {
                // Per-bar gradients are set after the single gradient, so when both exist they
                // replace it for this bar.
                mShader = new LinearGradient( buffer.buffer[j], buffer.buffer[j + 3], buffer.buffer[j], buffer.buffer[j + 1],
                        dataSet.getGradientColor( j / 4 ).getStartColor(),
                        dataSet.getGradientColor( j / 4 ).getEndColor(), Shader.TileMode.MIRROR );
                mRenderPaint.setShader( mShader );
            }

            RectF rect = new RectF( buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3] );

            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top two corners are rounded, by 15 pixels.
            float[] corner = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};

            Path path = new Path();
            // 添加圆角矩形
            path.addRoundRect( rect, corner, Path.Direction.CCW );

            // 绘制条形图
            c.drawPath( path, mRenderPaint );
            if( drawBorder ) {

                // The border follows the same rounded path as the fill.
                c.drawPath( path, mBarBorderPaint );
            }

        }
    }
}
