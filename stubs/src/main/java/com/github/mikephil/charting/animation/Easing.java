/* Stand-in for MPAndroidChart 3.0's Easing (com.github.mikephil.charting.animation): the easing names animateXY takes. */
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Four options only, fewer than MPAndroidChart has.
     */
    public enum EasingOption {
        Linear, EaseInSine, EaseOutSine, EaseInOutSine
    }
}
