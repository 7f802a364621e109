/*
 * Opens a date picker for the fragment's from-date text, starting at the year, zero-based month
 * and day fixed when the listener was built.
 */
package app.distributor.ui;

import android.view.View;

public class MoneyTransferFromDateClickListener implements View.OnClickListener {
    public final MoneyTransferHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;

    public MoneyTransferFromDateClickListener(MoneyTransferHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // fromDateText is read at click time, so the picker writes into whichever sheet view the
        // fragment holds then.
        MoneyTransferHistoryFragment.showDatePicker(fragment,fragment.fromDateText, year, month, day);
    }
}
