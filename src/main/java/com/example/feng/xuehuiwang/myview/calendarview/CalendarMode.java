/*
 * Lists the page layouts the calendar offers; MONTHS is the only one.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

/**
 * What one page of the calendar shows. Only whole months are drawn.
 */
public enum CalendarMode {
    MONTHS
}
