/*
 * Checks that tapping a year in YearGridAdapter moves the calendar to that year and keeps the
 * current month, clamped into the constraints. The tap must also switch the selector to 1. The
 * constraints run from month 2 of 2020 to month 7 of 2025.
 */
package com.google.android.material.datepicker

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.datarecovery.row
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YearClickTest {
    @Test
    fun pickingAYearKeepsTheMonthClampedIntoTheConstraints() {
        val calendar = MaterialCalendar(CalendarConstraints(Month.create(2020, 2), Month.create(2025, 7)), Month.create(2023, 0))
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = YearGridAdapter(calendar) }
        // Six rows, one for each year from 2020 to 2025.
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("2025", (list.row(5) as TextView).text)
        // Worked cases: month 0 in 2020 falls before the start month 2, so it becomes 2. Month 5
        // in 2022 lies inside the range and stays. Month 11 in 2025 falls after the end month 7,
        // so it becomes 7.
        for ((row, current, expected) in listOf(
            Triple(0, Month.create(2023, 0), 2020 to 2),
            Triple(2, Month.create(2023, 5), 2022 to 5),
            Triple(5, Month.create(2023, 11), 2025 to 7)
        )) {
            calendar.setCurrentMonth(current)
            // The selector is reset to 0 so each click must set it to 1 itself.
            calendar.setSelector(0)
            list.row(row).performClick()
            assertEquals(expected, calendar.current.year to calendar.current.month)
            assertEquals(1, calendar.selector)
        }
    }
}
