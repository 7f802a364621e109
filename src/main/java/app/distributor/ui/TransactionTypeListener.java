/*
 * Turns the radio button checked in the AEPS history filter into a transaction type string and
 * stores it in the fragment's transactionType field for the fragment's own code to use.
 */
package app.distributor.ui;

import android.widget.RadioGroup;

import com.dralatro.pridemoney.R;

public class TransactionTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AepsHistoryFragment fragment;

    public TransactionTypeListener(AepsHistoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // This reset comes first so that an id matching none of the four cases leaves an empty
        // string and not the previous choice.
        fragment.transactionType = "";

        switch (id) {
            case R.id.rb_all_transcation_type:
                // "all" is lowercase while the other values are title-cased labels, so any
                // comparison against these strings must match them exactly.
                fragment.transactionType = "all";
                break;

            case R.id.rb_cash_withdrawal:
                fragment.transactionType = "Cash Withdrawal";
                break;

            case R.id.rb_balance_enquiry:
                fragment.transactionType = "Balance Enquiry";
                break;

            case R.id.rb_cash_deposit:
                fragment.transactionType = "Cash Deposit";
                break;
        }
    }
}
