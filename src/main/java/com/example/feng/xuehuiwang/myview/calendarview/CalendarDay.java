/*
 * Immutable value type that holds a calendar day as three ints. It is built from a Calendar or a
 * Date in the default time zone and turned back into a midnight Date. Comparison goes field by
 * field, and equality and hashing use all three fields, so instances work as set members and map
 * keys, which EventDecorator relies on.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar: year, month (0-based, as in Calendar) and day of month.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(Calendar calendar) {
        // Only the date fields are read; the time of day is dropped.
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Midnight of this day in the default time zone. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear resets the hour and the smaller fields to zero; set(year, month, day) alone would
        // leave them at the current time.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public boolean isBefore(CalendarDay other) {
        if (year != other.year) {
            return year < other.year;
        }
        if (month != other.month) {
            return month < other.month;
        }
        // Compares the year, then the month, then the day; for two equal days it returns false
        // both ways.
        return day < other.day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Each field keeps its own decimal places while month and day stay below 100: month 3 and
        // day 9 give the year times 10000 plus 309.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // The month is shifted by one for display, so the zero-based 0 prints as 1.
        return year + "-" + (month + 1) + "-" + day;
    }
}
