/*
 * Accepts the logout reply as a JSON array and drops it, because onResponse has an empty body and
 * changes no state.
 */
package com.dralatro.pridemoney.util;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * Reply of the logout request. The session is cleared locally whatever the server says, so the
 * reply is not read.
 */
public class RetailerLogoutResponseListener implements Response.Listener<JSONArray> {

    public RetailerLogoutResponseListener() {
    }

    @Override
    public void onResponse(JSONArray response) {
    }
}
