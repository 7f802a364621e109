/*
 * Binds PlanItem entries to the same history row layout used by the insurance history, one row per
 * item. HistoryHolder looks up the five text views once per row, and onBindViewHolder fills them
 * from the item at that position. The list is the caller's own reference, so the owner must change
 * it and notify the adapter itself; getItemCount just reads its size.
 */
package app.distributor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;

import java.util.List;

import app.model.PlanItem;

/**
 * Rows of the recharge history: number and operator, amount, status, date and ids.
 */
public class RechargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public RechargeHistoryAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the inflater leaves the XML root's layout params unapplied.
        View view = LayoutInflater.from(context).inflate(R.layout.history_list_single_item, null);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        PlanItem item = items.get(position);
        // Example: paidTo "X" with opType "Y" gives "X (Y)".
        holder.title.setText(item.paidTo + " (" + item.opType + ")");
        // With the rupee sign prefix, an amount of 500 shows as "₹ 500 /-".
        holder.amount.setText("\u20b9 " + item.paymentAmount + " /-");
        holder.status.setText(item.panStatus);
        holder.date.setText(item.paymentDate);
        // The second details line joins rpId and rpType with a single space, after the transaction
        // id line.
        holder.details.setText("Transaction ID : " + item.transId + "\nBiller : " + item.rpId + " " + item.rpType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The layout and view ids match InsuranceHistoryAdapter's holder.
     */
    public class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView title, amount, status, date, details;

        public HistoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title_history_item);
            amount = itemView.findViewById(R.id.txt_amount_history_item);
            status = itemView.findViewById(R.id.txt_status_history_item);
            date = itemView.findViewById(R.id.txt_date_history_item);
            details = itemView.findViewById(R.id.txt_details_history_item);
        }
    }
}
