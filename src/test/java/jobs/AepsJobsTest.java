/*
 * Robolectric tests of the AEPS screen reached from the retailer services grid. openAeps taps the
 * tile and builds AEPSActivity from the intent the dashboard recorded. transact fills service,
 * bank, customer mobile and amount, then presses submit. dialogText and closeDialogs read and
 * clear whatever dialog that raises. The tests check the wallet and the server's aeps transactions
 * after each step, along with the registration flow for a member who is not an agent, whose KYC
 * outcome ends up in AepsApiHelper's static fields.
 */
package jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dralatro.pridemoney.activity.AEPSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.OfferFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AepsJobsTest {

    /** Taps the AEPS tile of the retailer's services grid and starts the screen it asks for. */
    static AEPSActivity openAeps(Activity home) throws Exception {
        OfferFragment services = (OfferFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Services");
        int position = -1;
        for (int i = 0; i < services.shortcuts.size(); i++) if (services.shortcuts.get(i).name.equals("AEPS")) position = i;
        services.utilityGridOne.scrollToPosition(position);
        AppRun.settle(100);
        services.utilityGridOne.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the start instead of launching it, so the activity is built by hand
        // from the recorded intent with whatever extras the tile set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        AEPSActivity aeps = Robolectric.buildActivity(AEPSActivity.class, intent).setup().get();
        AppRun.settle(5000);
        return aeps;
    }

    static void transact(AEPSActivity aeps, String service, String bank, String mobile, String amount) throws Exception {
        // Both spinners are set by label through the activity's own name arrays, so labels must
        // match those arrays exactly.
        aeps.serviceSpinner.setSelection(Arrays.asList(aeps.serviceNames).indexOf(service));
        aeps.bankSpinner.setSelection(Arrays.asList(aeps.bankNames).indexOf(bank));
        aeps.customerMobileInput.setText(mobile);
        aeps.amountInput.setText(amount);
        aeps.submitButton.performClick();
        AppRun.settle(5000);
    }

    static String dialogText(Activity activity) {
        String screen = AppRun.screenText(activity);
        // Returns the screen text from the first "[dialog]" marker onward, or an empty string when
        // there is no marker, so asserts only see dialog content.
        return screen.contains("[dialog]") ? screen.substring(screen.indexOf("[dialog]")) : "";
    }

    static void closeDialogs() {
        for (android.app.Dialog d : AppRun.openDialogs()) d.dismiss();
    }

    @Test
    public void cashDepositFromAepsTile() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        // The GPS fix is pushed before the AEPS screen opens; the test later finds its latitude
        // saved in shared preferences.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9124);
        here.setLongitude(75.7873);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AEPSActivity aeps = openAeps(home);
        String screen = AppRun.screenText(aeps);
        assertTrue(screen, screen.contains("Ravi Kumar") && screen.contains("R1001") && screen.contains("Jaipur/Rajasthan"));
        assertEquals(Arrays.asList("Cash Deposit", "Cash Withdrawal", "Balance Enquiry", "Mini Statement"), Arrays.asList(aeps.serviceNames));
        assertTrue(Arrays.asList(aeps.bankNames).contains("State Bank of India"));
        assertEquals(View.GONE, aeps.registrationLayout.getVisibility());

        transact(aeps, "Cash Deposit", "State Bank of India", "9123456780", "500");
        screen = AppRun.screenText(aeps);
        // A deposit of 500 is paid from the retailer wallet: 5000 - 500 = 4500, shown after the
        // rupee sign.
        assertTrue(screen, screen.contains("Transaction Successful") && screen.contains("\u20B9 4500"));
        assertEquals(4500, ravi.wallet, 0.001);
        List<State.Txn> deposits = AppRun.server.state.of("R1001", "aeps");
        assertEquals(1, deposits.size());
        State.Txn t = deposits.get(0);
        // The deposit is stored with service "deposit", the customer mobile as number and the bank
        // name as operator.
        assertTrue(t.service.equals("deposit") && t.number.equals("9123456780") && t.operator.equals("State Bank of India") && t.amount == 500);
        assertEquals("", aeps.amountInput.getText().toString());
        assertEquals("26.9124", aeps.getSharedPreferences("com.example.wallet.gpstracker.prefs", 0).getString("latitude", ""));
    }

    @Test
    public void depositRulesAndServicesWithoutRequest() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        AEPSActivity aeps = openAeps(AppRun.dashboard());
        // Baseline request count: the invalid inputs and the withdrawal below must add no request.
        int requests = AppRun.server.log.size();
        // A five-digit mobile number is refused on its field layout, before any dialog.
        transact(aeps, "Cash Deposit", "State Bank of India", "91234", "500");
        assertEquals("Please Enter Valid Mobile Number", String.valueOf(aeps.customerMobileLayout.getError()));
        // The "Select Bank *" entry counts as no bank chosen.
        transact(aeps, "Cash Deposit", "Select Bank *", "9123456780", "500");
        assertTrue(dialogText(aeps).contains("Select Bank"));
        closeDialogs();
        // no request names a withdrawal, balance enquiry or statement: the app offers them as coming soon
        transact(aeps, "Cash Withdrawal", "State Bank of India", "9123456780", "500");
        assertFalse(AppRun.openDialogs().isEmpty());
        closeDialogs();
        assertEquals(requests, AppRun.server.log.size());
        // 6000 is more than the 5000 wallet, so the deposit is refused and nothing is recorded.
        transact(aeps, "Cash Deposit", "State Bank of India", "9123456780", "6000");
        assertTrue(dialogText(aeps).contains("Insufficient Balance"));
        assertEquals(5000, ravi.wallet, 0.001);
        assertTrue(AppRun.server.state.of("R1001", "aeps").isEmpty());
    }

    /** Fills the agent form; the images come back from the picker as content the app reads. */
    static void fillRegistration(AEPSActivity aeps, String aadhaar) {
        aeps.shopNameInput.setText("Sunita Store");
        aeps.panNumberInput.setText("BCDPS5678K");
        aeps.aadharNumberInput.setText(aadhaar);
        aeps.beneficiaryNameInput.setText("Sunita Devi");
        aeps.accountNumberInput.setText("40098765432");
        aeps.bankNameInput.setText("Punjab National Bank");
        aeps.ifscCodeInput.setText("PUNB0123400");
    }

    static void pickImage(AEPSActivity aeps, View button, String name) {
        button.performClick();
        // The image button starts a picker for result; this recorded intent is the one answered
        // below.
        Intent chooser = shadowOf(aeps).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/" + name);
        // Registers four bytes under the uri so the app's read of that content succeeds.
        shadowOf(aeps.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(aeps).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void agentRegistrationThenKycPending() throws Exception {
        State.Member sunita = AppRun.loginAs("9876500002");
        Activity home = AppRun.dashboard();
        AEPSActivity aeps = openAeps(home);
        assertEquals(View.VISIBLE, aeps.registrationLayout.getVisibility());
        // For a non-agent the header lists title, wallet of 150, status line and name, in that
        // order.
        assertTrue(AppRun.screenText(aeps).contains("AEPS\n\u20b9 150\nNot registered as AEPS agent\nSunita Devi"));
        // A deposit is blocked before any registration.
        transact(aeps, "Cash Deposit", "Canara Bank", "9123456780", "100");
        assertTrue(dialogText(aeps).contains("You are not registered as AEPS agent"));
        closeDialogs();

        aeps.registerButton.performClick();
        // An empty form is refused on its first field, the shop name.
        assertEquals("Please Enter Shop Name", String.valueOf(aeps.shopNameLayout.getError()));
        fillRegistration(aeps, "34567890");
        aeps.registerButton.performClick();
        // All three images are required before the Aadhaar number is checked.
        assertTrue(dialogText(aeps).contains("Please Select Aadhaar, PAN and Photo Images"));
        closeDialogs();
        pickImage(aeps, aeps.aadharImageButton, "11");
        pickImage(aeps, aeps.panImageButton, "12");
        pickImage(aeps, aeps.photoImageButton, "13");
        aeps.registerButton.performClick();
        AppRun.settle(5000);
        // Once the images are in, the 8-digit Aadhaar number is refused with Invalid Aadhaar
        // Number.
        assertTrue(dialogText(aeps).contains("Invalid Aadhaar Number"));
        closeDialogs();

        // A 12-digit number lets the registration go through; the activity then finishes and the
        // KYC status and message are held in AepsApiHelper.
        aeps.aadharNumberInput.setText("345678901234");
        aeps.registerButton.performClick();
        AppRun.settle(5000);
        assertEquals("AEPS registration submitted, KYC pending approval", ShadowToast.getTextOfLatestToast());
        assertTrue(aeps.isFinishing());
        assertEquals("Pending", AepsApiHelper.kycStatus);
        assertEquals("KYC documents under review", AepsApiHelper.kycMessage);
        assertTrue(AppRun.server.log.toString().contains("aepsexagentregi"));

        // A new AEPS screen picks up the pending state: the registration form still shows and the
        // status line becomes the KYC message.
        aeps = openAeps(home);
        assertEquals(View.VISIBLE, aeps.registrationLayout.getVisibility());
        assertTrue(AppRun.screenText(aeps).contains("AEPS\n\u20b9 150\nKYC documents under review\nSunita Devi"));
        AppRun.savePng(aeps, "aeps-kyc-pending");
        transact(aeps, "Cash Deposit", "Canara Bank", "9123456780", "100");
        assertTrue(dialogText(aeps).contains("Your AEPS KYC is Pending"));
        // The refused deposit leaves the wallet at 150.
        assertEquals(150, sunita.wallet, 0.001);
    }
}
