/*
 * Drives the app's transfer screens end to end under Robolectric. Each test logs in a seeded
 * member through AppRun, opens a dashboard tile, fills the visible inputs and clicks buttons,
 * calling AppRun.settle after each action so server answers reach the main looper. Assertions
 * check both the rendered screen text and the server state (wallets, OTPs, transaction records),
 * so each flow is seen from the UI and from the booking side. The helpers at the end fix the order
 * a transfer needs: open a beneficiary row's Settlement dialog, ask for the amount (which fills
 * commission and total), press settle to get an OTP, then verify it and confirm. loginAs resets
 * the server, so every test starts from the seeded balances.
 */
package jobs;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.BeneficiaryListActivity;
import com.dralatro.pridemoney.activity.Member_Register_Money_Transfer_Activity;
import com.dralatro.pridemoney.activity.MoneyTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adapters.BeneficiaryAdapter;
import app.aeps.util.AepsApiHelper;
import app.distributor.ui.BeneficiaryFragment;
import standin.State;
import testutil.AppRun;

import static jobs.AddMoneyJobsTest.press;
import static jobs.AddMoneyJobsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AEPS settlement (move to bank) and money transfer: sender lookup, registration, beneficiaries and transfer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferJobsTest {

    /**
     * Settling 1000 carries a charge of 10, so the total is 1010 and a wallet of 5000 ends at
     * 3990. A wrong OTP tried first must leave the wallet untouched.
     */
    @Test
    public void moveToBankSettlesToTheMembersAccount() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        BeneficiaryFragment bank = openMoveToBank(home);
        assertTrue(AppRun.screenText(home).contains("Account Number : 912010034567890"));
        // refreshOffline reports whether the spinner still turns, so false means a pull-to-refresh
        // without network stops its spinner rather than hanging.
        assertFalse(AppRun.refreshOffline(home, bank, bank.swipeRefresh));

        BeneficiaryAdapter dialog = openSettlement(bank.recyclerView, 0);
        dialog.amountInput.setText("1000");
        dialog.getAmountButton.performClick();
        AppRun.settle(3000);
        assertEquals("10", dialog.commissionInput.getText().toString());
        assertEquals("Total Amount : 1010", dialog.totalText.getText().toString());
        dialog.settleButton.performClick();
        AppRun.settle(3000);

        // The OTP is read from the server's store, keyed by the logged-in member's mobile, before
        // any verify. The same value is accepted after the failed attempt, so a wrong code does
        // not replace it.
        String otp = AppRun.server.state.otps.get(ravi.mobile);
        verifyOtp(dialog, "0000");
        assertTrue(AppRun.screenText(home).contains("Invalid OTP"));
        // Wallet values are compared with a delta of 0, so only an exact match passes.
        assertEquals(5000, ravi.wallet, 0);
        press("OK");
        verifyOtp(dialog, otp);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Rs 1000 sent to Ravi Kumar (912010034567890)"));
        assertTrue(screen, screen.contains("₹ 3990"));
        assertEquals(3990, ravi.wallet, 0);
        // state.of lists one member's transactions of one kind; index 0 is the only settlement
        // this test makes.
        State.Txn t = AppRun.server.state.of(ravi.id, "settlement").get(0);
        assertEquals(1000, t.amount, 0);
        assertEquals(10, t.charge, 0);
    }

    /**
     * A member with no settlement account registers one through the add form. A transfer above her
     * balance is then refused before any OTP is issued, and the account is deleted again.
     */
    @Test
    public void moveToBankRegistersAddsAndDeletesAnAccount() throws Exception {
        State.Member sunita = AppRun.loginAs("9876500002");
        Activity home = AppRun.dashboard();
        BeneficiaryFragment bank = openMoveToBank(home);
        assertTrue(AppRun.screenText(home).contains("Customer not Register."));
        press("Register");
        assertEquals(View.VISIBLE, bank.addLayout.getVisibility());

        bank.holderNameInput.setText("Sunita Devi");
        bank.accountNumberInput.setText("60123456789");
        bank.ifscInput.setText("PUNB012345");
        bank.addButton.performClick();
        // This IFSC has ten characters, so the form refuses it with the 11-digit error and sends
        // nothing; the next line supplies the eleventh character.
        assertEquals("Enter 11-Digit IFSC Code", bank.ifscLayout.getError().toString());
        bank.ifscInput.setText("PUNB0123456");
        bank.addButton.performClick();
        AppRun.settle(5000);
        assertEquals(1, bank.beneficiaries.size());
        assertTrue(AppRun.screenText(home).contains("Account Number : 60123456789"));

        // 500 + 10 is more than her wallet of 150
        BeneficiaryAdapter dialog = openSettlement(bank.recyclerView, 0);
        dialog.amountInput.setText("500");
        dialog.getAmountButton.performClick();
        AppRun.settle(3000);
        dialog.settleButton.performClick();
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(home).contains("Insufficient wallet balance"));
        // An empty OTP store shows that the balance check runs before the OTP step.
        assertTrue(AppRun.server.state.otps.isEmpty());
        press("OK");
        // Both cancel buttons close the OTP and amount parts of the dialog, so the row's delete
        // icon can be reached.
        dialog.cancelButton.performClick();
        dialog.cancelAmountButton.performClick();
        AppRun.settle(500);

        bank.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        AppRun.settle(500);
        press("Yes");
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(home).contains("Beneficiary Sunita Devi deleted"));
        assertEquals(0, bank.beneficiaries.size());
        // The wallet still holds its seeded 150 because the refused transfer booked nothing.
        assertEquals(150, sunita.wallet, 0);
    }

    /**
     * A registered sender's beneficiary list opens from the mobile lookup. The charge on 2000 is
     * 20, so the total is 2020 and a fresh 5000 wallet ends at 2980.
     */
    @Test
    public void moneyTransferToARegisteredSendersBeneficiary() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        MoneyTransferActivity lookup = openMoneyTransfer(home);
        lookup.mobileNumberEditText.setText("9123456780");
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(lookup).contains("Click on MEMBER LIST Button for get Member List"));
        press("Member List");
        BeneficiaryListActivity list = next(lookup, BeneficiaryListActivity.class);
        assertEquals("Suresh Yadav", list.customerName);
        assertTrue(AppRun.screenText(list).contains("Pooja Yadav"));
        assertFalse(AppRun.refreshOffline(list, list, list.swipeRefreshLayout));

        BeneficiaryAdapter dialog = openSettlement(list.recyclerView, 0);
        dialog.amountInput.setText("2000");
        dialog.getAmountButton.performClick();
        AppRun.settle(3000);
        assertEquals("Total Amount : 2020", dialog.totalText.getText().toString());
        dialog.settleButton.performClick();
        AppRun.settle(3000);
        verifyOtp(dialog, AppRun.server.state.otps.get(ravi.mobile));
        assertTrue(AppRun.screenText(list).contains("Rs 2000 sent to Ramesh Yadav (30211234567)"));
        press("OK");
        // Pressing OK on the success dialog finishes the list activity.
        assertTrue(list.isFinishing());
        assertEquals(2980, ravi.wallet, 0);
        State.Txn t = AppRun.server.state.of(ravi.id, "dmt").get(0);
        // The dmt record names the sender found by the lookup, not the logged-in member.
        assertEquals("Suresh Yadav", t.fields.get("Customer_Name"));
        assertEquals("Ramesh Yadav", t.fields.get("Beneficiary_Name"));
        assertEquals(20, t.charge, 0);

        // another sender adds a beneficiary with the same account: her transfer is booked to her
        lookup.mobileNumberEditText.setText("9123456781");
        AppRun.settle(3000);
        press("Member List");
        list = next(lookup, BeneficiaryListActivity.class);
        list.beneficiaryNameInput.setText("Ramesh Yadav");
        list.accountNumberInput.setText("30211234567");
        list.ifscCodeInput.setText("SBIN0001234");
        list.addBeneficiaryDmtButton.performClick();
        AppRun.settle(3000);
        dialog = openSettlement(list.recyclerView, 0);
        dialog.amountInput.setText("300");
        dialog.getAmountButton.performClick();
        AppRun.settle(3000);
        dialog.settleButton.performClick();
        AppRun.settle(3000);
        // The OTP still goes to the logged-in member's mobile, even though the transfer is made
        // for a different sender.
        verifyOtp(dialog, AppRun.server.state.otps.get(ravi.mobile));
        // Index 1 is the second dmt transaction. Its customer fields must name the second sender,
        // even though an earlier beneficiary has the same account.
        t = AppRun.server.state.of(ravi.id, "dmt").get(1);
        assertEquals("Kavita Meena 9123456781", t.fields.get("Customer_Name") + " " + t.fields.get("Customer_Mobile"));
    }

    /**
     * An unknown mobile offers Add Customer. The registration form arrives prefilled with that
     * mobile and refuses to submit until a first name is given.
     */
    @Test
    public void newSenderRegistersAndAddsABeneficiary() throws Exception {
        AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        MoneyTransferActivity lookup = openMoneyTransfer(home);
        lookup.mobileNumberEditText.setText("9000000001");
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(lookup).contains("Member Not Register"));
        press("Add Customer");
        Member_Register_Money_Transfer_Activity form = next(lookup, Member_Register_Money_Transfer_Activity.class);
        assertEquals("9000000001", form.edtMobileNumber.getText().toString());
        form.btnAddMember.performClick();
        assertEquals("Enter First Name", form.tilFirstName.getError().toString());
        form.edtFirstName.setText("Mohan");
        form.edtLastName.setText("Lal");
        form.edtCity.setText("Kota");
        form.edtPinCode.setText("324001");
        form.edtAddress.setText("5 Nayapura");
        form.btnAddMember.performClick();
        AppRun.settle(3000);
        // A successful registration finishes the form and starts the beneficiary list, so the next
        // activity is read from the form, not from the lookup.
        assertTrue(form.isFinishing());

        BeneficiaryListActivity list = next(form, BeneficiaryListActivity.class);
        // A new sender with no beneficiaries sees the add-beneficiary form already open.
        assertEquals(View.VISIBLE, list.addBeneficiaryLayout.getVisibility());
        list.beneficiaryNameInput.setText("Geeta Lal");
        list.accountNumberInput.setText("11223344556");
        list.ifscCodeInput.setText("BARB0KOTAXX");
        list.addBeneficiaryDmtButton.performClick();
        AppRun.settle(3000);
        assertEquals(1, list.beneficiaries.size());
        assertTrue(AppRun.screenText(list).contains("Geeta Lal"));

        // Looking up the same mobile again must now find the sender registered.
        lookup.mobileNumberEditText.setText("9000000001");
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(lookup).contains("Click on MEMBER LIST Button for get Member List"));
    }

    /**
     * tpass is the TPIN the lookup sends. A different value makes the lookup fail with the generic
     * error, and restoring the member's TPIN lets it through. An amount of 30000 is above the
     * 25000 limit, so the settle buttons stay hidden and the wallet stays at 5000.
     */
    @Test
    public void moneyTransferRefusesAWrongTpinAndAnAmountAboveTheLimit() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        MoneyTransferActivity lookup = openMoneyTransfer(home);
        AepsApiHelper.tpass = "9999";
        lookup.mobileNumberEditText.setText("9123456780");
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(lookup).contains("Something went wrong, please try again"));
        press("OK");

        AepsApiHelper.tpass = ravi.tpin;
        lookup.mobileNumberEditText.setText("9123456780");
        AppRun.settle(3000);
        press("Member List");
        BeneficiaryListActivity list = next(lookup, BeneficiaryListActivity.class);
        BeneficiaryAdapter dialog = openSettlement(list.recyclerView, 1);
        dialog.amountInput.setText("30000");
        dialog.getAmountButton.performClick();
        AppRun.settle(3000);
        assertTrue(AppRun.screenText(list).contains("Amount above the limit of 25000"));
        // buttonsLayout stays GONE, so no settle step can be reached after the refusal.
        assertEquals(View.GONE, dialog.buttonsLayout.getVisibility());
        assertEquals(5000, ravi.wallet, 0);
    }

    /**
     * Move To Bank is a fragment, not an activity. It is found by the same tag in the dashboard's
     * support fragment manager, and the cast holds only because the dashboard is a
     * FragmentActivity. The longer settle gives its beneficiary list time to load.
     */
    static BeneficiaryFragment openMoveToBank(Activity home) throws Exception {
        tapTile(home, "Move To Bank");
        AppRun.settle(5000);
        return (BeneficiaryFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Move To Bank");
    }

    /**
     * This tile starts a new activity, so the activity is built from the intent it recorded.
     */
    static MoneyTransferActivity openMoneyTransfer(Activity home) throws Exception {
        tapTile(home, "Money Transfer");
        return next(home, MoneyTransferActivity.class);
    }

    /** The activity that this one started, created and settled. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so each started activity can be
        // fetched only once. Building from that intent passes on the extras the app put in it.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        AppRun.settle(3000);
        return activity;
    }

    /** Taps the Settlement button of a beneficiary row; the adapter holds the dialog that opens. */
    static BeneficiaryAdapter openSettlement(RecyclerView list, int row) throws Exception {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null. The
        // adapter owns the dialog's views, so it is returned as the handle to them.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_settlement).performClick();
        AppRun.settle(500);
        return (BeneficiaryAdapter) list.getAdapter();
    }

    /** Types the OTP into the OTP dialog, presses Verify and confirms. */
    static void verifyOtp(BeneficiaryAdapter dialog, String otp) throws Exception {
        dialog.otpInput.setText(otp);
        // Verify opens a confirmation, and only its Yes sends the check. The longer settle after
        // Yes waits for the server's answer.
        dialog.otpVerifyButton.performClick();
        AppRun.settle(500);
        press("Yes");
        AppRun.settle(3000);
    }
}
