/* Stand-in for MPAndroidChart 3.0's Description (com.github.mikephil.charting.components): the chart's corner text; the app passes none. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here; MPAndroidChart's default is "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
