/*
 * On click, asks TransactionListFragment to show a date picker for its dateText. The year, month
 * and day are fixed at construction, so every tap passes the same date.
 */
package app.distributor.ui;

import android.view.View;

public class TransactionListDateClickListener implements View.OnClickListener {
    public final TransactionListFragment fragment;
    public final int year, month, day;

    public TransactionListDateClickListener(TransactionListFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        TransactionListFragment.showDatePicker(fragment, fragment.dateText, year,month,day);
    }
}
