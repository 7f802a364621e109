package app.distributor.ui;

import android.view.View;

/**
 * "Register" on the "Customer not Register." popup: opens the add-beneficiary form, whose first
 * beneficiary registers the customer.
 */
public class RegisterClickListener implements c.t.a.a.c_2 {
    public final BeneficiaryListResponseListener owner;

    public RegisterClickListener(BeneficiaryListResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.fragment.addLayout.setVisibility(View.VISIBLE);
        owner.fragment.listLayout.setVisibility(View.GONE);
        owner.fragment.errorLayout.setVisibility(View.GONE);
    }
}
