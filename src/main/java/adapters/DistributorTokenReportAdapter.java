/*
 * Shows a token report list in which each row has the member ID, available tokens and date-time
 * from a PlanItem. The literal word "Null" replaces any field that is empty. onCreateViewHolder
 * inflates the row and the holder looks up its text views once; onBindViewHolder then writes the
 * texts for each position.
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

public class DistributorTokenReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public DistributorTokenReportAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null parent means the row root's layout_ attributes are not resolved against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.distributer_token_report_list_single_item, null);
        return new DistributorTokenReportAdapter.TokenReportViewHolder(view, context, items);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DistributorTokenReportAdapter.TokenReportViewHolder viewHolder = (DistributorTokenReportAdapter.TokenReportViewHolder) holder;
        final PlanItem item = items.get(position);
        // The slide-in animation plays on every bind, including when a recycled row is bound
        // again.
        Animation animation = AnimationUtils
                .loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(animation);
        // The fields must be non-null, since equalsIgnoreCase is called on them; an empty value
        // shows the four-letter text "Null".
        if (!item.memberId.equalsIgnoreCase("")) {
            viewHolder.memberIdText.setText(item.memberId);
        } else {
            viewHolder.memberIdText.setText("Null");
        }

        if (!item.availableToken.equalsIgnoreCase("")) {
            viewHolder.availableTokenText.setText(item.availableToken);
        } else {
            viewHolder.availableTokenText.setText("Null");
        }
        if (!item.tokenDateTime.equalsIgnoreCase("")) {
            viewHolder.dateTimeText.setText(item.tokenDateTime);
        } else {
            viewHolder.dateTimeText.setText("Null");
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three texts and the root layout; the list it stores is not read by the
     * adapter's bind.
     */
    public class TokenReportViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public List<PlanItem> items;
        public TextView memberIdText, availableTokenText, dateTimeText;

        public TokenReportViewHolder(View itemView, Context mContext, List<PlanItem> items) {
            super(itemView);
            this.items = items;

            this.itemLayout = itemView.findViewById(R.id.lay_distributer_token_report_ad);
            this.memberIdText = itemView.findViewById(R.id.txt_member_id_distributer_token_report_ad);
            this.availableTokenText = itemView.findViewById(R.id.txt_available_token_distributer_token_report_ad);
            this.dateTimeText = itemView.findViewById(R.id.txt_date_time_distributer_token_report_ad);
        }
    }
}
