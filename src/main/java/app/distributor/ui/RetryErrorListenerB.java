package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

public class RetryErrorListenerB implements c.b.b.q.a_2 {
    public final AddressFormFragment fragment;
    public final ProgressDialog dialog;

    public RetryErrorListenerB(AddressFormFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(c.b.b.u error) {
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
