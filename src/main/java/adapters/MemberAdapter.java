/*
 * Binds a distributor's members and provides two static helpers that the other distributor list
 * adapters also call. join builds one string from optional parts, and setValue writes a value or
 * "Null". Each bind slides the row in and fills the name, id, type, contact details, address,
 * status and KYC fields.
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
 * Read-only list of a distributor's members. Empty values are shown as "Null", like the other
 * distributor lists.
 */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<PlanItem> items;

    public MemberAdapter(Context context, List<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_member_list_single_item, null);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        PlanItem item = items.get(position);
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        viewHolder.itemLayout.startAnimation(animation);
        // Joins first and last name with a space; if only one is present, just that name is shown.
        setValue(viewHolder.nameText, join(" ", item.firstName, item.lastName));
        setValue(viewHolder.memberIdText, item.memberId);
        setValue(viewHolder.memberTypeText, item.memberType);
        setValue(viewHolder.mobileText, item.mobileNumber);
        setValue(viewHolder.emailText, item.emailId);
        // Joins the address parts with ", " and skips blanks. For example, address "12 Main Rd",
        // landmark "", city "Pune", state null and pin "411001" give "12 Main Rd, Pune, 411001".
        setValue(viewHolder.addressText, join(", ", item.address, item.landMark, item.city, item.state, item.pinCode));
        setValue(viewHolder.statusText, item.status);
        setValue(viewHolder.kycText, item.aepsKyc);
    }

    /**
     * Writes the value, or the literal text "Null" when it is null or empty. A value of only
     * spaces counts as non-empty and is shown as it is.
     */
    public static void setValue(TextView textView, String value) {
        if (value != null && !value.equalsIgnoreCase("")) {
            textView.setText(value);
        } else {
            textView.setText("Null");
        }
    }

    /**
     * Appends each non-null, non-empty value and puts the separator only between appended values,
     * so there are no leading, trailing or doubled separators. If every part is blank, or no parts
     * are given, the result is "".
     */
    public static String join(String separator, String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.equalsIgnoreCase("")) {
                if (builder.length() != 0) {
                    builder.append(separator);
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row container and the eight member text views once for each inflated row.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameText, memberIdText, memberTypeText, mobileText, emailText, addressText, statusText, kycText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.lay_distributer_member_list);
            this.nameText = itemView.findViewById(R.id.txt_member_name_dist_member);
            this.memberIdText = itemView.findViewById(R.id.txt_member_id_dist_member);
            this.memberTypeText = itemView.findViewById(R.id.txt_member_type_dist_member);
            this.mobileText = itemView.findViewById(R.id.txt_mobile_dist_member);
            this.emailText = itemView.findViewById(R.id.txt_email_dist_member);
            this.addressText = itemView.findViewById(R.id.txt_address_dist_member);
            this.statusText = itemView.findViewById(R.id.txt_status_dist_member);
            this.kycText = itemView.findViewById(R.id.txt_kyc_dist_member);
        }
    }
}
