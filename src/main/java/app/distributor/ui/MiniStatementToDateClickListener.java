/*
 * Opens a date picker for the filter sheet's to-date text, starting at the date captured when the
 * sheet was built; the picked date is written there as day/month/year.
 */
package app.distributor.ui;

import android.view.View;

public class MiniStatementToDateClickListener implements View.OnClickListener {
    public final MiniStatementHistoryFragment fragment;
    public final int month, day, year;

    public MiniStatementToDateClickListener(MiniStatementHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        MiniStatementHistoryFragment.openDatePicker(fragment, fragment.toDateText, year, month, day);
    }
}
