/*
 * To-date field handler for PayHistoryFragment's filter sheet: it opens showDatePicker at the date
 * captured when the sheet opened, targeting toDateText.
 */
package app.distributor.ui;

import android.view.View;

public class PayHistoryToDateClickListener implements View.OnClickListener {
    public final PayHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;


    public PayHistoryToDateClickListener(PayHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // toDateText is read at click time, so it is the field of the latest sheet.
        PayHistoryFragment.showDatePicker(this.fragment, fragment.toDateText, year, month, day);

    }
}
