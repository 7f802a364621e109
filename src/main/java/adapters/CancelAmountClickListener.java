/*
 * Clears the held total and the shown surcharge, then swaps the Settle/Cancel buttons back for the
 * amount buttons.
 */
package adapters;

import android.view.View;

/**
 * Cancel next to Settle: drops the fetched surcharge and total and goes back to the amount step.
 */
public class CancelAmountClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter adapter;

    public CancelAmountClickListener(BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Emptying selectedTotal lets later edits skip the reset in AmountTextWatcher, since that
        // reset only runs while a total is held.
        adapter.selectedTotal = "";
        adapter.commissionInput.setText("");
        adapter.totalText.setText("");
        adapter.commissionLayout.setVisibility(View.GONE);
        adapter.totalAmountLayout.setVisibility(View.GONE);
        adapter.buttonsLayout.setVisibility(View.GONE);
        adapter.amountButtonsLayout.setVisibility(View.VISIBLE);
    }
}
