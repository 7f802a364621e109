/*
 * Closes the settlement dialog after clearing the adapter's held total.
 */
package adapters;

import android.view.View;

/**
 * Cancel next to Get Amount: closes the settlement dialog.
 */
public class CancelSettlementClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter adapter;

    public CancelSettlementClickListener(BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so no total from this dialog stays in the shared adapter state.
        adapter.selectedTotal = "";
        adapter.settlementDialog.dismiss();
    }
}
