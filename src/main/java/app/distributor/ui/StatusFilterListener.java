/*
 * Maps the checked radio button to the credit card history fragment's statusFilter string.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class StatusFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final CreditCardHistoryFragment fragment;

    public StatusFilterListener(CreditCardHistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The filter is reset first, so an id that is not listed leaves it empty. The listed
        // values differ in case: "all", "SUCCESS", "FAILURE", "Pending".
        fragment.statusFilter = "";
        switch (checkedId) {
            case R.id.rb_all:
                fragment.statusFilter = "all";
                break;
            case R.id.rb_success:
                fragment.statusFilter = "SUCCESS";
                break;
            case R.id.rb_failed:
                fragment.statusFilter = "FAILURE";
                break;
            case R.id.rb_pending:
                fragment.statusFilter = "Pending";
                break;
        }
    }
}
