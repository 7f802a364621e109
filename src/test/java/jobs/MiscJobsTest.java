/*
 * Builds, one by one, activities that no in-app screen starts: the GPS prompt, the Bluetooth
 * member list that leads to the print screen, and the QR-scan result. Each is built from its own
 * intent with the server running. Each test stands alone with no shared fields: it starts the
 * server, builds its activity, drives it by direct calls or touch events and checks what it shows
 * or starts. The GPS prompt is checked twice: once for its permission-then-settings sequence, and
 * once for clearing its static apiClient when destroyed.
 */
package jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dralatro.pridemoney.activity.AfterQrScanActivity;
import com.dralatro.pridemoney.activity.BluetoothMemberListActivity;
import com.dralatro.pridemoney.activity.GPSActivity;
import com.dralatro.pridemoney.activity.ShakeBTFinalActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testutil.AppRun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts these three screens: each is started by its own intent, as Android would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscJobsTest {

    @Test
    public void gpsPromptAsksPermissionThenChecksSettings() throws Exception {
        AppRun.startServer();
        GPSActivity gps = Robolectric.buildActivity(GPSActivity.class).setup().get();
        AppRun.settle(2000);
        // On creation the prompt asks for fine location only, with request code 3. The test hands
        // that same code back to onRequestPermissionsResult below.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(gps).getLastRequestedPermission().requestedPermissions);
        assertEquals(3, shadowOf(gps).getLastRequestedPermission().requestCode);
        // Anything the activity started for a result so far is removed here, so the assertNull
        // below sees only what follows the grant.
        shadowOf(gps).getNextStartedActivityForResult();
        shadowOf(gps.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.settle(2000);
        // without Play services the settings check asks for no resolution: the prompt stays
        assertFalse(GPSActivity.apiClient.isConnected());
        assertNull(shadowOf(gps).getNextStartedActivityForResult());
        assertTrue(AppRun.screenText(gps).contains("Checking location settings..."));
        // A cancelled result for request 1 keeps the prompt open; an OK result finishes it.
        gps.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(gps.isFinishing());
        gps.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(gps.isFinishing());
    }

    @Test
    public void gpsPromptReleasesItsClientWhenClosed() throws Exception {
        AppRun.startServer();
        // Running the whole lifecycle down to destroy must leave the static apiClient null, so no
        // client is left behind for the next prompt.
        Robolectric.buildActivity(GPSActivity.class).setup().pause().stop().destroy();
        assertNull(GPSActivity.apiClient);
    }

    @Test
    public void bluetoothMemberListOpensPrintStep() throws Exception {
        AppRun.startServer();
        BluetoothMemberListActivity bt = Robolectric.buildActivity(BluetoothMemberListActivity.class).setup().get();
        AppRun.settle(3000);
        String screen = AppRun.screenText(bt);
        // Each member row shows the name above the member id. The adapter holds exactly as many
        // rows as the server has members.
        assertTrue(screen, screen.contains("Ravi Kumar\nR1001") && screen.contains("Sunita Devi\nR1002"));
        assertEquals(AppRun.server.state.members.size(), bt.adapter.getItemCount());
        // A down and up pair of touch events at the centre of the second row is dispatched to the
        // RecyclerView, so the tap goes through its touch handling as a finger's would.
        View card = bt.recyclerView.getChildAt(1);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bt.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bt.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(bt).getNextStartedActivity();
        assertEquals(ShakeBTFinalActivity.class.getName(), next.getComponent().getClassName());
        // The print screen is built from the intent the list started. In this test environment
        // Bluetooth reports off, so the screen must show its turn-on message.
        ShakeBTFinalActivity print = Robolectric.buildActivity(ShakeBTFinalActivity.class, next).setup().get();
        assertTrue(AppRun.screenText(print).contains("Bluetooth is off. Please turn on Bluetooth to print."));
        print.backButton.performClick();
        assertTrue(print.isFinishing());
    }

    @Test
    public void qrScanResultShowsScannedMember() throws Exception {
        AppRun.startServer();
        // Android creates the library's provider at process start; Robolectric only on request
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The intent names the activity explicitly and carries the scanned member's id, name and
        // picture address as extras. The test then expects the name and id shown on screen.
        Intent scan = new Intent(Intent.ACTION_VIEW).setClassName("com.dralatro.pridemoney", AfterQrScanActivity.class.getName())
                .putExtra("scan_memberid", "R1002").putExtra("scan_name", "Sunita Devi")
                .putExtra("scan_profile_url", "http://api.example/images/R1002.png");
        AfterQrScanActivity after = Robolectric.buildActivity(AfterQrScanActivity.class, scan).setup().get();
        AppRun.settle(2000);
        assertEquals("Sunita Devi", after.userNameText.getText().toString());
        assertEquals("R1002", after.memberIdText.getText().toString());
        after.backButton.performClick();
        assertTrue(after.isFinishing());
    }
}
