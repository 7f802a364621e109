/*
 * Maps the checked radio button of a money-transfer history screen onto the fragment's type filter
 * string.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class StatusFilterCheckedListener implements RadioGroup.OnCheckedChangeListener{
    public final MoneyTransferHistoryFragment fragment;

    public StatusFilterCheckedListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Cleared first, so a checked ID outside the three cases, such as -1 when the group is
        // cleared, leaves an empty filter.
        fragment.typeFilter = "";
        switch(checkedId){
            case R.id.rb_all:
                fragment.typeFilter = "all";
                break;
            case R.id.rb_success:
                fragment.typeFilter = "success";
                break;
            case R.id.rb_failed:
                fragment.typeFilter = "fail";
                break;
        }
    }
}
