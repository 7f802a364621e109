/*
 * Volley error listener that drops every failure; its constructor does not keep the fragment
 * passed in.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener implements Response.ErrorListener {

    public SilentErrorListener(AddSelfBankFragment addSelfBankFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored
    }
}
