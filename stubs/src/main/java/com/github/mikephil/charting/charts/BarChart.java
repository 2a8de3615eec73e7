/* Stand-in for MPAndroidChart 3.0's BarChart (com.github.mikephil.charting.charts): each entry as a bar from the axis minimum up to its value, with the value above it. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return data.getBarWidth() / 2;
    }

    @Override
    protected void drawData(Canvas canvas, float xMin, float xMax, float yMin, float yMax) {
        float half = data.getBarWidth() / 2;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toX(e.getX() - half, xMin, xMax);
                float right = toX(e.getX() + half, xMin, xMax);
                // Bars always rise from the axis minimum, so a negative bar grows up from the
                // bottom; MPAndroidChart hangs negative bars down from zero.
                float top = toY(Math.max(e.getY(), yMin), yMin, yMax);
                float bottom = toY(yMin, yMin, yMax);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                drawValue(canvas, set, s, e, (left + right) / 2, top);
            }
        }
    }
}
