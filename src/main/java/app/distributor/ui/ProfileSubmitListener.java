/*
 * Click handler for the profile form that copies first name, last name, landmark and address into
 * the owner fragment's fields and validates them in a fixed order. The first failure wins: first
 * name, last name, address, then the profile photo held in the fragment's encodedImage. When all
 * pass and the device is online, it shows a loader and POSTs a ProfileUpdateRequest built from the
 * fragment, with response and error listeners that each get the loader dialog. Each submit creates
 * its own Volley queue.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import android.graphics.Color;

public class ProfileSubmitListener implements View.OnClickListener {

    public final ProfileFragment ownerFragment;
    public final TextInputEditText firstNameField;
    public final TextInputEditText landmarkField;
    public final TextInputEditText addressField;
    public final TextInputLayout addressLabel;
    public final TextInputEditText lastNameField;
    public final TextInputLayout firstNameLabel;
    public final TextInputLayout lastNameLabel;

    public ProfileSubmitListener(ProfileFragment profileFragment, TextInputEditText firstNameField, TextInputEditText lastNameField, TextInputEditText landmarkField, TextInputEditText addressField, TextInputLayout firstNameLabel, TextInputLayout lastNameLabel, TextInputLayout addressLabel) {
        this.ownerFragment = profileFragment;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.landmarkField = landmarkField;
        this.addressField = addressField;
        this.firstNameLabel = firstNameLabel;
        this.lastNameLabel = lastNameLabel;
        this.addressLabel = addressLabel;
    }

    @Override
    public void onClick(View view) {
        // Values are copied into the fragment before checking, so the request built from the
        // fragment uses what is on screen now.
        ownerFragment.firstName = firstNameField.getText().toString();
        ownerFragment.lastName = lastNameField.getText().toString();
        ownerFragment.landmark = landmarkField.getText().toString();
        ownerFragment.address = addressField.getText().toString();

        // Each failing branch shows one error, clears the other two labels and focuses the bad
        // field; landmark is never checked and may be empty.
        if (ownerFragment.firstName.equalsIgnoreCase("")) {
            firstNameLabel.setError("Enter First Name");
            lastNameLabel.setErrorEnabled(false);
            addressLabel.setErrorEnabled(false);
            firstNameField.requestFocus();
        } else if (ownerFragment.lastName.equalsIgnoreCase("")) {
            lastNameLabel.setError("Enter Last Name");
            firstNameLabel.setErrorEnabled(false);
            addressLabel.setErrorEnabled(false);
            lastNameField.requestFocus();
        } else if (ownerFragment.address.equalsIgnoreCase("")) {
            addressLabel.setError("Enter Address");
            firstNameLabel.setErrorEnabled(false);
            lastNameLabel.setErrorEnabled(false);
            addressField.requestFocus();
        } else if (ownerFragment.encodedImage.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorDialog(ownerFragment.getActivity(), "Select Profile Photo");
        } else {
            firstNameLabel.setErrorEnabled(false);
            lastNameLabel.setErrorEnabled(false);
            addressLabel.setErrorEnabled(false);

            if (AepsApiHelper.isOnline(ownerFragment.getActivity())) {
                if (AepsApiHelper.isOnline(ownerFragment.getActivity())) {
                    if (AepsApiHelper.isOnline(ownerFragment.getActivity())) {

                        final ProgressDialog progressDialog = ProgressDialog.show(ownerFragment.getActivity(), null, null, true);
                        progressDialog.setContentView(R.layout.custom_loader);
                        ImageView loaderImage = AppUtils.findLoaderImage(Color.TRANSPARENT, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
                        AppUtils.loadGif(R.drawable.asclate_mini, com.bumptech.glide.Glide.with(ownerFragment.getActivity()), loaderImage);

                        try {
                            // Only the project id is in the URL; the form data is carried by the
                            // ProfileUpdateRequest built from the fragment.
                            String endpoint = ApiConfig.baseUrl + "profileupdate?&Projectid=" + AepsApiHelper.projectId;
                            Request<String> request = new ProfileUpdateRequest(ownerFragment, Request.Method.POST, endpoint, new ProfileResponseListener(ownerFragment, progressDialog), new ProfileUpdateErrorListener(ownerFragment, progressDialog));
                            // A new queue is made on every submit and is not kept or stopped here.
                            com.android.volley.RequestQueue queue = Volley.newRequestQueue(ownerFragment.getContext());
                            // 60 s timeout with one retry; multiplier 1.0 doubles the wait, so the
                            // retry gets 120 s.
                            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                            queue.add(request);
                        } catch (Exception e) {
                            // failures while building the request are ignored
                        }
                    } else {
                        Toast.makeText(ownerFragment.getContext(), ownerFragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ownerFragment.getContext(), ownerFragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                // This offline message uses LENGTH_LONG, unlike the inner ones.
                Toast.makeText(ownerFragment.getContext(), ownerFragment.getString(R.string.offline_text), Toast.LENGTH_LONG).show();
            }
        }
    }
}
