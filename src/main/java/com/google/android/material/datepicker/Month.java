package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A month of the date picker: firstOfMonth is its first day (UTC) and month its month number
 * (Calendar.MONTH).
 */
public final class Month {
    public final Calendar firstOfMonth;
    public final int month;
    public final int year;

    private Month(Calendar firstOfMonth) {
        this.firstOfMonth = firstOfMonth;
        this.month = firstOfMonth.get(Calendar.MONTH);
        this.year = firstOfMonth.get(Calendar.YEAR);
    }

    // Creates the month of this year and month number.
    public static Month create(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }
}
