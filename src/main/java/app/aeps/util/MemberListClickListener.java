/*
 * Dialog-button handler that starts BeneficiaryListActivity from the given activity. It passes the
 * customer name, the mobile number and a page type as intent extras.
 */
package app.aeps.util;

import android.app.Activity;
import android.content.Intent;

import com.dralatro.pridemoney.activity.BeneficiaryListActivity;

public class MemberListClickListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final Activity context;
    public final String mobileNumber;
    public final String customerName;

    public MemberListClickListener(Activity context, String mobileNumber, String customerName) {
        this.context = context;
        this.mobileNumber = mobileNumber;
        this.customerName = customerName;
    }

    // Opens the sender's beneficiary list, or its add-beneficiary form when it has none.
    @Override
    public void OnClick() {
        Intent intent = new Intent(context, BeneficiaryListActivity.class);
        intent.putExtra("customer_name", customerName);
        intent.putExtra("number", mobileNumber);
        // The static field is read when the button is pressed, not when the listener is built, so
        // the extra carries whatever value it holds at that moment.
        intent.putExtra("page_type", AepsApiHelper.kycStatusBeneficiary);
        context.startActivity(intent);
    }
}
