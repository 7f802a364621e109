/*
 * Binds ShortcutItem tiles and sends each tap to the fragment tagged "Services" in the host
 * activity, calling its openService with the tile's name. The adapter keeps no reference to that
 * fragment and looks it up again on every tap. A tile therefore only acts while the activity's
 * fragment manager holds an OfferFragment under that tag.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;

import java.util.ArrayList;

import app.distributor.model.ShortcutItem;
import app.distributor.ui.OfferFragment;

/**
 * Service tiles of the retailer home screen: icon and name. A tap opens the service through the
 * "Services" screen.
 */
public class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ShortcutItem> items;

    public ShortcutAdapter(Context context, ArrayList<ShortcutItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.distributer_dashboard_list_single_item, null);
        return new ShortcutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        final ShortcutItem item = items.get(position);
        viewHolder.nameText.setText(item.name);
        // Blank icons skip Glide and leave the image view unchanged.
        if (item.icon != null && !item.icon.equalsIgnoreCase("")) {
            Glide.with(context).load(item.icon).into(viewHolder.iconImage);
        }
        // Set again on every bind and captures this row's item, so a recycled tile opens the
        // service it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any check fails (the context is not a FragmentActivity, no fragment has the
                // tag, or the fragment is of another type), the tap does nothing.
                if (context instanceof FragmentActivity) {
                    Fragment services = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("Services");
                    if (services instanceof OfferFragment) {
                        ((OfferFragment) services).openService(item.name);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the icon and label views, found once for each inflated tile.
     */
    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public ShortcutViewHolder(View itemView) {
            super(itemView);
            this.iconImage = itemView.findViewById(R.id.img_dashboard_item);
            this.nameText = itemView.findViewById(R.id.txt_dashboard_item);
        }
    }
}
