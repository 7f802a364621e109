/*
 * Shows retailers' fund requests using FundRequestAdapter's binding unchanged. It also holds the
 * hosting activity and RetailerFundRequestFragment in public fields and adds no row logic.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.distributor.ui.RetailerFundRequestFragment;
import app.model.PlanItem;

/**
 * The retailers' fund requests: the same rows as FundRequestAdapter, kept with its screen.
 */
public class DistributorFundRequestAdapter extends FundRequestAdapter {
    public FragmentActivity activity;
    public RetailerFundRequestFragment fragment;

    public DistributorFundRequestAdapter(Context context, List<PlanItem> items, FragmentActivity activity, RetailerFundRequestFragment fragment) {
        super(context, items);
        this.activity = activity;
        this.fragment = fragment;
    }
}
