/*
 * Records which status radio button is checked as a filter string in the fragment's selectedFilter
 * field.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class MoneyTransferStatusListener implements RadioGroup.OnCheckedChangeListener {
    public final MoneyTransferHistoryFragment fragment;

    public MoneyTransferStatusListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reset first so a checked id outside the four cases leaves an empty filter; checking
        // rb_failed, for example, stores FAILURE.
        fragment.selectedFilter = "";

        switch (i) {
            case R.id.rb_all:
                fragment.selectedFilter = "all";
                break;
            case R.id.rb_pending:
                fragment.selectedFilter = "PENDING";
                break;
            case R.id.rb_failed:
                fragment.selectedFilter = "FAILURE";
                break;
            case R.id.rb_success:
                fragment.selectedFilter = "SUCCESS";
                break;
        }

    }
}
