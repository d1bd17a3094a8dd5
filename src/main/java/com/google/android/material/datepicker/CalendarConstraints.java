package com.google.android.material.datepicker;

/**
 * The date picker's constraints: start is the first month that can be shown and end the last.
 */
public final class CalendarConstraints {
    public final Month start;
    public final Month end;

    public CalendarConstraints(Month start, Month end) {
        this.start = start;
        this.end = end;
    }
}
