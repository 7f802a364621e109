/*
 * Opens RechargeHistoryFragment's date picker for its from-date field, starting on the year, month
 * and day captured when this listener was built.
 */
package app.distributor.ui;

import android.view.View;

public class DatePickerClickListener implements View.OnClickListener {
    public final RechargeHistoryFragment rechargeHistoryFragment;
    public final int year;
    public final int month;
    public final int day;

    public DatePickerClickListener(RechargeHistoryFragment rechargeHistoryFragment, int year, int month, int day) {
        this.rechargeHistoryFragment = rechargeHistoryFragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // The target is always fromDateText, whatever view was clicked. The initial date is fixed
        // at construction and does not change between clicks.
        RechargeHistoryFragment.showDatePicker(rechargeHistoryFragment, rechargeHistoryFragment.fromDateText, year, month, day);
    }
}
