/* Stand-in for MPAndroidChart 3.0's IValueFormatter (com.github.mikephil.charting.formatter): the text drawn above a point or bar. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
