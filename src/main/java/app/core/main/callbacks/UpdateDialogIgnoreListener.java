/*
 * Gives the update dialog's ignore button an empty handler, so pressing it starts no download task
 * and changes no state in the activity.
 */
package app.core.main.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Ignore" of the "Update available" dialog: only closes the dialog.
 */
public class UpdateDialogIgnoreListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final FirstActivity activity;

    public UpdateDialogIgnoreListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void OnClick() {
    }
}
