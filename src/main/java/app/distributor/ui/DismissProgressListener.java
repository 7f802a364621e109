/*
 * Volley error callback that closes the progress dialog passed in at construction when a request
 * fails, and shows no message of its own.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissProgressListener implements Response.ErrorListener {
	public final ProgressDialog progressDialog;

	public DismissProgressListener(RoamingPlanFragment roamingPlanFragment, ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		progressDialog.dismiss();
	}
}
