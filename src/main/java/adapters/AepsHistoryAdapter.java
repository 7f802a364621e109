/*
 * Binds a list of PlanItem transaction records to RecyclerView rows, one inflated
 * history_aeps_list_single_item layout per record. onCreateViewHolder inflates a row, and
 * AepsHistoryHolder looks up its views once. onBindViewHolder then clears those views and writes
 * labelled text for each non-empty field of the record at that position. It also shows or hides
 * the amount and balance lines according to the transaction type. The adapter-wide type, date and
 * time strings are scratch values that every bind overwrites, so one bind must finish before the
 * next starts.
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

import com.romainpiel.shimmer.ShimmerTextView;
import app.model.PlanItem;
import com.dralatro.pridemoney.R;

import java.util.List;

public class AepsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to load the slide-in animation on each bind.
     */
    public Context context;
    /**
     * date, time and type are adapter-wide; each bind sets them afresh from its item.
     */
    public String type = "",date = "",time = "";


    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * as it is at each call.
     */
    public List<PlanItem> transactions;

    public AepsHistoryAdapter(Context context, List<PlanItem> transactions) {
        this.context   = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Because the parent passed here is null, the row's root gets no layout params from the
        // RecyclerView; the LayoutManager gives it default params when it is attached.
        final View view = LayoutInflater.from(context).inflate(R.layout.history_aeps_list_single_item, null);
        return new AepsHistoryHolder(view,context,transactions);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows; a null list would throw here, since size() is called
        // directly.
        return this.transactions.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AepsHistoryHolder rows.
        final AepsHistoryHolder holder = (AepsHistoryHolder) viewHolder;
        final PlanItem item = this.transactions.get(position);
        // The animation is loaded and started on every bind, so a row slides in again each time it
        // is rebound, including when it scrolls back into view.
        final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        holder.layout.startAnimation(animation);

        // A reused row is cleared first; each field is then written only when it is non-empty.
        holder.rrnNumber.setText("");
        holder.transactionId.setText("");
        holder.bankName.setText("");
        holder.transactionVia.setText("");
        holder.transactionType.setText("");
        holder.amount.setText("");
        holder.accountBalance.setText("");
        date = "";
        time = "";
        // equalsIgnoreCase("") is true only for an empty string, so a field is skipped only when
        // it is empty; a null field would throw NullPointerException here.
        if (!item.rrnNumber.equalsIgnoreCase(""))
        {
            holder.rrnNumber.setText("RRN Number : " + item.rrnNumber);
        }
        if (!item.transactionId.equalsIgnoreCase(""))
        {
            holder.transactionId.setText("Transcation ID : " + item.transactionId);
        }

        if (!item.aepsBankName.equalsIgnoreCase(""))
        {
            holder.bankName.setText("Bank Name : " + item.aepsBankName);
        }
        if (!item.transactionVia.equalsIgnoreCase(""))
        {
            holder.transactionVia.setText("Transcation Via : " + item.transactionVia);
        }
        if (!item.aepsDate.equalsIgnoreCase(""))
        {
            // If the record has no date, date keeps the "" set by the reset. For example, an empty
            // date with time "10:30" produces "Date/Time :  / 10:30".
            date = item.aepsDate;
        }
        if (!item.aepsTime.equalsIgnoreCase(""))
        {
            time = item.aepsTime;
        }
        if (!item.aepsTransactionType.equalsIgnoreCase(""))
        {
            // The type is shown as-is, with no label, unlike the other fields.
            holder.transactionType.setText(item.aepsTransactionType);
        }

        // Runs after date and time are set above from this item.
        holder.dateTime.setText("Date/Time : " + date + " / " + time);

        // Assigned unconditionally, like date and time, so an empty type here skips the
        // visibility block entirely.
        type = item.aepsTransactionType;
        if (!type.equalsIgnoreCase(""))
        {
            // Type names are matched ignoring case. Any type other than these three leaves the
            // amount and balance views' visibility as it was, with the text cleared above.
            if (type.equalsIgnoreCase("Cash withdrawal"))
            {
                if (!item.aepsAmount.equalsIgnoreCase(""))
                {
                    holder.amount.setText("Amount Withdrawal : ₨ " + item.aepsAmount);
                }
                if (!item.accountBalance.equalsIgnoreCase(""))
                {
                    holder.accountBalance.setText("Account Balance : ₨ " + item.accountBalance);
                }
                // Visibility is set explicitly in every branch because rows are reused. A row last
                // bound as a Balance Enquiry has its amount view GONE and must be made VISIBLE
                // again here.
                holder.amount.setVisibility(View.VISIBLE);
                holder.accountBalance.setVisibility(View.VISIBLE);
            }
            else if(type.equalsIgnoreCase("Balance Enquiry"))
            {
                if (!item.accountBalance.equalsIgnoreCase(""))
                {
                    holder.accountBalance.setText("Account Balance : ₨ " + item.accountBalance);
                }
                // A balance enquiry has no amount, so that line is hidden; its text was already
                // cleared by the reset.
                holder.amount.setVisibility(View.GONE);
                holder.accountBalance.setVisibility(View.VISIBLE);
            }
            else if(type.equalsIgnoreCase("Cash Deposit"))
            {
                if (!item.aepsAmount.equalsIgnoreCase(""))
                {
                    holder.amount.setText("Amount Deposit : ₨ " + item.aepsAmount);
                }
                if (!item.accountBalance.equalsIgnoreCase(""))
                {
                    holder.accountBalance.setText("Account Balance : ₨ " + item.accountBalance);
                }
                // Same as the withdrawal branch, except that the amount label reads "Amount
                // Deposit".
                holder.amount.setVisibility(View.VISIBLE);
                holder.accountBalance.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Looks up every row view once when the holder is created, so binds only set text and
     * visibility.
     */
    public class AepsHistoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ShimmerTextView  rrnNumber;
        public TextView  amount,accountBalance,transactionId,bankName,transactionVia,dateTime,transactionType;
        public com.romainpiel.shimmer.Shimmer shimmer;
        public List<PlanItem> transactionList;

        public AepsHistoryHolder(View itemView, Context ctx,List<PlanItem> transactionList) {
            super(itemView);
            this.transactionList = transactionList;
            layout        = (RelativeLayout) itemView.findViewById(R.id.lay_recharge_list);
            rrnNumber        = (ShimmerTextView) itemView.findViewById(R.id.txt_rrn_number);
            amount    = (TextView) itemView.findViewById(R.id.txt_amount);
            accountBalance    = (TextView) itemView.findViewById(R.id.txt_account_balance);
            transactionId  = (TextView)  itemView.findViewById(R.id.txt_transcation_id);
            bankName = (TextView)  itemView.findViewById(R.id.txt_bank_name);
            transactionVia = (TextView)  itemView.findViewById(R.id.txt_transcation_via);
            dateTime = (TextView)  itemView.findViewById(R.id.txt_date);
            transactionType = (TextView)  itemView.findViewById(R.id.txt_transcation_type);

            // Each holder starts its own shimmer on the RRN view at creation; nothing here stops
            // it, so it keeps running across rebinds.
            shimmer = new com.romainpiel.shimmer.Shimmer();
            shimmer.start(rrnNumber);

        }

    }
}
