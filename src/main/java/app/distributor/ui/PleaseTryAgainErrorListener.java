package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

public class PleaseTryAgainErrorListener implements c.b.b.q.a_2 {
    public final WaterBillFragment fragment;
    public final ProgressDialog dialog;

    public PleaseTryAgainErrorListener(WaterBillFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(c.b.b.u error) {
        // The loader is closed before the toast so the message is not shown behind it.
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
