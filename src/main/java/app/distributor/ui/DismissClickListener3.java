package app.distributor.ui;

import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final ForgotPasswordFragment dialog;

    public DismissClickListener3(ForgotPasswordFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
