package com.dralatro.pridemoney.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ApiErrorListener implements Response.ErrorListener {

    public ApiErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
