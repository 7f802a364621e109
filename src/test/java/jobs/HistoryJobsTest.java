/*
 * Robolectric tests for the retailer's History screen: each test seeds transactions, either
 * through the app's own HTTP endpoints via call() or by writing records straight into
 * AppRun.server.state, then opens a report and asserts on the text it shows and on the request it
 * last sent. openHistory() starts HistoryActivity from the dashboard drawer, and open() taps a
 * tile on its grid; filter() drives the report's bottom sheet of dates and radio options. The home
 * and history fields hold the open screens between these helpers, so each test opens
 * HistoryActivity at most once and reuses it for later tiles.
 */
package jobs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.HistoryActivity;
import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.RechargeFragment;
import app.distributor.ui.RechargeHistoryFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History reports: HistoryActivity from the retailer dashboard's History menu item, a report tile, its rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
public class HistoryJobsTest {
    /**
     * Label and expected fragment class name, taken in pairs: even index is the tile's label, odd
     * index the class. The labels must match HistoryActivity.historyNames exactly, including the
     * trailing space on the mini statement label, because open() looks them up by equality and
     * uses them as fragment tags.
     */
    static final String[] REPORTS = {"Recharge History", "RechargeHistoryFragment", "DTH History", "DthHistoryFragment",
            "BBPS History", "BbpsHistoryFragment", "Add Money Report", "AddMoneyReportFragment", "Credit Card History", "CreditCardHistoryFragment",
            "Aadhar Pay History", "PayHistoryFragment", "DMT History", "MoneyTransferHistoryFragment", "Mini Statement History ", "MiniStatementHistoryFragment",
            "AEPS History", "AepsHistoryFragment", "AEPS Settlement History", "SettlementHistoryFragment", "Pan(UTI) History", "PanUtiHistoryFragment",
            "Insurance History", "InsuranceHistoryFragment", "Hathway Report", "CableHistoryFragment"};
    /**
     * The member logged in before each test; its id keys the transaction lists read back from
     * AppRun.server.state.
     */
    State.Member ravi;
    /**
     * Dashboard activity, created lazily by openHistory() unless a test has already set it.
     */
    Activity home;
    /**
     * Set by openHistory(); every later helper reads views and fragments from this activity.
     */
    HistoryActivity history;

    @Before
    public void login() throws Exception {
        // Runs before every test, so each test starts as this member, whose memberid R1001 the
        // seeding calls use.
        ravi = AppRun.loginAs("9876543210");
    }

    /** A request to the stand-in's own endpoint (as another screen of the app makes it); returns the reply. */
    static String call(String pathAndQuery) throws Exception {
        // Only spaces are encoded, so the values passed in must not contain characters that the
        // query string treats specially, such as & or =.
        try (InputStream in = new URL("http://api.example/" + pathAndQuery.replace(" ", "%20")).openStream()) {
            // The whole reply is read as UTF-8, and try-with-resources closes the stream even if
            // reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The dashboard's History menu item (drawer), which starts HistoryActivity; created and settled. */
    HistoryActivity openHistory() throws Exception {
        // Reuses a dashboard a test already opened, as the recharge test does, instead of building
        // a second one.
        if (home == null) home = AppRun.dashboard();
        DashboardJobsTest.openFromDrawer(home, R.id.item3);
        // The drawer item only fires an intent under Robolectric, so the activity is built by hand
        // from that same intent to keep its extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
        history = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        // Lets the start-up requests finish, including the allowed-report request that the first
        // test looks for in the server log.
        AppRun.settle(5000);
        return history;
    }

    /** Taps the report's tile with a finger (down and up on the grid), settles, and returns the report opened. */
    <T extends Fragment> T open(String report) throws Exception {
        // The activity is opened only on the first tile, so a test can seed data with call()
        // beforehand.
        if (history == null) openHistory();
        // If the label is not in historyNames, indexOf gives -1, so the label must be spelled
        // exactly as in REPORTS.
        tap(history.findViewById(R.id.grid_history), Arrays.asList(history.historyNames).indexOf(report));
        // The cast is unchecked; a caller that names the wrong fragment type only fails when it
        // uses the result.
        return (T) history.getSupportFragmentManager().findFragmentByTag(report);
    }

    /** Taps a grid's tile with a finger (down and up) and settles. */
    static void tap(RecyclerView grid, int position) throws Exception {
        // findViewByPosition returns null for a tile that is not laid out, so the grid is scrolled
        // and settled first.
        grid.scrollToPosition(position);
        AppRun.settle(300);
        View tile = grid.getLayoutManager().findViewByPosition(position);
        // The tile's centre is in the grid's own coordinates, because the tile is a direct child
        // of the grid, and that matches where the touch events are dispatched.
        float x = tile.getX() + tile.getWidth() / 2f, y = tile.getY() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 60 ms apart, with no move in between, so the grid reads a
        // tap rather than a scroll.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle(5000);
    }

    /** The report's rows and totals as shown. */
    String screen() {
        return AppRun.screenText(history);
    }

    /** Taps the filter sheet's date tile of that label and picks the date in the picker it opens. */
    static void pickDate(Dialog sheet, String label, int day, int month, int year) {
        // The filter sheet's window is searched, not the activity's, because the date tiles live
        // in the dialog.
        assertTrue(label, RechargeJobsTest.tap(sheet.getWindow().getDecorView(), label));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so callers pass months from 1 to 12; for example, 12
        // becomes 11 here.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the OK click posted, so the chosen date is in the sheet before the next
        // tile is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the sheet's radio button of that label. */
    static boolean choose(View view, String label) {
        // A depth-first search that clicks the first RadioButton, in child order, whose text
        // equals the label exactly; the cast is sound because RadioButton extends TextView.
        if (view instanceof RadioButton && ((TextView) view).getText().toString().equals(label)) {
            view.performClick();
            return true;
        }
        // Returns true as soon as a child matches, so a label is never clicked twice even if it
        // appears in several groups.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (choose(((ViewGroup) view).getChildAt(i), label)) return true;
        return false;
    }

    /** Opens the report's filter sheet, picks the range and the options (radio buttons by label) and searches. */
    void filter(int fab, int[] from, int[] to, String... options) throws Exception {
        // The button id differs by report: the credit card report reuses btn_fab_recharge and the
        // insurance report uses btn_insurance_card.
        history.findViewById(fab).performClick();
        AppRun.settle(500);
        // The sheet is held in a local now, because after pickDate the latest dialog is the date
        // picker, not the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        pickDate(sheet, "From Date", from[0], from[1], from[2]);
        pickDate(sheet, "To Date", to[0], to[1], to[2]);
        // Each option must be found; a missing label fails with the label itself as the message.
        for (String option : options) assertTrue(option, choose(sheet.getWindow().getDecorView(), option));
        assertTrue(RechargeJobsTest.tap(sheet.getWindow().getDecorView(), "Search"));
        AppRun.settle(5000);
    }

    /**
     * The newest entry in the server's request log; an empty log gives index -1 and throws.
     */
    String lastRequest() {
        return AppRun.server.log.get(AppRun.server.log.size() - 1);
    }

    /** A bill fetched and paid through the stand-in's BBPS endpoints. */
    static void payBill(String board, String number) throws Exception {
        // The Request_id from the first object of the fetch reply links the pay call to that bill,
        // and both calls send the same number.
        String id = new JSONArray(call("bbpsrequest?memberid=R1001&tpass=1234&board_code=" + board + "&kno=" + number))
                .getJSONObject(0).getString("Request_id");
        call("bbpsbillpay?memberid=R1001&tpass=1234&Request_id=" + id + "&kno=" + number);
    }

    /** A transfer of 1000 (+10 charge) from the wallet to the account, OTP-confirmed, through the stand-in's endpoints. */
    static void transfer(String account, String ifsc) throws Exception {
        // Both the OTP request and the transfer use this same query, with Total_Amount equal to
        // Base_Amount 1000 plus the 10 charge, so 1010.
        String q = "?Member_Id=R1001&Mobile_Number=9876543210&Base_Amount=1000&Total_Amount=1010&Account_Number=" + account + "&IFSC_Code=" + ifsc;
        call("moneytranfer?memberid=R1001&tpass=1234&Mobile_no=9123456780"); // the sender, looked up first as on the screen
        call("paytmsendotp" + q);
        // The OTP is read back from server state, keyed by the mobile number sent in q.
        call("paytmtransfer" + q + "&OTP=" + AppRun.server.state.otps.get("9876543210"));
    }

    @Test
    public void historyMenuShowsTheAllowedReportsAndEachTileOpensItsReport() throws Exception {
        openHistory();
        // openHistory() must have asked for the allowed reports; the client id in the query is
        // matched as it stands.
        assertTrue(AppRun.server.log.stream().anyMatch(l -> l.contains("designapi.aspx?ClientIDs=YOUR_CLIENT_ID&type=allowreport")));
        // Steps by two over the label and class pairs. Each tile must be shown; trim covers the
        // label with a trailing space.
        for (int i = 0; i < REPORTS.length; i += 2) {
            assertTrue(REPORTS[i], screen().contains(REPORTS[i].trim()));
            Fragment report = open(REPORTS[i]);
            assertEquals(REPORTS[i], REPORTS[i + 1], report.getClass().getSimpleName());
            assertTrue(REPORTS[i], report.isResumed() && report.getView() != null);
            // Back must pop the report and restore the grid, which the title check confirms before
            // the next tile is tapped.
            history.onBackPressed();
            AppRun.settle(500);
            assertEquals("History", ((TextView) history.findViewById(R.id.txt_title)).getText().toString());
        }
    }

    @Test
    public void rechargeMadeOnTheDashboardAppearsInTheRechargeHistory() throws Exception {
        home = AppRun.dashboard();
        assertTrue(RechargeJobsTest.tap(home.getWindow().getDecorView(), "Mobile Recharge"));
        AppRun.settle(5000);
        RechargeFragment form = (RechargeFragment) ((FragmentActivity) home)
                .getSupportFragmentManager().findFragmentByTag("Mobile Recharge");
        // The settle after the number lets the form react to it before the amount is entered.
        form.numberField.setText("9829012345");
        AppRun.settle(5000);
        form.amountField.setText("199");
        RechargeJobsTest.press(form.payButton);
        AppRun.settle(5000);
        // Dialogs left open by the payment are dismissed so they cannot cover the later History
        // screen.
        AppRun.openDialogs().forEach(Dialog::dismiss);
        // A second recharge made straight through the endpoint. The expected success total is 199
        // from the form plus 300 from here, 499, over 2 transactions with 0 failed.
        call("recharge?memberid=R1001&tpass=1234&operator_code=TS&mobile_no=1023456789&amount=300");
        // The first recharge record is the one made on the form, so its id must appear beside the
        // 199 row.
        State.Txn id = AppRun.server.state.of(ravi.id, "recharge").get(0);

        open("Recharge History");
        String screen = screen();
        assertTrue(screen, screen.contains("Success\n499\nSuccess Transactions\n2\nFailed\n0"));
        assertTrue(screen, screen.contains("9829012345 (Airtel)") && screen.contains("\u20b9 199 /-") && screen.contains("Transaction ID : " + id.id));
        assertTrue(screen, screen.contains("1023456789 (Tata Play)"));
    }

    @Test
    public void rechargeHistoryFiltersByDateRangeStatusServiceAndMember() throws Exception {
        call("recharge?memberid=R1001&tpass=1234&operator_code=AT&circle_code=19&mobile_no=9829012345&amount=199");
        call("recharge?memberid=R1001&tpass=1234&operator_code=BS&circle_code=19&mobile_no=9414000001&amount=99");
        call("recharge?memberid=R1001&tpass=1234&operator_code=TS&mobile_no=1023456789&amount=300");
        // Made with another member's credentials, so it must never show in this member's list.
        call("recharge?memberid=R1002&tpass=2468&operator_code=JO&circle_code=19&mobile_no=9829000002&amount=49");
        // Moves the first record's date into the range searched below, so that range matches it
        // alone.
        AppRun.server.state.of(ravi.id, "recharge").get(0).date = "15/01/2024";
        open("Recharge History");
        String screen = screen();
        assertTrue(screen, screen.contains("9829012345") && screen.contains("9414000001") && screen.contains("1023456789"));
        assertFalse(screen, screen.contains("9829000002"));

        filter(R.id.btn_fab_recharge, new int[]{1, 1, 2024}, new int[]{31, 1, 2024});
        // This report sends day and month without leading zeros, and todate before fromdate.
        assertTrue(lastRequest(), lastRequest().contains("&todate=31-1-2024&fromdate=1-1-2024&type=all"));
        screen = screen();
        assertTrue(screen, screen.contains("9829012345 (Airtel)") && !screen.contains("9414000001") && !screen.contains("1023456789"));

        // The Pending option narrows the results to the one record the server holds as pending,
        // the 99 recharge.
        filter(R.id.btn_fab_recharge, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "Pending");
        screen = screen();
        assertTrue(screen, screen.contains("9414000001 (BSNL)\nAmount\n\u20b9 99 /-\nStatus\nPending") && !screen.contains("9829012345"));
        // The All status with the Prepaid service keeps both mobile recharges and drops the TS
        // one, which the DTH report lists.
        filter(R.id.btn_fab_recharge, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "All", "Prepaid");
        screen = screen();
        assertTrue(screen, screen.contains("9829012345") && screen.contains("9414000001") && !screen.contains("1023456789"));

        // With a different tpass, the refreshed request must bring back none of this member's
        // rows, so a refresh has to replace the list rather than keep it.
        AepsApiHelper.tpass = "0000";
        ((RechargeHistoryFragment) history.getSupportFragmentManager().findFragmentByTag("Recharge History")).onRefresh();
        AppRun.settle(3000);
        assertFalse(screen(), screen().contains("9829012345") || screen().contains("9414000001"));
    }

    @Test
    public void aepsHistoryListsTheDepositsAndFiltersByTypeAndDate() throws Exception {
        call("appaepsexpressdeposit?MemberId=R1001&Transaction_Amount=500&Bank_Name=State Bank of India&Mobile_Number=9812312345");
        State.Txn deposit = AppRun.server.state.of(ravi.id, "aeps").get(0);
        open("AEPS History");
        String screen = screen();
        assertTrue(screen, screen.contains("500/-\nSuccess Transactions\nTotal Transcation : 1") && screen.contains("Bank Name : State Bank of India")
                && screen.contains("Cash Deposit") && screen.contains("Amount Deposit : \u20a8 500") && screen.contains("Transcation ID : " + deposit.id));

        filter(R.id.btn_fab_aeps, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "Cash Deposit");
        // The AEPS report URL-encodes the type, pads day and month to two digits with slashes, and
        // sends view=all.
        assertTrue(lastRequest(), lastRequest().contains("type=Cash%20Deposit&todate=31/12/2030&fromdate=01/01/2024&view=all"));
        assertTrue(screen(), screen().contains("Bank Name : State Bank of India"));
        filter(R.id.btn_fab_aeps, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "Balance Enquiry");
        // A type with no matching records must empty the list and show the no-records text.
        assertTrue(screen(), !screen().contains("Bank Name : State Bank of India") && screen().contains("No records found"));
    }

    @Test
    public void aepsHistoryRowShowsOnlyItsOwnValuesWhenReused() throws Exception {
        // The withdrawal carries a balance field that the deposit lacks, so a row reused after
        // filtering must not keep the old balance text.
        AppRun.server.state.record(ravi, "aeps", "Cash withdrawal", "9812312345", "Punjab National Bank", 700, "Success")
                .fields.put("Balance_Amount", "15230.50");
        call("appaepsexpressdeposit?MemberId=R1001&Transaction_Amount=500&Bank_Name=State Bank of India&Mobile_Number=9812312345");
        open("AEPS History");
        assertTrue(screen(), screen().contains("Account Balance : \u20a8 15230.50"));
        filter(R.id.btn_fab_aeps, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "Cash Deposit");
        assertTrue(screen(), screen().contains("Amount Deposit : \u20a8 500") && !screen().contains("15230.50"));
    }

    @Test
    public void insuranceHistoryListsThePoliciesInTheRange() throws Exception {
        State.Txn policy = AppRun.server.state.record(ravi, "insurance", "Health", "POL7788", "Star Health", 1500, "Success");
        open("Insurance History");
        String screen = screen();
        assertTrue(screen, screen.contains("Success\n1500") && screen.contains("Star Health (Health)\nAmount\n\u20b9 1500 /-")
                && screen.contains("Transaction ID : " + policy.ref + "\nPAN : POL7788"));
        filter(R.id.btn_insurance_card, new int[]{1, 1, 2024}, new int[]{31, 12, 2030});
        // The insurance report sends fromdate before todate, with unpadded dates.
        assertTrue(lastRequest(), lastRequest().contains("&fromdate=1-1-2024&todate=31-12-2030"));
        assertTrue(screen(), screen().contains("Star Health (Health)"));
        // A range that closes before the policy's record date must drop it.
        filter(R.id.btn_insurance_card, new int[]{1, 1, 2024}, new int[]{31, 1, 2024});
        assertFalse(screen(), screen().contains("Star Health (Health)"));
    }

    @Test
    public void dmtHistoryListsTheMoneyTransfers() throws Exception {
        // Two transfers to different accounts; only the first shows in this report. The settlement
        // test makes the same two transfers in the other order and sees the other split, so the
        // account decides the report, not the order.
        transfer("30211234567", "SBIN0001234");
        transfer("912010034567890", "UTIB0000456");
        State.Txn sent = AppRun.server.state.of(ravi.id, "dmt").get(0);
        open("DMT History");
        String screen = screen();
        assertTrue(screen, screen.contains("1000/-\nSuccess Transactions\nTotal Transcation : 1") && screen.contains("Ramesh Yadav")
                && screen.contains("Beneficiary Account Number : 30211234567") && screen.contains("Customer Name : Suresh Yadav")
                && screen.contains("Client Transcation Id : " + sent.ref) && screen.contains("Transfer Surcharge : 10") && screen.contains("\u20a8 1010 /-"));
        assertFalse(screen, screen.contains("912010034567890"));
        // The DMT report sends padded slash dates and the lower-case type success.
        filter(R.id.btn_fab, new int[]{1, 1, 2024}, new int[]{31, 1, 2024}, "Success");
        assertTrue(lastRequest(), lastRequest().contains("&todate=31/01/2024&fromdate=01/01/2024&type=success"));
        assertTrue(screen(), screen().contains("No records found") && !screen().contains("Ramesh Yadav"));
        // the sheet opened again shows the range searched, each date in its own field
        history.findViewById(R.id.btn_fab).performClick();
        AppRun.settle(500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("01/01/2024", ((TextView) sheet.findViewById(R.id.txt_dof)).getText().toString());
        assertEquals("31/01/2024", ((TextView) sheet.findViewById(R.id.txt_dot)).getText().toString());
    }

    @Test
    public void pullToRefreshOfflineStopsTheSpinnerAndKeepsTheRows() throws Exception {
        openHistory();
        for (String report : new String[]{"Recharge History", "Insurance History", "DMT History", "AEPS History"}) {
            Fragment fragment = open(report);
            String rows = screen();
            // The refresh helper's boolean result must be false, and the rows text must stay the
            // same as before the refresh.
            assertFalse(report, AppRun.refreshOffline(history, (SwipeRefreshLayout.OnRefreshListener) fragment, fragment.getView().findViewById(R.id.swipeRefreshLayout)));
            assertEquals(report, rows, screen());
            history.onBackPressed();
            AppRun.settle(500);
        }
    }

    @Test
    public void dmtHistoryRowShowsOnlyItsOwnTransfer() throws Exception {
        transfer("30211234567", "SBIN0001234");
        // A record with an empty status, dated into the range filtered below.
        State.Txn blank = AppRun.server.state.record(ravi, "dmt", "DMT", "50100012345678", "HDFC0000128", 2000, "");
        blank.date = "15/06/2024";
        open("DMT History");
        RecyclerView list = history.findViewById(R.id.recyclerView_money_transfer);
        // Position 1 is the record with an empty status, which must hide the success image.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_success).getVisibility());
        filter(R.id.btn_fab, new int[]{1, 1, 2024}, new int[]{31, 12, 2024}, "All");
        assertTrue(screen(), screen().contains("50100012345678") && !screen().contains("Ramesh Yadav"));
        // After filtering, that record is alone at position 0, and its image must stay hidden even
        // if the view was last bound to the successful transfer.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_success).getVisibility());
    }

    @Test
    public void dthHistoryListsOnlyDthRecharges() throws Exception {
        call("recharge?memberid=R1001&tpass=1234&operator_code=TS&mobile_no=1023456789&amount=300");
        call("recharge?memberid=R1001&tpass=1234&operator_code=AT&circle_code=19&mobile_no=9829012345&amount=199");
        open("DTH History");
        String screen = screen();
        // Only the TS recharge counts, so the success total is 300, and the AT mobile recharge is
        // absent.
        assertTrue(screen, screen.contains("Success\n300\n") && screen.contains("1023456789 (Tata Play)") && !screen.contains("9829012345"));
    }

    @Test
    public void bbpsHistoryListsTheBillPayments() throws Exception {
        payBill("JPDC00000RAJ01", "210345678901");
        call("recharge?memberid=R1001&tpass=1234&operator_code=AT&circle_code=19&mobile_no=9829012345&amount=199");
        open("BBPS History");
        String screen = screen();
        // The amount and biller name come from the server's bill; the mobile recharge made next to
        // it must not appear.
        assertTrue(screen, screen.contains("210345678901 (Jaipur Power Distribution)\nAmount\n\u20b9 1240 /-\nStatus\nSuccess")
                && screen.contains("Electricity") && !screen.contains("9829012345"));
    }

    @Test
    public void addMoneyReportListsTheMoneyAdded() throws Exception {
        // The 500 and the reference sent here reappear as the report's total and its row.
        call("card.aspx?axz=R1001&axza=500&axzaa=UPI778899&axzaaa=Amount added by UPI");
        open("Add Money Report");
        String screen = screen();
        assertTrue(screen, screen.contains("Success\n500\n") && screen.contains("UPI778899 (Amount added by UPI)\nAmount\n\u20b9 500 /-"));
    }

    @Test
    public void addMoneyReportIsAlsoADistributorTile() throws Exception {
        // Switches to the distributor login, so only the D2001 record belongs to this dashboard.
        AppRun.loginAs("9812345678");
        call("card.aspx?axz=D2001&axza=2000&axzaa=PG5566&axzaaa=Amount added by Payment Gateway");
        call("card.aspx?axz=R1001&axza=500&axzaa=UPI778899&axzaaa=Amount added by UPI");
        MainDistributerActivity board = (MainDistributerActivity) AppRun.dashboard();
        int position = 0;
        while (!board.tileItems.get(position).name.equals("Add Money Report")) position++;
        tap(board.servicesRecycler, position);
        String screen = AppRun.screenText(board);
        assertTrue(screen, screen.contains("PG5566 (Amount added by Payment Gateway)\nAmount\n\u20b9 2000 /-") && !screen.contains("UPI778899"));
    }

    @Test
    public void creditCardHistoryListsTheCardPayments() throws Exception {
        call("creditapi?memberid=R1001&tpass=1234&Credit_Card_No=4111222233334444&Ifsc_Code=HDFC0000128&Amount=2500&Coustomer_Name=Ravi Kumar");
        open("Credit Card History");
        String screen = screen();
        assertTrue(screen, screen.contains("2500/-") && screen.contains("Total Transcation : 1")
                && screen.contains("Ravi Kumar (4111222233334444)\nAmount\n\u20b9 2500 /-") && screen.contains("IFSC : HDFC0000128"));
        // The Failed label is sent as type FAILURE, which drops the successful card payment.
        filter(R.id.btn_fab_recharge, new int[]{1, 1, 2024}, new int[]{31, 12, 2030}, "Failed");
        assertTrue(lastRequest(), lastRequest().contains("&fromdate=01/01/2024&todate=31/12/2030&type=FAILURE"));
        assertFalse(screen(), screen().contains("Ravi Kumar (4111222233334444)"));
    }

    @Test
    public void aadhaarPayHistoryListsOnlyAadhaarPayments() throws Exception {
        call("appaepsexpressdeposit?MemberId=R1001&Transaction_Amount=500&Bank_Name=State Bank of India&Mobile_Number=9812312345");
        AppRun.server.state.record(ravi, "aeps", "Aadhar Pay", "9812312345", "Punjab National Bank", 800, "Success")
                .fields.put("Transaction_Type", "Aadhar Pay");
        open("Aadhar Pay History");
        String screen = screen();
        assertTrue(screen, screen.contains("800/-") && screen.contains("Bank Name : Punjab National Bank") && !screen.contains("State Bank of India"));
        filter(R.id.btn_fab_aeps, new int[]{1, 1, 2024}, new int[]{31, 1, 2024});
        assertTrue(lastRequest(), lastRequest().contains("type=Aadhar%20Pay&todate=31/01/2024&fromdate=01/01/2024&view=all"));
        assertFalse(screen(), screen().contains("Punjab National Bank"));
    }

    @Test
    public void miniStatementHistoryShowsTheStatementAndItsLines() throws Exception {
        State.Txn t = AppRun.server.state.record(ravi, "aeps", "Mini Statement", "234567890123", "State Bank of India", 0, "Success");
        t.fields.put("Balance_Amount", "15230.50");
        t.fields.put("json", "[{\"amount\":\"300\",\"txnType\":\"Dr\",\"date\":\"30/11\",\"narration\":\"ATM WDL\"},"
                + "{\"amount\":\"900\",\"txnType\":\"Cr\",\"date\":\"01/12\",\"narration\":\"NEFT IN\"}]");
        open("Mini Statement History ");
        String screen = screen();
        // The Aadhaar number is masked to its last four digits: the 12 digits of the record show
        // as 8 x's followed by 0123.
        assertTrue(screen, screen.contains("( Total Record's - 1 )") && screen.contains("State Bank of India\nAadhaar\nxxxxxxxx0123")
                && screen.contains("Bank RRN : " + t.ref) && screen.contains("Balance Amount :  \u20b9 15230.50 /-")
                && screen.contains("Date/Time : " + t.date + " / " + t.time));
        // The more button expands the statement lines parsed from the record's json field, one row
        // per line, keeping their order.
        history.findViewById(R.id.img_more).performClick();
        AppRun.settle(500);
        // Keeps a rendered image of the expanded statement; the assertions do not depend on it.
        AppRun.savePng(history, "mini-statement");
        assertTrue(screen(), screen().contains("300\nType\nDr\nDate\n30/11\nNarration\nNarration : ATM WDL")
                && screen().contains("900\nType\nCr\nDate\n01/12\nNarration\nNarration : NEFT IN"));
    }

    @Test
    public void settlementHistoryListsTheMovesToBank() throws Exception {
        transfer("912010034567890", "UTIB0000456");
        transfer("30211234567", "SBIN0001234");
        open("AEPS Settlement History");
        String screen = screen();
        assertTrue(screen, screen.contains("Beneficiary Account Number : 912010034567890") && screen.contains("Customer Name : Ravi Kumar")
                && !screen.contains("30211234567"));
        // The settlement report sends padded slash dates; a range that closes before the
        // transfer's date must drop it.
        filter(R.id.btn_fab, new int[]{1, 1, 2024}, new int[]{31, 1, 2024});
        assertTrue(lastRequest(), lastRequest().contains("&todate=31/01/2024&fromdate=01/01/2024"));
        assertFalse(screen(), screen().contains("912010034567890"));
    }

    @Test
    public void panUtiHistoryListsTheTokenPurchases() throws Exception {
        call("addtokenapi?member_id=R1001&no_of_token=2");
        State.Txn t = AppRun.server.state.of(ravi.id, "panuti").get(0);
        open("Pan(UTI) History");
        String screen = screen();
        // Two tokens give a total of 214, which is shown both as the success total and on the row.
        assertTrue(screen, screen.contains("214/-") && screen.contains("Total Transcation : 1") && screen.contains("Tokens : 2\nAmount\n\u20b9 214 /-")
                && screen.contains("Transaction ID : " + t.id));
    }

    @Test
    public void hathwayReportListsOnlyCableBills() throws Exception {
        payBill("CABL00000NAT01", "CC55001");
        payBill("JPDC00000RAJ01", "210345678901");
        open("Hathway Report");
        String screen = screen();
        // Both bills go through BBPS, but this report must list only the one from the cable board
        // code.
        assertTrue(screen, screen.contains("CC55001 (Citycable Digital)\nAmount\n\u20b9 350 /-") && !screen.contains("210345678901"));
    }
}
