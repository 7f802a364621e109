/*
 * Drives a two-step bill flow. onCreateView binds the views, requests the provider list and the
 * wallet balance, and installs the field watcher and the spinner listener. A selection copies
 * boardCode and formType from the parallel arrays at that position and rewrites field visibility
 * and hints. onClick checks the fields that the current formType shows, copies them into
 * consumerNumber, optional1 and optional2, and calls fetchBill, which sends either the bill
 * request or the payment request according to requestMode. The Volley listeners receive this
 * fragment and the loader dialog, and the fragment's state is held in public fields that any
 * holder of it can read or set.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.android.volley.toolbox.Volley;
import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

/**
 * Bill-payment form for the provider list fetched in onCreateView. The selected provider's type
 * ("1", "2" or "3") sets how many input fields show. Pressing the button first fetches the bill,
 * then pays it.
 */
public class CableTvFragment extends Fragment implements View.OnClickListener {

    /**
     * These arrays are parallel and indexed by spinner position. onItemSelected reads all four at
     * the same position, so they must keep the same length and order.
     */
    public String[] providerCodes;
    public String[] providerNames;
    /**
     * Provider type per position, as a string. A selection copies it into formType, which decides
     * how many fields are shown and validated.
     */
    public String[] providerTypes;
    /**
     * Each entry is the JSON text of one provider's field array, parsed again on every selection
     * rather than cached.
     */
    public String[] fieldJsons;
    /**
     * The three input layouts are shown or hidden by type. The amount, customer-name and due-date
     * layouts are hidden whenever the inputs change or a provider is chosen.
     */
    public TextInputLayout field1Layout, field2Layout, field3Layout, amountLayout;
    public TextInputLayout customerNameLayout,dueDateLayout;
    public TextInputEditText field1Edit, field2Edit, field3Edit, amountEdit,nameEdit,dateEdit;
    /**
     * consumerNumber, optional1 and optional2 are copied from the fields in onClick and read by
     * fetchBill, so a request sends the values captured at the last button press.
     */
    public String consumerNumber = "";
    /**
     * The watched fields and provider changes set this back to "". fetchBill compares it ignoring
     * case, so "second_time" also selects payment.
     */
    public String requestMode = "";
    /**
     * Sent with the payment as Request_id without encoding; this class only reads it.
     */
    public String requestId = "";
    /**
     * Read only by the payment step, where it is parsed twice: once for the zero test and once for
     * the negative test.
     */
    public String billAmountText = "";
    public Button getBillButton;
    /**
     * Provider code at the selected position; it stays "" until the first selection.
     */
    public String boardCode = "";
    /**
     * label1 to label3 become field hints and also appear in the validation errors. A provider
     * whose field list is shorter than its type leaves the previous provider's label on the extra
     * field; for example, type "3" with two entries keeps the old label3.
     */
    public String optional1 = "", optional2 = "", label1 = "", label2 = "", label3 = "";
    public String formType = "";


    public SearchableSpinner providerSpinner;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    public CableTvFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching; the framework adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_hath_way, container, false);


        providerSpinner = view.findViewById(R.id.sp_select_provider);

        field1Layout = view.findViewById(R.id.til_field_1);
        field2Layout = view.findViewById(R.id.til_field_2);
        field3Layout = view.findViewById(R.id.til_field_3);

        field1Edit = view.findViewById(R.id.edt_field_1);
        field2Edit = view.findViewById(R.id.edt_field_2);
        field3Edit = view.findViewById(R.id.edt_field_3);
        customerNameLayout = view.findViewById(R.id.customer_name_Layout);
        dueDateLayout = view.findViewById(R.id.due_date_Layout);
        amountLayout = view.findViewById(R.id.amountLayout);
        nameEdit = view.findViewById(R.id.nameField);
        dateEdit = view.findViewById(R.id.dateField);
        amountEdit = view.findViewById(R.id.amountField);

        TextView textView = view.findViewById(R.id.txt_title);
        // button1 is the single action button, and every reset sets its text back to "Get Bill".
        getBillButton = view.findViewById(R.id.button1);

        // Any edit to any field makes a fetched bill stale. The bill details are hidden and
        // cleared, and requestMode goes back to "", so the next press fetches again instead of
        // paying.
        TextWatcher billReset = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);

                customerNameLayout.setVisibility(View.GONE);

                dueDateLayout.setVisibility(View.GONE);
                // These three fields are not watched, so clearing them here does not re-enter this
                // watcher.
                amountEdit.setText("");
                nameEdit.setText("");
                dateEdit.setText("");
                getBillButton.setText("Get Bill");
                // An empty requestMode is what routes the next fetchBill call to the fetch step
                // rather than the payment step.
                requestMode = "";


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Only the three inputs are watched. Editing the amount, name or date fields does not
        // reset requestMode.
        field1Edit.addTextChangedListener(billReset);
        field2Edit.addTextChangedListener(billReset);
        field3Edit.addTextChangedListener(billReset);

        // Clicks come back to onClick on this fragment, which filters them by button1's id.
        getBillButton.setOnClickListener(this);

        // When offline, only a toast appears, and this view makes no later attempt to load the
        // list.
        if (AepsApiHelper.isOnline(getActivity())) {
            // The provider list is requested with Type=Hathway. The reply arrives asynchronously
            // in BillProviderResponseListener; errors go to QuietErrorListener.
            String web_url = ApiConfig.baseUrl+"bbpsprovider?" + "MobileNo=" + AepsApiHelper.mobileNo + "&Tpass=" + AepsApiHelper.tpass + "&Type=Hathway&" + "Projectid=" + AepsApiHelper.projectId;
            JsonObjectRequest providerRequest = new JsonObjectRequest(Request.Method.GET, web_url, null, new BillProviderResponseListener(this), new QuietErrorListener(this));
            // A new RequestQueue is built for each request, here and in fetchBill.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60000 ms timeout with one retry. A backoff multiplier of 1.0 grows the retry's
            // timeout by its own size, from 60000 ms to 120000 ms.
            providerRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(providerRequest);
        } else {

            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // Choosing a provider resets the whole form, including all three inputs. It then relabels
        // the fields from that provider's field JSON.
        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The same reset as the watcher runs first, so the previous bill's details are
                // hidden before the new provider's fields appear.
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);

                customerNameLayout.setVisibility(View.GONE);

                dueDateLayout.setVisibility(View.GONE);

                // Clearing the first field also fires its TextWatcher, which resets requestMode to
                // "".
                field1Edit.setText("");
                field2Edit.setText("");
                field3Edit.setText("");
                amountEdit.setText("");
                nameEdit.setText("");
                dateEdit.setText("");
                // The button text returns to "Get Bill", matching the requestMode of "" that
                // follows this reset.
                getBillButton.setText("Get Bill");

                boardCode = "";


                // Only JSONException is caught below, so these array reads rely on the parallel
                // arrays matching the adapter's length.
                boardCode = providerCodes[position];
                // The optional values are cleared, so a type with fewer fields sends "" for the
                // fields it does not show.
                optional1 = "";
                optional2 = "";

                try {

                    // formType changes before the JSON is parsed. A malformed field list therefore
                    // still switches validation to the new type, while visibility and hints stay
                    // as they were.
                    formType = providerTypes[position];
                    // fieldJsons holds a JSON array of objects, each with a "field_name". Only as
                    // many entries as the form type has fields become hints; any extra entries are
                    // ignored.
                    JSONArray jsonArray = new JSONArray(fieldJsons[position]);
                    // The type is compared as a string. A value other than "1", "2" or "3" leaves
                    // field visibility and hints as they were.
                    if (formType.equalsIgnoreCase("1")) {

                        // Type "1" shows only the first field, type "2" the first two and type "3"
                        // all three.
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.GONE);
                        field3Layout.setVisibility(View.GONE);

                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject object = jsonArray.getJSONObject(i);

                            if (i == 0) {

                                label1 = object.getString("field_name");
                                field1Layout.setHint(label1);

                            }


                        }
                    } else if (formType.equalsIgnoreCase("2")) {

                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.GONE);

                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject object = jsonArray.getJSONObject(i);

                            if (i == 0) {

                                label1 = object.getString("field_name");
                                field1Layout.setHint(label1);

                            } else if (i == 1) {
                                // For type "2" with three entries, indexes 0 and 1 set hints and
                                // index 2 is read but ignored. getJSONObject still runs for that
                                // entry and throws if it is not an object.
                                label2 = object.getString("field_name");

                                field2Layout.setHint(label2);

                            }


                        }

                    } else if (formType.equalsIgnoreCase("3")) {

                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.VISIBLE);


                        for (int i = 0; i < jsonArray.length(); i++) {


                            JSONObject object = jsonArray.getJSONObject(i);

                            if (i == 0) {

                                label1 = object.getString("field_name");
                                field1Layout.setHint(label1);

                            } else if (i == 1) {
                                label2 = object.getString("field_name");

                                field2Layout.setHint(label2);

                            } else if (i == 2) {
                                label3 = object.getString("field_name");

                                field3Layout.setHint(label3);

                            }


                        }

                    }

                } catch (JSONException e) {
                    // A malformed entry stops the relabelling part-way. Fields already relabelled
                    // keep their new hints.
                    e.printStackTrace();
                }


            }

            // The last selection's fields and state stay unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The wallet balance is refreshed every time the view is created.
        if (AepsApiHelper.isOnline(getActivity())) {
            AepsApiHelper.updateWalletAmount(getActivity());
        } else {

            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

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
    public void onClick(View view) {

        // Only emptiness is checked. The first empty field, in field order, gets the error and
        // stops the check; the errors on the other fields are cleared.
        if (view.getId() == R.id.button1) {


            // formType stays "" until a provider is selected, so a press before then does nothing.
            if (formType.equalsIgnoreCase("1")) {
                // Values are copied into the fragment's fields before validation, so even a failed
                // check overwrites what the previous press captured.
                consumerNumber = field1Edit.getText().toString();
                String amount = amountEdit.getText().toString();

                if (consumerNumber.equalsIgnoreCase("")) {

                    field1Layout.setError("Please Enter Valid " + label1);
                    field1Layout.setFocusable(true);
                } else {
                    field1Layout.setErrorEnabled(false);
                     // Whether this call fetches or pays depends on requestMode, not on the button
                     // text.
                     fetchBill();

                }
            } else if (formType.equalsIgnoreCase("2")) {
                consumerNumber = field1Edit.getText().toString();
                String amount = amountEdit.getText().toString();
                // For type "2", optional2 keeps the "" set at selection.
                optional1 = field2Edit.getText().toString();

                if (consumerNumber.equalsIgnoreCase("")) {

                    field1Layout.setError("Please Enter Valid " + label1);
                    field2Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);

                } else if (optional1.equalsIgnoreCase("")) {

                    field2Layout.setError("Please Enter Valid " + label2);
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);

                } else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    fetchBill();

                }
            } else if (formType.equalsIgnoreCase("3")) {
                consumerNumber = field1Edit.getText().toString();
                String amount = amountEdit.getText().toString();
                optional1 = field2Edit.getText().toString();
                optional2 = field3Edit.getText().toString();

                if (consumerNumber.equalsIgnoreCase("")) {

                    field1Layout.setError("Please Enter Valid " + label1);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field1Layout.setFocusable(true);

                } else if (optional1.equalsIgnoreCase("")) {

                    // With field 1 filled and fields 2 and 3 both empty, only field 2 shows an
                    // error, and field 3's error stays cleared until the next press.
                    field2Layout.setError("Please Enter Valid " + label2);
                    field1Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    field2Layout.setFocusable(true);

                } else if (optional2.equalsIgnoreCase("")) {

                    field3Layout.setError("Please Enter Valid " + label3);
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setFocusable(true);

                } else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    fetchBill();

                }


            }


        }

    }

    // The first call requests the bill; once requestMode is "Second_time" the bill is paid.
    public void fetchBill() {

        // Any requestMode other than "" or "Second_time" makes this call do nothing.
        if (requestMode.equalsIgnoreCase("")) {

            // The same loader is handed to both the success and the error listener, so either path
            // can dismiss it.
            final ProgressDialog loaderDialog = ProgressDialog.show(getContext(), null, null, true);
            // The custom layout replaces the dialog's default content.
            loaderDialog.setContentView(R.layout.custom_loader);
            // Colour 0 is fully transparent, so only the loader layout is visible.
            loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // findViewById searches the layout just set, so it must run after setContentView.
            ImageView gifImageView = (ImageView) loaderDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);

            // The user-entered values are URI-encoded. The board code and the credentials are
            // inserted unencoded.
            String web_url = ApiConfig.baseUrl+"bbpsrequest?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&board_code=" + boardCode + "&Optional1=" + Uri.encode(optional1) + "&Optional2=" + Uri.encode(optional2) + "&Projectid=" + AepsApiHelper.projectId;
            // With the encoding above, a consumer number of "AB 12/3" is sent as "AB%2012%2F3".
            JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, web_url, null, new HathwayBillFetchListener(CableTvFragment.this, loaderDialog), new BillFetchErrorListener(CableTvFragment.this, loaderDialog));
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // Same 60000 ms timeout and single retry as the provider-list request.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonRequest);

        } else if (requestMode.equalsIgnoreCase("Second_time")) {

            // billAmountText must parse as a double. Zero, or "0.00", is refused as not payable,
            // and a negative value such as "-150" is refused as already paid. In both cases no
            // request is sent.
            if (Double.parseDouble(billAmountText) == 0) {

                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is 0, this is not payable... \n\n आपकी बिल राशि 0 है, यह देय नहीं है ...");

            } else if (Double.parseDouble(billAmountText) < 0) {

                // Reaching this test means billAmountText parsed. A non-numeric value has already
                // thrown NumberFormatException at the zero test, before either dialog.
                AepsApiHelper.showErrorDialog(getActivity(), "Your Bill Amount is already Pay, this is not payable... \n\n आपकी बिल राशि पहले ही अदा है, यह देय नहीं है ...");


            } else {

                // Only the payment step checks connectivity before sending.
                if (AepsApiHelper.isOnline(getActivity())) {

                    // A fresh loader is built for the payment and set up the same way as the fetch
                    // loader.
                    final ProgressDialog loaderDialog = ProgressDialog.show(getContext(), null, null, true);
                    loaderDialog.setContentView(R.layout.custom_loader);
                    loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    ImageView gifImageView = (ImageView) loaderDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(this).load(R.drawable.asclate_mini).into(gifImageView);

                    // Payment sends the consumer number and the requestId from the fetch step. The
                    // board code and the optional fields are not sent.
                    final String web_url = ApiConfig.baseUrl+"bbpsbillpay?" + "memberid=" + AepsApiHelper.memberId + "&tpass=" + AepsApiHelper.tpass + "&kno=" + Uri.encode(consumerNumber) + "&Request_id=" + requestId + "&Projectid=" + AepsApiHelper.projectId;
                    // Payment errors go to CableTvBillPayErrorListener, which dismisses this
                    // loader and leaves requestMode as it is.
                    JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, web_url, null, new HathwayBillPaymentListener(this, loaderDialog), new CableTvBillPayErrorListener(this, loaderDialog));
                    RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                    // Zero retries: a payment that times out after 60000 ms is not resent, unlike
                    // the fetch and provider-list requests.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                    requestQueue.add(jsonRequest);

                } else {

                    // requestMode is untouched when offline, so the next press attempts the
                    // payment again.
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

}
