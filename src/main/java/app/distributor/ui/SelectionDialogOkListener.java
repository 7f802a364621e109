/*
 * Handles OK in the owner's input dialog: it resets the state to "first", copies both inputs into
 * firstValue and secondValue, calls refresh, then dismisses the dialog.
 */
package app.distributor.ui;

import android.view.View;

public class SelectionDialogOkListener implements View.OnClickListener {
    public final ConfirmDialogFragment owner;

    public SelectionDialogOkListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.state = "first";
        owner.firstValue = owner.firstInput.getText().toString();
        owner.secondValue = owner.secondInput.getText().toString();
        owner.refresh();
        owner.dialog.dismiss();
    }
}
