/*
 * Parses the allowreport reply and rebuilds the history grid from the active reports. The adapter
 * is replaced on every reply, not updated.
 */
package app.services.core.util;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.HistoryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.distributor.model.ShortcutItem;
import app.services.core.adapters.HistoryAdapter;

/**
 * Reply of the allowreport feed: the active reports become the tiles of the history grid, and
 * historyNames holds their names in the same order for the tap handler.
 */
public class HistoryResponseListener implements Response.Listener<JSONObject> {
    public final ProgressDialog progressDialog;
    public final HistoryActivity activity;

    public HistoryResponseListener(ProgressDialog progressDialog, HistoryActivity activity) {
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The loader is dismissed before parsing, so it closes even when the JSON is malformed.
        progressDialog.dismiss();
        try {
            JSONArray reports = response.getJSONArray("DeshboardDetail");
            ArrayList<String> names = new ArrayList<>();
            // Clearing first stops a repeated reply from appending duplicate tiles.
            activity.historyItems.clear();
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                // Only "True", in any letter case, counts as active. Inactive reports get neither
                // a tile nor a name.
                if (report.getString("Isactive").equalsIgnoreCase("True")) {
                    activity.historyItems.add(new ShortcutItem(report.getString("Name"), report.getString("Icon")));
                    names.add(report.getString("Name"));
                }
            }
            // The names are collected in the same loop as the tiles, so index i in historyNames
            // always names tile i.
            activity.historyNames = names.toArray(new String[0]);
            activity.historyAdapter = new HistoryAdapter(activity, activity.historyItems);
            activity.historyGridView.setAdapter(activity.historyAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
