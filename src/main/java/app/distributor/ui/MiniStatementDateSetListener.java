/*
 * Writes the date picked in a date picker into one text view as day/month/year; the fragment
 * argument is not kept.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class MiniStatementDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateView;

    public MiniStatementDateSetListener(MiniStatementHistoryFragment fragment, TextView textView) {
        dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        // Both parts start as the unpadded numbers, and the checks below replace them only when
        // below 10, so day 12 with month index 10 stays "12" and "11".
        String monthTemp = "", dateTemp = "";
        // DatePicker months are zero-based, hence the +1.
        monthTemp = monthTemp + (monthOfYear + 1);
        dateTemp = dateTemp + dayOfMonth;
        // Day and month are padded to two digits. For example, day 5 and month index 2 give
        // "05/03/" followed by the year.
        if (monthOfYear + 1 < 10) {
            monthTemp = "0" + (monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            dateTemp = "0" + dayOfMonth;
        }
        dateView.setText(dateTemp + "/" +
                (monthTemp) + "/" + year);
    }
}
