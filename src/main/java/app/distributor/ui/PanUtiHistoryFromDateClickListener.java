/*
 * Click handler for the sheet's from-date field: it opens the fragment's date picker at the date
 * captured when the sheet opened and writes into fromDatePickerText.
 */
package app.distributor.ui;

import android.view.View;

public class PanUtiHistoryFromDateClickListener implements View.OnClickListener {
    public final PanUtiHistoryFragment fragment;
    public final int year;
    public final int month;
    public final int day;

    public PanUtiHistoryFromDateClickListener(PanUtiHistoryFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        // fromDatePickerText is read on each click, so it follows the most recently opened sheet.
        PanUtiHistoryFragment.showDatePicker(fragment, fragment.fromDatePickerText, year, month, day);
    }
}
