/*
 * Opens a date picker for the filter sheet's from-date text, starting at the date captured when
 * the sheet was built.
 */
package app.distributor.ui;

import android.view.View;

public class MiniStatementFromDateClickListener implements View.OnClickListener {
    public final MiniStatementHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;

    public MiniStatementFromDateClickListener(MiniStatementHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // fromDateText is read at click time, so the picker writes into the sheet shown now.
        MiniStatementHistoryFragment.showDatePicker(fragment, fragment.fromDateText, year, month, day);
    }
}
