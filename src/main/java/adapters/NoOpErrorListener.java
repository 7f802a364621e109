/*
 * Volley error callback that ignores every error; the BeneficiaryAdapter argument is neither
 * stored nor used.
 */
package adapters;

public class NoOpErrorListener implements com.android.volley.Response.ErrorListener
{
    public NoOpErrorListener(BeneficiaryAdapter beneficiaryAdapter)
    {
        // intentional no-op
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) { }
}
