/*
 * Checks the OTP typed into a ForgotPasswordFragment and starts verification. The text is stored
 * in the fragment's otp field first. An empty value sets an error on the input layout. Otherwise
 * verifyOtp runs only when a connection is available, and an offline toast is shown when it is
 * not.
 */
package app.distributor.ui;

import android.view.View;
import android.widget.Toast;

import com.dralatro.pridemoney.R;

import app.aeps.util.AepsApiHelper;

public class OtpVerifyClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public OtpVerifyClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.otp = fragment.otpInput.getText().toString();

        if (fragment.otp.equals("")) {
            fragment.otpInputLayout.setError(("Enter OTP"));
        } else if (AepsApiHelper.isOnline(this.fragment.getActivity())) {
            this.fragment.verifyOtp();
        } else {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
