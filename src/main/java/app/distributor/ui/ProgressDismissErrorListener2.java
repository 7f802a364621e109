package app.distributor.ui;

import android.app.ProgressDialog;

public class ProgressDismissErrorListener2 implements c.b.b.q.a_2 {
    public final ProgressDialog progressDialog;

    public ProgressDismissErrorListener2(ProfileFragment f, ProgressDialog p) {
        this.progressDialog = p;
    }

    @Override
    public void a(c.b.b.u error) {
        progressDialog.dismiss();
    }
}
