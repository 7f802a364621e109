/*
 * Robolectric tests of the Add Money fragment, reached through the retailer services grid or the
 * distributor shortcut grid after AppRun.loginAs. Each step picks a payment mode with pick, types
 * an amount, presses a button and settles. It then checks toasts, screen text, the server's
 * request log, and the member's wallet and addmoney transactions in the server state.
 * PayUmoneyFlowManager.testPaymentSucceeds and AepsApiHelper.tpass are statics, so any test that
 * changes them has to put them back for later steps.
 */
package jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.MainDistributerActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.aeps.util.AepsApiHelper;
import app.distributor.ui.AddMoneyFragment;
import app.distributor.ui.OfferFragment;
import standin.State;
import testutil.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add money: payment modes, Razorpay (real package, can't pay here), PayUmoney (stand-in, unpaid unless a test says so), UPI. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMoneyJobsTest {

    @Test
    public void retailerPaysByRazorpayAndClosesTheCheckout() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        AddMoneyFragment addMoney = openAddMoney(home);
        // The first entry is a prompt, so the real modes sit at indexes 1 to 3.
        assertEquals("[Select Payment Mode, Razor Pay, PayU Money, UPI]", java.util.Arrays.toString(addMoney.paymentModes));

        pick(addMoney, "Razor Pay");
        addMoney.amountInput.setText("500");
        addMoney.addMoneyButton.performClick();
        AppRun.settle(5000);
        // The order amount in the logged request is 100 times the typed amount, so 500 becomes
        // 50000.0.
        assertTrue(AppRun.server.log.toString(), AppRun.server.log.toString().contains("Orders/RazorPayOrder?amount=50000.0"));
        // The checkout is started for result from the dashboard activity, so its result is
        // delivered back there with receiveResult.
        Intent checkout = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());

        // the member leaves the gateway's checkout without paying
        shadowOf(home).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        AppRun.settle(2000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Payment Error"));
        // A cancelled checkout leaves the wallet at its starting 5000 and records no addmoney
        // transaction.
        assertEquals(5000, ravi.wallet, 0);
        assertTrue(AppRun.server.state.of(ravi.id, "addmoney").isEmpty());
        assertTrue(AppRun.screenText(home).contains("₹ 5000"));
    }

    @Test
    public void distributorPaysByPayUmoney() throws Exception {
        State.Member anil = AppRun.loginAs("9812345678");
        Activity home = AppRun.dashboard();
        // The distributor dashboard is driven by touches on its shortcut list rather than the
        // retailer services grid.
        tapShortcut(home, "Add Money");
        AppRun.settle(5000);
        AddMoneyFragment addMoney = (AddMoneyFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Add Money");
        pick(addMoney, "PayU Money");
        addMoney.amountInput.setText("200");
        addMoney.addMoneyButton.performClick();
        AppRun.settle(3000);
        String screen = AppRun.screenText(home);
        // With the switch off, the PayUmoney flow reports a cancellation and the wallet stays at
        // 20000.
        assertTrue(screen, screen.contains("Payment cancelled"));
        assertEquals(20000, anil.wallet, 0);
        // The cancellation dialog is dismissed so it is not the dialog read after the next
        // payment.
        AppRun.openDialogs().get(0).dismiss();

        PayUmoneyFlowManager.testPaymentSucceeds = true;
        try {
            addMoney.addMoneyButton.performClick();
            AppRun.settle(5000);
        } finally {
            // Reset in finally even if the click throws; otherwise later tests would see PayUmoney
            // payments succeed.
            PayUmoneyFlowManager.testPaymentSucceeds = false;
        }
        screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Rs 200 added to your wallet"));
        // After success the balance is 20000 + 200 = 20200, shown on the dashboard's balance view.
        assertTrue(screen, ((MainDistributerActivity) home).walletBalanceText.getText().toString().equals("₹ 20200"));
        assertEquals(20200, anil.wallet, 0);
        State.Txn credit = AppRun.server.state.of(anil.id, "addmoney").get(0);
        assertEquals(200, credit.amount, 0);
        assertEquals("Amount added by TEST", credit.operator);
        // A credited payment clears the amount field.
        assertEquals("", addMoney.amountInput.getText().toString());
    }

    @Test
    public void upiWithoutAnUpiAppAndTheChecksBeforePaying() throws Exception {
        State.Member ravi = AppRun.loginAs("9876543210");
        Activity home = AppRun.dashboard();
        AddMoneyFragment addMoney = openAddMoney(home);

        pick(addMoney, "Razor Pay");
        addMoney.addMoneyButton.performClick();
        // With no amount typed, the click is refused on the amount layout before any request is
        // made.
        assertEquals("Please Enter Valid Amount", addMoney.amountLayout.getError().toString());

        pick(addMoney, "UPI");
        assertEquals(View.VISIBLE, addMoney.upiLayout.getVisibility());
        addMoney.submitUpiButton.performClick();
        // UPI has its own amount field and layout, separate from the gateway modes.
        assertEquals("Please Enter Valid Amount", addMoney.upiAmountLayout.getError().toString());
        addMoney.upiAmountInput.setText("300");
        addMoney.submitUpiButton.performClick();
        AppRun.settle(1000);
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
        // No UPI app is installed under Robolectric, so nothing is started for result.
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // the keys are given only to the member's own T-PIN
        AepsApiHelper.tpass = "9999";
        pick(addMoney, "PayU Money");
        addMoney.amountInput.setText("100");
        addMoney.addMoneyButton.performClick();
        assertEquals("Key Not Available", ShadowToast.getTextOfLatestToast());
        // No card.aspx request in the log shows the payment page was never asked for with the
        // wrong T-PIN.
        assertFalse(AppRun.server.log.toString().contains("card.aspx"));
        assertEquals(5000, ravi.wallet, 0);

        // after a UPI payment that the UPI app reports paid, the next one still finds the admin's UPI id
        AepsApiHelper.tpass = ravi.tpin;
        pick(addMoney, "UPI");
        // Calls onActivityResult directly with a key=value response string in place of a UPI app's
        // reply.
        addMoney.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS&txnRef=1001"));
        AppRun.settle(5000);
        addMoney.upiAmountInput.setText("200");
        addMoney.submitUpiButton.performClick();
        AppRun.settle(1000);
        // The admin UPI id must still be found after that result; the only failure left is the
        // missing UPI app.
        assertFalse(AppRun.screenText(home).contains("UPI ID not Found"));
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the retailer's "Add Money" tile on the services grid. */
    static AddMoneyFragment openAddMoney(Activity home) throws Exception {
        tapTile(home, "Add Money");
        AppRun.settle(5000);
        return (AddMoneyFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Add Money");
    }

    /** Taps the tile of this name on the retailer's services grid. */
    static void tapTile(Activity home, String name) throws Exception {
        OfferFragment services = (OfferFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Services");
        int position = -1;
        // Keeps the last tile whose name matches; with no match, position stays -1, no view holder
        // is found and the click throws.
        for (int i = 0; i < services.shortcuts.size(); i++) if (services.shortcuts.get(i).name.equals(name)) position = i;
        // RecyclerView only has holders for rows that are laid out, so it scrolls first and
        // settles to let layout run.
        services.utilityGridOne.scrollToPosition(position);
        AppRun.settle(100);
        services.utilityGridOne.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a shortcut of the distributor's dashboard (a touch on its grid, as its item touch listener reads it). */
    static void tapShortcut(Activity home, String title) {
        RecyclerView list = home.findViewById(R.id.recyclerView_shortcut_menu_distributer);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, title)) {
                // The touch point is the child's centre; getLeft and getTop are relative to the
                // list, which is where the events are sent.
                float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // Both events share down time t, and the UP is stamped 50 ms later so the pair
                // reads as one short tap.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // Only children currently attached to the list are searched, so a shortcut that is off
        // screen fails here.
        throw new AssertionError("no shortcut " + title);
    }

    /**
     * Depth-first search for a TextView, buttons included, whose whole text equals the given text;
     * partial matches don't count.
     */
    static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Picks a payment mode on the fragment's spinner. */
    static void pick(AddMoneyFragment addMoney, String mode) throws Exception {
        // The settle gives the spinner's selection listener time to run, and the assertion checks
        // that the fragment stored the mode.
        addMoney.paymentModeSpinner.setSelection(java.util.Arrays.asList(addMoney.paymentModes).indexOf(mode));
        AppRun.settle(3000);
        assertEquals(mode, addMoney.selectedPaymentMode);
    }

    /** Presses the button with this label on an open dialog. */
    static void press(String label) {
        for (Dialog dialog : AppRun.openDialogs()) {
            // button1, button2 and button3 are the platform ids of a dialog's positive, negative
            // and neutral buttons.
            for (int id : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
                Button button = dialog.findViewById(id);
                if (button != null && button.getText().toString().equals(label)) {
                    button.performClick();
                    // Idling the main looper runs the work the click posted before the caller goes
                    // on.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + label);
    }
}
