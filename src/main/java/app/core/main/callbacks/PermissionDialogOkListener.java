/*
 * Handles the positive button of the permission explanation dialog by re-requesting storage,
 * location and fingerprint permissions for the activity held in the field.
 */
package app.core.main.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.dralatro.pridemoney.activity.FirstActivity;

/**
 * "OK" of the permission explanation: asks for the same permissions again (request code 123,
 * answered in FirstActivity.onRequestPermissionsResult).
 */
public class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public PermissionDialogOkListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Results arrive in the same order as this array, so index 0 of grantResults is
        // READ_EXTERNAL_STORAGE and index 4 is ACCESS_COARSE_LOCATION.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.USE_FINGERPRINT, Manifest.permission.ACCESS_COARSE_LOCATION},
                123);
    }
}
