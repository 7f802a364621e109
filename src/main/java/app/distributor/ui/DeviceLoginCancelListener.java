/*
 * Negative-button callback of MobileLoginFragment's device question. The empty OnClick changes no
 * state and starts no step.
 */
package app.distributor.ui;

/**
 * "No" of the "already used in another device" question: only closes the dialog.
 */
public class DeviceLoginCancelListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final MobileLoginFragment fragment;

    public DeviceLoginCancelListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnClick() {
    }
}
