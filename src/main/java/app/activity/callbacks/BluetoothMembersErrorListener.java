/*
 * Ends a failed member-list request by closing the activity's loading dialog and showing a retry
 * toast; the members and the adapter already on screen stay as they were.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.pridemoney.activity.BluetoothMemberListActivity;

public class BluetoothMembersErrorListener implements Response.ErrorListener {
    public final BluetoothMemberListActivity activity;

    public BluetoothMembersErrorListener(BluetoothMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
