package app.distributor.ui;

import android.app.ProgressDialog;

import c.b.b.q;
import c.b.b.u;

public class DismissProgressListener implements q.a_2 {
	public final ProgressDialog progressDialog;

	public DismissProgressListener(RoamingPlanFragment roamingPlanFragment, ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public void a(u volleyError) {
		progressDialog.dismiss();
	}
}
