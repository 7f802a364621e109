/*
 * Positive-button callback for MobileLoginFragment's device question. The host activity must be a
 * FirstActivity, or the cast throws.
 */
package app.distributor.ui;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Yes" of the "already used in another device" question: goes on to the login step with the
 * verified number on this device.
 */
public class DeviceLoginConfirmListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final MobileLoginFragment fragment;
    public final String status;

    public DeviceLoginConfirmListener(MobileLoginFragment fragment, String status) {
        this.fragment = fragment;
        this.status = status;
    }

    @Override
    public void OnClick() {
        ((FirstActivity) fragment.getActivity()).showLoginOrRegistration(Boolean.parseBoolean(status), fragment.mobileNumber);
    }
}
