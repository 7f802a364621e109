/*
 * Date picker callback that writes the chosen date into a TextView as dd/MM followed by the year;
 * only the TextView is stored.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class PanUtiHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateView;

    public PanUtiHistoryDateListener(PanUtiHistoryFragment fragment, TextView textView) {
        this.dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so index 0 becomes 1 for display.
        month += 1;

        String monthStr = app.common.AppUtils.appendNumber("", month);
        String dayStr = app.common.AppUtils.appendNumber("", day);

        // Single digits get a leading "0": day 5 in picker month 2 gives "05/03/" followed by the
        // year.
        if (month < 10) {
            monthStr = app.common.AppUtils.appendNumber("0", month);
        }
        if (day < 10) {
            dayStr = app.common.AppUtils.appendNumber("0", day);
        }

        String selectedDate = dayStr + "/" + monthStr + "/" + year;

        dateView.setText(selectedDate);
    }
}
