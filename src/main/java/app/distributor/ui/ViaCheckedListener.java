/*
 * Maps the checked radio button of the AEPS history filter to the fragment's transactionVia value:
 * "all", "Web" or "Android".
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class ViaCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final AepsHistoryFragment fragment;

    public ViaCheckedListener(AepsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset first, so an id outside the switch leaves an empty value rather than the previous
        // choice.
        fragment.transactionVia = "";
        switch (checkedId) {
            case R.id.rb_all_transvation_via:
                fragment.transactionVia = "all";
                break;
            case R.id.rb_web:
                fragment.transactionVia = "Web";
                break;
            case R.id.rb_android:
                fragment.transactionVia = "Android";
                break;
        }
    }
}
