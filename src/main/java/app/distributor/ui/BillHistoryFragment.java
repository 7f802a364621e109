/*
 * A fragment that holds the to-date text view BillHistoryToDateClickListener passes to its static
 * showDatePicker.
 */
package app.distributor.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class BillHistoryFragment extends Fragment {
    public TextView toDateText;

    public static void showDatePicker(BillHistoryFragment fragment, TextView textView, int year, int month, int day) {
    }
}
