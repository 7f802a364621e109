/*
 * Error callback for the member-list request. It ignores the error, so memberIds keeps its
 * previous value, which is null on the first load.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TokenReportMemberErrorListener implements Response.ErrorListener {
    public TokenReportMemberErrorListener(TokenReportFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
