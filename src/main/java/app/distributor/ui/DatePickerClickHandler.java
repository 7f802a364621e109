package app.distributor.ui;

import android.view.View;

/**
 * Opens a date picker at the given date that writes into the host's to-date text view.
 */
public class DatePickerClickHandler implements View.OnClickListener {
    public final AepsHistoryFragment host;
    public final int year, month, day;

    public DatePickerClickHandler(AepsHistoryFragment host, int year, int month, int day) {
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        AepsHistoryFragment.showDatePicker(host, host.toDateText, year, month, day);
    }
}
