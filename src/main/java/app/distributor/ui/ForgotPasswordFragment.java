/*
 * Runs a three-step password reset. The fragment shows one of five form variants chosen by
 * AepsApiHelper.loginType, takes the phone number from that variant's field, and sends a Volley
 * reset request. A True Status opens an OTP dialog. verifyOtp then sends the phone number and OTP,
 * and a True Status there swaps in a new-password dialog. The fields phoneNumber, otp, status and
 * dialog carry state between these steps, so the reset request has to run before verifyOtp. The
 * dialog listener classes are each handed the fragment instance itself.
 */
package app.distributor.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

public class ForgotPasswordFragment extends Fragment {
    /**
     * Each login type has its own input layout, field and button. Only the set matching loginType
     * is bound in onCreateView, so the other sets stay null. The otp and password views are bound
     * later, by the dialog builders.
     */
    public TextInputLayout mode1InputLayout, mode5InputLayout, mode2InputLayout, mode3InputLayout, mode4InputLayout, otpInputLayout, passwordInputLayout;
    public TextInputEditText mode1Input, mode5Input, mode2Input, mode3Input, mode4Input, otpInput, passwordInput;
    public Button mode1Button, mode5Button, mode2Button, mode3Button, mode4Button, otpSubmitButton, otpCancelButton, cancelPasswordButton, submitPasswordButton;
    /**
     * Shared state across the reset steps. phoneNumber is captured when the button is pressed and
     * reused by verifyOtp. status is overwritten only when a response carries a non-empty Status,
     * so an empty Status leaves the previous value in place.
     */
    public String phoneNumber = "", status = "", otp = "", newPassword = "", message = "", details = "";
    public RelativeLayout mode2Layout, mode3Layout, mode4Layout, mode5Layout;
    public ShimmerLayout shimmerLayout;
    public VideoView videoView;
    public LinearLayout formLayout;
    public TextView headerText, detailsText;
    /**
     * Holds whichever dialog was shown last, the OTP one or the password one. Both dialog builders
     * overwrite this field.
     */
    public AlertDialog dialog;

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
        // The one inflated layout holds the containers for all five variants. Each branch below
        // finds its own views and makes only its own container visible.
        View v = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // The comparison ignores case. A loginType outside 1 to 5 binds no views and attaches no
        // click listener, so the form does nothing.
        if (AepsApiHelper.loginType.equalsIgnoreCase("1")) {
            mode1InputLayout = v.findViewById(R.id.textInputLayout);
            mode1Input = v.findViewById(R.id.textInputEditText);
            formLayout = v.findViewById(R.id.linear_layout);
            headerText = v.findViewById(R.id.txt_header);
            detailsText = v.findViewById(R.id.txt_context_details);
            mode1Button = v.findViewById(R.id.button1);
            formLayout.setVisibility(View.VISIBLE);
            // Custom colours and texts apply only to type 1, and only when customColorEnabled is
            // True. Each empty setting keeps the layout's default. Color.parseColor takes forms
            // such as #546e7a and throws IllegalArgumentException on anything it cannot parse.
            if (!AepsApiHelper.customColorEnabled.equalsIgnoreCase("")) {
                if (AepsApiHelper.customColorEnabled.equalsIgnoreCase("True")) {
                    if (!AepsApiHelper.layoutBackgroundColor.equalsIgnoreCase("")) {
                        formLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.layoutBackgroundColor));
                    }
                    if (!AepsApiHelper.buttonBackgroundColor.equalsIgnoreCase("")) {
                        mode1Button.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonBackgroundColor));
                    }
                    if (!AepsApiHelper.headerTextColor.equalsIgnoreCase("")) {
                        headerText.setTextColor(Color.parseColor(AepsApiHelper.headerTextColor));
                    }
                    if (!AepsApiHelper.detailsTextColor.equalsIgnoreCase("")) {
                        detailsText.setTextColor(Color.parseColor(AepsApiHelper.detailsTextColor));
                    }
                    if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase("")) {
                        mode1Button.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
                    }
                    if (!AepsApiHelper.headerText.equalsIgnoreCase("")) {
                        headerText.setText(AepsApiHelper.headerText);
                    }
                    if (!AepsApiHelper.detailsText.equalsIgnoreCase("")) {
                        detailsText.setText(AepsApiHelper.detailsText);
                    }
                    if (!AepsApiHelper.buttonText.equalsIgnoreCase("")) {
                        mode1Button.setText(AepsApiHelper.buttonText);
                    }
                }
            }
            // When the caller passes a Phone argument, the number is prefilled and the field is
            // locked, so the user can only confirm it.
            if (getArguments() != null) {
                mode1Input.setText(getArguments().getString("Phone"));
                mode1Input.setEnabled(false);
                mode1Input.setFocusable(false);
            }
            mode1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field is the only input rejected here. Any other text is sent as
                    // typed, and the error shown on the layout is never cleared by this listener.
                    phoneNumber = mode1Input.getText().toString();
                    if (phoneNumber.equals("")) {
                        mode1InputLayout.setError("Invalid Phone Number");
                    } else {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            requestPasswordReset();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (AepsApiHelper.loginType.equalsIgnoreCase("2")) {
            mode2InputLayout = v.findViewById(R.id.textInputLayout_1);
            mode2Input = v.findViewById(R.id.textInputEditText_1);
            mode2Layout = v.findViewById(R.id.linear_layout_2);
            TextView mode2HeaderText = v.findViewById(R.id.txt_header_1);
            TextView mode2DetailsText = v.findViewById(R.id.txt_context_details_1);
            mode2Button = v.findViewById(R.id.btn_forgot_pass);
            mode2Layout.setVisibility(View.VISIBLE);
            if (getArguments() != null) {
                mode2Input.setText(getArguments().getString("Phone"));
                // In types 2 to 5 a prefilled, locked field also gets a fixed grey text colour.
                // Type 1 does not.
                mode2Input.setTextColor(Color.parseColor("#546e7a"));
                mode2Input.setEnabled(false);
                mode2Input.setFocusable(false);
            }
            mode2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = mode2Input.getText().toString();
                    if (phoneNumber.equals("")) {
                        mode2InputLayout.setError("Invalid Phone Number");
                    } else {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            requestPasswordReset();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (AepsApiHelper.loginType.equalsIgnoreCase("3")) {
            mode3InputLayout = v.findViewById(R.id.textInputLayout_2);
            mode3Input = v.findViewById(R.id.textInputEditText_2);
            mode3Layout = v.findViewById(R.id.linear_layout_3);
            TextView mode3HeaderText = v.findViewById(R.id.txt_header_2);
            TextView mode3DetailsText = v.findViewById(R.id.txt_context_details_2);
            mode3Button = v.findViewById(R.id.btn_forgot_pass_2);
            mode3Layout.setVisibility(View.VISIBLE);
            if (getArguments() != null) {
                mode3Input.setText(getArguments().getString("Phone"));
                mode3Input.setTextColor(Color.parseColor("#546e7a"));
                mode3Input.setEnabled(false);
                mode3Input.setFocusable(false);
            }
            mode3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = mode3Input.getText().toString();
                    if (phoneNumber.equals("")) {
                        mode3InputLayout.setError("Invalid Phone Number");
                    } else {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            requestPasswordReset();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (AepsApiHelper.loginType.equalsIgnoreCase("4")) {
            mode4InputLayout = v.findViewById(R.id.textInputLayout_3);
            mode4Input = v.findViewById(R.id.textInputEditText_3);
            mode4Layout = v.findViewById(R.id.linear_layout_4);
            TextView mode4HeaderText = v.findViewById(R.id.txt_header_3);
            TextView mode4DetailsText = v.findViewById(R.id.txt_context_details_3);
            mode4Button = v.findViewById(R.id.btn_forgot_pass_3);
            mode4Layout.setVisibility(View.VISIBLE);
            if (getArguments() != null) {
                mode4Input.setText(getArguments().getString("Phone"));
                mode4Input.setTextColor(Color.parseColor("#546e7a"));
                mode4Input.setEnabled(false);
                mode4Input.setFocusable(false);
            }
            mode4Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = mode4Input.getText().toString();
                    if (phoneNumber.equals("")) {
                        mode4InputLayout.setError("Invalid Phone Number");
                    } else {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            requestPasswordReset();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else if (AepsApiHelper.loginType.equalsIgnoreCase("5")) {
            mode5InputLayout = v.findViewById(R.id.textInputLayout_4);
            mode5Input = v.findViewById(R.id.textInputEditText_4);
            mode5Layout = v.findViewById(R.id.linear_layout_5);
            TextView mode5HeaderText = v.findViewById(R.id.txt_header_4);
            TextView mode5DetailsText = v.findViewById(R.id.txt_context_details_4);
            // Type 5 adds a looping background video and a shimmer animation to the usual field
            // and button.
            mode5Button = v.findViewById(R.id.btn_forgot_pass_4);
            //Video background
            videoView = v.findViewById(R.id.video_view);
            //Shimmering text
            shimmerLayout = v.findViewById(R.id.shimmer_lay);
            mode5Layout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
            // The video streams from a remote URI, so it plays only while the device can reach
            // that host.
            Uri uri = Uri.parse("https://ixolit-media.ixocreate.com/49/ae/38/ixopay-header-animation-video.webm");
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.requestFocus();
            // VideoView has no looping setter, so looping is switched on through the MediaPlayer
            // once it has been prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });
            if (getArguments() != null) {
                mode5Input.setText(getArguments().getString("Phone"));
                mode5Input.setTextColor(Color.parseColor("#546e7a"));
                mode5Input.setEnabled(false);
                mode5Input.setFocusable(false);
            }
            mode5Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumber = mode5Input.getText().toString();
                    if (phoneNumber.equals("")) {
                        mode5InputLayout.setError("Invalid Phone Number");
                    } else {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            requestPasswordReset();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sends a Forgetpassword GET request for phoneNumber and reads the first object of the JSON
     * array reply. Status True opens the OTP dialog. Status False shows the server's Message in an
     * Alerter banner. Any other value shows a generic error toast.
     */
    public void requestPasswordReset() {
        if (AepsApiHelper.isOnline(getActivity())) {
            // A blocking progress dialog shows an animated loader until one of the two listeners
            // dismisses it. The transparent window background leaves only the loader image
            // visible.
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity())
                    .load(R.drawable.asclate_mini)
                    .into(imageView);
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(ApiConfig.baseUrl).append("Forgetpassword?").append("ClientIDs=").append("109");
            // Uri.encode keeps the number intact inside the query string. For example, "+1 55" is
            // sent as %2B1%2055.
            String url = stringbuilder.append("&mobileno=").append(Uri.encode(phoneNumber))
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();
            Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray responseArray) {
                    String message = "";
                    progressDialog.dismiss();
                    try {
                        // Only index 0 is read. An empty array makes getJSONObject throw
                        // JSONException, which is caught and printed, so the loader closes and
                        // nothing else happens.
                        JSONObject jsonObject = responseArray.getJSONObject(0);
                        // getString throws JSONException when the key is missing, which ends this
                        // handler the same way as an empty array.
                        if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                            status = jsonObject.getString("Status");
                        }
                        if (status.equalsIgnoreCase("True")) {
                            showOtpDialog(ForgotPasswordFragment.this);
                        } else if (status.equalsIgnoreCase("False")) {
                            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                                message = jsonObject.getString("Message");
                            }
                            // Show the server's message in a styled error alert
                            com.tapadoo.alerter.Alerter alerter = com.tapadoo.alerter.Alerter.create(getActivity());
                            // The alert field is read directly and can be null, so the title is
                            // set only when it exists.
                            com.tapadoo.alerter.Alert alert = alerter.alert;
                            if (alert != null) {
                                alert.setTitle("Error !");
                            }
                            alerter.setText(message);
                            // The banner stays on screen for 5000 ms, which is five seconds.
                            alerter.setDuration(5000L);
                            alerter.setIcon(R.drawable.ic_error_outline_black_24dp);
                            alerter.setBackgroundColorRes(R.color.colorAccent);
                            alerter.show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // On a network error or timeout the loader is only dismissed. No message appears, and
            // the user can press the button again.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                }
            };
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    listener, errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            // The first attempt times out after 60000 ms. Volley then grows the timeout by itself
            // times the 1.0 multiplier, to 120000 ms, for the single retry. In the worst case the
            // loader stays up about three minutes.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the OTP dialog, stores its views and the dialog itself in the given fragment's
     * fields, and attaches the text watcher and button listeners after show(). Being static, it
     * works only through the instance passed in; the response listener passes
     * ForgotPasswordFragment.this.
     */
    public static void showOtpDialog(ForgotPasswordFragment forgotPasswordFragment) {
        LayoutInflater inflater = LayoutInflater.from(forgotPasswordFragment.getActivity());
        View dialogView = inflater.inflate(R.layout.otp_dialog_layout, null);
        forgotPasswordFragment.otpInputLayout = dialogView.findViewById(R.id.textInputLayout_otp);
        forgotPasswordFragment.otpInput = dialogView.findViewById(R.id.textInputEditText_otp);
        forgotPasswordFragment.otpSubmitButton = dialogView.findViewById(R.id.btn_otp_process);
        forgotPasswordFragment.otpCancelButton = dialogView.findViewById(R.id.btn_otp_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(forgotPasswordFragment.getActivity());
        builder.setView(dialogView);
        // Back presses and outside touches cannot close the dialog. It closes only through code,
        // such as the button listeners or verifyOtp.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Overwriting the field here is what lets verifyOtp dismiss this OTP dialog later.
        forgotPasswordFragment.dialog = dialog;
        dialog.show();
        forgotPasswordFragment.otpInput.addTextChangedListener(new OtpTextWatcher(forgotPasswordFragment));
        forgotPasswordFragment.otpSubmitButton.setOnClickListener(new OtpVerifyClickListener(forgotPasswordFragment));
        forgotPasswordFragment.otpCancelButton.setOnClickListener(new ForgotPasswordDialogCloseListener(forgotPasswordFragment));
    }

    /**
     * Same pattern as showOtpDialog, but for the new-password step. It replaces the dialog field
     * again. Submit goes to PasswordChangeClickListener and cancel to the shared close listener,
     * both given the fragment.
     */
    public static void showPasswordDialog(ForgotPasswordFragment forgotPasswordFragment) {
        LayoutInflater inflater = LayoutInflater.from(forgotPasswordFragment.getActivity());
        View dialogView = inflater.inflate(R.layout.password_dialog_layout, null);
        forgotPasswordFragment.passwordInputLayout = dialogView.findViewById(R.id.textInputLayout_password);
        forgotPasswordFragment.passwordInput = dialogView.findViewById(R.id.textInputEditText_password);
        forgotPasswordFragment.cancelPasswordButton = dialogView.findViewById(R.id.btn_password_cancel);
        forgotPasswordFragment.submitPasswordButton = dialogView.findViewById(R.id.btn_password_submit);
        AlertDialog.Builder builder = new AlertDialog.Builder(forgotPasswordFragment.getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        forgotPasswordFragment.dialog = dialog;
        dialog.show();
        forgotPasswordFragment.submitPasswordButton.setOnClickListener(new PasswordChangeClickListener(forgotPasswordFragment));
        forgotPasswordFragment.cancelPasswordButton.setOnClickListener(new ForgotPasswordDialogCloseListener(forgotPasswordFragment));
    }

    /**
     * Sends phoneNumber and otp to Otpcheck. phoneNumber comes from the earlier reset step, so
     * calling this first sends the empty default. Status True closes the OTP dialog and opens the
     * password dialog. Status False passes the server message to AepsApiHelper.showErrorAlert.
     */
    public void verifyOtp() {
        if (AepsApiHelper.isOnline(getActivity())) {
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(getActivity())
                    .load(R.drawable.asclate_mini)
                    .into(imageView);
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(ApiConfig.baseUrl).append("Otpcheck?").append("ClientIDs=").append("109");
            String url = stringbuilder.append("&mobileno=").append(Uri.encode(phoneNumber))
                    .append("&otp=").append(Uri.encode(otp))
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();
            Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray responseArray) {
                    String message = "";
                    progressDialog.dismiss();
                    try {
                        // As in requestPasswordReset, an empty array or a missing Status key is
                        // caught and only printed.
                        JSONObject jsonObject = responseArray.getJSONObject(0);
                        if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                            status = jsonObject.getString("Status");
                        }
                        if (status.equalsIgnoreCase("True")) {
                            // The OTP dialog must be dismissed before showPasswordDialog runs,
                            // because that call overwrites dialog. In the reverse order, this line
                            // would close the new password dialog instead.
                            dialog.dismiss();
                            showPasswordDialog(ForgotPasswordFragment.this);
                        } else if (status.equalsIgnoreCase("False")) {
                            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                                message = jsonObject.getString("Message");
                            }
                            AepsApiHelper.showErrorAlert(getActivity(), message);
                        } else {
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On failure only the loader closes. The OTP dialog stays open, so the user
                    // can submit again.
                    progressDialog.dismiss();
                }
            };
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    listener, errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            // Same retry policy as the reset request: 60 s, then one retry at 120 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
