package com.google.android.material.datepicker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.DocumentItem;
import app.list.ItemAdapter;
import app.recovery.ui.ClickAction;

/**
 * The date picker's year list: one row for each year that the calendar's constraints allow. A tap
 * on a year moves the calendar there.
 */
public final class YearGridAdapter extends ItemAdapter {
    // The code that ClickAction takes for a year click.
    public static final int YEAR_CLICK = 13;
    public final MaterialCalendar materialCalendar;

    public YearGridAdapter(MaterialCalendar calendar) {
        this.materialCalendar = calendar;
    }

    @Override
    public DocumentItem onCreateViewHolder(RecyclerView parent) {
        return new DocumentItem(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(DocumentItem holder, int position) {
        int year = materialCalendar.calendarConstraints.start.year + position;
        ((TextView) holder.itemView).setText(String.valueOf(year));
        holder.itemView.setOnClickListener(new ClickAction(this, year, YEAR_CLICK));
    }

    @Override
    public int getItemCount() {
        return materialCalendar.calendarConstraints.end.year - materialCalendar.calendarConstraints.start.year + 1;
    }
}
