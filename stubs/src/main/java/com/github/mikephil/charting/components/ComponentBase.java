/* Stand-in for MPAndroidChart 3.0's ComponentBase (com.github.mikephil.charting.components): a part of a chart that can be switched off, with its text style. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    boolean enabled = true;
    float textSize = 10f;
    int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        // Stored as given, unlike MPAndroidChart, which clamps the size to 6..24 and converts it
        // to pixels.
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
