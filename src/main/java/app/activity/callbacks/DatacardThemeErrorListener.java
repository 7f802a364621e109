/*
 * Error callback for a FirstActivity request; after a failure the activity goes on with what it
 * already has.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

public class DatacardThemeErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * The activity argument is not kept, so errors change nothing.
     */
    public DatacardThemeErrorListener(FirstActivity firstactivity) {
    }

    // Request errors are ignored.
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
    }
}
