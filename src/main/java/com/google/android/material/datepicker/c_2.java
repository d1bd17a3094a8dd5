package com.google.android.material.datepicker;

/**
 * The date picker's constraints: l is the first month that can be shown and m the last.
 */
public final class c_2 {
    public final n_2 l;
    public final n_2 m;

    public c_2(n_2 start, n_2 end) {
        this.l = start;
        this.m = end;
    }
}
