/*
 * Drives the retailer dashboard and its drawer screens under Robolectric, against a server held in
 * the test process and reached through AppRun.server, whose member state and request log the tests
 * read and change directly. Each test logs a member in with AppRun.loginAs, opens the dashboard,
 * acts on views by id or by visible text, and lets queued work run with AppRun.settle. It then
 * checks the screen text, the open dialogs, the server state and the logged requests. Tests that
 * change shared server data, such as the offer theme, put it back afterwards. The helpers at the
 * end, including startApp and text, are shared with the distributor tests.
 */
package jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.FirstActivity;
import com.andremion.floatingnavigationview.FloatingNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.aeps.util.AepsApiHelper;
import app.core.main.ui.LoginFragment;
import app.distributor.ui.MobileLoginFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retailer dashboard and account screens, from the dashboard a retailer's login opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardJobsTest {
    /** Each service tile's name and the screen it opens (an activity's name, or "soon" for the coming-soon dialog). */
    static final String[] TILES = {"Mobile Recharge", "RechargeFragment", "DTH", "DthFragment", "Datacard", "DatacardFragment",
            "Landline", "LandlineFragment", "Electricity", "ElectricityFragment", "Gas", "GasBillFragment",
            "Broadband", "BroadbandBillFragment", "Water", "WaterBillFragment", "Credit Card", "CreditCardFragment",
            "Metro", "MetroRechargeFragment", "Fastag", "FastTagRechargeFragment", "Cable TV", "CableTvFragment",
            "New Voter", "VoterEnrollmentFragment", "Update Voter", "UpdateVoterFragment", "Driving Licence", "DrivingLicenceFragment",
            "Passport", "PassportFragment", "PAN UTI", "PanCardUtiFragment", "PAN NSDL", "PanNsdlFragment",
            "PAN Verification", "PanCardVerificationFragment", "IFSC Verification", "IfscVerificationFragment",
            "Udyog Aadhaar", "UdyogAadhaarFragment", "Income Certificate", "IncomeCertificateFragment",
            "Caste Certificate", "CastCertificateFragment", "Food Licence", "LicenseVerificationFragment",
            "Add Money", "AddMoneyFragment", "Move To Bank", "BeneficiaryFragment", "Money Transfer", "MoneyTransferActivity",
            "AEPS", "AEPSActivity", "Insurance", "soon", "Google Play", "soon"};

    @Test
    public void dashboardShowsHeaderAndEveryTileOpensItsScreen() throws Exception {
        AppRun.loginAs("9876543210");
        FragmentActivity home = (FragmentActivity) AppRun.dashboard();
        String screen = AppRun.screenText(home);
        // The header must show the wallet balance and the news line, and no dialog may be open
        // yet, so the "soon" branch below can take the first open dialog as the coming-soon one.
        assertTrue(screen, screen.contains("₹ 5000") && screen.contains("Electricity bill payments now settle instantly"));
        assertEquals("Ravi Kumar", text(home, R.id.proName));
        assertEquals("ravi@example.com", text(home, R.id.proMail));
        assertTrue(AppRun.openDialogs().isEmpty());

        RecyclerView grid = home.findViewById(R.id.utility_grid_one);
        // TILES holds each name and its target as a pair, so its 60 entries mean 30 tiles.
        assertEquals(TILES.length / 2, grid.getAdapter().getItemCount());
        for (int i = 0; i < TILES.length; i += 2) {
            // Each tile gets a fresh holder of view type 0 bound to position i / 2, so i = 4 binds
            // position 2, the third tile. No tile has to be scrolled into view before its click.
            RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(tile, i / 2);
            assertEquals(TILES[i], ((TextView) tile.itemView.findViewById(R.id.txt_dashboard_item)).getText().toString());
            tile.itemView.performClick();
            AppRun.settle(3000);
            Fragment top = home.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
            // Reading the next started activity on every pass also takes it off the queue, so an
            // intent left by an earlier tile can't be mistaken for this tile's.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (TILES[i + 1].equals("soon")) {
                Dialog soon = AppRun.openDialogs().get(0);
                assertNotNull(TILES[i], soon.findViewById(R.id.gif_img_comming_soon));
                soon.findViewById(R.id.btn_ok).performClick();
            } else if (TILES[i + 1].endsWith("Activity")) {
                // The component's class name is cut to the part after its last dot, so a full name
                // ending in ".AEPSActivity" compares equal to "AEPSActivity".
                assertEquals(TILES[i], TILES[i + 1], started.getComponent().getClassName().replaceAll(".*\\.", ""));
            } else {
                // A fragment tile must put the expected class into uiContainer, tagged with the
                // tile's name and with its view already created. Popping the back stack then
                // returns to the services screen.
                assertEquals(TILES[i], TILES[i + 1], top.getClass().getSimpleName());
                assertEquals(TILES[i], top.getTag());
                assertNotNull(TILES[i], top.getView());
                home.getSupportFragmentManager().popBackStackImmediate();
                AppRun.settle(1000);
            }
            // Any dialog a screen leaves open is dismissed, and the check below makes every tile
            // start from the fragment tagged "Services".
            for (Dialog d : AppRun.openDialogs()) d.dismiss();
            assertEquals(TILES[i], "Services", home.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getTag());
        }
    }

    @Test
    public void offerPopupShowsTheActiveOfferAndCloses() throws Exception {
        AppRun.loginAs("9876543210");
        // offer is the object held inside the server's themes, so the puts below change what the
        // dashboard loads. Its text is saved first and restored in finally, so later tests see the
        // original offer.
        JSONObject offer = AppRun.server.themes.getJSONObject("offer");
        String saved = offer.toString();
        try {
            offer.put("status", "True").put("isactive", "True").put("title_text", "Diwali Cashback")
                    .put("contant", "2% back on DTH recharges").put("valid_upto_date", "31/12/2030");
            // The dashboard opens only after the offer has been edited, so the popup it shows on
            // opening carries the edited values.
            Activity home = AppRun.dashboard();
            String screen = AppRun.screenText(home);
            assertTrue(screen, screen.contains("Diwali Cashback") && screen.contains("2% back on DTH recharges")
                    && screen.contains("Valid Upto - 31/12/2030"));
            // The popup is the first open dialog, and its close icon must leave no dialog open.
            AppRun.openDialogs().get(0).findViewById(R.id.img_close).performClick();
            AppRun.settle(500);
            assertTrue(AppRun.openDialogs().isEmpty());
        } finally {
            AppRun.server.themes.put("offer", new JSONObject(saved));
        }
    }

    @Test
    public void walletLedgerShowsTheMembersMovements() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        State state = AppRun.server.state;
        // The wallet moves only through the direct add and the debit, while record adds ledger
        // rows. The balance shown is therefore 5000 + 1000 - 199 = 5801.
        ravi.wallet += 1000;
        state.record(ravi, "addmoney", "UPI", "", "", 1000, "Success");
        state.debit(ravi, 199);
        state.record(ravi, "recharge", "Prepaid", "9812300000", "Airtel", 199, "Success");
        state.record(ravi, "recharge", "Prepaid", "9812300001", "Jio", 49, "Failed");
        state.record(state.byMobile("9876500002"), "recharge", "DTH", "3012345678", "Tata Play", 300, "Success");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.item2);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Balance\n₹ 5801"));
        // Rows come newest first: the 199 debit leaving 5801, then the 1000 UPI credit leaving
        // 6000. (?s) lets .* cross the line breaks between them.
        assertTrue(screen, screen.matches("(?s).*₹ 5801 /-\\n.*Credit : 0\\n.*Debit : 199\\n.*Prepaid 9812300000 \\(Airtel\\) - Success\\n"
                + ".*₹ 6000 /-\\n.*Credit : 1000\\n.*Debit : 0\\n.*UPI - Success\\n.*"));
        // The failed recharge, and the recharge recorded for another member, must not appear.
        assertFalse(screen, screen.contains("9812300001") || screen.contains("3012345678"));

        // The filter dialog's "Credit" entry reloads the ledger, and the last logged request must
        // ask for credits of this member's id.
        home.findViewById(R.id.img_filter).performClick();
        clickText(AppRun.openDialogs().get(0).getWindow().getDecorView(), "Credit");
        AppRun.settle(3000);
        screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Credit : 1000") && !screen.contains("Debit : 199"));
        assertTrue(AppRun.server.log.get(AppRun.server.log.size() - 1).contains("wallethistory?memberid=R1001&type=credit"));
    }

    @Test
    public void profileShowsAndUpdatesWithAGalleryPhoto() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.profile);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Ravi Kumar\nR1001") && screen.contains("9876543210") && screen.contains("ravi@example.com")
                && screen.contains("12 Station Road,") && screen.contains("Jaipur,") && screen.contains("302001"));

        // The edit form is a dialog filled in from the profile. Only the last name, address and
        // landmark are changed, so the first name stays as it was.
        home.findViewById(R.id.img_edit).performClick();
        Dialog form = AppRun.openDialogs().get(0);
        assertEquals("Ravi", text(form, R.id.edt_f_name_update_profile));
        ((TextView) form.findViewById(R.id.edt_l_name_update_profile)).setText("Verma");
        ((TextView) form.findViewById(R.id.edt_address)).setText("15 Station Road");
        ((TextView) form.findViewById(R.id.edt_landmark)).setText("Near Post Office");
        form.findViewById(R.id.img_profile_update).performClick();
        // Item 0 of the picker's alert dialog is the gallery choice, which starts an ACTION_PICK
        // for a result. receiveResult then hands that activity a content URI, as if a picture had
        // been chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Pressing update sends the form together with the picked photo. The server keeps the
        // photo in the member as Base64 text, which is decoded below.
        form.findViewById(R.id.btn_update).performClick();
        AppRun.settle(5000);
        screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Profile Updated Successfully") && screen.contains("Ravi Verma\nR1001")
                && screen.contains("15 Station Road,") && screen.contains("Near Post Office,"));
        assertEquals("Ravi Verma", ravi.name);
        assertEquals("Near Post Office", ravi.landmark);
        byte[] jpeg = Base64.decode(ravi.photo, Base64.DEFAULT);
        assertEquals(100, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth()); // the gallery's picture here; the placeholder is 96 wide
        // the profile shows the uploaded photo, fetched from the address that the profile reply gives
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("/photo/R1001?v="));
        // The loop below stops as soon as the view has a drawable, or after 50 rounds of a 250 ms
        // looper idle followed by a short settle.
        android.widget.ImageView photo = home.findViewById(R.id.img_profile);
        for (int i = 0; i < 50 && photo.getDrawable() == null; i++) { // Picasso hands on its results in batches, after 200 ms
            shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            AppRun.settle(100);
        }
        android.graphics.drawable.Drawable shown = photo.getDrawable();
        assertEquals(100, ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth());
        AppRun.savePng(home, "profile-photo");
    }

    @Test
    public void profileUpdateNeedsAFirstName() throws Exception {
        AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.profile);
        home.findViewById(R.id.img_edit).performClick();
        // The first name is cleared, and the log size is taken before the press. This proves that
        // no request goes out and that the stored name stays unchanged.
        Dialog form = AppRun.openDialogs().get(0);
        ((TextView) form.findViewById(R.id.edt_f_name_update_profile)).setText("");
        int requests = AppRun.server.log.size();
        form.findViewById(R.id.btn_update).performClick();
        AppRun.settle(1000);
        assertEquals("Enter First Name", ((TextInputLayout) form.findViewById(R.id.til_f_name_update_profile)).getError().toString());
        assertEquals(requests, AppRun.server.log.size());
        assertEquals("Ravi Kumar", AppRun.server.state.byId("R1001").name);
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.item4);
        // The current password given matches the member's stored one, so the change is accepted.
        changePassword(home, "ravi@123", "ravi@456", "ravi@456");
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Password Changed Successfully"));
        assertEquals("ravi@456", ravi.password);
        // After success the current-password field is emptied. The new password is also kept in
        // AepsApiHelper.cpass and in the saved preferences.
        assertEquals("", text(home, R.id.passField));
        assertEquals("ravi@456 ravi@456", AepsApiHelper.cpass + " " + LoginJobsTest.prefs().getString("password", ""));

        // The app is then started again and logs in by mobile number, trying the old password
        // first and the new one second.
        AepsApiHelper.memberId = "";
        FirstActivity start = startApp();
        start.showUiFragment();
        AppRun.settle(3000);
        MobileLoginFragment mobile = (MobileLoginFragment) start.getSupportFragmentManager().findFragmentByTag("UI");
        mobile.mobileInput.setText("9876543210");
        mobile.loginButton.performClick();
        AppRun.settle(5000);
        LoginFragment login = (LoginFragment) start.getSupportFragmentManager().findFragmentByTag("Login");
        // Both attempts go through the same login fragment. The log must show them in this order,
        // with '@' URL-encoded as %40. The screen must show the refusal of the old password and
        // the T-PIN check reached with the new one.
        for (String password : new String[]{"ravi@123", "ravi@456"}) {
            login.passwordInput.setText(password);
            login.loginButton.performClick();
            AppRun.settle(5000);
        }
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().matches(".*password=ravi%40123.*password=ravi%40456.*"));
        screen = AppRun.screenText(start);
        assertTrue(screen, screen.contains("Invalid Mobile Number or Password") && screen.contains("Verify T-PIN"));
    }

    @Test
    public void wrongCurrentPasswordOrMismatchChangesNothing() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.item4);
        // A wrong current password reaches the server and comes back as an error dialog, which is
        // dismissed before the second try.
        changePassword(home, "ravi@999", "ravi@456", "ravi@456");
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Error") && screen.contains("Old Password is incorrect"));
        for (Dialog d : AppRun.openDialogs()) d.dismiss();
        int requests = AppRun.server.log.size();
        // A new password that differs from its repeat is caught on the form: the error sits on the
        // repeat field, no request is logged, and the stored password stays the old one.
        changePassword(home, "ravi@123", "ravi@456", "ravi@457");
        assertEquals("Password Not Match.", ((TextInputLayout) home.findViewById(R.id.passLayout2)).getError().toString());
        assertEquals(requests, AppRun.server.log.size());
        assertEquals("ravi@123", ravi.password);
    }

    @Test
    public void helpAndSupportShowsTheContacts() throws Exception {
        AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.item5);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("+91-9414012345") && screen.contains("support@example.com")
                && screen.contains("2nd Floor, 18 Tonk Road, Jaipur 302015"));
    }

    @Test
    public void aboutUsShowsTheThemeTextAndOpensTheWebsite() throws Exception {
        AppRun.loginAs("9876543210");
        startApp();
        Activity home = AppRun.dashboard();
        openFromDrawer(home, R.id.item6);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("About Us\n") && screen.contains("Recharges, bill payments, money transfer and AEPS in one wallet.")
                && screen.contains("+91-9414012345\nsupport@example.com"));
        home.findViewById(R.id.urlText).performClick();
        assertEquals("http://www.example.com/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backFromAFormAfterTheDashboardWasRecreatedShowsTheHome() throws Exception {
        AppRun.loginAs("9876543210");
        // The activity is built and set up directly, then recreated as on a device turn. The tile
        // is found by its label on the recreated activity, and back from the recharge form must
        // land on the "Services" fragment.
        org.robolectric.android.controller.ActivityController<com.dralatro.pridemoney.activity.MainActivity> turned =
                Robolectric.buildActivity(com.dralatro.pridemoney.activity.MainActivity.class).setup();
        AppRun.settle(20000);
        turned.recreate();
        AppRun.settle(20000);
        FragmentActivity home = turned.get();
        assertTrue(RechargeJobsTest.tap(home.getWindow().getDecorView(), "Mobile Recharge"));
        AppRun.settle(10000);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("Mobile Recharge"));
        home.onBackPressed();
        AppRun.settle(2000);
        assertEquals("Services", home.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getTag());
    }

    @Test
    public void eachTemplateOpensTheWalletFromItsOwnMenu() throws Exception {
        // Each template id gets its own login and dashboard. templateId is set after loginAs and
        // before the dashboard is built.
        for (String template : new String[]{"2", "3", "4", "5"}) {
            AppRun.loginAs("9876543210");
            AepsApiHelper.templateId = template;
            FragmentActivity home = (FragmentActivity) AppRun.dashboard();
            String screen = AppRun.screenText(home);
            // Every template must show the balance and a services list that begins with the first
            // two tiles.
            assertTrue(template + screen, screen.contains("₹ 5000") && screen.contains("Services\nMobile Recharge\nDTH"));
            // Template 2 opens its drawer without animation and fires the wallet action on the
            // navigation menu. Template 4 opens its menu-button dialog and taps the entry labelled
            // "3". Template 5 opens the floating view and fires the wallet action on its inner
            // menu.
            if (template.equals("2")) {
                ((DrawerLayout) home.findViewById(R.id.drawerLayout_template_2)).openDrawer(Gravity.START, false);
                AppRun.settle(500);
                ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_wallet, 0);
            } else if (template.equals("4")) {
                home.findViewById(R.id.bmb3).performClick();
                clickText(AppRun.openDialogs().get(0).getWindow().getDecorView(), "3");
            } else if (template.equals("5")) {
                home.findViewById(R.id.floating_navigation_view).performClick();
                ((FloatingNavigationView) home.findViewById(R.id.floating_navigation_view)).mNavigationView.getMenu().performIdentifierAction(R.id.action_wallet, 0);
            } else {
                continue; // the fan menu of template 3 has no actions
            }
            AppRun.settle(3000);
            // After the chosen menu action, the container must hold the "Wallet" fragment showing
            // the 5000 balance.
            assertEquals(template, "Wallet", home.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getTag());
            assertTrue(template, AppRun.screenText(home).contains("Balance\n₹ 5000"));
        }
    }

    /** The app's start (theme feeds, the refused licence check), with the stand-in's state kept. */
    static FirstActivity startApp() throws Exception {
        // The permissions the start asks for are granted up front. A fixed ANDROID_ID is stored so
        // the start reads a set device id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.USE_FINGERPRINT);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        FirstActivity start = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The start gets 20 seconds for its timers and requests. Dialogs it leaves open are
        // dismissed so callers begin with none open.
        AppRun.settle(20000);
        for (Dialog d : AppRun.openDialogs()) d.dismiss();
        return start;
    }

    static void openFromDrawer(Activity home, int item) throws Exception {
        // The drawer opens from the nav icon. The item is clicked by id after a second, and five
        // seconds let its screen load.
        home.findViewById(R.id.navIcon).performClick();
        AppRun.settle(1000);
        home.findViewById(item).performClick();
        AppRun.settle(5000);
    }

    static void changePassword(Activity home, String current, String fresh, String again) throws Exception {
        ((TextView) home.findViewById(R.id.passField)).setText(current);
        ((TextView) home.findViewById(R.id.passField1)).setText(fresh);
        ((TextView) home.findViewById(R.id.passField2)).setText(again);
        // button1 submits the form, and three seconds let the reply and its dialog arrive.
        home.findViewById(R.id.button1).performClick();
        AppRun.settle(3000);
    }

    /**
     * Reads the text of the TextView with that id. A missing id or a view that isn't a TextView
     * throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of the TextView with that id inside the dialog. A missing id or a view that
     * isn't a TextView throws.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks the first view under root that shows the label. */
    static void clickText(View root, String label) {
        // A TextView whose text equals label exactly is clicked. A ViewGroup passes the search on
        // to each of its children in order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), label);
        }
    }
}
