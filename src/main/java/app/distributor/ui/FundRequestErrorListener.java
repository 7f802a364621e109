/*
 * One error listener serves three screens. Each constructor sets exactly one fragment field and
 * leaves the other two null, and onErrorResponse chooses its branch by testing those fields in a
 * fixed order.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error of a fund request call: the submitted request (FundRequestFragment) or the request lists
 * (RetailerFundRequestFragment, MyFundRequestFragment). The loader closes in each case.
 */
public class FundRequestErrorListener implements Response.ErrorListener {
    /**
     * Non-null only for the submit form, in which case progressDialog is also set.
     */
    public final FundRequestFragment fragment;
    public final ProgressDialog progressDialog;
    public final RetailerFundRequestFragment retailerFragment;
    public final MyFundRequestFragment myFragment;

    public FundRequestErrorListener(FundRequestFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.retailerFragment = null;
        this.myFragment = null;
    }

    public FundRequestErrorListener(RetailerFundRequestFragment fragment) {
        this.fragment = null;
        // The list screens pass no dialog here. Their loaders are read from the fragment when the
        // error arrives.
        this.progressDialog = null;
        this.retailerFragment = fragment;
        this.myFragment = null;
    }

    public FundRequestErrorListener(MyFundRequestFragment fragment) {
        this.fragment = null;
        this.progressDialog = null;
        this.retailerFragment = null;
        this.myFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The order matters: the last branch assumes myFragment is set. That holds because every
        // constructor sets exactly one of the three fragments.
        if (fragment != null) {
            progressDialog.dismiss();
            Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
        } else if (retailerFragment != null) {
            // Stops the pull-to-refresh indicator. The fragment's loadingDialog may be null, so it
            // is checked before being dismissed.
            retailerFragment.swipeRefresh.setRefreshing(false);
            if (retailerFragment.loadingDialog != null) {
                retailerFragment.loadingDialog.dismiss();
            }
        } else {
            myFragment.swipeRefresh.setRefreshing(false);
            if (myFragment.loaderDialog != null) {
                myFragment.loaderDialog.dismiss();
            }
        }
    }
}
