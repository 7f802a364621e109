/*
 * Fills each login history row from a PlanItem: dateTime, the IP address kept in description, and
 * type. Each value is shown as "Null" when blank, through MemberAdapter.setValue. Rows slide in
 * from the left whenever they are bound, and items are read straight from the caller's list.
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
 * Read-only list of the distributor's logins: date and time, IP address and login type.
 */
public class LoginHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public LoginHistoryAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_login_history_list_single_item, null);
        return new LoginHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoginHistoryViewHolder viewHolder = (LoginHistoryViewHolder) holder;
        PlanItem item = items.get(position);
        // Loaded and started on every bind, including rebinds of recycled rows.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(animation);
        MemberAdapter.setValue(viewHolder.dateTimeText, item.dateTime);
        // The IP address comes from PlanItem.description, the same field that holds the remark in
        // FundRequestAdapter and the plan text in PlanAdapter.
        MemberAdapter.setValue(viewHolder.ipAddressText, item.description);
        MemberAdapter.setValue(viewHolder.loginTypeText, item.type);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row container, which the animation runs on, and the three text views.
     */
    public class LoginHistoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView dateTimeText, ipAddressText, loginTypeText;

        public LoginHistoryViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.lay_distributer_login_history_list);
            this.dateTimeText = itemView.findViewById(R.id.txt_date_time_login_history_ad);
            this.ipAddressText = itemView.findViewById(R.id.txt_ip_address_login_history_ad);
            this.loginTypeText = itemView.findViewById(R.id.txt_login_type_login_history_ad);
        }
    }
}
