/*
 * Fragment holding the report filter state, the date inputs and a dialog used by its listeners.
 * showDatePicker is static, so listeners call it with the fragment passed in.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ReportListFragment extends Fragment {
    public String filterType, fromDate, toDate;
    public TextView fromDateInput, toDateInput, dateText;
    public Dialog dialog;

    public void loadReport() {
    }

    public static void showDatePicker(ReportListFragment fragment, TextView textView, int year, int month, int day) {
    }
}
