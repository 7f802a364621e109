package app.activity.callbacks;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.dralatro.pridemoney.activity.FirstActivity;

import app.aeps.util.AepsApiHelper;

public class CredentialResolveCallback implements c.h.a.a.d.n.j_2 {
    public final FirstActivity activity;
    public CredentialResolveCallback(FirstActivity activity) {
        this.activity = activity;
    }

    // Signs in with the returned credential, or starts the resolution the status asks for.
    @Override
    public void a(c.h.a.a.d.n.i_2 savedCredential) {
        c.h.a.a.d.n.i_2 result = savedCredential;
        c.h.a.a.b.a.d.b_2 requestResult = (c.h.a.a.b.a.d.b_2) result;
        // Cleared before any branch, so the flag drops whatever the outcome.
        this.activity.requesting = false;
        Status status = requestResult.Q();
        // On success this signs in and returns, so nothing below runs.
        if (requestResult.Q().U()) {
            this.activity.loginWithCredentialSilently(requestResult.u());
            return;
        }
        int i = status.i;
        if (i == 6) {
            FirstActivity firstActivity = this.activity;
            firstActivity.showUiFragment();
            // Blocks a second resolution while one is pending; the flag is set only after the
            // start succeeds, so a failed start leaves it false for a later retry.
            if (!firstActivity.resolving) {
                if (status.T()) {
                    try {
                        status.V(firstActivity, 3);
                        firstActivity.resolving = true;
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("MainActivity", "STATUS: Failed to send resolution.", e);
                    }
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(firstActivity, "Resolve Result", 0).show();
                    AepsApiHelper.loginWithSavedCredentials(firstActivity.prefs, firstActivity);
                }
            } else {
                Log.w("MainActivity", "resolveResult: already resolving.");
            }
        } else if (i == 4) {
            this.activity.setUiProgress(true);
        } else {
            Log.w("MainActivity", new StringBuilder("Unrecognized status code: ").append(status.i).toString());
            FirstActivity firstActivity2 = this.activity;
            firstActivity2.showUiFragment();
            firstActivity2.setUiProgress(true);
        }
    }
}
