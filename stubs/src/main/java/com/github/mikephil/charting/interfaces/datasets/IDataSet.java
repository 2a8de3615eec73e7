/* Stand-in for MPAndroidChart 3.0's IDataSet (com.github.mikephil.charting.interfaces.datasets): a series of entries with its colours and value text. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    void setValueTextSize(float size);

    float getValueTextSize();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();
}
