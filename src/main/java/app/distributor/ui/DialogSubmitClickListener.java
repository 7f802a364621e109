/*
 * Handles submit on the history filter sheet: it copies the two date fields onto
 * AepsHistoryFragment, resets loadMode to "first", reloads the history and then closes the sheet.
 */
package app.distributor.ui;

import android.view.View;

public class DialogSubmitClickListener implements View.OnClickListener {
    public final AepsHistoryFragment fragment;

    public DialogSubmitClickListener(AepsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMode = "first";
        fragment.toDate = fragment.fromDateText.getText().toString();
        fragment.fromDate = fragment.toDateText.getText().toString();

        fragment.loadHistory();

        fragment.sheetDialog.dismiss();

    }
}
