/*
 * Handles the server reply to a beneficiary delete. It uses the adapter's selectedReferenceId to
 * find the rows to drop, and the adapter's activity to show the result alert.
 */
package adapters;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import app.model.PlanItem;

/**
 * Handles the paytmdeletebeni reply [{"Error_Code","Message"}]. "200" removes the deleted
 * beneficiary (adapter.selectedReferenceId) from the list; any other code shows the message.
 */
public class DeleteSuccessListener implements Response.Listener<String> {
    public final BeneficiaryAdapter adapter;
    public final ProgressDialog progressDialog;

    public DeleteSuccessListener(BeneficiaryAdapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // The loader is dismissed before parsing, so it closes even when the reply cannot be read.
        progressDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            String errorCode = object.getString("Error_Code");
            String message = object.getString("Message");
            if (errorCode.equalsIgnoreCase("200")) {
                // Walks from the end so that removing index i does not shift the entries still to
                // be visited. Every row whose referenceId matches is removed, not just the first
                // one.
                for (int i = adapter.items.size() - 1; i >= 0; i--) {
                    PlanItem item = adapter.items.get(i);
                    if (adapter.selectedReferenceId.equals(item.referenceId)) {
                        adapter.items.remove(i);
                    }
                }
                // Refreshes the whole list, since any number of rows may have been removed.
                adapter.notifyDataSetChanged();
                AepsApiHelper.showSuccessAlert(adapter.activity, message);
            } else {
                AepsApiHelper.showErrorAlert(adapter.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
