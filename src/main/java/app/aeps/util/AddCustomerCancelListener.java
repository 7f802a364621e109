package app.aeps.util;

import com.android.volley.Response;

public class AddCustomerCancelListener implements c.t.a.a.c_2 {
    public final Response.Listener<String> owner;

    public AddCustomerCancelListener(Response.Listener<String> owner) {
        this.owner = owner;
    }

    // The popup closes itself; nothing else to do.
    @Override
    public void a() {
    }
}
