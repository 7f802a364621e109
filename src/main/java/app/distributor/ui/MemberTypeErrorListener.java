/*
 * Receives failures of the member-type request and does nothing; the fragment argument is accepted
 * but not kept.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed member-type lookup leaves the spinner empty; submitting then asks for a member type.
 */
public class MemberTypeErrorListener implements Response.ErrorListener {
    public MemberTypeErrorListener(RegistrationFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
