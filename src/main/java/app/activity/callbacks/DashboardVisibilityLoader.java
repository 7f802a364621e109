package app.activity.callbacks;

import android.view.View;

import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.DashboardGridAdapter;
import app.wallet.core.model.DashboardGridItem;
import com.android.volley.Response;

public class DashboardVisibilityLoader implements Response.Listener {
    public final MainDistributerActivity activity;

    public DashboardVisibilityLoader(MainDistributerActivity activity) {
        this.activity = activity;
    }

    // Shows the shortcut list filled with the active entries, or hides it when the response has none.
    @Override
    public void onResponse(Object response) {
        JSONObject dashboard = (JSONObject) response;
        try {
            JSONArray entries = dashboard.getJSONArray("DeshboardDetail");
            // An empty list hides the shortcuts; a non-empty list with no active entries still
            // shows them, with no items.
            if (entries.length() != 0) {
                activity.shortcutRecycler.setVisibility(View.VISIBLE);
                // Sized to every entry; titles follow the adapter's positions, so only active
                // entries take a slot.
                activity.shortcutTitles = new String[entries.length()];
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    if (entry.getString("Isactive").equalsIgnoreCase("true")) {
                        // shortcutItems is only appended to here, so a repeated response adds its
                        // items again.
                        activity.shortcutItems.add(new DashboardGridItem(entry.getString("Name"), entry.getString("Icon")));
                        activity.shortcutTitles[activity.shortcutItems.size() - 1] = entry.getString("Name");
                    }
                }
                // A JSONException inside the loop skips this setup while the list is already
                // visible.
                activity.shortcutAdapter = new DashboardGridAdapter(activity, activity.shortcutItems);
                activity.shortcutRecycler.setAdapter(activity.shortcutAdapter);
                activity.shortcutAdapter.notifyDataSetChanged();
            } else {
                activity.shortcutRecycler.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
