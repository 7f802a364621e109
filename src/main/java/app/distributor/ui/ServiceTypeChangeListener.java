/*
 * Keeps the recharge history fragment's service filter in step with the selected radio button. The
 * filter is "prepaid", "postpaid" or "all".
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class ServiceTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RechargeHistoryFragment fragment;

    public ServiceTypeChangeListener(RechargeHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The filter is cleared first, so a checked id not listed below leaves it empty.
        fragment.serviceFilter = "";
        switch (checkedId) {
            case R.id.rb_prepaid:
                fragment.serviceFilter = "prepaid";
                break;
            case R.id.rb_postpaid:
                fragment.serviceFilter = "postpaid";
                break;
            case R.id.rb_all_service_type:
                fragment.serviceFilter = "all";
                break;
        }
    }
}
