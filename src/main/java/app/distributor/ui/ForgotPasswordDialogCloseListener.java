/*
 * Click handler that dismisses the dialog stored on ForgotPasswordFragment. That field must be
 * assigned before the view is clicked.
 */
package app.distributor.ui;

import android.view.View;

public class ForgotPasswordDialogCloseListener implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordDialogCloseListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
