/*
 * Validates the three password fields on the profile fragment and, when they pass, sends a
 * change-password request through Volley while a loader dialog is on screen. Each click first
 * copies the field texts into the fragment's shared currentPassword, newPassword and
 * reEnteredPassword fields, so later code reads the values from this click. The checks run in a
 * fixed order: current, new, re-entered, then match. The first one that fails sets the error on
 * its own layout, turns off the other two errors and moves focus to that field, so only one error
 * shows at a time. The response and error listeners both receive the same dialog so that either
 * outcome can close it.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import com.dralatro.pridemoney.R;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import app.common.AppUtils;
import android.graphics.Color;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final DistributorProfileFragment fragment;

    public ChangePasswordClickListener(DistributorProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before any field is read, so when offline nothing is validated
        // and only the offline toast appears.
        if (AepsApiHelper.isOnline(fragment.getActivity())) {
            fragment.currentPassword = AppUtils.getText(fragment.currentPassField);
            fragment.newPassword = AppUtils.getText(fragment.newPassField);
            fragment.reEnteredPassword = AppUtils.getText(fragment.reEnterPassField);
            // Only an exactly empty entry fails here. Text made of spaces passes on to the next
            // check.
            if (fragment.currentPassword.equalsIgnoreCase("")) {
                fragment.currentPassLayout.setError("Enter Current Password");
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                fragment.currentPassField.requestFocus();
            } else if (fragment.newPassword.equalsIgnoreCase("")) {
                fragment.newPassLayout.setError("Enter New Password");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                fragment.newPassField.requestFocus();
            } else if (fragment.reEnteredPassword.equalsIgnoreCase("")) {
                fragment.reEnterPassLayout.setError("Re-Enter New Password");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassField.requestFocus();
            } else if (!fragment.reEnteredPassword.equals(fragment.newPassword)) {
                fragment.reEnterPassLayout.setError("Password Not Match");
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassField.requestFocus();
            } else {
                // Reaching this branch means every check passed, so all three errors are cleared
                // before the request is built.
                fragment.currentPassLayout.setErrorEnabled(false);
                fragment.newPassLayout.setErrorEnabled(false);
                fragment.reEnterPassLayout.setErrorEnabled(false);
                String oldPassword = fragment.currentPassword;
                String newPassword = fragment.newPassword;
                // Connectivity is checked again just before the request, and the same offline
                // toast is shown if it has dropped.
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    // ProgressDialog.show gives an indeterminate, non-cancelable dialog. Its
                    // content is then replaced by the custom loader layout, whose image view plays
                    // the animation that Glide loads.
                    ProgressDialog progressDialog = ProgressDialog.show(fragment.getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    ImageView gifImageView = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, progressDialog.getWindow(), progressDialog,
                            R.id.gif_img_custom_loader);
                    Glide.with(fragment).load(R.drawable.asclate_mini).into(gifImageView);
                    // passwords are user input, so they are encoded to keep them from adding query parameters
                    String url = ApiConfig.baseUrl + "changepasswodapi?" + "Member_id="
                            + AepsApiHelper.memberId + "&Old_Password=" + Uri.encode(oldPassword)
                            + "&New_Password=" + Uri.encode(newPassword)
                            + "&Projectid=" + AepsApiHelper.projectId;
                    // The parameters travel in the query string and the request adds no body.
                    // Success and failure are handled by the two listeners, which share the dialog
                    // shown above.
                    Request request = new StringRequest(Request.Method.POST, url,
                            new ChangePasswordResponseListener(fragment, progressDialog),
                            new ChangePasswordErrorListener(fragment, progressDialog));
                    // A new request queue is created on each click rather than reused.
                    RequestQueue requestQueue = Volley.newRequestQueue(fragment.getActivity());
                    // The timeout is 60000 ms with one retry and a backoff multiplier of 1.0, so
                    // the retry also waits 60 s. In the worst case about 120 s pass before the
                    // error listener runs.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                    requestQueue.add(request);
                } else {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
