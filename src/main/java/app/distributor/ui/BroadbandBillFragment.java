/*
 * Shows a broadband bill-payment screen that loads a provider list from the server into a
 * searchable spinner, shapes one to three input fields from the chosen provider's field
 * definitions, fetches the bill for the entered values and then pays it. The provider arrays
 * filled by sendRequestForProviders are indexed by spinner position, so onItemSelected and onClick
 * depend on that request having completed. The button's meaning is carried in fetchState: empty
 * means fetchBill requests the bill, and after a successful fetch it holds a marker that makes the
 * next fetchBill call pay with the stored requestId and billAmount. Any edit to the fields or a
 * new provider choice clears fetchState and hides the fetched bill, so a payment follows a fetch
 * of the values on screen.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralatro.pridemoney.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.distributor.api.ApiConfig;
import app.aeps.util.AepsApiHelper;
import app.common.AppUtils;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class BroadbandBillFragment extends Fragment implements View.OnClickListener {
    public TextView titleText;
    public SearchableSpinner providerSpinner;
    public TextInputLayout field1Layout, field2Layout, field3Layout, amountLayout, customerNameLayout, dueDateLayout;
    public TextInputEditText field1Input, field2Input, field3Input, amountInput, nameInput, dateInput;
    public Button fetchButton;
    /**
     * Board code per spinner position, sent as board_code when fetching a bill.
     */
    public String[] boardCodes;
    public LinearLayout broadbandLayout1, broadbandLayout2;

    /**
     * customerNumber, optional1 and optional2 hold the raw text of fields one to three as read in
     * onClick; requestId and billAmount come from a successful fetch response and are used only by
     * the payment stage.
     */
    public String customerNumber = "", fetchState = "", requestId = "", billAmount = "";
    /**
     * Labels taken from the selected provider's field definitions, reused in the "Please Enter
     * Valid" error texts.
     */
    public String boardCode = "", optional1 = "", optional2 = "", field1Label = "", field2Label = "", field3Label = "";
    /**
     * Parallel arrays filled from the provider response in the same order as the spinner entries,
     * so index i in each describes spinner position i; providerTypes holds each entry's fetch_bill
     * value.
     */
    public String[] providerNames, providerTypes, fieldDefinitions;
    /**
     * "1", "2" or "3" select one, two or three input fields; with any other value onClick does
     * nothing.
     */
    public String providerType = "";

    /**
     * The framework re-creates fragments through this no-argument constructor, so it has to stay
     * public and take no arguments.
     */
    public BroadbandBillFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broadband, container, false);
        providerSpinner = rootView.findViewById(R.id.sp_select_provider);
        field1Layout = rootView.findViewById(R.id.til_field_1);
        field2Layout = rootView.findViewById(R.id.til_field_2);
        field3Layout = rootView.findViewById(R.id.til_field_3);
        field1Input = rootView.findViewById(R.id.edt_field_1);
        field2Input = rootView.findViewById(R.id.edt_field_2);
        field3Input = rootView.findViewById(R.id.edt_field_3);
        customerNameLayout = rootView.findViewById(R.id.customer_name_Layout);
        dueDateLayout = rootView.findViewById(R.id.due_date_Layout);
        amountLayout = rootView.findViewById(R.id.amountLayout);
        nameInput = rootView.findViewById(R.id.nameField);
        dateInput = rootView.findViewById(R.id.dateField);
        amountInput = rootView.findViewById(R.id.amountField);
        titleText = rootView.findViewById(R.id.txt_title);
        broadbandLayout1 =  rootView.findViewById(R.id.linear_layout_broadband_1);
        broadbandLayout2 =  rootView.findViewById(R.id.linear_layout_broadband_2);
        fetchButton =  rootView.findViewById(R.id.button1);

        // Theme overrides apply only when themeEnabled is "True" in any case; each colour or text
        // is applied only if its own setting is non-empty, and colours must be in a form
        // Color.parseColor accepts, such as "#1A73E8".
        if (!AepsApiHelper.themeEnabled.equalsIgnoreCase("")) {
            if (AepsApiHelper.themeEnabled.equalsIgnoreCase("True")) {
                if (!AepsApiHelper.headerColor.equalsIgnoreCase("")) {
                    broadbandLayout1.setBackgroundColor(Color.parseColor(AepsApiHelper.headerColor));
                }
                if (!AepsApiHelper.buttonColor.equalsIgnoreCase("")) {
                    fetchButton.setBackgroundColor(Color.parseColor(AepsApiHelper.buttonColor));
                }
                if (!AepsApiHelper.titleTextColor.equalsIgnoreCase("")) {
                    titleText.setTextColor(Color.parseColor(AepsApiHelper.titleTextColor));
                }
                if (!AepsApiHelper.buttonTextColor.equalsIgnoreCase("")) {
                    fetchButton.setTextColor(Color.parseColor(AepsApiHelper.buttonTextColor));
                }
                if (!AepsApiHelper.cardColor.equalsIgnoreCase("")) {
                    // The card background has to be a GradientDrawable for this cast; getCurrent
                    // picks the drawable in use when the background is a state list, and setColor
                    // recolours that shape.
                    GradientDrawable bgShape = (GradientDrawable) broadbandLayout2.getBackground().getCurrent();
                    bgShape.setColor(Color.parseColor(AepsApiHelper.cardColor));
                }
                if (!AepsApiHelper.titleText.equalsIgnoreCase("")) {
                    titleText.setText(AepsApiHelper.titleText);
                }
                if (!AepsApiHelper.buttonText.equalsIgnoreCase("")) {
                    fetchButton.setText(AepsApiHelper.buttonText);
                }
             }
        }
        // An edit to any of the three fields makes a fetched bill stale.
        TextWatcher billReset = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears errors, hides and empties the fetched-bill fields, restores the button
                // text and empties fetchState so the next tap fetches instead of paying; this also
                // runs when code calls setText on these fields, as onItemSelected and the payment
                // success path do.
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                amountInput.setText("");
                nameInput.setText("");
                dateInput.setText("");
                fetchButton.setText("Get Bill");
                fetchState = "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // One watcher instance serves all three fields; it does not care which one changed.
        field1Input.addTextChangedListener(billReset);
        field2Input.addTextChangedListener(billReset);
        field3Input.addTextChangedListener(billReset);
        fetchButton.setOnClickListener(this);
        // The provider list is requested on each view creation; offline, only a toast is shown and
        // the spinner gets no entries, so no provider can be chosen.
        if (AepsApiHelper.isNetworkAvailable(getActivity())) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ApiConfig.baseUrl).append("bbpsprovider?");
            urlBuilder.append("MobileNo=").append(AepsApiHelper.mobileNumber);
            urlBuilder.append("&Tpass=").append(AepsApiHelper.transactionPassword);
            urlBuilder.append("&Type=Broadband&Projectid=").append(AepsApiHelper.projectId);

            String url = urlBuilder.toString();
            sendRequestForProviders(url);
        }
        else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        providerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a provider clears every input and the fetched bill; the setText calls
                // on the three fields also fire the shared watcher, which empties fetchState.
                field1Layout.setErrorEnabled(false);
                field2Layout.setErrorEnabled(false);
                field3Layout.setErrorEnabled(false);
                amountLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                dueDateLayout.setVisibility(View.GONE);
                field1Input.setText("");
                field2Input.setText("");
                field3Input.setText("");
                amountInput.setText("");
                nameInput.setText("");
                dateInput.setText("");
                fetchButton.setText("Get Bill");
                boardCode = "";
                // position indexes the arrays filled by the provider response, which were built in
                // the same order as the spinner's adapter.
                boardCode = boardCodes[position];
                // Reset here so a one-field provider sends empty Optional1 and Optional2, since
                // onClick reassigns them only for types "2" and "3".
                optional1 = "";
                optional2 = "";

                try {

                    providerType = providerTypes[position];
                    // field_definition is itself a JSON array string whose entry i names field
                    // i+1; only as many entries as the type has fields are used, so a type "2"
                    // provider with three definitions sets two hints and ignores the third.
                    JSONArray fieldDefArray = new JSONArray(fieldDefinitions[position]);
                    // For a type other than "1", "2" or "3" the field visibility is left as it
                    // was.
                    if (providerType.equalsIgnoreCase("1")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.GONE);
                        field3Layout.setVisibility(View.GONE);
                        for(int i=0;i<fieldDefArray.length();i++){
                            JSONObject fieldObject = fieldDefArray.getJSONObject(i);
                            if (i == 0) {
                                field1Label = fieldObject.getString("field_name");
                                field1Layout.setHint(field1Label);
                            }
                        }
                    } else if (providerType.equalsIgnoreCase("2")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.GONE);
                        for(int i=0;i<fieldDefArray.length();i++){
                            JSONObject fieldObject = fieldDefArray.getJSONObject(i);
                            if (i == 0) {
                                field1Label = (fieldObject.getString("field_name"));
                                field1Layout.setHint(field1Label);
                            } else if (i == 1) {
                                field2Label = fieldObject.getString("field_name");
                                field2Layout.setHint(field2Label);
                            }
                        }
                    } else if (providerType.equalsIgnoreCase("3")) {
                        field1Layout.setVisibility(View.VISIBLE);
                        field2Layout.setVisibility(View.VISIBLE);
                        field3Layout.setVisibility(View.VISIBLE);
                        for(int i=0;i<fieldDefArray.length();i++){
                            JSONObject fieldObject = fieldDefArray.getJSONObject(i);
                            if (i == 0) {
                                field1Label = (fieldObject.getString("field_name"));
                                field1Layout.setHint(field1Label);
                            } else if (i == 1) {
                                field2Label = fieldObject.getString("field_name");
                                field2Layout.setHint(field2Label);
                            } else if (i == 2) {
                                field3Label = fieldObject.getString("field_name");
                                field3Layout.setHint(field3Label);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed definition or a missing field_name lands here, stopping the
                    // loop; later labels and hints keep the previous provider's values.
                    e.printStackTrace();
                }

             }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // User data is refreshed through AepsApiHelper each time the view is created while online.
        if (AepsApiHelper.isNetworkAvailable(getActivity())) {
            AepsApiHelper.refreshUserData(getActivity());
        } else {
            Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return rootView;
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
        // Validation checks the visible fields in order and flags only the first empty one,
        // clearing the others' errors; e.g. type "3" with field one "1234", field two empty and
        // field three "X" puts an error on field two only and sends nothing. Emptiness is tested
        // exactly, so a value of spaces passes.
        if (v.getId() == R.id.button1) {
            if (providerType.equalsIgnoreCase("1")) {
                customerNumber = field1Input.getText().toString();
                amountInput.getText().toString();
                if (customerNumber.equalsIgnoreCase("")) {
                    field1Layout.setError("Please Enter Valid " + field1Label);
                    field1Layout.setFocusable(true);
                } else {
                    field1Layout.setErrorEnabled(false);
                    // fetchBill decides from fetchState whether this tap fetches the bill or pays
                    // it.
                    fetchBill();
                }

            } else if (providerType.equalsIgnoreCase("2")) {
                customerNumber = field1Input.getText().toString();
                amountInput.getText().toString();
                optional1 = field2Input.getText().toString();

                if (customerNumber.equalsIgnoreCase("")) {
                    field1Layout.setError("Please Enter Valid " + field1Label);
                    field1Layout.setFocusable(true);
                    field2Layout.setErrorEnabled(false);
                } else if (optional1.equalsIgnoreCase("")) {
                    field2Layout.setError("Please Enter Valid " + field2Label);
                    field2Layout.setFocusable(true);
                    field1Layout.setErrorEnabled(false);
                } else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    fetchBill();
                }

            } else if (providerType.equalsIgnoreCase("3")) {
                customerNumber = field1Input.getText().toString();
                amountInput.getText().toString();
                optional1 = field2Input.getText().toString();
                optional2 = field3Input.getText().toString();

                if (customerNumber.equalsIgnoreCase("")) {
                    field1Layout.setError("Please Enter Valid " + field1Label);
                    field1Layout.setFocusable(true);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                } else if (optional1.equalsIgnoreCase("")) {
                    field2Layout.setError("Please Enter Valid " + field2Label);
                    field2Layout.setFocusable(true);
                    field1Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                } else if (optional2.equalsIgnoreCase("")) {
                    field3Layout.setError("Please Enter Valid " + field3Label);
                    field3Layout.setFocusable(true);
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                } else {
                    field1Layout.setErrorEnabled(false);
                    field2Layout.setErrorEnabled(false);
                    field3Layout.setErrorEnabled(false);
                    fetchBill();
                }
            }
        }
    }

    /**
     * Requests the provider list as a JSON array; each element needs providername, board_code,
     * fetch_bill and field_definition, and a missing key throws JSONException before the spinner
     * gets a new adapter.
     */
    void sendRequestForProviders(String url) {

            Response.Listener<JSONArray> objectListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("Broadband_bill_fragment", "@ PROVIDER RESPONSE is - " + response);
                    if (!isAdded()) return; // the screen was left while the list was on its way
                    try {
                        // All four arrays are replaced together with the same length, so one
                        // spinner position names the same provider in each.
                        providerNames = new String[response.length()];
                        boardCodes = new String[response.length()];
                        providerTypes = new String[response.length()];
                        fieldDefinitions = new String[response.length()];
                        int count = 0;
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            providerNames[count] = jsonObject.getString("providername");
                            boardCodes[count] = jsonObject.getString("board_code");
                            providerTypes[count] = jsonObject.getString("fetch_bill");
                            fieldDefinitions[count] = jsonObject.getString("field_definition");
                             count++;
                        }
                        // The adapter is built from providerNames in response order, which is what
                        // lets onItemSelected use its position on the other arrays.
                        setProvidersSpinner(providerNames);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            };

            // A failed provider request shows nothing; the spinner keeps whatever adapter it had,
            // or none.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };

            Request<?> request = new JsonArrayRequest(Request.Method.GET, url, null, objectListener, errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 60 000 ms timeout with one retry; Volley grows the timeout by itself times the
            // multiplier on a retry, so the second attempt waits up to 120 000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(request);
    }

    private void setProvidersSpinner(String[] providers) {

        // Copied into an ArrayList so the adapter holds its own growable list rather than the
        // fixed-size view Arrays.asList returns.
        final List<String> providerList = new ArrayList<String>(Arrays.asList(providers));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getContext(), R.layout.spinner_item_credit, providerList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_credit);
        providerSpinner.setAdapter(spinnerArrayAdapter);
    }

    // The first call fetches the bill; once it has been fetched, the next call pays it.
    public void fetchBill() {
        // Stage one, the fetch: an empty fetchState means no bill is held for the current inputs.
        if (fetchState.equalsIgnoreCase("")) {
            // An indeterminate dialog with a custom loader layout covers the screen until a
            // listener dismisses it; the transparent ColorDrawable removes the default dialog
            // frame.
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(BroadbandBillFragment.this).load(R.drawable.asclate_mini).into(imageView);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ApiConfig.baseUrl).append("bbpsrequest?");
            urlBuilder.append("memberid=").append(AepsApiHelper.memberId);
            urlBuilder.append("&tpass=").append(AepsApiHelper.transactionPassword);
            // Only the user-typed values go through Uri.encode, so spaces or & cannot split the
            // query: "12 34&5" becomes "12%2034%265".
            urlBuilder.append("&kno=").append(Uri.encode(customerNumber));
            urlBuilder.append("&board_code=").append(boardCode);
            urlBuilder.append("&Optional1=").append(Uri.encode(optional1));
            urlBuilder.append("&Optional2=").append(Uri.encode(optional2));
            urlBuilder.append("&Projectid=").append(AepsApiHelper.projectId);
            String url = urlBuilder.toString();
            Response.Listener<JSONArray> objectListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The dialog is dismissed before the isAdded check so it closes even when the
                    // fragment is gone.
                    progressDialog.dismiss();
                    if (!isAdded()) return; // the screen was left while the request ran
                    try {
                        // Only the first element of the response array is read, and its msg
                        // decides success, compared without case.
                        JSONObject jsonObject = response.getJSONObject(0);
                        String message = jsonObject.getString("msg");
                        if (message.equalsIgnoreCase("Success")) {
                            // Marks a bill as held: the next fetchBill call pays with this
                            // Request_ID and BillAmount, unless an edit to a field clears the
                            // marker through the watcher first.
                            fetchState = "Second_time";
                            requestId = jsonObject.getString("Request_ID");
                            billAmount = jsonObject.getString("BillAmount");
                            String amountText = "Amount To Pay (रकम)";
                            String dueDateText = "Due Date";
                            String customerNameText = "Customer Name";
                            String payNowText = "Pay Now";
                            // Each label and the button text use the configured override when it
                            // is non-empty, else the built-in default.
                            if (!AepsApiHelper.amountHint.equalsIgnoreCase("")) {
                                amountText = AepsApiHelper.amountHint;
                            }
                            if (!AepsApiHelper.dueDateHint.equalsIgnoreCase("")) {
                                dueDateText = AepsApiHelper.dueDateHint;
                            }
                            if (!AepsApiHelper.customerNameHint.equalsIgnoreCase("")) {
                                customerNameText = AepsApiHelper.customerNameHint;
                            }
                            if (!AepsApiHelper.payNowText.equalsIgnoreCase("")) {
                                payNowText = AepsApiHelper.payNowText;
                            }
                            amountLayout.setHint(amountText);
                            dueDateLayout.setHint(dueDateText);
                            customerNameLayout.setHint(customerNameText);
                            fetchButton.setText(payNowText);
                            amountLayout.setVisibility(View.VISIBLE);
                            // Name and due date are shown only when the server returns a non-empty
                            // value; the amount row is always shown after a successful fetch.
                            nameInput.setText(jsonObject.getString("Customer_Name"));
                            if (jsonObject.getString("Customer_Name").equalsIgnoreCase("")) {
                                customerNameLayout.setVisibility(View.GONE);
                            } else {
                                customerNameLayout.setVisibility(View.VISIBLE);
                            }
                            // DueDate goes through Html.fromHtml, so HTML entities or tags in it
                            // are rendered rather than shown literally.
                            dateInput.setText(Html.fromHtml(jsonObject.getString("DueDate")));
                            if (jsonObject.getString("DueDate").equalsIgnoreCase("")) {
                                dueDateLayout.setVisibility(View.GONE);
                            } else {
                                dueDateLayout.setVisibility(View.VISIBLE);
                            }
                            amountInput.setText("\u20B9 " + billAmount);
                        } else {
                             // A non-success msg becomes the dialog text, and fetchState stays
                             // empty so the next tap fetches again.
                             AppUtils.showMessageDialog(getActivity(), getString(R.string.went_wrong_txt), message,2, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only the dialog closes; fetchState stays empty and no
                    // message is shown.
                    progressDialog.dismiss();
                }
            };


            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, objectListener, errorListener);
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(request);
        } else if (fetchState.equalsIgnoreCase("Second_time")) {
            double amount = Double.parseDouble(billAmount);
            if (amount == 0) {
                AepsApiHelper.showMessage(getActivity(), "Your Bill Amount is 0, this is not payable... \n\n आपकी बिल राशि 0 है, यह देय नहीं है ...");
            } else if (amount < 0) {
                AepsApiHelper.showMessage(getActivity(), "Your Bill Amount is already Pay, this is not payable... \n\n आपकी बिल राशि पहले ही अदा है, यह देय नहीं है ...");
            } else {
                if (AepsApiHelper.isNetworkAvailable(getActivity())) {
                    ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
                    progressDialog.setContentView(R.layout.custom_loader);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
                    Glide.with(BroadbandBillFragment.this).load(R.drawable.asclate_mini).into(imageView);

                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(ApiConfig.baseUrl).append("bbpsbillpay?");
                    urlBuilder.append("memberid=").append(AepsApiHelper.memberId);
                    urlBuilder.append("&tpass=").append(AepsApiHelper.transactionPassword);
                    urlBuilder.append("&kno=").append(Uri.encode(customerNumber));
                    // Request_id ties the payment to the bill fetched in stage one; the amount
                    // itself is not part of this request.
                    urlBuilder.append("&Request_id=").append(requestId);
                    urlBuilder.append("&Projectid=").append(AepsApiHelper.projectId);
                    String url = urlBuilder.toString();

                    Response.Listener<JSONArray> objectListener = new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();
                            // As in the fetch, the dialog closes first and the rest is skipped
                            // once the fragment is no longer attached.
                            if (!isAdded()) return; // the screen was left while the request ran
                            try {
                                JSONObject jsonObject = response.getJSONObject(0);
                                String message = jsonObject.getString("msg");
                                if (message.equalsIgnoreCase("Success")) {
                                    // On success the balance is updated and the server's msg1 text
                                    // is shown to the user.
                                    AepsApiHelper.updateBalance(getContext(), getActivity());
                                    AepsApiHelper.showMessage(getActivity(), jsonObject.getString("msg1"));
                                    // the bill is paid: clearing the number starts the form over, so a further tap fetches anew
                                    field1Input.setText("");
                                } else {
                                    // On a non-success msg fetchState keeps the payment marker, so
                                    // another tap sends the payment again with the same
                                    // Request_ID.
                                    AppUtils.showMessageDialog(getActivity(), getString(R.string.went_wrong_txt), message,2, null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    };

                    Response.ErrorListener errorListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // The toast is shown only while attached, because getContext returns
                            // null once the fragment is detached.
                            if (isAdded())
                                Toast.makeText(getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    };

                    JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, objectListener, errorListener);
                    RequestQueue requestQueue = Volley.newRequestQueue(getContext());
                    // No retries: the payment request is sent once and waits up to 60 000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                    requestQueue.add(request);
                } else {
                    Toast.makeText(getContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
             }
        }
    }
}
