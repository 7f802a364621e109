/*
 * Robolectric tests that start FirstActivity after AppRun has started its server. Each one lets
 * the looper run, reads the rendered text with AppRun.screenText and saves a screenshot. The first
 * test grants every permission before the activity is built. The second answers the app's own
 * permission request with denials and declines the dialog that follows. Both expect start-up to
 * end at the Expiry Information dialog.
 */
package com.dralatro.pridemoney;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;


import com.dralatro.pridemoney.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testutil.AppRun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, theme feeds, permissions, then the licence check, which the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startEndsAtTheExpiryDialog() throws Exception {
        AppRun.startServer();
        // Permissions are granted before the activity is built, so they are already held when
        // setup checks them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.USE_FINGERPRINT);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Allows 20000 of settling, far more than the later waits, because the whole start-up
        // sequence has to finish before the screen is read.
        AppRun.settle(20000);
        String screen = AppRun.screenText(activity);
        System.out.println(screen);
        AppRun.savePng(activity, "start");
        assertTrue(screen, screen.contains("Expiry Information"));
    }

    /** Refused permissions (one with a rationale, the others for good) still end at the licence check, with no crash. */
    @Test
    public void deniedPermissionsEndAtTheExpiryDialog() throws Exception {
        AppRun.startServer();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Reads back the exact permissions the app asked for, so the denial below matches its
        // request in content and order.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Only the first permission reports that a rationale should be shown; the rest report
        // none, which Android does once the user has chosen not to be asked again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is sent straight to the activity with code 123 and one PERMISSION_DENIED for
        // each requested permission.
        activity.onRequestPermissionsResult(123, asked, denied);
        AppRun.settle(5000);
        assertTrue(AppRun.screenText(activity), AppRun.screenText(activity).contains("Permissions Required"));
        // Pressing the negative button declines the Permissions Required dialog; start-up is still
        // expected to carry on afterwards.
        for (android.app.Dialog dialog : AppRun.openDialogs())
            if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling 3 seconds of main-looper time lets delayed posts fire before the final settle.
        shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppRun.settle(5000);
        String screen = AppRun.screenText(activity);
        AppRun.savePng(activity, "start-denied");
        assertTrue(screen, screen.contains("Expiry Information"));
        // The permission dialog must be gone, not just covered by the expiry dialog.
        assertFalse(screen, screen.contains("Permissions Required"));
    }
}
