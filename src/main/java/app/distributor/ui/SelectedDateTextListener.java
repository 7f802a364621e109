package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public class SelectedDateTextListener implements DatePickerDialog.OnDateSetListener {
    public final TextView dateView;

    public SelectedDateTextListener(AmountFormFragment fragment, TextView textView) {
        this.dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so January arrives as 0.
        month += 1;

        String monthStr = c.b.a.a.a_2.g("", month);
        String dayStr = c.b.a.a.a_2.g("", day);

        // Only single-digit values get the "0" prefix argument.
        if (month < 10) {
            monthStr = c.b.a.a.a_2.g("0", month);
        }
        if (day < 10) {
            dayStr = c.b.a.a.a_2.g("0", day);
        }

        // The order is day, month, year, separated by slashes.
        String selectedDate = dayStr + "/" + monthStr + "/" + year;

        dateView.setText(selectedDate);
    }
}
