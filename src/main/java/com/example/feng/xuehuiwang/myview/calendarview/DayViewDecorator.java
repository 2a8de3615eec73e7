/*
 * The calendar calls decorate only for days where shouldDecorate returns true.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

/**
 * Changes the look of the days it chooses; applied to every day cell each time a month is drawn.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
