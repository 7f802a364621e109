/*
 * Sends a new password for the fragment's phone number. The entry must not be empty. The device
 * must be online. A blocking loader dialog is shown while the request runs. The URL is built from
 * ApiConfig.baseUrl plus the mobile number, the new password and the project id. A Volley GET
 * request is queued, and the result is passed to the success and error listeners, each of which
 * receives the same fragment and dialog.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralatro.pridemoney.R;

import app.common.AppUtils;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import android.graphics.Color;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public PasswordChangeClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The value is stored on the fragment before the check, so the fragment holds it whether
        // or not a request is sent.
        fragment.newPassword = fragment.passwordInput.getText().toString();
        if(fragment.newPassword.equals(""))
        {
            fragment.passwordInputLayout.setError("Enter New Password");
        }
        else {
            if (AepsApiHelper.isOnline(fragment.getActivity())) {
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    // The dialog is indeterminate (the last argument is true) and its default view
                    // is replaced by a custom layout. The loader image inside it is filled through
                    // Glide.
                    ProgressDialog dialog = ProgressDialog.show(fragment.getActivity(), null, null, true);
                    dialog.setContentView(R.layout.custom_loader);
                    ImageView loaderImage = (ImageView) AppUtils.findDialogView(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.gif_img_custom_loader);
                    com.bumptech.glide.Glide.with(fragment.getActivity()).load(R.drawable.asclate_mini).into(loaderImage);
                    StringBuilder urlBuilder = new StringBuilder();
                    AppUtils.appendUrlParams(urlBuilder, ApiConfig.baseUrl, "Newpassword?",
                            "ClientIDs=", "109");

                    String url = urlBuilder
                            .append("&mobileno=")
                            .append(fragment.phoneNumber)
                            .append("&newpassword=")
                            .append(Uri.encode(fragment.newPassword))
                            .append("&Projectid=")
                            .append(AepsApiHelper.projectId)
                            .toString();

                    // Method 0 is Volley's GET.
                    com.android.volley.Request request = new com.android.volley.toolbox.JsonArrayRequest
                            (
                                    0,
                                    url, null,
                                    new PasswordChangeSuccessListener(fragment, dialog),
                                    new PasswordChangeErrorListener(fragment, dialog)
                            );

                    // A new request queue is created on every click that reaches this point.
                    com.android.volley.RequestQueue requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(fragment.getActivity());
                    // retry policy: 60 s timeout, one retry
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0F));
                    requestQueue.add(request);
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
