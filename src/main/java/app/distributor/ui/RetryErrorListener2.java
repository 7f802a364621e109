package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

public class RetryErrorListener2 implements c.b.b.q.a_2 {
    public final ElectricityFragment fragment;
    public final ProgressDialog dialog;

    public RetryErrorListener2(ElectricityFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(c.b.b.u error) {
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
