package app.activity.callbacks;

import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.DashboardTileAdapter;
import app.wallet.core.models.DashboardTileItem;

public class DashboardTilesLoader implements c.b.b.q.b_2 {
    public final MainDistributerActivity activity;
    public DashboardTilesLoader(MainDistributerActivity activity) {
        this.activity = activity;
    }

    // Fills the service tiles from the active dashboard entries and attaches the adapter.
    @Override
    public void a(Object response) {
        JSONObject jsonobject = (JSONObject) response;
        try {
            JSONArray jsonarray = jsonobject.getJSONArray("DeshboardDetail");
            // Both arrays are sized to every entry, so slots of inactive entries stay null and
            // indices follow response positions.
            activity.menuTitles = new String[jsonarray.length()];
            activity.serviceTitles = new String[jsonarray.length()];
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                if (jsonobject1.getString("Isactive").equalsIgnoreCase("True")) {
                    // services is only appended to here, so a repeated response adds its tiles a
                    // second time.
                    activity.services.add(new DashboardTileItem(jsonobject1.getString("Name"), jsonobject1.getString("Icon")));
                    activity.menuTitles[i] = jsonobject1.getString("Name");
                    activity.serviceTitles[i] = "" + jsonobject1.getString("Icon");
                }
            }
            // A JSONException inside the loop skips this setup, leaving tiles added so far without
            // a new adapter.
            activity.sliderAdapter = new DashboardTileAdapter(activity, activity.services);
            activity.servicesRecycler.setAdapter(activity.sliderAdapter);
            activity.sliderAdapter.h.b();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
