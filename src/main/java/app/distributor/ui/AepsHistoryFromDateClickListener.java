/*
 * Holds the owner fragment and a year, month and day fixed at construction. Every tap passes those
 * same values to the owner's static date picker.
 */
package app.distributor.ui;

import android.view.View;

/**
 * Opens the owner's date picker for its from-date text, passing the year, month and day on.
 */
public class AepsHistoryFromDateClickListener implements View.OnClickListener {
    public final AepsHistoryFragment owner;
    public final int year;
    public final int month;
    public final int day;

    public AepsHistoryFromDateClickListener(AepsHistoryFragment fragment, int year, int month, int day) {

        this.owner = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // fromDateText is read from the owner on each tap rather than captured.
        AepsHistoryFragment.showDatePicker(owner,owner.fromDateText,year,month,day);
    }
}
