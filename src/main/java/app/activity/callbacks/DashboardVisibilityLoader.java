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
        JSONObject jsonobject = (JSONObject) response;
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("DeshboardDetail");
            // An empty list hides the shortcuts; a non-empty list with no active entries still
            // shows them, with no items.
            if (jsonarray.length() != 0) {
                activity.shortcutRecycler.setVisibility(View.VISIBLE);
                // Sized to every entry; titles follow the adapter's positions, so only active
                // entries take a slot.
                activity.shortcutTitles = new String[jsonarray.length()];
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    if (jsonobject1.getString("Isactive").equalsIgnoreCase("true")) {
                        // menuItems is only appended to here, so a repeated response adds its
                        // items again.
                        activity.menuItems.add(new DashboardGridItem(jsonobject1.getString("Name"), jsonobject1.getString("Icon")));
                        activity.shortcutTitles[activity.menuItems.size() - 1] = jsonobject1.getString("Name");
                    }
                }
                // A JSONException inside the loop skips this setup while the list is already
                // visible.
                activity.gridAdapter = new DashboardGridAdapter(activity, activity.menuItems);
                activity.shortcutRecycler.setAdapter(activity.gridAdapter);
                activity.gridAdapter.notifyDataSetChanged();
            } else {
                activity.shortcutRecycler.setVisibility(View.GONE);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
