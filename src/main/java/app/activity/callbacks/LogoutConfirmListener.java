/*
 * Handles the confirm button of MainActivity's logout dialog. It calls logout on the dialog's
 * activity first, then deletes the "id" entry from a private preferences file.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.MainActivity;

public class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final MainActivity.LogoutDialog owner;

    public LogoutConfirmListener(MainActivity.LogoutDialog dialog) {
        owner = dialog;
    }

    // Logs out and removes the stored id from the preferences.
    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int which) {
        owner.mainActivity.logout();
        android.content.SharedPreferences sharedpreferences = owner.mainActivity.getSharedPreferences("com.example.walletapp.gpstracker.prefs", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove("id");
        // apply writes to disk in the background, but the removal is visible to later reads from
        // these preferences at once.
        editor.apply();
    }
}
