/*
 * Maps the checked radio button of a status filter group to a string stored in
 * DthHistoryFragment.selectedFilter; it only stores the value and starts no reload.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class WalletFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final DthHistoryFragment fragment;

    public WalletFilterListener(DthHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reset first so a checked id outside the four cases leaves an empty filter; the failed
        // button maps to fail, not failed.
        fragment.selectedFilter = "";

        switch (i) {
            case R.id.rb_all:
                fragment.selectedFilter = "all";
                break;
            case R.id.rb_pending:
                fragment.selectedFilter = "pending";
                break;
            case R.id.rb_failed:
                fragment.selectedFilter = "fail";
                break;
            case R.id.rb_success:
                fragment.selectedFilter = "success";
                break;
        }

    }
}
