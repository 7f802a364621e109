/*
 * Error handler for the member-type request that ignores failures, so the spinner keeps its
 * previous items; the fragment argument is not stored.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewRegistrationMemberTypeErrorListener implements Response.ErrorListener {
    public NewRegistrationMemberTypeErrorListener(DistributorNewRegistrationFragment newRegistrationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
