/*
 * Lets the user top up a wallet with one of several payment modes that are loaded from a server
 * into a searchable spinner. Choosing a mode shows either the card-gateway panel or the UPI panel.
 * For gateway modes it also fetches merchant keys into static fields on AepsApiHelper, which the
 * Add Money click reads later. Gateway payments go to the hosting PaymentHostActivity, either
 * through a Razorpay order request or by starting the PayUmoney flow. UPI payments open a chooser
 * for a UPI pay intent, and the reply comes back through onActivityResult to handlePaymentResult,
 * which parses it and records the credit.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.activity.callbacks.RazorOrderErrorListener;
import app.activity.callbacks.RazorOrderResponseListener;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.MainActivity;
import com.dralatro.pridemoney.activity.PaymentHostActivity;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects to be attached to a PaymentHostActivity, because click handling casts the context to
 * that type; any other host would throw ClassCastException.
 */
public class AddMoneyFragment extends Fragment implements View.OnClickListener {
    public LinearLayout razorPayLayout, upiLayout;
    public TextInputLayout amountLayout, upiAmountLayout;
    public TextInputEditText amountInput, upiAmountInput;
    public Button add50Button, add100Button, add200Button, addMoneyButton, submitUpiButton;
    public String[] paymentModes;
    public SearchableSpinner paymentModeSpinner;
    /**
     * selectedPaymentMode is the spinner label that picks both the visible panel and the click
     * branch; amountText holds the last value written by addAmount and goes back to "0" when the
     * field empties.
     */
    public String selectedPaymentMode = "", amountText = "0", enteredAmount = "";
    /**
     * True while the amount field is non-empty; addAmount uses it to decide whether to parse the
     * current text or start from zero.
     */
    public boolean hasAmount;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is available
     * for the casts, toasts and request queues used there.
     */
    public Context context;
    public double amount;
    /**
     * upiId and payeeName must be non-empty before a UPI payment can start, and all of these are
     * cleared after a successful one; transactionRef is replaced by any txnRef the UPI app
     * returns.
     */
    public String upiAmount = "", upiId = "", payeeName = "", upiNote = "", transactionRef = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        razorPayLayout = view.findViewById(R.id.lay_add_money_rozrpay);
        upiLayout = view.findViewById(R.id.lay_upi);
        paymentModeSpinner = view.findViewById(R.id.sp_payment_mode_add_money);
        amountLayout = view.findViewById(R.id.til_amount);
        amountInput = view.findViewById(R.id.edt_amount);
        add50Button = view.findViewById(R.id.btn_add_50);
        add100Button = view.findViewById(R.id.btn_add_100);
        add200Button = view.findViewById(R.id.btn_add_200);
        addMoneyButton = view.findViewById(R.id.btn_add_money);
        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // paymentModes must already hold an entry for every spinner position, or this
                // indexing throws.
                selectedPaymentMode = paymentModes[position];
                if (selectedPaymentMode.equalsIgnoreCase("Select Payment Mode")) {
                    razorPayLayout.setVisibility(View.GONE);
                    upiLayout.setVisibility(View.GONE);
                    // Blanking the shared keys makes a later Add Money click report "Key Not
                    // Available" instead of reusing keys fetched for another mode.
                    AepsApiHelper.merchantKey = "";
                    AepsApiHelper.saltKey = "";
                    AepsApiHelper.payuKey = "";
                } else if (selectedPaymentMode.equalsIgnoreCase("Razor Pay")) {
                    razorPayLayout.setVisibility(View.VISIBLE);
                    upiLayout.setVisibility(View.GONE);
                    // Keys arrive asynchronously, so until the response lands the click handler
                    // sees whatever the static fields held before.
                    fetchPaymentKeys();
                } else if (selectedPaymentMode.equalsIgnoreCase("PayU Money")) {
                    // PayU Money shares the gateway panel with Razor Pay; only the type sent to
                    // the key endpoint differs.
                    razorPayLayout.setVisibility(View.VISIBLE);
                    upiLayout.setVisibility(View.GONE);
                    fetchPaymentKeys();
                } else if (selectedPaymentMode.equalsIgnoreCase("UPI")) {
                    razorPayLayout.setVisibility(View.GONE);
                    upiLayout.setVisibility(View.VISIBLE);
                    // Requests the admin UPI details each time UPI is chosen, and the gateway keys
                    // are blanked because UPI does not use them.
                    checkUPI();
                    AepsApiHelper.merchantKey = "";
                    AepsApiHelper.saltKey = "";
                    AepsApiHelper.payuKey = "";
                } else {
                    razorPayLayout.setVisibility(View.GONE);
                    upiLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        add50Button.setOnClickListener(this);
        add100Button.setOnClickListener(this);
        add200Button.setOnClickListener(this);
        addMoneyButton.setOnClickListener(this);
        // The payment-type list is requested once per view creation, and both listeners receive
        // this fragment so they can act on the result.
        if (AepsApiHelper.isOnline((Activity) context)) {
            String paymentTypesUrl = "http://app.api.example/servicesapi.aspx?ClientIDs=" + "YOUR_CLIENT_ID" + "&type=Payment_Type";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, paymentTypesUrl, null, new PaymentTypesResponseListener(AddMoneyFragment.this), new PaymentTypesErrorListener(AddMoneyFragment.this));
            // Volley waits 60 seconds and allows one retry with a backoff multiplier of 1.0 before
            // the error listener runs.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // Every request in this class creates a fresh request queue instead of sharing one.
            Volley.newRequestQueue(context).add(jsonArrayRequest);
        } else {
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasAmount tracks only whether the field is empty; it does not check that the
                // text is numeric.
                hasAmount = s.length() > 0;
                amountLayout.setErrorEnabled(false);
                if (!hasAmount) {
                    amountText = "0";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any leading zero wipes the whole field, so typing "0" or pasting "050" leaves it
                // empty; the clear re-enters onTextChanged with empty text, which resets hasAmount
                // and amountText.
                if (s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

        //UPI PAYMENT INFORMATION
        upiAmountLayout = view.findViewById(R.id.til_amount_upi_add_money);
        upiAmountInput = view.findViewById(R.id.edt_amountupi_add_money);
        submitUpiButton = view.findViewById(R.id.btn_submit_upi_add_money);
        // All three preset buttons, Add Money and the UPI submit share onClick, which switches on
        // the view id.
        submitUpiButton.setOnClickListener(this);
        return view;
    }

    private void checkUPI() {
        // Failures go to IgnoringErrorListener, and the response is handled by
        // UpiAdminResponseListener, which receives this fragment.
        String url = ApiConfig.API_BASE_URL + "checkadminupi?" + "&Projectid=" + AepsApiHelper.projectId;
        StringRequest upiRequest = new StringRequest(Request.Method.GET, url, new UpiAdminResponseListener(AddMoneyFragment.this), new IgnoringErrorListener(AddMoneyFragment.this));
        upiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        Volley.newRequestQueue(context).add(upiRequest);
    }
    public void fetchPaymentKeys() {
        // Encodes spaces for the query string, so "PayU Money" becomes "PayU%20Money"; the type
        // tells the server which gateway's keys to return.
        String type = selectedPaymentMode.replaceAll(" ", "%20");
        String pkUrl = ApiConfig.API_BASE_URL + "paymentkey.aspx?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&type=" + type + "&Projectid=" + AepsApiHelper.projectId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, pkUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject rootObject = new JSONObject(response);
                    String statusCode = rootObject.getString("Status");
                    // Keys are replaced only when Status is "True" and History has at least one
                    // entry; otherwise the previous static values stay, including the blanks set
                    // on a mode change.
                    if (statusCode.equalsIgnoreCase("True")) {
                        JSONArray historyArray = rootObject.getJSONArray("History");
                        if (historyArray.length() > 0) {
                            JSONObject keyObject = historyArray.getJSONObject(0);
                            // Only the first History entry is used; these shared fields are what
                            // the Add Money click checks and passes to the gateways.
                            AepsApiHelper.merchantKey = keyObject.getString("M_Key");
                            AepsApiHelper.saltKey = keyObject.getString("S_Key");
                            AepsApiHelper.payuKey = keyObject.getString("P_Key");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are dropped, so the keys stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the whole attachment; every toast, cast and request queue in this class goes
        // through this reference.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_100:
                addAmount(100);
                // Moves the cursor to the end of the text that addAmount just wrote.
                amountInput.setSelection(amountInput.getText().length());
                break;
            case R.id.btn_add_200:
                addAmount(200);
                amountInput.setSelection(amountInput.getText().length());
                break;
            case R.id.btn_add_50:
                addAmount(50);
                amountInput.setSelection(amountInput.getText().length());
                break;
            case R.id.btn_add_money:
                // The watcher has already cleared any input starting with 0, so checking "0" and
                // "" covers the zero and blank cases.
                enteredAmount = amountInput.getText().toString();
                if (enteredAmount.equalsIgnoreCase("0") || enteredAmount.equalsIgnoreCase("")) {
                    amountLayout.setError("Please Enter Valid Amount");
                    amountInput.requestFocus();
                } else {
                    amountLayout.setErrorEnabled(false);
                    // Parsed as a double, so decimal amounts are accepted on this path even though
                    // the preset buttons only add whole numbers.
                    amount = Double.parseDouble(enteredAmount);
                    if (AepsApiHelper.isOnline(getActivity())) {
                        if (selectedPaymentMode.equalsIgnoreCase("Razor Pay")) {
                            if (!AepsApiHelper.payuKey.equalsIgnoreCase("")) {
                                // Razorpay order amount is sent in the smallest currency unit
                                amount = amount * 100;
                                PaymentHostActivity activity = (PaymentHostActivity) context;
                                // If 150 was entered, amount becomes 15000.0 and orderAmount is
                                // "15000.0"; the same string goes to the host activity, the order
                                // request and the response listener.
                                String orderAmount = String.valueOf(amount);
                                if (AepsApiHelper.isOnline(activity)) {
                                    activity.paymentAmount = orderAmount;
                                    activity.paymentPurpose = "Wallet";
                                    // An indeterminate loader stays up while the order is created;
                                    // the dialog is passed to both listeners along with the host
                                    // activity.
                                    ProgressDialog dialog = ProgressDialog.show(activity, null, null, true);
                                    dialog.setContentView(R.layout.custom_loader);
                                    // A zero colour makes the dialog window transparent, so only
                                    // the custom loader layout shows.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    ImageView loaderImage = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
                                    Glide.with(activity).load(R.drawable.asclate_mini).into(loaderImage);
                                    JsonArrayRequest orderRequest = new JsonArrayRequest(Request.Method.GET,
                                            "http://www.api.example/Orders/RazorPayOrder?amount=" + orderAmount, null,
                                            new RazorOrderResponseListener(activity, dialog, orderAmount), new RazorOrderErrorListener(activity, dialog));
                                    orderRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                                    Volley.newRequestQueue(activity).add(orderRequest);
                                } else {
                                    Toast.makeText(activity, activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Key Not Available", Toast.LENGTH_SHORT).show();
                            }
                        } else if (selectedPaymentMode.equalsIgnoreCase("PayU Money")) {
                            if (!AepsApiHelper.merchantKey.equalsIgnoreCase("") && !AepsApiHelper.saltKey.equalsIgnoreCase("")) {
                                // Adds a 2.5% charge and rounds to whole units: 1000 gives 25 and
                                // 1025, while 99 gives 101.475, which rounds to 101. Math.round
                                // returns a long that is stored back in a double, so the amount
                                // sent is "101.0".
                                double charge = (amount * 2.5) / 100.0;
                                double total = amount + charge;
                                total = Math.round(total);
                                PaymentHostActivity activity = (PaymentHostActivity) context;
                                // The host keeps the amount before the charge, while the gateway
                                // is asked for the rounded total.
                                activity.walletAmount = String.valueOf(amount);
                                // Sets the SDK screen's title, done-button text and exit
                                // confirmation before the payment flow starts.
                                PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();
                                payUmoneyConfig.setDoneButtonText(activity.getResources().getString(R.string.btn_ok));
                                payUmoneyConfig.setPayUmoneyActivityTitle(activity.getResources().getString(R.string.app_name));
                                payUmoneyConfig.disableExitConfirmation(false);
                                PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
                                // The transaction id is the current time in milliseconds, so it is
                                // unique only at millisecond resolution.
                                builder.setAmount(String.valueOf(total))
                                        .setTxnId("" + System.currentTimeMillis())
                                        .setPhone(AepsApiHelper.mobileNumber)
                                        .setProductName("Payment Add")
                                        .setFirstName(AepsApiHelper.userName)
                                        .setEmail(AepsApiHelper.emailId)
                                        .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")
                                        .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")
                                        .setUdf1("")
                                        .setUdf2("")
                                        .setUdf3("")
                                        .setUdf4("")
                                        .setUdf5("")
                                        .setUdf6("")
                                        .setUdf7("")
                                        .setUdf8("")
                                        .setUdf9("")
                                        .setUdf10("")
                                        .setIsDebug(false)
                                        .setKey(AepsApiHelper.merchantKey)
                                        .setMerchantId(AepsApiHelper.memberId);
                                try {
                                    // Any exception from building, hashing or starting the flow is
                                    // shown as a long toast, and the payment stops there.
                                    PayUmoneySdkInitializer.PaymentParam paymentParam = builder.build();
                                    activity.paymentParams = paymentParam;
                                    // The host computes the hash for these parameters before the
                                    // flow starts, so the order of build, store, hash and start is
                                    // kept.
                                    activity.addHash(paymentParam);
                                    activity.paymentParams = paymentParam;
                                    PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, activity, R.style.AppTheme_default, true);
                                } catch (Exception e) {
                                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, "Key Not Available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "No Internet Connection Available.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_submit_upi_add_money:
                // The UPI path does not use the gateway keys; it needs only an amount and the
                // admin payee details.
                upiAmount = upiAmountInput.getText().toString();
                upiNote = "Amount added by UPI";
                upiNote = upiNote.replaceAll(" ", "%20");
                // This field has no watcher, so only the exact texts "0" and "" are rejected here.
                if (upiAmount.equalsIgnoreCase("0") || upiAmount.equalsIgnoreCase("")) {
                    upiAmountLayout.setError("Please Enter Valid Amount");
                    upiAmountInput.requestFocus();
                } else if (upiId.equalsIgnoreCase("")) {
                    AepsApiHelper.showWaitingAlert((Activity) context, "UPI ID not Found");
                } else if (payeeName.equalsIgnoreCase("")) {
                    AepsApiHelper.showWaitingAlert((Activity) context, "Name not Found");
                } else {
                    upiAmountLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline((Activity) context)) {
                        String uri = "upi://pay";
                        // A random reference from 0 to 89999, for example "4821", is sent as tr;
                        // handlePaymentResult replaces it with any txnRef the UPI app reports.
                        transactionRef = String.format(String.valueOf(new Random().nextInt(90000)));
                        // Builds a UPI pay URI with pa as payee address, pn as name, tn as note,
                        // tr as reference, am as amount and cu as INR.
                        Uri upiUri = Uri.parse(uri)
                                .buildUpon()
                                .appendQueryParameter("pa", upiId)
                                .appendQueryParameter("pn", payeeName)
                                .appendQueryParameter("tn", upiNote)
                                .appendQueryParameter("tr", transactionRef)
                                .appendQueryParameter("am", upiAmount)
                                .appendQueryParameter("cu", "INR")
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(upiUri);
                        // The chooser lets the user pick among installed UPI apps, and
                        // resolveActivity covers the case where none is installed.
                        Intent chooser = Intent.createChooser(intent, "Pay With");
                        if (chooser.resolveActivity(context.getPackageManager()) != null) {
                            // Request code 0 is the value onActivityResult matches to recognise
                            // the UPI reply.
                            startActivityForResult(chooser, 0, null);
                        } else {
                            Toast.makeText(context, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void addAmount(int amount) {
        // Starts from the current field value when there is one, so "150" plus the 50 button gives
        // "200", and an empty field plus 100 gives "100".
        int currentValue = hasAmount ? Integer.parseInt(amountInput.getText().toString()) : 0;
        currentValue += amount;
        amountText = "" + currentValue;
        // Setting the text fires the watcher, which sets hasAmount to true for the next press.
        amountInput.setText(amountText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            ArrayList<String> response;
            // Any result other than RESULT_OK or code 11 is treated as no reply; "nothing"
            // contains no "=", so handlePaymentResult reports a user cancel.
            if (Activity.RESULT_OK != resultCode && 11 != resultCode) {
                response = new ArrayList<>();
                response.add("nothing");
                handlePaymentResult(response);
            } else {
                if (data != null) {
                    // The UPI app returns a query-like string in the "response" extra, such as
                    // "txnId=A1&Status=SUCCESS&ApprovalRefNo=123".
                    String message = data.getStringExtra("response");
                    response = new ArrayList<>();
                    response.add(message);
                    handlePaymentResult(response);
                } else {
                    response = new ArrayList<>();
                    response.add("nothing");
                    handlePaymentResult(response);
                }
            }
        }
    }

    /**
     * Splits the single reply string into status, approval reference and transaction reference,
     * then either records a successful top-up or reports a cancel or failure.
     */
    public final void handlePaymentResult(ArrayList<String> result) {
        if (AepsApiHelper.isOnline((Activity) context)) {
            String status = "";
            String paymentMessage = "";
            String approvalRefNo = "";

            // A null reply falls back to "discard", which has no "=" and so ends as a cancel
            // message.
            String currentResult = "discard";
            if (result.get(0) != null) {
                currentResult = result.get(0);
            }
            String pairs[] = currentResult.split("&");
            for (int i = 0; i < pairs.length; i++) {
                // Only the text between the first and second "=" is kept as the value; keys are
                // matched case-insensitively and status is lower-cased, so "SUCCESS" and "Success"
                // both match.
                String keyValue[] = pairs[i].split("=");
                if (keyValue.length >= 2) {
                    String paramName = keyValue[0];
                    if (paramName.toLowerCase().equals("Status".toLowerCase())) {
                        status = keyValue[1].toLowerCase();
                    } else if (paramName.toLowerCase().equals("ApprovalRefNo".toLowerCase())) {
                        approvalRefNo = keyValue[1];
                    } else if (paramName.toLowerCase().equals("txnRef".toLowerCase())) {
                        transactionRef = keyValue[1];
                    }
                } else {
                    // Any pair without a value marks the reply as cancelled, although a success
                    // status found in another pair still takes precedence below.
                    paymentMessage = "Paymnet cancelled by user.";
                }
            }
            if (status.equals("success")) {
                Toast.makeText(context, "Transcation successful", Toast.LENGTH_SHORT).show();
                // The approval reference is preferred as the identifier; without it, the
                // transaction reference is passed in both positions.
                if (!approvalRefNo.equalsIgnoreCase("")) {
                    AepsApiHelper.requestCard((Activity) context, approvalRefNo, upiAmount, upiNote, "", transactionRef);
                } else {
                    AepsApiHelper.requestCard((Activity) context, transactionRef, upiAmount, upiNote, "", transactionRef);
                }
                // The payee details are cleared after recording, so checkUPI must refill upiId and
                // payeeName before another UPI payment can pass the ID and name checks.
                upiAmount = "";
                upiId = "";
                payeeName = "";
                upiNote = "";
                upiAmountInput.setText("");
                checkUPI();
            } else {
                // A cancel is reported only when some pair lacked a value; any other non-success
                // status, including an empty one, counts as a failure.
                if ("Paymnet cancelled by user.".equals(paymentMessage)) {
                    Toast.makeText(context, "Paymnet cancelled by user.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Transcation failed.Olease try again", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
