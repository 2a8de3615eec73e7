/* Stand-in for MPAndroidChart 3.0's XAxis (com.github.mikephil.charting.components): the horizontal axis and where its labels sit. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Two of MPAndroidChart's five positions; the inside and both-sided ones are absent.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
