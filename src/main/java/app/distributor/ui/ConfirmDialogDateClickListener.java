/*
 * On each click, opens the fragment's date picker preset to the year, month and day given at
 * construction, and writes the pick into fragment.dateText.
 */
package app.distributor.ui;

import android.view.View;

public class ConfirmDialogDateClickListener implements View.OnClickListener {
    public final ConfirmDialogFragment fragment;
    public final int year, month, day;

    public ConfirmDialogDateClickListener(ConfirmDialogFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // dateText is read at click time, not at construction.
        ConfirmDialogFragment.showDatePicker(fragment, fragment.dateText, year,month,day);
    }
}
