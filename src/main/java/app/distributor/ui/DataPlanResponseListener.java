/*
 * Handles a successful Volley response for a plan lookup: the text is parsed as JSON and, when its
 * Status is True, each History entry whose Category_Name is 2G/3G/4G Data becomes a PlanItem with
 * description, validity and plan appended to the fragment's plans list. After the loop the
 * fragment's recycler view is shown and its adapter is told the data changed, so the list redraws
 * once for the whole batch.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.model.PlanItem;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the browse-plan response and keeps only data plans. The response must be a String, and
 * empty text is ignored.
 */
public class DataPlanResponseListener implements Listener {
    /**
     * The fragment's plans list, recyclerView and adapter are used directly, so they must be set
     * up before the response arrives.
     */
    public final BrowsePlanFragment plansFragment;
    public final ProgressDialog progressDialog;

    public DataPlanResponseListener(BrowsePlanFragment plansFragment, ProgressDialog progressDialog) {
        this.plansFragment = plansFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {

        String responseText = (String) response;
        try {
            if (responseText.length() > 0) {
                JSONObject root = new JSONObject(responseText);
                String status = root.getString("Status");
                // Only a Status of "True", in any case, fills and shows the list.
                if (!status.equalsIgnoreCase("")) {
                    if (status.equalsIgnoreCase("True")) {
                        JSONArray history = root.getJSONArray("History");
                        for (int i = 0; i < history.length(); i++) {

                            // A per-entry catch: an entry missing one of the read keys throws
                            // here, is skipped, and the loop moves on to the next one.
                            try {
                                JSONObject listItem = history.getJSONObject(i);
                                if (listItem.getString("Category_Name").equalsIgnoreCase("2G/3G/4G Data")){
                                    PlanItem item = new PlanItem();

                                    item.description = listItem.getString("Description");
                                    listItem.getString("Talktime");
                                    item.validity = listItem.getString("Validity");
                                    item.plan = listItem.getString("Plan");
                                    listItem.getString("Category_Name");

                                    // Entries are only appended and never cleared here, so the
                                    // list keeps whatever the fragment already held.
                                    plansFragment.plans.add(item);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }
                        plansFragment.recyclerView.setVisibility(View.VISIBLE);
                        plansFragment.adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
        // Runs after the try and its catch, so the dialog closes for empty text, a non-True status
        // or a JSONException; on several paths dismiss is called more than once.
        progressDialog.dismiss();

    }
}
