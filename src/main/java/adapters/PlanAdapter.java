/*
 * Shows each plan's amount, validity and description. On a tap, it passes the amount back through
 * the static AepsApiHelper.selectedAmount and then finishes the host activity. The static field is
 * the only channel between the plan screen and the form that reads it.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;

import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;

/**
 * Rows of the browse-plan tabs. Tapping a row hands its amount to the recharge form (which copies
 * AepsApiHelper.selectedAmount into its amount field on resume) and closes the plan screen.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
    public Context context;
    public List<PlanItem> plans;

    public PlanAdapter(Context context, List<PlanItem> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot set to false, so the row keeps the layout
        // parameters from its XML.
        View view = LayoutInflater.from(context).inflate(R.layout.browse_plan_list_single_item, viewGroup, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        final PlanItem item = plans.get(position);
        // item.plan is shown unformatted after the rupee sign; for example, "199" becomes "₹ 199".
        holder.amountText.setText("\u20B9 " + item.plan);
        holder.validityText.setText("Validity : " + item.validity);
        holder.descriptionText.setText(item.description);
        // A new listener is set on each bind and captures this row's item, so a recycled row taps
        // through to the plan it currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AepsApiHelper.selectedAmount = item.plan;
                // With a context that is not an Activity, the amount is still stored but no screen
                // closes.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Static nested holder that keeps the row layout, which receives the click, and its three text
     * views.
     */
    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView amountText, validityText, descriptionText;

        public PlanViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.lay_browse_plan_item);
            amountText = view.findViewById(R.id.txt_plan_amount);
            validityText = view.findViewById(R.id.txt_plan_validity);
            descriptionText = view.findViewById(R.id.txt_plan_description);
        }
    }
}
