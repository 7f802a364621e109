/*
 * Rebuilds the Bluetooth member grid from the server's array. It writes straight into the
 * activity's shared state: it clears and refills the members list, then creates a new adapter and
 * attaches it to the activity's RecyclerView. The loading dialog is dismissed before any parsing,
 * so it closes even on a bad reply.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.BluetoothMemberListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BluetoothMemberAdapter;
import app.model.MemberItem;

/**
 * Fills the Bluetooth member grid from an array of {"Name","Member_Id"}; an entry without them
 * ends the list there.
 */
public class BluetoothMembersSuccessListener implements Response.Listener<JSONArray> {
    public final BluetoothMemberListActivity activity;

    public BluetoothMembersSuccessListener(BluetoothMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        activity.loadingDialog.dismiss();
        // Cleared first so that a reload replaces the old members instead of appending to them.
        activity.members.clear();
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                activity.members.add(new MemberItem(jsonObject.getString("Name"), jsonObject.getString("Member_Id")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter is built over the same members list for every reply.
        activity.adapter = new BluetoothMemberAdapter(activity, activity.members);
        activity.recyclerView.setAdapter(activity.adapter);
        // This covers an empty array and a first entry that failed to parse alike.
        if (activity.members.isEmpty()) {
            Toast.makeText(activity, "No member found", Toast.LENGTH_SHORT).show();
        }
    }
}
