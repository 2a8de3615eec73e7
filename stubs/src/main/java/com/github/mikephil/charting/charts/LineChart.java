/* Stand-in for MPAndroidChart 3.0's LineChart (com.github.mikephil.charting.charts): each series as a line through its points, with a dot and the value at each point. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xPadding() {
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas, float xMin, float xMax, float yMin, float yMax) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            // Straight segments only, with no area fill: isDrawFilledEnabled is never read here,
            // whereas MPAndroidChart's LineChart fills under the line once setDrawFilled(true) is
            // set.
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toX(e.getX(), xMin, xMax);
                float py = toY(e.getY(), yMin, yMax);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth((line != null ? line.getLineWidth() : 1f) * density);
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(1);
            float radius = (line != null ? line.getCircleRadius() : 4f) * density;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toX(e.getX(), xMin, xMax);
                float py = toY(e.getY(), yMin, yMax);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line != null ? line.getCircleColor() : set.getColor(0));
                canvas.drawCircle(px, py, radius, paint);
                if (line != null && line.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, paint);
                }
                drawValue(canvas, set, s, e, px, py - radius);
            }
        }
    }
}
