/*
 * String request whose body is built from the profile form's current fields plus the member
 * credentials held in AepsApiHelper; the HTTP method is chosen by the caller.
 */
package app.distributor.ui;

import java.util.HashMap;
import java.util.Map;

import app.aeps.util.AepsApiHelper;

public class ProfileUpdateRequest extends com.android.volley.toolbox.StringRequest {
    public final ProfileFragment form;

    public ProfileUpdateRequest(ProfileFragment form, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.form = form;
    }

    // Form fields sent as the POST body
    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on every call, with values read from the form and AepsApiHelper
        // when getParams runs rather than when the request was constructed.
        Map<String, String> params = new HashMap<>();

        params.put("Photo", form.encodedImage);
        params.put("First_Name", form.firstName);
        params.put("Last_Name", form.lastName);
        params.put("Address", form.address);
        params.put("Landmark", form.landmark);
        params.put("Memberid", AepsApiHelper.memberId);
        params.put("tpass", AepsApiHelper.tpass);
        params.put("cpass", AepsApiHelper.cpass);

        return params;
    }
}
