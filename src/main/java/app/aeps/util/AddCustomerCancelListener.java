/*
 * Cancel callback for a fancy alert; it keeps the response listener it was created from but does
 * nothing on click.
 */
package app.aeps.util;

import com.android.volley.Response;

public class AddCustomerCancelListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final Response.Listener<String> owner;

    public AddCustomerCancelListener(Response.Listener<String> owner) {
        this.owner = owner;
    }

    // The popup closes itself; nothing else to do.
    @Override
    public void OnClick() {
    }
}
