/*
 * Fills each fund request row from a PlanItem and slides the row in from the left on every bind.
 * All texts go through MemberAdapter.setValue, so blank fields read "Null". Compound fields are
 * built with MemberAdapter.join, which drops null or empty parts before joining. The caller's list
 * is read on each bind and on each count.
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

import com.dralatro.pridemoney.R;

import java.util.List;

import app.model.PlanItem;

/**
 * Read-only list of fund requests: member, amount, banks, payment mode, transaction number and
 * date, remark and status. Empty values are shown as "Null".
 */
public class FundRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public FundRequestAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_fund_request_list_single_item, null);
        return new FundRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FundRequestViewHolder viewHolder = (FundRequestViewHolder) holder;
        PlanItem item = items.get(position);
        // The animation starts on every bind, so recycled rows slide in again while the list
        // scrolls.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(animation);
        // The id is wrapped in parentheses only when present. Name "NAME" with id "M101" gives
        // "NAME (M101)", a blank id gives just "NAME", and both blank give an empty string, which
        // shows as "Null".
        String member = MemberAdapter.join(" ", item.customerName,
                item.memberId == null || item.memberId.equalsIgnoreCase("") ? "" : "(" + item.memberId + ")");
        MemberAdapter.setValue(viewHolder.memberText, member);
        // The rupee sign is added only to a non-empty amount, so "500" shows as "₹ 500" and a
        // blank amount shows as "Null" rather than a bare sign.
        MemberAdapter.setValue(viewHolder.amountText, item.amount == null || item.amount.equalsIgnoreCase("") ? "" : "\u20B9 " + item.amount);
        // Joins the bank name and paidTo with an arrow. If either side is blank, only the other
        // side shows, with no arrow.
        MemberAdapter.setValue(viewHolder.bankText, MemberAdapter.join(" \u2192 ", item.bankName, item.paidTo));
        MemberAdapter.setValue(viewHolder.paymentModeText, item.type);
        MemberAdapter.setValue(viewHolder.transactionNumberText, item.transactionId);
        MemberAdapter.setValue(viewHolder.dateText, item.date);
        MemberAdapter.setValue(viewHolder.remarkText, item.description);
        MemberAdapter.setValue(viewHolder.statusText, item.status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row container and its eight text views once for each inflated row.
     */
    public class FundRequestViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView memberText, amountText, bankText, paymentModeText, transactionNumberText, dateText, remarkText, statusText;

        public FundRequestViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.lay_distributer_fund_request_list);
            this.memberText = itemView.findViewById(R.id.txt_member_fund_request_ad);
            this.amountText = itemView.findViewById(R.id.txt_amount_fund_request_ad);
            this.bankText = itemView.findViewById(R.id.txt_bank_fund_request_ad);
            this.paymentModeText = itemView.findViewById(R.id.txt_payment_mode_fund_request_ad);
            this.transactionNumberText = itemView.findViewById(R.id.txt_transaction_number_fund_request_ad);
            this.dateText = itemView.findViewById(R.id.txt_date_fund_request_ad);
            this.remarkText = itemView.findViewById(R.id.txt_remark_fund_request_ad);
            this.statusText = itemView.findViewById(R.id.txt_status_fund_request_ad);
        }
    }
}
