/*
 * Writes the date chosen in a DatePickerDialog into a text field as day/month/year; the fragment
 * argument is not kept.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import app.common.AppUtils;

public class InsuranceDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TextInputEditText dateField;

    public InsuranceDateSetListener(InsuranceFragment fragment, TextInputEditText dateField) {

        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports months from 0, so one is added before formatting; a month or day
        // under 10 is built with a "0" prefix argument to AppUtils.appendNumber instead of an
        // empty one.
        month++;
        String date = "";
        String monthStr = AppUtils.appendNumber(date, month);
        String dayStr = AppUtils.appendNumber(date, dayOfMonth);
        if (month < 10) {
            monthStr = AppUtils.appendNumber("0", month);
        }
        if (dayOfMonth < 10) {
            dayStr = AppUtils.appendNumber("0", dayOfMonth);
        }
        date = dayStr + "/" + monthStr + "/" + year;
        dateField.setText(date);
    }
}
