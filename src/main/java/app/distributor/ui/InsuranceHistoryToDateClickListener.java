/*
 * Click handler that opens the fragment's static date picker for the to-date field, starting at
 * the year, month and day fixed when the listener was built.
 */
package app.distributor.ui;

import android.view.View;

public class InsuranceHistoryToDateClickListener implements View.OnClickListener {
    public final InsuranceHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;


    public InsuranceHistoryToDateClickListener(InsuranceHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        InsuranceHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, year, month, day);

    }
}
