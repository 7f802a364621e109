/*
 * Volley error handler for a TokenReportFragment request: on any failure it only closes the
 * fragment's progress dialog, showing no message.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissDialogErrorListener implements Response.ErrorListener {
    public final TokenReportFragment fragment;

    public DismissDialogErrorListener(TokenReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
    }
}
