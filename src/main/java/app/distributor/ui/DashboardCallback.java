/*
 * Fills the offer screen's shortcut grid from a dashboard response delivered as a JSONObject. Each
 * entry of the "DeshboardDetail" array whose "Isactive" value is "True" (in any case) is added to
 * the fragment's shortcut list and to its parallel name and icon arrays. A new ShortcutAdapter is
 * then built over that list and bound to the one grid that matches AepsApiHelper.loginType.
 */
package app.distributor.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.ShortcutAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.model.ShortcutItem;

public class DashboardCallback implements com.android.volley.Response.Listener {
    public final OfferFragment fragment;

    public DashboardCallback(OfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {

            JSONArray jsonArray = jsonObject.getJSONArray("DeshboardDetail");
            // Both arrays get one slot per entry in the response, active or not, and are written
            // at the entry's own index. With three entries where only the second is active, index
            // 1 is filled and indexes 0 and 2 stay null.
            fragment.dashboardNames = new String[jsonArray.length()];
            fragment.dashboardIcons = new String[jsonArray.length()];
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject dashboardItem = jsonArray.getJSONObject(i);
                if (dashboardItem.getString("Isactive").equalsIgnoreCase("True")) {
                    // This appends to fragment.shortcuts and does not clear it first.
                    fragment.shortcuts.add(new ShortcutItem(dashboardItem.getString("Name"), dashboardItem.getString("Icon")));
                    fragment.dashboardNames[i] = dashboardItem.getString("Name");
                    fragment.dashboardIcons[i] = "" +dashboardItem.getString("Icon");
            }
            }
            // If loginType is not "1" to "5", the adapter is still built but no grid receives it.
            fragment.shortcutAdapter = new ShortcutAdapter(fragment.getActivity(), fragment.shortcuts);
            // attach the adapter to the grid of the current login type and notify it of the new data
            if (AepsApiHelper.loginType.equalsIgnoreCase("1")) {
                fragment.utilityGridOne.setAdapter(fragment.shortcutAdapter);
                fragment.shortcutAdapter.notifyDataSetChanged();
            }
            else if (AepsApiHelper.loginType.equalsIgnoreCase("2")) {
                fragment.utilityGridTwo.setAdapter(fragment.shortcutAdapter);
                fragment.shortcutAdapter.notifyDataSetChanged();
            }
            else if (AepsApiHelper.loginType.equalsIgnoreCase("3"))
            {
                fragment.utilityGridThree.setAdapter(fragment.shortcutAdapter);
                fragment.shortcutAdapter.notifyDataSetChanged();
            }
            else if (AepsApiHelper.loginType.equalsIgnoreCase("4"))
            {
                fragment.utilityGridFour.setAdapter(fragment.shortcutAdapter);
                fragment.shortcutAdapter.notifyDataSetChanged();
            }
            else if (AepsApiHelper.loginType.equalsIgnoreCase("5"))
            {
                fragment.utilityGridFive.setAdapter(fragment.shortcutAdapter);
                fragment.shortcutAdapter.notifyDataSetChanged();
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
