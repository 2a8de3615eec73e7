/*
 * Called from the calendar's onDayClicked, which always passes true for selected.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

/**
 * Told when the user taps a day that can be chosen.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
