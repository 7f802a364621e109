/*
 * Shows the mobile number from the "Phone" argument beside a password field, and on submit sends
 * both to the Loginapi? endpoint as a Volley GET request. onCreateView binds the views and makes
 * the fragment the click listener for both clickable views. onClick either checks the password and
 * calls login, or passes control to the host FirstActivity's forgot-password screen. login puts up
 * a full-screen loader and gives it, with the phone, password, activity and its shared
 * preferences, to LoginResponseListener and LoginErrorListener. Those listeners dismiss the loader
 * and carry the flow on.
 */
package app.core.main.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.FirstActivity;

import app.aeps.util.AepsApiHelper;
import app.core.main.util.LoginErrorListener;
import app.core.main.util.LoginResponseListener;
import app.distributor.api.ApiConfig;

/**
 * Second login step: the verified mobile number (argument "Phone") and its password go to
 * Loginapi?; "Forgot Password" opens the reset screen.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * onClick casts this to FirstActivity, so it must hold that activity before "Forgot Password"
     * is tapped.
     */
    public Callback callback;
    /**
     * The empty default means the label and the mobileno parameter get "" rather than "null" when
     * no argument arrives.
     */
    public String phone = "";
    public TextView phoneText, forgotPasswordText;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordInput;
    public Button loginButton;

    /**
     * Empty marker type. The fragment casts the callback to FirstActivity.
     */
    public interface Callback {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        phoneText = root.findViewById(R.id.txt_login_phone);
        passwordLayout = root.findViewById(R.id.til_login_password);
        passwordInput = root.findViewById(R.id.edt_login_password);
        loginButton = root.findViewById(R.id.btn_login_submit);
        forgotPasswordText = root.findViewById(R.id.txt_forgot_password);
        // getString with a default also covers a bundle that has no "Phone" key.
        if (getArguments() != null) {
            phone = getArguments().getString("Phone", "");
        }
        phoneText.setText(phone);
        // Both views share this listener, and onClick tells them apart by view id.
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login_submit) {
            String password = passwordInput.getText().toString();
            // Only an exactly empty string is refused, so a password made of spaces still goes on
            // to login.
            if (password.equals("")) {
                passwordLayout.setError("Enter Password");
            } else {
                // Turning the error off also clears the message left by an earlier empty submit.
                passwordLayout.setErrorEnabled(false);
                login(password);
            }
        } else if (view.getId() == R.id.txt_forgot_password) {
            ((FirstActivity) callback).showForgotPassword();
        }
    }

    public void login(String password) {
        // When offline, no request is made and only a short toast is shown.
        if (AepsApiHelper.isOnline(getActivity())) {
            FirstActivity activity = (FirstActivity) getActivity();
            // LoginResponseListener.startTPinLogin opens this same preferences file when it is
            // given null, so both paths use one store.
            SharedPreferences preferences = activity.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
            // The indeterminate dialog's content is replaced by the custom loader layout and its
            // background made transparent. It stays up until one of the two listeners dismisses
            // it.
            ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView loaderImage = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide loads the drawable into the loader's image view, tied to this fragment's
            // lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(loaderImage);
            // The password is user input, so it is encoded to keep it from adding query parameters.
            String url = new StringBuilder()
                    .append(ApiConfig.url).append("Loginapi?").append("ClientIDs=").append("YOUR_CLIENT_ID")
                    .append("&mobileno=").append(phone)
                    .append("&password=").append(Uri.encode(password))
                    .append("&IMEI=").append("").append("&Login_Type=").append("1")
                    .append("&Projectid=").append(AepsApiHelper.projectId)
                    .toString();
            // The reply is parsed as a JSON array. Success goes to LoginResponseListener and
            // network or parse failures go to LoginErrorListener, and both hold the same dialog.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                    new LoginResponseListener(progressDialog, phone, preferences, activity, password),
                    new LoginErrorListener(progressDialog));
            // A new request queue is created on every login call.
            RequestQueue queue = Volley.newRequestQueue(activity);
            // The first attempt waits 60 seconds and one retry is allowed. With multiplier 1.0,
            // Volley grows the retry's timeout to 120 seconds, so the loader can stay up about
            // three minutes.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            // Nothing else changes, so the user can tap submit again once back online.
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
