/*
 * The two constructors accept only the two fragment types this error can come from. The field
 * keeps either one as a plain Fragment, since only its context is needed for the toast.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error of the profile request (DistributorProfileFragment) or of the help request
 * (HelpSupportFragment): the loader closes and a retry hint is shown.
 */
public class ProfileErrorListener implements Response.ErrorListener {
    /**
     * Typed as Fragment so that both constructors can fill it; only getContext is read from it.
     */
    public final Fragment fragment;
    public final ProgressDialog progressDialog;

    public ProfileErrorListener(DistributorProfileFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    public ProfileErrorListener(HelpSupportFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is closed first, so it does not stay on screen behind the message.
        progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
