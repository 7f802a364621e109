/*
 * Formats the date chosen in a DatePickerDialog as day/month/year with two-digit day and month,
 * and writes it into the TextView given at construction; the fragment argument is accepted but not
 * stored.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class MoneyTransferDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateText;

    public MoneyTransferDateSetListener(MoneyTransferHistoryFragment fragment, TextView textView) {
        dateText = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month = "";
        // DatePicker months are zero-based, so the index 0 becomes 1 for the first month.
        monthOfYear += 1;
        month = month + monthOfYear;
        String day = "";
        day = day + dayOfMonth;
        // Single digits get a leading zero, so month index 2 and day 5 give 05/03 followed by the
        // year.
        if (monthOfYear < 10)
            month = "0" + monthOfYear;
        if (dayOfMonth < 10)
            day = "0" + dayOfMonth;
        dateText.setText(day + "/" + month + "/" + year);
    }
}
