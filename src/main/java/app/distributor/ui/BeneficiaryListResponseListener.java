/*
 * An abstract base that only holds the fragment reference; each subclass supplies onResponse.
 */
package app.distributor.ui;

import com.android.volley.Response;

/**
 * The reply listener of BeneficiaryFragment.loadBeneficiaries; its popup buttons reach the fragment
 * through it.
 */
public abstract class BeneficiaryListResponseListener implements Response.Listener<String> {
    /**
     * Final, so every popup button built by a subclass reaches the same fragment.
     */
    public final BeneficiaryFragment fragment;

    public BeneficiaryListResponseListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }
}
