/*
 * Button handler whose OnClick body is empty, so a press runs no app code.
 */
package app.core.main.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Ignore" of the "Expiry Information" dialog: the dialog closes and the app stays where it is;
 * an expired licence opens nothing.
 */
public class ExpiryDialogIgnoreListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final FirstActivity activity;

    public ExpiryDialogIgnoreListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    /**
     * Because nothing runs, the screen under the dialog stays in the state it had when the dialog
     * appeared.
     */
    @Override
    public void OnClick() {
    }
}
