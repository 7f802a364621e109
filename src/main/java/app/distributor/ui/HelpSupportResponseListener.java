/*
 * Parses the string reply as a JSON array, takes its first object and builds one contact block
 * line by line, skipping empty fields, then sets it on the AboutUsFragment.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of helpsupport on the About screen: the contact details go under the description, and a
 * Website entry, when there is one, becomes the link target.
 */
public class HelpSupportResponseListener implements Response.Listener<String> {
    public final AboutUsFragment fragment;
    public final ProgressDialog progressDialog;

    public HelpSupportResponseListener(AboutUsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first so it closes even when parsing fails.
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONArray(response).getJSONObject(0);
            StringBuilder contact = new StringBuilder();
            if (!object.getString("Mobile_No").equalsIgnoreCase("")) {
                contact.append("+91-").append(object.getString("Mobile_No")).append("\n");
            }
            if (!object.getString("Email_Id").equalsIgnoreCase("")) {
                contact.append(object.getString("Email_Id")).append("\n");
            }
            if (!object.getString("Address").equalsIgnoreCase("")) {
                contact.append(object.getString("Address"));
            }
            // trim removes the trailing newline left when Address is empty; for example only
            // Mobile_No 12345 gives "+91-12345".
            fragment.detailsSecondText.setText(contact.toString().trim());
            // optString yields an empty string for a missing Website, so unlike the keys above it
            // never throws, and websiteUrl keeps its prior value.
            if (!object.optString("Website").equalsIgnoreCase("")) {
                fragment.websiteUrl = object.optString("Website");
                fragment.websiteText.setText(fragment.websiteUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
