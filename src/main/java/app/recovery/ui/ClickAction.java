/*
 * Runs one recovery operation or a calendar year change on click, chosen by the action code fixed
 * at construction together with a target and a position. Codes 0 and 9 call handleIconClick; 1, 4,
 * 7 and 10 call handleItemClick; 2, 5 and 11 delete the path at position in
 * MediaUtils.currentFiles; 3, 6, 8 and 12 recover the item at position. Any other code treats
 * position as a year, keeps the calendar's current month, clamps the result into the calendar
 * constraints and then calls setSelector(1).
 */
package app.recovery.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import java.io.IOException;

import app.state.MediaUtils;
import app.list.ItemAdapter;

/**
 * One listener class serves many buttons, and action picks the behaviour. Codes 0 to 12 need a
 * RecoveryDialogs target, and any other code needs a YearGridAdapter, or the cast fails on click.
 */
public final class ClickAction implements View.OnClickListener {

    public final ItemAdapter target;
    /**
     * Index passed as-is to handleIconClick, handleItemClick and recoverFile, a list index into
     * MediaUtils.currentFiles for the delete codes, and a year for the default code.
     */
    public final int position;
    public final int action;

    public ClickAction(ItemAdapter target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                RecoveryDialogs.handleIconClick((RecoveryDialogs) this.target, this.position);
                return;
            case 1:
                RecoveryDialogs.handleItemClick((RecoveryDialogs) this.target, this.position);
                return;
            case 2:
                // The path is looked up when the click happens, not when the listener is built, so
                // it reflects the list's contents at that moment.
                RecoveryDialogs.deleteFile((RecoveryDialogs) this.target, (String) MediaUtils.currentFiles.get(this.position));
                return;
            case 3:
                // An IOException from recovery is printed and shown as a toast.
                try {
                    RecoveryDialogs.recoverFile((RecoveryDialogs) this.target, this.position);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast uses the context held by the RecoveryDialogs target.
                    Toast.makeText(((RecoveryDialogs) this.target).context, "Recovery Failed", Toast.LENGTH_SHORT).show();
                }
                return;
            case 4:
                RecoveryDialogs.handleItemClick((RecoveryDialogs) this.target, this.position);
                return;
            case 5:
                RecoveryDialogs dialogs = (RecoveryDialogs) this.target;
                // The popup is dismissed only after deleteFile returns.
                Toast.makeText(dialogs.context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                RecoveryDialogs.deleteFile((RecoveryDialogs) this.target, (String) MediaUtils.currentFiles.get(this.position));
                dialogs.popupDialog.dismiss();
                return;
            case 6:
                try {
                    RecoveryDialogs.recoverFile((RecoveryDialogs) this.target, this.position);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(((RecoveryDialogs) this.target).context, "Recovery Failed", Toast.LENGTH_SHORT).show();
                }
                return;
            case 7:
                RecoveryDialogs.handleItemClick((RecoveryDialogs) this.target, this.position);
                return;
            case 8:
                try {
                    RecoveryDialogs.recoverFile((RecoveryDialogs) this.target, this.position);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(((RecoveryDialogs) this.target).context, "Recovery Failed", Toast.LENGTH_SHORT).show();
                }
                return;
            case 9:
                RecoveryDialogs.handleIconClick((RecoveryDialogs) this.target, this.position);
                return;
            case 10:
                RecoveryDialogs.handleItemClick((RecoveryDialogs) this.target, this.position);
                return;
            case 11:
                RecoveryDialogs.deleteFile((RecoveryDialogs) this.target, (String) MediaUtils.currentFiles.get(this.position));
                return;
            case 12:
                try {
                    RecoveryDialogs.recoverFile((RecoveryDialogs) this.target, this.position);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(((RecoveryDialogs) this.target).context, "Recovery Failed", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                YearGridAdapter yearAdapter = (YearGridAdapter) this.target;
                // Month.create takes a year and a month, so the chosen year is paired with the
                // month the calendar currently shows.
                Month month = Month.create(
                        this.position, yearAdapter.materialCalendar.current.month);
                MaterialCalendar materialCalendar = yearAdapter.materialCalendar;
                CalendarConstraints constraints = materialCalendar.calendarConstraints;
                Month boundMonth = constraints.start;

                // Clamp the selected month into the allowed range
                if (month.firstOfMonth.compareTo(boundMonth.firstOfMonth) < 0) {
                    month = boundMonth;
                } else {
                    // The upper bound is read only when the month is not below the lower bound. In
                    // either case month becomes the bound object itself.
                    boundMonth = constraints.end;
                    if (month.firstOfMonth.compareTo(boundMonth.firstOfMonth) > 0) {
                        month = boundMonth;
                    }
                }

                // Receives either the built month or one of the two bound objects, so the calendar
                // never moves outside start and end.
                materialCalendar.setCurrentMonth(month);

                materialCalendar.setSelector(1);
                return;
        }
    }
}
