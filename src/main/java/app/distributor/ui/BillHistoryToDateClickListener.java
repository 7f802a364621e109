/*
 * Holds the fragment and a date fixed at construction, and passes the fragment's toDateText and
 * that date to BillHistoryFragment.showDatePicker on each tap.
 */
package app.distributor.ui;

import android.view.View;

public class BillHistoryToDateClickListener implements View.OnClickListener {
    public final BillHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;


    public BillHistoryToDateClickListener(BillHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // toDateText is read from the fragment at tap time, not when the listener is created.
        BillHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, year, month, day);

    }
}
