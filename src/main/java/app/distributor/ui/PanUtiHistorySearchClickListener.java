/*
 * Search button of the history filter sheet: it copies the picked range into the fragment, starts
 * a reload with the loader dialog, and closes the sheet.
 */
package app.distributor.ui;

import android.view.View;

public class PanUtiHistorySearchClickListener implements View.OnClickListener {
    public final PanUtiHistoryFragment fragment;

    public PanUtiHistorySearchClickListener(PanUtiHistoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The mode and both field values must be set before reload() reads them. The popup is
        // dismissed after the reload starts.
        fragment.loadMode = "first";
        fragment.fromDate = fragment.fromDateText.getText().toString();
        fragment.toDate = fragment.toDateText.getText().toString();

        fragment.reload();

        // popupDialog is the sheet that holds this button, so the filter closes after the search
        // starts.
        fragment.popupDialog.dismiss();


    }
}
