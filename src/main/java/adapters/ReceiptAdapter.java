/*
 * Shows a mini statement's receipt PlanItems as RecyclerView rows with amount, transaction type,
 * date and narration. The number of rows is set not by this adapter's own state but by the static
 * AepsApiHelper.listMode string, which getItemCount reads on every call. MiniStatementAdapter sets
 * listMode to "More" before attaching this adapter. onBindViewHolder is only asked for positions
 * below that count, so its list index stays in range.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;

import com.dralatro.pridemoney.R;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public List<PlanItem> transactions;

    public ReceiptAdapter(Context context, List<PlanItem> transactions) {
        this.context   = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // A null parent means the LayoutManager supplies default layout params when the row is
        // attached.
        final View view = LayoutInflater.from(context).inflate(R.layout.history_mini_statement_receipt_list_single_item, null);
        return new ReceiptHolder(view,context,transactions);
    }

    @Override
    public int getItemCount() {
        // The mode is compared ignoring case. "More" shows every receipt, "Less" shows only the
        // first (none when there is none), and any other value shows none.
        if (AepsApiHelper.listMode.equalsIgnoreCase("More"))
        {
            return this.transactions.size();
        }
        else if (AepsApiHelper.listMode.equalsIgnoreCase("Less"))
        {
            // For example, three receipts give a count of 1 and an empty list gives 0, so index 0
            // is only bound when it exists.
            return Math.min(1, this.transactions.size());
        }
        else
        {
            // Any other mode, such as "" or "None", hides every receipt even when the list has
            // entries.
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ReceiptHolder holder = (ReceiptHolder) viewHolder;
        // position is always below getItemCount, which never exceeds the list size, so get() stays
        // in bounds.
        final PlanItem item = this.transactions.get(position);
        final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        holder.layout.startAnimation(animation);

        // A reused row is cleared first; each receipt field is then written only when it is
        // non-empty.
        holder.amount.setText("");
        holder.txnType.setText("");
        holder.date.setText("");
        holder.narration.setText("");
        if (!item.receiptAmount.equalsIgnoreCase(""))
        {
            holder.amount.setText(item.receiptAmount);
        }
        if (!item.txnType.equalsIgnoreCase(""))
        {
            holder.txnType.setText(item.txnType);
        }
        if (!item.receiptDate.equalsIgnoreCase(""))
        {
            holder.date.setText(item.receiptDate);
        }
        if (!item.narration.equalsIgnoreCase(""))
        {
            // Only the narration gets a label; amount, type and date are shown as their raw
            // strings.
            holder.narration.setText("Narration : " + item.narration);
        }

    }

    /**
     * Looks up the four receipt views once at creation, so binds only set text.
     */
    public class ReceiptHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView  amount,txnType,date,narration;
        public List<PlanItem> transactionList;

        public ReceiptHolder(View itemView, Context ctx,List<PlanItem> transactionList) {
            super(itemView);
            this.transactionList = transactionList;
            layout        = (RelativeLayout) itemView.findViewById(R.id.lay_mini_statement_receipt_list);
            amount    = (TextView) itemView.findViewById(R.id.txt_amount_mini_statement_receipt);
            txnType    = (TextView) itemView.findViewById(R.id.txt_txt_type_mini_statement_receipt);
            date    = (TextView) itemView.findViewById(R.id.txt_date_mini_statement_receipt);
            narration = (TextView) itemView.findViewById(R.id.txt_narretion_mini_statement_receipt);

        }

    }
}
