package app.distributor.ui;

import android.app.ProgressDialog;

public class DialogDismissErrorListener implements c.b.b.q.a_2 {

    public final ProgressDialog progressDialog;

    public DialogDismissErrorListener(ProgressRequestHost f, ProgressDialog p) {
        progressDialog=p;
    }

    @Override
    public void a(c.b.b.u error) {
        progressDialog.dismiss();
    }


}
