/*
 * Adds filtering and a details dialog on top of the wallet transaction rows. allItems keeps the
 * full list given at construction, while the inherited items field holds the rows currently shown.
 * getItemCount rebuilds items from allItems by filterType each time it is called, so setting
 * filterType and then calling applyFilter is enough to change the visible rows. Each bound row
 * gets a PanelClickListener built from this adapter and its position.
 */
package adapters;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.distributor.ui.MemberWalletTransactionFragment;
import app.model.PlanItem;

/**
 * Wallet transactions of the distributor's members, shown with the wallet transaction rows.
 * filterType ("all", "credit", "debit" or "commission") picks the rows shown; a tap on a row
 * opens its details.
 */
public class TransactionAdapter extends DistributorWalletTransAdapter {
    /**
     * Starts as the same list object as items; getItemCount reassigns items and never changes this
     * list.
     */
    public List<PlanItem> allItems;
    public FragmentActivity activity;
    public MemberWalletTransactionFragment fragment;
    public l.a.a_2 filterDialog;
    /**
     * Any value other than the four known ones matches no branch of the filter, so the list shows
     * no rows.
     */
    public String filterType = "all";
    public String selectedCategory = "Transaction Detail";
    public String selectedSubCategory = "Member Transaction";

    public TransactionAdapter(Context context, List<PlanItem> items, FragmentActivity activity, MemberWalletTransactionFragment fragment) {
        super(context, items);
        this.allItems = items;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Filtering is done in getItemCount, so after filterType changes a notify is all that is
     * needed.
     */
    public void applyFilter() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count before binding, so replacing items here keeps
        // onBindViewHolder and openPanel indexing the filtered rows. Example: credits "500", "0"
        // and null under "credit" leave one row, which becomes position 0.
        if (filterType.equalsIgnoreCase("all")) {
            items = allItems;
        } else {
            List<PlanItem> shown = new ArrayList<>();
            for (PlanItem item : allItems) {
                if (filterType.equalsIgnoreCase("credit") && !isEmpty(item.credit)) {
                    shown.add(item);
                } else if (filterType.equalsIgnoreCase("debit") && !isEmpty(item.debit)) {
                    shown.add(item);
                } else if (filterType.equalsIgnoreCase("commission") && item.narration != null
                        && item.narration.toLowerCase().contains("commission")) {
                    shown.add(item);
                }
            }
            items = shown;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is fixed when the row is bound, so the listener refers to the row shown at
        // bind time.
        holder.itemView.setOnClickListener(new PanelClickListener(this, position, 0, 0));
    }

    public static void openPanel(TransactionAdapter adapter, String title, int position, int subPosition, int filterPosition) {
        // Stops a click whose stored position is beyond the current filtered list from throwing.
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        PlanItem item = adapter.items.get(position);
        // One line per field in a fixed order, read from the filtered items so the dialog matches
        // the tapped row.
        String message = "Member : " + MemberAdapter.join("", item.memberId)
                + "\nDate : " + MemberAdapter.join("", item.date)
                + "\nNarration : " + MemberAdapter.join("", item.narration)
                + "\nCredit : " + MemberAdapter.join("", item.credit)
                + "\nDebit : " + MemberAdapter.join("", item.debit)
                + "\nBalance : " + MemberAdapter.join("", item.totalAmount);
        // The OK button has no listener of its own; AlertDialog closes itself when it is pressed.
        new AlertDialog.Builder(adapter.context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    private static boolean isEmpty(String value) {
        // Only null, an empty string and exactly "0" count as empty, so an amount such as "0.00"
        // still counts as present.
        return value == null || value.equalsIgnoreCase("") || value.equalsIgnoreCase("0");
    }
}
