/*
 * Test harness that puts the app into the state a real start would leave: one server per JVM,
 * reset to its seed, a chosen member's session fields and login preferences, and that role's
 * dashboard. settle is the timing core the tests call after every action. It idles the main looper
 * again and again and uses the server's request log to tell when network traffic has stopped. The
 * other helpers read what the user would see (text of visible views and dialogs, whether a view is
 * covered, a PNG capture) or change conditions for one step (a failing endpoint, no network).
 * loginAs has to come first, because dashboard reads the user type it sets.
 */
package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.dralatro.pridemoney.activity.MainActivity;
import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.aeps.util.AepsApiHelper;
import standin.StandInServer;
import standin.State;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as its start does: the stand-in server behind the JVM's proxy, the main looper idled until the screen settles. */
public class AppRun {
    /**
     * Shared by every test in the JVM and null until startServer first runs; settle treats a null
     * server as a log of size 0.
     */
    public static StandInServer server;

    /** Starts the stand-in server once per JVM and brings its state back to the seed. */
    public static StandInServer startServer() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start();
        }
        // reset runs on every call, not just the first, so one test's wallets, OTPs and
        // transactions never reach the next.
        server.reset();
        server.useAsProxy();
        // a device creates the manifest's content providers before the app starts; Robolectric leaves that to the host
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.dralatro.pridemoney.com.squareup.picasso");
        return server;
    }

    /**
     * The session a member's login leaves behind (as AepsApiHelper.completeLogin stores it), for tests that
     * begin behind the licence check and the login: starts the server, returns the seeded member.
     */
    public static State.Member loginAs(String mobile) throws Exception {
        startServer();
        State.Member m = server.state.byMobile(mobile);
        AepsApiHelper.memberId = m.id;
        AepsApiHelper.mobileNo = m.mobile;
        AepsApiHelper.tpass = m.tpin;
        AepsApiHelper.cpass = m.password;
        AepsApiHelper.userType = m.role;
        AepsApiHelper.userName = m.name;
        AepsApiHelper.userEmail = m.email;
        AepsApiHelper.projectId = "1";
        AepsApiHelper.templateId = "1";
        AepsApiHelper.loginType = "1";
        // Called only after every session field is set, so whatever it stores sees the complete
        // session.
        AepsApiHelper.syncSession();
        // Both preference files get the same login data. commit writes synchronously, so the
        // values are in place before the dashboard is built.
        for (String file : new String[]{"com.example.wallet.gpstracker.prefs", "com.example.walletapp.gpstracker.prefs"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                    .putString("name", m.name).putString("id", m.id).putString("email", m.email)
                    .putString("phone", m.mobile).putString("password", m.password)
                    .putString("userType", m.role).putBoolean("isLogged", true).commit();
        }
        return m;
    }

    /** The dashboard of the logged-in member's role, created and settled. */
    public static Activity dashboard() throws Exception {
        // Any role other than exactly "Retailer" gets the distributor dashboard.
        Class<? extends Activity> type = AepsApiHelper.userType.equals("Retailer") ? MainActivity.class : MainDistributerActivity.class;
        Activity activity = Robolectric.buildActivity(type).setup().get();
        settle(20000);
        return activity;
    }

    /** Idles the main looper until the stand-in has seen no new request for a while (at most maxMillis). */
    public static void settle(long maxMillis) throws InterruptedException {
        // Example with maxMillis 3000: if requests arrive at 0 and 500 ms and then stop, the loop
        // breaks about 800 ms after the last change, near 1300 ms. Steady traffic stops it at
        // 3000. The quiet timer starts on entry, so a step that makes no request returns after
        // about 800 ms, or sooner when maxMillis is smaller, as with 500.
        long end = System.currentTimeMillis() + maxMillis, quietSince = System.currentTimeMillis();
        int seen = server == null ? 0 : server.log.size();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the server and network threads time to answer and post their
            // callbacks to the main looper.
            Thread.sleep(20);
            int now = server == null ? 0 : server.log.size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 800) {
                break;
            }
        }
        // A final idle runs whatever was posted during the last sleep before the deadline.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the step while the stand-in answers that endpoint with a server error (HTTP 500), then serves it again. */
    public static void withServerError(String endpoint, java.util.concurrent.Callable<?> step) throws Exception {
        StandInServer.Endpoint saved = server.endpoints.get(endpoint);
        // finally puts the saved handler back even when the step throws, so later steps get normal
        // answers again.
        server.endpoints.put(endpoint, request -> { throw new IllegalStateException("server error"); });
        try {
            step.call();
        } finally {
            server.endpoints.put(endpoint, saved);
        }
    }

    /** Pulls the list down while the device is offline, then goes online again; returns whether the spinner still turns. */
    public static boolean refreshOffline(Activity screen, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener list,
                                         androidx.swiperefreshlayout.widget.SwipeRefreshLayout spinner) throws Exception {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the refresh has had 500 ms
        // to react. onRefresh is called directly instead of through a swipe gesture.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.onRefresh();
        settle(500);
        shadowOf(network).setActiveNetworkInfo(online);
        return spinner.isRefreshing();
    }

    /** Whether a loader (progress dialog) is still open. */
    public static boolean loaderOpen() {
        // Only a ProgressDialog counts as a loader; other open dialogs do not.
        for (Dialog dialog : openDialogs()) if (dialog instanceof android.app.ProgressDialog) return true;
        return false;
    }

    public static List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        // getShownDialogs also keeps dialogs that were shown and later dismissed, so only those
        // still showing are kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) open.add(dialog);
        }
        return open;
    }

    /** Texts of the visible views of the activity and then of each open dialog. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : openDialogs()) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there. Starting
        // from the decor view means every hidden ancestor is caught as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** Whether the view shows and no sibling drawn after it (or after one of its parents) covers it with a background. */
    public static boolean onTop(View view) {
        Rect mine = new Rect(), later = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(mine)) return false;
        // Walks up from the view. At each level, siblings after it in child order are drawn later,
        // so a visible one with a background whose visible rect fully contains the view's rect
        // counts as covering it. Partial overlaps are not counted.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                if (next.getVisibility() == View.VISIBLE && next.getBackground() != null
                        && next.getGlobalVisibleRect(later) && later.contains(mine)) return false;
            }
        }
        return true;
    }

    /** Draws the activity and its open dialogs into target/NAME.png. */
    public static void savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0 by 0, and max with 1 keeps createBitmap from
        // getting a zero size.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : openDialogs()) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            // Each dialog is drawn centred on the activity, inside save and restore so the
            // translation does not carry over to the next dialog.
            canvas.translate((width - decor.getWidth()) / 2f, (height - decor.getHeight()) / 2f);
            canvas.drawARGB(0, 0, 0, 0);
            decor.draw(canvas);
            canvas.restore();
        }
        // FileOutputStream fails if the target directory does not exist; it is not created here.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
