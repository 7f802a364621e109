/*
 * Runs a two-step FASTag bill payment: pick a provider, fill one to three provider-defined fields,
 * fetch the bill, then pay it. On view creation the provider list is requested and its listener
 * receives this fragment. Selecting a provider then reads the parallel arrays boardCodes,
 * fieldCounts and fieldSpecsJson at the selected position to show fields and set their hints. The
 * submit button validates the visible fields and calls submitRequest. That method either fetches
 * or pays depending on billStage: empty means fetch, and "Second_time" means pay billAmount under
 * requestId. Editing any field or choosing another provider clears billStage, so a changed input
 * always needs a fresh fetch.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class FastTagRechargeFragment extends Fragment implements View.OnClickListener {
    public SearchableSpinner providerSpinner;
    public TextInputLayout field1Layout, field2Layout, field3Layout, amountLayout, customerNameLayout, dueDateLayout;
    public TextInputEditText field1Input, field2Input, field3Input, amountInput, customerNameInput, dueDateInput;
    public Button submitButton;
    /**
     * Parallel arrays indexed by spinner position. Each fieldSpecsJson entry is a JSON array
     * string whose objects carry a field_name, used in order as the hints of the three inputs.
     */
    public String[] boardCodes, fieldCounts, fieldSpecsJson, fieldLabelsJson;
    /**
     * All start empty rather than null, so the equalsIgnoreCase checks on them work before any
     * provider or bill response has set them.
     */
    public String consumerNumber ="", billStage = "", requestId = "", billAmount = "", boardCode = "", optional1 = "", optional2 = "", label1 = "", label2 = "", label3 = "";
    /**
     * Stays empty until a provider is selected. While it is empty, a tap on the submit button
     * matches no branch in onClick and does nothing.
     */
    public String fieldCount = "";

    public FastTagRechargeFragment() {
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
        View view = inflater.inflate(R.layout.fragment_fasttag_recharge, container, false);
        providerSpinner = (SearchableSpinner) view.findViewById(R.id.sp_select_provider);
        field1Layout = (TextInputLayout) view.findViewById(R.id.til_field_1);
        field2Layout = (TextInputLayout) view.findViewById(R.id.til_field_2);
        field3Layout = (TextInputLayout) view.findViewById(R.id.til_field_3);
        field1Input = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        field2Input = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        field3Input = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        customerNameLayout = (TextInputLayout) view.findViewById(R.id.customer_name_Layout);
        dueDateLayout = (TextInputLayout) view.findViewById(R.id.due_date_Layout);
        amountLayout = (TextInputLayout) view.findViewById(R.id.amountLayout);
        customerNameInput = (TextInputEditText) view.findViewById(R.id.nameField);
        dueDateInput = (TextInputEditText) view.findViewById(R.id.dateField);
        amountInput = (TextInputEditText) view.findViewById(R.id.amountField);
        TextView title = view.findViewById(R.id.txt_title);
        submitButton = (Button) view.findViewById(R.id.button1);

        // One watcher is shared by all three inputs, so typing in any of them resets the whole
        // bill state.
        TextWatcher billReset = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // an edit to any field invalidates a fetched bill
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                amountInput.setText("");
                customerNameInput.setText("");
                dueDateInput.setText("");
                // Restoring the label together with clearing billStage means the next tap fetches
                // a new bill instead of paying one fetched for the old input.
                submitButton.setText("Get Bill");
                billStage = "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        field1Input.addTextChangedListener(billReset);
        field2Input.addTextChangedListener(billReset);
        field3Input.addTextChangedListener(billReset);
        submitButton.setOnClickListener(this);

        // The provider list uses JsonObjectRequest, unlike the bill calls, so that endpoint's body
        // must be a JSON object.
        if (AepsApiHelper.isOnline(getActivity())) {
            String url = ApiConfig.baseUrl + "bbpsprovider?" +
                    "MobileNo=" + AepsApiHelper.mobileNo +
                    "&Tpass=" + AepsApiHelper.tpass +
                    "&Type=Fastag" +
                    "&Projectid=" + AepsApiHelper.projectId;
            FastTagBillerListListener providerListener = new FastTagBillerListListener(this);
            FastTagProviderErrorListener providerErrorListener = new FastTagProviderErrorListener(this);
            Request jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null, providerListener, providerErrorListener);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // A new RequestQueue is created for each request instead of being shared.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            requestQueue.add(jsonRequest);
        } else
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view1, int position, long id) {
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                // Clearing the inputs also fires billReset once per field, which repeats the
                // resets here and clears billStage.
                field1Input.setText("");
                field2Input.setText("");
                field3Input.setText("");
                amountInput.setText("");
                customerNameInput.setText("");
                dueDateInput.setText("");
                submitButton.setText("Get Bill");

                boardCode = "";
                // This index lies outside the try block, so boardCodes must already be set and
                // hold an entry for every spinner item, or selection throws.
                boardCode = boardCodes[position];
                optional1 = "";
                optional2 = "";
                try {

                    // the provider decides how many input fields are shown
                    fieldCount = fieldCounts[position];
                    // The spec is parsed after fieldCount is stored. A malformed spec therefore
                    // jumps to the catch with fieldCount updated but the visibility and hints left
                    // as they were.
                    JSONArray jsonArray = new JSONArray(fieldSpecsJson[position]);
                    // Any fieldCount other than "1", "2" or "3" leaves visibility and hints
                    // untouched. onClick then ignores the button for that provider.
                    if (fieldCount.equalsIgnoreCase("1")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.GONE);
                        field3Layout.setVisibility(View.GONE);

                        // Only the first entry matters here. For example, a spec of
                        // [{"field_name":"Vehicle Number"}] sets label1 and the first hint to
                        // Vehicle Number, and any later entries are skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (i == 0) {
                                label1 = jsonObject.getString("field_name");
                                field1Layout.setHint(label1);

                            }
                        }
                    } else if (fieldCount.equalsIgnoreCase("2")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.GONE);

                        // Hints follow array order, not names. A spec with only one entry leaves
                        // label2 holding the previous provider's label, which then appears in
                        // field 2's error message.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (i == 0) {
                                label1 = jsonObject.getString("field_name");
                                field1Layout.setHint(label1);
                            } else if (i == 1) {
                                label2 = jsonObject.getString("field_name");
                                field2Layout.setHint(label2);
                            }
                        }
                    } else if (fieldCount.equalsIgnoreCase("3")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (i == 0) {
                                label1 = jsonObject.getString("field_name");
                                field1Layout.setHint(label1);

                            } else if (i == 1) {
                                label2 = jsonObject.getString("field_name");
                                field2Layout.setHint(label2);
                            } else if (i == 2) {
                                label3 = jsonObject.getString("field_name");
                                field3Layout.setHint(label3);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // On failure the UI stays partly updated: fields are cleared and boardCode is
                    // set, but hints and labels are not.
                    e.printStackTrace();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The wallet balance is refreshed once, each time the view is created.
        if (AepsApiHelper.isOnline(getActivity())) {
            AepsApiHelper.updateWalletAmount(getActivity());
        } else
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1) {
            // Reads the visible fields for the current fieldCount into consumerNumber, optional1
            // and optional2, which submitRequest uses in its URLs.
            if (fieldCount.equalsIgnoreCase("1")) {

                consumerNumber = field1Input.getText().toString();
                String amount = amountInput.getText().toString();

                // Only an exact empty string is rejected; a value of spaces passes and is sent.
                if(consumerNumber.equalsIgnoreCase("")){
                    field1Layout.setError("Please Enter Valid " + (label1));
                    field1Layout.setFocusable(true);
                }else {
                    field1Layout.setErrorEnabled(false);
                    submitRequest();

                }

            } else if (fieldCount.equalsIgnoreCase("2")) {

                consumerNumber = field1Input.getText().toString();
                String amount = amountInput.getText().toString();
                // Field 2 feeds optional1 and field 3 feeds optional2; field 1 is always the
                // consumer number.
                optional1 = field2Input.getText().toString();

                if(consumerNumber.equalsIgnoreCase("")){
                    field1Layout.setError("Please Enter Valid " + (label1));
                    field2Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);
                }else if(optional1.equalsIgnoreCase("")){
                    field2Layout.setError("Please Enter Valid " + (label2));
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);
                }else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    submitRequest();
                }


            } else if (fieldCount.equalsIgnoreCase("3")) {

                consumerNumber = field1Input.getText().toString();
                String amount = amountInput.getText().toString();
                optional1 = field2Input.getText().toString();
                optional2 = field3Input.getText().toString();

                if(consumerNumber.equalsIgnoreCase("")){
                    field1Layout.setError("Please Enter Valid " + (label1));
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);
                }else if(optional1.equalsIgnoreCase("")){
                    field2Layout.setError("Please Enter Valid " + (label2));
                    field1Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);
                }else if(optional2.equalsIgnoreCase("")){
                    field3Layout.setError("Please Enter Valid " + (label3));
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setFocusable(true);
                }else {
                    // All fields are present, so any earlier error marks are cleared before the
                    // request goes out.
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    submitRequest();
                }

            }
        }
    }

    // first call fetches the bill; once fetched ("Second_time") it pays it
    public void submitRequest() {
        // The empty stage fetches a bill. Any billStage other than "" or "Second_time" makes this
        // method do nothing.
        if (billStage.equalsIgnoreCase("")) {
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView imgLoader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imgLoader);
            // User-typed values go through Uri.encode, so spaces or an & in them cannot split the
            // query string.
            String url = ApiConfig.baseUrl + "bbpsrequest?" +
                    "memberid=" + AepsApiHelper.memberId +
                    "&tpass=" + AepsApiHelper.tpass +
                    "&kno=" + Uri.encode(consumerNumber) +
                    "&board_code=" + boardCode +
                    "&Optional1=" + Uri.encode(optional1) +
                    "&Optional2=" + Uri.encode(optional2) +
                    "&Projectid=" + AepsApiHelper.projectId;
            // The fetch listener receives this fragment and the loader, and submitRequest's second
            // branch reads billAmount and requestId from its fields.
            FastTagBillFetchListener responseListener = new FastTagBillFetchListener(this, progressDialog);
            SubmitErrorListener errorListener = new SubmitErrorListener(this, progressDialog);
            Request jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, responseListener, errorListener);
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            requestQueue.add(jsonRequest);
        } else if (billStage.equalsIgnoreCase("Second_time")) {
            // parseDouble throws on an empty or non-numeric billAmount, so billAmount must be
            // numeric whenever billStage is "Second_time". For example, "120.50" gives 120.5 and
            // goes on to payment.
            double amount = Double.parseDouble(billAmount);
            // Exactly zero is refused with a message. For example, "0.00" parses to 0.0 and stops
            // here without any request.
            if (amount == 0) {
                AepsApiHelper.showMessageDialog(getActivity(), "Your Bill Amount is 0, this is not payable... \n\n आपकी बिल राशि 0 है, यह देय नहीं है ...");
            } else if (amount < 0) {
                AepsApiHelper.showMessageDialog(getActivity(), "Your Bill Amount is already Pay, this is not payable... \n\n आपकी बिल राशि पहले ही अदा है, यह देय नहीं है ...");
            } else {
                if (AepsApiHelper.isOnline(getActivity())) {
                    ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    ImageView imgLoader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(this).load(R.drawable.asclate_mini).into(imgLoader);
                    // The payment sends consumerNumber together with the requestId from the fetch.
                    // Because any edit clears billStage, this kno still matches the input the bill
                    // was fetched for.
                    String url = ApiConfig.baseUrl + "bbpsbillpay?" +
                            "memberid=" + AepsApiHelper.memberId +
                            "&tpass=" + AepsApiHelper.tpass +
                            "&kno=" + Uri.encode(consumerNumber) +
                            "&Request_id=" + requestId +
                            "&Projectid=" + AepsApiHelper.projectId;
                    FastTagBillPaymentListener payListener = new FastTagBillPaymentListener(this, progressDialog);
                    DismissingErrorListener payErrorListener = new DismissingErrorListener(this, progressDialog);
                    Request jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null, payListener, payErrorListener);
                    // Zero retries means a timed-out payment call is not resent by the queue, so
                    // each tap sends the pay request at most once.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
                    RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                    requestQueue.add(jsonRequest);
                } else
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
