/*
 * Parses a plan-list reply for RoamingPlanFragment and keeps only entries whose Category_Name is
 * "Roaming" in any letter case. Each kept entry is appended to the owner's planItems as a
 * PlanItem, then the list is shown and its adapter refreshed. The progress dialog given at
 * construction is dismissed whatever the outcome.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.model.PlanItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class RoamingPlanListener implements Response.Listener {

    public final RoamingPlanFragment owner;
    public final ProgressDialog progressDialog;

    public RoamingPlanListener(RoamingPlanFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object o) {
        // This is a raw listener, so the body must be a String, as a StringRequest delivers; any
        // other type throws ClassCastException.
        String response = (String) o;
        try {
            if (response.length() > 0) {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("Status");
                // Only a Status of "True", in any letter case, fills the list; any other value
                // leaves planItems and the view as they were.
                if (!status.equalsIgnoreCase("") && status.equalsIgnoreCase("True")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The per-row catch skips an entry that lacks a field, and the loop goes
                        // on with the next entry.
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String category = obj.getString("Category_Name");
                            if (category.equalsIgnoreCase("Roaming")) {
                                PlanItem item = new PlanItem();
                                item.description = obj.getString("Description");
                                obj.getString("Talktime");
                                item.validity = obj.getString("Validity");
                                item.plan = obj.getString("Plan");
                                obj.getString("Category_Name");
                                // Items are appended, so entries already in planItems stay ahead
                                // of the new ones.
                                owner.planItems.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                    owner.planRecyclerView.setVisibility(View.VISIBLE);
                    owner.planAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
        // This runs on every path, so an empty body or a non-True status still closes the dialog.
        progressDialog.dismiss();
    }

}
