package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A month of the date picker: l is its first day (UTC) and m its month number (Calendar.MONTH).
 */
public final class n_2 {
    public final Calendar l;
    public final int m;
    public final int year;

    private n_2(Calendar firstOfMonth) {
        this.l = firstOfMonth;
        this.m = firstOfMonth.get(Calendar.MONTH);
        this.year = firstOfMonth.get(Calendar.YEAR);
    }

    // Creates the month of this year and month number.
    public static n_2 b(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new n_2(calendar);
    }
}
