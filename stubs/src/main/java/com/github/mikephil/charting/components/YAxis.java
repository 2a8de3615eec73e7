/* Stand-in for MPAndroidChart 3.0's YAxis (com.github.mikephil.charting.components): a vertical axis. */
package com.github.mikephil.charting.components;

/**
 * None of MPAndroidChart's YAxis settings, such as axis side or inversion.
 */
public class YAxis extends AxisBase {
}
