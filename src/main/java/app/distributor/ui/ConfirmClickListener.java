/*
 * Click handler that applies the popup's date range to the credit card history fragment, reloads
 * the fragment, then closes the popup.
 */
package app.distributor.ui;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final CreditCardHistoryFragment fragment;

    public ConfirmClickListener(CreditCardHistoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Mode and both dates are assigned before reload is called, so the fragment already holds
        // them when it reloads.
        fragment.loadMode = "first";
        fragment.fromDate = fragment.fromDateField.getText().toString();
        fragment.toDate = fragment.toDateField.getText().toString();

        fragment.reload();

        fragment.popupDialog.dismiss();


    }
}
