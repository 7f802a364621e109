/*
 * Click handler that opens the report list's date picker for its dateText field, starting at the
 * year, month and day fixed when the listener was built.
 */
package app.distributor.ui;

import android.view.View;

public class ReportListDateClickListener implements View.OnClickListener {
    public final ReportListFragment fragment;
    /**
     * Captured once at construction, so the picker's starting date does not follow later changes.
     */
    public final int year, month, day;

    public ReportListDateClickListener(ReportListFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        ReportListFragment.showDatePicker(fragment, fragment.dateText, year,month,day);
    }
}
