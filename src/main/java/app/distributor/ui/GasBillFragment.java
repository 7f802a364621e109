/*
 * Builds the gas bill form, loads the biller list once the view exists, and drives a two-step
 * fetch-then-pay flow from one button. GasProviderListener fills the parallel arrays and the
 * spinner. Choosing a biller clears the form, sets boardCode, and shows one or two inputs labelled
 * from that biller's field list. A tap validates the inputs, then either sends bbpsrequest, whose
 * listener stores requestId and billAmount and advances billState, or sends bbpsbillpay with those
 * values. Editing the first input or choosing another biller calls resetBill, which returns
 * billState to the fetch step.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dralatro.pridemoney.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

/**
 * Gas bill (BBPS): pick the biller, enter its one or two customer fields, fetch the bill, then pay
 * it. billState "" means the button fetches, "Second_time" means it pays.
 */
public class GasBillFragment extends Fragment implements View.OnClickListener {
    /**
     * Searchable spinner of biller names, whose positions index the provider arrays.
     */
    public SearchableSpinner billerSpinner;
    /**
     * billerLayout holds the biller's first input (numberField), customerLayout its optional
     * second one; detailsLayout holds the fetched bill.
     */
    public TextInputLayout billerLayout, customerLayout;
    public TextInputEditText numberField, customerField;
    public LinearLayout detailsLayout;
    public TextInputLayout nameLayout, dueDateLayout, amountLayout;
    public TextInputEditText nameText, dueDateText, amountText;
    public Button getBillButton;
    /**
     * Parallel arrays indexed by spinner position, filled by GasProviderListener.
     */
    public String[] providerNames, providerCodes, fieldsJson;
    /**
     * billState is the step flag, and billAmount and requestId come from the fetch reply.
     * boardCode, consumerNumber and optional1 are the values the requests send.
     */
    public String billState = "", billAmount = "", requestId = "", boardCode = "", consumerNumber = "", optional1 = "";
    /**
     * Hold the field_name values shown as input hints, which are reused in the validation errors.
     */
    public String label1 = "", label2 = "";
    /**
     * Number of input parameters of the selected biller. Above 1, the second input is shown and
     * required.
     */
    public int fieldCount;

    public GasBillFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas, container, false);
        billerSpinner = view.findViewById(R.id.sp_select_provider);
        billerLayout = view.findViewById(R.id.til_field_1);
        customerLayout = view.findViewById(R.id.til_field_2);
        numberField = view.findViewById(R.id.edt_field_1);
        customerField = view.findViewById(R.id.edt_field_2);
        detailsLayout = view.findViewById(R.id.lay_bill_details);
        nameLayout = view.findViewById(R.id.customer_name_Layout);
        dueDateLayout = view.findViewById(R.id.due_date_Layout);
        amountLayout = view.findViewById(R.id.amountLayout);
        nameText = view.findViewById(R.id.nameField);
        dueDateText = view.findViewById(R.id.dateField);
        amountText = view.findViewById(R.id.amountField);
        getBillButton = view.findViewById(R.id.button1);

        // A new customer number makes a fetched bill stale.
        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the errors on both layouts, since the last tap could have flagged either
                // one.
                billerLayout.setErrorEnabled(false);
                customerLayout.setErrorEnabled(false);
                resetBill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBillButton.setOnClickListener(this);

        // Android fires onItemSelected for position 0 when an adapter is set, so the first biller
        // is set up without a tap.
        billerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Clearing numberField also triggers its watcher, so resetBill runs twice here.
                // The second call repeats the same hiding and clearing.
                numberField.setText("");
                customerField.setText("");
                resetBill();
                // providerCodes and fieldsJson share the spinner's index.
                boardCode = providerCodes[position];
                try {
                    // For example, a two-entry parameter array gives fieldCount 2, shows both
                    // inputs and takes their hints from the two field_name values. With zero
                    // entries, both labels and hints keep their previous text.
                    JSONArray fields = new JSONArray(fieldsJson[position]);
                    fieldCount = fields.length();
                    billerLayout.setVisibility(View.VISIBLE);
                    customerLayout.setVisibility(fieldCount > 1 ? View.VISIBLE : View.GONE);
                    if (fieldCount > 0) {
                        label1 = fields.getJSONObject(0).getString("field_name");
                        billerLayout.setHint(label1);
                    }
                    if (fieldCount > 1) {
                        label2 = fields.getJSONObject(1).getString("field_name");
                        customerLayout.setHint(label2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (AepsApiHelper.isOnline(getActivity())) {
            // Credentials and ids are concatenated without encoding, and Type is fixed to Gas for
            // this screen.
            String url = ApiConfig.baseUrl + "bbpsprovider?" + "MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Type=Gas&" + "Projectid=" + AepsApiHelper.projectId;
            Request request = new JsonObjectRequest(Request.Method.GET, url, null, new GasProviderListener(this), new GasProviderErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
            // Refreshes the wallet amount alongside the biller load.
            AepsApiHelper.updateWalletAmount(getActivity());
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Returns the form to the fetch step: hides and empties the bill views and clears billState,
     * but keeps boardCode and the typed inputs.
     */
    public void resetBill() {
        detailsLayout.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        dueDateLayout.setVisibility(View.GONE);
        amountLayout.setVisibility(View.GONE);
        nameText.setText("");
        dueDateText.setText("");
        amountText.setText("");
        getBillButton.setText("Get Bill");
        billState = "";
    }

    @Override
    public void onClick(View view) {
        // Only the get-bill button registers this listener, and the id check ignores any other
        // view.
        if (view.getId() != R.id.button1) {
            return;
        }
        consumerNumber = numberField.getText().toString();
        optional1 = customerField.getText().toString();
        // Checks run in order and stop at the first failure: a biller is chosen, the first input
        // is filled, and the second input is filled when the biller has two. Only then does
        // billState decide between fetch and pay.
        if (boardCode.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorDialog(getActivity(), "Select Operator");
        } else if (consumerNumber.equalsIgnoreCase("")) {
            billerLayout.setError("Please Enter Valid " + label1);
        } else if (fieldCount > 1 && optional1.equalsIgnoreCase("")) {
            customerLayout.setError("Please Enter Valid " + label2);
        } else if (billState.equalsIgnoreCase("")) {
            ProgressDialog dialog = showLoader();
            // The two customer inputs are URI-encoded, while boardCode and the credentials are
            // not. Optional2 is always sent empty.
            String url = ApiConfig.baseUrl + "bbpsrequest?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&board_code=" + boardCode + "&Optional1=" + Uri.encode(optional1) + "&Optional2=" + "&Projectid=" + AepsApiHelper.projectId;
            Request request = new JsonArrayRequest(Request.Method.GET, url, null, new GasBillFetchListener(this, dialog), new GasBillFetchErrorListener(this, dialog));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
        } else if (billState.equalsIgnoreCase("Second_time")) {
            // For example, "450.00" parses to 450.0 and goes on to payment, "0" is refused as not
            // payable, and "-12" is treated as already paid.
            double amount = Double.parseDouble(billAmount);
            if (amount == 0) {
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is 0, this is not payable...");
            } else if (amount < 0) {
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is already Pay, this is not payable...");
            } else if (AepsApiHelper.isOnline(getActivity())) {
                ProgressDialog dialog = showLoader();
                // Sends the requestId from the fetch together with the current consumer number.
                // Editing the first input since the fetch would have reset billState and forced a
                // new fetch.
                String url = ApiConfig.baseUrl + "bbpsbillpay?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&Request_id=" + requestId + "&Projectid=" + AepsApiHelper.projectId;
                Request request = new JsonArrayRequest(Request.Method.GET, url, null, new GasBillPaymentListener(this, dialog), new GasBillPayErrorListener(this, dialog));
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                Volley.newRequestQueue(getContext()).add(request);
            } else {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens an indeterminate ProgressDialog and replaces its content with the animated loader. The
     * caller passes the dialog to the request listeners, which dismiss it.
     */
    public ProgressDialog showLoader() {
        ProgressDialog dialog = ProgressDialog.show(getContext(), null, null, true);
        dialog.setContentView(R.layout.custom_loader);
        // ColorDrawable(0) is fully transparent, so only the loader image is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView gifImageView = dialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
        return dialog;
    }
}
