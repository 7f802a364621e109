/*
 * Binds mini-statement records to card rows, each holding its own nested RecyclerView of receipts.
 * onBindViewHolder writes labelled text for non-empty fields and masks the Aadhaar number. It then
 * parses the record's transactionsJson string into receipt PlanItems and shows them through a new
 * ReceiptAdapter in the card's inner list. Before attaching that adapter, it sets the static
 * AepsApiHelper.listMode to "More", which ReceiptAdapter.getItemCount reads to decide how many
 * receipts appear. MiniStatementHolder wires the more and less buttons to show or hide the inner
 * list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;

import com.dralatro.pridemoney.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * These are adapter-wide and replaced by every bind that parses JSON, so they refer to the
     * receipts of the most recently bound row, not to any particular row.
     */
    public List<PlanItem> receipts;
    public ReceiptAdapter receiptAdapter;
    /**
     * These are adapter-wide, not per row; each bind sets them afresh from its item.
     */
    public String type = "", dateTime = "";

    public List<PlanItem> transactions;

    public MiniStatementAdapter(Context context, List<PlanItem> transactions) {
        this.context   = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // As with the other adapters, a null parent means the LayoutManager supplies default
        // layout params when the row is attached.
        final View view = LayoutInflater.from(context).inflate(R.layout.history_mini_statement_list_single_item, null);
        return new MiniStatementHolder(view,context,transactions);
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates MiniStatementHolder rows.
        final MiniStatementHolder holder = (MiniStatementHolder) viewHolder;
        final PlanItem item = this.transactions.get(position);
        final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        holder.layout.startAnimation(animation);

        // A reused row is cleared first; each field is then written only when it is non-empty.
        holder.bankName.setText("");
        holder.aadhaarNumber.setText("");
        holder.bankRrn.setText("");
        holder.merchantTxnId.setText("");
        holder.balanceAmount.setText("");
        type = "";
        dateTime = "";
        if (!item.bankName.equalsIgnoreCase(""))
        {
            holder.bankName.setText(item.bankName);
        }
        if (!item.aadhaarNumber.equalsIgnoreCase(""))
        {
            // only the last four digits are shown
            String maskedNumber = "";
            // For example, "123456789012" becomes "xxxxxxxx9012". A value of four characters or
            // fewer leaves maskedNumber empty, so the view shows nothing.
            if (item.aadhaarNumber.length() > 4)
            {
                maskedNumber = "xxxxxxxx" + item.aadhaarNumber.substring(item.aadhaarNumber.length()-4);
            }
            holder.aadhaarNumber.setText(maskedNumber);
        }
        if (!item.bankRrn.equalsIgnoreCase(""))
        {
            holder.bankRrn.setText("Bank RRN : " + item.bankRrn);
        }
        if (!item.merchantTxnId.equalsIgnoreCase(""))
        {
            holder.merchantTxnId.setText("Merchant Txn ID : " + item.merchantTxnId);
        }
        if (!item.balanceAmount.equalsIgnoreCase(""))
        {
            // For example, a balance of "500" displays as "Balance Amount :  ₹ 500 /-".
            holder.balanceAmount.setText("Balance Amount :  ₹ " + item.balanceAmount + " /-");
        }
        if (!item.type.equalsIgnoreCase(""))
        {
            type = item.type;
        }
        if (!item.dateTime.equalsIgnoreCase(""))
        {
            dateTime = item.dateTime;
        }

        // An empty transactionsJson skips parsing entirely and leaves the inner list's current
        // adapter in place.
        if (item.transactionsJson.length() != 0)
        {
            try {
                // turn escaped quotes (\") back into plain quotes
                String json = item.transactionsJson.replaceAll("[\\\\]{1}[\"]{1}","\"");
                // If the cleaned string is not a JSON array, the outer catch handles the exception
                // and no receipt list or adapter is set for this bind.
                JSONArray receiptArray = new JSONArray(json);
                receipts = new ArrayList<PlanItem>();
                for (int j = 0 ; j < receiptArray.length();j++)
                {
                    // The per-element try means an element missing any of the four keys, where
                    // getString throws, is skipped while the remaining elements are still added.
                    try {
                        JSONObject receiptJson = receiptArray.getJSONObject(j);
                        PlanItem receipt = new PlanItem();
                        receipt.receiptAmount = receiptJson.getString("amount");
                        receipt.txnType = receiptJson.getString("txnType");
                        receipt.receiptDate = receiptJson.getString("date");
                        receipt.narration = receiptJson.getString("narration");
                        receipts.add(receipt);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // These steps run once per array element, each time attaching a new
                    // ReceiptAdapter over the same receipts list; the adapter from the last
                    // element stays attached. An empty array runs the loop zero times, so no
                    // adapter is attached.
                    AepsApiHelper.listMode = "More";
                    holder.itemList.setHasFixedSize(true);
                    holder.itemList.setLayoutManager(new LinearLayoutManager(context));
                    receiptAdapter = new ReceiptAdapter(context, receipts);
                    holder.itemList.setAdapter(receiptAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Uses the adapter-wide type and dateTime, so this runs after the checks above have set
        // them from this item.
        holder.statementDate.setText("Date/Time : " + type + " / " + dateTime);

    }

    /**
     * Looks up the card's views once and wires the more and less buttons; their starting
     * visibility comes from the layout, not from this code.
     */
    public class MiniStatementHolder extends RecyclerView.ViewHolder {
        public CardView layout;
        public TextView  bankName,aadhaarNumber,bankRrn,merchantTxnId,balanceAmount,statementDate;
        public RecyclerView itemList;
        public ImageView moreButton,lessButton;
        public List<PlanItem> transactionList;

        public MiniStatementHolder(View itemView, Context ctx,List<PlanItem> transactionList) {
            super(itemView);
            this.transactionList = transactionList;
            layout        = (CardView) itemView.findViewById(R.id.lay_mini_statement_history_list);
            bankName    = (TextView) itemView.findViewById(R.id.txt_bank_name_mini_statement_history);
            aadhaarNumber    = (TextView) itemView.findViewById(R.id.txt_aadhar_number_mini_statement_history);
            bankRrn    = (TextView) itemView.findViewById(R.id.txt_bank_rrn_mini_statement_history);
            merchantTxnId    = (TextView) itemView.findViewById(R.id.txt_merchant_txn_id_mini_statement_history);
            balanceAmount    = (TextView) itemView.findViewById(R.id.txt_balance_amount_mini_statement_history);
            statementDate = (TextView) itemView.findViewById(R.id.txt_date_and_time_mini_statement_history);
            itemList = (RecyclerView) itemView.findViewById(R.id.recyclerView_mini_statement_history);
            moreButton = (ImageView) itemView.findViewById(R.id.img_more);
            lessButton = (ImageView) itemView.findViewById(R.id.img_less);

            // The two handlers only swap visibility and do not touch listMode. After either click,
            // exactly one of the more and less buttons is visible.
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemList.setVisibility(View.VISIBLE);
                    lessButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                }
            });
            lessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemList.setVisibility(View.GONE);
                    lessButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                }
            });

        }

    }
}
