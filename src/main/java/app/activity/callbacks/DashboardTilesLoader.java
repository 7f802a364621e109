package app.activity.callbacks;

import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.DashboardTileAdapter;
import app.wallet.core.model.DashboardTileItem;
import com.android.volley.Response;

public class DashboardTilesLoader implements Response.Listener {
    public final MainDistributerActivity activity;
    public DashboardTilesLoader(MainDistributerActivity activity) {
        this.activity = activity;
    }

    // Fills the service tiles from the active dashboard entries and attaches the adapter.
    @Override
    public void onResponse(Object response) {
        JSONObject dashboard = (JSONObject) response;
        try {
            JSONArray entries = dashboard.getJSONArray("DeshboardDetail");
            // Both arrays are sized to every entry; titles follow the adapter's positions, so only
            // active entries take a slot.
            activity.serviceTitles = new String[entries.length()];
            activity.serviceIcons = new String[entries.length()];
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (entry.getString("Isactive").equalsIgnoreCase("True")) {
                    // tileItems is only appended to here, so a repeated response adds its tiles a
                    // second time.
                    activity.tileItems.add(new DashboardTileItem(entry.getString("Name"), entry.getString("Icon")));
                    activity.serviceTitles[activity.tileItems.size() - 1] = entry.getString("Name");
                    activity.serviceIcons[activity.tileItems.size() - 1] = "" + entry.getString("Icon");
                }
            }
            // A JSONException inside the loop skips this setup, leaving tiles added so far without
            // a new adapter.
            activity.tileAdapter = new DashboardTileAdapter(activity, activity.tileItems);
            activity.servicesRecycler.setAdapter(activity.tileAdapter);
            activity.tileAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
