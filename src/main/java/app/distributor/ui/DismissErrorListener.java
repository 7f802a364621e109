package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissErrorListener implements Response.ErrorListener {
    public final DistributorTokenDetailFragment dialog;


    public DismissErrorListener(DistributorTokenDetailFragment dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.progressDialog.dismiss();
    }
}
