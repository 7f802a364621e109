/*
 * Handles the result of a saved-credential request for FirstActivity. On success it signs in
 * silently with the returned credential. When the status needs a resolution, it starts the
 * resolution screen at most once. Other failures show the activity's UI fragment and call
 * setUiProgress(true). It reads and writes the activity's requesting and resolving flags, so the
 * activity's handling of those flags decides when a resolution can start again.
 */
package app.activity.callbacks;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dralatro.pridemoney.activity.FirstActivity;

import app.aeps.util.AepsApiHelper;

public class CredentialResolveCallback implements com.google.android.gms.common.api.ResultCallback {
    public final FirstActivity activity;
    public CredentialResolveCallback(FirstActivity activity) {
        this.activity = activity;
    }

    // Signs in with the returned credential, or starts the resolution the status asks for.
    @Override
    public void onResult(com.google.android.gms.common.api.Result result) {
        com.google.android.gms.auth.api.credentials.CredentialRequestResult requestResult = (com.google.android.gms.auth.api.credentials.CredentialRequestResult) result;
        // Cleared before any branch runs, so the request counts as finished whichever way it ends.
        this.activity.requesting = false;
        Status status = requestResult.getStatus();
        if (requestResult.getStatus().isSuccess()) {
            this.activity.loginWithCredentialSilently(requestResult.getCredential());
            return;
        }
        int statusCode = status.getStatusCode();
        if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
            FirstActivity firstActivity = this.activity;
            firstActivity.showUiFragment();
            if (!firstActivity.resolving) {
                if (status.hasResolution()) {
                    try {
                        // The outcome returns to the activity's activity-result handling with
                        // request code 3, so the activity must check for that same code.
                        status.startResolutionForResult(firstActivity, 3);
                        // Set only after the resolution has started, so a failed send leaves it
                        // false and a later result may try again.
                        firstActivity.resolving = true;
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("MainActivity", "STATUS: Failed to send resolution.", e);
                    }
                } else {
                    Toast.makeText(firstActivity, "Resolve Result", Toast.LENGTH_SHORT).show();
                    AepsApiHelper.loginWithSavedCredentials(firstActivity.prefs, firstActivity);
                }
            } else {
                Log.w("MainActivity", "resolveResult: already resolving.");
            }
        } else if (statusCode == CommonStatusCodes.SIGN_IN_REQUIRED) {
            this.activity.setUiProgress(true);
        } else {
            Log.w("MainActivity", new StringBuilder("Unrecognized status code: ").append(status.getStatusCode()).toString());
            FirstActivity firstActivity = this.activity;
            firstActivity.showUiFragment();
            firstActivity.setUiProgress(true);
        }
    }
}
