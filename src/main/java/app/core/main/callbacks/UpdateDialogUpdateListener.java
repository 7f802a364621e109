/*
 * Starts the activity's APK download task whenever the update dialog's confirm button is pressed.
 */
package app.core.main.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Update" of the "Update available" dialog: downloads the new APK and starts its installation.
 */
public class UpdateDialogUpdateListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final FirstActivity activity;

    public UpdateDialogUpdateListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void OnClick() {
        // ApkDownloadTask is an inner class, so each click builds a new one bound to this
        // activity.
        activity.new ApkDownloadTask().execute();
    }
}
