package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the member history into the detail fragment's name and id arrays and binds the names to
 * its spinner.
 */
public class MemberHistoryListener implements Response.Listener<JSONObject> {

    public final DistributorTokenDetailFragment screen;

    public MemberHistoryListener(DistributorTokenDetailFragment fractionRegisterFragment) {
        screen = fractionRegisterFragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {

            JSONArray jsonArray2 = jsonObject.getJSONArray("History");
            // One extra slot so index 0 holds the "ALL" entry and member x lands at x + 1; for
            // example, 3 history records give 4 entries.
            screen.memberNames = new String[jsonArray2.length() + 1];
            screen.memberIds = new String[jsonArray2.length() + 1];

            // The first entry selects every member
            screen.memberNames[0] = "ALL";
            screen.memberIds[0] = "all";

            // An empty history leaves only "ALL" in the arrays and the spinner keeps its previous
            // adapter.
            if (jsonArray2.length() != 0) {
                for (int x = 0; x < jsonArray2.length(); x++) {
                    JSONObject jsonObject1 = jsonArray2.getJSONObject(x);
                    screen.memberNames[x + 1] = jsonObject1.getString("Member_Name") + " (" + jsonObject1.getString("Member_ID") + ")";
                    screen.memberIds[x + 1] = jsonObject1.getString("Member_ID");

                }
                ArrayAdapter wardsAdapter = new ArrayAdapter(screen.getContext(), android.R.layout.simple_spinner_dropdown_item,
                        screen.memberNames);
                screen.memberSpinner.setAdapter(wardsAdapter);
                screen.memberSpinner.setTitle("Select Member");
            }
        } catch (JSONException e) {
            // A missing key ends parsing early, so later slots stay null and the spinner is not
            // updated.
            e.printStackTrace();
        }
    }

}
