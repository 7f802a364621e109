/*
 * Lets the signed-in member change their password. onCreateView binds the three input fields,
 * applies optional theme colours and texts from AepsApiHelper, and wires the submit button. The
 * click handler validates the fields in a fixed order and, when they pass and the device is
 * online, calls changePassword. changePassword shows a loader and sends a POST whose parameters
 * all travel in the URL. The reply and any failure go to ChangePasswordResponseListener and
 * ChangePasswordErrorListener, both of which receive the loader dialog.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import com.android.volley.Request;

public class ChangePasswordFragment extends Fragment {

    public TextInputLayout currentPassLayout, newPassLayout, confirmPassLayout;
    public TextInputEditText currentPassField, newPassField, confirmPassField;
    /**
     * Overwritten on each submit with the raw field text; an empty string marks a field as
     * unfilled.
     */
    public String currentPassword = "", newPassword = "", confirmPassword = "";

    public TextView titleText;
    public LinearLayout changePasswordLayout;
    public Button submitButton;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        currentPassLayout = (TextInputLayout) view.findViewById(R.id.passLayout);
        newPassLayout = (TextInputLayout) view.findViewById(R.id.passLayout1);
        confirmPassLayout = (TextInputLayout) view.findViewById(R.id.passLayout2);
        currentPassField = (TextInputEditText) view.findViewById(R.id.passField);
        newPassField = (TextInputEditText) view.findViewById(R.id.passField1);
        confirmPassField = (TextInputEditText) view.findViewById(R.id.passField2);

        titleText = view.findViewById(R.id.txt_title);
        changePasswordLayout = view.findViewById(R.id.linear_layout_change_password);
        submitButton = view.findViewById(R.id.button1);

        // Theme overrides apply only when customThemeEnabled equals "True" in any letter case;
        // each override below is skipped when its value is empty, which leaves the layout's own
        // styling.
        if (!AepsApiHelper.customThemeEnabled.equalsIgnoreCase("") && AepsApiHelper.customThemeEnabled.equalsIgnoreCase("True")) {
            if (!AepsApiHelper.themeBackgroundColor.equalsIgnoreCase("")) {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name,
                // and throws IllegalArgumentException for any other string.
                changePasswordLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.themeBackgroundColor));
            }

            if (!AepsApiHelper.themeButtonColor.equalsIgnoreCase("")) {
                submitButton.setBackgroundColor(Color.parseColor(AepsApiHelper.themeButtonColor));
            }

            if (!AepsApiHelper.themeTitleColor.equalsIgnoreCase("")) {
                titleText.setTextColor(Color.parseColor(AepsApiHelper.themeTitleColor));
            }

            if (!AepsApiHelper.themeButtonTextColor.equalsIgnoreCase("")) {
                submitButton.setTextColor(Color.parseColor(AepsApiHelper.themeButtonTextColor));
            }

            if (!AepsApiHelper.themeTitleText.equalsIgnoreCase("")) {
                // Text overrides replace the layout's title and button label verbatim.
                titleText.setText(AepsApiHelper.themeTitleText);
            }

            if (!AepsApiHelper.themeButtonText.equalsIgnoreCase("")) {
                submitButton.setText(AepsApiHelper.themeButtonText);
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPassword = currentPassField.getText().toString();
                newPassword = newPassField.getText().toString();
                confirmPassword = confirmPassField.getText().toString();

                // Checks run current, new, confirm and then match. Each failure sets one error,
                // clears the other two layouts' errors and focuses its field, so at most one error
                // is visible at a time.
                if(currentPassword.equalsIgnoreCase("")){
                    currentPassLayout.setError("Enter Current Password.");
                    newPassLayout.setErrorEnabled(false);
                    confirmPassLayout.setErrorEnabled(false);
                    currentPassField.requestFocus();
                }else{
                    if(newPassword.equalsIgnoreCase("")){
                        newPassLayout.setError("Enter New Password.");
                        currentPassLayout.setErrorEnabled(false);
                        confirmPassLayout.setErrorEnabled(false);
                        newPassField.requestFocus();
                    }else{
                        if(confirmPassword.equalsIgnoreCase("")){
                            confirmPassLayout.setError("Re-Enter New Password.");
                            currentPassLayout.setErrorEnabled(false);
                            newPassLayout.setErrorEnabled(false);
                            confirmPassField.requestFocus();
                        }else{
                            // The match uses case-sensitive equals, so "Abc1" against "abc1" fails
                            // with "Password Not Match."; the emptiness checks above are plain
                            // empty tests, since no letter case applies to "".
                            if(confirmPassword.equals(newPassword)){
                                // All three errors are cleared before the request so no stale
                                // message stays visible during the call.
                                currentPassLayout.setErrorEnabled(false);
                                newPassLayout.setErrorEnabled(false);
                                confirmPassLayout.setErrorEnabled(false);

                                // Without a connection the fields keep their text and only a toast
                                // is shown, so the user can retry without retyping.
                                if (AepsApiHelper.isOnline(getActivity())) {
                                    changePassword(currentPassword, newPassword);
                                }else {
                                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                confirmPassLayout.setError("Password Not Match.");
                                currentPassLayout.setErrorEnabled(false);
                                newPassLayout.setErrorEnabled(false);
                                confirmPassField.requestFocus();
                            }
                        }
                    }
                }


            }
        });
        return view;
    }


    private void changePassword(String currentPassword, String newPassword) {
        // Connectivity is tested again here, so this method shows the offline toast on its own
        // when called while offline.
        if (AepsApiHelper.isOnline(getActivity())) {
            // Modal loader in the activity's context; its content is swapped for the custom loader
            // layout over a transparent window so only the animation shows.
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView customLoader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide.with(getActivity()) ties this image load to the activity's lifecycle rather
            // than the fragment's.
            com.bumptech.glide.Glide.with(getActivity())
                    .load(R.drawable.asclate_mini)
                    .into(customLoader);
            // Both passwords are URL-encoded so reserved characters keep their meaning inside the
            // query string, for example "a&b" is sent as "a%26b"; the member and project ids are
            // inserted as stored.
            String url = ApiConfig.baseUrl + "changepasswodapi?"+ "Member_id=" + AepsApiHelper.memberId
                            + "&Old_Password=" + Uri.encode(currentPassword)
                            + "&New_Password=" + Uri.encode(newPassword)
                            + "&Projectid=" + AepsApiHelper.projectId;
            // method 1 is POST
            com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(Request.Method.POST, url,
                    new ChangePasswordResponseListener(ChangePasswordFragment.this, progressDialog),
                    new ChangePasswordErrorListener(ChangePasswordFragment.this, progressDialog));
            // The reply is delivered to the listener as raw text without JSON parsing, and the
            // loader dialog reaches both listeners through their constructors.
            com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
            int MY_SOCKET_TIMEOUT_MS=60000;
            // 60 s timeout with one retry; with the 1.0 multiplier Volley doubles the timeout, so
            // the retry waits up to 120 s.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
            queue.add(request);
        }else {
            Toast.makeText(getContext(), ChangePasswordFragment.this.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
