/*
 * Applies the pay-history filter: it copies the date texts into the fragment, reloads the history
 * and closes the bottom sheet.
 */
package app.distributor.ui;

import android.view.View;

public class FilterApplyClickListener implements View.OnClickListener {
    public final PayHistoryFragment payHistoryFragment;

    public FilterApplyClickListener(PayHistoryFragment payHistoryFragment) {
        this.payHistoryFragment = payHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        // All fields are set before loadHistory runs, because the reload reads them. The sheet is
        // dismissed last.
        payHistoryFragment.loadMode = "first";
        payHistoryFragment.toDate = payHistoryFragment.fromDateText.getText().toString();
        payHistoryFragment.fromDate = payHistoryFragment.toDateText.getText().toString();
        payHistoryFragment.loadHistory();
        payHistoryFragment.bottomSheetDialog.dismiss();
    }
}
