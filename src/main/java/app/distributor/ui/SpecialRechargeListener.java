/*
 * Turns the browseplan reply into PlanItem rows for SpecialRechargeFragment and closes the loader
 * that the fragment opened. It writes into the fragment's plans, planList and adapter fields, so
 * those must have been set in onCreateView before the request was queued.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

/**
 * Parses the browse-plan response and keeps only the "Special Recharge" plans.
 */
public class SpecialRechargeListener implements Response.Listener<String> {
    public final SpecialRechargeFragment fragment;
    public final ProgressDialog progressDialog;

    public SpecialRechargeListener(SpecialRechargeFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Several cases skip straight to the dismiss and leave the list as it was: an empty reply,
        // a Status other than "True" in any case, or a body that fails to parse.
        try {
            if (response.length() > 0) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                    JSONArray history = jsonObject.getJSONArray("History");
                    for (int i = 0; i < history.length(); i++) {
                        // Each row has its own try, so a row missing a field is logged and
                        // skipped. The item is added only after all three fields are read, so no
                        // partly filled item reaches the list.
                        try {
                            JSONObject obj = history.getJSONObject(i);
                            // The match ignores case, so "special recharge" also qualifies.
                            if (obj.getString("Category_Name").equalsIgnoreCase("Special Recharge")) {
                                PlanItem item = new PlanItem();
                                item.description = obj.getString("Description");
                                item.validity = obj.getString("Validity");
                                item.plan = obj.getString("Plan");
                                fragment.plans.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs even when no row matched, so the list is shown empty in that case.
                    fragment.planList.setVisibility(View.VISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the loader closes on every path, including a body that fails to
        // parse.
        progressDialog.dismiss();
    }
}
