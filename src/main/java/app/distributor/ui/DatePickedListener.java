/*
 * Writes the date chosen in a DatePickerDialog into an EditText as day/month/year text. Days and
 * months below 10 are built with a "0" prefix argument, so both parts are two characters wide.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import app.common.AppUtils;

public class DatePickedListener implements DatePickerDialog.OnDateSetListener {

    public final EditText dateTarget;

    public DatePickedListener(FundRequestFragment fragment, EditText target) {
        this.dateTarget = target;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker reports months zero-based (January is 0), so one is added; e.g. index 2
        // becomes month 3 and is written as "03".
        month = month + 1;
        String strMonth, strDay;
        String finalMonth, finalDay;

        strMonth = AppUtils.appendNumber("", month);
        strDay = AppUtils.appendNumber("", dayOfMonth);

        if (month < 10) {
            strMonth = AppUtils.appendNumber("0", month);
        }

        if (dayOfMonth < 10) {
            strDay = AppUtils.appendNumber("0", dayOfMonth);
        }

        finalMonth = strMonth;
        finalDay = strDay;

        this.dateTarget.setText(finalDay + "/" + finalMonth + "/" + year);
    }
}
