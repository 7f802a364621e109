/*
 * Closes the fragment's current bottom sheet on click; bottomSheetDialog is read at click time, so
 * the sheet built last is dismissed.
 */
package app.distributor.ui;

import android.view.View;

public class MoneyTransferSheetCloseListener implements View.OnClickListener {
    public final MoneyTransferHistoryFragment fragment;

    public MoneyTransferSheetCloseListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheetDialog.dismiss();
    }
}
