/*
 * Resets the settlement dialog to its amount step whenever the typed amount changes after a
 * surcharge and total were fetched. It shares the adapter's views and selectedTotal with the other
 * settlement listeners.
 */
package adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * On the settlement dialog's amount field: any edit clears the error and, if a surcharge and total
 * were already fetched for the old amount, drops them so that the amount must be fetched again.
 */
public class AmountTextWatcher implements TextWatcher {
    public final BeneficiaryAdapter adapter;

    public AmountTextWatcher(BeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, so an "Enter Amount" error disappears as soon as the user
        // types.
        adapter.amountLayout.setErrorEnabled(false);
        // An empty selectedTotal means no quote is held, so the views are left alone; otherwise
        // the reset matches the one in CancelAmountClickListener.
        if (!adapter.selectedTotal.equalsIgnoreCase("")) {
            adapter.selectedTotal = "";
            adapter.commissionInput.setText("");
            adapter.totalText.setText("");
            adapter.commissionLayout.setVisibility(View.GONE);
            adapter.totalAmountLayout.setVisibility(View.GONE);
            adapter.buttonsLayout.setVisibility(View.GONE);
            adapter.amountButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
