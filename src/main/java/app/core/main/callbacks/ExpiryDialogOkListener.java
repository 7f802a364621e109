/*
 * Button handler that holds the activity which showed the dialog and finishes it when pressed.
 */
package app.core.main.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Ok" of the "Expiry Information" dialog: the licence has run out, so the app closes.
 */
public class ExpiryDialogOkListener implements com.shashank.sony.fancydialoglib.FancyAlertDialogListener {
    public final FirstActivity activity;

    public ExpiryDialogOkListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void OnClick() {
        // finish() ends only this activity; other activities on the back stack are not affected by
        // this call.
        activity.finish();
    }
}
