/*
 * Robolectric tests that drive the app's ways in: number, password, T-PIN and OTP; a saved login
 * that needs only the T-PIN; a login from a second device; self-registration; forgot password; and
 * logout. They all run against the in-process server that AppRun starts. Every flow begins with
 * start(), which builds FirstActivity with no session in memory, a fixed device id and granted
 * permissions, then closes the refused licence dialog. mobileScreen() then moves on to the
 * mobile-number screen. The helpers find fragments by tag, fill their fields and click.
 * AppRun.settle follows every action so requests and posted UI work finish before the next
 * assertion. Outcomes are read from screen text, from the PREFS preferences file, and from the
 * server's recorded state and request log.
 */
package jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.pridemoney.activity.FirstActivity;
import com.dralatro.pridemoney.activity.MainActivity;
import com.dralatro.pridemoney.activity.MainDistributerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import app.aeps.util.AepsApiHelper;
import app.core.main.ui.LoginFragment;
import app.distributor.ui.ForgotPasswordFragment;
import app.distributor.ui.MobileLoginFragment;
import app.distributor.ui.RegistrationFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account entry: from the started FirstActivity, behind the refused licence check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {
    /**
     * PREFS names the preferences file where the tests read the stored session. DEVICE is written
     * as ANDROID_ID in start(), and the server must hold it as the member's device after a login.
     */
    static final String PREFS = "com.example.wallet.gpstracker.prefs", DEVICE = "3f6a9c2e81d47b05";

    /** The app started as after a fresh process start (no session in memory), its licence check refused and that dialog closed. */
    static FirstActivity start() throws Exception {
        // The server runs before the activity is built, so the licence request made during setup
        // has something to answer it.
        AppRun.startServer();
        // Emptying the static memberId and tpass lets the app see no session in memory, whatever
        // earlier work left in these fields.
        AepsApiHelper.memberId = "";
        AepsApiHelper.tpass = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // The permissions are granted before setup(), so any checks the activity makes while it is
        // created find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.USE_FINGERPRINT);
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The assertion after this wait fails the test unless the licence refusal was actually
        // shown.
        AppRun.settle(20000);
        assertTrue(AppRun.screenText(activity).contains("Expiry Information"));
        // Every dialog is closed so the activity is left bare. Each test then moves to the next
        // screen itself, for example through showUiFragment() or showSplash().
        for (Dialog dialog : AppRun.openDialogs()) dialog.dismiss();
        return activity;
    }

    static <T extends Fragment> T fragment(FirstActivity activity, String tag) {
        // The cast is unchecked and takes whatever type the caller assigns to. A wrong type fails
        // at the call site with ClassCastException, not here.
        @SuppressWarnings("unchecked") T found = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // On a missing tag the message carries the whole screen text, so the failure shows what
        // was on screen instead.
        assertNotNull("no screen " + tag + "\n" + AppRun.screenText(activity), found);
        return found;
    }

    /** Types the number into the mobile-number screen of that tag and presses its login button. */
    static void verifyMobile(FirstActivity activity, String tag, String mobile) throws Exception {
        // The tag is a parameter because the tests look this screen up as "UI" from the start and
        // as "Login" after registration or a password change.
        MobileLoginFragment screen = fragment(activity, tag);
        screen.mobileInput.setText(mobile);
        screen.loginButton.performClick();
        AppRun.settle(5000);
    }

    /**
     * This helper makes no check of the outcome. Callers assert on the screen text afterwards,
     * which lets it type wrong passwords as well.
     */
    static void typePassword(FirstActivity activity, String password) throws Exception {
        LoginFragment login = fragment(activity, "Login");
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        AppRun.settle(5000);
    }

    /** T-PIN, then the OTP the stand-in sent to the mobile; returns the dashboard the app opens. */
    static Activity tpinAndOtp(FirstActivity activity, String mobile, String tpin) throws Exception {
        // The T-PIN and OTP views are static fields of AepsApiHelper, not of a fragment, so they
        // are reached there once the password step has shown them.
        AepsApiHelper.tpinInput.setText(tpin);
        AepsApiHelper.verifyTpinButton.performClick();
        AppRun.settle(5000);
        // The OTP is taken from the server's otps map, keyed by mobile number, so the test types
        // whatever code the server generated for this login.
        AepsApiHelper.otpInput.setText(AppRun.server.state.otps.get(mobile));
        AepsApiHelper.verifyOtpButton.performClick();
        AppRun.settle(5000);
        return opened(activity);
    }

    static Activity opened(Activity from) throws Exception {
        // This takes the next intent recorded by the activity's shadow, so it also removes it. A
        // second call would see the intent after it, or fail on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened\n" + AppRun.screenText(from), intent);
        // The class is resolved from the intent's component name and built with the same intent,
        // so the extras reach the new activity. The unchecked cast relies on the intent naming an
        // Activity.
        Activity next = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        AppRun.settle(20000);
        return next;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static View find(View view, String text) {
        // This is a depth-first search that returns the first TextView whose text matches
        // character for character. Unlike tap() in RechargeJobsTest, it ignores visibility and
        // clickability. It returns null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static void press(String text) throws Exception {
        // Dialogs are searched in the order openDialogs() returns them, and only the first
        // matching view is clicked. This is also how the distributor menu entry "6" is reached in
        // the logout test.
        for (Dialog dialog : AppRun.openDialogs()) {
            View button = find(dialog.getWindow().getDecorView(), text);
            if (button != null) {
                button.performClick();
                AppRun.settle(5000);
                return;
            }
        }
        // Reaching this line means no open dialog holds the text, so the calling step fails here
        // rather than later.
        throw new AssertionError("no button " + text);
    }

    /** The mobile-number screen the licence check leads to when nobody is logged in. */
    static FirstActivity mobileScreen() throws Exception {
        FirstActivity activity = start();
        // start() closed the licence dialog, so this calls directly the method that opens the
        // mobile-number fragment tagged "UI".
        activity.showUiFragment();
        AppRun.settle(3000);
        return activity;
    }

    static State.Txn lastLogin(String memberId) {
        // The result is the last entry of the list the server keeps for this member and the type
        // "login". An empty list fails with "no login recorded".
        List<State.Txn> logins = AppRun.server.state.of(memberId, "login");
        assertFalse("no login recorded", logins.isEmpty());
        return logins.get(logins.size() - 1);
    }

    /** Number, password, T-PIN and OTP; the retailer's dashboard opens and the session is stored. */
    @Test
    public void passwordLoginOpensTheDashboard() throws Exception {
        FirstActivity activity = mobileScreen();
        // onTop checks that the input field is not hidden behind another view. The screenshot that
        // follows is saved for viewing only.
        assertTrue("the mobile-number screen is covered", AppRun.onTop(((MobileLoginFragment) fragment(activity, "UI")).mobileInput));
        AppRun.savePng(activity, "login-mobile");
        verifyMobile(activity, "UI", "9876543210");
        LoginFragment login = fragment(activity, "Login");
        assertTrue("the password screen is covered", AppRun.onTop(login.passwordInput));
        AppRun.savePng(activity, "login-password");
        assertEquals("9876543210", login.phoneText.getText().toString());
        // The password is still empty, so the "Enter Password" error must appear on the click
        // itself, with no settle needed before the check.
        login.loginButton.performClick();
        assertEquals("Enter Password", String.valueOf(login.passwordLayout.getError()));
        typePassword(activity, "ravi@123");
        assertTrue(AppRun.screenText(activity).contains("Verify T-PIN"));
        Activity home = tpinAndOtp(activity, "9876543210", "1234");
        assertTrue(home instanceof MainActivity);
        // The dashboard must show the wallet balance the server holds for R1001.
        assertTrue(AppRun.screenText(home), AppRun.screenText(home).contains("₹ 5000"));
        assertTrue(prefs().getBoolean("isLogged", false));
        assertEquals("R1001", prefs().getString("id", ""));
        assertEquals("Retailer", prefs().getString("userType", ""));
        // The login record shows the type the app sent, the address the server saw the loopback
        // request from, and that the member's device is now DEVICE.
        State.Txn login1 = lastLogin("R1001");
        assertEquals("OTP", login1.fields.get("Login_Type"));
        assertEquals("127.0.0.1", login1.fields.get("Ip_Address"));
        assertEquals(DEVICE, AppRun.server.state.byId("R1001").device);
    }

    /** A saved login (distributor) asks only for the T-PIN at the next start and opens the distributor dashboard. */
    @Test
    public void savedLoginAsksForTheTPin() throws Exception {
        // loginAs stores a saved session for the distributor's number before the app starts, so
        // showSplash() below finds a logged-in member.
        AppRun.loginAs("9812345678");
        FirstActivity activity = start();
        // what the licence check does next for a logged-in member
        activity.prefs = prefs();
        activity.showSplash();
        // Advancing the main looper by two seconds runs the splash step's delayed work; settle()
        // then lets the login request it sends finish.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.settle(5000);
        // The saved password is expected URL-encoded, with "@" sent as %40, and Login_Type=2 marks
        // this automatic login.
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("Loginapi?ClientIDs=YOUR_CLIENT_ID&mobileno=9812345678&password=anil%40123&IMEI=&Login_Type=2"));
        AepsApiHelper.tpinInput.setText("1111");
        // This path uses verifyTpinSecondButton, not the button from the password flow. A wrong
        // T-PIN must leave an error and open nothing before the right one is tried.
        AepsApiHelper.verifyTpinSecondButton.performClick();
        AppRun.settle(5000);
        assertEquals("Invalid T-PIN", String.valueOf(AepsApiHelper.tpinLayout.getError()));
        AepsApiHelper.tpinInput.setText("4321");
        AepsApiHelper.verifyTpinSecondButton.performClick();
        AppRun.settle(5000);
        Activity home = opened(activity);
        assertTrue(home instanceof MainDistributerActivity);
        assertTrue(AppRun.screenText(home), AppRun.screenText(home).contains("20000"));
        // The distributor's member id is D2001; the login recorded for this path is of type
        // "T-PIN".
        assertEquals("T-PIN", lastLogin("D2001").fields.get("Login_Type"));
    }

    /** A saved login whose password (set through forgot password) holds a "#": it is sent whole (the activity holds its prefs from the start). */
    @Test
    public void savedLoginSendsAPasswordWithAHash() throws Exception {
        AppRun.loginAs("9812345678");
        FirstActivity activity = start();
        // The server record and the saved password are both changed after start(), so the password
        // the request carries must come from the preferences as they are now.
        AppRun.server.state.byId("D2001").password = "anil#2024";
        prefs().edit().putString("password", "anil#2024").commit();
        activity.showSplash();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.settle(5000);
        // "#" must arrive as %23. A raw "#" would end the query, so the check includes the
        // "&IMEI=" that follows to prove nothing was cut off.
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("&password=anil%232024&IMEI=&Login_Type=2"));
        assertTrue(prefs().getBoolean("isLogged", false));
    }

    /** The number is held by another device; "Yes", password, "Get T-PIN", then T-PIN and OTP (wrong ones refused). */
    @Test
    public void otpLoginOnANewDevice() throws Exception {
        FirstActivity activity = mobileScreen();
        // The device is changed after the app starts but before the number is checked, so the
        // server sees a number held by another device and the app asks to confirm.
        AppRun.server.state.byId("R1001").device = "old-phone-0001";
        verifyMobile(activity, "UI", "9876543210");
        assertTrue(AppRun.screenText(activity).contains("Your ID is already used in another device"));
        press("Yes");
        typePassword(activity, "ravi@123");
        // Tapping tpassText asks the server to send a T-PIN. The screen must confirm this before
        // any T-PIN is typed.
        AepsApiHelper.tpassText.performClick();
        AppRun.settle(5000);
        assertTrue(AppRun.screenText(activity).contains("T-PIN has been sent to your registered mobile number"));
        AepsApiHelper.tpinInput.setText("9999");
        AepsApiHelper.verifyTpinButton.performClick();
        AppRun.settle(5000);
        assertEquals("Invalid T-PIN", String.valueOf(AepsApiHelper.tpinLayout.getError()));
        AepsApiHelper.tpinInput.setText("1234");
        AepsApiHelper.verifyTpinButton.performClick();
        AppRun.settle(5000);
        // The OTP field is shown only after a correct T-PIN, so a visible OTP layout marks the
        // T-PIN step as passed.
        assertEquals(View.VISIBLE, AepsApiHelper.otpLayout.getVisibility());
        AepsApiHelper.otpInput.setText("0000");
        AepsApiHelper.verifyOtpButton.performClick();
        AppRun.settle(5000);
        assertEquals("Invalid OTP", String.valueOf(AepsApiHelper.otpLayout.getError()));
        AepsApiHelper.otpInput.setText(AppRun.server.state.otps.get("9876543210"));
        AepsApiHelper.verifyOtpButton.performClick();
        AppRun.settle(5000);
        assertTrue(opened(activity) instanceof MainActivity);
        // A completed login moves the member from the old device to DEVICE.
        assertEquals(DEVICE, AppRun.server.state.byId("R1001").device);
    }

    /** An unknown number leads to the registration form; the new member then logs in. */
    @Test
    public void selfRegistrationThenLogin() throws Exception {
        FirstActivity activity = mobileScreen();
        // This number has no member on the server, so the app shows the registration form under
        // the tag "Registration", with the number already filled in.
        verifyMobile(activity, "UI", "9123456780");
        assertTrue(AppRun.screenText(activity).contains("Mobile Number Not Register"));
        RegistrationFragment form = fragment(activity, "Registration");
        assertEquals("9123456780", form.phoneText.getText().toString());
        // Submitting the empty form must stop at the member-type prompt.
        form.submitButton.performClick();
        assertTrue(AppRun.screenText(activity).contains("Select Member Type *"));
        form.memberTypeSpinner.setSelection(1);
        // Picking a state starts a request, so the test settles before picking a district from the
        // list that request fills.
        form.stateSpinner.setSelection(1);
        AppRun.settle(5000);
        form.districtSpinner.setSelection(1);
        AppRun.settle(1000);
        form.firstNameField.setText("Kiran");
        // A last name with "&" checks that the registration reaches the server whole; the stored
        // name joins both fields with a space.
        form.lastNameField.setText("Patel & Sons");
        form.zipField.setText("302001");
        form.emailField.setText("kiran@example.com");
        form.submitButton.performClick();
        AppRun.settle(5000);
        assertTrue(AppRun.screenText(activity), AppRun.screenText(activity).contains("Registration Successful"));
        State.Member kiran = AppRun.server.state.byMobile("9123456780");
        assertEquals("Kiran Patel & Sons", kiran.name);
        assertEquals("Retailer", kiran.role);
        assertEquals("Jaipur", kiran.city);
        // The password and T-PIN come from the server's new member record, since the registration
        // set them there and nothing typed them.
        verifyMobile(activity, "Login", "9123456780");
        typePassword(activity, kiran.password);
        Activity home = tpinAndOtp(activity, "9123456780", kiran.tpin);
        assertTrue(home instanceof MainActivity);
        assertEquals(kiran.id, prefs().getString("id", ""));
    }

    /** OTP to the mobile (a wrong one refused), new password; the old password no longer logs in, the new one does. */
    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        FirstActivity activity = mobileScreen();
        verifyMobile(activity, "UI", "9876500002");
        LoginFragment login = fragment(activity, "Login");
        login.forgotPasswordText.performClick();
        AppRun.settle(2000);
        ForgotPasswordFragment forgot = fragment(activity, "Forgot");
        // The forgot-password screen must open with the number from the login screen already in
        // mode1Input. Clicking mode1Button then asks for the OTP.
        assertEquals("9876500002", forgot.mode1Input.getText().toString());
        forgot.mode1Button.performClick();
        AppRun.settle(5000);
        forgot.otpInput.setText("0000");
        forgot.otpSubmitButton.performClick();
        AppRun.settle(5000);
        assertTrue(AppRun.screenText(activity).contains("Invalid OTP"));
        forgot.otpInput.setText(AppRun.server.state.otps.get("9876500002"));
        forgot.otpSubmitButton.performClick();
        AppRun.settle(5000);
        forgot.passwordInput.setText("sunita#2024");
        // a server error closes the loader and the password can be sent again
        AppRun.withServerError("Newpassword", () -> {
            forgot.submitPasswordButton.performClick();
            AppRun.settle(5000);
            return null;
        });
        // After the failed request no loader may stay open, otherwise the second submit below
        // could not be pressed.
        assertFalse(AppRun.loaderOpen());
        forgot.submitPasswordButton.performClick();
        AppRun.settle(5000);
        assertTrue(AppRun.screenText(activity).contains("Password Changed Successfully"));
        // R1002 is the member behind 9876500002. The server stores the new password as typed, "#"
        // included.
        assertEquals("sunita#2024", AppRun.server.state.byId("R1002").password);
        verifyMobile(activity, "Login", "9876500002");
        // Logging in again through the "Login" screen: the old password must be refused and the
        // new one must reach the T-PIN step.
        typePassword(activity, "sunita@123");
        assertTrue(AppRun.screenText(activity).contains("Invalid Mobile Number or Password"));
        typePassword(activity, "sunita#2024");
        assertTrue(AppRun.screenText(activity).contains("Verify T-PIN"));
    }

    /** Logout from the retailer's drawer and the distributor's menu: logout? sent, session cleared, back to the start. */
    @Test
    public void logoutFromBothDashboards() throws Exception {
        AppRun.loginAs("9876543210");
        // The retailer's logout goes through the drawer: the navigation icon, then the logout row,
        // then "Yes" in the confirmation dialog.
        MainActivity retailer = (MainActivity) AppRun.dashboard();
        retailer.navIcon.performClick();
        retailer.logoutLayout.performClick();
        press("Yes");
        // Logout sends a request for the number, clears the isLogged flag and starts FirstActivity
        // again.
        assertTrue(AppRun.server.log.toString().contains("logout?MobileNo=9876543210"));
        assertFalse(prefs().getBoolean("isLogged", false));
        assertEquals(FirstActivity.class.getName(), shadowOf(retailer).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginAs("9812345678");
        Activity distributor = AppRun.dashboard();
        // The distributor's logout goes through the menu button bmb_distributer. Its entries are
        // found by their text, so press("6") clicks the entry whose label is "6".
        distributor.findViewById(com.dralatro.pridemoney.R.id.bmb_distributer).performClick();
        press("6");
        press("Yes");
        assertTrue(AppRun.server.log.toString().contains("logout?MobileNo=9812345678"));
        assertFalse(prefs().getBoolean("isLogged", false));
        // The distributor's logout also empties the stored phone number.
        assertEquals("", prefs().getString("phone", ""));
        assertEquals(FirstActivity.class.getName(), shadowOf(distributor).getNextStartedActivity().getComponent().getClassName());
    }
}
