package adapters;

import android.app.ProgressDialog;

/**
 * Error callback used with BeneficiaryAdapter requests.
 */
public class DismissErrorListener implements c.b.b.q.a_2
{
    public final ProgressDialog progressDialog;

    public DismissErrorListener(BeneficiaryAdapter beneficiaryAdapter, ProgressDialog progressDialog)
    {
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(c.b.b.u error)
    {
        progressDialog.dismiss();
    }
}
