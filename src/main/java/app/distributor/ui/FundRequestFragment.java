/*
 * Builds and sends a distributor fund request. When the view is created, two GET requests ask the
 * server for the from-bank and to-bank lists and hand the replies to separate listener classes.
 * Each spinner's selection listener copies the chosen entry of fromBankNames, toBankNames or
 * paymentModes into a string field. Tapping submit reads and trims the four text fields and checks
 * every value in a fixed order. If all are present, it sends one GET that carries the values
 * URL-encoded, through a queue that the fragment owns and stops in onDestroy. Tapping the date
 * field opens a date picker that starts on today and writes back through DatePickedListener.
 */
package app.distributor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.toolbox.JsonArrayRequest;

public class FundRequestFragment extends Fragment implements View.OnClickListener {

    /**
     * Spinner positions match this array's indices, because the selection listener reads
     * paymentModes[position]. Index 0 is only a prompt: onClick rejects it, case-insensitively, so
     * a real mode must be chosen.
     */
    public String[] paymentModes = {"Select Payment Mode", "Cash","Cheque","Demand Draft(DD)","Net Banking","Online"};
    /**
     * Indexed by the from-bank spinner position. A value of "" or "Select From Bank" counts as no
     * selection in onClick.
     */
    public String[] fromBankNames;
    /**
     * Indexed by the to-bank spinner position. A value of "" or "Select To Bank" counts as no
     * selection in onClick.
     */
    public String[] toBankNames;
    /**
     * Every field starts as "" and never becomes null, so the equalsIgnoreCase checks in onClick
     * are always safe to call. An empty value means not chosen or not entered.
     */
    public String fromBank = "",toBank = "",paymentMode = "",transactionNumber = "",amount="",date = "",remark="";
    public DatePickerDialog datePickerDialog;

    public SearchableSpinner fromBankSpinner, toBankSpinner, paymentModeSpinner;
    public TextInputLayout transactionNumberLayout,amountLayout, dateLayout, remarkLayout;
    public TextInputEditText transactionNumberEdit,amountEdit,dateEdit, remarkEdit;
    public Button submitButton;
    /** One queue for the submits of this screen, stopped when the screen is destroyed. */
    public RequestQueue formQueue;

    public FundRequestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_fund_request, container, false);

        fromBankSpinner = view.findViewById(R.id.sp_from_bank_name_fund_request);
        toBankSpinner = view.findViewById(R.id.sp_to_bank_name_fund_request);
        paymentModeSpinner = view.findViewById(R.id.sp_payment_mode_fund_request);
        transactionNumberLayout = view.findViewById(R.id.til_transcation_number_fund_request);
        amountLayout = view.findViewById(R.id.til_amount_fund_request);
        dateLayout = view.findViewById(R.id.til_date_fund_request);
        remarkLayout = view.findViewById(R.id.til_remark_fund_request);
        transactionNumberEdit = view.findViewById(R.id.edt_transcation_number_fund_request);
        amountEdit = view.findViewById(R.id.edt_amount_fund_request);
        dateEdit = view.findViewById(R.id.edt_date_fund_request);
        remarkEdit = view.findViewById(R.id.edt_remark_fund_request);
        submitButton = view.findViewById(R.id.btn_submit_fund_request);

        // The from-bank list URL carries only Projectid, while the to-bank request below also
        // sends MobileNo and Tpass. Each list request gets its own new Volley queue.
        if (AepsApiHelper.isOnline(getActivity())) {
            StringBuilder url = new StringBuilder();
            url.append(ApiConfig.baseUrl)
                    .append("distibutorfrombank?")
                    .append("&Projectid=").append(AepsApiHelper.projectId);
            Request bankListRequest = new JsonArrayRequest(Request.Method.GET, url.toString(), null, new BankListResponseListener(this), new FromBankErrorListener(this));
            RequestQueue bankListQueue = Volley.newRequestQueue(getContext());
            // The timeout is 60 s with one retry and a backoff multiplier of 1.0. Volley adds
            // timeout × multiplier on each retry, so the first try waits 60000 ms and the retry
            // waits 120000 ms.
            bankListRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            bankListQueue.add(bankListRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        if (AepsApiHelper.isOnline(getActivity())) {
            StringBuilder url = new StringBuilder();
            url.append(ApiConfig.baseUrl)
                    .append("distibutortobank?")
                    .append("MobileNo=").append(AepsApiHelper.mobileNo)
                    .append("&Tpass=").append(AepsApiHelper.tpass)
                    .append("&Projectid=").append(AepsApiHelper.projectId);
            Request toBankListRequest = new JsonArrayRequest(Request.Method.GET, url.toString(), null, new ToBankResponseListener(this), new ToBankErrorListener(this));
            RequestQueue toBankListQueue = Volley.newRequestQueue(getContext());
            toBankListRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            toBankListQueue.add(toBankListRequest);
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // The raw ArrayAdapter shows paymentModes in order, which keeps each spinner position
        // equal to the array index.
        paymentModeSpinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, paymentModes));
        paymentModeSpinner.setTitle("Select Payment Mode");

        // Stores the bank name at the selected position. fromBankNames must line up with the
        // entries shown in this spinner, or the wrong name is sent.
        fromBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                fromBank = fromBankNames[position];
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        toBankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                toBank = toBankNames[position];
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                paymentMode = paymentModes[position];
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dateEdit.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        return view;
    }

    /**
     * Both the submit button and the date field use this fragment as their click listener, and the
     * view id picks the branch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit_fund_request:
                // Trimming makes whitespace-only input count as empty in the checks below.
                transactionNumber = transactionNumberEdit.getText().toString().trim();
                amount = amountEdit.getText().toString().trim();
                date = dateEdit.getText().toString().trim();
                remark = remarkEdit.getText().toString().trim();

                // The spinner choices are checked first and reported with an alert. The text
                // fields come next, in the order transaction number, amount, date, remark, and
                // only the first gap is reported. For example, if amount and remark are both
                // empty, only the amount error is shown.
                if (fromBank.equalsIgnoreCase("") || fromBank.equalsIgnoreCase("Select From Bank")) {
                    AepsApiHelper.showWaitingAlert(getActivity(), "Please Select From Bank");
                } else if (toBank.equalsIgnoreCase("") || toBank.equalsIgnoreCase("Select To Bank")) {
                    AepsApiHelper.showWaitingAlert(getActivity(), "Please Select To Bank");
                } else if (paymentMode.equalsIgnoreCase("") || paymentMode.equalsIgnoreCase("Select Payment Mode")) {
                    AepsApiHelper.showWaitingAlert(getActivity(), "Please Select Payment Mode");
                } else if(transactionNumber.equalsIgnoreCase("")){
                    // Setting this error while disabling the other three layouts' errors means
                    // only one field message is ever visible at a time.
                    transactionNumberLayout.setError("Please Enter Transcation Number");
                    amountLayout.setErrorEnabled(false);
                    dateLayout.setErrorEnabled(false);
                    remarkLayout.setErrorEnabled(false);
                    transactionNumberEdit.requestFocus();
                }else if(amount.equalsIgnoreCase("")){
                    amountLayout.setError("Please Enter Fund Amount");
                    transactionNumberLayout.setErrorEnabled(false);
                    dateLayout.setErrorEnabled(false);
                    remarkLayout.setErrorEnabled(false);
                    amountEdit.requestFocus();
                }else if (date.equalsIgnoreCase("")) {
                    dateLayout.setError("Please Select Date");
                    transactionNumberLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    remarkLayout.setErrorEnabled(false);
                    dateEdit.requestFocus();
                } else if(remark.equalsIgnoreCase("")){
                    remarkLayout.setError("Please Enter Remark");
                    transactionNumberLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    dateLayout.setErrorEnabled(false);
                    remarkEdit.requestFocus();
                }else {
                    // All four inline errors are cleared before the request goes out, so no stale
                    // message remains on a valid form.
                    transactionNumberLayout.setErrorEnabled(false);
                    amountLayout.setErrorEnabled(false);
                    dateLayout.setErrorEnabled(false);
                    remarkLayout.setErrorEnabled(false);
                    if (AepsApiHelper.isOnline(getActivity())) {
                        if (AepsApiHelper.isOnline(getActivity())) {
                            // The loader dialog is passed to both the response and the error
                            // listener, together with this fragment.
                            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView gifImageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(FundRequestFragment.this).load(R.drawable.asclate_mini).into(gifImageView);


                                // Every user-entered or chosen value goes through encodeParam.
                                // MobileNo, Tpass and Projectid are appended exactly as
                                // AepsApiHelper holds them.
                                StringBuilder url = new StringBuilder();
                                url.append(ApiConfig.baseUrl)
                                        .append("distibutorfundrequest?")
                                        .append("MobileNo=").append(AepsApiHelper.mobileNo)
                                        .append("&Tpass=").append(AepsApiHelper.tpass)
                                        .append("&From_Bank_Name=").append(encodeParam(fromBank))
                                        .append("&To_Bank_Name=").append(encodeParam(toBank))
                                        .append("&Payment_Mode=").append(encodeParam(paymentMode))
                                        .append("&Transection_Number=").append(encodeParam(transactionNumber))
                                        .append("&Transection_Date=").append(encodeParam(date))
                                        .append("&Amount=").append(encodeParam(amount))
                                        .append("&Remark=").append(encodeParam(remark))
                                        .append("&Projectid=").append(AepsApiHelper.projectId);
                                Request formRequest = new JsonArrayRequest(Request.Method.GET, url.toString(), null, new FormSubmitResponseListener(this, progressDialog), new FundRequestErrorListener(this, progressDialog));
                                // The queue is created on the first valid submit and then reused
                                // for later submits, so onDestroy has a single queue to stop.
                                if (formQueue == null) formQueue = Volley.newRequestQueue(getContext());
                                // a fund request is not sent twice: no retry after a timeout
                                formRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                                formQueue.add(formRequest);
                        } else {
                            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.edt_date_fund_request:
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
                // passed unchanged; March is 2.
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR); // current year
                int month = calendar.get(Calendar.MONTH); // current month
                int day = calendar.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickedListener(this, dateEdit),
                        year, month, day);
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // formQueue stays null until the first valid submit, so the check avoids stopping a queue
        // that was never made. Stopping it halts dispatch of any requests still queued from this
        // screen.
        if (formQueue != null) formQueue.stop();
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into '+'. Those are replaced with %20. A
     * literal '+' in the input is already encoded as %2B, so the replace never changes it. For
     * example, "Demand Draft(DD)" becomes "Demand%20Draft%28DD%29".
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
