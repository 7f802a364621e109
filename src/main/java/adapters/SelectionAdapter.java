/*
 * Lists strings in plain one-line rows and reports taps as positions. The type given at
 * construction picks the listener: type 0 uses ItemClickListener and every other type uses
 * ItemSelectedListener. Listeners are set after construction; while the matching one is null, taps
 * do nothing.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the bottom pick list: the entries handed in for type 0, the metro operators for type 6. A tap
 * reports the row's position to the list's listener.
 */
public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity activity;
    public int type;
    public String[] items;
    public ItemClickListener itemClickListener;
    public ItemSelectedListener itemSelectedListener;

    /** The metro operators of the bottom list opened with type 6. */
    public static final String[] METRO_OPERATORS = {"Delhi Metro", "Mumbai Metro One", "Bangalore Namma Metro"};

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public SelectionAdapter(FragmentActivity activity, int type, String[] items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    public SelectionAdapter(FragmentActivity activity, int type) {
        // Only type 6 has a built-in list; any other type gets an empty array and so shows no
        // rows.
        this(activity, type, type == 6 ? METRO_OPERATORS : new String[0]);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. The row
        // view is the TextView root of simple_list_item_1, which the bind casts to.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the reported index reflects any change to
            // the list since the row was bound.
            if (type == 0 && itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition());
            else if (type != 0 && itemSelectedListener != null) itemSelectedListener.onItemSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows.
        return items == null ? 0 : items.length;
    }
}
