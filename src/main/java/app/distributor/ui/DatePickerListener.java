/*
 * Date-set callback tied to an AepsHistoryFragment; it pads day and month to two digits with plain
 * string concatenation.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Writes the picked date as dd/MM/yyyy into the given text view.
 */
public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final AepsHistoryFragment fragment;
    public final TextView dateView;

    public DatePickerListener(AepsHistoryFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Picker months are zero-based. For example, picker values day 5 and month 1 produce
        // "05/02/" followed by the year.
        month += 1;
        String monthStr = month < 10 ? "0" + month : "" + month;
        String dayStr = day < 10 ? "0" + day : "" + day;
        dateView.setText(dayStr + "/" + monthStr + "/" + year);
    }
}
