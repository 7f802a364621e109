package app.distributor.ui;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Yes" of the "already used in another device" question: goes on to the login step with the
 * verified number on this device.
 */
public class DeviceLoginConfirmListener implements c.t.a.a.c_2 {
    public final MobileLoginFragment fragment;
    public final String status;

    public DeviceLoginConfirmListener(MobileLoginFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void a() {
        ((FirstActivity) fragment.getActivity()).showLoginOrRegistration(Boolean.parseBoolean(status), fragment.mobileNumber);
    }
}
