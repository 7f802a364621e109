/*
 * Collects a credit card bill payment form and submits it as a single GET request. onCreateView
 * binds the views and optionally restyles them from colour and text values held on AepsApiHelper.
 * It also wires the pay button and a searchable bank list, where picking a bank stores the
 * matching bankCodes entry in bankCode. onClick reads every field into the String fields and
 * checks them in a fixed order. Only when all checks pass and the device is online does it show a
 * loader and queue the request, handing the outcome to FormResetListener and PaymentErrorListener.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.santalu.maskedittext.MaskEditText;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;
import app.common.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class CreditCardFragment extends Fragment implements View.OnClickListener {

    public TextView titleText;
    public LinearLayout firstCardLayout, secondCardLayout;
    public Button payButton;
    public TextInputLayout nameLayout, emailLayout, mobileLayout, amountLayout;
    public MaskEditText cardNumberInput;
    public TextInputEditText nameInput, emailInput, mobileInput, amountInput;
    /**
     * Form values are captured on each pay click. bankCode is set by the spinner listener instead,
     * and stays empty until a selection is reported.
     */
    public String cardNumber = "", customerName = "", customerEmail = "",
            customerMobile = "", bankCode = "", amount = "";
    public SearchableSpinner bankSpinner;
    /**
     * bankNames and bankCodes are parallel: the spinner position indexes both, so entry 0 pairs
     * the prompt row with "0", which onClick treats as no bank chosen. A bank must be added to
     * both arrays at the same index, or every later selection picks the wrong code.
     */
    public String[] bankNames = {"Select Bank *", "HDFC Bank", "SBI Bank", "ICICI Bank", "Citi Bank", "HSBC Bank", "Axis Bank", "YES Bank",
            "Standard Chartered Bank", "IndusInd Bank", "RBL Bank", "Bank of Baroda", "Kotak Mahindra", "Bank of India", "Bank of Maharashtra",
            "Dhanlaxmi Bank", "Allahabad Bank", "Federal Bank", "UCO Bank", "Bajaj Finserv", "Andhra Bank", "Canara Bank",
            "Central Bank of India", "Corporation Bank", "IDBI Bank", "Oriental Bank of Commerce", "Punjab National Bank",
            "Union Bank of India", "Vijaya Bank", "DCB Bank"};
    public String[] bankCodes = {"0", "HDFC0000128", "SBIN00CARDS", "ICIC0000103", "CITI0000003", "HSBC0400002", "UTIB0000400", "YESB0CMSNOC",
            "SCBL0036001", "INDB0000018", "RATN0CRCARD", "BARB0COLABA", "KKBK0000958", "BKID0000101", "MAHB0123456", "DLXB0000999",
            "ALLA0210048", "FDRL0000001", "UCBA0000009", "RATN0CRCARD", "ANDB0000782", "CNRB0001912", "CBIN0280301",
            "COPR0001206", "IBKL0NEFT01", "ORBC0100001", "PUNB0645400", "UBIN0580104", "VIJB0001001", "DCBL0000VAA"};

    public CreditCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay: {
                // The raw text, rather than the masked text shown on screen, feeds both the length
                // check and the URL.
                cardNumber = cardNumberInput.getRawText();
                customerName = AppUtils.getText(nameInput);
                customerEmail = AppUtils.getText(emailInput);
                customerMobile = AppUtils.getText(mobileInput);
                amount = AppUtils.getText(amountInput);

                // Checks run top to bottom and only the first failure is reported. Its field gets
                // the error and focus, and the other layouts have their errors switched off so a
                // message from an earlier click does not linger. The card error is set on the
                // input itself because no TextInputLayout is held for it.
                if (cardNumber.equalsIgnoreCase("")) {
                    cardNumberInput.setError("Enter Card Number");
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    cardNumberInput.requestFocus();
                } else if (cardNumber.length() < 16) {
                    cardNumberInput.setError("Enter 16-Digit Card Number");
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    cardNumberInput.requestFocus();
                } else if (customerName.equalsIgnoreCase("")) {
                    nameLayout.setError("Enter Name");
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    nameInput.requestFocus();
                } else if (customerEmail.equalsIgnoreCase("")) {
                    emailLayout.setError("Enter Email");
                    nameLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    emailInput.requestFocus();
                } else if (customerMobile.equalsIgnoreCase("")) {
                    mobileLayout.setError("Enter Mobile Number");
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    mobileInput.requestFocus();
                } else if (customerMobile.length() < 10) {
                    mobileLayout.setError("Enter 10-Digit Mobile Number");
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    mobileInput.requestFocus();
                } else if (bankCode.equalsIgnoreCase("") || bankCode.equalsIgnoreCase("0")) {
                    AepsApiHelper.showErrorDialog(getActivity(), "Select Bank Name");
                    nameLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                } else if (amount.equalsIgnoreCase("")) {
                    amountLayout.setError("Enter Amount");
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountInput.requestFocus();
                } else {
                    // All checks passed, so every layout error is cleared before sending.
                    nameLayout.setErrorEnabled(false);
                    emailLayout.setErrorEnabled(false);
                    mobileLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(getActivity())) {
                        // Indeterminate loader whose content is swapped for the custom GIF layout.
                        // The same dialog is handed to both response listeners.
                        ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                        progressDialog.setContentView(R.layout.custom_loader);
                        ImageView imageView = AppUtils.findLoaderImage(Color.TRANSPARENT, progressDialog.getWindow(), progressDialog, R.id.gif_img_custom_loader);
                        AppUtils.loadGif(R.drawable.asclate_mini, Glide.with(this), imageView);
                        // Name and email are encoded in place, so after a submit these fields hold
                        // the encoded forms until the next click reads the inputs again. The
                        // mobile number is encoded only inline while building the URL.
                        customerName = Uri.encode(customerName);
                        customerEmail = Uri.encode(customerEmail);
                        StringBuilder builder = new StringBuilder();
                        // Starts from the base URL, the creditapi endpoint and "memberid=".
                        // Session values from AepsApiHelper and the form values are then appended
                        // as further query parameters.
                        AppUtils.appendUrl(builder, ApiConfig.baseUrl, "creditapi?", "memberid=");
                        String url = builder.append(AepsApiHelper.memberId)
                                .append("&tpass=").append(AepsApiHelper.tpass)
                                .append("&Credit_Card_No=").append(cardNumber)
                                .append("&Coustomer_Name=").append(customerName)
                                .append("&Email_Id=").append(customerEmail)
                                .append("&Mobile_No=").append(Uri.encode(customerMobile))
                                .append("&Ifsc_Code=").append(bankCode)
                                .append("&Amount=").append(amount)
                                .append("&Projectid=").append(AepsApiHelper.projectId)
                                .toString();


                        FormResetListener listener = new FormResetListener(this, progressDialog);
                        PaymentErrorListener errorListener = new PaymentErrorListener(this, progressDialog);

                        // GET request (method 0)
                        Request stringRequest = new StringRequest(Request.Method.GET, url, listener,
                                errorListener);
                        // A new request queue is created and started on every submit.
                        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                        // 60-second timeout with zero retries and backoff multiplier 1. A timeout
                        // goes straight to the error listener instead of sending the payment
                        // again.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
                        requestQueue.add(stringRequest);
                    } else {
                        // Offline: nothing is sent and no loader is shown.
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds all views first, because the theming block and the listener wiring below both use the
     * bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_card, container, false);

        titleText = view.findViewById(R.id.txt_title);
        firstCardLayout = view.findViewById(R.id.linear_layout_credit_card_1);
        secondCardLayout = view.findViewById(R.id.linear_layout_credit_card_2);
        payButton = view.findViewById(R.id.btn_pay);
        nameLayout = view.findViewById(R.id.til_name);
        emailLayout = view.findViewById(R.id.til_email);
        mobileLayout = view.findViewById(R.id.til_mobile_number);
        amountLayout = view.findViewById(R.id.til_amount);
        cardNumberInput = view.findViewById(R.id.edt_card_number);
        nameInput = view.findViewById(R.id.edt_name);
        emailInput = view.findViewById(R.id.edt_email);
        mobileInput = view.findViewById(R.id.edt_mobile_number);
        bankSpinner = view.findViewById(R.id.sp_select_bank);
        amountInput = view.findViewById(R.id.edt_amount);

        // Theming applies only when themeEnabled equals "True", ignoring case. Each value is then
        // applied only if it is non-empty. A non-empty colour must be a string Color.parseColor
        // accepts; otherwise it throws IllegalArgumentException and the view is never returned.
        if (!AepsApiHelper.themeEnabled.equalsIgnoreCase("") &&
                AepsApiHelper.themeEnabled.equalsIgnoreCase("True")) {
            if (!AepsApiHelper.cardBackgroundColor.equalsIgnoreCase(""))
                firstCardLayout.setBackgroundColor(Color.parseColor(AepsApiHelper.cardBackgroundColor));
            if (!AepsApiHelper.buttonBackgroundColor.equalsIgnoreCase(""))
                payButton.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonBackgroundColor));
            if (!AepsApiHelper.titleTextColor.equalsIgnoreCase(""))
                titleText.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
            if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase(""))
                payButton.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
            if (!AepsApiHelper.secondCardBackgroundColor.equalsIgnoreCase("")) {
                // The second card's current background drawable must be a GradientDrawable or this
                // cast throws. Recolouring it keeps its shape, whereas setBackgroundColor would
                // replace the drawable.
                GradientDrawable gradientDrawable = (GradientDrawable) secondCardLayout.getBackground().getCurrent();
                gradientDrawable.setColor(Color.parseColor(AepsApiHelper.secondCardBackgroundColor));
            }
            if (!AepsApiHelper.titleTextValue.equalsIgnoreCase(""))
                titleText.setText(AepsApiHelper.titleTextValue);
            if (!AepsApiHelper.buttonTextValue.equalsIgnoreCase(""))
                payButton.setText(AepsApiHelper.buttonTextValue);

        }
        payButton.setOnClickListener(this);

        // The adapter shows bankNames in array order, so spinner positions line up with bankCodes
        // indices.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, bankNames);
        bankSpinner.setAdapter(arrayAdapter);
        bankSpinner.setTitle("Select Bank");
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Selecting position 3, for example, stores bankCodes[3], the code paired with
                // bankNames[3].
                bankCode = bankCodes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

}
