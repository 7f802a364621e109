/*
 * Error callback for a MainDistributerActivity request; on failure the dashboard tiles already on
 * screen stay unchanged.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.MainDistributerActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DashboardTilesErrorListener implements Response.ErrorListener {

    /**
     * The activity argument is not kept, so errors change nothing.
     */
    public DashboardTilesErrorListener(MainDistributerActivity activity) {
    }

    // Request errors are ignored.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
