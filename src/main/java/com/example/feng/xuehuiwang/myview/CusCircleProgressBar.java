/*
 * A ring progress view. setMax and setProgress store a value and call invalidate. onDraw then
 * draws the full grey ring and, over it, the coloured arc for progress out of max. The stroke is
 * 3dp, converted to pixels with the display density.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.feng.xuehuiwang.R;

/**
 * 圆环进度: a grey ring with the played part drawn over it clockwise from the top.
 */
public class CusCircleProgressBar extends View {

    /**
     * One paint serves both arcs; onDraw sets its colour before each one.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Defaults to 100, so setProgress alone can take percentages.
     */
    private int max = 100;
    private int progress;

    public CusCircleProgressBar(Context context) {
        this(context, null);
    }

    public CusCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke, so the ring's outer edge stays inside the view
        // instead of being clipped.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.divideLine));
        canvas.drawArc(oval, 0, 360, false, paint);
        // No arc is drawn when max is 0 or less, which also avoids a divide by zero, or when
        // progress is 0 or negative.
        if (max > 0 && progress > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.colormain));
            // Progress is capped at max and swept from -90 degrees, the top. For example, 25 of
            // 100 sweeps 90 degrees to the right side, and 150 of 100 draws the full circle.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
