/*
 * Stand-in for MPAndroidChart 3.0's Chart / BarLineChartBase (com.github.mikephil.charting.charts): a view that
 * draws its data between a left axis and an x axis, with grid lines, labels and the values, or its no-data text.
 * No touch, drag or animation: animateXY shows the final picture, zoom narrows the visible x range from the left.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn, whatever its settings; MPAndroidChart draws the right axis, which is enabled by
     * default, on bar and line charts.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Never drawn either; MPAndroidChart draws a legend, on by default, for the data sets.
     */
    private final Legend legend = new Legend();
    private float zoomX = 1f;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The description is ignored, so no description text ever appears; MPAndroidChart draws it in
     * the chart's lower right corner.
     */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Shows 1/scaleX of the x range (more of it again for a scale below 1). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX = Math.max(1f, zoomX * scaleX);
        invalidate();
    }

    public void animateXY(int durationX, int durationY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        invalidate();
    }

    /** Half a bar on each side for bar charts, none for lines. */
    protected abstract float xPadding();

    protected abstract void drawData(Canvas canvas, float xMin, float xMax, float yMin, float yMax);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 12 * density;
        RectF content = viewPortHandler.getContentRect();
        boolean leftLabels = axisLeft.isEnabled();
        boolean xLabels = xAxis.isEnabled();
        content.set(getPaddingLeft() + pad + (leftLabels ? 30 * density : 0), getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad - (xLabels ? 20 * density : 0));

        float xMin = data.getXMin() - xPadding();
        float xMax = data.getXMax() + xPadding();
        if (xMax <= xMin) {
            xMin -= 1;
            xMax += 1;
        }
        xMax = xMin + (xMax - xMin) / zoomX;
        float yMin = axisLeft.hasMinimum() ? axisLeft.getMinimum() : Math.min(0, data.getYMin());
        float yMax = data.getYMax();
        yMax = yMax <= yMin ? yMin + 1 : yMax + (yMax - yMin) * 0.1f;

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        if (leftLabels) {
            drawAxis(canvas, axisLeft, false, yMin, yMax, xMin, xMax);
        }
        if (xLabels) {
            drawAxis(canvas, xAxis, true, xMin, xMax, yMin, yMax);
        }
        canvas.save();
        if (zoomX > 1f) {
            // zoomed in: the points past the visible range stay hidden
            canvas.clipRect(content.left, 0, content.right, getHeight());
        }
        drawData(canvas, xMin, xMax, yMin, yMax);
        canvas.restore();
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
    }

    private void drawAxis(Canvas canvas, AxisBase axis, boolean horizontal, float min, float max, float otherMin, float otherMax) {
        RectF c = viewPortHandler.getContentRect();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        for (float v : axis.labelPositions(min, max)) {
            float p = horizontal ? toX(v, min, max) : toY(v, min, max);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setPathEffect(axis.getGridDash() == null ? null
                        : new DashPathEffect(new float[]{axis.getGridDash()[0], axis.getGridDash()[1]}, axis.getGridDash()[2]));
                if (horizontal) {
                    canvas.drawLine(p, c.top, p, c.bottom, paint);
                } else {
                    canvas.drawLine(c.left, p, c.right, p, paint);
                }
                paint.setPathEffect(null);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextSize(axis.getTextSize() * density);
                String label = axis.getValueFormatter().getFormattedValue(v, axis);
                if (horizontal) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Labels go below the content only for BOTTOM and above it for every other
                    // position; MPAndroidChart draws BOTH_SIDED labels on both sides and the
                    // INSIDE positions within the content.
                    float y = ((XAxis) axis).getPosition() == XAxis.XAxisPosition.BOTTOM ? c.bottom + paint.getTextSize() + 4 * density : c.top - 4 * density;
                    canvas.drawText(label, p, y, paint);
                } else {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, c.left - 4 * density, p + paint.getTextSize() / 3, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            if (horizontal) {
                canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
            } else {
                canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
            }
        }
    }

    protected float toX(float x, float xMin, float xMax) {
        RectF c = viewPortHandler.getContentRect();
        return c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float toY(float y, float yMin, float yMax) {
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin) / (yMax - yMin) * c.height();
    }

    /** A value's text above its point, through the series' formatter when it has one. */
    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int setIndex, Entry e, float px, float py) {
        // Called for every entry with no check of the series' draw-values setting, unlike
        // MPAndroidChart, which leaves the values out when that setting is off.
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, setIndex, viewPortHandler)
                : new DecimalFormat("###,###,##0.0").format(e.getY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, px, py - 4 * density, paint);
    }
}
