package app.distributor.ui;

import android.app.ProgressDialog;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * On a request error it only dismisses the dialog it was given. Only that dialog is kept.
 */
public class ProgressDismissListener implements a_2 {
    public final ProgressDialog progressDialog;

    public ProgressDismissListener(DistributorProfileFragment distributorProfileFragment, ProgressDialog progressDialog) {

        this.progressDialog = progressDialog;
    }

    @Override
    public void a(u error) {
        progressDialog.dismiss();
    }
}
