/*
 * Registered as a TextWatcher, it acts on the given ForgotPasswordFragment's otpInputLayout; only
 * onTextChanged does any work.
 */
package app.distributor.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the OTP field's error as soon as the user types again.
 */
public class OtpTextWatcher implements TextWatcher {
    public final ForgotPasswordFragment fragment;

    public OtpTextWatcher(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including deletions, whether or not an error is showing.
        fragment.otpInputLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
