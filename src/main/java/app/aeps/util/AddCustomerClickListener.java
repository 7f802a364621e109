/*
 * Click callback for a fancy alert that moves the user to sender registration, carrying the mobile
 * number across. It holds an Activity because starting the next screen needs one.
 */
package app.aeps.util;

import android.app.Activity;
import android.content.Intent;

import com.dralatro.pridemoney.activity.Member_Register_Money_Transfer_Activity;

public class AddCustomerClickListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final Activity context;
    public final String mobileNumber;

    public AddCustomerClickListener(Activity context, String mobileNumber) {
        this.context = context;
        this.mobileNumber = mobileNumber;
    }

    // Opens the sender registration form for the number that was not found.
    @Override
    public void OnClick() {
        Intent intent = new Intent(context, Member_Register_Money_Transfer_Activity.class);
        // The number travels under the "mobile_number" extra key, so the receiving screen must
        // read that same key.
        intent.putExtra("mobile_number", mobileNumber);
        context.startActivity(intent);
    }
}
