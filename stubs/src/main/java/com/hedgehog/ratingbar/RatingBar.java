// Stand-in for com.hedgehog.ratingbar.RatingBar of the hedgehog RatingBar library (not served): a
// row of five stars, filled up to the value given (halves drawn as half stars).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * No tap or touch changes the rating here, unlike the library's bar when it is made clickable.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int starSize;
    private final int starGap;
    private float value;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only View here, so star count, star drawables, star size and padding set in
     * XML are ignored, where the library's RatingBar reads them; the stars are fixed 14dp
     * orange-on-grey paths with 3dp gaps.
     */
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (14 * density + 0.5f);
        starGap = (int) (3 * density + 0.5f);
        fillPaint.setColor(Color.parseColor("#FF8A1F"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /** Fills the stars up to the value, between 0 and 5. */
    public void setStar(float starCount) {
        value = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            float top = getPaddingTop();
            makeStar(left, top);
            canvas.drawPath(star, emptyPaint);
            float filled = Math.min(1f, value - i);
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * (filled >= 1f ? 1f : 0.5f), top + starSize);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square at (left, top). */
    private void makeStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
