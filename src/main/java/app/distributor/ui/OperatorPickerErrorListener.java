/*
 * The OperatorPicker argument is accepted but not stored, so a failed request changes nothing on
 * screen.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OperatorPickerErrorListener implements Response.ErrorListener {

    public OperatorPickerErrorListener(OperatorPicker operatorPicker) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Errors are ignored.
    }
}
