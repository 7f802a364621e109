/*
 * Fills a name view, a member-id view and a circular image from the first object of a JSON array
 * reply. Nothing changes unless Status equals "True" in any case. Each field is checked on its
 * own, so a blank Name, Id or Image leaves only that view untouched.
 */
package app.aeps.util;

import android.widget.TextView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileListener implements Response.Listener<JSONArray> {
    public final TextView nameText;
    public final TextView memberIdText;
    public final CircleImageView profileImage;

    public ProfileListener(TextView nameText, TextView memberIdText, CircleImageView profileImage) {
        this.nameText = nameText;
        this.memberIdText = memberIdText;
        this.profileImage = profileImage;
    }

    // Shows who is logging in on the second-time T-PIN dialog.
    @Override
    public void onResponse(JSONArray response) {
        try {
            // An empty array throws JSONException here, and the catch below leaves every view
            // unchanged.
            JSONObject object = response.getJSONObject(0);
            // A missing key throws JSONException and stops at that point, so views updated before
            // it keep their new text. For example, a reply with Name but no Id sets the name only.
            if (object.getString("Status").equalsIgnoreCase("True")) {
                if (!object.getString("Name").equalsIgnoreCase(""))
                    nameText.setText(object.getString("Name"));
                if (!object.getString("Id").equalsIgnoreCase(""))
                    memberIdText.setText(object.getString("Id"));
                // Glide fetches the URL off the main thread and puts the image into the view when
                // it arrives.
                if (!object.getString("Image").equalsIgnoreCase(""))
                    Glide.with(profileImage).load(object.getString("Image")).into(profileImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
