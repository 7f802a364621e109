package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of the bottom pick list: the entries handed in for type 0, none for the other types.
 */
public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity activity;
    public int type;
    public String[] items;
    public ItemClickListener itemClickListener;
    public ItemSelectedListener itemSelectedListener;

    public interface ItemClickListener {
    }

    public interface ItemSelectedListener {
    }

    public SelectionAdapter(FragmentActivity activity, int type, String[] items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    public SelectionAdapter(FragmentActivity activity, int type) {
        this(activity, type, new String[0]);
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
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }
}
