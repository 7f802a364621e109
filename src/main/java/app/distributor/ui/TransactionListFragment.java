/*
 * Holds the shared state, the from and to dates, the date text views and the dialog that listeners
 * such as TransactionListDateClickListener read. showDatePicker is static and receives the
 * fragment and the target TextView explicitly.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TransactionListFragment extends Fragment {
    public String state, fromDate, toDate;
    public TextView fromDateInput, toDateInput, dateText;
    public Dialog dialog;

    public void refresh() {
    }

    public static void showDatePicker(TransactionListFragment fragment, TextView textView, int year, int month, int day) {
    }
}
