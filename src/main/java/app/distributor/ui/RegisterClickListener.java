/*
 * Dialog callback that switches the owning fragment's three layouts so that only the add form is
 * visible. It reaches the fragment through the beneficiary-list listener that showed the popup.
 */
package app.distributor.ui;

import android.view.View;

/**
 * "Register" on the "Customer not Register." popup: opens the add-beneficiary form, whose first
 * beneficiary registers the customer.
 */
public class RegisterClickListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final BeneficiaryListResponseListener owner;

    public RegisterClickListener(BeneficiaryListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void OnClick() {
        owner.fragment.addLayout.setVisibility(View.VISIBLE);
        owner.fragment.listLayout.setVisibility(View.GONE);
        // The error view is hidden as well, so exactly one of the three panes is showing.
        owner.fragment.errorLayout.setVisibility(View.GONE);
    }
}
