/* Stand-in for MPAndroidChart 3.0's AxisBase (com.github.mikephil.charting.components): an axis's range, labels and lines. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    int gridColor = Color.LTGRAY;
    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;
    boolean gridDashed;
    float[] gridDash;
    int labelCount = 6;
    boolean forceLabels;
    float granularity = 1f;
    boolean granularityEnabled;
    boolean customMinimum;
    float axisMinimum;
    IAxisValueFormatter valueFormatter;

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashed = true;
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    /** The older name of setAxisMinimum. */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public int getGridColor() {
        return gridColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Dash length, gap and phase when the grid is dashed, else null. */
    public float[] getGridDash() {
        return gridDashed ? gridDash : null;
    }

    public boolean hasMinimum() {
        return customMinimum;
    }

    public float getMinimum() {
        return axisMinimum;
    }

    public IAxisValueFormatter getValueFormatter() {
        // The default here always shows at most one decimal, whereas MPAndroidChart's default axis
        // formatter takes its number of decimals from the label step.
        if (valueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,##0.#");
            valueFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return format.format(value);
                }
            };
        }
        return valueFormatter;
    }

    /**
     * Where the labels of the range min..max go: labelCount of them spread evenly when forced,
     * else at round steps (no finer than the granularity when it is on).
     */
    public float[] labelPositions(float min, float max) {
        float range = max - min;
        if (range <= 0) {
            return new float[]{min};
        }
        if (forceLabels) {
            float[] out = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                out[i] = min + step * i;
            }
            return out;
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + 1e-6; v += step) {
            n++;
        }
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            out[i] = (float) (first + step * i);
        }
        return out;
    }
}
