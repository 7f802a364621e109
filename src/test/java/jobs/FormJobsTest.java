/*
 * Drives distributor service screens end to end under Robolectric with native graphics. Each test
 * logs a fixture member in through AppRun, opens the retailer dashboard, taps a tile in the
 * services grid and then works that screen's views directly. Results are read three ways: the
 * rendered text of the screen and its dialogs, the fake server's state (wallet balances and
 * per-member transactions), and the server's request log. The log proves that input refused on the
 * device never reached the server. open sets the activity field that later helpers and intent
 * checks read, so every test calls it first; the multi-page form tests share walk and assertPage.
 */
package jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kofigyan.stateprogressbar.StateProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.distributor.ui.CastCertificateFragment;
import app.distributor.ui.DrivingLicenceFragment;
import app.distributor.ui.IfscVerificationFragment;
import app.distributor.ui.IncomeCertificateFragment;
import app.distributor.ui.LicenseVerificationFragment;
import app.distributor.ui.OfferFragment;
import app.distributor.ui.PanCardUtiFragment;
import app.distributor.ui.PanCardVerificationFragment;
import app.distributor.ui.PanNsdlFragment;
import app.distributor.ui.PassportFragment;
import app.distributor.ui.UdyogAadhaarFragment;
import app.distributor.ui.UpdateVoterFragment;
import app.distributor.ui.VoterEnrollmentFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PAN (UTI, NSDL), PAN and IFSC verification, the multi-page service forms and the food licence screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormJobsTest {
    /**
     * Mobile numbers of two fixture members. The tests bear out that the first maps to id R1001
     * with a 5000 wallet and an approved registration, and the second to R1002 with a 150 wallet
     * and no registration until a test submits one.
     */
    static final String RAVI = "9876543210", SUNITA = "9876500002";
    /**
     * Set by open and read afterwards by screenThenCloseAlerts and by the shadow that records
     * started intents.
     */
    Activity activity;

    /** Logs the member in, starts the retailer dashboard and taps the services-grid tile of that name; returns the screen it opens. */
    Fragment open(String mobile, String tile) throws Exception {
        AppRun.loginAs(mobile);
        activity = AppRun.dashboard();
        FragmentActivity host = (FragmentActivity) activity;
        OfferFragment services = (OfferFragment) host.getSupportFragmentManager().findFragmentByTag("Services");
        // The loop keeps the last shortcut whose name matches, and position stays -1 when no
        // shortcut carries that name.
        int position = -1;
        for (int i = 0; i < services.shortcuts.size(); i++) if (services.shortcuts.get(i).name.equals(tile)) position = i;
        // Scrolling and settling first lets the recycler bind a view holder for the position; an
        // item that is never laid out has no holder to click.
        services.utilityGridOne.scrollToPosition(position);
        AppRun.settle(100);
        services.utilityGridOne.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The longer settle gives the tile's fragment transaction time to finish before the lookup
        // by tag, which expects the screen to be tagged with the tile's own text.
        AppRun.settle(3000);
        Fragment screen = host.getSupportFragmentManager().findFragmentByTag(tile);
        assertTrue(tile + " not shown", screen != null && screen.isVisible());
        return screen;
    }

    /**
     * Click, then settle long enough for a server round trip and any alert it raises. Plain
     * performClick is used where no request follows.
     */
    void tap(View view) throws Exception {
        view.performClick();
        AppRun.settle(5000);
    }

    /** The screen's text (views and open dialogs); then closes the alerts, as their OK button would. */
    String screenThenCloseAlerts() {
        String text = AppRun.screenText(activity);
        // Only AlertDialogs are dismissed. Other dialogs stay open, so a screen's own input dialog
        // can still be checked after its alert is closed.
        for (Dialog d : AppRun.openDialogs()) if (d instanceof AlertDialog) d.dismiss();
        return text;
    }

    int requests(String endpoint) {
        int n = 0;
        // Matching "/" + name + "?" counts only that endpoint. For example, counting "tokenapi"
        // would not count an addtokenapi request, because a slash must come right before the name.
        for (String line : AppRun.server.log) if (line.contains("/" + endpoint + "?")) n++;
        return n;
    }

    static boolean shown(View v) {
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // field inside a hidden page counts as hidden.
        return v.isShown();
    }

    // ---- PAN card (UTI)

    @Test
    public void panUtiBuysTokensChecksThemAndOpensThePortal() throws Exception {
        PanCardUtiFragment uti = (PanCardUtiFragment) open(RAVI, "PAN UTI");

        // The buy path opens the token dialog from its layout, fills the count and submits it; the
        // alert text carries the agent code and the amount debited.
        tap(uti.addTokenLayout);
        uti.tokenEdit.setText("2");
        tap(uti.addTokenButton);
        String screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("2 token(s) added to UTIPSA1001. Rs 214 debited"));
        assertFalse(uti.dialog.isShowing());
        State.Member ravi = AppRun.server.state.byId("R1001");
        // Two tokens cost Rs 214, so the wallet falls from 5000 to 4786. The delta allows for the
        // balance being a double.
        assertEquals(5000 - 214, ravi.wallet, 0.001);
        // Exactly one transaction of kind panuti is recorded; its number field holds the token
        // count "2", not a reference.
        List<State.Txn> bought = AppRun.server.state.of("R1001", "panuti");
        assertEquals(1, bought.size());
        assertEquals(214, bought.get(0).amount, 0.001);
        assertEquals("2", bought.get(0).number);

        tap(uti.checkTokenLayout);
        // The check uses the id the fake server gave the purchase, so the assertion below holds
        // whatever id is generated.
        uti.tokenCheckEdit.setText(bought.get(0).id);
        tap(uti.checkTokenButton);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Token request " + bought.get(0).id + " : 2 token(s) for UTIPSA1001, Rs 214, Success"));

        tap(uti.checkStatusLayout);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("UTI PSA registration UTIPSA1001: Approved"));

        tap(uti.portalLayout);
        // Robolectric's shadow records the started intent instead of launching a browser;
        // getNextStartedActivity hands it back for the action, category and address checks.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://www.psaonline.utiitsl.com/psaonline/", started.getDataString());
    }

    @Test
    public void panUtiRegistrationOfANewAgentStaysPendingAndBuysNoTokens() throws Exception {
        PanCardUtiFragment uti = (PanCardUtiFragment) open(SUNITA, "PAN UTI");

        tap(uti.utiDetailLayout);
        // The registration form arrives prefilled from the member's profile, so only the PIN is
        // edited here.
        assertEquals("Sunita Devi", uti.customerNameEdit.getText().toString());
        assertEquals("305001", uti.pincodeEdit.getText().toString());
        uti.pincodeEdit.setText("3050");
        tap(uti.submitButton);
        // A four-digit PIN is refused on the field itself, and the zero count below shows no
        // registration request was sent.
        assertEquals("Enter 6-Digit PIN Code", String.valueOf(uti.pincodeLayout.getError()));
        assertEquals(0, requests("utiregiapi"));

        uti.pincodeEdit.setText("305001");
        tap(uti.submitButton);
        String screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("UTI PSA registration request submitted for Sunita Devi. Status: Pending"));
        assertFalse(uti.dialog.isShowing());

        tap(uti.checkStatusLayout);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("UTI PSA registration UTIPSA1002: Pending"));

        // Buying tokens while registration is pending is refused by the server. The dialog stays
        // open, and the 150 wallet and the empty transaction list show nothing was charged.
        tap(uti.addTokenLayout);
        uti.tokenEdit.setText("1");
        tap(uti.addTokenButton);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("UTI PSA registration is not approved yet"));
        assertTrue(uti.dialog.isShowing());
        assertEquals(150, AppRun.server.state.byId("R1002").wallet, 0.001);
        assertTrue(AppRun.server.state.of("R1002", "panuti").isEmpty());
    }

    @Test
    public void panUtiTokenRules() throws Exception {
        PanCardUtiFragment uti = (PanCardUtiFragment) open(RAVI, "PAN UTI");

        tap(uti.addTokenLayout);
        // Submitting with no count is refused on the device before any request is made.
        tap(uti.addTokenButton);
        assertEquals("Enter Token Number", String.valueOf(uti.tokenLayout.getError()));
        assertEquals(0, requests("addtokenapi"));

        // Fifty tokens cost more than the 5000 balance (two cost 214), so the server refuses the
        // purchase. The wallet and transaction list stay untouched, and the dialog stays open for
        // a retry.
        uti.tokenEdit.setText("50");
        tap(uti.addTokenButton);
        String screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Insufficient wallet balance"));
        assertTrue(uti.dialog.isShowing());
        assertEquals(5000, AppRun.server.state.byId("R1001").wallet, 0.001);
        assertTrue(AppRun.server.state.of("R1001", "panuti").isEmpty());
        // Closing the dialog needs no settle because no request follows.
        uti.closeImage.performClick();

        tap(uti.checkTokenLayout);
        // A request number the server never issued.
        uti.tokenCheckEdit.setText("T9999");
        tap(uti.checkTokenButton);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Invalid Token Request Number"));
        assertTrue(uti.dialog.isShowing());

        uti.closeImage.performClick();
        // Submitting the registration form again for an approved member is refused, and the reply
        // names the existing agent code.
        tap(uti.utiDetailLayout);
        tap(uti.submitButton);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Already registered as UTI PSA agent UTIPSA1001"));
    }

    // ---- PAN verification, IFSC verification

    @Test
    public void panVerificationShowsTheHolder() throws Exception {
        PanCardVerificationFragment pan = (PanCardVerificationFragment) open(RAVI, "PAN Verification");
        // A well-formed PAN known to the fake server, which fills the holder panel.
        pan.edt_pan.setText("ABCPK1234F");
        tap(pan.btn_verify);
        assertTrue(shown(pan.lay_pan_detail));
        assertEquals("RAVI KUMAR", pan.txt_name.getText().toString());
        assertEquals("MOHAN LAL", pan.txt_father_name.getText().toString());
        assertEquals("Male", pan.txt_gender.getText().toString());
        assertEquals("Individual", pan.txt_category.getText().toString());
        // The log line shows the query the screen builds: member id, the PAN as typed and a
        // project id of 1.
        assertTrue(AppRun.server.log.toString().contains("pancardverificationapi?member_id=R1001&Pan_no=ABCPK1234F&Projectid=1"));
    }

    @Test
    public void panVerificationRefusesEmptyMalformedAndUnknownPans() throws Exception {
        PanCardVerificationFragment pan = (PanCardVerificationFragment) open(RAVI, "PAN Verification");
        tap(pan.btn_verify);
        assertEquals("Please Enter PAN Card Number", String.valueOf(pan.inputLayoutPan.getError()));
        assertEquals(0, requests("pancardverificationapi"));

        // Nine characters cannot match the PAN pattern, so an invalid alert appears and the detail
        // panel stays hidden.
        pan.edt_pan.setText("ABCP12345");
        tap(pan.btn_verify);
        String screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Invalid PAN Number"));
        assertFalse(shown(pan.lay_pan_detail));

        // Well-formed but absent from the server's data, so the refusal comes back from the
        // request instead.
        pan.edt_pan.setText("ZZZPZ9999Z");
        tap(pan.btn_verify);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("No record found for PAN ZZZPZ9999Z"));
        assertFalse(shown(pan.lay_pan_detail));
    }

    @Test
    public void ifscVerificationShowsTheBranch() throws Exception {
        IfscVerificationFragment ifsc = (IfscVerificationFragment) open(RAVI, "IFSC Verification");
        // A code the fake server knows; each detail field is filled from its reply.
        ifsc.ifscField.setText("SBIN0031234");
        tap(ifsc.verifyButton);
        assertTrue(shown(ifsc.ifscDetailLayout));
        assertEquals("State Bank of India", ifsc.bankNameText.getText().toString());
        assertEquals("Station Road Jaipur", ifsc.branchNameText.getText().toString());
        assertEquals("SBIN", ifsc.bankCodeText.getText().toString());
        assertEquals("SBIN0031234", ifsc.ifscText.getText().toString());
        assertEquals("14 Station Road, Jaipur 302001", ifsc.addressText.getText().toString());
        assertTrue(AppRun.server.log.toString().contains("ifscapi?member_id=R1001&ifsc_code=SBIN0031234&Projectid=1"));
    }

    @Test
    public void ifscVerificationRefusesEmptyMalformedAndUnknownCodes() throws Exception {
        IfscVerificationFragment ifsc = (IfscVerificationFragment) open(RAVI, "IFSC Verification");
        tap(ifsc.verifyButton);
        assertEquals("Please Enter IFSC Code", String.valueOf(ifsc.ifscLayout.getError()));
        assertEquals(0, requests("ifscapi"));

        // The fifth character is 1 where an IFSC code carries 0, so the code is refused as
        // invalid.
        ifsc.ifscField.setText("SBIN1031234");
        tap(ifsc.verifyButton);
        String screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("Invalid IFSC Code"));
        assertFalse(shown(ifsc.ifscDetailLayout));

        // Valid in form but unknown to the server, so the panel stays hidden and the server's
        // message is shown.
        ifsc.ifscField.setText("ICIC0009999");
        tap(ifsc.verifyButton);
        screen = screenThenCloseAlerts();
        assertTrue(screen, screen.contains("No bank branch found for IFSC ICIC0009999"));
        assertFalse(shown(ifsc.ifscDetailLayout));
    }

    // ---- the multi-page forms (no request; Next and Previous walk the pages and the step bar)

    /** Next through every page and once more past the last, then Previous back to the first: one page shown at a time, the bar on its step. */
    static void walk(Button next, Button previous, StateProgressBar bar, View... pages) throws Exception {
        // The form must start on its first page. For three pages the trace is 0, Next to 1, Next
        // to 2, a further Next stays on 2, then Previous to 1 and to 0.
        assertPage(0, previous, bar, pages);
        for (int i = 1; i < pages.length; i++) {
            next.performClick();
            assertPage(i, previous, bar, pages);
        }
        // The extra Next checks that the last page is a stop rather than a wrap or a blank step.
        next.performClick();
        assertPage(pages.length - 1, previous, bar, pages);
        for (int i = pages.length - 2; i >= 0; i--) {
            previous.performClick();
            assertPage(i, previous, bar, pages);
        }
    }

    static void assertPage(int page, Button previous, StateProgressBar bar, View... pages) {
        // Exactly one page is shown: the page at the current index is visible and every other one
        // is hidden.
        for (int i = 0; i < pages.length; i++) assertEquals("page " + i + " at step " + page, i == page, shown(pages[i]));
        // Bar steps count from 1, so page index 0 must show step 1.
        assertEquals(page + 1, bar.currentStateNumber.getValue());
        // Previous is enabled only past the first page.
        assertEquals(page > 0, previous.isEnabled());
    }

    @Test
    public void panNsdlWalksItsFivePagesAndTheCorrectionTypeAsksForThePan() throws Exception {
        PanNsdlFragment f = (PanNsdlFragment) open(RAVI, "PAN NSDL");
        walk(f.nextButton, f.previousButton, f.progressBar, f.applicationInfoLayout, f.personalInfoLayout,
                f.addressInfoLayout, f.officeAddressLayout, f.documentLayout);
        // After the walk the form is back on page one with application type "1", where the
        // checkbox block is hidden.
        assertEquals("1", f.selectedType);
        assertFalse(shown(f.checkboxLayout));
        // With type "1", page two has no PAN field, and three more Next presses reach the
        // documents page, where the AO block shows. Four Previous presses return to page one.
        f.nextButton.performClick();
        assertFalse(shown(f.panNumberLayout));
        for (int i = 0; i < 3; i++) f.nextButton.performClick();
        assertTrue(shown(f.aoLayout));
        for (int i = 0; i < 4; i++) f.previousButton.performClick();

        // Spinner index 2 selects type "3". The settle lets the selection callback run before
        // selectedType is read.
        f.applicationTypeSpinner.setSelection(2);
        AppRun.settle(100);
        assertEquals("3", f.selectedType);
        assertTrue(shown(f.checkboxLayout));
        // For this type page two asks for the existing PAN, and the documents page hides both the
        // AO block and the send button.
        f.nextButton.performClick();
        assertTrue(shown(f.panNumberLayout));
        for (int i = 0; i < 3; i++) f.nextButton.performClick();
        assertTrue(shown(f.documentLayout));
        assertFalse(shown(f.aoLayout));
        assertFalse(shown(f.getView().findViewById(com.dralatro.pridemoney.R.id.btn_send)));
    }

    @Test
    public void newVoterWalksFivePagesAndTheDeclarationBringsSend() throws Exception {
        VoterEnrollmentFragment f = (VoterEnrollmentFragment) open(RAVI, "New Voter");
        walk(f.nextButton, f.previousButton, f.progressBar, f.firstPage, f.personalInfoPage, f.addressPage,
                f.documentPage, f.declarationPage);
        // Four Next presses from page one reach the declaration page.
        for (int i = 0; i < 4; i++) f.nextButton.performClick();
        // Ticking the declaration swaps the Next/Previous row for Send, and unticking swaps them
        // back.
        f.declarationCheckBox.performClick();
        assertTrue(shown(f.sendButton));
        assertFalse(shown(f.buttonsLayout));
        f.declarationCheckBox.performClick();
        assertFalse(shown(f.sendButton));
        assertTrue(shown(f.buttonsLayout));
    }

    @Test
    public void updateVoterTakesAtMostThreeChangesAndShowsTheirSections() throws Exception {
        UpdateVoterFragment f = (UpdateVoterFragment) open(RAVI, "Update Voter");
        // Ticking four boxes in a row leaves the fourth unticked, because the counter stops at
        // three changes.
        for (CheckBox box : new CheckBox[]{f.cbName, f.cbDob, f.cbAddress, f.cbGender}) box.performClick();
        AppRun.settle(100);
        assertFalse(f.cbGender.isChecked());
        assertEquals(3, f.counter);
        // Unticking date of birth frees a slot, so age can be ticked, leaving name, address and
        // age.
        f.cbDob.performClick();
        f.cbAge.performClick();

        walk(f.btnNext, f.btnPrevious, f.statprogress_bar, f.lay_check_box, f.lay_personal_info, f.lay_update_doc);
        // The walk ends on page one; two Next presses reach the last of three pages, where Submit
        // replaces Next.
        f.btnNext.performClick();
        f.btnNext.performClick();
        assertFalse(shown(f.btnNext));
        assertTrue(shown(f.btnSubmit));
        LinearLayout[] sections = {f.lay_name_update, f.lay_photo_update, f.lay_photo_id_update, f.lay_relative_update,
                f.lay_relative_type_update, f.lay_dob_update, f.lay_age_update, f.lay_address_update, f.lay_gender_update};
        StringBuilder visible = new StringBuilder();
        for (LinearLayout section : sections) visible.append(shown(section) ? "1" : "0");
        // The mask follows the sections array: positions 1, 7 and 8 are lit, which are name, age
        // and address, matching the three ticked boxes.
        assertEquals("100000110", visible.toString());
        // Stepping back from the last page brings Next back and hides Submit.
        f.btnPrevious.performClick();
        assertTrue(shown(f.btnNext));
        assertFalse(shown(f.btnSubmit));
    }

    @Test
    public void drivingLicenceWalksFivePages() throws Exception {
        DrivingLicenceFragment f = (DrivingLicenceFragment) open(RAVI, "Driving Licence");
        walk(f.nextButton, f.previousButton, f.progressBar, f.firstPageLayout, f.personalInfoLayout, f.addressLayout,
                f.otherInfoLayout, f.documentLayout);
    }

    @Test
    public void passportWalksThreePages() throws Exception {
        PassportFragment f = (PassportFragment) open(RAVI, "Passport");
        walk(f.nextButton, f.previousButton, f.progressBar, f.personalInfoLayout, f.otherInfoLayout, f.documentLayout);
    }

    @Test
    public void incomeCertificateWalksFivePages() throws Exception {
        IncomeCertificateFragment f = (IncomeCertificateFragment) open(RAVI, "Income Certificate");
        walk(f.nextButton, f.previousButton, f.progressBar, f.personalInfoLayout, f.addressInfoLayout,
                f.businessInfoLayout, f.incomeInfoLayout, f.documentLayout);
    }

    @Test
    public void casteCertificateWalksFourPages() throws Exception {
        CastCertificateFragment f = (CastCertificateFragment) open(RAVI, "Caste Certificate");
        walk(f.nextButton, f.previousButton, f.progressBar, f.personalInfoLayout, f.addressInfoLayout,
                f.otherInfoLayout, f.documentLayout);
    }

    @Test
    public void udyogRegistrationWalksFourPages() throws Exception {
        UdyogAadhaarFragment f = (UdyogAadhaarFragment) open(RAVI, "Udyog Aadhaar");
        walk(f.nextButton, f.previousButton, f.stepProgress, f.firstPage, f.secondPage, f.thirdPage, f.fourthPage);
        // left on page three, its view rebuilt (as on coming back to it): the walk starts again on page one
        f.nextButton.performClick();
        f.nextButton.performClick();
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Detaching and reattaching with commitNow tears down the fragment's view and recreates it
        // at once. The arguments to the second walk are read afterwards, so they refer to the new
        // views.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        walk(f.nextButton, f.previousButton, f.stepProgress, f.firstPage, f.secondPage, f.thirdPage, f.fourthPage);
    }

    // ---- food licence verification

    @Test
    public void foodLicenceVerifyRevealsTheDetailPanel() throws Exception {
        LicenseVerificationFragment f = (LicenseVerificationFragment) open(RAVI, "Food Licence");
        // The detail panel starts hidden. Verifying with nothing entered still reveals it, and the
        // licence number reads "-".
        assertFalse(shown(f.licenseDetailLayout));
        tap(f.verifyButton);
        assertTrue(shown(f.licenseDetailLayout));
        assertEquals("-", f.licenseNumberText.getText().toString());
    }
}
