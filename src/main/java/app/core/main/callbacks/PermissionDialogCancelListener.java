/*
 * Gives the permission explanation dialog a handler that only dismisses it. No request is made, so
 * onRequestPermissionsResult receives nothing from this button.
 */
package app.core.main.callbacks;

import android.content.DialogInterface;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "Cancel" of the permission explanation: closes the dialog without asking.
 */
public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public PermissionDialogCancelListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
