/*
 * Volley success callback bound to the registration activity. It reads that activity's firstName,
 * lastName and mobileNumber fields to hand them on to the beneficiary screen.
 */
package app.services.core.util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.BeneficiaryListActivity;
import com.dralatro.pridemoney.activity.Member_Register_Money_Transfer_Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the moneyregistration reply {"Error_Code","Message"}. "200" registers the sender: the
 * message is shown and the beneficiary screen opens on its add form for that mobile number; any
 * other code shows the message and keeps the form.
 */
public class RegisterResponseListener implements Response.Listener<String> {
    public final ProgressDialog progressDialog;
    public final Member_Register_Money_Transfer_Activity activity;

    public RegisterResponseListener(ProgressDialog progressDialog, Member_Register_Money_Transfer_Activity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closed first so the loader disappears whichever branch, or JSON failure, follows.
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // Both keys are read before branching; if either is missing the JSONException skips
            // all feedback and the form stays as it was.
            String errorCode = object.getString("Error_Code");
            String message = object.getString("Message");
            if (errorCode.equalsIgnoreCase("200")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, BeneficiaryListActivity.class);
                // The stored names are decoded here, so "A%20B" and "C" become "A B C".
                intent.putExtra("customer_name", Uri.decode(activity.firstName) + " " + Uri.decode(activity.lastName));
                intent.putExtra("number", activity.mobileNumber);
                intent.putExtra("page_type", "Add_Beneficiary");
                activity.startActivity(intent);
                // Finishing removes the registration form from the back stack, so Back from the
                // beneficiary screen does not return to it.
                activity.finish();
            } else {
                // Any code other than "200", compared case-insensitively, leaves the activity open
                // with its inputs intact.
                AepsApiHelper.showErrorAlert(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
