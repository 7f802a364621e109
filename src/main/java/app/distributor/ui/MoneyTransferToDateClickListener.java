/*
 * Opens a date picker that writes into the fragment's toDateText, starting at the date captured
 * when the listener was created.
 */
package app.distributor.ui;

import android.view.View;

public class MoneyTransferToDateClickListener implements View.OnClickListener {
    public final MoneyTransferHistoryFragment fragment;
    public final int year, month, day;

    public MoneyTransferToDateClickListener(MoneyTransferHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // toDateText is read when clicked, so it refers to the sheet current at that moment.
        MoneyTransferHistoryFragment.showDatePicker(fragment, fragment.toDateText, year,month,day);
    }
}
