/*
 * Maps the checked radio button of a PayHistoryFragment filter group to the fragment's viaFilter
 * value: all, Web or Android. viaFilter is reset to an empty string first, so any other checked
 * id, including -1 when the selection is cleared, leaves it empty. The listener only stores the
 * value and does not reload anything.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class TransactionFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final PayHistoryFragment fragment;

    public TransactionFilterListener(PayHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.fragment.viaFilter = "";
        switch (checkedId) {
            case R.id.rb_all_transvation_via:
                this.fragment.viaFilter = "all";
                break;
            case R.id.rb_web:
                this.fragment.viaFilter = "Web";
                break;
            case R.id.rb_android:
                this.fragment.viaFilter = "Android";
                break;
        }
    }
}
