/*
 * Reuses MemberAdapter's binding unchanged and adds only public references to the hosting
 * FragmentActivity and DistributorMemberFragment. Rows behave exactly as in MemberAdapter.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.distributor.ui.DistributorMemberFragment;
import app.model.PlanItem;

/**
 * The "My Member" list: the same rows as MemberAdapter, kept with its screen.
 */
public class MemberListAdapter extends MemberAdapter {
    public FragmentActivity activity;
    public DistributorMemberFragment fragment;

    public MemberListAdapter(Context context, List<PlanItem> items, FragmentActivity activity, DistributorMemberFragment fragment) {
        super(context, items);
        this.activity = activity;
        this.fragment = fragment;
    }
}
