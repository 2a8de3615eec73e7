/*
 * Marks a fixed set of days with a dot of one colour, matching cells by CalendarDay equality.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

import java.util.Collection;
import java.util.HashSet;

/**
 * Puts a dot of one colour under each of the given days (the days with a lesson).
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // The days are copied into a new set, so later changes to the caller's collection have no
        // effect; null gives an empty set that marks nothing.
        this.dates = dates == null ? new HashSet<CalendarDay>() : new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addDot(color);
    }
}
