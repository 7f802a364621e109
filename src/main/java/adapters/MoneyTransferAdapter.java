/*
 * Binds money-transfer records to RecyclerView rows showing beneficiary, account, customer,
 * transaction id, amounts, a date/time line and a status icon. Each bind clears the row's texts
 * and hides all three status icons, then writes labelled text for non-empty fields. It then picks
 * at most one icon based on the status string. status, date and time are adapter-wide scratch
 * strings that are reset at the start of every bind. The holder looks up its views once and starts
 * a shimmer on the beneficiary name.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romainpiel.shimmer.ShimmerTextView;
import app.model.PlanItem;
import com.dralatro.pridemoney.R;

import java.util.List;

public class MoneyTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to load the slide-in animation on each bind.
     */
    public Context context;
    /**
     * These are adapter-wide, not per row; each bind sets them afresh from its item.
     */
    public String status = "",date = "",time = "";


    public List<PlanItem> transactions;

    public MoneyTransferAdapter(Context context, List<PlanItem> transactions) {
        this.context   = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // A null parent means the LayoutManager supplies default layout params when the row is
        // attached.
        final View view = LayoutInflater.from(context).inflate(R.layout.money_transfer_list_single_item, null);
        return new MoneyTransferHolder(view,context,transactions);
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates MoneyTransferHolder rows.
        final MoneyTransferHolder holder = (MoneyTransferHolder) viewHolder;
        final PlanItem item = this.transactions.get(position);
        final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        holder.layout.startAnimation(animation);
        // A reused row is cleared first; each field is then written only when it is non-empty.
        holder.beneficiaryName.setText("");
        holder.accountNumber.setText("");
        holder.customerName.setText("");
        holder.clientTxnId.setText("");
        holder.amount.setText("");
        holder.transferSurcharge.setText("");
        holder.totalAmount.setText("");
        // Hiding every icon first keeps a reused row that showed, say, the success icon from
        // keeping it when the new record has no status.
        holder.successIcon.setVisibility(View.GONE);
        holder.pendingIcon.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.GONE);
        status = "";
        date = "";
        time = "";
        if (!item.beneficiaryName.equalsIgnoreCase(""))
        {
            holder.beneficiaryName.setText(item.beneficiaryName);
        }
        if (!item.accountNumber.equalsIgnoreCase(""))
        {
            holder.accountNumber.setText("Beneficiary Account Number : " + item.accountNumber);
        }
        if (!item.customerName.equalsIgnoreCase(""))
        {
            holder.customerName.setText("Customer Name : " + item.customerName);
        }
        if (!item.clientTxnId.equalsIgnoreCase(""))
        {
            holder.clientTxnId.setText("Client Transcation Id : " + item.clientTxnId);
        }
        if (!item.transferDate.equalsIgnoreCase(""))
        {
            // If the record has no transfer date, date keeps "" from the reset. For example, date
            // "" with time "14:05" gives "Date/Time :  / 14:05".
            date = item.transferDate;
        }
        if (!item.time.equalsIgnoreCase(""))
        {
            time = item.time;
        }
        if (!item.transferAmount.equalsIgnoreCase(""))
        {
            holder.amount.setText("Amount : " + item.transferAmount);
        }
        if (!item.transferSurcharge.equalsIgnoreCase(""))
        {
            holder.transferSurcharge.setText("Transfer Surcharge : " + item.transferSurcharge);
        }
        if (!item.totalAmount.equalsIgnoreCase(""))
        {
            // For example, a total of "1010" displays as "₨ 1010 /-", without the "Amount :" style
            // label the other amounts use.
            holder.totalAmount.setText("₨ " + item.totalAmount + " /-");
        }

        // Runs after date and time are set above from this item.
        holder.dateTime.setText("Date/Time : " + date + " / " + time);
        if (!item.status.equalsIgnoreCase(""))
        {
            status = item.status;
        }
        // With no status, all three icons stay hidden.
        if (!status.equalsIgnoreCase(""))
        {
            // Matching ignores case, so "SUCCESS" or "success" also shows the success icon.
            if (status.equalsIgnoreCase("Success"))
            {
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.pendingIcon.setVisibility(View.GONE);
                holder.failIcon.setVisibility(View.GONE);
            }
            else if(status.equalsIgnoreCase("Pending"))
            {
                holder.successIcon.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.VISIBLE);
                holder.failIcon.setVisibility(View.GONE);
            }
            else
            {
                // Any non-empty status other than Success or Pending, for example "Failed" or an
                // unexpected value, reaches this branch and shows the fail icon.
                holder.successIcon.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.GONE);
                holder.failIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Looks up every row view once at creation, so binds only set text and visibility.
     */
    public class MoneyTransferHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ShimmerTextView beneficiaryName;
        public TextView  accountNumber,customerName,clientTxnId;
        public TextView  dateTime,amount,transferSurcharge,totalAmount;
        public ImageView successIcon,pendingIcon,failIcon;
        public com.romainpiel.shimmer.Shimmer shimmer;
        public List<PlanItem> transactionList;

        public MoneyTransferHolder(View itemView, Context ctx,List<PlanItem> transactionList) {
            super(itemView);
            this.transactionList = transactionList;
            layout        = (RelativeLayout) itemView.findViewById(R.id.lay_money_transfer_list);
            beneficiaryName    = (ShimmerTextView) itemView.findViewById(R.id.txt_benificiary_name);
            accountNumber = (TextView) itemView.findViewById(R.id.txt_Beneficaly_Account_No);
            customerName    = (TextView) itemView.findViewById(R.id.txt_Customer_Name);
            clientTxnId    = (TextView) itemView.findViewById(R.id.txt_Client_trans_id);
            dateTime = (TextView) itemView.findViewById(R.id.txt_date);
            amount = (TextView) itemView.findViewById(R.id.txt_Amount);
            transferSurcharge = (TextView) itemView.findViewById(R.id.txt_TransferSurcharge);
            totalAmount = (TextView) itemView.findViewById(R.id.txt_total_Amount);
            successIcon = (ImageView) itemView.findViewById(R.id.img_success);
            pendingIcon = (ImageView) itemView.findViewById(R.id.img_pending);
            failIcon = (ImageView) itemView.findViewById(R.id.img_fail);

            // Each holder starts its own shimmer on the beneficiary name; nothing here stops it,
            // so it continues across rebinds.
            shimmer = new com.romainpiel.shimmer.Shimmer();
            shimmer.start(beneficiaryName);

        }

    }
}
