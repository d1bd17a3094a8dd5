package com.google.android.material.datepicker;

/**
 * The date picker's calendar: f0 its constraints, g0 the month shown and selector the view that
 * picks (0 years, 1 days).
 */
public final class k_2 {
    public final c_2 f0;
    public n_2 g0;
    public int selector;

    public k_2(c_2 constraints, n_2 current) {
        this.f0 = constraints;
        this.g0 = current;
    }

    // Shows this month.
    public void I(n_2 month) {
        this.g0 = month;
    }

    // Switches between picking years (0) and days (1).
    public void J(int selector) {
        this.selector = selector;
    }
}
