/*
 * Closes the filter bottom sheet through the fragment's sheetDialog field, which must already be
 * set, since that sheet ignores back presses and outside taps.
 */
package app.distributor.ui;

import android.view.View;

public class CreditCardHistorySheetCloseListener implements View.OnClickListener {

    public final CreditCardHistoryFragment ownerFragment;

    public CreditCardHistorySheetCloseListener(CreditCardHistoryFragment creditCardHistoryFragment) {
        this.ownerFragment = creditCardHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        ownerFragment.sheetDialog.dismiss();
    }
}
