/*
 * Exercises the recharge forms opened from the retailer dashboard's tiles: prepaid and postpaid
 * mobile, plan browsing, DTH, datacard, landline and metro. Before each test, dashboard() logs in
 * 9876543210 and builds MainActivity, keeping the member record, the controller and the activity
 * in fields. open() taps a tile and returns the fragment tagged with the tile's name. pick()
 * drives the shared "CustomList" pick list, and press() waits out the forms' one-second guard
 * before clicking. Results are checked against the member's wallet, recharges() and the dialog
 * text dialogs() collects.
 */
package jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.BrowsePlanActivity;
import com.dralatro.pridemoney.activity.HistoryActivity;
import com.dralatro.pridemoney.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.CustomListFragment;
import app.distributor.ui.DatacardFragment;
import app.distributor.ui.LandlineFragment;
import app.distributor.ui.DthFragment;
import app.distributor.ui.MetroRechargeFragment;
import app.distributor.ui.RechargeFragment;
import standin.StandInServer;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharges, from the retailer dashboard's service tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeJobsTest {
    /**
     * The server's own record of the logged-in member. The server debits its wallet, and tests set
     * the wallet directly to force a short balance.
     */
    State.Member member;
    /**
     * The controller is kept so browsePlanFillsTheAmount can pause the dashboard while the plan
     * screen is in front and resume it afterwards.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void dashboard() throws Exception {
        member = AppRun.loginAs("9876543210");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(20000);
        main = controller.get();
    }

    /** Taps the dashboard tile, settles, and returns the screen it opened (tagged with the tile's name). */
    <T extends Fragment> T open(String tile) throws Exception {
        // The tile is found by its visible text. A failed tap fails the test, with the tile name
        // as the message.
        assertTrue(tile, tap(main.getWindow().getDecorView(), tile));
        AppRun.settle(10000);
        // The cast is unchecked, and the result is null if nothing was added under the tile's
        // name.
        return (T) main.getSupportFragmentManager().findFragmentByTag(tile);
    }

    /** Clicks the clickable view holding a visible text (a tile, a list row), as a finger would. */
    static boolean tap(View view, String text) {
        // A view that is not VISIBLE stops the search for itself and its whole subtree, so hidden
        // tiles or rows are never tapped.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            // From the matching TextView the loop climbs parent by parent and clicks the first
            // view with a click listener, such as the card around a tile label. If none has one,
            // the search goes on in the remaining views.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Opens a pick list, scrolls to the row and taps it. */
    void pick(View opener, String row) throws Exception {
        opener.performClick();
        AppRun.settle(2000);
        CustomListFragment list = (CustomListFragment) main.getSupportFragmentManager().findFragmentByTag("CustomList");
        // A RecyclerView creates views only for rows near the screen, so the list scrolls to the
        // row's index first; otherwise tap() could not find it. If the row is missing, indexOf
        // gives -1 and the tap assertion fails.
        list.recyclerView.scrollToPosition(Arrays.asList(list.adapter.items).indexOf(row));
        AppRun.settle(1000);
        assertTrue(row, tap(list.recyclerView, row));
        AppRun.settle(2000);
    }

    /** A press after the forms' one-second guard against repeated taps. */
    static void press(View button) {
        // Advancing the main looper by 1100 ms moves its clock past the one-second guard. No
        // settle follows, so callers settle when the press starts a request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        button.performClick();
    }

    /** Texts of the open dialogs, which are then closed. */
    String dialogs() {
        // The screen text is read before the dialogs are dismissed. Only the part from the first
        // "[dialog]" marker onward is returned, or an empty string when no dialog was open.
        String screen = AppRun.screenText(main);
        AppRun.openDialogs().forEach(Dialog::dismiss);
        return screen.contains("[dialog]") ? screen.substring(screen.indexOf("[dialog]")) : "";
    }

    List<State.Txn> recharges() {
        return AppRun.server.state.of(member.id, "recharge");
    }

    @Test
    public void prepaidRechargeFindsOperatorAndDebitsWallet() throws Exception {
        RechargeFragment form = open("Mobile Recharge");
        form.numberField.setText("9829012345");
        // Typing the number sets off the operator lookup, which fills in operator and circle; the
        // wait lets it finish.
        AppRun.settle(5000);
        assertEquals("Airtel", form.operatorText.getText().toString());
        assertEquals("Rajasthan", form.circleText.getText().toString());
        form.amountField.setText("199");
        press(form.payButton);
        AppRun.settle(5000);
        // The 5000 balance less 199 gives 4801, both on the dashboard and in the member record.
        assertTrue(AppRun.screenText(main), AppRun.screenText(main).contains("\u20B9 4801"));
        String dialog = dialogs();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Recharge of Rs 199 to 9829012345 successful"));
        assertEquals(4801, member.wallet, 0.001);
        State.Txn t = recharges().get(0);
        assertEquals("Prepaid 9829012345 Airtel 199.0 Success", t.service + " " + t.number + " " + t.operator + " " + t.amount + " " + t.status);
        // After a successful recharge the operator goes back to its "Select Operator" prompt.
        assertEquals("Select Operator", form.operatorText.getText().toString());
    }

    @Test
    public void postpaidPicksFromListsAndPendingReply() throws Exception {
        RechargeFragment form = open("Mobile Recharge");
        form.postpaidTab.performClick();
        AppRun.settle(3000);
        form.numberField.setText("9000012345");
        AppRun.settle(3000);
        // The lookup does not fill in the operator for this number, so both operator and circle
        // are picked from the lists.
        assertEquals("Select Operator", form.operatorText.getText().toString());
        pick(form.operatorText, "BSNL Postpaid");
        pick(form.circleText, "Rajasthan");
        assertEquals("BSNL Postpaid", form.operatorText.getText().toString());
        assertEquals("Rajasthan", form.circleText.getText().toString());
        form.amountField.setText("500");
        press(form.payButton);
        AppRun.settle(5000);
        String dialog = dialogs();
        assertTrue(dialog, dialog.contains("Waiting") && dialog.contains("Recharge of Rs 500 to 9000012345 pending"));
        // A pending reply still debits the wallet: 5000 - 500 = 4500. The transaction records the
        // picked circle's code.
        assertEquals(4500, member.wallet, 0.001);
        State.Txn t = recharges().get(0);
        assertEquals("Postpaid BSNL Postpaid 500.0 Pending 19", t.service + " " + t.operator + " " + t.amount + " " + t.status + " " + t.fields.get("circle_code"));
    }

    @Test
    public void rechargeRefusals() throws Exception {
        RechargeFragment form = open("Mobile Recharge");
        form.amountField.setText("199");
        press(form.payButton);
        // With no number, the "Invalid Number" error appears on the click itself, before any
        // request.
        assertEquals("Invalid Number", String.valueOf(form.numberLayout.getError()));

        form.numberField.setText("9000012345");
        AppRun.settle(3000);
        press(form.payButton);
        AppRun.settle(1000);
        assertTrue(dialogs().contains("Select Operator"));

        form.numberField.setText("9829012345");
        AppRun.settle(3000);
        // The form sends the T-PIN held in AepsApiHelper.tpass. A wrong value there must be
        // refused with no debit and no transaction recorded.
        AepsApiHelper.tpass = "9999";
        press(form.payButton);
        AppRun.settle(5000);
        String dialog = dialogs();
        assertTrue(dialog, dialog.contains("Error") && dialog.contains("Invalid T-PIN"));
        assertEquals(5000, member.wallet, 0.001);
        assertTrue(recharges().isEmpty());

        AepsApiHelper.tpass = member.tpin;
        // With 150 in the wallet, a 199 recharge is refused; the wallet stays at 150, but a Failed
        // transaction is still recorded.
        member.wallet = 150;
        press(form.payButton);
        AppRun.settle(5000);
        assertTrue(dialogs().contains("Insufficient Wallet Balance"));
        assertEquals(150, member.wallet, 0.001);
        assertEquals("Failed", recharges().get(0).status);

        // A digit deleted after the lookup leaves no number to recharge.
        form.numberField.setText("982901234");
        press(form.payButton);
        AppRun.settle(3000);
        assertEquals("Invalid Number", String.valueOf(form.numberLayout.getError()));
        // The count stays at 1 from the failed attempt, so the nine-digit number sent nothing to
        // the server.
        assertEquals(1, recharges().size());
    }

    @Test
    public void browsePlanFillsTheAmount() throws Exception {
        RechargeFragment form = open("Mobile Recharge");
        form.numberField.setText("9829012345");
        AppRun.settle(5000);
        form.planText.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The dashboard is paused while the plan screen is built, as it would be behind a newly
        // started activity.
        controller.pause();
        BrowsePlanActivity plans = Robolectric.buildActivity(BrowsePlanActivity.class, intent).setup().get();
        AppRun.settle(5000);
        String screen = AppRun.screenText(plans);
        assertTrue(screen, screen.contains("Airtel") && screen.contains("\u20B9 299") && screen.contains("\u20B9 549"));
        // The plan request carries the circle and operator codes from the number lookup.
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("CircleId=19&OperatorCode=AT"));
        // Page 5 loads its own plans, which differ from the first page.
        plans.viewPager.setCurrentItem(5);
        AppRun.settle(5000);
        screen = AppRun.screenText(plans);
        assertTrue(screen, screen.contains("\u20B9 649") && screen.contains("International roaming, 1 GB, 100 minutes"));
        plans.viewPager.setCurrentItem(0);
        AppRun.settle(3000);
        assertTrue(tap(plans.getWindow().getDecorView(), "\u20B9 549"));
        assertTrue(plans.isFinishing());
        // The amount is checked only after resume(), once the dashboard is back in front after the
        // plan screen finished.
        controller.resume();
        assertEquals("549", form.amountField.getText().toString());
    }

    @Test
    public void browsePlanWithoutPlansClosesTheLoader() throws Exception {
        RechargeFragment form = open("Mobile Recharge");
        form.numberField.setText("9820012345");
        AppRun.settle(5000);
        form.planText.performClick();
        BrowsePlanActivity plans = Robolectric.buildActivity(BrowsePlanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle(3000);
        plans.viewPager.setCurrentItem(3);
        AppRun.settle(3000);
        plans.viewPager.setCurrentItem(5);
        AppRun.settle(3000);
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("CircleId=15&OperatorCode=VI"));
        // For this number, pages 3 and 5 must leave no dialog open once their requests return.
        assertTrue(String.valueOf(AppRun.openDialogs()), AppRun.openDialogs().isEmpty());
    }

    @Test
    public void dthRecharge() throws Exception {
        DthFragment form = open("DTH");
        press(form.proceedButton);
        // Proceeding with no operator selected is refused with a dialog.
        assertTrue(dialogs().contains("Select Operator"));
        form.operatorSpinner.setSelection(Arrays.asList(form.operatorNames).indexOf("Tata Play"));
        AppRun.settle(1000);
        form.numberEdit.setText("1023456789");
        form.amountEdit.setText("300");
        press(form.proceedButton);
        // Proceeding with operator, number and amount shows a summary naming the operator, and the
        // recharge itself waits for rechargeButton.
        assertTrue(form.summaryText.getText().toString().contains("Tata Play"));
        // An empty reply closes the loader.
        StandInServer.Endpoint recharge = AppRun.server.endpoints.put("recharge", r -> "");
        press(form.rechargeButton);
        AppRun.settle(3000);
        AppRun.server.endpoints.put("recharge", recharge);
        assertTrue(String.valueOf(AppRun.openDialogs()), AppRun.openDialogs().isEmpty());
        press(form.rechargeButton);
        AppRun.settle(5000);
        String dialog = dialogs();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Recharge of Rs 300 to 1023456789 successful"));
        // 5000 - 300 = 4700, and the transaction records service, number, operator, amount and
        // status.
        assertEquals(4700, member.wallet, 0.001);
        State.Txn t = recharges().get(0);
        assertEquals("DTH 1023456789 Tata Play 300.0 Success", t.service + " " + t.number + " " + t.operator + " " + t.amount + " " + t.status);
    }

    @Test
    public void datacardRecharge() throws Exception {
        DatacardFragment form = open("Datacard");
        pick(form.selectOperator, "Tata Photon");
        form.numberField.setText("9829012345");
        form.amountField.setText("249");
        press(form.submitButton);
        // Submitting with an operator but no circle is refused; after the circle is picked, the
        // same form goes through.
        assertTrue(dialogs().contains("Select Circle"));
        pick(form.selectCircle, "Rajasthan");
        press(form.submitButton);
        AppRun.settle(5000);
        String dialog = dialogs();
        assertTrue(dialog, dialog.contains("Success") && dialog.contains("Recharge of Rs 249 to 9829012345 successful"));
        // 5000 - 249 = 4751. As with prepaid, the operator prompt comes back after success.
        assertEquals(4751, member.wallet, 0.001);
        State.Txn t = recharges().get(0);
        assertEquals("Datacard Tata Photon 249.0 Success 22", t.service + " " + t.operator + " " + t.amount + " " + t.status + " " + t.fields.get("circle_code"));
        assertEquals("Select Operator", form.selectOperator.getText().toString());
    }

    /** Two landline bills paid from the tile (an empty number and a short balance refused); both in Recharge History. */
    @Test
    public void landlineBillsArePaidAndListed() throws Exception {
        LandlineFragment form = open("Landline");
        // The log size is taken before the empty submit. An unchanged size proves the "Invalid
        // Number" refusal sent no request.
        int requests = AppRun.server.log.size();
        press(form.submitButton);
        assertEquals("Invalid Number", String.valueOf(form.numberLayout.getError()));
        assertEquals(requests, AppRun.server.log.size());
        String[][] bills = {{"02226543210", "MTNL Landline", "Maharashtra", "640"}, {"01412345678", "BSNL Landline", "Rajasthan", "300"}};
        for (String[] bill : bills) {
            form.numberInput.setText(bill[0]);
            pick(form.operatorView, bill[1]);
            pick(form.circleView, bill[2]);
            form.amountInput.setText(bill[3]);
            press(form.submitButton);
            AppRun.settle(5000);
            String dialog = dialogs();
            assertTrue(dialog, dialog.contains("Recharge of Rs " + bill[3] + " to " + bill[0] + " successful"));
            assertEquals("Select Operator", form.operatorView.getText().toString());
            assertEquals(null, form.numberLayout.getError());
        }
        // Both bills are debited: 5000 - 640 - 300 = 4060. The first recorded transaction is the
        // first bill.
        assertEquals(4060, member.wallet, 0.001);
        assertTrue(AppRun.screenText(main).contains("4060"));
        State.Txn t = recharges().get(0);
        assertEquals("Landline MTNL Landline 640.0 Success 15", t.service + " " + t.operator + " " + t.amount + " " + t.status + " " + t.fields.get("circle_code"));
        // With 100 in the wallet, the 300 bill is refused. Unlike after a success, the picked
        // operator stays in the form.
        member.wallet = 100;
        form.numberInput.setText(bills[1][0]);
        pick(form.operatorView, bills[1][1]);
        pick(form.circleView, bills[1][2]);
        form.amountInput.setText("300");
        press(form.submitButton);
        AppRun.settle(5000);
        assertTrue(dialogs().contains("Insufficient Wallet Balance"));
        assertEquals("BSNL Landline", form.operatorView.getText().toString());

        DashboardJobsTest.openFromDrawer(main, R.id.item3);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppRun.settle(5000);
        // The "Recharge History" tile is found by its index in historyNames. Both paid bills must
        // be listed as number with operator.
        HistoryJobsTest.tap(history.findViewById(R.id.grid_history), Arrays.asList(history.historyNames).indexOf("Recharge History"));
        String screen = AppRun.screenText(history);
        assertTrue(screen, screen.contains("02226543210 (MTNL Landline)") && screen.contains("01412345678 (BSNL Landline)"));
        AppRun.savePng(history, "landline-history");
    }

    @Test
    public void metroOperatorPick() throws Exception {
        MetroRechargeFragment form = open("Metro");
        // Only the pick is checked: the metro form must show the operator chosen from the list.
        pick(form.selectOperatorView, "Delhi Metro");
        assertEquals("Delhi Metro", form.selectOperatorView.getText().toString());
    }
}
