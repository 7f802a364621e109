/*
 * Shows a distributor's wallet transactions, one PlanItem per row: total amount, credit, debit,
 * date-time and narration. An empty field shows the literal word "Null". The total is passed to
 * AppUtils with a rupee-sign prefix and a "/-" suffix. Credit gets a " + " prefix and debit a " -
 * " prefix before AppUtils sets the text. The holder looks up the row views once, and
 * onBindViewHolder fills them for each position.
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

import app.model.PlanItem;

import java.util.List;
import app.common.AppUtils;

public class DistributorWalletTransAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public DistributorWalletTransAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent means the row root's layout_ attributes are not resolved against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.distributer_wallet_trans_list_single_item, null);
        return new DistributorWalletTransAdapter.WalletTransViewHolder(view, context, items);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistributorWalletTransAdapter.WalletTransViewHolder viewHolder = (DistributorWalletTransAdapter.WalletTransViewHolder) holder;
        final PlanItem item = items.get(position);
        Animation animation = AnimationUtils
                .loadAnimation(context, android.R.anim.slide_in_left);
        // The slide-in animation plays on every bind, including when a recycled row is bound
        // again.
        viewHolder.itemLayout.startAnimation(animation);
        // Each field must be non-null, since equalsIgnoreCase is called on it; only an exactly
        // empty value falls to the "Null" branch.
        if (!item.totalAmount.equalsIgnoreCase("")) {
            AppUtils.appendAndSetText(AppUtils.newBuilder("\u20a8 "), item.totalAmount, "/-", viewHolder.totalAmountText);
        } else {
            viewHolder.totalAmountText.setText("Null");
        }

        if (!item.credit.equalsIgnoreCase("")) {
            // The color is set in both branches, so credit is always green and debit always red,
            // even for "Null".
            AppUtils.setTextColor(context, R.color.green_Color, viewHolder.creditText);
            AppUtils.appendAndSetText(AppUtils.newBuilder(" + "), item.credit, viewHolder.creditText);
        } else {
            AppUtils.setTextColor(context, R.color.green_Color, viewHolder.creditText);
            viewHolder.creditText.setText("Null");
        }
        if (!item.debit.equalsIgnoreCase("")) {
            AppUtils.setTextColor(context, R.color.red_1, viewHolder.debitText);
            AppUtils.appendAndSetText(AppUtils.newBuilder(" - "), item.debit, viewHolder.debitText);
        } else {
            AppUtils.setTextColor(context, R.color.red_1, viewHolder.debitText);
            viewHolder.debitText.setText("Null");
        }
        if (!item.walletDateTime.equalsIgnoreCase("")) {
            viewHolder.dateTimeText.setText(item.walletDateTime);
        } else {
            viewHolder.dateTimeText.setText("Null");
        }
        if (!item.narration.equalsIgnoreCase("")) {
            viewHolder.narrationText.setText(item.narration);
        } else {
            viewHolder.narrationText.setText("Null");
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WalletTransViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public List<PlanItem> items;
        public TextView totalAmountText, creditText, debitText, dateTimeText, narrationText;

        /**
         * The stored list is not read by the adapter's bind, which uses its own items field.
         */
        public WalletTransViewHolder(View itemView, Context mContext, List<PlanItem> items) {
            super(itemView);

            this.items = items;

            this.itemLayout = itemView.findViewById(R.id.lay_distributer_wallet_trans);
            this.totalAmountText = itemView.findViewById(R.id.txt_total_amount_dist_wallet_trans);
            this.creditText = itemView.findViewById(R.id.txt_credit_dist_wallet_trans);
            this.debitText = itemView.findViewById(R.id.txt_debit_dist_wallet_trans);
            this.dateTimeText = itemView.findViewById(R.id.txt_date_time_dist_wallet_trans);
            this.narrationText = itemView.findViewById(R.id.txt_narration_dist_wallet_trans);
        }
    }
}
