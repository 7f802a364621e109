/*
 * Shows members as two-line cards using the platform's simple_list_item_2 layout. The list is held
 * by reference and the count follows its size, so the owner must notify after changing it. The
 * adapter attaches no click handling of its own.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.MemberItem;

/**
 * Cards of the Bluetooth member list: name over member id. Taps are handled by the activity's
 * item touch listener.
 */
public class BluetoothMemberAdapter extends RecyclerView.Adapter<BluetoothMemberAdapter.MemberViewHolder> {
    public Context context;
    public List<MemberItem> members;

    public BluetoothMemberAdapter(Context context, List<MemberItem> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the RecyclerView without attaching it, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        MemberItem member = members.get(position);
        holder.nameText.setText(member.name);
        holder.memberIdText.setText(member.memberId);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; text1 and text2 are the two TextViews
     * of the platform layout.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, memberIdText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(android.R.id.text1);
            memberIdText = itemView.findViewById(android.R.id.text2);
        }
    }
}
