/*
 * Handles OK in the date-range dialog: it resets the owner's state to "first", copies both date
 * inputs, reloads through refresh, then dismisses the dialog.
 */
package app.distributor.ui;

import android.view.View;

public class InputDialogOkListener implements View.OnClickListener {
    public final TransactionListFragment owner;

    public InputDialogOkListener(TransactionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.state = "first";
        owner.fromDate = owner.fromDateInput.getText().toString();
        owner.toDate = owner.toDateInput.getText().toString();
        owner.refresh();
        owner.dialog.dismiss();
    }
}
