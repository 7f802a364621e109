/*
 * Drives the distributor screens of MainDistributerActivity under Robolectric on a 360 by 1400 dp
 * screen. dashboard() logs a member in and keeps the activity and the server's state in fields
 * that every helper shares. open() taps a tile or shortcut with real touch events, and type, click
 * and select fill forms, with click and select settling afterwards. dialogs() reads and closes
 * whatever dialogs are open, so a test can check a message and start its next step with none left.
 * Assertions compare the screen text, field errors and the server state's members, wallets, tokens
 * and transactions.
 */
package jobs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.MainDistributerActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.MyWalletTransactionFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The distributor side, from MainDistributerActivity after a distributor's login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class DistributorJobsTest {
    /**
     * The activity under test. dashboard() sets it, or a test that builds and recreates the
     * activity itself; every helper reads it.
     */
    private MainDistributerActivity a;
    /**
     * The server's state, taken at each login so tests can read and change members and their
     * transactions.
     */
    private State state;

    private State.Member dashboard(String mobile) throws Exception {
        State.Member m = AppRun.loginAs(mobile);
        state = AppRun.server.state;
        a = (MainDistributerActivity) AppRun.dashboard();
        return m;
    }

    /** Taps the dashboard tile or shortcut of that name, as a finger would, and lets the screen settle. */
    private void open(String title) throws Exception {
        // The services list is searched first, and the shortcut list only if no tile has that
        // name. With no break, position ends at the last item of that name.
        RecyclerView list = a.servicesRecycler;
        int position = -1;
        for (int i = 0; i < a.tileItems.size(); i++) if (a.tileItems.get(i).name.equals(title)) position = i;
        if (position < 0) {
            list = a.shortcutRecycler;
            for (int i = 0; i < a.shortcutItems.size(); i++) if (a.shortcutItems.get(i).name.equals(title)) position = i;
        }
        assertTrue("no tile " + title, position >= 0);
        // Scrolling, then idling the main looper, lets the list lay the row out, since
        // findViewByPosition only returns rows that are attached.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View child = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(title, child);
        // The row's centre is taken in the list's own coordinates, which is what the list's touch
        // events use. A down and an up 40 ms apart at one point read as a tap.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle(10000);
        // The header title must then show the name, which proves the tap reached the tile and
        // opened its screen.
        assertEquals(title, a.titleText.getText().toString());
    }

    private void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void click(int id) throws Exception {
        a.findViewById(id).performClick();
        AppRun.settle(10000);
    }

    /**
     * Items are matched by their toString text, and the settle lets any reload the selection
     * starts finish. A label missing from the spinner fails the test.
     */
    private void select(int spinnerId, String label) throws Exception {
        Spinner spinner = a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                AppRun.settle(10000);
                return;
            }
        }
        throw new AssertionError("no " + label + " in spinner");
    }

    private String screen() {
        return AppRun.screenText(a);
    }

    /** Texts of the open dialogs (a loader left open shows as "[loader]"), which are then closed. */
    private String dialogs() {
        // Each dialog's text is read before it is dismissed. An empty result means no dialog, not
        // even a loader, was open. Idling the looper afterwards lets the dismissals take effect.
        StringBuilder out = new StringBuilder();
        for (Dialog d : AppRun.openDialogs()) {
            if (d instanceof ProgressDialog) out.append("[loader]");
            else texts(d.getWindow().getDecorView(), out);
            d.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Every TextView's text is added with a newline, parents before children, so the dialog's
        // texts come in tree order.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /**
     * Returns the first view, depth first, whose text equals text exactly, or null if there is
     * none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A field without an error gives "", so tests can compare it with an empty string.
     */
    private String error(int layoutId) {
        CharSequence error = ((TextInputLayout) a.findViewById(layoutId)).getError();
        return error == null ? "" : error.toString();
    }

    /** Pulls the list of the screen of that tag down while the device is offline; returns whether the spinner still turns. */
    private boolean refreshOffline(String tag, int swipeId) throws Exception {
        // The fragment is found by its tag, which is the tile's name, and passed as the refresh
        // listener that AppRun.refreshOffline triggers.
        androidx.fragment.app.Fragment screen = a.getSupportFragmentManager().findFragmentByTag(tag);
        return AppRun.refreshOffline(a, (SwipeRefreshLayout.OnRefreshListener) screen, screen.getView().findViewById(swipeId));
    }

    private static long volleyThreads() {
        // Counts the live Volley network dispatcher threads. Each started request queue adds its
        // own, so a rising count would show that a second queue was started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher && t.isAlive()).count();
    }

    /**
     * The transactions of one kind, such as "fundrequest" or "token", that the state holds for a
     * member id.
     */
    private List<State.Txn> txns(String memberId, String kind) {
        return state.of(memberId, kind);
    }

    @Test
    public void dashboardShowsWalletTokensBannerAndTheTilesTheServerLists() throws Exception {
        // The distributor starts with a 20000 wallet and 25 tokens, and the slider holds two
        // banners.
        dashboard("9812345678");
        String screen = screen();
        assertTrue(screen, screen.contains("₹ 20000") && screen.contains("Token : 25"));
        assertEquals(View.VISIBLE, a.sliderCard.getVisibility());
        assertEquals(2, a.sliderAdapter.getCount());
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < a.tileItems.size(); i++) {
            tiles.add(a.tileItems.get(i).name);
            assertEquals(a.tileItems.get(i).name, a.serviceTitles[i]);
        }
        // Tile names must match serviceTitles in order. There must be 16 tiles and none named "All
        // Wallet Request", plus three shortcuts led by "Add Self Token".
        assertEquals(16, tiles.size());
        assertFalse(tiles.contains("All Wallet Request"));
        assertEquals("Add Self Token", a.shortcutTitles[0]);
        assertEquals(3, a.shortcutItems.size());
        // a tile after the inactive entry opens its own screen
        open("Token Report");
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("Token Report"));
        assertTrue(dialogs(), AppRun.openDialogs().isEmpty());
        // A pull to refresh while offline must end with the spinner stopped; the list screens
        // below check the same.
        assertFalse(refreshOffline("Token Report", R.id.swipeRefreshLayout));
    }

    @Test
    public void masterDistributorGetsItsOwnTilesAndSeesItsDistributorsRequests() throws Exception {
        // The master distributor's login, with a 50000 wallet, gets "All Wallet Request" but no
        // "Retailer Fund Request". Its one request, from D2001, shows as rejected.
        dashboard("9800000003");
        assertTrue(screen().contains("₹ 50000"));
        open("All Wallet Request");
        String screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("Anil Sharma (D2001)") && screen.contains("Rejected"));
        for (int i = 0; i < a.tileItems.size(); i++) assertFalse(a.tileItems.get(i).name.equals("Retailer Fund Request"));
        // a shortcut after the inactive one opens its own screen
        open("Self Token Report");
        // This shortcut's screen has nothing to list yet, so its error view shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_error_view).getVisibility());
        assertFalse(refreshOffline("Self Token Report", R.id.swipeRefreshLayout));
    }

    @Test
    public void profileShowsTheDistributorAndChangesItsPassword() throws Exception {
        State.Member m = dashboard("9812345678");
        open("My Profile");
        String screen = screen();
        assertTrue(screen, screen.contains("Anil Sharma") && screen.contains("anil@example.com") && screen.contains("7 MI Road")
                && screen.contains("Jaipur") && screen.contains("302002"));
        // The change-password dialog stays the first open dialog while its three fields are
        // filled. After success, the member's stored password is the new one.
        click(R.id.lay_change_pass_distributer);
        Dialog dialog = AppRun.openDialogs().get(0);
        ((TextView) dialog.findViewById(R.id.edt_current_pass_dist_dialog)).setText("anil@123");
        ((TextView) dialog.findViewById(R.id.edt_new_pass_dist_dialog)).setText("anil@456");
        ((TextView) dialog.findViewById(R.id.edt_re_enter_pass_dist_dialog)).setText("anil@456");
        dialog.findViewById(R.id.btn_change_pass_dist_dialog).performClick();
        AppRun.settle(10000);
        assertTrue(dialogs().contains("Password Changed Successfully"));
        assertEquals("anil@456", m.password);
        // the next start's saved login sends the new password and asks for the T-PIN
        AepsApiHelper.memberId = "";
        com.dralatro.pridemoney.activity.FirstActivity start = DashboardJobsTest.startApp();
        // start.prefs is pointed at the preferences holding the saved login. showSplash, followed
        // by two seconds on the main looper, lets the splash delay pass before the saved login is
        // sent.
        start.prefs = LoginJobsTest.prefs();
        start.showSplash();
        shadowOf(start.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AppRun.settle(5000);
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("Loginapi?ClientIDs=YOUR_CLIENT_ID&mobileno=9812345678&password=anil%40456"));
        // The T-PIN dialog must show the distributor's name and id with Cancel and Verify, and the
        // preferences must still mark the member as logged in.
        assertTrue(AppRun.screenText(start), AppRun.screenText(start).contains("Anil Sharma\nD2001\nCancel\nVerify") && LoginJobsTest.prefs().getBoolean("isLogged", false));
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() throws Exception {
        State.Member m = dashboard("9812345678");
        open("My Profile");
        click(R.id.lay_change_pass_distributer);
        Dialog dialog = AppRun.openDialogs().get(0);
        View change = dialog.findViewById(R.id.btn_change_pass_dist_dialog);
        // Each press is checked in turn: an empty current password, then a repeat that doesn't
        // match, then a repeat that differs only in letter case (so the match is case-sensitive).
        // Last comes a wrong current password that only the server refuses. None of them changes
        // the stored password.
        change.performClick();
        assertEquals("Enter Current Password", ((TextInputLayout) dialog.findViewById(R.id.til_current_pass_dist_dialog)).getError().toString());
        ((TextView) dialog.findViewById(R.id.edt_current_pass_dist_dialog)).setText("wrong@1");
        ((TextView) dialog.findViewById(R.id.edt_new_pass_dist_dialog)).setText("anil@456");
        ((TextView) dialog.findViewById(R.id.edt_re_enter_pass_dist_dialog)).setText("anil@457");
        change.performClick();
        assertEquals("Password Not Match", ((TextInputLayout) dialog.findViewById(R.id.til_re_enter_pass_dist_dialog)).getError().toString());
        ((TextView) dialog.findViewById(R.id.edt_re_enter_pass_dist_dialog)).setText("ANIL@456");
        change.performClick();
        assertEquals("Password Not Match", ((TextInputLayout) dialog.findViewById(R.id.til_re_enter_pass_dist_dialog)).getError().toString());
        ((TextView) dialog.findViewById(R.id.edt_re_enter_pass_dist_dialog)).setText("anil@456");
        change.performClick();
        AppRun.settle(10000);
        assertTrue(screen().contains("Old Password is incorrect"));
        assertEquals("anil@123", m.password);
    }

    @Test
    public void myMembersListsTheDistributorsMembersAndFiltersByOne() throws Exception {
        dashboard("9812345678");
        open("My Member");
        String screen = screen();
        // Three members sit under the distributor, one of them deactivated. Picking one member in
        // the spinner reloads the list with only that record.
        assertTrue(screen, screen.contains("( Record's : 3 )") && screen.contains("Ravi Kumar") && screen.contains("Sunita Devi")
                && screen.contains("Mohan Lal") && screen.contains("Deactive"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerView_distributer_my_member)).getAdapter().getItemCount());
        select(R.id.sp_select_member_my_member, "Sunita Devi (R1002)");
        screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("Sunita Devi") && !screen.contains("Ravi Kumar"));
        // No dialog, not even a loader, may be left after the filter, and the list must still show
        // the picked member after an offline refresh.
        assertEquals("", dialogs());
        assertFalse(refreshOffline("My Member", R.id.swipeRefreshLayout));
        assertTrue(screen(), screen().contains("Sunita Devi"));
    }

    @Test
    public void deactiveMembersListsOnlyTheDeactivatedOnes() throws Exception {
        dashboard("9812345678");
        open("Deactive Member");
        String screen = screen();
        // Only the deactivated member is listed.
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("Mohan Lal") && !screen.contains("Ravi Kumar"));
        assertFalse(refreshOffline("Deactive Member", R.id.swipeRefreshLayout));
        assertTrue(screen(), screen().contains("Mohan Lal"));
    }

    private void fillRegistration(String mobile) throws Exception {
        // Fills every required field with fixed values. Only the mobile is passed in, so a test
        // can reuse a number that is already registered.
        type(R.id.edt_first_name_new_registration, "Kamla");
        type(R.id.edt_last_name_new_registration, "Meena");
        type(R.id.edt_mobile_new_registration, mobile);
        type(R.id.edt_email_new_registration, "kamla@example.com");
        type(R.id.edt_address_new_registration, "3 Johari Bazar");
        select(R.id.sp_state_new_registration, "Rajasthan");
        type(R.id.edt_city_new_registration, "Jaipur");
        type(R.id.edt_pin_code_new_registration, "302003");
    }

    @Test
    public void newRegistrationAddsAMemberUnderTheDistributor() throws Exception {
        dashboard("9812345678");
        open("New Registration");
        select(R.id.sp_member_type_new_registration, "Retailer");
        fillRegistration("9876500009");
        click(R.id.btn_submit_new_registration);
        // The new member is stored under D2001 with the chosen role, and the form is cleared after
        // success.
        assertTrue(dialogs().contains("Member Registered Successfully"));
        State.Member added = state.byMobile("9876500009");
        assertEquals("Kamla Meena", added.name);
        assertEquals("D2001", added.parent);
        assertEquals("Retailer", added.role);
        assertEquals("", ((TextView) a.findViewById(R.id.edt_first_name_new_registration)).getText().toString());
    }

    @Test
    public void newRegistrationChecksTypeFieldsAndARegisteredMobile() throws Exception {
        dashboard("9812345678");
        int members = state.members.size();
        open("New Registration");
        // Checks come in order: no member type gives a dialog, then an empty first name gives a
        // field error, then the server refuses a mobile that a member already holds. The member
        // count stays the same throughout.
        click(R.id.btn_submit_new_registration);
        assertTrue(dialogs().contains("Please Select Member Type"));
        select(R.id.sp_member_type_new_registration, "Retailer");
        click(R.id.btn_submit_new_registration);
        assertEquals("Please Enter First Name", error(R.id.til_first_name_new_registration));
        fillRegistration("9876543210");
        click(R.id.btn_submit_new_registration);
        assertTrue(dialogs().contains("Mobile Number Already Registered"));
        assertEquals(members, state.members.size());
    }

    @Test
    public void myWalletTransactionsShowTheLedgerWithDatesAndFilterByDay() throws Exception {
        dashboard("9812345678");
        // the menu button's third entry
        click(R.id.bmb_distributer);
        // The menu dialog's entry labelled "3" opens the distributor's wallet transactions.
        withText(AppRun.openDialogs().get(0).getWindow().getDecorView(), "3").performClick();
        AppRun.settle(10000);
        assertEquals("My Wallet Transcation", a.titleText.getText().toString());
        String screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("Fund Received from Meena Joshi (M3001)")
                && screen.contains("01/04/2024 10:15:00") && screen.contains("₹ 20000"));
        // the filter before any date is picked sends no dates
        click(R.id.img_filter_dist_wallet_trans);
        withText(AppRun.openDialogs().get(0).getWindow().getDecorView(), "Credit").performClick();
        AppRun.settle(10000);
        // With no dates picked, the request still carries empty fromdate and todate values beside
        // Type=credit.
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("&Type=credit&fromdate=&todate=&"));
        assertTrue(screen(), screen().contains("( Record's : 1 )") && screen().contains("Fund Received from Meena Joshi (M3001)"));
        // Typing both dates reloads the list with no button pressed. The range starts after the
        // single entry, so the error view shows and the row is gone.
        type(R.id.txt_dof_dist_wallet_trans, "2024-04-02");
        type(R.id.txt_dot_dist_wallet_trans, "2024-04-30");
        AppRun.settle(10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_error_view_dist_wallet_trans).getVisibility());
        assertFalse(screen().contains("Fund Received"));
    }

    // A pull to refresh offline stops its spinner; the screen made again offline (turned) refreshes once back online
    @Test
    public void myWalletTransactionsRefreshOfflineAndAfterTheScreenIsMadeAgainOffline() throws Exception {
        AppRun.loginAs("9812345678");
        // The activity is built through its own controller rather than dashboard(), so the test
        // can recreate it later.
        ActivityController<MainDistributerActivity> controller = Robolectric.buildActivity(MainDistributerActivity.class).setup();
        a = controller.get();
        AppRun.settle(20000);
        click(R.id.bmb_distributer);
        withText(AppRun.openDialogs().get(0).getWindow().getDecorView(), "3").performClick();
        AppRun.settle(10000);
        // network is the shadow of the connectivity service. The current network info is kept so
        // it can be restored after it is set to null, which makes the device look offline.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // walletTransactionFragment is the fragment the activity holds for this screen, and its
        // refresh while offline must stop the spinner at once.
        MyWalletTransactionFragment wallet = a.walletTransactionFragment;
        wallet.onRefresh();
        AppRun.settle(500);
        assertFalse(wallet.swipeRefreshLayout.isRefreshing());
        // After recreate, a holds the new activity, the dialogs the rebuilt screen opens are
        // cleared, and the network comes back. The wallet fragment is looked up again by tag,
        // since the old one belonged to the destroyed activity.
        a = controller.recreate().get();
        AppRun.settle(10000);
        dialogs();
        network.setActiveNetworkInfo(online);
        wallet = (MyWalletTransactionFragment) a.getSupportFragmentManager().findFragmentByTag("My Wallet Transcation");
        wallet.onRefresh();
        AppRun.settle(10000);
        assertTrue(screen(), screen().contains("( Record's : 1 )") && screen().contains("Fund Received from Meena Joshi (M3001)"));
        assertFalse(wallet.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void memberWalletTransactionsShowEachMembersLedger() throws Exception {
        dashboard("9812345678");
        // The 199 debit leaves this member at 5000 - 199 = 4801, and the recorded recharge is its
        // one ledger row.
        State.Member ravi = state.byId("R1001");
        state.debit(ravi, 199);
        state.record(ravi, "recharge", "Prepaid", "9876543210", "Airtel", 199, "Success");
        open("Member Wallet Transaction");
        String screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("Prepaid 9876543210") && screen.contains("4801"));
        select(R.id.sp_select_member_dist_member_wallet_trans, "Sunita Devi (R1002)");
        // Picking another member in the spinner drops that row.
        assertFalse(screen().contains("Prepaid 9876543210"));
        assertEquals("", dialogs());
        assertFalse(refreshOffline("Member Wallet Transaction", R.id.swipeRefreshLayout));
    }

    @Test
    public void retailerFundRequestsListTheMembersRequests() throws Exception {
        dashboard("9812345678");
        open("Retailer Fund Request");
        String screen = screen();
        // Both members' requests are listed until one member is picked.
        assertTrue(screen, screen.contains("( Record's : 2 )") && screen.contains("NEFT240402001") && screen.contains("CASH240403001"));
        select(R.id.sp_select_member_retailer_fund_request, "Ravi Kumar (R1001)");
        screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && !screen.contains("CASH240403001"));
        assertEquals("", dialogs());
        assertFalse(refreshOffline("Retailer Fund Request", R.id.swipeRefreshLayout));
    }

    @Test
    public void myFundRequestsListTheDistributorsOwn() throws Exception {
        dashboard("9812345678");
        open("My Fund Request");
        String screen = screen();
        // The distributor's own request shows as rejected. Its transaction number is reused later
        // to test a number that is already used.
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("CHQ000451") && screen.contains("Rejected"));
        assertFalse(refreshOffline("My Fund Request", R.id.swipeRefreshLayout));
        assertTrue(screen(), screen().contains("CHQ000451"));
    }

    private void fillFundRequest(String number) throws Exception {
        // Fills the request with fixed banks, mode, date, an amount of 5000 and a remark. Only the
        // transaction number is passed in.
        select(R.id.sp_from_bank_name_fund_request, "HDFC Bank");
        select(R.id.sp_to_bank_name_fund_request, "HDFC Bank - Company Current A/c 50200012345678");
        select(R.id.sp_payment_mode_fund_request, "Net Banking");
        type(R.id.edt_transcation_number_fund_request, number);
        type(R.id.edt_amount_fund_request, "5000");
        type(R.id.edt_date_fund_request, "10/04/2024");
        type(R.id.edt_remark_fund_request, "Stock for April");
    }

    @Test
    public void fundRequestToTheAdminIsRecordedPending() throws Exception {
        dashboard("9812345678");
        open("Fund Request");
        fillFundRequest("UTR4410001");
        click(R.id.btn_submit_fund_request);
        assertTrue(dialogs().contains("Fund Request of ₹ 5000 Submitted Successfully"));
        List<State.Txn> requests = txns("D2001", "fundrequest");
        // The distributor's latest fund request is checked: pending, 5000, with the form's values
        // in its fields. The wallet stays at 20000 while the request is pending.
        State.Txn t = requests.get(requests.size() - 1);
        assertEquals("Pending", t.status);
        assertEquals(5000, t.amount, 0);
        assertEquals("UTR4410001", t.fields.get("Transection_Number"));
        assertEquals("HDFC Bank", t.fields.get("From_Bank_Name"));
        assertEquals(20000, state.byId("D2001").wallet, 0);
        assertEquals("", ((TextView) a.findViewById(R.id.edt_amount_fund_request)).getText().toString());
    }

    @Test
    public void fundRequestChecksSelectionsAndAUsedTransactionNumber() throws Exception {
        dashboard("9812345678");
        open("Fund Request");
        // An empty form is refused at the bank selection. A transaction number already on the
        // earlier request is refused as well, leaving the one request there was.
        click(R.id.btn_submit_fund_request);
        assertTrue(dialogs().contains("Please Select From Bank"));
        fillFundRequest("CHQ000451");
        click(R.id.btn_submit_fund_request);
        assertTrue(dialogs().contains("Transaction Number Already Used"));
        assertEquals(1, txns("D2001", "fundrequest").size());
    }

    @Test
    public void fundTransferMovesMoneyFromTheDistributorToTheMember() throws Exception {
        dashboard("9812345678");
        open("Fund Transfer");
        // Picking the member fills in its current wallet, 5000.
        select(R.id.sp_select_member, "Ravi Kumar (R1001)");
        assertEquals("5000", ((TextView) a.findViewById(R.id.edt_current_ewallet_balance)).getText().toString());
        type(R.id.edt_amount_transfer, "1500");
        type(R.id.edt_narration, "Stock");
        click(R.id.btn_fund_transfer);
        // The 1500 transfer leaves the distributor 20000 - 1500 = 18500 and brings the member to
        // 5000 + 1500 = 6500. Each side gets a fundtransfer row, the distributor's row at index 1
        // is typed Debit, and the dashboard shows the new balance.
        assertTrue(dialogs().contains("₹ 1500 Transferred to Ravi Kumar (R1001) Successfully"));
        assertEquals(18500, state.byId("D2001").wallet, 0);
        assertEquals(6500, state.byId("R1001").wallet, 0);
        assertEquals(1500, txns("R1001", "fundtransfer").get(0).amount, 0);
        assertEquals("Debit", txns("D2001", "fundtransfer").get(1).fields.get("Type"));
        assertTrue(screen().contains("₹ 18500"));
    }

    @Test
    public void fundTransferNeedsAMemberAndEnoughBalance() throws Exception {
        dashboard("9812345678");
        open("Fund Transfer");
        // The checks come in order: no member, then an empty amount on the field, then 25000
        // against the 20000 wallet. Neither wallet moves.
        click(R.id.btn_fund_transfer);
        assertTrue(dialogs().contains("Select Member"));
        select(R.id.sp_select_member, "Sunita Devi (R1002)");
        click(R.id.btn_fund_transfer);
        assertEquals("Please Enter Amount", error(R.id.til_amount_transfer));
        type(R.id.edt_amount_transfer, "25000");
        type(R.id.edt_narration, "Stock");
        click(R.id.btn_fund_transfer);
        assertTrue(screen().contains("Insufficient Balance"));
        assertEquals(20000, state.byId("D2001").wallet, 0);
        assertEquals(150, state.byId("R1002").wallet, 0);
    }

    private void fillBank(String ifsc) throws Exception {
        // Fills the bank form with fixed values; only the IFSC is passed in.
        select(R.id.sp_account_type_add_self_bank, "Current Account");
        type(R.id.edt_account_number_add_self_bank, "30112233445");
        type(R.id.edt_account_holder_name_add_self_bank, "Anil Sharma");
        type(R.id.edt_bank_name_add_self_bank, "State Bank of India");
        type(R.id.edt_ifsc_code_add_self_bank, ifsc);
        type(R.id.edt_branch_name_add_self_bank, "MI Road");
    }

    @Test
    public void selfBankAccountIsSavedAndShown() throws Exception {
        dashboard("9812345678");
        open("Add Self Bank");
        // Before any account is saved, the add form shows. After saving, the details layout shows
        // the account number, the IFSC and the account type.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_add_bank).getVisibility());
        fillBank("SBIN0001234");
        click(R.id.btn_submit_add_self_bank);
        assertTrue(dialogs().contains("Bank Account Saved Successfully"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_bank_details).getVisibility());
        String screen = screen();
        assertTrue(screen, screen.contains("30112233445") && screen.contains("SBIN0001234") && screen.contains("Current Account"));
        // the screen rebuilt (the device turned) before the saved account comes back again: the reply finds it gone, no crash
        ((app.distributor.ui.AddSelfBankFragment) a.getSupportFragmentManager().findFragmentByTag("Add Self Bank")).loadBankDetails();
        a.recreate();
        AppRun.settle(10000);
    }

    @Test
    public void selfBankNeedsAnAccountTypeAndAValidIfsc() throws Exception {
        dashboard("9812345678");
        open("Add Self Bank");
        click(R.id.btn_submit_add_self_bank);
        assertTrue(dialogs().contains("Select Account Type"));
        // An eight-character code is refused as an IFSC, which has eleven characters, and the form
        // stays open.
        fillBank("SBI01234");
        click(R.id.btn_submit_add_self_bank);
        assertTrue(dialogs().contains("Invalid IFSC Code"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_add_bank).getVisibility());
        // a server error closes the loader; the corrected IFSC then saves the account type as picked
        AppRun.withServerError("distibutoraddselfbank", () -> {
            click(R.id.btn_submit_add_self_bank);
            return null;
        });
        assertFalse(AppRun.loaderOpen());
        // Correcting only the IFSC saves the account with the type that was picked earlier.
        type(R.id.edt_ifsc_code_add_self_bank, "SBIN0001234");
        click(R.id.btn_submit_add_self_bank);
        assertTrue(dialogs().contains("Bank Account Saved Successfully"));
        assertEquals("Current Account", ((TextView) a.findViewById(R.id.txt_account_type_distributer_add_self_bank)).getText().toString());
    }

    @Test
    public void loginHistoryListsTheDistributorsLogins() throws Exception {
        dashboard("9812345678");
        // checkTpinSecond is called with the app's preferences file and a T-PIN, which puts a
        // login marked T-PIN on record. Its dialogs are cleared before the history opens.
        AepsApiHelper.checkTpinSecond(a.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE), a, "4321");
        AppRun.settle(10000);
        dialogs();
        open("Login History");
        String screen = screen();
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("127.0.0.1") && screen.contains("T-PIN"));
    }

    private void addToken(String member, String tokens) throws Exception {
        // Opens the token screen, picks the member, types the count and submits. The result dialog
        // is left for the caller.
        open("Add Token");
        select(R.id.sp_select_member_add_token, member);
        type(R.id.edt_token, tokens);
        click(R.id.btn_add_token);
    }

    @Test
    public void addTokenMovesTokensToTheMember() throws Exception {
        dashboard("9812345678");
        addToken("Ravi Kumar (R1001)", "5");
        // Five tokens leave the distributor 25 - 5 = 20 and give the member 5, with the count
        // stored on the member's token row.
        assertTrue(dialogs().contains("5 Token Added to Ravi Kumar (R1001) Successfully"));
        assertEquals(20, state.byId("D2001").tokens);
        assertEquals(5, state.byId("R1001").tokens);
        assertEquals("5", txns("R1001", "token").get(0).fields.get("No_OF_Token"));
        assertTrue(screen().contains("Token : 20"));
    }

    @Test
    public void addTokenNeedsAMemberATokenCountAndEnoughTokens() throws Exception {
        dashboard("9812345678");
        open("Add Token");
        // The checks come in order: no member, then no count, then 30 against the 25 available.
        // The member keeps 0 tokens.
        click(R.id.btn_add_token);
        assertTrue(dialogs().contains("Select Member"));
        select(R.id.sp_select_member_add_token, "Ravi Kumar (R1001)");
        click(R.id.btn_add_token);
        assertEquals("Please Enter Token", error(R.id.til_token));
        type(R.id.edt_token, "30");
        click(R.id.btn_add_token);
        assertTrue(dialogs().contains("Insufficient Token. Available Token : 25"));
        assertEquals(0, state.byId("R1001").tokens);
    }

    @Test
    public void tokenDetailListsTheTokensGivenToMembers() throws Exception {
        dashboard("9812345678");
        addToken("Sunita Devi (R1002)", "3");
        dialogs();
        open("Token Detail");
        String screen = screen();
        // The three tokens given to R1002 form the one record.
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("R1002") && screen.contains("3"));
        // The thread count taken before the spinner pick and the refresh must be the same after
        // them.
        long threads = volleyThreads();
        select(R.id.sp_select_member_token_detail_dist, "Ravi Kumar (R1001)");
        // R1001 has been given no tokens, so its list is empty and the error view shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_error_view_token_detail_dist).getVisibility());
        assertEquals("", dialogs());
        // each pick and refresh goes through the screen's one request queue
        ((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentByTag("Token Detail")).onRefresh();
        AppRun.settle(10000);
        assertEquals(threads, volleyThreads());
        assertFalse(refreshOffline("Token Detail", R.id.swipeRefreshLayout_token_detail_dist));
    }

    @Test
    public void tokenReportShowsEachMembersAvailableTokens() throws Exception {
        dashboard("9812345678");
        // Setting tokens on the state directly is enough for the report, which lists all three
        // members.
        state.byId("R1002").tokens = 7;
        open("Token Report");
        String screen = screen();
        assertTrue(screen, screen.contains("( Record's : 3 )") && screen.contains("R1002") && screen.contains("7"));
        select(R.id.sp_select_member_token_report, "Sunita Devi (R1002)");
        assertTrue(screen().contains("( Record's : 1 )"));
        assertEquals("", dialogs());
    }

    private void buySelfTokens(String count) throws Exception {
        // Opens the self-token screen, types the count and proceeds. The price dialog stays open
        // for the caller to submit.
        open("Add Self Token");
        type(R.id.edt_proceed_add_self_token_dist, count);
        click(R.id.btn_proceed_add_self_token_dist);
    }

    @Test
    public void addSelfTokenShowsThePriceAndBuysTheTokens() throws Exception {
        dashboard("9812345678");
        buySelfTokens("10");
        // Ten tokens cost 1070, which is 107 each. Submitting takes 1070 from the 20000 wallet,
        // leaving 18930, and raises the tokens from 25 to 35.
        assertTrue(screen().contains("Total Token Amount : ₹ 1070"));
        AppRun.openDialogs().get(0).findViewById(R.id.btn_Submit_add_self_token).performClick();
        AppRun.settle(10000);
        assertTrue(dialogs().contains("10 Token Added Successfully. Available Token : 35"));
        assertEquals(35, state.byId("D2001").tokens);
        assertEquals(18930, state.byId("D2001").wallet, 0);
        assertEquals(1070, txns("D2001", "selftoken").get(0).amount, 0);
        assertTrue(screen().contains("Token : 35"));
    }

    @Test
    public void addSelfTokenNeedsACountAndEnoughBalance() throws Exception {
        dashboard("9812345678");
        buySelfTokens("");
        // An empty count is stopped on the field. At 107 each, 200 tokens would cost 21400, more
        // than the 20000 wallet, so the server refuses and nothing moves.
        assertEquals("Please Enter Token", error(R.id.til_proceed_add_self_token_dist));
        buySelfTokens("200");
        AppRun.openDialogs().get(0).findViewById(R.id.btn_Submit_add_self_token).performClick();
        AppRun.settle(10000);
        assertTrue(dialogs().contains("Insufficient Balance"));
        assertEquals(25, state.byId("D2001").tokens);
        assertEquals(20000, state.byId("D2001").wallet, 0);
    }

    @Test
    public void selfTokenReportListsTheDistributorsPurchases() throws Exception {
        dashboard("9812345678");
        buySelfTokens("4");
        AppRun.openDialogs().get(0).findViewById(R.id.btn_Submit_add_self_token).performClick();
        AppRun.settle(10000);
        dialogs();
        open("Self Token Report");
        String screen = screen();
        // The four tokens bought bring the count to 25 + 4 = 29, shown beside the distributor's
        // id.
        assertTrue(screen, screen.contains("( Record's : 1 )") && screen.contains("D2001") && screen.contains("29"));
    }
}
