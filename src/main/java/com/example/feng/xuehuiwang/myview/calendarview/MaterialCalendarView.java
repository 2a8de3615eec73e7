/*
 * Builds a month calendar entirely in code: a header with previous and next controls, a weekday
 * row starting on Sunday, and 42 day cells in six rows. Every change of state (month, minimum
 * date, selection, decorators, colour, other-date setting) goes through refresh, which rebinds all
 * 42 cells starting from the Sunday on or before the first of the shown month. Month moves go
 * through changeMonth, which won't go earlier than the minimum date's month. Taps go through
 * onDayClicked, which ignores blank or disabled cells. Listeners hear only of user actions, not of
 * changes made through the setters.
 */
package com.example.feng.xuehuiwang.myview.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month calendar: a title with the previous/next month buttons, the weekday names and six weeks
 * of day cells. Days before the minimum date can't be chosen; decorators mark days (lesson dots,
 * today's circle); tapping a day selects it and tells the OnDateSelectedListener; changing the
 * month tells the OnPagerChangeListener with the month's first day.
 */
public class MaterialCalendarView extends LinearLayout {

    public interface OnPagerChangeListener {
        void onPageChange(CalendarDay calendarDay);
    }

    /**
     * Sunday comes first, matching the Sunday start that refresh uses for the grid.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView titleView;
    private final TextView previousView;
    private final TextView nextView;
    /**
     * Holds all 42 cells in row order, so position i is day i counted from the grid's first
     * Sunday.
     */
    private final List<DayView> dayViews = new ArrayList<>();
    private final LinearLayout weekdays;
    private final List<LinearLayout> rows = new ArrayList<>();
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    /** First day of the month shown. */
    private CalendarDay shownMonth;
    /**
     * null means no lower limit: any day in the shown month can be chosen, and the previous
     * control is always active.
     */
    private CalendarDay minimumDate;
    /**
     * Stays null until a day is tapped; refresh compares every cell with it.
     */
    private CalendarDay selectedDate;
    private CalendarMode displayMode = CalendarMode.MONTHS;
    /**
     * Zero turns days of the neighbouring months into blank cells; any other value shows their
     * numbers, still disabled.
     */
    private int showOtherDates;
    /**
     * Fill colour of the selected cell's circle; the circle's outline always uses colormain.
     */
    private int selectionColor;
    private OnDateSelectedListener dateListener;
    private OnPagerChangeListener pagerListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectionColor = ContextCompat.getColor(context, R.color.colormain);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousView = headerText("上月");
        titleView = headerText("");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        nextView = headerText("下月");
        // Weights 1:2:1 give the title half of the header width and each control a quarter.
        header.addView(previousView, new LayoutParams(0, dp(40), 1));
        header.addView(titleView, new LayoutParams(0, dp(40), 2));
        header.addView(nextView, new LayoutParams(0, dp(40), 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        weekdays = new LinearLayout(context);
        for (String name : WEEKDAYS) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(name);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(ContextCompat.getColor(context, R.color.colortime));
            weekdays.addView(text, new LayoutParams(0, dp(28), 1));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Six rows of seven always suffice: a 31-day month whose first day is a Saturday needs 6
        // leading cells plus 31, which is 37 of the 42.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                final DayView dayView = new DayView(context);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(dayView);
                    }
                });
                row.addView(dayView, new LayoutParams(0, dp(40), 1));
                dayViews.add(dayView);
            }
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // shownMonth always holds a first of month here; changeMonth and StateBuilder.commit keep
        // it that way.
        shownMonth = firstOfMonth(CalendarDay.today());
        refresh();
    }

    public State state() {
        return new State();
    }

    /** The current settings; edit() changes them. */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public class StateBuilder {
        /**
         * Starts from the settings in force when edit() is called, so fields that are not set keep
         * their values on commit.
         */
        private CalendarDay minimum = minimumDate;
        private CalendarMode mode = displayMode;

        public StateBuilder setMinimumDate(Date date) {
            // The time of day is dropped, so the whole minimum day stays selectable.
            minimum = date == null ? null : CalendarDay.from(date);
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            this.mode = mode;
            return this;
        }

        public void commit() {
            minimumDate = minimum;
            displayMode = mode;
            // If the shown month now lies before the minimum's month, the calendar jumps forward
            // to that month without telling the pager listener.
            if (minimumDate != null && shownMonth.isBefore(firstOfMonth(minimumDate))) {
                shownMonth = firstOfMonth(minimumDate);
            }
            refresh();
        }
    }

    public void addDecorator(DayViewDecorator decorator) {
        // Decorators run in the order they were added, and a later one overrides an earlier one's
        // background or dot on the same cell.
        decorators.add(decorator);
        refresh();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerListener = listener;
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        refresh();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        refresh();
    }

    public void setTileWidthDp(int width) {
        // The weekday row is included so its headers stay lined up over the day columns.
        List<LinearLayout> all = new ArrayList<>(rows);
        all.add(weekdays);
        for (LinearLayout row : all) {
            for (int i = 0; i < row.getChildCount(); i++) {
                LayoutParams params = (LayoutParams) row.getChildAt(i).getLayoutParams();
                params.width = dp(width);
                // Weight is cleared so the fixed width takes effect; centring the row then splits
                // the spare space between both sides.
                params.weight = 0;
            }
            row.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        requestLayout();
    }

    public void setTileHeightDp(int height) {
        for (DayView dayView : dayViews) {
            // Only day cells change height; the weekday row keeps its 28 dp.
            dayView.getLayoutParams().height = dp(height);
        }
        requestLayout();
    }

    private void changeMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        // shownMonth is always a first of month, so adding months always lands on a first too: one
        // step back from the first of a month gives the first of the month before.
        calendar.setTime(shownMonth.getDate());
        calendar.add(Calendar.MONTH, delta);
        CalendarDay month = CalendarDay.from(calendar);
        // A move back is refused when the result lies before the minimum's month; moving forward
        // has no limit.
        if (delta < 0 && minimumDate != null && month.isBefore(firstOfMonth(minimumDate))) {
            return;
        }
        shownMonth = month;
        refresh();
        // The listener is called only after the new month is drawn, and it receives that month's
        // first day.
        if (pagerListener != null) {
            pagerListener.onPageChange(shownMonth);
        }
    }

    private void onDayClicked(DayView dayView) {
        // Blank neighbouring-month cells have a null day, and cells outside the month or before
        // the minimum are disabled; taps on either are ignored.
        if (dayView.day == null || !dayView.isEnabled()) {
            return;
        }
        selectedDate = dayView.day;
        refresh();
        if (dateListener != null) {
            // The selected flag is always true, and a tap on the day already selected reports it
            // again.
            dateListener.onDateSelected(this, selectedDate, true);
        }
    }

    private void refresh() {
        titleView.setText(shownMonth.getYear() + "年" + (shownMonth.getMonth() + 1) + "月");
        // Active only while the minimum's month is strictly earlier than the shown month, so
        // showing the minimum's own month disables it.
        previousView.setEnabled(minimumDate == null || firstOfMonth(minimumDate).isBefore(shownMonth));
        previousView.setTextColor(ContextCompat.getColor(getContext(), previousView.isEnabled() ? R.color.colormain : R.color.colorunclick));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(shownMonth.getDate());
        // Steps back to the Sunday on or before the first: DAY_OF_WEEK counts from SUNDAY = 1, so
        // a first on a Wednesday (4) moves back three days, and a first on a Sunday stays put.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (DayView dayView : dayViews) {
            CalendarDay day = CalendarDay.from(calendar);
            // Only the month number is compared; within a 42-day span the same month number can't
            // come back from another year, so this is enough.
            boolean inMonth = day.getMonth() == shownMonth.getMonth();
            // A new facade for each cell, so no decoration carries over from the previous cell or
            // the previous refresh.
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            // Days of other months get a null day unless showOtherDates is non-zero and are never
            // enabled; days before the minimum are disabled as well.
            dayView.bind(inMonth || showOtherDates != 0 ? day : null,
                    inMonth && (minimumDate == null || !day.isBefore(minimumDate)), day.equals(selectedDate), facade);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView headerText(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.colormaintext));
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static CalendarDay firstOfMonth(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDate());
        // Only the day changes; the year and month are kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return CalendarDay.from(calendar);
    }

    /** One day cell; a decorator's dot is drawn under the number. */
    class DayView extends TextView {
        /**
         * Package-visible so onDayClicked can read which day the cell shows; null for a blank
         * cell.
         */
        CalendarDay day;
        private Integer dotColor;
        private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        void bind(CalendarDay day, boolean enabled, boolean selected, DayViewFacade facade) {
            this.day = day;
            // A null day is always disabled, whatever enabled says.
            setEnabled(enabled && day != null);
            setText(day == null ? "" : String.valueOf(day.getDay()));
            setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.colormaintext : R.color.colorunclick));
            setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The selection circle replaces any decorator background, but the dot is still drawn.
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selectionColor);
                circle.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.colormain));
                setBackground(circle);
            } else {
                setBackground(day == null ? null : facade.backgroundDrawable);
            }
            // Blank cells get no dot.
            dotColor = day == null ? null : facade.dotColor;
            // onDraw must run again to paint or drop the dot for the new colour.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (dotColor != null) {
                dotPaint.setColor(dotColor);
                // Centred across the cell, 6 dp above the bottom edge with a 2 dp radius, which
                // keeps it below the centred number.
                canvas.drawCircle(getWidth() / 2f, getHeight() - dp(6), dp(2), dotPaint);
            }
        }
    }
}
