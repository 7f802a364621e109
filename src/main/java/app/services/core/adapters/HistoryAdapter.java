/*
 * Binds a list of ShortcutItem entries to tiles, one HistoryViewHolder per row, with Glide loading
 * each icon from item.icon. The list is held by reference, not copied, so changes to it show only
 * after the owner calls one of the adapter's notify methods.
 */
package app.services.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.List;

import app.distributor.model.ShortcutItem;

/**
 * Report tiles of the history screen: icon and name. Taps are handled by the activity's item
 * touch listener.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ShortcutItem> items;

    public HistoryAdapter(Context context, List<ShortcutItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_dashboard_list_single_item, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a HistoryViewHolder.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        ShortcutItem item = items.get(position);
        viewHolder.nameText.setText(item.name);
        // A null or empty icon skips the Glide load, and only the name is set.
        if (item.icon != null && !item.icon.equalsIgnoreCase("")) {
            Glide.with(context).load(item.icon).into(viewHolder.iconImage);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so the count follows its current size.
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            this.iconImage = itemView.findViewById(R.id.img_dashboard_item);
            this.nameText = itemView.findViewById(R.id.txt_dashboard_item);
        }
    }
}
