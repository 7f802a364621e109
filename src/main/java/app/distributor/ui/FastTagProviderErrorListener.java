/*
 * Volley error callback that ignores failures: the fragment argument is discarded and no view or
 * field changes.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FastTagProviderErrorListener implements Response.ErrorListener {

    public FastTagProviderErrorListener(FastTagRechargeFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The provider list stays empty; nothing else to undo.
    }
}
