/*
 * Robolectric tests of the bill screens on the retailer services grid: electricity, gas,
 * broadband, water, cable TV, FASTag and credit card. openTile taps a tile and returns the
 * fragment tagged with its name. await settles in steps until the expected text shows, and tap
 * presses a button and settles, awaiting text when some is given. On the bill screens one button
 * first fetches the bill and then pays it, so tests press it twice. Afterwards they check screen
 * text, the server's bbps or creditcard transactions, and the wallet through assertPaid.
 */
package jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.dralatro.pridemoney.activity.MainActivity;

import app.distributor.ui.GasBillFragment;
import app.distributor.ui.BroadbandBillFragment;
import app.distributor.ui.CreditCardFragment;
import app.distributor.ui.ElectricityFragment;
import app.distributor.ui.FastTagRechargeFragment;
import app.distributor.ui.OfferFragment;
import app.distributor.ui.CableTvFragment;
import app.distributor.ui.WaterBillFragment;
import standin.StandInServer;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillJobsTest {

    /** Taps the services-grid tile of that name on the retailer dashboard; returns the screen it opens. */
    static Fragment openTile(Activity activity, String name) throws Exception {
        FragmentActivity host = (FragmentActivity) activity;
        OfferFragment services = (OfferFragment) host.getSupportFragmentManager().findFragmentByTag("Services");
        int position = -1;
        // Keeps the last tile whose name matches; with no match, position stays -1, no view holder
        // is found and the click throws.
        for (int i = 0; i < services.shortcuts.size(); i++) if (services.shortcuts.get(i).name.equals(name)) position = i;
        // Scrolling first lets RecyclerView bind the tile's row, and the short settle runs that
        // layout before the holder is looked up.
        services.utilityGridOne.scrollToPosition(position);
        AppRun.settle(100);
        services.utilityGridOne.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.settle(5000);
        // The fragment tag is the tile name; a name with no fragment gives null, which the
        // caller's cast passes along.
        return host.getSupportFragmentManager().findFragmentByTag(name);
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Settles until the screen shows the expected text (replies may reach the main looper late on a busy machine). */
    static void await(Activity activity, String expected) throws Exception {
        // A wall-clock deadline of 20000 ms; each pass settles another 1000 and reads the screen
        // again.
        long end = System.currentTimeMillis() + 20000;
        String text = AppRun.screenText(activity);
        while (!text.contains(expected) && System.currentTimeMillis() < end) {
            AppRun.settle(1000);
            text = AppRun.screenText(activity);
        }
        // Passing the last text as the message shows what the screen held if the wait runs out.
        assertTrue(text, text.contains(expected));
    }

    static void tap(Activity activity, View button, String expected) throws Exception {
        button.performClick();
        // Settles 3000 first, then keeps waiting only as long as the expected text is missing.
        AppRun.settle(3000);
        await(activity, expected);
    }

    static void tap(Activity activity, View button) throws Exception {
        button.performClick();
        AppRun.settle(3000);
    }

    static List<State.Txn> txns(State.Member m, String kind) {
        return AppRun.server.state.of(m.id, kind);
    }

    /** The member's bill payments of that kind: one, of that service, amount and number; the wallet left as given. */
    static void assertPaid(State.Member m, String kind, String service, String number, double amount, double wallet) {
        List<State.Txn> paid = txns(m, kind);
        // Exactly one transaction of that kind, so a second payment fails here.
        assertEquals(1, paid.size());
        assertEquals(service, paid.get(0).service);
        assertEquals(number, paid.get(0).number);
        assertEquals(amount, paid.get(0).amount, 0.001);
        assertEquals(wallet, m.wallet, 0.001);
    }

    @Test
    public void electricityBillIsFetchedAndPaidFromTheWallet() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        ElectricityFragment screen = (ElectricityFragment) openTile(home, "Electricity");
        // Awaiting the biller name holds the test until the biller list has loaded, before
        // anything is typed.
        await(home, "Jaipur Power Distribution");
        type(screen.numberField, "210345678901");
        tap(home, screen.getBillButton, "Mohan Lal Sharma\n28/02/2026\n1240\nProceed to Pay Bill");
        // The second press pays the fetched bill: 5000 - 1240 = 3760, awaited on the dashboard
        // balance.
        tap(home, screen.getBillButton, "Success\nBill of Rs 1240 paid for 210345678901");
        await(home, "₹ 3760");
        // The paid bill fetches again with nothing due, which the form refuses to pay.
        type(screen.numberField, "210345678901");
        tap(home, screen.getBillButton, "28/02/2026\n0\nProceed to Pay Bill");
        tap(home, screen.getBillButton, "Your Bill Amount is 0, this is not payable...");
        // Still a single payment of 1240 with 3760 left, so the bill showing 0 was never paid.
        assertPaid(ravi, "bbps", "Electricity", "210345678901", 1240, 3760);
    }

    @Test
    public void electricityFetchNeedsAKnownConsumerNumber() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        ElectricityFragment screen = (ElectricityFragment) openTile(home, "Electricity");
        await(home, "Jaipur Power Distribution");
        tap(home, screen.getBillButton);
        // An empty number is refused on the field layout before any request.
        assertEquals("Please Enter Valid K Number", String.valueOf(screen.numberLayout.getError()));
        type(screen.numberField, "999");
        // The number 999 gets an error dialog, and the button still reads Get Bill, so no bill is
        // held for payment.
        tap(home, screen.getBillButton, "Error\nInvalid K Number");
        assertEquals("Get Bill", screen.getBillButton.getText().toString());
        assertEquals(5000, ravi.wallet, 0.001);
    }

    @Test
    public void gasBillerWithTwoFieldsIsFetchedAndPaid() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        GasBillFragment gas = (GasBillFragment) openTile(home, "Gas");
        await(home, "City Piped Gas");
        // The biller at index 1 needs a second field, and the customer field's hint changes to
        // Bill Group Number.
        gas.billerSpinner.setSelection(1);
        AppRun.settle(500);
        assertEquals("Bill Group Number", String.valueOf(gas.customerLayout.getHint()));
        type(gas.numberField, "210000417");
        tap(home, gas.getBillButton);
        // With only the first number filled in, the fetch is refused on the second field.
        assertEquals("Please Enter Valid Bill Group Number", String.valueOf(gas.customerLayout.getError()));
        type(gas.customerField, "G17");
        tap(home, gas.getBillButton, "Sameer Khan\n25/02/2026\n912\nProceed to Pay Bill");
        tap(home, gas.getBillButton, "Success\nBill of Rs 912 paid for 210000417");
        // 5000 - 912 = 4088 left after the gas bill.
        assertPaid(ravi, "bbps", "Gas", "210000417", 912, 4088);
    }

    @Test
    public void shortWalletCannotPayAGasBill() throws Exception {
        State.Member sunita = AppRun.loginAs("9876500002");
        Activity home = AppRun.dashboard();
        GasBillFragment gas = (GasBillFragment) openTile(home, "Gas");
        await(home, "City Piped Gas");
        type(gas.numberField, "5100223344");
        // This member has 150 in the wallet, less than the 640 bill, so the pay press ends in an
        // error.
        tap(home, gas.getBillButton, "Priya Nair\n20/02/2026\n640");
        tap(home, gas.getBillButton, "Error\nInsufficient Wallet Balance");
        assertEquals(0, AppRun.server.state.of(sunita.id, null).size());
        // The refused payment leaves the wallet at 150.
        assertEquals(150, sunita.wallet, 0.001);
    }

    @Test
    public void broadbandBillIsFetchedAndPaid() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        BroadbandBillFragment screen = (BroadbandBillFragment) openTile(home, "Broadband");
        await(home, "FiberNet Broadband");
        // The broadband spinner has two providers; the first needs only an Account Number.
        assertEquals(2, screen.providerSpinner.getAdapter().getCount());
        assertEquals("Account Number", String.valueOf(screen.field1Layout.getHint()));
        type(screen.field1Input, "FN778899");
        // Broadband shows the amount with a rupee sign and a Pay Now button, unlike the other bill
        // screens.
        tap(home, screen.fetchButton, "Rohit Verma\n10/03/2026\n₹ 1179\nPay Now");
        tap(home, screen.fetchButton, "Bill of Rs 1179 paid for FN778899");
        // 5000 - 1179 = 3821 left after the broadband bill.
        await(home, "₹ 3821");
        assertPaid(ravi, "bbps", "Broadband", "FN778899", 1179, 3821);
    }

    /** A paid broadband bill starts the form over; a failed payment says so; a failure reply after leaving the screen is dropped. */
    @Test
    public void broadbandBillIsPaidOnceAndFailuresAreHandled() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        // Built with its own controller rather than AppRun.dashboard, so the test can pause, stop
        // and destroy it later.
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(20000);
        Activity home = dashboard.get();
        BroadbandBillFragment screen = (BroadbandBillFragment) openTile(home, "Broadband");
        await(home, "FiberNet Broadband");
        type(screen.field1Input, "FN778899");
        tap(home, screen.fetchButton, "Pay Now");
        tap(home, screen.fetchButton, "Bill of Rs 1179 paid for FN778899");
        AppRun.openDialogs().forEach(Dialog::dismiss);
        // A third press after the payment must not pay again: the log holds one bbpsbillpay
        // request and the button reads Get Bill again.
        tap(home, screen.fetchButton);
        assertEquals(1, AppRun.server.log.stream().filter(l -> l.contains("bbpsbillpay")).count());
        assertEquals("Get Bill", screen.fetchButton.getText().toString());

        screen.providerSpinner.setSelection(1);
        AppRun.settle(500);
        type(screen.field1Input, "SK10045");
        type(screen.field2Input, "9811122233");
        tap(home, screen.fetchButton, "Pay Now");
        // Swaps in a handler that returns null; put hands back the handler it replaced, which
        // finally puts back for other steps.
        StandInServer.Endpoint pay = AppRun.server.endpoints.put("bbpsbillpay", r -> null);
        try {
            tap(home, screen.fetchButton);
            assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRun.server.endpoints.put("bbpsbillpay", pay);
        }
        // The wallet is cut to 100 so this payment is refused, and the screen is destroyed before
        // its reply arrives.
        ravi.wallet = 100;
        screen.fetchButton.performClick();
        // Destroying the dashboard before settling means the reply reaches a screen that has
        // already gone.
        dashboard.pause().stop().destroy();
        AppRun.settle(3000);
        // Only the first payment is recorded, and the wallet stays at the 100 set above.
        assertEquals(1, txns(ravi, "bbps").size());
        assertEquals(100, ravi.wallet, 0.001);
    }

    @Test
    public void waterBillerWithThreeFieldsIsFetchedAndPaid() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        WaterBillFragment water = (WaterBillFragment) openTile(home, "Water");
        await(home, "City Jal Board");
        // The water provider at index 1 brings up a third field.
        water.providerSpinner.setSelection(1);
        AppRun.settle(500);
        assertEquals(View.VISIBLE, water.field3Layout.getVisibility());
        type(water.field1Edit, "PH9081");
        type(water.field2Edit, "JPR");
        type(water.field3Edit, "Z4");
        tap(home, water.payButton, "Lakshmi Devi\n22/03/2026\n310\nProceed to Pay Bill");
        tap(home, water.payButton, "Success\nBill of Rs 310 paid for PH9081");
        // 5000 - 310 = 4690 left after the water bill.
        assertPaid(ravi, "bbps", "Water", "PH9081", 310, 4690);
    }

    @Test
    public void cableTvBillIsFetchedAndPaid() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        CableTvFragment cable = (CableTvFragment) openTile(home, "Cable TV");
        await(home, "Citycable Digital");
        type(cable.field1Edit, "CC55001");
        tap(home, cable.getBillButton, "Imran Qureshi\n01/03/2026\n350\nProceed to Pay Bill");
        tap(home, cable.getBillButton, "Success\nBill of Rs 350 paid for CC55001");
        // Cable payments are recorded under service "Cable"; 5000 - 350 = 4650.
        assertPaid(ravi, "bbps", "Cable", "CC55001", 350, 4650);
    }

    @Test
    public void fastagIsRechargedFromTheWallet() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        FastTagRechargeFragment tag = (FastTagRechargeFragment) openTile(home, "Fastag");
        await(home, "Highway Bank FASTag");
        assertEquals("Vehicle Number", String.valueOf(tag.field1Layout.getHint()));
        type(tag.field1Input, "RJ14CD4321");
        tap(home, tag.submitButton, "Vinod Choudhary\n500\nProceed to Pay Bill");
        tap(home, tag.submitButton, "Success\nBill of Rs 500 paid for RJ14CD4321");
        // 5000 - 500 = 4500 left after the FASTag recharge.
        assertPaid(ravi, "bbps", "Fastag", "RJ14CD4321", 500, 4500);
    }

    /** Editing the second or third field after a fetch makes the bill stale: the next press fetches again and pays nothing. */
    @Test
    public void editingALaterFieldAfterAFetchFetchesAgain() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        CableTvFragment cable = (CableTvFragment) openTile(home, "Cable TV");
        await(home, "Citycable Digital");
        cable.providerSpinner.setSelection(1);
        AppRun.settle(500);
        type(cable.field1Edit, "HC2020");
        type(cable.field2Edit, "A11");
        tap(home, cable.getBillButton, "Deepa Joshi");
        type(cable.field2Edit, "A12");
        // A12 is not a customer id the server knows, so the new fetch shows an error instead of
        // paying.
        tap(home, cable.getBillButton, "Invalid Customer ID");
        AppRun.openDialogs().forEach(Dialog::dismiss);

        // Each screen is opened from a new dashboard.
        home = AppRun.dashboard();
        FastTagRechargeFragment tag = (FastTagRechargeFragment) openTile(home, "Fastag");
        await(home, "Highway Bank FASTag");
        tag.providerSpinner.setSelection(1);
        AppRun.settle(500);
        type(tag.field1Input, "DL3CAB1234");
        type(tag.field2Input, "TW77881");
        tap(home, tag.submitButton, "Asha Rani");
        type(tag.field2Input, "TW77882");
        tap(home, tag.submitButton, "Invalid Vehicle Number");
        AppRun.openDialogs().forEach(Dialog::dismiss);

        home = AppRun.dashboard();
        BroadbandBillFragment broadband = (BroadbandBillFragment) openTile(home, "Broadband");
        await(home, "FiberNet Broadband");
        broadband.providerSpinner.setSelection(1);
        AppRun.settle(500);
        type(broadband.field1Input, "SK10045");
        type(broadband.field2Input, "9811122233");
        tap(home, broadband.fetchButton, "Neha Gupta");
        type(broadband.field2Input, "9811122234");
        tap(home, broadband.fetchButton, "Invalid Customer ID");
        AppRun.openDialogs().forEach(Dialog::dismiss);

        home = AppRun.dashboard();
        WaterBillFragment water = (WaterBillFragment) openTile(home, "Water");
        await(home, "City Jal Board");
        water.providerSpinner.setSelection(1);
        AppRun.settle(500);
        type(water.field1Edit, "PH9081");
        type(water.field2Edit, "JPR");
        type(water.field3Edit, "Z4");
        tap(home, water.payButton, "Lakshmi Devi");
        type(water.field3Edit, "Z5");
        tap(home, water.payButton, "Invalid Consumer Number");
        // Across all four screens no bbps payment was made and the wallet is still 5000.
        assertEquals(0, txns(ravi, "bbps").size());
        assertEquals(5000, ravi.wallet, 0.001);
    }

    static void fillCard(CreditCardFragment card, String number) throws Exception {
        // Picks the bank at index 1; the remaining fields get valid values, so each test changes
        // only the field it checks.
        card.bankSpinner.setSelection(1);
        AppRun.settle(300);
        type(card.cardNumberInput, number);
        type(card.nameInput, "Ravi Kumar");
        type(card.emailInput, "ravi@example.com");
        type(card.mobileInput, "9876543210");
        type(card.amountInput, "2000");
    }

    @Test
    public void creditCardBillIsPaidFromTheWallet() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        CreditCardFragment card = (CreditCardFragment) openTile(home, "Credit Card");
        fillCard(card, "4111 2222 3333 4444");
        // A name containing "&" checks that the owner name reaches the server unchanged, as the
        // CardOwner field.
        type(card.nameInput, "Ravi & Sons");
        tap(home, card.payButton, "Success\nCredit card bill of Rs 2000 paid");
        // A successful payment clears the amount field.
        assertEquals("", card.amountInput.getText().toString());
        // The stored card number has the spaces removed; 5000 - 2000 = 3000 left.
        assertPaid(ravi, "creditcard", "Credit Card", "4111222233334444", 2000, 3000);
        assertEquals("HDFC0000128", txns(ravi, "creditcard").get(0).operator);
        assertEquals("Ravi & Sons", txns(ravi, "creditcard").get(0).fields.get("CardOwner"));
    }

    @Test
    public void creditCardNeedsSixteenDigitsAndAKnownCardOfTheBank() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        CreditCardFragment card = (CreditCardFragment) openTile(home, "Credit Card");
        fillCard(card, "4111 2222 3333");
        tap(home, card.payButton);
        // Twelve digits, spaces aside, are refused on the card field before any request.
        assertEquals("Enter 16-Digit Card Number", String.valueOf(card.cardNumberInput.getError()));
        type(card.cardNumberInput, "5222 3333 4444 5555");
        // Sixteen digits, but not a card known for the chosen bank, so the result is an error
        // dialog.
        tap(home, card.payButton, "Error\nInvalid Credit Card Number for this Bank");
        assertEquals(0, txns(ravi, null).size());
        // Nothing is recorded and the wallet stays at 5000.
        assertEquals(5000, ravi.wallet, 0.001);
    }
}
