/*
 * Closes the fragment's dialog field on click; that field must be set before a click, or the
 * dismiss call throws on null.
 */
package app.distributor.ui;

import android.view.View;

public class MoneyTransferDialogCloseListener implements View.OnClickListener{
    public final MoneyTransferHistoryFragment owner;

    public MoneyTransferDialogCloseListener(MoneyTransferHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
