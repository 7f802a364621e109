/*
 * Drives the electricity bill screen as a form with two states. onCreateView requests the provider
 * list, handled by ElectricityProviderListener. It also wires the spinner and the consumer number
 * field so that any change drops a fetched bill through resetBill. The single button first sends
 * bbpsrequest, whose listener stores billAmount and requestId and sets billState to "Second_time".
 * The next tap sends bbpsbillpay with that requestId, and each request gets its own loader from
 * showLoader, which the matching listener dismisses.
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
 * Electricity bill (BBPS): pick the board, enter the consumer number, fetch the bill, then pay it.
 * billState "" means the button fetches, "Second_time" means it pays.
 */
public class ElectricityFragment extends Fragment implements View.OnClickListener {
    public SearchableSpinner providerSpinner;
    public TextInputLayout numberLayout, nameLayout, dueDateLayout, amountLayout;
    public TextInputEditText numberField, nameText, dueDateText, amountText;
    public Button getBillButton;
    /**
     * Parallel arrays indexed by spinner position, filled by ElectricityProviderListener.
     */
    public String[] providerNames, providerCodes, fieldsJson;
    /**
     * billAmount and requestId come from the fetch reply, and boardCode and fieldName from the
     * selected provider. consumerNumber is read from the field on every tap.
     */
    public String billState = "", billAmount = "", requestId = "", boardCode = "", consumerNumber = "", fieldName = "";

    public ElectricityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electricity, container, false);
        providerSpinner = view.findViewById(R.id.sp_select_provider);
        numberLayout = view.findViewById(R.id.til_field_1);
        numberField = view.findViewById(R.id.edt_field_1);
        nameLayout = view.findViewById(R.id.customer_name_Layout);
        dueDateLayout = view.findViewById(R.id.due_date_Layout);
        amountLayout = view.findViewById(R.id.amountLayout);
        nameText = view.findViewById(R.id.nameField);
        dueDateText = view.findViewById(R.id.dateField);
        amountText = view.findViewById(R.id.amountField);
        getBillButton = view.findViewById(R.id.button1);

        // A new consumer number makes a fetched bill stale.
        numberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for setText calls made in code, such as the spinner handler and
                // ElectricityPayListener clearing the field.
                numberLayout.setErrorEnabled(false);
                resetBill();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBillButton.setOnClickListener(this);

        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // A new board makes the number and any fetched bill invalid.
                numberField.setText("");
                resetBill();
                // The position indexes the parallel arrays directly, so they must be filled before
                // the spinner has items to select.
                boardCode = providerCodes[position];
                try {
                    // fieldsJson holds JSON array text. The first object's field_name becomes the
                    // hint and the name used in the empty-number error. An empty array keeps the
                    // previous fieldName and hint.
                    JSONArray fields = new JSONArray(fieldsJson[position]);
                    if (fields.length() > 0) {
                        fieldName = fields.getJSONObject(0).getString("field_name");
                        numberLayout.setHint(fieldName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Offline, the spinner stays empty and the wallet is not refreshed.
        if (AepsApiHelper.isOnline(getActivity())) {
            String url = ApiConfig.baseUrl + "bbpsprovider?" + "MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Type=Electricity&" + "Projectid=" + AepsApiHelper.projectId;
            Request request = new JsonObjectRequest(Request.Method.GET, url, null, new ElectricityProviderListener(this), new ElectricityProviderErrorListener(this));
            // 60-second timeout, one retry.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
            AepsApiHelper.updateWalletAmount(getActivity());
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Returns the form to fetch mode. billAmount and requestId are left for the next fetch reply
     * to overwrite.
     */
    public void resetBill() {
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
        if (view.getId() != R.id.button1) {
            return;
        }
        consumerNumber = numberField.getText().toString();
        // The checks run in order and stop at the first failure: board, then number. After that
        // the bill state picks fetch or pay.
        if (boardCode.equalsIgnoreCase("")) {
            AepsApiHelper.showErrorDialog(getActivity(), "Select Operator");
        } else if (consumerNumber.equalsIgnoreCase("")) {
            // Before any provider has set fieldName, this message ends after "Valid ".
            numberLayout.setError("Please Enter Valid " + fieldName);
        } else if (billState.equalsIgnoreCase("")) {
            ProgressDialog dialog = showLoader();
            // Only the consumer number is URI-encoded. Optional1 and Optional2 are sent empty.
            String url = ApiConfig.baseUrl + "bbpsrequest?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&board_code=" + boardCode + "&Optional1=" + "&Optional2=" + "&Projectid=" + AepsApiHelper.projectId;
            Request request = new JsonArrayRequest(Request.Method.GET, url, null, new ElectricityBillFetchListener(this, dialog), new ElectricityBillFetchErrorListener(this, dialog));
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getContext()).add(request);
        } else if (billState.equalsIgnoreCase("Second_time")) {
            // billAmount is text from the fetch reply. For example, "450.00" becomes 450.0 and
            // goes on to payment, while text that isn't a number throws NumberFormatException
            // here.
            double amount = Double.parseDouble(billAmount);
            // Zero is refused, and a negative amount is taken as already paid.
            if (amount == 0) {
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is 0, this is not payable...");
            } else if (amount < 0) {
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is already Pay, this is not payable...");
            } else if (AepsApiHelper.isOnline(getActivity())) {
                ProgressDialog dialog = showLoader();
                // Request_id ties the payment to the bill returned by the fetch.
                String url = ApiConfig.baseUrl + "bbpsbillpay?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&Request_id=" + requestId + "&Projectid=" + AepsApiHelper.projectId;
                Request request = new JsonArrayRequest(Request.Method.GET, url, null, new ElectricityPayListener(this, dialog), new ElectricityBillPayErrorListener(this, dialog));
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                Volley.newRequestQueue(getContext()).add(request);
            } else {
                Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public ProgressDialog showLoader() {
        ProgressDialog dialog = ProgressDialog.show(getContext(), null, null, true);
        dialog.setContentView(R.layout.custom_loader);
        // Colour 0 is fully transparent, so only the custom loader layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView gifImageView = dialog.findViewById(R.id.gif_img_custom_loader);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);
        return dialog;
    }
}
