package com.google.android.material.datepicker;

/**
 * The date picker's calendar: its constraints, the month shown and selector the view that picks
 * (0 years, 1 days).
 */
public final class MaterialCalendar {
    public final CalendarConstraints calendarConstraints;
    public Month current;
    public int selector;

    public MaterialCalendar(CalendarConstraints constraints, Month current) {
        this.calendarConstraints = constraints;
        this.current = current;
    }

    // Shows this month.
    public void setCurrentMonth(Month month) {
        this.current = month;
    }

    // Switches between picking years (0) and days (1).
    public void setSelector(int selector) {
        this.selector = selector;
    }
}
