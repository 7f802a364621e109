/*
 * Formats a date chosen in a DatePickerDialog as day/month/year and writes it into the TextView
 * given at construction. CreditCardHistoryFragment.showDatePicker creates one listener per dialog,
 * so the target field is fixed when the picker opens.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class CreditCardHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateView;

    public CreditCardHistoryDateListener(CreditCardHistoryFragment fragment, TextView textView) {
        this.dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so January arrives as 0.
        month += 1;

        // Both parts are first built with an empty prefix, and values of 10 and above keep that
        // form. For example, day 15 stays on this path, while day 7 is rebuilt below.
        String monthStr = app.common.AppUtils.appendNumber("", month);
        String dayStr = app.common.AppUtils.appendNumber("", day);

        // Only single-digit values get the "0" prefix argument.
        if (month < 10) {
            monthStr = app.common.AppUtils.appendNumber("0", month);
        }
        if (day < 10) {
            dayStr = app.common.AppUtils.appendNumber("0", day);
        }

        // The order is day, month, year, separated by slashes.
        String selectedDate = dayStr + "/" + monthStr + "/" + year;

        dateView.setText(selectedDate);
    }
}
