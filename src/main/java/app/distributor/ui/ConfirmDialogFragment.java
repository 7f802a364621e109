/*
 * Fragment holding a date view, two inputs with their values, a state string and a dialog. Its
 * static helper opens a date picker that writes the picked date into a given view.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ConfirmDialogFragment extends Fragment {
    public TextView dateText;
    public EditText firstInput, secondInput;
    public String state = "";
    public String firstValue = "";
    public String secondValue = "";
    public Dialog dialog;

    public static void showDatePicker(ConfirmDialogFragment fragment, final TextView dateView, int year, int month, int day) {
        new DatePickerDialog(fragment.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // DatePicker months count from 0, hence m + 1. Day 5 of the third month shows
                // "5/3/" followed by the year, with no zero padding.
                dateView.setText(d + "/" + (m + 1) + "/" + y);
            }
        }, year, month, day).show();
    }

    public void refresh() {
    }
}
