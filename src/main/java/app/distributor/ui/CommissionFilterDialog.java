/*
 * Fragment whose public fields hold a load mode, a from and to date pair, their two text views and
 * a dialog.
 */
package app.distributor.ui;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class CommissionFilterDialog extends Fragment {
    public String loadMode, fromDate, toDate;
    public TextView fromDateText, toDateText;
    public Dialog bottomSheetDialog;

    public void fetchCommissionHistory() {
    }
}
