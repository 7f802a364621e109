/*
 * Click handler for the filter sheet's from-date row. It opens a date picker preset to the date
 * captured when the sheet was built, and writes the result into the fragment's fromDatePickerText,
 * which it reads at click time.
 */
package app.distributor.ui;

import android.view.View;

public class CreditCardHistoryFromDateClickListener implements View.OnClickListener {
    public final CreditCardHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;

    public CreditCardHistoryFromDateClickListener(CreditCardHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        CreditCardHistoryFragment.showDatePicker(fragment, fragment.fromDatePickerText, year, month, day);
    }
}
