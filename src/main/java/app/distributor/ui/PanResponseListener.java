/*
 * Volley success callback for PanCardVerificationFragment's PAN lookup. It closes the progress
 * dialog first, then parses the reply and writes straight into the fragment's fields and views.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the pancardverificationapi reply [{"Status","Message","Name","Father_Name","Gender",
 * "Category"}]. On "True" the holder's details fill the detail panel, which is shown; otherwise the
 * message is shown.
 */
public class PanResponseListener implements Response.Listener<String> {
    public final PanCardVerificationFragment fragment;

    public PanResponseListener(PanCardVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing so the loader closes even when the JSON is malformed and the
        // catch below only logs.
        fragment.progressDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // name and father_name are stored on the fragment as well as shown, so they stay
                // readable there after the reply.
                fragment.name = object.getString("Name");
                fragment.father_name = object.getString("Father_Name");
                fragment.txt_name.setText(fragment.name);
                fragment.txt_father_name.setText(fragment.father_name);
                fragment.txt_gender.setText(object.getString("Gender"));
                fragment.txt_category.setText(object.getString("Category"));
                fragment.lay_pan_detail.setVisibility(View.VISIBLE);
                // Runs only on success, after all four text fields are filled and the panel is
                // visible.
                fragment.loader.start(fragment.txt_name);
            } else {
                // Hidden on failure so details from an earlier successful lookup do not stay on
                // screen next to the error alert.
                fragment.lay_pan_detail.setVisibility(View.GONE);
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            // A reply that is not a JSON array, or lacks a key read above, ends here with only a
            // stack trace; the dialog is already closed.
            e.printStackTrace();
        }
    }
}
