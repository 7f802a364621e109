package app.distributor.ui;

/**
 * "No" of the "already used in another device" question: only closes the dialog.
 */
public class DeviceLoginCancelListener implements c.t.a.a.c_2 {
    public final MobileLoginFragment fragment;

    public DeviceLoginCancelListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
    }
}
