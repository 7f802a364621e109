/*
 * Holds the caller's ProgressDialog so that the banner request's failure path closes the same
 * loader that the success path closes.
 */
package app.services.core.util;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The banners are decoration: a failed request only closes the loader.
 */
public class BannerErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public BannerErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
    }
}
