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
        JSONObject jsonobject = (JSONObject) response;
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("DeshboardDetail");
            // Both arrays are sized to every entry; titles follow the adapter's positions, so only
            // active entries take a slot.
            activity.menuTitles = new String[jsonarray.length()];
            activity.serviceTitles = new String[jsonarray.length()];
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                if (jsonobject1.getString("Isactive").equalsIgnoreCase("True")) {
                    // services is only appended to here, so a repeated response adds its tiles a
                    // second time.
                    activity.tileItems.add(new DashboardTileItem(jsonobject1.getString("Name"), jsonobject1.getString("Icon")));
                    activity.menuTitles[activity.tileItems.size() - 1] = jsonobject1.getString("Name");
                    activity.serviceTitles[activity.tileItems.size() - 1] = "" + jsonobject1.getString("Icon");
                }
            }
            // A JSONException inside the loop skips this setup, leaving tiles added so far without
            // a new adapter.
            activity.tileAdapter = new DashboardTileAdapter(activity, activity.tileItems);
            activity.servicesRecycler.setAdapter(activity.tileAdapter);
            activity.tileAdapter.notifyDataSetChanged();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
