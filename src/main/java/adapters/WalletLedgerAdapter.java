/*
 * Shows a list of wallet ledger entries in one row layout with a single view type. The list passed
 * in is held by reference, and the count always follows its size, so whoever changes the list must
 * notify the adapter. Each row is a TransactionHolder whose five TextViews are looked up once when
 * it is created and rewritten on every bind.
 */
package adapters;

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
 * Rows of the retailer wallet ledger: balance after the entry, credit, debit, date/time and
 * narration.
 */
public class WalletLedgerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> transactions;

    public WalletLedgerAdapter(Context context, List<PlanItem> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the adapter's context and no parent, so the inflater applies no container
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_wallet_trans_list_single_item, null);
        return new TransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates TransactionHolder, so this cast holds for every
        // row.
        TransactionHolder holder = (TransactionHolder) viewHolder;
        PlanItem item = transactions.get(position);
        // Values are concatenated as they are, with no formatting; a total of "1500" shows as "₹
        // 1500 /-", and a null field prints as "null".
        holder.total.setText("\u20b9 " + item.total + " /-");
        holder.credit.setText("Credit : " + item.credit);
        holder.debit.setText("Debit : " + item.debit);
        // Date and time are joined with a single space into one view.
        holder.dateTime.setText(item.date + " " + item.time);
        holder.narration.setText(item.narration);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor so binding does no view searches.
         */
        public TextView total, credit, debit, dateTime, narration;

        public TransactionHolder(View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.txt_total_amount_dist_wallet_trans);
            credit = itemView.findViewById(R.id.txt_credit_dist_wallet_trans);
            debit = itemView.findViewById(R.id.txt_debit_dist_wallet_trans);
            dateTime = itemView.findViewById(R.id.txt_date_time_dist_wallet_trans);
            narration = itemView.findViewById(R.id.txt_narration_dist_wallet_trans);
        }
    }
}
