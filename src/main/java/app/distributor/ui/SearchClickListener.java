/*
 * Search button of the date filter sheet. The settlement history also uses it, since it inherits
 * these fields from the money transfer history.
 */
package app.distributor.ui;

import android.view.View;

/**
 * Takes the dates shown in the sheet as the new filter, reloads with the loader and closes the
 * sheet.
 */
public class SearchClickListener implements View.OnClickListener {
    public final MoneyTransferHistoryFragment fragment;

    public SearchClickListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Set before loadHistory so that this reload shows the full-screen loader.
        fragment.loadMode = "first";
        // The dates are taken from the text shown in the sheet, in whatever format the pickers
        // wrote.
        fragment.toDate = fragment.toDateText.getText().toString();
        fragment.fromDate = fragment.fromDateText.getText().toString();
        fragment.loadHistory();
        // The sheet is closed after the reload is started, not before.
        fragment.bottomSheetDialog.dismiss();
    }
}
