/*
 * Shows the distributor's own bank account and lets them enter or change it, using two tabs that
 * switch between a read-only details panel, an entry form and an error panel. When the view is
 * created, loadBankDetails fetches the saved account with a GET. Its reply fills the shared
 * account fields, sets bankMissing and picks which panel shows. populateForm later copies those
 * same fields into the form, and the submit handler overwrites them from the inputs, so the last
 * load or submit decides what the form shows. Submitting validates in a fixed order, then sends
 * every value as a URL-encoded query parameter.
 */
package app.distributor.ui;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

public class AddSelfBankFragment extends Fragment implements View.OnClickListener {
    /**
     * Spinner entries. Index 0 is a prompt, and the submit check rejects it by comparing Acc_Type
     * with its exact text.
     */
    public String[] accountTypes = {
            "Select Account Type",
            "Saving Account",
            "Current Account"
    };
    public TextInputLayout bank_name_layout,ac_holder_layout,
            branch_name_layout,account_layout,
            ifsc_code_layout;
    public TextInputEditText bank_name,ac_number,
             ac_Holder_name,ifsc_code,branch_name;
    public TextView accountNumberText, holderNameText, bankNameText, branchNameText, ifscCodeText, accountTypeText,bankDetailsTab,addBankTab;
    public Button updateButton, submitButton;
    public SearchableSpinner accountTypeSpinner;
    public ArrayAdapter<String> accountTypeAdapter;
    public RelativeLayout bankDetailsLayout,errorLayout;
    public LinearLayout addBankLayout;
    /**
     * These fields are shared by the load reply, populateForm and the submit handler. bankMissing
     * stays empty until a load reply reads a Status of True or False.
     */
    public String bankMissing = ""
            ,Acc_Number ="",
            Acc_Holder_Name="",
            Bank_Name="",
            Branch_Name="",
            Acc_Type="",
            Ifsc_Code="";

    /**
     * Each request waits up to 60000 ms and is retried at most once, using Volley's default
     * backoff multiplier.
     */
    private static int TIMEOUT_MILLIS = 60000;
    private static int MAX_RETRIES = 1;

    public AddSelfBankFragment() {
        // Required empty public constructor
    }

    /**
     * URL-encodes a value for a query string. URLEncoder turns each space into +, which is then
     * replaced with %20. A literal + in the input has already become %2B, so the replace only
     * touches spaces; for example, State Bank becomes State%20Bank. UTF-8 is a charset every Java
     * runtime must support, so the catch is not expected to run.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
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
        View view = inflater.inflate(R.layout.fragment_distributer_add_self_bank, container, false);
        bankDetailsTab = view.findViewById(R.id.txt_bank_details_add_self_bank);
        addBankTab = view.findViewById(R.id.txt_add_bank_add_self_bank);
        accountNumberText = view.findViewById(R.id.txt_account_number_distributer_add_self_bank);
        holderNameText = view.findViewById(R.id.txt_account_holder_name_distributer_add_self_bank);
        bankNameText = view.findViewById(R.id.txt_bank_name_distributer_add_self_bank);
        ifscCodeText = view.findViewById(R.id.txt_ifsc_code_distributer_add_self_bank);
        accountTypeText = view.findViewById(R.id.txt_account_type_distributer_add_self_bank);
        branchNameText = view.findViewById(R.id.txt_branch_name_distributer_add_self_bank);
        updateButton = view.findViewById(R.id.btn_update_bank);
        bankDetailsLayout = view.findViewById(R.id.lay_bank_details);
        errorLayout = view.findViewById(R.id.lay_error_view);
        addBankLayout = view.findViewById(R.id.lay_add_bank);
        bank_name_layout = view.findViewById(R.id.til_bank_name_add_self_bank);
        branch_name_layout = view.findViewById(R.id.til_branch_name_add_self_bank);
        ac_holder_layout = view.findViewById(R.id.til_account_holder_name_add_self_bank);
        account_layout = view.findViewById(R.id.til_account_number_add_self_bank);
        ifsc_code_layout = view.findViewById(R.id.til_ifsc_code_add_self_bank);
        bank_name = view.findViewById(R.id.edt_bank_name_add_self_bank);
        branch_name = view.findViewById(R.id.edt_branch_name_add_self_bank);
        ac_Holder_name = view.findViewById(R.id.edt_account_holder_name_add_self_bank);
        ac_number = view.findViewById(R.id.edt_account_number_add_self_bank);
        ifsc_code = view.findViewById(R.id.edt_ifsc_code_add_self_bank);
        submitButton = view.findViewById(R.id.btn_submit_add_self_bank);
        accountTypeSpinner = view.findViewById(R.id.sp_account_type_add_self_bank);
        // The adapter is built over accountTypes, so spinner positions map one to one onto that
        // array in the selection listener below.
        accountTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, accountTypes);
        accountTypeSpinner.setAdapter(accountTypeAdapter);
        accountTypeSpinner.setTitle("Select Account Type");
        // Volley delivers replies on the main thread, so this reply cannot arrive before
        // onCreateView returns, and the click listeners attached below are already in place by
        // then.
        loadBankDetails();

        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text rather than the index, so picking position 0 stores the
                // prompt text that the submit check rejects. A load reply with Status True also
                // overwrites Acc_Type with the server's value.
                Acc_Type = accountTypes[position];

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        bankDetailsTab.setOnClickListener(this);
        addBankTab.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return view;
    }

    /**
     * Fetches the saved bank account with a GET that carries MobileNo, Tpass and Projectid from
     * AepsApiHelper, while a dialog with an animated loader image covers the screen. When
     * isNetworkAvailable is false, nothing is sent and a toast is shown instead.
     */
    public void loadBankDetails() {
        if (AepsApiHelper.isNetworkAvailable(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
            String loadurl = ApiConfig.baseUrl+"distibutormybank?";
            loadurl += "MobileNo=" + AepsApiHelper.mobileNo+"&Tpass="+AepsApiHelper.tpass+"&Projectid="+ AepsApiHelper.projectId;
            Response.Listener<JSONArray> listener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        progressDialog.dismiss();
                        // a reply that comes after the screen has gone has nothing left to show
                        if (!isAdded()) return;
                        // Only the first element is read, and an empty array throws JSONException,
                        // which the catch logs. A Status other than True or False, compared
                        // without case, changes nothing on screen.
                        JSONObject object = response.getJSONObject(0);
                        String status = object.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            bankDetailsLayout.setVisibility(View.VISIBLE);
                            addBankLayout.setVisibility(View.GONE);
                            // Kept as text for the tab handler in onClick, which shows the error
                            // panel only when this equals true.
                            bankMissing ="false";
                            bankDetailsTab.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                            // These overwrite the shared fields that populateForm copies into the
                            // form. getString throws if a key is absent, which skips the rest of
                            // this branch and leaves the earlier assignments in place.
                            Acc_Number = object.getString("Acc_Number");
                            Acc_Holder_Name = object.getString("Acc_Holder_Name");
                            Bank_Name = object.getString("Bank_Name");
                            Ifsc_Code = object.getString("Ifsc_Code");
                            Acc_Type = object.getString("Acc_Type");
                            Branch_Name = object.getString("Branch_Name");


                            // An empty value is shown as the word Null so that each row still has
                            // visible text.
                            if (!Acc_Number.equalsIgnoreCase("")){
                                accountNumberText.setText(Acc_Number);
                            }else {
                                accountNumberText.setText("Null");
                            }

                            if (!Acc_Holder_Name.equalsIgnoreCase("")){
                                holderNameText.setText(Acc_Holder_Name);
                            }else {
                                holderNameText.setText("Null");
                            }
                            if (!Bank_Name.equalsIgnoreCase("")){
                                bankNameText.setText(Bank_Name);
                            }else {
                                bankNameText.setText("Null");
                            }
                            if (!Ifsc_Code.equalsIgnoreCase("")){
                                ifscCodeText.setText(Ifsc_Code);
                            }else {
                                ifscCodeText.setText("Null");
                            }
                            if (!Acc_Type.equalsIgnoreCase("")){
                                accountTypeText.setText(Acc_Type);
                            }else {
                                accountTypeText.setText("Null");
                            }
                            if (!Branch_Name.equalsIgnoreCase("")){
                                branchNameText.setText(Branch_Name);
                            }else {
                                branchNameText.setText("Null");
                            }

                        } else if (status.equalsIgnoreCase("False")) {
                            bankDetailsLayout.setVisibility(View.GONE);
                            addBankLayout.setVisibility(View.VISIBLE);
                            // The entry form is shown straight away, and later taps on the details
                            // tab show the error panel instead of the details panel.
                            bankMissing ="true";

                            addBankTab.setBackgroundColor(getResources().getColor(R.color.secondaryColor));


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                      progressDialog.dismiss();
                    }
                }
            };
            // On any network or HTTP error, including a timeout after the single retry, only the
            // dialog is closed. The panels and bankMissing keep whatever they held.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                }
            };
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, loadurl, null, listener, errorListener);
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLIS, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }else {
            Toast.makeText(getActivity(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Copies the shared fields into the entry inputs. Empty fields are skipped, so whatever is
     * already in those inputs stays. The account type spinner is not set here, so Acc_Type keeps
     * its last value.
     */
    public void populateForm() {
        if (!Bank_Name.equalsIgnoreCase("")){
            bank_name.setText(Bank_Name);
        }

        if (!Branch_Name.equalsIgnoreCase("")){
            branch_name.setText(Branch_Name);
        }
        if (!Acc_Holder_Name.equalsIgnoreCase("")){
            ac_Holder_name.setText(Acc_Holder_Name);
        }
        if (!Acc_Number.equalsIgnoreCase("")){
            ac_number.setText(Acc_Number);
        }
        if (!Ifsc_Code.equalsIgnoreCase("")){
            ifsc_code.setText(Ifsc_Code);
        }
    }

    @Override
    public void onClick(View view) {
        // Four click targets share this handler: the two tabs, the update button and submit. Each
        // tab case shows one panel, hides the others and swaps the two tab colours, so the active
        // tab uses secondaryColor and the other uses colorPrimary.
        switch (view.getId()){
            case R.id.txt_bank_details_add_self_bank:
                // bankMissing is compared as text and equals true only after a load reply with
                // Status False. Before any reply, or after a failed load, the details panel is
                // shown.
                if (bankMissing.equalsIgnoreCase("true")) {
                    errorLayout.setVisibility(View.VISIBLE);
                    bankDetailsLayout.setVisibility(View.GONE);
                    addBankLayout.setVisibility(View.GONE);
                }else {
                    bankDetailsLayout.setVisibility(View.VISIBLE);
                    addBankLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);

                }
                bankDetailsTab.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                addBankTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                break;
            // The add tab and the update button below do the same thing: they show the form and
            // prefill it from the last loaded or submitted values.
            case R.id.txt_add_bank_add_self_bank:
                bankDetailsLayout.setVisibility(View.GONE);
                addBankLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                bankDetailsTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                addBankTab.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                populateForm();

                break;
            case R.id.btn_update_bank:
                bankDetailsLayout.setVisibility(View.GONE);
                addBankLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                bankDetailsTab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                addBankTab.setBackgroundColor(getResources().getColor(R.color.secondaryColor));
                populateForm();
                break;

            case R.id.btn_submit_add_self_bank:
                // The five text inputs are read back into the shared fields before validation.
                // Acc_Type is not read here; it was set earlier by the spinner listener or by a
                // load reply.
                Acc_Number = ac_number.getText().toString();
                Acc_Holder_Name = ac_Holder_name.getText().toString();
                Bank_Name = bank_name.getText().toString();
                Ifsc_Code = ifsc_code.getText().toString();
                Branch_Name = branch_name.getText().toString();
                // Checks run in a fixed order and stop at the first failure: account type, account
                // number, holder name, bank name, IFSC code, branch name. Each text failure sets
                // an error on its own layout, disables the error on the other four and moves focus
                // to the failing input. Only exactly empty strings fail.
                if (Acc_Type.equalsIgnoreCase("")) {
                    AepsApiHelper.showMessage(getActivity(), "Select Account Type");
                }else  if (Acc_Type.equalsIgnoreCase("Select Account Type")) {
                    AepsApiHelper.showMessage(getActivity(), "Select Account Type");
                }  else if (Acc_Number.equalsIgnoreCase("")) {
                    account_layout.setError("Please Enter Account Number");
                    ac_holder_layout.setErrorEnabled(false);
                    bank_name_layout.setErrorEnabled(false);
                    ifsc_code_layout.setErrorEnabled(false);
                    branch_name_layout.setErrorEnabled(false);
                    ac_number.requestFocus();
                } else if(Acc_Holder_Name.equalsIgnoreCase("")){
                    ac_holder_layout.setError("Please Enter Account Holder Name");
                    account_layout.setErrorEnabled(false);
                    bank_name_layout.setErrorEnabled(false);
                    ifsc_code_layout.setErrorEnabled(false);
                    branch_name_layout.setErrorEnabled(false);
                    ac_Holder_name.requestFocus();
                }else if(Bank_Name.equalsIgnoreCase("")){
                    bank_name_layout.setError("Please Enter Bank Name");
                    account_layout.setErrorEnabled(false);
                    ac_holder_layout.setErrorEnabled(false);
                    ifsc_code_layout.setErrorEnabled(false);
                    branch_name_layout.setErrorEnabled(false);
                    bank_name.requestFocus();
                }else if(Ifsc_Code.equalsIgnoreCase("")){
                    ifsc_code_layout.setError("Please Enter IFSC Code");
                    account_layout.setErrorEnabled(false);
                    ac_holder_layout.setErrorEnabled(false);
                    bank_name_layout.setErrorEnabled(false);
                    branch_name_layout.setErrorEnabled(false);
                    ifsc_code.requestFocus();
                }else if(Branch_Name.equalsIgnoreCase("")){
                    branch_name_layout.setError("Please Enter Branch Name");
                    account_layout.setErrorEnabled(false);
                    ac_holder_layout.setErrorEnabled(false);
                    bank_name_layout.setErrorEnabled(false);
                    ifsc_code_layout.setErrorEnabled(false);
                    branch_name.requestFocus();
                }else{
                    if (AepsApiHelper.isNetworkAvailable(getActivity())) {
                    // All checks passed, so every layout's error is cleared before sending.
                    account_layout.setErrorEnabled(false);
                    ac_holder_layout.setErrorEnabled(false);
                    bank_name_layout.setErrorEnabled(false);
                    ifsc_code_layout.setErrorEnabled(false);
                    branch_name_layout.setErrorEnabled(false);
                        if (AepsApiHelper.isNetworkAvailable(getActivity())) {
                            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                            progressDialog.setContentView(R.layout.custom_loader);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                            Glide.with(this).load(R.drawable.asclate_mini).into(imageView);
                            // These fields are replaced in place by their encoded form. The next
                            // submit reads the inputs again first, so the encoding is not applied
                            // twice.
                            Bank_Name = encodeParam(Bank_Name);
                            Branch_Name = encodeParam(Branch_Name);
                            // Acc_Type keeps the picked value, so a second submit does not encode it twice
                            String accType = encodeParam(Acc_Type);
                            Acc_Holder_Name = encodeParam(Acc_Holder_Name);
                            Ifsc_Code = encodeParam(Ifsc_Code);
                            Acc_Number = encodeParam(Acc_Number);
                            String loadurl = ApiConfig.baseUrl + "distibutoraddselfbank?";
                            // Every value goes into the query string of a GET. MobileNo, Tpass and
                            // Projectid come from AepsApiHelper, as in loadBankDetails.
                            loadurl += "MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Bank_Name=" + Bank_Name + "&Branch_Name=" + Branch_Name + "&Acc_Type=" + accType + "&Acc_Number=" + Acc_Number + "&Acc_Holder_Name=" + Acc_Holder_Name + "&Ifsc_Code=" + Ifsc_Code + "&Projectid=" + AepsApiHelper.projectId;
                            // Reply and error handling live in separate listener classes, which
                            // are handed this fragment and the dialog.
                            AddSelfBankListener listener = new AddSelfBankListener(this, progressDialog);
                            AddSelfBankErrorListener errorListener = new AddSelfBankErrorListener(this, progressDialog);
                            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, loadurl, null, listener, errorListener);
                            RequestQueue queue = Volley.newRequestQueue(getContext());
                            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLIS, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            queue.add(request);
                        } else {
                            Toast.makeText(getContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }


                }

                break;
        }
    }
}
